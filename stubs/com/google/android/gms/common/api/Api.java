// Stand-in for Google Play services (play-services-base): com.google.android.gms.common.api.Api.
package com.google.android.gms.common.api;

/** A Play services API a client can be built for. */
public final class Api {

    private final String name;

    /**
     * Not generic here, unlike the library's Api<O>.
     */
    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
