package org.zenvevex.belrotro.location.spoof;

import android.location.Location;
import android.text.format.DateUtils;

/**
 * Both stamps come from elapsed realtime since boot, so genuine fixes differ by seconds. The
 * one-day limit is 86,400,000 ms * 1,000,000 = 86,400,000,000,000 ns, which fits easily in a long.
 */
public class GpsCorruptedTimeDetector {

    public final DetectGpsElapsedTimeCorruptListener listener;

    /**
     * detects a corrupted elapsed time between a fused location and a gps location
     *
     * @param listener the listener that is notified with the result of each check
     */
    public GpsCorruptedTimeDetector(DetectGpsElapsedTimeCorruptListener listener) {
        this.listener = listener;
    }

    /**
     * checks the given locations and notifies the listener whether their elapsed times are
     * corrupted; does nothing if one of them is null
     *
     * @param fusedLocation location retrieved from the fused location provider
     * @param gpsLocation   location retrieved from gps
     */
    public synchronized void checkLocations(Location fusedLocation, Location gpsLocation) {
        // With a missing location there is nothing to compare, so the listener is not called at
        // all rather than being told false.
        if (fusedLocation == null || gpsLocation == null) {
            return;
        }
        // Every complete check reports true or false. Because the method is synchronized,
        // callbacks from different threads never overlap.
        listener.onDetectGpsElapsedTimeCorrupted(
                isElapsedTimeCorrupted(fusedLocation, gpsLocation));
    }

    /**
     * the elapsed realtime of the two locations should be close to each other, so a difference
     * of a day or more is treated as corrupted
     *
     * @param fusedLocation location retrieved from the fused location provider
     * @param gpsLocation   location retrieved from gps
     */
    public final boolean isElapsedTimeCorrupted(Location fusedLocation, Location gpsLocation) {
        // a day in nanoseconds
        return (Math.abs(
                gpsLocation.getElapsedRealtimeNanos() - fusedLocation.getElapsedRealtimeNanos())
                >= DateUtils.DAY_IN_MILLIS * 1_000_000);
    }

    public interface DetectGpsElapsedTimeCorruptListener {
        /** it notifies the caller whether the elapsed time of the gps location is corrupted or not */
        void onDetectGpsElapsedTimeCorrupted(boolean isFake);
    }
}
