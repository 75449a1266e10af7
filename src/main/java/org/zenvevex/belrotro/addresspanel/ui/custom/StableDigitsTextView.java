/*
 * A text view that sets a minimum width from its current text on every draw. The width is measured
 * with each digit swapped for a placeholder glyph, and it is capped at the plain text width grown
 * by widthPercent. Both settings are read from styled attributes in the constructor, with a fixed
 * fallback character and 100 as defaults.
 */
package org.zenvevex.belrotro.addresspanel.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AddressPanelStyleables;
import kotlin.text.Regex;

public final class StableDigitsTextView extends AppCompatTextView {

    public StableDigitsTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public String placeholder;

    public int widthPercent;

    private void readAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, AddressPanelStyleables.StableDigitsTextView);
            final String placeholder = typedArray.getString(AddressPanelStyleables.StableDigitsTextView_placeholder);
            // A missing placeholder attribute falls back to a single fixed character.
            this.placeholder = placeholder == null ? "۳" : placeholder;
            this.widthPercent = typedArray.getInt(AddressPanelStyleables.StableDigitsTextView_widthPercent, 100);
            // Recycling hands the TypedArray back, so it has to come after every read from it.
            typedArray.recycle();
        }
    }

    // Reserves the width the text would take with every digit replaced by the placeholder,
    // capped at the text's own width plus the configured percentage.
    public final void updateMinWidth(final String text) {
        final Regex numberRegex = new Regex("\\d");
        final String replaced = numberRegex.replace(text, this.placeholder);
        final int screenMaxWidth = (int) getPaint().measureText(replaced);
        final int screenMinWidth = (int) getPaint().measureText(text);
        // Integer arithmetic, with a worked case. The text measures 50 px and the placeholder
        // version 62 px. With widthPercent 10 the cap is 50 + 500/100 = 55, so the minimum width
        // is 55; with 100 the cap is 100, so it is 62.
        final int weightedWidth = screenMinWidth + ((screenMinWidth * this.widthPercent) / 100);
        final int minWidth = (int) Math.min(screenMaxWidth, weightedWidth);
        // setMinWidth requests a new layout, and this runs from onDraw, so skipping an unchanged
        // value stops every draw from scheduling another layout.
        if (minWidth != getMinWidth()) {
            setMinWidth(minWidth);
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // This runs after drawing, so a changed minimum width applies from the next layout pass.
        updateMinWidth(getText().toString());
    }
}
