/*
 * Callback reporting which of the two answers was chosen: positive or negative.
 */
package org.zenvevex.belrotro.navigator.closeRoad;

public interface CloseRoadResultListener {
    void onPositive();
    void onNegative();
}
