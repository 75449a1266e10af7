/*
 * Immutable value that pairs an Android Location with an int type and a long time, all set in the
 * constructor and read through getters.
 */
package org.zenvevex.belrotro.model;

import android.location.Location;

public class LocationExtra {


    private final Location mLocation;
    private final int mType;
    private final long mTime;

    public LocationExtra(Location location, int mType, long time) {
        this.mLocation = location;
        this.mType = mType;
        this.mTime = time;
    }

    public Location getLocation() {
        return mLocation;
    }

    public long getTime() {
        return mTime;
    }

    public int getType() {
        return mType;
    }
}
