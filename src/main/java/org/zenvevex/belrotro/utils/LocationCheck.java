package org.zenvevex.belrotro.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;

import com.rallevia.core.MapPos;
import org.zenvevex.map.android.view.wrapper.MapView;

/**
 * Reads the location an outside intent asks the map to show and checks that it lies in the area
 * the map covers. The location is a {@code geo:lat,lng} URI or, from the app's own shortcuts,
 * the X and Y extras in the map's projection. The result goes to the callback at once.
 */
public class LocationCheck {

    // The covered area (Iran) as a latitude/longitude box.
    private static final double MIN_LAT = 25.0;
    private static final double MAX_LAT = 40.0;
    private static final double MIN_LNG = 44.0;
    private static final double MAX_LNG = 63.5;

    /**
     * The location in the map's projection, or null when the intent carries none.
     */
    public final MapPos mapPos;
    private final boolean valid;

    public LocationCheck(Activity activity, Intent intent, Consumer<LocationCheck> callback) {
        MapPos wgs84 = readWgs84(intent);
        valid = wgs84 != null && wgs84.getY() >= MIN_LAT && wgs84.getY() <= MAX_LAT
                && wgs84.getX() >= MIN_LNG && wgs84.getX() <= MAX_LNG;
        mapPos = wgs84 == null ? null : MapView.BASEPROJECTION.fromWgs84(wgs84);
        callback.accept(this);
    }

    public boolean isValid() {
        return valid;
    }

    private static MapPos readWgs84(Intent intent) {
        Uri data = intent.getData();
        if (data != null && "geo".equals(data.getScheme())) {
            // geo:lat,lng or geo:lat,lng?q=... ; geo:0,0?q=lat,lng puts the point in the query.
            String[] parts = data.getSchemeSpecificPart().split("\\?", 2);
            String coordinates = parts[0];
            if (coordinates.startsWith("0,0") && parts.length > 1 && parts[1].startsWith("q="))
                coordinates = parts[1].substring(2).split("\\(")[0];
            String[] latLng = coordinates.split(",");
            if (latLng.length < 2)
                return null;
            try {
                return new MapPos(Double.parseDouble(latLng[1].split(";")[0].trim()), Double.parseDouble(latLng[0].trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (intent.hasExtra("X") && intent.hasExtra("Y")) {
            MapPos pos = new MapPos(intent.getDoubleExtra("X", 0), intent.getDoubleExtra("Y", 0));
            return MapView.BASEPROJECTION.toWgs84(pos);
        }
        return null;
    }
}
