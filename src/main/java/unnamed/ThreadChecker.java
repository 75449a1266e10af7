/*
 * Holds four dispatchers built over two executors and offers assertions that the current thread is
 * a background, blocking or non-main thread. Each assertion passes checkThread a function
 * reference, which tests the thread when invoked, and a shared message object, which names the
 * thread. On a failed check the message is passed to kbb.f().b. The outer class's static methods
 * forward to Companion, and the static testMode flag sits in the outer class and is read through
 * it.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

public final class ThreadChecker {
    public final ud4 backgroundDispatcher;
    public final ud4 blockingDispatcher;
    public final ud4 liteDispatcher;
    public final ud4 uiDispatcher;
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so one flag is shared by every ThreadChecker and by Companion.
     */
    public static boolean testMode;

    public ThreadChecker(ExecutorService executor, ExecutorService secondaryExecutor) {
        // The background, blocking and lite dispatchers all wrap the first executor. Only
        // uiDispatcher uses the second.
        this.backgroundDispatcher = new ud4(executor);
        this.blockingDispatcher = new ud4(executor);
        this.liteDispatcher = new ud4(executor);
        this.uiDispatcher = new ud4(secondaryExecutor);
    }

    public static final boolean getTestMode() {
        return testMode;
    }

    public static final void setTestMode(boolean testMode) {
        ThreadChecker.testMode = testMode;
    }

    public static final void assertBackgroundThread() {
        Companion.assertBackgroundThread();
    }

    public static final void assertBlockingThread() {
        Companion.assertBlockingThread();
    }

    public static final void assertNotMainThread() {
        Companion.assertNotMainThread();
    }

    public static final void setTestModeEnabled(boolean z) {
        Companion.setTestModeEnabled(z);
    }

    public static final class Companion {

        /**
         * The constructor taking a marker, used by the static Companion field. It just delegates
         * to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Static bridges that let the check and message classes reach Companion's instance
         * methods.
         */
        public static final String accessThreadName(Companion companion) {
            return companion.getThreadName();
        }

        public static final boolean accessIsBackgroundThread(Companion companion) {
            return companion.isBackgroundThread();
        }

        public static final boolean accessIsBlockingThread(Companion companion) {
            return companion.isBlockingThread();
        }

        public static final boolean accessIsNotMainThread(Companion companion) {
            return companion.isNotMainThread();
        }

        public final boolean isBackgroundThread() {
            // Decided only from the current thread's name, checked by swk.Z against this prefix,
            // not from which executor is running.
            return swk.Z(getThreadName(), "Firebase Background Thread #", false, 2, null);
        }

        public final boolean isBlockingThread() {
            return swk.Z(getThreadName(), "Firebase Blocking Thread #", false, 2, null);
        }

        public final boolean isNotMainThread() {
            // Compares the current thread with the main looper's thread, so the result does not
            // depend on thread names.
            return !Looper.getMainLooper().isCurrentThread();
        }

        public final boolean getTestModeEnabled() {
            return ThreadChecker.getTestMode();
        }

        public final void setTestModeEnabled(boolean z) {
            ThreadChecker.setTestMode(z);
        }

        public final void checkThread(Function0<Boolean> isExpectedThread, Function0<String> message) {
            // message.d runs only inside this branch, so the text is built only when the check
            // fails.
            if (!isExpectedThread.d().booleanValue()) {
                kbb.f().b(message.d());
                // the test-mode flag is read but its value is not acted on
                getTestModeEnabled();
            }
        }

        public final void assertBackgroundThread() {
            // A new check object is made on each call, while the message object is a shared
            // singleton.
            checkThread(new IsBackgroundThreadCheck(this), BackgroundThreadMessage.INSTANCE);
        }

        public final void assertBlockingThread() {
            checkThread(new IsBlockingThreadCheck(this), BlockingThreadMessage.INSTANCE);
        }

        public final void assertNotMainThread() {
            checkThread(new IsNotMainThreadCheck(this), NotMainThreadMessage.INSTANCE);
        }

        public final String getThreadName() {
            // Read on each call, so it names whichever thread is running the check.
            return Thread.currentThread().getName();
        }
    }
}
