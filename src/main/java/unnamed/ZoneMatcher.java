/*
 * Keeps a replaceable list of rectangular geographic zones and answers two questions under one
 * lock. It reports whether a location lies in any zone, and whether moving between two snapshots
 * left the zone the earlier one was in. setZones swaps the list reference under the same lock, so
 * a query never sees the reference change midway. A null list becomes an empty one.
 */
package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ZoneMatcher {
    public final Object lock = new Object();
    public List<GeoZone> zones;

    public ZoneMatcher() {
        this.zones = new ArrayList();
    }

    /**
     * Returns the index of the first zone whose box contains the location, so with overlapping
     * zones the earlier one wins. The result is -1 for a null location or when nothing matches.
     */
    public final int findZoneIndex(Location location, List<GeoZone> list) {
        if (location == null) {
            return -1;
        }
        Iterator<GeoZone> it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (isInsideBox(location.getLatitude(), location.getLongitude(), it.next().getBounds())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    // bbox is [minLongitude, minLatitude, maxLongitude, maxLatitude]
    public final boolean isInsideBox(double lat, double lng, List<Double> bbox) {
        // Bounds are inclusive on all sides. A null box, or one without exactly four values, never
        // matches.
        return bbox != null && bbox.size() == 4 && lat >= bbox.get(1).doubleValue() && lat <= bbox.get(3).doubleValue() && lng >= bbox.get(0).doubleValue() && lng <= bbox.get(2).doubleValue();
    }

    public final boolean isInAnyZone(Location location) {
        boolean z;
        synchronized (this.lock) {
            z = findZoneIndex(location, this.zones) >= 0;
        }
        return z;
    }

    // Reports the zone's patterns when moving from inside a zone to outside of it.
    public final PatternArea getZoneTransition(LocationSnapshot previous, LocationSnapshot current) {
        Location previousLocation;
        Location currentLocation;
        if (previous != null && (previousLocation = previous.getLocation()) != null && current != null && (currentLocation = current.getLocation()) != null) {
            synchronized (this.lock) {
                int findZoneIndex = findZoneIndex(previousLocation, this.zones);
                if (findZoneIndex < 0) {
                    return new PatternArea(false, null);
                }
                // Only the zone found for the previous point is tested, so moving straight into
                // another zone still counts as leaving this one. Example: previous inside zone 0
                // and current outside its box gives true with zone 0's patterns.
                if (!isInsideBox(currentLocation.getLatitude(), currentLocation.getLongitude(), this.zones.get(findZoneIndex).getBounds())) {
                    return new PatternArea(true, this.zones.get(findZoneIndex).getPatterns());
                }
                return new PatternArea(false, null);
            }
        }
        return new PatternArea(false, null);
    }

    public final void setZones(List<GeoZone> list) {
        synchronized (this.lock) {
            if (list == null) {
                list = new ArrayList();
            }
            this.zones = list;
        }
    }
}
