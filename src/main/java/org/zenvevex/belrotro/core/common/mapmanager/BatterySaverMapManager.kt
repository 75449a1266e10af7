package org.zenvevex.belrotro.core.common.mapmanager

/**
 * Responsible for managing the battery saver mode for the map.
 */
interface BatterySaverMapManager {
    /**
     * Updates the battery saver mode for the map.
     *
     * @param activate Whether to activate battery saver mode.
     */
    fun updateBatterySaverActivated(activate: Boolean)

    /**
     * Disposes the battery saver manager, and releases all resources.
     */
    fun dispose()
}
