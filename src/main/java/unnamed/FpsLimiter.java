/*
 * Runs a background thread that delivers refresh requests to a listener, limited to one delivery
 * per frame interval. Callers mark a refresh as pending with requestRefresh. The thread clears the
 * flag and calls onRefresh only while enabled is true. It then sleeps 1000 / fps milliseconds when
 * enabled and a full second otherwise. setForeground chooses the frame rate, setEnabled gates
 * delivery, and stop ends the loop after its current sleep.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FpsLimiter {
    public static final Companion companion = new Companion(null);
    public static final int STABILITY = 8;
    public final RefreshHost.Listener listener;
    /**
     * Volatile so that the thread sees stop() without locking. The loop only checks it between
     * sleeps.
     */
    public volatile boolean running;
    public boolean foreground;
    public boolean enabled;
    public boolean throttled;
    public int fps;
    public final Thread thread;
    public AtomicBoolean pendingRefresh;

    public FpsLimiter(RefreshHost.Listener listener) {
        this.listener = listener;
        this.running = true;
        // Starts at the normal preset (30), so until setForeground is called a pass sleeps 1000 /
        // 30 = 33 ms.
        this.fps = FpsPresets.companion.getNormal();
        this.pendingRefresh = new AtomicBoolean(false);
        this.thread = new Thread(() -> {
            try {
                // Delivers a pending refresh at most once per frame while enabled
                while (this.running) {
                    if (this.enabled && this.pendingRefresh.compareAndSet(true, false)) {
                        // The flag is cleared before onRefresh runs, so a request set during
                        // that call is delivered on a later pass.
                        this.listener.onRefresh();
                    }
                    // throttled is overwritten with enabled on every pass, so the false written by
                    // the setters lasts only until the thread's next pass.
                    boolean throttledNow = this.throttled = this.enabled;
                    // Integer division, so 10 fps gives 100 ms and 30 fps gives 33 ms. fps is only
                    // ever set from the presets, which are nonzero.
                    long sleepMs = throttledNow ? 1000L / fps : 1000L;
                    Thread.sleep(sleepMs);
                }
            } catch (Throwable t) {
                // Any throwable, including InterruptedException from sleep, is rethrown unchecked
                // and ends the thread.
                throw sneakyThrow(t);
            }
        }, "FpsLimiterThread");
        // The thread starts in the constructor, so onRefresh can run on it as soon as enabled is
        // set.
        this.thread.start();
    }

    public final boolean getThrottled() {
        return this.throttled;
    }
    public final synchronized void requestRefresh() {
        pendingRefresh.set(true);
    }

    public final void setForeground(boolean foreground) {
        this.foreground = foreground;
        // In the foreground the reduced preset (10 fps) is used, otherwise the normal one (30
        // fps).
        this.fps = foreground ? FpsPresets.companion.getReduced() : FpsPresets.companion.getNormal();
        this.throttled = false;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.throttled = false;
    }

    public final void stop() {
        this.running = false;
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class FpsPresets {
        public static final PresetsCompanion companion = new PresetsCompanion(null);
        /**
         * of returns its argument, so the presets are plain ints: 10 and 30.
         */
        public static final int REDUCED_FPS = of(10);
        public static final int NORMAL_FPS = of(30);

        public static final int getReduced() {
            return REDUCED_FPS;
        }

        public static final int getNormal() {
            return NORMAL_FPS;
        }

        public static int of(int value) {
            return value;
        }

        public static final class PresetsCompanion {
            public PresetsCompanion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Both getters forward to the static presets, so the companion and the class always
             * agree.
             */
            public final int getReduced() { return FpsPresets.getReduced(); }
            public final int getNormal() { return FpsPresets.getNormal(); }

            public PresetsCompanion() {
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
