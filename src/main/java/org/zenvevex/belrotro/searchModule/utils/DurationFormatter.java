package org.zenvevex.belrotro.searchModule.utils;

import android.content.Context;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Formats a route duration of a search result, given in seconds, the way the place card does:
 * "45 minutes", "2 hours and 10 minutes"; up to 90 minutes stays in minutes, under a minute in
 * seconds.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    public static String format(Context context, int seconds) {
        int minutes = seconds / 60;
        int hours = 0;
        if (minutes > 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        if (hours == 1 && minutes <= 30) {
            hours = 0;
            minutes += 60;
        }
        if (hours > 0) {
            return minutes == 0 ? hours + " " + context.getString(hours > 1 ? R.string.hoursPlural : R.string.hourSingular)
                    : hours + context.getString(R.string.hourAnd) + minutes + context.getString(R.string.minuteSuffix);
        }
        return minutes == 0 ? seconds + " " + context.getString(seconds > 1 ? R.string.secondsPlural : R.string.secondSingular)
                : minutes + " " + context.getString(minutes > 1 ? R.string.minutesPlural : R.string.minuteSingular);
    }
}
