package app.core.common.util.timer;

import android.os.CountDownTimer;

/**
 * Counts a progress value from start to end over the given time, on the main thread, and reports
 * each step and the end to its listener. A cancelled timer reports nothing more.
 */
public class ProgressTimer {

    private static final long TICK_MILLIS = 50;

    private final int start;
    private final int end;
    private final long durationMillis;
    private final ProgressTimerListener listener;
    private CountDownTimer countDownTimer;

    public ProgressTimer(int start, int end, long durationMillis, ProgressTimerListener listener) {
        this.start = start;
        this.end = end;
        this.durationMillis = durationMillis;
        this.listener = listener;
    }

    public void start() {
        cancel();
        countDownTimer = new CountDownTimer(durationMillis, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                long elapsed = durationMillis - millisUntilFinished;
                listener.onProgress(start + (int) ((end - start) * elapsed / Math.max(1, durationMillis)));
            }

            @Override
            public void onFinish() {
                listener.onProgress(end);
                listener.onFinish();
            }
        };
        countDownTimer.start();
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
