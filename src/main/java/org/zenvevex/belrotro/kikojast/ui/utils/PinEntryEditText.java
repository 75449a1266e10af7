/*
 * Draws a PIN-style input: an edit text with no background that paints one underline per pin slot
 * and centers each typed character above its slot. init sets density-scaled sizes, the theme line
 * colors and pinCount from android:maxLength. onDraw then splits the padded width into slots and
 * calls updateLinePaint for each slot to choose its stroke and color from colorStateList. Clicks
 * move the cursor to the end before reaching any listener set through setOnClickListener, and
 * custom selection action mode callbacks are rejected.
 */
package org.zenvevex.belrotro.kikojast.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.base.core.module.ThemeAttrs;

public class PinEntryEditText extends AppCompatEditText {
    public Paint linePaint;
    public View.OnClickListener clickListener;

    /**
     * Entries pair with stateColors by index, and the first set that matches wins, so a selected
     * state takes priority over a focused one.
     */
    public int[][] stateSets = {
            {android.R.attr.state_selected},
            {android.R.attr.state_focused},
            {-android.R.attr.state_focused},
    };

    /**
     * These defaults are replaced in init by theme colors, except in the layout editor.
     */
    public int[] stateColors = {
            Color.GREEN,
            Color.BLACK,
            Color.GRAY,
    };

    public ColorStateList colorStateList = new ColorStateList(stateSets, stateColors);

    public float itemWidth;
    /**
     * If negative, itemSpacing will be same as Item Width
     */
    public float itemSpacing = 24f;
    /**
     * A float, so the slot-width division in onDraw keeps its fraction.
     */
    public float pinCount = 6f;
    public float textBottomMargin = 8f;
    public int maxLength = 6;
    public float strokeWidth = 1f;
    public float focusedStrokeWidth = 2f;


    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void onViewClicked(View view) {
        setSelection(getText().length());
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Falls back to gray when none of stateSets matches the given states.
     */
    public final int getColorForStates(int... states) {
        return colorStateList.getColorForState(states, Color.GRAY);
    }

    public final void init(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        // Converts dp to pixels, so at density 2 the strokes become 2px and 4px.
        strokeWidth *= density;
        focusedStrokeWidth *= density;

        // Line size
        linePaint = new Paint(getPaint());
        linePaint.setStrokeWidth(strokeWidth);
        // Theme attributes are not resolved in the layout editor preview, so the default colors
        // are used there.
        if (!isInEditMode()) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            // Color of line at the current pin when focused
            theme.resolveAttribute(ThemeAttrs.selectedLineColor, typedValue, true);
            int recievedColor = typedValue.data;
            stateColors[0] = recievedColor;

            // Color of line when focused
            theme.resolveAttribute(ThemeAttrs.focusedLineColor, typedValue, true);
            recievedColor = typedValue.data;
            stateColors[1] = recievedColor;

            // Color of line when not focused
            theme.resolveAttribute(ThemeAttrs.unfocusedLineColor, typedValue, true);
            recievedColor = typedValue.data;
            stateColors[2] = recievedColor;

        }

        // Removes the default background so that only the lines drawn in onDraw show.
        setBackgroundResource(0);
        // Scale pin spacing and text margin by screen density.
        itemSpacing *= density;
        textBottomMargin *= density;

        // Pin count follows android:maxLength, defaulting to 4.
        pinCount = maxLength = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android",
                "maxLength",
                4);

        // Disallow setting custom selection action mode callbacks.
        super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });
        // Keep the cursor at the end on click, then forward to the user's listener.
        super.setOnClickListener(view -> onViewClicked(view));
    }

    /**
     * hasCurrentIndex marks the slot where the next character goes; when focused, that slot gets
     * the selected color over the focused one.
     */
    public final void updateLinePaint(boolean hasCurrentIndex) {
        if (isFocused()) {
            linePaint.setStrokeWidth(focusedStrokeWidth);
            linePaint.setColor(getColorForStates(android.R.attr.state_focused));
            if (hasCurrentIndex) {
                linePaint.setColor(getColorForStates(android.R.attr.state_selected));
            }
        } else {
            linePaint.setStrokeWidth(strokeWidth);
            linePaint.setColor(getColorForStates(-android.R.attr.state_focused));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        if (itemSpacing < 0) {
            // With negative spacing, each gap equals a slot width, giving 2n-1 equal units; for
            // example, 300px and 6 pins gives 300/11 ≈ 27.3px per slot.
            itemWidth = availableWidth / (pinCount * 2 - 1);
        } else {
            // For example, 300px, 24px spacing and 6 pins give (300 - 5·24)/6 = 30px per slot.
            itemWidth = (availableWidth - (itemSpacing * (pinCount - 1))) / pinCount;
        }

        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();

        Editable text = getText();
        int textLength = text.length();
        // Per-character widths let each glyph be centered within its own slot.
        float[] textWidths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        for (int i = 0; i < pinCount; i++) {
            // Only the slot at index textLength is highlighted, so once all pins are filled, no
            // slot gets the selected color.
            updateLinePaint(i == textLength);
            canvas.drawLine(startX, bottom, startX + itemWidth, bottom, linePaint);

            // Only slots that already hold a character get text.
            if (getText().length() > i) {
                float middle = startX + itemWidth / 2;
                canvas.drawText(
                        text,
                        i,
                        i + 1,
                        middle - textWidths[i] / 2,
                        bottom - textBottomMargin,
                        getPaint()
                );
            }
            // Steps past the slot and its gap, which with negative spacing is one more slot width.
            startX += itemSpacing < 0 ? itemWidth * 2 : itemWidth + itemSpacing;
        }
    }

    // This view does not support a custom action mode.
    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback callback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    // Stores the listener; the internal click handler forwards clicks to it.
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }
}
