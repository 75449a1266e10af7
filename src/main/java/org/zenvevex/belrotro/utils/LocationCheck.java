package org.zenvevex.belrotro.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.core.util.Consumer;

import com.rallevia.core.MapPos;
import org.zenvevex.map.android.view.wrapper.MapView;

import org.zenvevex.belrotro.intents.BelrotroIntentRepository;

/**
 * Reads the location an outside intent asks the map to show and checks that it lies in the area
 * the map covers. A data URI (geo:, a map or place link) goes through the app's intent parsers
 * (BelrotroIntentRepository, which resolves place links online); the app's own shortcuts send the
 * X and Y extras in the map's projection. A link with two points (a route, or a geo: URI with a
 * query point) points at its second one. The result goes to the callback on the main thread: at
 * once for extras and locally parsed URIs, later for links resolved online.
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
        this(intent.getData() == null ? readExtras(intent) : null);
        if (intent.getData() == null) {
            callback.accept(this);
            return;
        }
        // A link that no parser reads ends in the failure callback: no location, not valid.
        BelrotroIntentRepository.getInstance().parseIntent(intent,
                route -> activity.runOnUiThread(() -> callback.accept(new LocationCheck(
                        route.getEndLocation() != null ? route.getEndLocation() : route.getStartLocation()))),
                error -> activity.runOnUiThread(() -> callback.accept(this)));
    }

    private LocationCheck(MapPos mapPos) {
        this.mapPos = mapPos;
        MapPos wgs84 = mapPos == null ? null : MapView.BASEPROJECTION.toWgs84(mapPos);
        valid = wgs84 != null && wgs84.getY() >= MIN_LAT && wgs84.getY() <= MAX_LAT
                && wgs84.getX() >= MIN_LNG && wgs84.getX() <= MAX_LNG;
    }

    public boolean isValid() {
        return valid;
    }

    private static MapPos readExtras(Intent intent) {
        if (intent.hasExtra("X") && intent.hasExtra("Y"))
            return new MapPos(intent.getDoubleExtra("X", 0), intent.getDoubleExtra("Y", 0));
        return null;
    }
}
