/*
 * Two no-argument, no-result callbacks: onStart, then onComplete.
 */
package unnamed;

public interface LifecycleListener {
    void onStart();

    void onComplete();
}
