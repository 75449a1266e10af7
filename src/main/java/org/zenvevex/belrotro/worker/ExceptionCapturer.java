package org.zenvevex.belrotro.worker;

/**
 * Receives exceptions passed to BelrotroWorkerManager.captureException after init installs it.
 */
public interface ExceptionCapturer {
    void capture(Throwable e);
}
