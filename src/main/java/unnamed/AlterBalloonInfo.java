/*
 * Immutable value that groups a balloon's coordinate, theme, time text, label text, vertical and
 * visible flags, route id and zoom type. equals, hashCode and toString all cover the same eight
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AlterBalloonInfo {
    public final Coordinate4326 balloonLocation;
    public final BalloonTheme theme;
    public final String timeText;
    public final String labelText;
    public final boolean vertical;
    /**
     * visible has no getter in this class, so it is read through the public field.
     */
    public final boolean visible;
    public final String routeId;
    public final ZoomType zoomType;

    public final Coordinate4326 getBalloonLocation() {
        return this.balloonLocation;
    }

    public final String getLabelText() {
        return this.labelText;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final BalloonTheme getTheme() {
        return this.theme;
    }

    public final String getTimeText() {
        return this.timeText;
    }

    public final boolean isVertical() {
        return this.vertical;
    }

    public final ZoomType getZoomType() {
        return this.zoomType;
    }

    public AlterBalloonInfo(Coordinate4326 balloonLocation, BalloonTheme theme, String timeText, String labelText, boolean vertical, boolean visible, String routeId, ZoomType zoomType) {
        this.balloonLocation = balloonLocation;
        this.theme = theme;
        this.timeText = timeText;
        this.labelText = labelText;
        this.vertical = vertical;
        this.visible = visible;
        this.routeId = routeId;
        this.zoomType = zoomType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof AlterBalloonInfo)) return false;

        AlterBalloonInfo that = (AlterBalloonInfo) o;

        // Object fields use the null-safe Intrinsics.areEqual. theme and zoomType are compared by
        // reference with !=, so for those two fields only the identical instance counts as equal.
        if (!Intrinsics.areEqual(this.balloonLocation, that.balloonLocation)) return false;
        if (this.theme != that.theme) return false;
        if (!Intrinsics.areEqual(this.timeText, that.timeText)) return false;
        if (!Intrinsics.areEqual(this.labelText, that.labelText)) return false;
        if (this.vertical != that.vertical) return false;
        if (this.visible != that.visible) return false;
        if (!Intrinsics.areEqual(this.routeId, that.routeId)) return false;
        return this.zoomType == that.zoomType;
    }

    @Override
    public int hashCode() {
        // Requires every object field to be non-null, because each one's hashCode is called
        // directly and a null throws NullPointerException. The fields are folded in declaration
        // order with the multiply-by-31 scheme, so reordering these lines changes every hash.
        int result = this.balloonLocation.hashCode();
        result = result * 31 + this.theme.hashCode();
        result = result * 31 + this.timeText.hashCode();
        result = result * 31 + this.labelText.hashCode();
        result = result * 31 + Boolean.hashCode(this.vertical);
        result = result * 31 + Boolean.hashCode(this.visible);
        result = result * 31 + this.routeId.hashCode();
        result = result * 31 + this.zoomType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        Coordinate4326 location = this.balloonLocation;
        BalloonTheme themeVal = this.theme;
        String time = this.timeText;
        String label = this.labelText;
        boolean isVert = this.vertical;
        boolean isVis = this.visible;
        String route = this.routeId;
        ZoomType zoom = this.zoomType;
        // The output labels the visible field as isVisible, unlike the other field names.
        return "AlterBalloonInfo(balloonLocation=" + location + ", theme=" + themeVal + ", timeText=" + time + ", labelText=" + label
                + ", vertical=" + isVert + ", isVisible=" + isVis + ", routeId=" + route + ", zoomType=" + zoom + ")";
    }
}
