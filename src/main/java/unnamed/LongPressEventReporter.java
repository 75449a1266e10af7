/*
 * Reports a selected place as a "LongPress" analytics event, copying its name, type, orientation,
 * coordinates, street, phone and website into a Bundle. Before that, the name is checked against
 * two string resources.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class LongPressEventReporter implements PlaceListener {
    public final Context context;
    public final AnalyticsTracker analytics;

    public LongPressEventReporter(Context context, AnalyticsTracker analytics) {
        this.context = context;
        this.analytics = analytics;
    }

    @Override
    public void onPlaceSelected(
            String name,
            String type,
            String street,
            String phone,
            String webSiteUrl,
            Coordinate4326 location,
            float orientation
    ) {
        Bundle params = new Bundle();
        params.putString("name", resolveName(name, context));
        params.putString("type", type);
        // Orientation is truncated toward zero, so 271.9 becomes 271.
        params.putInt("orientation", (int) orientation);
        // Location is optional; without it, the lat and lng keys are absent from the bundle.
        if (location != null) {
            params.putDouble("lat", location.getLat());
            params.putDouble("lng", location.getLng());
        }
        params.putString("street", street);
        params.putString("phone", phone);
        params.putString("website", webSiteUrl);
        analytics.trackEvent("LongPress", params);
    }

    /**
     * Without a context, a meaningful name passes through and anything else becomes null. With a
     * context, a meaningful name that differs from the placeholder string is kept, and any other
     * name becomes the unknown-place string.
     */
    public final String resolveName(String name, Context context) {
        if (context == null) {
            return StringUtils.isMeaningful(name) ? name : null;
        }
        if (StringUtils.isMeaningful(name) && !name.equals(context.getString(R.string.placeholder_name))) {
            return name;
        }
        return context.getString(R.string.unknown_place_name);
    }
}
