package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Whether location is switched on in the device settings.
 */
interface LocationSettingDataSource {
    /**
     * Emits the current setting first, then again whenever a location provider changes.
     */
    fun observeLocationSetting(): Flow<Boolean>
}
