package org.belrotro.routing.state.base.fragment;

import android.content.Context;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Label of the route settings button naming the zone settings that are on.
 */
public final class RouteSettingsTextHelper {

    private RouteSettingsTextHelper() {
    }

    /**
     * The active zone settings, joined; null when neither is on.
     */
    public static String buildZoneSettingsText(Context context, boolean oddEvenZone, boolean trafficZone) {
        if (trafficZone && oddEvenZone) {
            return context.getString(R.string.setting_traffic_zone) + "\u060c " + context.getString(R.string.setting_odd_even_zone);
        }
        if (trafficZone) {
            return context.getString(R.string.setting_traffic_zone);
        }
        if (oddEvenZone) {
            return context.getString(R.string.setting_odd_even_zone);
        }
        return null;
    }
}
