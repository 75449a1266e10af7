/*
 * Records what the user did with one location shown from a given origin: a hash id, a creation
 * timestamp and flags that the setters only ever turn on. isClean is true while none of save,
 * share, start navigating or finish navigating has happened; call and routing do not count.
 * toString renders the whole object as JSON through Gson.
 */
package org.zenvevex.belrotro.model;

import com.google.gson.Gson;

public class LocationInfoEvent {

    public static final int START_LOGGING = 44001;
    public static final int CALL = 44002;
    public static final int SHARE = 44004;

    public enum Origin {LONG_CLICK, SEARCH, PROFILE, SHARED_LOCATION}

    public Origin origin = Origin.LONG_CLICK;
    public String hashId;
    public boolean call = false;
    public boolean save = false;
    public boolean share = false;
    public boolean routing = false;
    public boolean startNavigating = false;
    public boolean finishNavigating = false;
    public long timestamp;


    /**
     * Leaves hashId null, timestamp 0 and origin at LONG_CLICK.
     */
    public LocationInfoEvent() {
        super();
    }

    public LocationInfoEvent(String hashId, Origin origin) {
        // The time is taken when the event is built, not when a flag is later set.
        timestamp = System.currentTimeMillis();
        this.hashId = hashId;
        this.origin = origin;
    }

    public void setRouting() {
        this.routing = true;
    }

    public void setPhone() {
        this.call = true;
    }

    public void setSave() {
        this.save = true;
    }

    public void setStartNavigating() {
        this.startNavigating = true;
    }

    public void setFinishNavigating() {
        this.finishNavigating = true;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public void setShare() {
        this.share = true;
    }

    public boolean isClean() {
        return !save && !share && !startNavigating && !finishNavigating;
    }

    public boolean isRoutingStarted() {
        return routing;
    }

    public boolean isNavigationStarted() {
        return startNavigating;
    }

    public boolean isFinishNavigating() {
        return finishNavigating;
    }

    @Override
    public String toString() {
        // Serializes every field, the origin as its enum name.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
