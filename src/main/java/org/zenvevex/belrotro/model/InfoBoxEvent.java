package org.zenvevex.belrotro.model;

import com.google.gson.Gson;

/**
 * Records what the user did with one info box. toString gives its JSON form, private flags
 * included.
 */
public class InfoBoxEvent {
    public static final int START_LOGGING = 44001;
    public static final int CALL = 44002;
    public static final int SHARE = 44004;


    public enum Origin {
        LONG_CLICK,
        SEARCH,
        PROFILE,
        SHARED_LOCATION
    }

    private Origin origin = Origin.LONG_CLICK;
    private long timestamp;
    private String hashId;
    private boolean call = false;
    private boolean save = false;
    private boolean share = false;
    private boolean routing = false;
    private boolean startNavigating = false;
    private boolean finishNavigating = false;

    /**
     * Leaves timestamp at 0, hashId null and origin at LONG_CLICK until they are filled in.
     */
    public InfoBoxEvent() {
    }

    /**
     * Only save, share and the two navigation flags count here. A call or routing alone still
     * leaves the event clean.
     */
    public boolean isClean() {
        return !save && !share && !startNavigating && !finishNavigating;
    }

    public boolean isFinishNavigating() {
        return finishNavigating;
    }

    public boolean isNavigationStarted() {
        return startNavigating;
    }

    public boolean isRoutingStarted() {
        return routing;
    }

    public void setFinishNavigating() {
        this.finishNavigating = true;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public void setPhone() {
        call = true;
    }

    public void setRouting() {
        routing = true;
    }

    public void setSave() {
        this.save = true;
    }

    public void setShare() {
        this.share = true;
    }

    public void setStartNavigating() {
        this.startNavigating = true;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public InfoBoxEvent(String hashId, Origin origin) {
        // Stamped when the event is built, not when the log is later sent.
        this.timestamp = System.currentTimeMillis();
        this.hashId = hashId;
        this.origin = origin;

    }
}
