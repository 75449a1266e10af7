/*
 * Runs scheduled runnables on an Android Handler as delayed messages whose callback is a
 * ScheduledTask, marked asynchronous when async is set. d() posts directly, while each
 * HandlerWorker from b() also tags its messages with itself so a() can remove them all in one
 * call, and it refuses new work once disposed. Runnables pass through y8i.s before posting, and
 * ScheduledTask.run sends any throwable to y8i.p.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends qli {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override public qli.c b() {
        return new HandlerWorker(handler, async);
    }

    @Override public xp5 d(Runnable run, long delay, TimeUnit unit) {
        // A null run or unit goes to v2e.a and returns null before anything is posted.
        if (run == null) {
            v2e.a("run == null");
            return null;
        }
        if (unit == null) {
            v2e.a("unit == null");
            return null;
        }

        run = y8i.s(run);

        ScheduledTask scheduled = new ScheduledTask(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            // Asynchronous messages are not held back by synchronization barriers in the message
            // queue.
            message.setAsynchronous(true);
        }
        // toMillis truncates, so a 1500-microsecond delay is posted as 1 ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends qli.c {
        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override public xp5 d(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                v2e.a("run == null");
                return null;
            }
            if (unit == null) {
                v2e.a("unit == null");
                return null;
            }

            if (disposed) {
                return nq5.a();
            }

            run = y8i.s(run);

            ScheduledTask scheduled = new ScheduledTask(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return nq5.a();
            }

            return scheduled;
        }

        @Override public void a() {
            disposed = true;
            // Removes only messages whose obj is this worker, so tasks from other workers or from
            // HandlerScheduler.d on the same handler remain.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean h() {
            return disposed;
        }
    }

    public static final class ScheduledTask implements Runnable, xp5 {
        public final Handler handler;
        public final Runnable task;

        public volatile boolean disposed;

        public ScheduledTask(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override public void a() {
            // Removes pending posts of this task only; a run already in progress is not
            // interrupted.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public boolean h() {
            return disposed;
        }

        /**
         * disposed is not checked here; cancelling works by removing the pending message.
         */
        @Override public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                y8i.p(t);
            }
        }
    }
}
