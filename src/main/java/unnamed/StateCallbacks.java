/*
 * Declares three state notifications, reset, pause and release; the order they are called in is
 * not defined here.
 */
package unnamed;

public interface StateCallbacks {
    void onReset();
    void onPause();
    void onRelease();
}
