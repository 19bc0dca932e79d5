// Stand-in for Google Play services (play-services-base): com.google.android.gms.common.api.GoogleApiClient.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to Play services. Sign-in never succeeds here: connect() ends, on the main thread,
 * in onConnectionFailed with SERVICE_MISSING when the Play services app is not installed, else
 * with SIGN_IN_FAILED. The client is never connected.
 */
public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final OnConnectionFailedListener failedListener;
    private boolean connecting;

    private GoogleApiClient(Context context, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.failedListener = failedListener;
    }

    public void connect() {
        if (connecting) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A disconnect() meanwhile cancels the attempt, and no callback comes.
                if (!connecting) {
                    return;
                }
                connecting = false;
                int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                failedListener.onConnectionFailed(new ConnectionResult(
                        available != ConnectionResult.SUCCESS ? available : ConnectionResult.SIGN_IN_FAILED));
            }
        });
    }

    public void disconnect() {
        connecting = false;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public static final class Builder {
        private final Context context;
        private final OnConnectionFailedListener failedListener;
        private final List<Api> apis = new ArrayList<>();
        private final List<Scope> scopes = new ArrayList<>();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            // The callbacks are dropped, so onConnected and onConnectionSuspended never run; the
            // library calls them on connecting and on a lost connection.
            this.context = context;
            this.failedListener = failedListener;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            // Scopes are only collected and never read here; the library requests them at sign-in.
            scopes.add(scope);
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalArgumentException("must call addApi() to add at least one API");
            }
            return new GoogleApiClient(context, failedListener);
        }
    }
}
