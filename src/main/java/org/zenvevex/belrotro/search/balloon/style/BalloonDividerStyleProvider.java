/*
 * Supplies the divider color for balloon labels by passing the context stored at construction,
 * plus the selection and dark-mode flags, to the shared theme color provider. It adds no rules of
 * its own, so the color choice is made entirely there.
 */
package org.zenvevex.belrotro.search.balloon.style;

import android.content.Context;

import org.zenvevex.belrotro.search.balloon.theme.SearchBalloonThemeColorProvider;

/**
 * Provides divider color for balloon label.
 */
public final class BalloonDividerStyleProvider {

    private final Context context;
    private final SearchBalloonThemeColorProvider colorProvider;

    public BalloonDividerStyleProvider(
            Context context,
            SearchBalloonThemeColorProvider colorProvider
    ) {
        this.context = context;
        this.colorProvider = colorProvider;
    }

    public int getDividerColor(boolean isSelected, boolean isDarkMode) {
        return colorProvider.getDividerColor(context, isSelected, isDarkMode);
    }
}
