// Stand-in for Google Play services (play-services-base): com.google.android.gms.common.api.Status.
package com.google.android.gms.common.api;

/** The status of a Play services call (0 = success). */
public final class Status {

    private final int statusCode;

    /**
     * Only the code here; the library's Status also has isSuccess and a message.
     */
    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
