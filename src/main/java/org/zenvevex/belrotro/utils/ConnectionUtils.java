package org.zenvevex.belrotro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.zenvevex.authentication.view.LoginActivity;

import unnamed.LoginManager;

/**
 * The map screen's view of the user's session, kept by {@link LoginManager}: whether there is
 * one, whether it is only an anonymous (unverified) one, and how to get one.
 */
public final class ConnectionUtils {

    private ConnectionUtils() {
    }

    public static boolean isLoggedIn(Context context) {
        return LoginManager.getInstance().isLoggedIn();
    }

    /**
     * An anonymous session, made by {@link #loginAnonymously()}, is not verified.
     */
    public static boolean isGuest() {
        return !LoginManager.getInstance().isVerified();
    }

    /**
     * Asks the server for a temporary session for this device, so that the app's requests are
     * authorised before the user logs in.
     */
    public static void loginAnonymously() {
        LoginManager.getInstance().loginTemporarily();
    }

    /**
     * Opens the login screen; its result comes back to the activity with the request code.
     */
    public static void startLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    /**
     * Clears the stored session (LoginManager tells the app's listener), then runs onLoggedOut.
     */
    public static void logout(Activity activity, Runnable onLoggedOut) {
        LoginManager.getInstance().logout();
        onLoggedOut.run();
    }
}
