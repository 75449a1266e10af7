/*
 * Builds a horizontal row of star ImageViews whose look is read from styled attributes, and lets a
 * tap on a star set the rating and notify an optional listener. The constructor first adds any
 * non-clickable filled-star views, then starCount clickable stars, so the clickable stars are
 * always the last starCount children. setStar and the click handler both locate stars through that
 * child offset. When numbered stars are enabled, each full star is rasterised with its 1-based
 * number drawn on it, and the bitmap is cached in starBitmaps so setStar can restore it later.
 */
package org.belrotro.infobox.utils.ui;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import java.math.BigDecimal;

import unnamed.FontStyle;
import unnamed.FontLoader;
import unnamed.Styleables;

public class AwesomeRatingBar extends LinearLayout {
    public final Paint textPaint = new Paint();
    public final Rect textBounds = new Rect();
    /**
     * One slot per clickable star, holding the numbered bitmap or null when the plain full
     * drawable is used.
     */
    public Bitmap[] starBitmaps;

    public Drawable fullStarDrawable;
    public Drawable emptyStarDrawable;
    public int starCount;
    public boolean numberedStars;
    public int starMargin;
    public boolean clickable;
    public float starSize;
    public int rating;
    public OnRatingListener ratingListener;

    public AwesomeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.RATING_BAR);

        fullStarDrawable = AppCompatResources.getDrawable(context, attributes.getResourceId(Styleables.FULL_STAR_SRC, 0));
        emptyStarDrawable = AppCompatResources.getDrawable(context, attributes.getResourceId(Styleables.EMPTY_STAR_SRC, 0));
        starCount = attributes.getInteger(Styleables.STAR_COUNT, 5);
        numberedStars = attributes.getBoolean(Styleables.NUMBERED, false);
        int filledStars = attributes.getInteger(Styleables.FILLED_STAR_COUNT, 0);
        starMargin = (int) attributes.getDimension(Styleables.STAR_MARGIN, 0);

        clickable = attributes.getBoolean(Styleables.CLICKABLE, true);

        starSize = attributes.getDimension(Styleables.STAR_SIZE, 0);
        rating = attributes.getInteger(Styleables.INITIAL_RATING, 0);

        // This array must exist before the star loop below, because createStarView writes into it
        // by star index.
        starBitmaps = new Bitmap[starCount];


        textPaint.setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.MEDIUM_FD));
        textPaint.setColor(Color.parseColor("#BFBFBF"));
        // A 48 px tall star at density 2 gives 24, times 0.8 gives 19.2, and setTextSize takes
        // that value in pixels.
        textPaint.setTextSize(pxToDp(fullStarDrawable.getIntrinsicHeight()) * 0.8f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);


        // In wrap-content mode each star has weight 1, so this total spreads the clickable stars
        // evenly across the row.
        setWeightSum(starCount);

        for (int i = 0; i < filledStars; i++)
            this.addView(createStarView(context, false, i));

        for (int i = 0; i < starCount; i++) {
            ImageView iv = createStarView(context, true, i);
            iv.setOnClickListener(view -> {
                if (clickable) {
                    // The index skips any filled-star views added before the clickable stars.
                    int idx = indexOfChild(view) - (getChildCount() - starCount);
                    // The listener receives the 1-based star number as a float, even though the
                    // rating is kept as an int.
                    setStar(idx + 1);
                    rating = idx + 1;
                    if (ratingListener != null)
                        ratingListener.onRatingChanged(idx + 1);
                }
            });
            this.addView(iv);
        }

        // This runs after all children are added, since setStar reads them by child offset.
        setStar(rating);

        attributes.recycle();
    }

    public int getRating() {
        return rating;
    }

    public final Bitmap drawTextOnBitmap(Bitmap bitmap, String text) {
        Bitmap.Config config = bitmap.getConfig();
        // The text is drawn onto a fresh copy, so the bitmap passed in stays unchanged.
        Bitmap renderBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        Canvas canvas = new Canvas(renderBitmap);

        canvas.drawBitmap(bitmap, 0, 0, null);

        // For a new canvas the clip is the whole bitmap, so these bounds give the bitmap size, and
        // textBounds is then reused for the text.
        canvas.getClipBounds(textBounds);
        int height = textBounds.height();
        int width = textBounds.width();

        // The LEFT alignment stays set on the shared paint after this call.
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The text bounds are offset from the origin by left and bottom. For a 48x48 bitmap and
        // text 10 wide and 14 tall with left 1 and bottom 0, x = 24 - 5 - 1 = 18 and y = 24 + 7 -
        // 0 = 31.
        float x = width / 2f - textBounds.width() / 2f - textBounds.left;
        float y = height / 2f + textBounds.height() / 2f - textBounds.bottom;

        canvas.drawText(text, x, y, textPaint);

        return renderBitmap;
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (final OutOfMemoryError e) {
            // A null result makes createStarView fall back to the unnumbered full drawable.
            bitmap = null;
        }
        return bitmap;
    }


    public final ImageView createStarView(Context context, boolean clickable, int i) {
        ImageView iv = new ImageView(context);

        LinearLayout.LayoutParams params;
        // A positive starSize gives fixed square stars with no weight; otherwise each star wraps
        // its content and takes weight 1.
        if (starSize > 0) {
            int size = Math.round(starSize);
            params = new LinearLayout.LayoutParams(size, size);

        } else
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        params.leftMargin = params.rightMargin = starMargin;
        iv.setLayoutParams(params);

        // The clickable parameter decides only the initial image: full, optionally numbered, for
        // rating stars, and empty for filled-star views.
        if (clickable) {
            if (numberedStars) {
                Bitmap drawable = drawableToBitmap(fullStarDrawable);
                if (drawable != null) {
                    String letter = String.valueOf(i + 1);
                    Bitmap bitmap = drawTextOnBitmap(drawable, letter);
                    starBitmaps[i] = bitmap;
                    iv.setImageBitmap(bitmap);
                } else {
                    starBitmaps[i] = null;
                    iv.setImageDrawable(fullStarDrawable);
                }
            } else {
                starBitmaps[i] = null;
                iv.setImageDrawable(fullStarDrawable);
            }
        } else {
            iv.setImageDrawable(emptyStarDrawable);
        }


        return iv;
    }

    public final int pxToDp(int px) {
        // The integer cast truncates, so 45 px at density 2 becomes 22.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.ratingListener = listener;
    }

    /**
     * Unlike a tap, this does not call the rating listener.
     */
    public void setRating(int rate) {
        rating = rate;
        setStar(rate);
        requestLayout();
    }

    public void setStar(int count) {
        BigDecimal value = new BigDecimal(Float.toString(count));
        BigDecimal ceil = new BigDecimal(Integer.toString(count));

        float resultRounded = value.subtract(ceil).floatValue();

        // Clamped to 0..starCount, so with 5 stars a count of 7 becomes 5 and -2 becomes 0.
        count = Math.max(Math.min(count, starCount), 0);
        // Any filled-star views precede the stars, so star i is child offset + i.
        int offset = getChildCount() - starCount;
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) getChildAt(offset + i);
            iv.setImageDrawable(emptyStarDrawable);

        }

        if (resultRounded <= 0f) {


            for (int i = starCount - 1; i >= count; i--) {
                Bitmap bitmap = starBitmaps[i];
                // Numbered bitmaps are restored whenever present. Otherwise the plain full
                // drawable is shown.
                if (bitmap != null) {
                    ImageView iv = (ImageView) getChildAt(offset + i);
                    iv.setImageBitmap(bitmap);
                } else {
                    ImageView iv = (ImageView) getChildAt(offset + i);
                    iv.setImageDrawable(fullStarDrawable);
                }

            }
        }
    }

    public void setStarClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public interface OnRatingListener {
        void onRatingChanged(float rating);
    }

}
