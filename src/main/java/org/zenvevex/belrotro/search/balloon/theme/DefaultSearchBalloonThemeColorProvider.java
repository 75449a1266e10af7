/*
 * Picks the colors for a search balloon from two flags, selected state and night mode, by
 * resolving color resources through ContextCompat.getColor. Every method checks isSelected first,
 * so a selected balloon ignores night mode everywhere except in the stroke. Background and stroke
 * come back wrapped in the graphics library's Color. The divider, the icon tint and the second
 * background method return plain ARGB ints.
 */
package org.zenvevex.belrotro.search.balloon.theme;

import android.content.Context;

import com.rallevia.graphics.Color;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import androidx.core.content.ContextCompat;

public final class DefaultSearchBalloonThemeColorProvider
        implements SearchBalloonThemeColorProvider
{

    /**
     * Selected wins over night mode: selected=true with night=true still gives the selected
     * background, not the night one.
     */
    @Override
    public Color getBackgroundColor(Context context, boolean isSelected, boolean isNightMode)
    {
        if (isSelected)
        {
            return new Color(ContextCompat.getColor(context, R.color.search_balloon_background_selected));
        }
        else if (isNightMode)
        {
            return new Color(ContextCompat.getColor(context, R.color.search_balloon_background_night));
        }
        else
        {
            return new Color(ContextCompat.getColor(context, org.belrotro.utils.R.color.white));
        }
    }


    /**
     * Makes the same three-way choice as getBackgroundColor, but returns the resolved ARGB int
     * itself rather than a resource id or a Color wrapper.
     */
    @Override
    public int getBackgroundColorResource(Context context, boolean isSelected, boolean isNightMode)
    {
        if (isSelected)
        {
            return ContextCompat.getColor(context, R.color.search_balloon_background_selected);
        }
        else if (isNightMode)
        {
            return ContextCompat.getColor(context, R.color.search_balloon_background_night);
        }
        else
        {
            return ContextCompat.getColor(context, org.belrotro.utils.R.color.white);
        }
    }

    /**
     * Selected and night mode both give white; only the unselected day balloon uses the outline
     * variant color.
     */
    @Override
    public int getDividerColor(Context context, boolean isSelected, boolean isNightMode)
    {
        if (isSelected)
        {
            return ContextCompat.getColor(context, org.belrotro.utils.R.color.white);
        }
        else if (isNightMode)
        {
            return ContextCompat.getColor(context, org.belrotro.utils.R.color.white);
        }
        else
        {
            return ContextCompat.getColor(context, org.belrotro.utils.R.color.nds_sys_light_outline_variant);
        }
    }

    @Override
    public int getIconTintColor(Context context, boolean isSelected, boolean isNightMode)
    {
        if (isSelected)
        {
            return ContextCompat.getColor(context, org.belrotro.utils.R.color.white);
        }
        else if (isNightMode)
        {
            return ContextCompat.getColor(context, org.belrotro.utils.R.color.white);
        }
        else
        {
            return ContextCompat.getColor(context, org.belrotro.utils.R.color.nds_sys_light_on_surface_2);
        }
    }

    /**
     * For a selected balloon the stroke depends on night mode: night gives the night background
     * color and day gives white. An unselected balloon gets black at night and the light stroke
     * color by day.
     */
    @Override
    public Color getStrokeColor(Context context, boolean isSelected, boolean isNightMode)
    {
        if (isSelected)
        {
            return new Color(isNightMode
                             ? ContextCompat.getColor(context, R.color.search_balloon_background_night)
                             : ContextCompat.getColor(context, org.belrotro.utils.R.color.white));
        }
        else if (isNightMode)
        {
            return new Color(ContextCompat.getColor(context, org.belrotro.utils.R.color.black));
        }
        else
        {
            return new Color(ContextCompat.getColor(context, R.color.search_balloon_stroke_light));
        }
    }
}
