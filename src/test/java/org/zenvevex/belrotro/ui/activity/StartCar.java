package org.zenvevex.belrotro.ui.activity;

import android.app.Activity;

/** The start's car host (AppStartTest): binds the car app and shows its screens. */
final class StartCar {

    private StartCar() {
    }

    /** A "car..." step. */
    static void act(Activity screen, String step) {
        throw new IllegalArgumentException("Unknown step " + step);
    }

    /** While the start waits. */
    static void run() {
    }
}
