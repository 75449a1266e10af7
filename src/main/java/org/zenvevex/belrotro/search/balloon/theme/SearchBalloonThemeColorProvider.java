/*
 * Contract for choosing search balloon colors from the selection and night-mode flags. Two methods
 * return library Color objects and three return plain ARGB ints resolved through the Context.
 */
package org.zenvevex.belrotro.search.balloon.theme;

import android.content.Context;

import com.rallevia.graphics.Color;

public interface SearchBalloonThemeColorProvider
{
    Color getBackgroundColor(Context context, boolean isSelected, boolean isNightMode);

    Color getStrokeColor(Context context, boolean isSelected, boolean isNightMode);

    int getIconTintColor(Context context, boolean isSelected, boolean isNightMode);

    int getDividerColor(Context context, boolean isSelected, boolean isNightMode);

    int getBackgroundColorResource(Context context, boolean isSelected, boolean isNightMode);
}
