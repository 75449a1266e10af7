package org.zenvevex.belrotro.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Throttles map operations on the main thread: a job added under a key runs once its throttling
 * duration has passed; a job added under the same key before then takes the place of the waiting
 * one, so only the latest runs, at the first job's time.
 */
public class MapJobQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    public synchronized void add(Runnable job, long throttlingDuration, String key) {
        if (pending.containsKey(key)) {
            pending.put(key, job);
            return;
        }
        pending.put(key, job);
        handler.postDelayed(() -> {
            Runnable latest;
            synchronized (MapJobQueue.this) {
                latest = pending.remove(key);
            }
            if (latest != null) {
                latest.run();
            }
        }, throttlingDuration);
    }

    /**
     * Drops every waiting job; none of them runs.
     */
    public synchronized void cancelAll() {
        pending.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
