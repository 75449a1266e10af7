/*
 * For any state, yields no bandwidth meter and reports the feature enabled.
 */
package unnamed;

public final class DhcHelper {

    public static BandwidthEstimator createBandwidthMeter(DhcState dhcState) { return null; }

    public static boolean isEnabled(DhcState dhcState) { return true; }
}
