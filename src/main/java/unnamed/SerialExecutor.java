/*
 * Wraps each task in a SerialTask that starts the next queued task under the shared lock when it
 * ends. Execute starts a task directly only when running is null. running stays set until runNext
 * finds the queue empty, which keeps at most one task handed to the executor at a time.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs submitted tasks one after another on the wrapped executor.
public class SerialExecutor implements TaskExecutor {
        public final Executor executor;
        public final ArrayDeque<SerialTask> tasks = new ArrayDeque<>();
        public final Object lock = new Object();
        public Runnable running;

        public SerialExecutor(Executor executor) {
            this.executor = executor;
        }

        /**
         * Callers must hold lock. Once the queue is empty, the poll sets running to null, which
         * lets the next execute start its task straight away.
         */
        public void runNext() {
            if ((running = tasks.poll()) != null) {
                executor.execute(running);
            }
        }

        @Override
        public void execute(final Runnable task) {
            synchronized (lock) {
                tasks.add(new SerialTask(this, task));
                if (running == null) {
                    runNext();
                }
            }
        }

        public static class SerialTask implements Runnable {
            public final SerialExecutor serial;
            public final Runnable task;

            public SerialTask(SerialExecutor serial, Runnable task) {
                this.serial = serial;
                this.task = task;
            }

            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    synchronized (serial.lock) {
                        serial.runNext();
                    }
                }
            }
        }
    }
