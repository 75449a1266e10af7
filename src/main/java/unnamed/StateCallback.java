/*
 * Callback for a component being dismissed and for changes to whether it is visible.
 */
package unnamed;

public interface StateCallback {
    void onDismissed();

    void onVisibilityChanged(boolean visible);
}
