/*
 * Builds a title and subtitle pair for a time difference and a distance difference. A time
 * difference under 60 in magnitude gives a distance-based result; anything else gives a time-based
 * one.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;

public final class DurationFormatter2 {
    public final DistanceFormatter distanceFormatter;
    public final FormattedDistanceUseCase formattedDistance;

    public DurationFormatter2(DistanceFormatter distanceFormatter, FormattedDistanceUseCase formattedDistanceUseCase) {
        this.distanceFormatter = distanceFormatter;
        this.formattedDistance = formattedDistanceUseCase;
    }

    // Collapses the long unit spellings (and any space before the unit) into the compact unit symbol.
    public final String localizeSuffixes(String text, Context context) {
        // Replacements run in order and match case exactly, so a space left before the symbol by
        // the first two steps is also removed by the third.
        String unit = context.getString(UnitStrings.unitSymbol);
        return StringOpsKt.replaceString(StringOpsKt.replaceString(StringOpsKt.replaceString(text, " " + context.getString(UnitStrings.unitLongName), unit, false, 4, (Object) null), " " + context.getString(UnitStrings.unitAltName), unit, false, 4, (Object) null), " " + unit, unit, false, 4, (Object) null);
    }

    public final ConfigResult formatRelativeTime(Context context, long timeDiff, long distanceDiff) {
        int resId;
        String suffix;
        if (Math.abs(timeDiff) < 60) {
            SpannableString distanceText = FormattedDistanceUseCase.format$default(this.formattedDistance, context, (int) Math.abs(distanceDiff), 0, true, false, 16, null);
            long distance = Math.abs(distanceDiff);
            suffix = "";
            if (distance >= 1000) {
                // Only differences of 1000 or more get a direction word. For example, -1500 picks
                // negativeOffset, and the suffix becomes the formatted 1500 followed by that word;
                // 400 leaves the suffix empty.
                suffix = distanceDiff < 0 ? context.getString(Strings.negativeOffset) : distanceDiff > 0 ? context.getString(Strings.positiveOffset) : "";
            }
            if (suffix.length() > 0) {
                suffix = distanceText + " " + suffix;
            }
            return new ConfigResult(context.getString(Strings.current), suffix, true);
        }
        String title = localizeSuffixes(this.distanceFormatter.format(Math.abs(timeDiff)), context);
        // A timeDiff of 0 never reaches this point, because it falls in the under-60 branch; the
        // past string therefore covers only values of -60 or less.
        if (timeDiff > 0) {
            resId = Strings.future;
        } else {
            resId = Strings.past;
        }
        return new ConfigResult(title, context.getString(resId), false);
    }
}
