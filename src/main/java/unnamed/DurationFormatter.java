/*
 * Formats times and ratios for display. Milliseconds become zero-padded hours, minutes and
 * seconds, or seconds with one decimal, and whole percentages go through the locale's percent
 * format. Negative times are clamped to zero first.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.ranges.RangesKt;

public final class DurationFormatter {
    public static final DurationFormatter instance = new DurationFormatter();

    public final String formatDuration(long timeMillis, Locale locale) {
        // Integer division drops the leftover milliseconds. Example: 3725999 ms gives 3725 s,
        // which is 1 h, 2 min and 5 s, printed 01:02:05. Hours do not wrap at 24.
        long seconds = RangesKt.coerceAtLeast(timeMillis, 0L) / 1000L;
        long hours = seconds / 3600L;
        long minutes = (seconds % 3600L) / 60L;
        long remainingSeconds = seconds % 60L;

        String format = "%02d:%02d:%02d";

        StringCompanionObject sr = StringCompanionObject.INSTANCE;
        Object[] objArray =
                {hours, minutes, remainingSeconds};
        int size = objArray.length;

        return java.lang.String.format(locale, format, java.util.Arrays.copyOf(objArray, size));
    }

    public final String formatSeconds(double timeMillis, Locale locale) {
        String format = "%.1f";
        StringCompanionObject sr = StringCompanionObject.INSTANCE;
        // Example: 1234 gives 1.234, printed as 1.2 with the locale's decimal sign.
        double seconds = RangesKt.coerceAtLeast(timeMillis, 0.0) / 1000.0;

        Object[] objArray = {seconds};
        int size = objArray.length;

        return java.lang.String.format(locale, format, java.util.Arrays.copyOf(objArray, size));
    }

    public final String formatPercent(int percent, Locale locale) {
        // Divides by 100 because the percent format multiplies by 100, so 45 becomes 0.45 and
        // prints as 45% in the locale's style.
        return NumberFormat.getPercentInstance(locale).format((double) percent / 100.0);
    }
}
