package org.zenvevex.belrotro.logger;

import android.util.Log;

import io.sentry.Sentry;

/**
 * The app's log: caught throwables go to the device log and to crash reporting (Sentry); tagged
 * messages go to the device log only. Sentry drops the reports while it is not initialised.
 */
public final class Logger {

    private static final String TAG = "Belrotro";

    private Logger() {
    }

    /**
     * Logs a caught throwable and reports it. d, error, log, logError and logException all do
     * this; callers use whichever name their code reads best with.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable == null ? "null throwable" : throwable.getMessage(), throwable);
        if (throwable != null) {
            Sentry.captureException(throwable);
        }
    }

    public static void d(Throwable throwable) {
        logException(throwable);
    }

    public static void error(Throwable throwable) {
        logException(throwable);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    /**
     * Like logException, with the caller's own message in the device log.
     */
    public static void logError(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
        if (throwable != null) {
            Sentry.captureException(throwable);
        }
    }

    /**
     * Messages under the given tag; the message is a String.format pattern for the arguments.
     */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    /**
     * Writes messages under one tag.
     */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void debug(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        public void log(String message, Object... args) {
            Log.i(tag, format(message, args));
        }

        public void warn(String message, Object... args) {
            Log.w(tag, format(message, args));
        }

        /**
         * Logs under this tag and reports the throwable.
         */
        public void error(Throwable throwable) {
            Log.e(tag, throwable == null ? "null throwable" : throwable.getMessage(), throwable);
            if (throwable != null) {
                Sentry.captureException(throwable);
            }
        }

        private static String format(String message, Object... args) {
            return args == null || args.length == 0 ? message : String.format(message, args);
        }
    }
}
