package org.belrotro.routing.utils;

import android.content.Context;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Texts of the route sheets for a route's or a step's duration and length.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /**
     * Duration in seconds as minutes, or as hours and minutes from one hour on. Anything under a
     * minute reads as one minute; minutes are rounded below an hour and truncated above it.
     */
    public static String format(Context context, int totalSeconds) {
        int seconds = Math.max(totalSeconds, 60);
        if (seconds < 3600) {
            return context.getString(R.string.duration_minutes, String.valueOf(Math.round(seconds / 60f)));
        }
        return context.getString(R.string.duration_hours_minutes,
                String.valueOf(seconds / 3600), String.valueOf((seconds % 3600) / 60));
    }

    /**
     * Length in meters as whole meters below one kilometer, else as kilometers with one decimal.
     */
    public static String formatDistance(Context context, float meters) {
        if (meters < 1000f) {
            return Math.round(meters) + " " + context.getString(R.string.meter);
        }
        return context.getString(R.string.scale_text_km, meters / 1000f, context.getString(R.string.kilometer));
    }
}
