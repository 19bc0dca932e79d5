// Stand-in for Google Play services (play-services-base): com.google.android.gms.common.api.PendingResult.
package com.google.android.gms.common.api;

/** The answer of a Play services call, handed to a callback when it arrives. */
public interface PendingResult<R> {

    /**
     * Only setResultCallback here; the library's PendingResult also has await and cancel.
     */
    void setResultCallback(ResultCallback<? super R> callback);
}
