/*
 * Judges each location fix as spoofed or not by combining a network check, a distance check and,
 * when that combined verdict is spoofed, a pattern check. onLocationUpdate records the raw fix and
 * feeds the network detector. processLocation computes a SpoofInfo, files the location into a
 * bounded normal or spoofed history and notifies the listener. The lastSpoofInfo, lastRawLocation
 * and spoofStartLocation fields carry over between calls, so results depend on call order. After a
 * non-spoofed result, each raw update re-checks the newest normal location and moves it to the
 * spoofed history if it now counts as spoofed.
 */
package org.zenvevex.belrotro.location.spoof;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.belrotro.utils.model.LocationExtra;

import distancespoof.SpoofDetectorByDistance;

import networkspoof.SpoofDetectorByNetwork;

import spoofinfo.SpoofInfo;

import spoofpattern.PatternCheckResult;
import spoofpattern.SpoofPatternChecker;
import spoofpattern.SpoofSample;

import spoofstate.SpoofState;

public class SpoofDetector {
    public final SpoofPatternChecker patternChecker;
    public final SpoofDetectorByNetwork networkSpoofDetector;
    public final SpoofDetectorByDistance distanceSpoofDetector;
    /**
     * Newest first and capped at 10 entries. The distance detector receives this list as its
     * reference history.
     */
    public LinkedList<LocationExtra> normalLocations;
    public LinkedList<LocationExtra> spoofedLocations;
    /**
     * Set when the pattern check turns spoofed after a non-spoofed result, and cleared whenever
     * the pattern check says not spoofed. The distance detector receives it.
     */
    public LocationExtra spoofStartLocation;
    /**
     * Set only by onLocationUpdate. It is used for the same-location test in checkDistanceSpoof
     * and as the previous fix for the pattern check.
     */
    public LocationExtra lastRawLocation;
    public spoofInfoUpdateListener spoofInfoUpdateListener;
    /**
     * Written only by notifySpoofInfo, so it holds the last result that was reported, not every
     * result that was calculated.
     */
    public SpoofInfo lastSpoofInfo;

    public SpoofDetector(SpoofPatternChecker patternChecker, SpoofDetectorByNetwork spoofDetectorByNetwork, SpoofDetectorByDistance spoofDetectorByDistance) {
        this.normalLocations = new LinkedList<>();
        this.spoofedLocations = new LinkedList<>();
        this.lastRawLocation = null;
        this.lastSpoofInfo = null;
        this.patternChecker = patternChecker;
        this.networkSpoofDetector = spoofDetectorByNetwork;
        this.distanceSpoofDetector = spoofDetectorByDistance;
    }

    /**
     * Inserts at the head and drops the oldest entry once the size passes 50, so the list keeps
     * the 50 newest spoofed fixes.
     */
    public void addSpoofedLocation(LocationExtra loc) {
        spoofedLocations.addFirst(loc);
        if (spoofedLocations.size() > 50) {
            spoofedLocations.removeLast();
        }
    }

    public void addNormalLocation(LocationExtra loc) {
        normalLocations.addFirst(loc);
        if (normalLocations.size() > 10) {
            normalLocations.removeLast();
        }
    }

    /**
     * The network state is computed first because the distance check takes it as input. The
     * lastSpoofInfo parameter shadows the field, so onLocationUpdate and processLocation decide
     * which previous result is used. The method never writes lastSpoofInfo, but it does move
     * spoofStartLocation.
     */
    public SpoofInfo calculateSpoofInfo(LocationExtra currentLocation, SpoofInfo lastSpoofInfo) {
        SpoofState isSpoofedByNetwork = networkSpoofDetector.detect(currentLocation);

        SpoofState isSpoofedByDistance = checkDistanceSpoof(currentLocation, isSpoofedByNetwork, lastSpoofInfo, spoofStartLocation);

        // Default used when the combined verdict is not spoofed, so the pattern check is skipped
        // and the spoofed area stays null.
        PatternCheckResult patternResult = new PatternCheckResult(false, null);
        boolean lastIsSpoofed = lastSpoofInfo != null && lastSpoofInfo.isSpoofed();
        boolean isSpoofed = isSpoofed(isSpoofedByDistance, isSpoofedByNetwork, lastSpoofInfo);
        if (isSpoofed)
            patternResult = patternChecker.check(currentLocation, lastRawLocation);


        SpoofInfo newSpoofInfo = createSpoofInfo(patternResult.isSpoofed(), isSpoofed, isSpoofedByDistance, isSpoofedByNetwork, lastSpoofInfo, patternResult.getSpoofedAreaName());

        // This runs after the distance check has already used the old start location. It is driven
        // by the pattern verdict, not by the combined one.
        updateSpoofStartLocation(patternResult.isSpoofed(), lastIsSpoofed, currentLocation);
        return newSpoofInfo;
    }

    @NonNull
    public final SpoofInfo createSpoofInfo(boolean isSpoofedByMeMo, boolean isSpoofed, SpoofState isSpoofedByDistance, SpoofState isSpoofedByNetwork, SpoofInfo lastSpoofInfo, String spoofedArea) {
        if (isSpoofedByDistance.equals(SpoofState.UNKNOWN)) {
            if (lastSpoofInfo != null) {
                isSpoofedByDistance = lastSpoofInfo.getSpoofedByDistance();
            } else {
                isSpoofedByDistance = SpoofState.NOT_SPOOFED;
            }
        }

        if (isSpoofedByNetwork.equals(SpoofState.UNKNOWN)) {
            if (lastSpoofInfo != null) {
                isSpoofedByNetwork = lastSpoofInfo.getSpoofedByNetwork();
            } else {
                isSpoofedByNetwork = SpoofState.NOT_SPOOFED;
            }
        }

        return new SpoofInfo(isSpoofedByMeMo, isSpoofed, isSpoofedByDistance, isSpoofedByNetwork, spoofedArea);
    }

    /**
     * Returns UNKNOWN without calling the distance detector when LocationComparator finds the
     * location the same as lastRawLocation. Otherwise it passes the normal history and whether the
     * previous result was spoofed.
     */
    public final SpoofState checkDistanceSpoof(LocationExtra location, SpoofState isSpoofedByNetwork, SpoofInfo lastSpoofInfo, LocationExtra spoofStartLocation) {
        SpoofState locationSpoof = SpoofState.UNKNOWN;
        if (!LocationComparator.Companion.isSameLocation(location, lastRawLocation)) {
            return distanceSpoofDetector.detect(location, isSpoofedByNetwork, normalLocations, lastSpoofInfo != null && lastSpoofInfo.isSpoofed(), spoofStartLocation);
        }
        return locationSpoof;
    }

    /**
     * When both states are known, both must be SPOOFED. When only one is known, network is checked
     * first, then distance. When both are UNKNOWN, it falls back to the previous combined flag, or
     * false if there is none. Example: network SPOOFED with distance NOT_SPOOFED gives false;
     * network UNKNOWN with distance SPOOFED gives true.
     */
    public final boolean isSpoofed(SpoofState isSpoofedByDistance, SpoofState isSpoofedByNetwork, SpoofInfo lastSpoofInfo) {
        if (!(isSpoofedByDistance.equals(SpoofState.UNKNOWN) || isSpoofedByNetwork.equals(SpoofState.UNKNOWN))) {
            return isSpoofedByDistance.equals(SpoofState.SPOOFED) && isSpoofedByNetwork.equals(SpoofState.SPOOFED);
        } else {
            if (!isSpoofedByNetwork.equals(SpoofState.UNKNOWN))
                return isSpoofedByNetwork.equals(SpoofState.SPOOFED);
            else if (!isSpoofedByDistance.equals(SpoofState.UNKNOWN))
                return isSpoofedByDistance.equals(SpoofState.SPOOFED);
            else return lastSpoofInfo != null && lastSpoofInfo.isSpoofedByNetworkAndDistance();

        }
    }

    /**
     * The location goes into exactly one history, and notifySpoofInfo then makes this result the
     * previous one for the next call.
     */
    public void processLocation(LocationExtra location) {
        SpoofInfo spoofInfo = calculateSpoofInfo(location, lastSpoofInfo);
        if (!spoofInfo.isSpoofed()) {
            addNormalLocation(location);
        } else {
            addSpoofedLocation(location);
        }
        notifySpoofInfo(spoofInfo,location);
    }

    /**
     * The network detector and lastRawLocation are updated before the re-check, so the new raw fix
     * affects both the network state and the same-location test.
     */
    public void onLocationUpdate(LocationExtra location) {
        networkSpoofDetector.updateLocation(location);
        lastRawLocation = location;
        if (lastSpoofInfo != null) {
            if (!lastSpoofInfo.isSpoofed()) {
                // This is the head of the newest-first list, meaning the latest location judged
                // normal.
                LocationExtra firstLocation = normalLocations.get(0);
                SpoofInfo spoofInfo = calculateSpoofInfo(firstLocation, lastSpoofInfo);
                // Only a change to spoofed is acted on. A still-normal re-check is neither
                // reported nor stored, although calculateSpoofInfo may already have cleared
                // spoofStartLocation.
                if (spoofInfo.isSpoofed()) {
                    notifySpoofInfo(spoofInfo,firstLocation);
                    // The normal history is cleared entirely before the location is moved, so the
                    // distance detector starts the next run with an empty reference list.
                    normalLocations.clear();
                    addSpoofedLocation(firstLocation);
                }
            }
        }
    }

    /**
     * The raw location passed to the listener comes from the network detector, not from
     * lastRawLocation. lastSpoofInfo is updated even when no listener is set.
     */
    public final void notifySpoofInfo(SpoofInfo spoofInfo, LocationExtra location) {
        if (spoofInfoUpdateListener != null)
            spoofInfoUpdateListener.onSpoofInfoCalculated(spoofInfo, location, networkSpoofDetector.getLastLocation());
        lastSpoofInfo = spoofInfo;
    }

    /**
     * Example: pattern spoofed after a normal result stores this location. The next spoofed result
     * keeps it. A non-spoofed result sets it to null.
     */
    public final void updateSpoofStartLocation(boolean isSpoofed, boolean lastIsSpoofed, LocationExtra location) {
        if (isSpoofed) {
            if (!lastIsSpoofed) { //we don't update start location if last location was spoofed
                spoofStartLocation = location;
            }
        } else {
            spoofStartLocation = null;
        }
    }

    public void setSpoofInfoUpdateListener(spoofInfoUpdateListener listener) {
        spoofInfoUpdateListener = listener;
    }

    /**
     * A null list becomes an empty ArrayList, so the checker always receives a non-null list.
     */
    public void setSpoofPatterns(@Nullable List<SpoofSample> spoofPatterns) {
        if (spoofPatterns == null) {
            spoofPatterns = new ArrayList<SpoofSample>();
        }
        patternChecker.setPatterns(spoofPatterns);
    }

    /**
     * Receives each reported result together with the judged location and the network detector's
     * last location.
     */
    public interface spoofInfoUpdateListener {
        void onSpoofInfoCalculated(SpoofInfo spoofInfo, LocationExtra location, LocationExtra raw);
    }
}
