/*
 * Derives one location status from five inputs (spoofing state, provider and network enablement,
 * latest fix, and the location setting) and shares it as state. Any input change re-runs a
 * prioritised when, whose first matching branch picks the status. Work runs on the default
 * dispatcher, and any upstream error falls back to Available.
 */
package unnamed

import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

internal class LocationStatusRepositoryImpl(
    locationSourceProvider: LocationSourceProvider,
    getSpoofingStateUseCase: GetSpoofingStateUseCase,
    providerDataSourceProvider: LocationProviderSourceProvider,
    networkDataSourceProvider: NetworkSourceProvider,
    private val dispatchers: AppCoroutineDispatchers,
    private val applicationScope: CoroutineScope,
) : LocationStatusRepository {

    /**
     * combine waits for every input to emit once, so the fix flow starts with null to let a status
     * appear before the first fix. Each input drops repeated values, so only real changes trigger
     * a recompute.
     */
    override val locationStatus = combine(
        getSpoofingStateUseCase().asFlow().distinctUntilChanged(),
        providerDataSourceProvider.isProviderEnabled().asFlow().distinctUntilChanged(),
        networkDataSourceProvider.isNetworkEnabled().asFlow().distinctUntilChanged(),
        providerDataSourceProvider.getLocations().asFlow().onStart { emit(null) }.distinctUntilChanged(),
        locationSourceProvider.isLocationEnabled().distinctUntilChanged(),
    ) { spoofingState, isProviderEnabled, isNetworkEnabled, location, isLocationEnabled ->
        when {
            // Branch order is the priority: with location off and a last fix at time 1000, the
            // result is LocationIsOffInSettings(1000) whatever the other inputs say.
            !isLocationEnabled -> LocationStatus.LocationIsOffInSettings(location?.timestamp)
            location == null -> LocationStatus.UnavailableStale(null)
            // Spoofing counts only when dispatchers.isLoaded is true and a non-null state reports
            // spoofed; a network or impulse fix then gives a status without a time.
            dispatchers.isLoaded && spoofingState != null && spoofingState.isSpoofed -> if (isTrustedProvider(location)) {
                LocationStatus.Unavailable.UnavailableUnknownTime.INSTANCE
            } else {
                LocationStatus.Unavailable.UnavailableWithTime(location.timestamp)
            }
            !isProviderEnabled -> LocationStatus.UnknownLocation.INSTANCE
            !isNetworkEnabled -> LocationStatus.UnavailableStale(location.timestamp)
            else -> LocationStatus.Available.INSTANCE
        }
    }
        .flowOn(Dispatchers.Default)
        .catch { emit(LocationStatus.Available.INSTANCE) }
        .stateIn(
            scope = applicationScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000,
            ),
            initialValue = LocationStatus.Available.INSTANCE,
        )

    // True when the fix comes from the network or impulse provider (compared case-insensitively).
    private fun isTrustedProvider(location: LocationData?): Boolean {
        // A null location or provider gives null, which is in neither list, so the result is
        // false.
        val provider = location?.location?.provider?.lowercase(Locale.ROOT)
        return listOf(
            LocationProviderType.NETWORK.providerName.lowercase(Locale.ROOT),
            LocationProviderType.IMPULSE.providerName.lowercase(Locale.ROOT),
        ).contains(provider)
    }
}
