/*
 * Wraps a SpoofDetector. Location updates are forwarded to the detector through processLocation or
 * onLocationUpdate, and the pattern list is forwarded through setExclusions. The detector's
 * spoof-info results are relayed to one listener, which can be replaced. The spoofed flag is only
 * stored: it is written by setSpoofed and read by isSpoofed, and nothing here ties it to detector
 * output.
 */
package org.zenvevex.belrotro.location.spoof

import org.belrotro.utils.model.LocationExtra
import spoofinfo.SpoofInfo
import spoofpattern.SpoofSample

class SpoofDetectorRepository(private val spoofDetector: SpoofDetector) {
    private var listener: SpoofInfoUpdateListener? = null
    /**
     * Changes only through setSpoofed; the detector callback never updates it.
     */
    private var spoofed: Boolean = false

    init {
        // The listener field is read each time the callback fires, so results that arrive before a
        // listener is set are dropped, and a later listener takes effect at once.
        spoofDetector.setSpoofInfoUpdateListener { spoofInfo, startLocation, currentLocation ->
            listener?.onSpoofInfoCalculated(
                spoofInfo,
                startLocation,
                currentLocation
            )
        }
    }

    fun submitLocation(locationExtra: LocationExtra) {
        spoofDetector.processLocation(locationExtra)
    }

    fun isSpoofed(): Boolean {
        return this.spoofed
    }

    fun processLocation(locationExtra: LocationExtra) {
        spoofDetector.onLocationUpdate(locationExtra)
    }

    fun setSpoofInfoUpdateListener(spoofInfoUpdateListener: SpoofInfoUpdateListener) {
        listener = spoofInfoUpdateListener
    }

    fun setSpoofed(spoofed: Boolean) {
        this.spoofed = spoofed
    }

    /**
     * The list, or null, is passed to setSpoofPatterns unchanged.
     */
    fun setExclusions(list: List<SpoofSample>?) {
        spoofDetector.setSpoofPatterns(list)
    }

    fun interface SpoofInfoUpdateListener {
        fun onSpoofInfoCalculated(
            spoofInfo: SpoofInfo?,
            startLocation: LocationExtra?,
            currentLocation: LocationExtra?
        )
    }
}
