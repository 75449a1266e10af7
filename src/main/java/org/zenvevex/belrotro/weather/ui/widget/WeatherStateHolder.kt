/*
 * Turns a loading flag and a mapped location into a widget view state that observers read as
 * LiveData. Callers push input through setLoading and updateLocation, and the location flow feeds
 * weatherUseCase.observeWeather. A new loading value or a new weather result makes the combined
 * stream recompute whether the widget is hidden or visible.
 */
package org.zenvevex.belrotro.weather.ui.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import unnamed.Coordinates
import unnamed.CoordinateMapper
import unnamed.WeatherPoint
import unnamed.WeatherResult
import unnamed.WeatherUseCase
import unnamed.eo7

class WeatherStateHolder(
    weatherUseCase: WeatherUseCase,
    private val locationSource: CoordinateMapper
) {
    private val loading = MutableStateFlow(false)
    /**
     * Stays null until updateLocation first runs.
     */
    private val location = MutableStateFlow<WeatherPoint?>(null)

    fun setLoading(isLoading: Boolean) {
        loading.update { isLoading }
    }

    fun updateLocation(position: WeatherPoint) {
        // The coordinates pass through locationSource, and only the mapped lat and lng replace the
        // originals; copy keeps the other fields of position.
        val coordinates = locationSource.toLatLng(
            Coordinates(
                latitude = position.lat,
                longitude = position.lng
            )
        )

        location.update {
            position.copy(
                lat = coordinates.lat,
                lng = coordinates.lng
            )
        }
    }

    val weatherViewState: LiveData<WeatherViewState> = eo7.q(
        combine(
            eo7.z(loading),
            weatherUseCase.observeWeather(location)
        ) { isLoading, weatherState ->
            when {
                // Loading wins: while it is true the widget is hidden, whatever the weather result
                // is.
                isLoading -> WeatherViewState.Hidden
                // A success is mapped to a widget state, where Empty still hides the widget; any
                // non-success result also hides it.
                weatherState is WeatherResult.Success -> {
                    WeatherWidgetStateMapper.toWidgetState(weatherState.data)
                        .let { widgetState ->
                            if (widgetState is WeatherWidgetState.Empty) {
                                WeatherViewState.Hidden
                            } else {
                                WeatherViewState.Visible(widgetState)
                            }
                        }
                }

                else -> WeatherViewState.Hidden
            }
        }
    ).asLiveData()
}
