package org.zenvevex.belrotro.searchModule.ui.model;

import android.content.Context;

import java.util.Locale;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * A distance split into the number and the unit shown beside it, e.g. "1.5" and "Kilometers".
 */
public class Distance {
    private final String value;
    private final String unit;

    public Distance(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Up to 1000 m stays in meters. Under 20 km one decimal is kept ("1.5", and "3" for 3000);
     * from 20 km whole kilometers. Plural unit labels start at 2.
     */
    public static Distance formatDistance(Context context, int meters) {
        if (meters > 1000) {
            float kilometers = meters / 1000f;
            String unit = context.getString(kilometers >= 2 ? R.string.kilometers : R.string.kilometer);
            String value = kilometers < 20
                    ? String.format(Locale.US, "%.1f", kilometers).replace(".0", "")
                    : String.format(Locale.US, "%.0f", kilometers);
            return new Distance(value, unit);
        }
        return new Distance(String.valueOf(meters), context.getString(meters >= 2 ? R.string.meters : R.string.meter));
    }
}
