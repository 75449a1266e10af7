package unnamed;

import android.content.Context;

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
        // The fractional part of orientation is dropped, for example 45.9 becomes 45.
        analytics.track(
                new AnalyticsEvent(resolveName(name, context), type, "LongPress",
                        (int) orientation, location, street, phone, webSiteUrl));
    }

    /**
     * Without a Context, returns the name or null. With one, names that are not meaningful or
     * equal the placeholder become the unknown-place label.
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
