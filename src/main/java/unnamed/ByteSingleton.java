/*
 * Lazily creates one shared ByteSingleton with double-checked locking on LOCK, and the volatile
 * field publishes the finished instance to other threads.
 */
package unnamed;

public class ByteSingleton extends o1o {
    public static final byte[] LOCK = new byte[0];
    public static volatile ByteSingleton instance;

    public static ByteSingleton getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ByteSingleton();
                }
            }
        }
        return instance;
    }
}
