package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Day and night colours of the changelog dialog: night gives the night colour of each role.
 */
public final class ChangelogColors {
    private ChangelogColors() {
    }

    public static int getAccentColor(Context context, boolean night) {
        return ContextCompat.getColor(context, night ? ColorIds.accentNight : ColorIds.accentDay);
    }

    public static int getTextColor(Context context, boolean night) {
        return ContextCompat.getColor(context, night ? ColorIds.textPrimaryNight : ColorIds.textPrimaryDay);
    }

    public static int getCardColor(Context context, boolean night) {
        return ContextCompat.getColor(context, night ? ColorIds.cardBackgroundDark : ColorIds.cardBackground);
    }
}
