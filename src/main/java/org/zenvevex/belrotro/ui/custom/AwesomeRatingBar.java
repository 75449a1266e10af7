package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import unnamed.FontLoader;
import unnamed.FontStyle;

import java.math.BigDecimal;

import res.Styleable;

/**
 * A horizontal row of star ImageViews. A selected star shows emptyDrawable. An unselected star
 * shows fullDrawable, or a numbered copy of it when numbered is set.
 */
public class AwesomeRatingBar extends LinearLayout {
    public OnRatingListener listener;

    // Resources & drawables
    public Drawable emptyDrawable;
    public Drawable fullDrawable;
    public int starCount;
    public Bitmap[] starBitmaps;
    public boolean numbered;

    // View/image properties
    public int starMargin;
    public float starSize;
    public boolean clickable;

    // Text properties
    public final Paint paint = new Paint();
    public final Rect textBounds = new Rect();

    // Current rating
    public int rating;

    /**
     * Public constructor
     *
     * @param context - Context
     * @param attrs   - Attribute set
     */
    public AwesomeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        // The numeric indices must match the order of Styleable.AwesomeRatingBar: 0 clickable, 1
        // numbered, 2 rating, 3 starCount (default 5), 4 fullDrawable, 5 emptyDrawable, 6 margin,
        // 7 size, 8 startRating.
        final TypedArray array = context.obtainStyledAttributes(attrs, Styleable.AwesomeRatingBar);

        // Resources & drawables
        fullDrawable = AppCompatResources.getDrawable(context, array.getResourceId(4, 0));
        emptyDrawable = AppCompatResources.getDrawable(context, array.getResourceId(5, 0));
        starCount = array.getInteger(3, 5);
        numbered = array.getBoolean(1, false);

        // View/image properties
        final int startRating = array.getInteger(8, 0);
        starMargin = (int) array.getDimension(6, 0);
        clickable = array.getBoolean(0, true);
        starSize = array.getDimension(7, 0);
        rating = array.getInteger(2, 0);

        // Text properties
        starBitmaps = new Bitmap[starCount];
        paint.setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.MEDIUM_FD));
        paint.setColor(Color.parseColor("#BFBFBF"));
        // The text is 80% of the drawable height, in dp. For example, 48 px at density 2 gives 24,
        // so the text size is 19.2.
        paint.setTextSize(pxToDp(fullDrawable.getIntrinsicHeight()) * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        // Stars without a fixed size get weight 1, so each takes 1/starCount of the width.
        setWeightSum(starCount);

        int i;

        // Add the full stars
        for (i = 0; i < startRating; i++) {
            addView(createStarView(context, false, i));
        }

        // Add the other, empty stars
        for (i = 0; i < starCount; i++) {
            // Create the view
            final ImageView imageView = createStarView(context, true, i);
            // The rating is the 1-based index of the tapped star. The listener gets the same
            // number as a float.
            imageView.setOnClickListener(v -> {
                if (clickable) {

                    // +1 required since indexOfChild() starts at 0
                    setStar(indexOfChild(v) - startRating + 1);
                    rating = indexOfChild(v) - startRating + 1;

                    if (listener != null)
                        listener.onRatingChanged(indexOfChild(v) - startRating + 1);
                }
            });

            // Add to layout
            addView(imageView);
        }

        setStar(rating);

        // All attributes must be read before the TypedArray is recycled.
        array.recycle();
    }

    /**
     * Draw a text to the center of given bitmap
     *
     * @param bitmap - Bitmap to use
     * @param text   - Text to display
     * @return New bitmap with the text
     */
    public final Bitmap drawTextOnBitmap(Bitmap bitmap, String text) {
        final Bitmap.Config config = bitmap.getConfig();
        final Bitmap bitmapNew = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        final Canvas canvas = new Canvas(bitmapNew);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // Get the dimensions & compute text size
        canvas.getClipBounds(textBounds);
        final int cHeight = textBounds.height();
        final int cWidth = textBounds.width();

        // Compute the text size
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // Compute text coordinates
        final float x = cWidth / 2f - textBounds.width() / 2f - textBounds.left;
        final float y = cHeight / 2f + textBounds.height() / 2f - textBounds.bottom;

        // Draw the text
        canvas.drawText(text, x, y, paint);
        return bitmapNew;
    }

    /**
     * Convert a drawable to bitmap
     *
     * @param drawable - Drawable to convert
     * @return Bitmap from drawable
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        try {
            final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bmp);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bmp;

        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Create a star in the view
     *
     * @param context - Context
     * @param empty   - Whether it's an empty star
     * @param index   - Index of the star
     * @return The image view containing the star
     */
    public final ImageView createStarView(Context context, boolean empty, int index) {
        final ImageView imageView = new ImageView(context);

        // Set layout params
        LinearLayout.LayoutParams layoutParams;
        // A positive starSize gives a fixed square with no weight. Otherwise the star wraps its
        // content and shares the width by weight.
        if (starSize > 0)
            layoutParams = new LinearLayout.LayoutParams(Math.round(starSize), Math.round(starSize));
        else
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        // The same margin goes on both sides, so adjacent stars are 2 × starMargin apart.
        layoutParams.leftMargin = layoutParams.rightMargin = starMargin;
        imageView.setLayoutParams(layoutParams);

        if (!empty) {
            // Set the drawable
            imageView.setImageDrawable(emptyDrawable);

        } else {
            // Check if we need to draw numbers
            if (numbered) {

                // Get the base bitmap
                final Bitmap bmp = drawableToBitmap(fullDrawable);
                if (bmp != null) {
                    // Draw the text and store bitmap
                    starBitmaps[index] = drawTextOnBitmap(bmp, "" + (index + 1));

                    // Set the image
                    imageView.setImageBitmap(starBitmaps[index]);

                } else {
                    // Set the star (no numbers)
                    starBitmaps[index] = null;
                    imageView.setImageDrawable(fullDrawable);
                }

            } else {
                // Set the star (no numbers)
                starBitmaps[index] = null;
                imageView.setImageDrawable(fullDrawable);
            }
        }

        return imageView;
    }

    /**
     * Converts pixels to dp
     *
     * @param px - Pixels to convert
     * @return Pixels in dp
     */
    public final int pxToDp(int px) {
        // This uses the system display metrics and truncates. For example, 96 px at density 3
        // gives 32.
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    /**
     * Get current rating
     *
     * @return current rating
     */
    public int getRating() {
        return rating;
    }

    /**
     * Set listener for click events
     *
     * @param listener - Listener
     */
    public void setOnRatingListener(OnRatingListener listener) {
        this.listener = listener;
    }

    /**
     * Set current rating
     *
     * @param value - Current rating
     */
    public void setRating(int value) {
        // Unlike a tap, this does not notify the listener.
        this.rating = value;
        setStar(value);
        requestLayout();
    }

    /**
     * Show the given number of stars as selected
     *
     * @param value - Star count
     */
    public void setStar(int value) {

        // For an int value this difference is always zero, so the reset loop below always runs.
        final float i = new BigDecimal(Float.toString(value)).subtract(new BigDecimal(Integer.toString(value))).floatValue();
        // Clamped to the range 0..starCount. With 5 stars, 7 gives 5 and −2 gives 0.
        int ii = Math.min(value, starCount);
        ii = Math.max(ii, 0);
        // The full stars added first precede the stars.
        final int offset = getChildCount() - starCount;

        for (int j = 0; j < ii; j++) {
            ((ImageView) getChildAt(offset + j)).setImageDrawable(emptyDrawable);
        }

        if (i <= 0) {
            // Stars from ii to the end go back to unselected, numbered when they have a bitmap.
            for (int j = starCount - 1; j >= ii; j--) {
                if (starBitmaps[j] != null) {
                    ((ImageView) getChildAt(offset + j)).setImageBitmap(starBitmaps[j]);
                } else {
                    ((ImageView) getChildAt(offset + j)).setImageDrawable(fullDrawable);
                }
            }
        }
    }

    /**
     * Define whether stars can be clicked
     *
     * @param value - Boolean
     */
    public void setStarClickable(boolean value) {
        clickable = value;
    }

    // Listeners
    public interface OnRatingListener {
        void onRatingChanged(float rating);
    }
}
