package app.core.common.util.timer;

/**
 * Hears a ProgressTimer: each new progress value while it runs, then the end.
 */
public interface ProgressTimerListener {
    void onFinish();

    void onProgress(int progress);
}
