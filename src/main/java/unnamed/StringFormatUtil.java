package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Texts of an elevation profile's heights.
 */
public final class StringFormatUtil {

    private StringFormatUtil() {
    }

    /** A height in meters, rounded to whole meters. */
    public static String formatValue(Context context, double meters) {
        return Math.round(meters) + " " + context.getString(R.string.meter);
    }

    public static String format(Context context, float meters) {
        return formatValue(context, meters);
    }
}
