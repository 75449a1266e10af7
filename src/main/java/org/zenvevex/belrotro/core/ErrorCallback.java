package org.zenvevex.belrotro.core;

/**
 * Receives the errors that {@link ErrorReporter} picks out of the app's log.
 */
public interface ErrorCallback {
    /**
     * @param message   the logged message, possibly empty
     * @param throwable the logged throwable, or null
     */
    void onError(String message, Throwable throwable);
}
