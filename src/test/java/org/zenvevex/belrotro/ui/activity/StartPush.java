package org.zenvevex.belrotro.ui.activity;

import android.app.Activity;

/** The start's push messages (AppStartTest): delivered as Play services deliver them. */
final class StartPush {

    private StartPush() {
    }

    /** A "push:key=value,..." step. */
    static void deliver(Activity screen, String message) {
        throw new IllegalArgumentException("Unknown step push:" + message);
    }

    /** After the windows: the notifications posted. */
    static void print() {
    }
}
