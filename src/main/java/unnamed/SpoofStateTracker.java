/*
 * Classifies a new location fix against earlier fixes under a mutable SyncConfig.
 * evaluateSpoofState first returns UNKNOWN on a null location, an unreliable flow or an empty
 * history. It then asks SpoofChecker about distance to the newest history entry and may overrule a
 * spoofed result using the next two entries. With fallback enabled, it decides whether a detected
 * spoof state may be left. Setter methods each change one settings field, with null restoring that
 * field's default.
 */
package unnamed;

import android.location.Location;

import java.util.LinkedList;

public final class SpoofStateTracker {
    public final FlowReliabilityChecker spoofDetector;
    public final SpoofDetectorLogger logger;
    /**
     * Starts as SyncConfig.Companion.getDefault() and is passed to every checker call, so a setter
     * change affects the next evaluation.
     */
    public SyncConfig settings;
    
    public SpoofStateTracker(
        FlowReliabilityChecker spoofDetector,
        SpoofDetectorLogger logger
    ) {
        this.spoofDetector = spoofDetector;
        this.logger = logger;
        this.settings = SyncConfig.Companion.getDefault();
    }
    
    /**
     * locationHistory is read from index 0 onward, with index 0 used as the previous fix;
     * previousLocation and passiveLocation may be null and matter only when enableFallback is
     * true.
     */
    public final Method evaluateSpoofState(
        LocationSnapshot location,
        Method previousState,
        LinkedList<LocationSnapshot> locationHistory,
        boolean enableFallback,
        LocationSnapshot previousLocation,
        LocationSnapshot passiveLocation
    ) {
        Location androidLocation = location.getLocation();
        if (androidLocation == null) {
            return Method.UNKNOWN;
        }
        
        // Check if location is reliable
        if (!spoofDetector.isFlowReliable(androidLocation, previousState, enableFallback, settings)) {
            return Method.UNKNOWN;
        }
        
        // Need history to compare
        if (locationHistory.isEmpty()) {
            return Method.UNKNOWN;
        }
        
        // Also reused by the fallback check, which compares against this entry rather than
        // previousLocation.
        Location previous = locationHistory.getFirst().getLocation();
        SpoofChecker.Companion checker = SpoofChecker.Companion;
        
        // Compare with last location
        Method flowState = checker.checkDistance(
            androidLocation,
            previous,
            settings
        );
        
        // If still spoofed, check against older locations
        if (flowState.isSpoofed() && locationHistory.size() > 2) {
            // Reached only with at least three entries; with exactly two, a spoofed first result
            // stands.
            int index1 = 1;
            LocationSnapshot older1 = locationHistory.get(index1);
            Method flowState1 = checker.checkDistance(
                androidLocation,
                older1.getLocation(),
                settings
            );
            
            int index2 = 2;
            LocationSnapshot older2 = locationHistory.get(index2);
            Method flowState2 = checker.checkDistance(
                androidLocation,
                older2.getLocation(),
                settings
            );
            
            // Both older comparisons are conclusive
            if (!flowState1.isUnknown() && !flowState2.isUnknown()) {
                // Both must pass to clear the flag, and one spoofed older result forces SPOOFED;
                // if either came back unknown this block is skipped and the first result stays.
                if (!flowState1.isSpoofed() && !flowState2.isSpoofed()) {
                    logger.logSpoofDetector("distance: spoof changed to not by last 2 prev loc");
                    flowState = Method.NOT_SPOOFED;
                } else {
                    flowState = Method.SPOOFED;
                }
            }
        }
        
        // If spoof detected and fallback enabled, check if we can return
        if (flowState.isSpoofDetected() && enableFallback) {
            Location lastLocation = previousLocation != null ? previousLocation.getLocation() : null;
            Location passiveAndroid = passiveLocation != null ? passiveLocation.getLocation() : null;
            
            boolean canReturn = checker.canReturnFromSpoofState(
                androidLocation,
                previous,
                lastLocation,
                passiveAndroid,
                settings
            );
            
            logger.logSpoofDetector("canReturnFromSpoofStateToNonSpoofState=" + canReturn);
            // canReturn is inverted first, so true passes false to fromSpoofed.
            return Method.Companion.fromSpoofed(!canReturn);
        }
        
        // Reached when no spoof was detected or fallback is off; the distance result, possibly
        // overruled above, is returned as is.
        return flowState;
    }
    
    /**
     * Each setter writes one settings field whose name differs from the setter's own; this one
     * writes scaleY. Null takes the value from SyncConfig.Companion.getDefault().
     */
    public final void setDistanceThreshold(Float value) {
        settings.setScaleY(value != null ? value.floatValue() : SyncConfig.Companion.getDefault().getScaleY());
    }
    
    public final void setSpeedThreshold(Float value) {
        settings.setScaleX(value != null ? value.floatValue() : SyncConfig.Companion.getDefault().getScaleX());
    }
    
    public final void setAccuracyLimit(Integer value) {
        settings.setSessionTimeoutMs(value != null ? value.intValue() : SyncConfig.Companion.getDefault().getSessionTimeoutMs());
    }
    
    public final void setSampleWindow(Integer value) {
        settings.setSeed(value != null ? value.intValue() : SyncConfig.Companion.getDefault().getSeed());
    }
    
    public final void setMinSamples(Integer value) {
        settings.setCapacity(value != null ? value.intValue() : SyncConfig.Companion.getDefault().getCapacity());
    }
    
    public final void setMaxSamples(Integer value) {
        settings.setWarmupCount(value != null ? value.intValue() : SyncConfig.Companion.getDefault().getWarmupCount());
    }
    
    public final void setHistorySize(Integer value) {
        settings.setSampleSize(value != null ? value.intValue() : SyncConfig.Companion.getDefault().getSampleSize());
    }
    
    public final void setTimeoutSeconds(Integer value) {
        settings.setPollIntervalMs(value != null ? value.intValue() : SyncConfig.Companion.getDefault().getPollIntervalMs());
    }
    
    public final void setRetryCount(Integer value) {
        settings.setIdleTimeoutMs(value != null ? value.intValue() : SyncConfig.Companion.getDefault().getIdleTimeoutMs());
    }
    
    public final void setConfidence(Float value) {
        settings.setRatio(value != null ? value.floatValue() : SyncConfig.Companion.getDefault().getRatio());
    }
}
