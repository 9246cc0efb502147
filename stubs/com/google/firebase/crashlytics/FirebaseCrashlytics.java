// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, a crash-reporting
// service): keeps the user id and writes recorded exceptions to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String userId = "";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal for user " + userId, throwable);
    }
}
