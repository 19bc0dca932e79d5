// Stand-in for Firebase Instance ID (firebase-iid): com.google.firebase.iid.FirebaseInstanceId.
package com.google.firebase.iid;

/** The app instance's messaging identity. */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** A token comes only from Firebase's servers, which are not reachable here: there is none. */
    public String getToken() {
        return null;
    }
}
