package util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.Locale;

/**
 * A distance for the navigation header: the number at full size and its unit smaller.
 */
public final class DistanceFormatter {

    private DistanceFormatter() {
    }

    /** Whole metres, or kilometres with one decimal when inKilometres. */
    public static SpannableString format(Context context, Integer meters, boolean inKilometres) {
        String number = inKilometres ? String.format(Locale.getDefault(), "%.1f", meters / 1000f) : String.valueOf(meters);
        String unit = context.getString(inKilometres ? R.string.kilometer : R.string.meter);
        SpannableString text = new SpannableString(number + " " + unit);
        text.setSpan(new RelativeSizeSpan(0.6f), number.length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
