/*
 * Contract for counting zoom updates, resetting the count and checking whether the count has
 * reached a threshold.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.usecase.camera.zoom

internal interface ZoomUpdateCounterManager {
    fun incrementZoomUpdateCounter()
    fun resetZoomUpdateCounter()
    fun isZoomUpdateThresholdReached(): Boolean
}
