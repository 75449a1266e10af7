/*
 * Text view that widens its minimum width so the text does not jitter as digits change. On every
 * draw it measures the text with each digit replaced by a configured substitute string. It then
 * takes that width, capped at the current text width plus a configured percentage, as the minimum
 * width. Both attributes are read once in the constructor.
 */
package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import styleable.StableDigitsAttributes;

public class StableDigitsTextView extends AppCompatTextView {

    public String digitSubstitute;
    public int extraWidthPercent;

    public StableDigitsTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray styled = context.obtainStyledAttributes(attrs, StableDigitsAttributes.STYLEABLE);
            digitSubstitute = styled.getString(0);
            // The default of 100 lets the minimum width grow to at most double the current text
            // width.
            extraWidthPercent = styled.getInt(1, 100);

            styled.recycle();
        }
    }

    // Keeps the width stable while digits change by measuring the text with every digit substituted,
    // capped at the current width plus the configured percentage
    public final void adjustMinWidth(String text) {
        // Example: the text measures 40 px, the substituted text 60 px and extraWidthPercent is
        // 100. The cap is 40 + 40 = 80, so the minimum width becomes 60. With no substitute both
        // widths are equal and the minimum is just the text width. The substitute is a replaceAll
        // replacement string, so "$" and "\" in it are treated as special.
        String substituted = text;
        if(digitSubstitute != null)
            substituted = text.replaceAll("\\d", digitSubstitute);

        int maxWidth = (int)getPaint().measureText(substituted);
        int currentWidth = (int)getPaint().measureText(text);

        int newWidth = Math.min(maxWidth, currentWidth + extraWidthPercent * currentWidth / 100);

        // setMinWidth requests a new layout, so skipping unchanged values stops every draw from
        // triggering another layout.
        if(newWidth != getMinWidth())
            setMinWidth(newWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is adjusted after drawing, so a change takes effect on the next layout pass.
        adjustMinWidth(getText().toString());
    }
}
