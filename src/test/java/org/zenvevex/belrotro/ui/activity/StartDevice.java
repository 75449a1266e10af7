package org.zenvevex.belrotro.ui.activity;

/**
 * The start's device beside the app (AppStartTest): online as a phone is, WorkManager running the work
 * the app queues, and the system's download manager.
 */
final class StartDevice {

    private StartDevice() {
    }

    /** Before the Application's first screen: the device is online. */
    static void online() {
    }

    /** While the start waits: runs the work and downloads due. */
    static void run() {
    }

    /** After the windows: what finished. */
    static void print() {
    }
}
