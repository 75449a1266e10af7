package org.zenvevex.belrotro.ui.custom;

/**
 * Implemented by the host to decide on drag interception and to observe drag and dismissal.
 */
public interface PullDismissLayout$Listener {
    // Return true if drag controller should intercept given touch.
    boolean onShouldInterceptTouchEvent();

    // Notified when content is being dragged.
    void onDrag(float dy, float ty);

    // Notified when content is been dismissed.
    void onDismissed();
}
