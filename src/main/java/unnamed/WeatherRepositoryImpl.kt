/*
 * Fetches an update from the data source and converts it to WeatherData, returning null when the
 * source yields none.
 */
package unnamed

class WeatherRepositoryImpl(
    private val dataSource: CameraUpdateSource,
) : WeatherService {

    override suspend fun getWeather(
        useCache: Boolean,
        location: LatLng,
        zoomLevel: Float,
    ): WeatherData? {
        return dataSource
            .fetchUpdate(useCache, location, zoomLevel)
            ?.toWeatherData()
    }
}
