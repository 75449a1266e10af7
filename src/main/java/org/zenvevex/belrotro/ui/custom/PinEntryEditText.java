package org.zenvevex.belrotro.ui.custom;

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

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.appcompat.R;

/**
 * Draws one underline per pin with the typed character centred above it. The background is removed
 * so only these lines show.
 */
public class PinEntryEditText extends AppCompatEditText {
    public Paint paint;
    public View.OnClickListener clickListener;

    // Manage colors with color state lists
    public int[][] stateSets = {{android.R.attr.state_selected}, {android.R.attr.state_focused}, {-android.R.attr.state_focused}};
    /**
     * Index 0 is the next cell to type while focused, 1 is focused and 2 is unfocused. Outside
     * edit mode, init replaces all three from the theme.
     */
    public int[] stateColors = {0xff00ff00, 0xff000000, 0xff888888};
    public ColorStateList colorStateList = new ColorStateList(stateSets, stateColors);

    public float spaceBetweenPins = 24;
    public float cellWidth;
    public float textBottomPadding = 8;
    /**
     * Both pinCount and maxLength are overwritten in init from android:maxLength, falling back to
     * 4 when the attribute is absent.
     */
    public float pinCount = 6;
    public int maxLength = 6;

    // StrokeWidth
    public float focusedPinLineStrokeWidthOrigin = 2.0f;
    public float pinLineStrokeWidth = 1.0f;

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Keeps the cursor at the end so each typed digit fills the next cell.
     */
    private void handleClick(View v) {
        this.setSelection(this.getText().length());
        if (null != clickListener) clickListener.onClick(v);
    }

    // Helpers for accessing ColorStateList
    public final int getStateColor(int... states) {
        return colorStateList.getColorForState(states, Color.GRAY);
    }

    /**
     * Initialize the control.
     */
    public final void init(Context context, AttributeSet attrs) {

        // Get a reference to our resources
        Resources r = context.getResources();

        // Calculate stroke width based on device pixel density
        float density = r.getDisplayMetrics().density;

        // These dp values are scaled by density here. Calling init again would scale them a second
        // time.
        this.pinLineStrokeWidth *= density;
        this.focusedPinLineStrokeWidthOrigin *= density;

        // Create the paint brush we will use in onDraw
        this.paint = new Paint(getPaint());
        this.paint.setStrokeWidth(this.pinLineStrokeWidth);


        // The layout editor preview keeps the hard-coded colours.
        if (!isInEditMode()) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.colorControlActivated, typedValue, true);
            @ColorInt int color = typedValue.data;
            stateColors[0] = color;
            theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            color = typedValue.data;
            stateColors[1] = color;
            theme.resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
            color = typedValue.data;
            stateColors[2] = color;
        }

        //  Prevent overlapping edit text field with background
        this.setBackgroundResource(0);

        this.spaceBetweenPins *= density;

        textBottomPadding *= density;

        // Reads the android:maxLength value from XML, for example 6 pins when maxLength="6".
        pinCount = maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4);

        // Prevent user pasting over individual pins
        super.setCustomSelectionActionModeCallback(
                new ActionMode.Callback() {

                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        return false;
                    }

                    public void onDestroyActionMode(ActionMode mode) {
                    }
                }
        );
        // When tapped, move cursor to end of text
        super.setOnClickListener((v) -> handleClick(v));
    }

    /**
     * isHeight marks the cell at index textLength, the next one to fill. It takes the selected
     * colour only while focused.
     */
    public final void updatePaint(boolean isHeight) {
        if (isFocused()) {
            this.paint.setStrokeWidth(this.focusedPinLineStrokeWidthOrigin);
            this.paint.setColor(getStateColor(android.R.attr.state_focused));
            if (isHeight) {
                this.paint.setColor(getStateColor(android.R.attr.state_selected));
            }
        } else {
            this.paint.setStrokeWidth(this.pinLineStrokeWidth);
            this.paint.setColor(getStateColor(-android.R.attr.state_focused));
        }
    }

    /**
     * Overrides Views onDraw method,
     *
     * @param canvas - Canvas used to draw the lines and digits.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Calculate the available space


        final float availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        // A negative spacing makes gaps as wide as cells. For example, 500 px and 6 pins give 500
        // / 11 ≈ 45.5 px. Otherwise, with 24 px spacing, the cell is (500 − 120) / 6 ≈ 63.3 px.
        if (this.spaceBetweenPins < 0)
            this.cellWidth = (availableWidth / (pinCount * 2 - 1));
        else
            this.cellWidth = (availableWidth - (this.spaceBetweenPins * (pinCount - 1))) / pinCount;


        // Set the starting x position for the first pin
        int startX = getPaddingLeft(), bottom = getHeight() - getPaddingBottom();

        // Get the text and the width of each of its characters
        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        for (int i = 0; i < pinCount; i++) {
            // Once the text fills every pin, no cell matches textLength, so none is highlighted.
            updatePaint(i == textLength);

            float startXFloat = (float) startX;
            canvas.drawLine(startXFloat, bottom, startXFloat + cellWidth, bottom, paint);

            if (getText().length() > i) {
                // The glyph is centred as cell start + half the cell − half the glyph width.
                float middle = (startXFloat + (cellWidth / 2) - textWidths[i] / 2);
                // The baseline sits textBottomPadding above the underline.
                canvas.drawText(text, i, i + 1, middle, bottom - textBottomPadding, getPaint());
            }

            if (this.spaceBetweenPins < 0) {
                float xStart = (float) startX;
                startX = (int) (xStart + (cellWidth * 2));
            } else {
                float xStart = (float) startX;
                startX = (int) (xStart + (cellWidth + spaceBetweenPins));
            }
        }

    }

    /**
     * Not supported for {@link PinEntryEditText}; always throws, in order to prevent
     * copy/pasting into PIN boxes.
     *
     * @param callback is not used.
     */
    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback callback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    /**
     * Sets the {@link View.OnClickListener} that will be notified when this {@link PinEntryEditText} is
     * clicked.
     *
     * @param l The {@link View.OnClickListener} that will be notified of click events.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is only stored. handleClick calls it after moving the cursor.
        this.clickListener = l;
    }
}
