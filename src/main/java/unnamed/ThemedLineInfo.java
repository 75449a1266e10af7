/*
 * Value object carrying everything needed to restyle a route line: coordinates, progress, traffic
 * colours, line width, routing type, route id and five display flags. All eleven fields are final
 * and set once by the constructor; the second constructor fills defaults for the last four from a
 * bit mask and delegates to the first. equals and hashCode cover every field in the same order, so
 * equal inputs compare and hash alike.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.belrotro.routing.model.TrafficColor;

/**
 * Data class containing all information needed to update the routing line style.
 */
public final class ThemedLineInfo {

    /**
     * Stored as passed, with no copy, so later changes to the caller's list show through this
     * object.
     */
    @NonNull
    public final List<Coordinate4326> coordinates;
    public final float progress;
    @NonNull public final List<TrafficColor> trafficColors;
    public final float routeLineWidth;
    @NonNull public final LocationState routingType;
    public final boolean darkMode;
    public final boolean isVisible;
    @NonNull public final String routeId;
    public final boolean batterySaverMode;
    public final boolean isActive;
    public final boolean isClassicPattern;

    public ThemedLineInfo(
            @NonNull List<Coordinate4326> coordinates,
            float progress,
            @NonNull List<? extends TrafficColor> trafficColors,
            float routeLineWidth,
            @NonNull LocationState routingType,
            boolean darkMode,
            boolean isVisible,
            @NonNull String routeId,
            boolean batterySaverMode,
            boolean isActive,
            boolean isClassicPattern) {
        this.coordinates = coordinates;
        this.progress = progress;
        // The unchecked cast changes only the static type of the same list; the list itself is not
        // copied.
        this.trafficColors = (List<TrafficColor>) trafficColors;
        this.routeLineWidth = routeLineWidth;
        this.routingType = routingType;
        this.darkMode = darkMode;
        this.isVisible = isVisible;
        this.routeId = routeId;
        this.batterySaverMode = batterySaverMode;
        this.isActive = isActive;
        this.isClassicPattern = isClassicPattern;
    }

    /**
     * Uses the default value ("" or false) for each of routeId, batterySaverMode, isActive and
     * isClassicPattern whose bit is set in {@code mask}.
     */
    public ThemedLineInfo(
            List<Coordinate4326> coordinates,
            float progress,
            List<? extends TrafficColor> trafficColors,
            float routeLineWidth,
            LocationState routingType,
            boolean darkMode,
            boolean isVisible,
            String routeId,
            boolean batterySaverMode,
            boolean isActive,
            boolean isClassicPattern,
            int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 0x180 sets bits 0x80 and 0x100, so routeId becomes "" and batterySaverMode
        // false, while isActive and isClassicPattern keep the passed values; bits below 0x80 have
        // no effect here.
        this(coordinates, progress, trafficColors, routeLineWidth, routingType, darkMode, isVisible,
                (mask & 0x80) != 0 ? "" : routeId,
                (mask & 0x100) != 0 ? false : batterySaverMode,
                (mask & 0x200) != 0 ? false : isActive,
                (mask & 0x400) != 0 ? false : isClassicPattern);
    }

    public boolean getBatterySaverMode() {
        return batterySaverMode;
    }

    @NonNull
    public List<Coordinate4326> getCoordinates() {
        return coordinates;
    }

    public boolean getDarkMode() {
        return darkMode;
    }

    public float getProgress() {
        return progress;
    }

    @NonNull
    public String getRouteId() {
        return routeId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // instanceof also rejects null; the class is final, so no subclass can make equality
        // asymmetric.
        if (!(o instanceof ThemedLineInfo)) return false;

        ThemedLineInfo that = (ThemedLineInfo) o;

        // Lists are compared through List.equals, element by element, so two distinct lists with
        // equal contents match.
        if (!Objects.equals(coordinates, that.coordinates)) return false;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching the
        // floatToIntBits values used in hashCode.
        if (Float.compare(progress, that.progress) != 0) return false;
        if (!Objects.equals(trafficColors, that.trafficColors)) return false;
        if (Float.compare(routeLineWidth, that.routeLineWidth) != 0) return false;
        if (routingType != that.routingType) return false;
        if (darkMode != that.darkMode) return false;
        if (isVisible != that.isVisible) return false;
        if (!Objects.equals(routeId, that.routeId)) return false;
        if (batterySaverMode != that.batterySaverMode) return false;
        if (isActive != that.isActive) return false;
        return isClassicPattern == that.isClassicPattern;
    }

    public float getRouteLineWidth() {
        return routeLineWidth;
    }

    @NonNull
    public LocationState getRoutingType() {
        return routingType;
    }

    @NonNull
    public List<TrafficColor> getTrafficColors() {
        return trafficColors;
    }

    @Override
    public int hashCode() {
        // Folds every field with the usual multiplier 31, in the order equals compares them; the
        // non-null reference fields are dereferenced directly, so a null there throws
        // NullPointerException.
        int result = coordinates.hashCode();
        result = 31 * result + Float.floatToIntBits(progress);
        result = 31 * result + trafficColors.hashCode();
        result = 31 * result + Float.floatToIntBits(routeLineWidth);
        result = 31 * result + routingType.hashCode();
        result = 31 * result + Boolean.hashCode(darkMode);
        result = 31 * result + Boolean.hashCode(isVisible);
        result = 31 * result + routeId.hashCode();
        result = 31 * result + Boolean.hashCode(batterySaverMode);
        result = 31 * result + Boolean.hashCode(isActive);
        result = 31 * result + Boolean.hashCode(isClassicPattern);
        return result;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public boolean getIsClassicPattern() {
        return isClassicPattern;
    }

    public boolean getIsVisible() {
        return isVisible;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all eleven fields in declaration order as name=value pairs.
        return "ThemedLineInfo("
                + "coordinates="
                + coordinates
                + ", "
                + "progress="
                + progress
                + ", "
                + "trafficColors="
                + trafficColors
                + ", "
                + "routeLineWidth="
                + routeLineWidth
                + ", "
                + "routingType="
                + routingType
                + ", "
                + "darkMode="
                + darkMode
                + ", "
                + "isVisible="
                + isVisible
                + ", "
                + "routeId="
                + routeId
                + ", "
                + "batterySaverMode="
                + batterySaverMode
                + ", "
                + "isActive="
                + isActive
                + ", "
                + "isClassicPattern="
                + isClassicPattern
                + ")";
    }
}
