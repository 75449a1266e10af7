package org.zenvevex.belrotro.core.common.mapmanager

/**
 * Responsible for managing the map's FPS.
 */
interface FPSMapManager {
    /**
     * Sets whether the map FPS is limited or not.
     *
     * @param isLimited Whether the FPS is limited.
     */
    fun setIsFpsLimited(isLimited: Boolean)

    /**
     * Disposes the map FPS manager, and releases all resources.
     */
    fun dispose()
}
