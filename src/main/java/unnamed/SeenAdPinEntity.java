package unnamed;

import java.util.Objects;

/**
 * A row of the seen_ad_pins table: an ad pin the user has seen, when, in which app mode, and the
 * routing session it was seen in (null outside navigation). id 0 lets SQLite assign a new one.
 */
public final class SeenAdPinEntity {
    public final int id;
    public final String pinId;
    public final long createdTimeStamp;
    public final AdPinSeenInfo appMode;
    public final String routingSessionId;

    public SeenAdPinEntity(int id, String pinId, long createdTimeStamp, AdPinSeenInfo appMode, String routingSessionId) {
        this.id = id;
        this.pinId = pinId;
        this.createdTimeStamp = createdTimeStamp;
        this.appMode = appMode;
        this.routingSessionId = routingSessionId;
    }

    public final int getId() {
        return id;
    }

    public final String getPinId() {
        return pinId;
    }

    public final long getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public final AdPinSeenInfo getAppMode() {
        return appMode;
    }

    public final String getRoutingSessionId() {
        return routingSessionId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeenAdPinEntity)) {
            return false;
        }
        SeenAdPinEntity that = (SeenAdPinEntity) other;
        return id == that.id && createdTimeStamp == that.createdTimeStamp && Objects.equals(pinId, that.pinId)
                && appMode == that.appMode && Objects.equals(routingSessionId, that.routingSessionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, pinId, createdTimeStamp, appMode, routingSessionId);
    }

    @Override
    public String toString() {
        return "SeenAdPinEntity(id=" + id + ", pinId=" + pinId + ", createdTimeStamp=" + createdTimeStamp
                + ", appMode=" + appMode + ", routingSessionId=" + routingSessionId + ")";
    }
}
