/*
 * Declares start, a running check, and registration of a StartableListener callback.
 */
package unnamed;

public interface Startable {

    boolean start();

    boolean isRunning();

    void setListener(StartableListener callback);
}
