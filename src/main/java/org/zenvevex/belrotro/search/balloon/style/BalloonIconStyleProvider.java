/*
 * Supplies the tint color for balloon icons by passing the stored context, plus the selection and
 * dark-mode flags, to the shared theme color provider. It adds no rules of its own, so every color
 * decision is made in that provider.
 */
package org.zenvevex.belrotro.search.balloon.style;

import android.content.Context;

import org.zenvevex.belrotro.search.balloon.theme.SearchBalloonThemeColorProvider;

/**
 * Provides icon tint color for balloon icon.
 */
public final class BalloonIconStyleProvider {

    private final Context context;
    private final SearchBalloonThemeColorProvider colorProvider;

    public BalloonIconStyleProvider(
            Context context,
            SearchBalloonThemeColorProvider colorProvider
    ) {
        this.context = context;
        this.colorProvider = colorProvider;
    }

    public int getIconTintColor(boolean isSelected, boolean isDarkMode) {
        return colorProvider.getIconTintColor(context, isSelected, isDarkMode);
    }
}
