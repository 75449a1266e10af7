package org.zenvevex.belrotro.core;

import android.util.Log;

import timber.log.Timber;

/**
 * Timber tree that passes every error-level log entry to its callback. Lower levels are dropped.
 */
public class ErrorReporter extends Timber.Tree {

    private ErrorCallback callback;

    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.ERROR;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        ErrorCallback callback = this.callback;
        if (callback != null) {
            callback.onError(message, t);
        }
    }
}
