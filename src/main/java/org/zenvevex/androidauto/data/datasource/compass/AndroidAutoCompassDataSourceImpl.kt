package org.zenvevex.androidauto.data.datasource.compass

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.CompassData

/**
 * Keeps the phone's last valid compass reading for the car screens; null until the first one.
 */
class AndroidAutoCompassDataSourceImpl : AndroidAutoCompassDataSource {
    private val _compassExtra = MutableStateFlow<CompassData?>(null)

    override val compassExtra: StateFlow<CompassData?> = _compassExtra.asStateFlow()

    override fun updateCompassExtra(compassExtra: CompassData) {
        _compassExtra.value = compassExtra
    }
}
