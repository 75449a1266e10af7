/*
 * Callback with one method for a positive and one for a negative answer.
 */
package org.zenvevex.belrotro.closeRoad;

public interface CloseRoadResultListener {
    void onPositive();
    void onNegative();
}
