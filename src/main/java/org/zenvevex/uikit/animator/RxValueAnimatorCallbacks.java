/*
 * Receives integer progress updates from an animation and its end notification.
 */
package org.zenvevex.uikit.animator;

public interface RxValueAnimatorCallbacks {
    public void onValueUpdated(int progress);

    public void onAnimationEnded();
}
