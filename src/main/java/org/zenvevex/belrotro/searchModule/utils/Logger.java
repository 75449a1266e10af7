/*
 * Receives Throwables through captureThrowable; implementations choose where they are recorded.
 */
package org.zenvevex.belrotro.searchModule.utils;

public interface Logger {
    void captureThrowable(Throwable throwable);
}
