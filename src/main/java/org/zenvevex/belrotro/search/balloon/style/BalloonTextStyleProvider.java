/*
 * Chooses the font, color and size for balloon label text from the selection state. Selected
 * labels are white at size 13, whatever the item's balloon color is. Unselected labels use size 11
 * and take the item's balloon color when one is given; otherwise they use the dark text color
 * resource.
 */
package org.zenvevex.belrotro.search.balloon.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import unnamed.FontStyle;
import unnamed.FontLoader;

import kotlin.text.StringsKt;

import org.belrotro.utils.R;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;

/**
 * Encapsulates all text styling for balloon labels.
 * Single responsibility: Text styling decisions.
 */
public final class BalloonTextStyleProvider {
    private static final float LABEL_TEXT_SIZE_SELECTED = 13f;
    private static final float LABEL_TEXT_SIZE_BASE = 11f;
    private final Context context;

    public BalloonTextStyleProvider(Context context) {
        this.context = context;
    }

    public Typeface getFont() {
        // The bold typeface is requested from the font loader singleton on every call; nothing is
        // kept in this class.
        return FontLoader.getInstance().getTypeface(context, FontStyle.BOLD_FD);
    }

    public int getTextColor(SearchResponse.Item.BalloonInfo balloonInfo, boolean isSelected) {
        if (isSelected) {
            return Color.WHITE;
        }
        String color = balloonInfo != null ? balloonInfo.getColor() : null;
        // Null balloon info, a null color and a blank color such as "  " all count as missing and
        // fall back to the text_dark resource.
        String resolvedColor = color == null || StringsKt.isBlank(color) ? null : color;
        // Color.parseColor accepts forms like "#FF0000" (opaque red) and throws
        // IllegalArgumentException for a string it cannot parse.
        return resolvedColor != null ? Color.parseColor(resolvedColor)
                : ContextCompat.getColor(context, R.color.text_dark);
    }

    public float getTextSize(boolean isSelected) {
        return isSelected ?
                LABEL_TEXT_SIZE_SELECTED : LABEL_TEXT_SIZE_BASE;
    }
}
