/*
 * Computes the bearing in degrees from one map position to another. Both positions are projected
 * to WGS84, then Android's Location.bearingTo does the spherical math. bearing only delegates to
 * bearingBetween.
 */
package unnamed;

import android.location.Location;

import com.rallevia.core.MapPos;

import org.zenvevex.map.android.view.wrapper.MapView;

public final class BearingUtils {
    public static final float bearing(MapPos from, MapPos to) {
        return bearingBetween(from, to);
    }

    public static final float bearingBetween(MapPos from, MapPos to) {
        MapPos start = MapView.BASEPROJECTION.toWgs84(from);
        MapPos end = MapView.BASEPROJECTION.toWgs84(to);
        Location location = new Location("previous");
        // After projection, X is longitude and Y is latitude.
        location.setLongitude(start.getX());
        location.setLatitude(start.getY());
        Location location2 = new Location("current");
        location2.setLongitude(end.getX());
        location2.setLatitude(end.getY());
        return (float) location.bearingTo(location2);
    }
}
