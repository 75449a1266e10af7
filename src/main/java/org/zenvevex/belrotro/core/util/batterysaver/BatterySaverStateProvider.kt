package org.zenvevex.belrotro.core.util.batterysaver

import kotlinx.coroutines.flow.StateFlow

/**
 * Used to provide the battery saver state.
 */
interface BatterySaverStateProvider {
    /**
     * The battery saver state.
     */
    val isBatterySaverActive: StateFlow<Boolean>
}
