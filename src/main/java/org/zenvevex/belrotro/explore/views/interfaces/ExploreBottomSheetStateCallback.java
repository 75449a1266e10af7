/*
 * Lets a bottom sheet report its active state and receive touch events.
 */
package org.zenvevex.belrotro.explore.views.interfaces;

import android.view.MotionEvent;

public interface ExploreBottomSheetStateCallback {

    int getActiveState();

    void handleTouchEvent(MotionEvent e);
}
