/*
 * Owns one GoogleApiClient per activity and drives its connection: setup builds it with the games
 * API when the clients bit mask asks for it. onStart connects unless connectOnStart was cleared,
 * and onStop disconnects. A sign-in the user starts sets userInitiatedSignIn, so a failed
 * connection that has a resolution opens the resolution screen under RC_RESOLVE, and
 * onActivityResult then retries or gives up. Success and failure are reported to the single
 * listener given to setup.
 */
package com.google.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Play Games sign-in helper of an activity: builds the API client, connects on start (once the
 * user has signed in), disconnects on stop, resolves a sign-in the user started and tells the
 * listener whether sign-in succeeded or failed.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /** Hears the sign-in result. */
    public interface GameHelperListener {
        /** Sign-in failed (or the user is signed out). */
        void onSignInFailed();

        /** Sign-in succeeded. */
        void onSignInSucceeded();
    }

    /** Client flag: the games API. */
    public static final int CLIENT_GAMES = 1;

    /** Request code of the sign-in resolution. */
    private static final int RC_RESOLVE = 9001;

    /** Result code the games screens return when the client must reconnect. */
    public static final int RESULT_RECONNECT_REQUIRED = 10001;

    private static final String TAG = "GameHelper";

    /**
     * Replaced on every onStart, so resolution screens are launched from the activity that was
     * most recently started.
     */
    private Activity activity;
    /**
     * A bit mask; only the CLIENT_GAMES bit is tested.
     */
    private final int clients;
    private GameHelperListener listener;
    private GoogleApiClient client;
    private boolean debugLog;
    /** Connect in onStart: true until the user cancels or signs out. */
    private boolean connectOnStart = true;
    /** A sign-in the user started, whose failure may be resolved with the account screens. */
    private boolean userInitiatedSignIn;
    /**
     * True while a resolution screen is open, so a further connection failure does not open a
     * second one; onActivityResult or a failed launch clears it.
     */
    private boolean expectingResolution;

    public GameHelper(Activity activity, int clients) {
        this.activity = activity;
        this.clients = clients;
    }

    /** Logs each step to logcat. */
    public void enableDebugLog(boolean enableDebugLog) {
        debugLog = enableDebugLog;
    }

    private void log(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }

    /** Builds the API client for the requested clients; call once, from onCreate. */
    public void setup(GameHelperListener listener) {
        // A second call throws; the listener is stored here, so callbacks that arrive before setup
        // reach no listener.
        if (client != null) {
            throw new IllegalStateException("GameHelper: setup already done");
        }
        this.listener = listener;
        // This helper is passed as both the connection callbacks and the failure listener, so
        // onConnected, onConnectionSuspended and onConnectionFailed all arrive here.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity, this, this);
        if ((clients & CLIENT_GAMES) != 0) {
            builder.addApi(Games.API).addScope(Games.SCOPE_GAMES);
        }
        client = builder.build();
        log("setup done");
    }

    /** Connects when the user has not signed out. */
    public void onStart(Activity activity) {
        this.activity = activity;
        // Before setup there is no client, so there is nothing to connect.
        if (client == null) {
            return;
        }
        if (connectOnStart && !client.isConnected()) {
            log("onStart: connecting");
            client.connect();
        }
    }

    /** Disconnects, or stops a connection under way. */
    public void onStop() {
        // A connection attempt still under way is also stopped.
        if (client != null && (client.isConnected() || client.isConnecting())) {
            log("onStop: disconnecting");
            client.disconnect();
        }
    }

    /** Disconnects (on destroy, or when the games screens ask to reconnect) and reports signed out. */
    public void disconnect() {
        // Sign-out is reported only when a live connection was actually closed.
        if (client != null && client.isConnected()) {
            client.disconnect();
            notifyListener(false);
        }
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client != null && client.isConnected();
    }

    /** Signs out: no automatic connection until the user signs in again. */
    public void signOut() {
        // The flag is cleared before the connection check, so even a signed-out, unconnected
        // helper skips the next automatic connect.
        connectOnStart = false;
        if (client == null || !client.isConnected()) {
            return;
        }
        log("signing out");
        // Games.signOut is only called on a connected client, followed by the disconnect.
        Games.signOut(client);
        client.disconnect();
    }

    /** Starts a sign-in the user asked for. */
    public void beginUserInitiatedSignIn() {
        if (client == null) {
            return;
        }
        if (client.isConnected()) {
            // Already connected: success is reported at once and no new connection is made.
            notifyListener(true);
            return;
        }
        // Turns automatic connection back on after a signOut or a cancelled resolution.
        connectOnStart = true;
        userInitiatedSignIn = true;
        // No second connect is started while one is under way; the user flag is already set, so
        // that pending attempt's failure can still be resolved.
        if (!client.isConnecting()) {
            log("user sign-in: connecting");
            client.connect();
        }
    }

    /** Handles the result of the sign-in resolution screens. */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Other request codes are ignored, so the activity can use its own.
        if (requestCode != RC_RESOLVE || client == null) {
            return;
        }
        // Cleared first, so a failure after this result can open a new resolution screen.
        expectingResolution = false;
        // userInitiatedSignIn stays set here, so a further failure on the reconnect may be
        // resolved again.
        if (responseCode == Activity.RESULT_OK || responseCode == RESULT_RECONNECT_REQUIRED) {
            log("resolution ok: connecting");
            client.connect();
        } else {
            if (responseCode == Activity.RESULT_CANCELED) {
                // Only a cancel turns off automatic connection; any other failure leaves it on, so
                // the next onStart tries again silently.
                connectOnStart = false;
            }
            userInitiatedSignIn = false;
            notifyListener(false);
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        log("connected");
        // Clearing the flag means a later automatic failure is reported without opening a
        // resolution screen.
        userInitiatedSignIn = false;
        notifyListener(true);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        log("connection suspended: " + cause);
        // The client reconnects at once after a suspension, and the listener is not told.
        client.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        log("connection failed: " + result.getErrorCode());
        // Only sign-ins the user started, with no resolution screen already open, can open one;
        // automatic connections from onStart fall through to a failure report.
        if (userInitiatedSignIn && !expectingResolution && result.hasResolution()) {
            try {
                // Set before the launch; the catch resets it, because no result will come back if
                // the launch fails.
                expectingResolution = true;
                result.startResolutionForResult(activity, RC_RESOLVE);
                return;
            } catch (IntentSender.SendIntentException e) {
                expectingResolution = false;
                log("resolution failed: " + e);
            }
        }
        // Every path that does not open a resolution ends the user sign-in and reports failure.
        userInitiatedSignIn = false;
        notifyListener(false);
    }

    private void notifyListener(boolean success) {
        // Before setup there is no listener, and results are dropped.
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSignInSucceeded();
        } else {
            listener.onSignInFailed();
        }
    }
}
