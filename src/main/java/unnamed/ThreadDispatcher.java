/*
 * Event loop bound to the thread given at construction, which getThread returns.
 */
package unnamed;

public final class ThreadDispatcher extends EventLoop2 {
    public final Thread thread;

    public ThreadDispatcher(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
