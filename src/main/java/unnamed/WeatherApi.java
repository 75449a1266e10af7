/*
 * Declares a suspending GET for a weather summary, with dark mode and OS sent as headers and
 * position and zoom as query fields.
 */
package unnamed;

public interface WeatherApi {
    @GetEndpoint("weather-v2/summary")
    Object getWeatherSummary(
            @HeaderField("isDark") boolean isDark,
            @HeaderField("os") String os,
            @QueryField("lat") double lat,
            @QueryField("lng") double lng,
            @QueryField("zoom") float zoom,
            SuspendContinuation<? super WeatherSummaryResponse> continuation);
}
