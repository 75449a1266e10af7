/*
 * Immutable holder tying an Android Location to an int type and a long time, all fixed when
 * constructed and only read afterwards.
 */
package org.zenvevex.belrotro.kikojast.model;

import android.location.Location;

public class LocationExtra {
    private final Location mLocation;
    private final int mType;
    private final long mTime;

    public LocationExtra(Location location, int type, long time) {
        mLocation = location;
        mType = type;
        mTime = time;
    }

    public Location getLocation() {
        return mLocation;
    }

    public int getType() {
        return mType;
    }

    public long getTime() {
        return mTime;
    }
}
