/*
 * Renders a count badge onto a copy of an icon bitmap and returns the result as a BitmapDrawable.
 * The Builder loads dimension defaults from resources and collects colours, offsets and the icon,
 * which is either decoded directly or rasterised from a drawable. It passes everything to the
 * constructor, and build will not produce an instance without a bitmap. createDrawable then copies
 * the icon with the optional colour filter and draws a filled oval at the gravity-placed bounds
 * from computeBadgeBounds. It adds an optional border and the count text, which is capped as N+
 * above the limit.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;

/**
 * Draws a round count badge on top of a bitmap.
 * <p>
 * Instances are created with the {@link Builder}.
 */
public class BadgeDrawable {

    /**
     * The icon the badge is drawn over; its size sets the size of every generated bitmap.
     */
    public Bitmap badgeBitmap;
    public boolean hasBorder;
    public int backgroundColor, maxCount, textColor, borderColor, gravity;
    public float borderWidth;
    public float horizontalOffset, verticalOffset;
    public float badgeSize, textSize;
    /**
     * When true, the text size is derived from the badge height and textSize is ignored.
     */
    public boolean proportionalTextSize;
    public Typeface typeface;
    public ColorFilter colorFilter;
    public Context context;
    public boolean visible;

    /**
     * Stores every setting as given; the only check happens in Builder.build, which requires the
     * bitmap.
     */
    public BadgeDrawable(Context context, int textColor, int backgroundColor, int borderColor, float borderWidth,
                          float badgeSize, int gravity, float horizontalOffset,
                          float verticalOffset, Bitmap badgeBitmap, boolean hasBorder,
                          int maxCount, boolean visible, Typeface typeface, ColorFilter colorFilter, float textSize,
                          boolean proportionalTextSize) {

        this.context = context;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.badgeSize = badgeSize;
        this.gravity = gravity;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
        this.badgeBitmap = badgeBitmap;
        this.hasBorder = hasBorder;
        this.maxCount = maxCount;
        this.visible = visible;
        this.typeface = typeface;
        this.colorFilter = colorFilter;
        this.textSize = textSize;
        this.proportionalTextSize = proportionalTextSize;

    }

    /**
     * Draws the badge for {@code count}; a count of 0 returns the plain bitmap.
     */
    public final Drawable createDrawable(int count, boolean showCount) {
        Resources resources = context.getResources();
        Drawable resultDrawable;

        // No new bitmap is built here; the colour filter is set on the drawable instead of being
        // painted into pixels.
        if (count == 0) {
            resultDrawable = new BitmapDrawable(context.getResources(), badgeBitmap);
            if (colorFilter != null) {
                resultDrawable.setColorFilter(colorFilter);
            }
            return resultDrawable;
        }

        int badgeBitmapWidth = badgeBitmap.getWidth();
        int badgeBitmapHeight = badgeBitmap.getHeight();
        // All drawing goes into a fresh ARGB bitmap of the icon's size, so the source bitmap's
        // pixels are not drawn on.
        Bitmap resultBitmap = Bitmap.createBitmap(badgeBitmapWidth, badgeBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        Rect bitmapRect = new Rect(0, 0, badgeBitmapWidth, badgeBitmapHeight);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // The filter tints only the icon and is cleared before the badge shapes are drawn, so
        // their colours are painted as given.
        if (colorFilter != null) {
            paint.setColorFilter(colorFilter);
        }
        canvas.drawBitmap(badgeBitmap, bitmapRect, bitmapRect, paint);
        paint.setColorFilter(null);

        paint.setColor(backgroundColor);

        // computeBadgeBounds returns a badgeSize square, so the oval is drawn as a circle.
        RectF badgeBounds = computeBadgeBounds(bitmapRect);
        canvas.drawOval(badgeBounds, paint);

        if (hasBorder) {
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setFilterBitmap(true);
            borderPaint.setDither(true);
            borderPaint.setTextAlign(Paint.Align.CENTER);
            borderPaint.setColor(this.borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            // The border stroke is centred on the oval's edge, with half its width inside and half
            // outside.
            borderPaint.setStrokeWidth(borderWidth);

            canvas.drawOval(badgeBounds, borderPaint);
        }

        if (showCount) {
            // The cap never exceeds 99, even when maxCount is larger. For example, maxCount 150
            // and count 120 give finalCount 99 and the text "99+".
            int finalCount = Math.min(maxCount, 99);
            String counterText;
            float currentTextSize = textSize;
            if (count > finalCount) {
                // Capped text such as "99+" is longer, so it uses 0.45 of the badge height instead
                // of 0.55; a 40 px badge gives 18 px instead of 22 px.
                if (proportionalTextSize) {
                    currentTextSize = badgeBounds.height() * 0.45f;
                }
                counterText = new StringBuilder().append(finalCount).append("+").toString();

            } else {
                if (proportionalTextSize) {
                    currentTextSize = badgeBounds.height() * 0.55f;
                }
                counterText = String.valueOf(count);
            }

            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(textColor);
            textPaint.setTextSize(currentTextSize);
            if (typeface != null) {
                textPaint.setTypeface(typeface);
            }

            float badgeCenterY = badgeBounds.centerY();
            float textWidth = textPaint.measureText(counterText);
            // Horizontal centring subtracts half the measured width, because this TextPaint keeps
            // its default left alignment. Vertically, the baseline is offset by the mean of ascent
            // and descent; ascent is negative, so the baseline lands below the centre.
            canvas.drawText(counterText,
                    badgeBounds.centerX() - textWidth / 2,
                    badgeCenterY - ((textPaint.ascent() + textPaint.descent()) * 0.5f),
                    textPaint);
        }
        return new BitmapDrawable(resources, resultBitmap);
    }

    /**
     * Places a badgeSize square inside srcRect by gravity, insets it by the border width when a
     * border is drawn, then shifts it by the offsets, truncating all values to whole pixels. For
     * example, a 100x100 bitmap with badge 30, border 2 and TOP|RIGHT gives (68, 2, 98, 32) before
     * the offsets.
     */
    public final RectF computeBadgeBounds(Rect srcRect) {
        Rect gravityRect = new Rect();
        int absOffset = (int) (hasBorder ? borderWidth : 0);
        Gravity.apply(gravity, (int) badgeSize, (int) badgeSize, srcRect, absOffset, absOffset, gravityRect);
        gravityRect.offset((int) horizontalOffset, (int) verticalOffset);
        return new RectF(gravityRect);
    }

    /**
     * Returns a new drawable of the bitmap with the badge background drawn on
     * it and no count text.
     */

    public Drawable createBackgroundDrawable() {
        // Count 1 only bypasses the zero shortcut; with showCount false its value draws nothing.
        return createDrawable(1, false);
    }

    /**
     * Count 0 takes the shortcut in createDrawable, giving the icon with only the colour filter
     * attached.
     */
    public Drawable createBitmapDrawable() {
        return createDrawable(0, false);
    }


    /**
     * Builder for creating {@link BadgeDrawable} objects.
     */
    public static class Builder {
        public Context context;
        public int textColor = Color.BLACK;
        public Typeface typeface;
        public ColorFilter colorFilter;
        public float textSize;
        public float badgeSize;
        /**
         * Proportional sizing is on by default, so the textSize loaded from resources has no
         * effect unless this field is cleared.
         */
        public boolean proportionalTextSize = true;
        public Bitmap badgeBitmap;
        public int backgroundColor = Color.RED;
        public int borderColor = Color.GREEN;
        public int gravity = Gravity.CENTER;
        public float borderWidth;
        public float horizontalOffset = 0, verticalOffset = 0;
        public boolean hasBorder = true;
        public int maxCount = 99;
        public boolean visible = false;

        /**
         * Creates the badge drawable builder.
         */
        public Builder(Context context) {
            // Text size, badge size and border width default to dimension resources, which is why
            // a Context is needed up front.
            this.context = context;
            this.textSize = context.getResources().getDimension(BadgeDimens.textSize);
            this.badgeSize = context.getResources().getDimension(BadgeDimens.badgeSize);
            this.borderWidth = context.getResources().getDimension(BadgeDimens.borderWidth);
        }

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setHorizontalOffset(float horizontalOffset) {
            this.horizontalOffset = horizontalOffset;
            return this;
        }

        public Builder setVerticalOffset(float verticalOffset) {
            this.verticalOffset = verticalOffset;
            return this;
        }

        public Builder setBadgeSize(int badgeSize) {
            this.badgeSize = badgeSize;
            return this;
        }

        public BadgeDrawable build() {
            if (badgeBitmap != null) {
                return new BadgeDrawable(context, textColor, backgroundColor, borderColor, borderWidth, badgeSize, gravity,
                        horizontalOffset, verticalOffset, badgeBitmap, hasBorder, maxCount, visible, typeface, colorFilter, textSize, proportionalTextSize);
            } else {
                // A missing bitmap is reported through Preconditions4.fail; if that call returns,
                // build returns null.
                Preconditions4.fail("Badge drawable/bitmap can not be null.");
            }

            return null;
        }

        public final Bitmap drawableToBitmap(Drawable drawable) {
            // Rasterises at the drawable's intrinsic size, so a drawable without one reports -1
            // and makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        /**
         * Load badge's icon.
         *
         * @param drawableResId the resource identifier of the drawable.
         */
        public Builder setBadgeResource(int drawableResId) {
            Resources resources = context.getResources();
            // decodeResource returns null for resources that are not bitmaps, such as vector or
            // XML drawables; those are then loaded as drawables and rasterised.
            this.badgeBitmap = BitmapFactory.decodeResource(resources, drawableResId);
            if (this.badgeBitmap == null) {
                Drawable tDrawable = ResourceUtils2.getDrawable(resources, drawableResId, null);
                // getCurrent selects the drawable currently shown by a state or level container
                // before conversion.
                if (tDrawable != null && tDrawable.getCurrent() != null) {
                    setBadgeDrawable(tDrawable.getCurrent());
                }
            }
            return this;
        }

        /**
         * Load badge's icon.
         *
         * @param drawable the drawable.
         */
        public Builder setBadgeDrawable(Drawable drawable) {
            // After DrawableWrappers.unwrap, a BitmapDrawable's bitmap is reused as is, and
            // anything else is drawn into a new bitmap.
            drawable = DrawableWrappers.unwrap(drawable);
            if (drawable instanceof BitmapDrawable) {
                this.badgeBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                this.badgeBitmap = drawableToBitmap(drawable);
            }
            return this;
        }

        public Builder setBadgeColorFilter(int color) {
            // SRC_IN keeps the icon's alpha and replaces its colour with the given one;
            // createDrawable applies it only to the icon pass.
            colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            return this;
        }
    }
}
