/*
 * Value holding a coordinate, a zoom type, an optional image resource id, text with its size, and
 * three flags for dark theme, battery saver and overview. equals and hashCode cover all eight
 * fields in the same order, and toString lists each one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ThemedStreetNameBalloon {

    public final Coordinate4326 coordinate;

    public final ZoomType zoomType;

    /**
     * May be null: equals compares it through Intrinsics.areEqual and hashCode counts null as 0.
     */
    public final Integer imageResourceId;

    public final String text;

    /**
     * textSize, isDark and batterySaverState are mutable yet feed equals and hashCode, so changing
     * one while the object sits in a hash-based set, or serves as a map key, leaves it filed under
     * its old hash.
     */
    public int textSize;

    public boolean isDark;

    public boolean batterySaverState;

    public final boolean isEnabledOnOverview;

    public ThemedStreetNameBalloon(Coordinate4326 coordinate, ZoomType zoomType, Integer imageResourceId, String text, int textSize, boolean isDark, boolean batterySaverState, boolean isEnabledOnOverview) {
        this.coordinate = coordinate;
        this.zoomType = zoomType;
        this.imageResourceId = imageResourceId;
        this.text = text;
        this.textSize = textSize;
        this.isDark = isDark;
        this.batterySaverState = batterySaverState;
        this.isEnabledOnOverview = isEnabledOnOverview;
    }

    public final boolean getBatterySaverState() {
        return this.batterySaverState;
    }

    public final Coordinate4326 getCoordinate() {
        return this.coordinate;
    }

    public final Integer getImageResourceId() {
        return this.imageResourceId;
    }

    public final String getText() {
        return this.text;
    }

    public final ZoomType getZoomType() {
        return this.zoomType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemedStreetNameBalloon)) {
            return false;
        }
        ThemedStreetNameBalloon themedStreetNameBalloon = (ThemedStreetNameBalloon) other;
        if (!Intrinsics.areEqual(coordinate, themedStreetNameBalloon.coordinate)) {
            return false;
        }
        // Compared by reference identity rather than by equals.
        if (zoomType != themedStreetNameBalloon.zoomType) {
            return false;
        }
        if (!Intrinsics.areEqual(imageResourceId, themedStreetNameBalloon.imageResourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(text, themedStreetNameBalloon.text)) {
            return false;
        }
        if (textSize != themedStreetNameBalloon.textSize) {
            return false;
        }
        if (isDark != themedStreetNameBalloon.isDark) {
            return false;
        }
        if (batterySaverState != themedStreetNameBalloon.batterySaverState) {
            return false;
        }
        return isEnabledOnOverview == themedStreetNameBalloon.isEnabledOnOverview;
    }

    public final boolean isDark() {
        return this.isDark;
    }

    public final boolean isEnabledOnOverview() {
        return this.isEnabledOnOverview;
    }

    public int hashCode() {
        // Standard fold with multiplier 31 in equals order; for example, coordinate hash 1 and
        // zoom type hash 2 give (1 × 31 + 2) × 31 = 1,023 before the image id is added.
        int hashCode = ((coordinate.hashCode() * 31) + zoomType.hashCode()) * 31;
        Integer resourceId = imageResourceId;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return ((((((((((hashCode + (resourceId == null ? 0 : resourceId.hashCode())) * 31) + text.hashCode()) * 31) + textSize) * 31) + Boolean.hashCode(isDark)) * 31) + Boolean.hashCode(batterySaverState)) * 31) + Boolean.hashCode(isEnabledOnOverview);
    }

    public String toString() {
        return "ThemedStreetNameBalloon(coordinate=" + coordinate + ", zoomType=" + zoomType + ", imageResourceId=" + imageResourceId + ", text=" + text + ", textSize=" + textSize + ", isDark=" + isDark + ", batterySaverState=" + batterySaverState + ", isEnabledOnOverview=" + isEnabledOnOverview + ')';
    }
}
