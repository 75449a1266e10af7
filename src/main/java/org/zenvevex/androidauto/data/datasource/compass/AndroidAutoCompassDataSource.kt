/*
 * Compass data is set via updateCompassExtra and observed through a nullable StateFlow.
 */
package org.zenvevex.androidauto.data.datasource.compass

import kotlinx.coroutines.flow.StateFlow
import model.CompassData

interface AndroidAutoCompassDataSource {
    fun updateCompassExtra(compassExtra: CompassData)
    val compassExtra: StateFlow<CompassData?>
}
