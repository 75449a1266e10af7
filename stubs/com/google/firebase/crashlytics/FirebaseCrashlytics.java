package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics, which Maven Central does not serve: the user id and non-fatal
 * throwables that crash reports would carry go to the device log (tag "FirebaseCrashlytics").
 * Crashes themselves are reported through Sentry. Only the members the app calls.
 */
public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        Log.i("FirebaseCrashlytics", "user id " + identifier);
    }

    /**
     * Writes the non-fatal throwable that a crash report would carry to the device log.
     */
    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "non-fatal", throwable);
    }
}
