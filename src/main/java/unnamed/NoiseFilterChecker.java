/*
 * Adapts navigation types to NoiseFilterWrapper by unpacking them into the plain values that
 * hasBNoise takes.
 */
package unnamed;

import org.zenvevex.belrotro.navigator.domain.usecase.noisefilter.NoiseFilterWrapper;

public final class NoiseFilterChecker {
    public final NoiseFilterWrapper noiseFilter;

    public NoiseFilterChecker(final NoiseFilterWrapper noiseFilter) {
        this.noiseFilter = noiseFilter;
    }

    /**
     * Passes the user's x and y, the target's x and y, the user's bearing and the configured GNSS
     * bearing threshold, in that order.
     */
    public final boolean hasNoiseBetween(final NavigatorLocation userLocation, final RouteSegment target, final ValidatorConfig gpsInvalidConfig) {
        return this.noiseFilter.hasBNoise(userLocation.getCoordinate().getX(), userLocation.getCoordinate().getY(), target.getLocation().getCoordinate().getX(), target.getLocation().getCoordinate().getY(), userLocation.getBearing(), gpsInvalidConfig.getGnssValidatorBearingThreshold());
    }
}
