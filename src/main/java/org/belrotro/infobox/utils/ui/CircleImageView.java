package org.belrotro.infobox.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.FontStyle;
import unnamed.FontLoader;
import unnamed.PersianTextUtils;
import unnamed.Styleables;

/**
 * A circular ImageView.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Constants.
     */
    public static final ImageView.ScaleType SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    /**
     * Used for the rasterised bitmaps in drawableToBitmap.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Bitmap related.
     */
    public Bitmap sourceBitmap;
    public BitmapShader bitmapShader;
    public int bitmapWidth, bitmapHeight;
    public float circleRadius;
    public final RectF imageRect = new RectF();
    public final RectF contentRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();

    /**
     * Border related.
     */
    public boolean borderOverlay;
    public final Paint borderPaint = new Paint();
    public float borderRadius;


    /**
     * Circle background related.
     */
    public final Paint circleBackgroundPaint = new Paint();

    /**
     * Badge related.
     */
    public final Paint badgeBackgroundPaint = new Paint();
    public final Paint badgeTextPaint = new Paint();
    /**
     * badgeTextColor starts as RED, and the constructor overwrites it with the attribute value,
     * which defaults to RED too.
     */
    public int badgeBackgroundColor, badgeTextColor = Color.RED;
    // alpha requested through setBadgeAlpha, reapplied after the badge paints are recoloured
    private Integer badgeAlpha;
    public boolean hasBadge;
    public String badgeTitle = "";
    public int badgeSize = 35;

    /**
     * Configuration related.
     */
    public ColorFilter colorFilter; // displayed with image.
    public boolean pendingSetup;
    public boolean initialized;
    public boolean disableCircularTransformation;

    public int borderColor = DEFAULT_BORDER_COLOR;
    public int borderWidth = DEFAULT_BORDER_WIDTH;

    public int circleBackgroundColor = Color.TRANSPARENT;

    /**
     * Defaults.
     */
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_BORDER_WIDTH = 0;

    public class CircleOutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            final Rect bounds = new Rect();
            getContentRect(CircleImageView.this).roundOut(bounds);
            outline.setRoundRect(bounds, bounds.width() / 2.0f);
        }
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CIRCLE_IMAGE_VIEW, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(Styleables.BORDER_WIDTH, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(Styleables.BORDER_COLOR, DEFAULT_BORDER_COLOR);
        borderOverlay = a.getBoolean(Styleables.BORDER_OVERLAY, true);
        circleBackgroundColor = a.getColor(Styleables.CIRCLE_BACKGROUND, Color.TRANSPARENT);

        // May be null when the attribute is absent.
        badgeTitle = a.getString(Styleables.BADGE_TITLE);
        hasBadge = a.getBoolean(Styleables.HAS_BADGE, false);
        badgeBackgroundColor = a.getColor(Styleables.BADGE_BACKGROUND, Color.BLACK);
        badgeTextColor = a.getColor(Styleables.BADGE_TEXT_COLOR, Color.RED);

        a.recycle();

        init();
    }

    /* Sets the scale type and outline, runs any pending setup and loads the badge typeface. */
    private void init() {
        // Calls super directly because the overridden setScaleType only logs a warning.
        super.setScaleType(SCALE_TYPE);
        initialized = true;

        setOutlineProvider(new CircleOutlineProvider());

        // Overridden setters can run from the superclass constructor before initialized is true.
        // setupShader defers that work through pendingSetup, and it is replayed here.
        if (pendingSetup) {
            setupShader();
            pendingSetup = false;
        }

        badgeTextPaint.setTypeface(FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD));

    }

    public final void applyColorFilter() {
        imagePaint.setColorFilter(colorFilter);
    }

    /**
     * Largest square centred in the padded area. For example, 200×100 with no padding gives side
     * 100, left 50, top 0.
     */
    public final RectF calculateContentRect() {
        final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        final int sideLength = Math.min(availableWidth, availableHeight);
        final float left = getPaddingLeft() + (availableWidth - sideLength) / 2F;
        final float top = getPaddingTop() + (availableHeight - sideLength) / 2F;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    /**
     * Accepts a Drawable and creates a bitmap for the shader to use
     *
     * @param drawable The Drawable to be changed to a Bitmap
     * @return A usable Bitmap
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a copy made here.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A colour is uniform, so a 2×2 bitmap is enough for the shader to stretch.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                // Other drawables are rasterised at 256×256 whatever their intrinsic size.
                bitmap = Bitmap.createBitmap(256, 256, BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // A null bitmap makes onDraw skip drawing.
            return null;
        }
    }

    public final boolean isInsideCircle(float x, float y) {
        // Compares squared distances, so no square root is needed. borderRadius stays 0 until
        // setupShader has run.
        double distance = Math.pow((x - getContentRect(this).centerX()), 2) + Math.pow((y - getContentRect(this).centerY()), 2);
        return distance <= Math.pow(borderRadius, 2);
    }

    /**
     * Gets the image border color.
     *
     * @return The image border color as a ColorInt.
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Gets the image border width.
     *
     * @return The image border width in pixels.
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Gets the image's background color.
     *
     * @return The image background color as a ColorInt.
     */
    public int getCircleBackgroundColor() {
        return circleBackgroundColor;
    }

    /**
     * Gets the image's color filter for applied effects, if any.
     *
     * @return Returns the currently applied image color filter.
     */
    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    /**
     * Gets the scale type of an image view.
     *
     * @return Returns <code>CENTER_CROP</code> always.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        return SCALE_TYPE;
    }


    /**
     * Destroys the image source and converts the Drawable into a Bitmap.
     */
    public final void updateSourceBitmap() {
        if (disableCircularTransformation) {
            sourceBitmap = null;
        } else {
            sourceBitmap = drawableToBitmap(getDrawable());
        }
        setupShader();
    }

    /**
     * Sets up the paints, the shader and the bounds used for drawing.
     */
    public final void setupShader() {
        // Runs before the constructor finishes only through overridden setters. The paints are not
        // ready yet, so setup is deferred to init.
        if (!initialized) {
            pendingSetup = true;
            return;
        }

        // Nothing can be laid out yet. onSizeChanged calls this again once the view has a size.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        if (sourceBitmap == null) {
            invalidate();
            return;
        }
        // For example, a height of 120 gives a badge radius and text size of 20.
        badgeSize = getHeight() / 6;
        // Set up the badge paint
        badgeBackgroundPaint.setAntiAlias(true);
        badgeBackgroundPaint.setColor(badgeBackgroundColor);

        badgeTextPaint.setColor(badgeTextColor);
        if (badgeAlpha != null) {
            badgeBackgroundPaint.setAlpha(badgeAlpha);
            badgeTextPaint.setAlpha(badgeAlpha);
        }
        badgeTextPaint.setTextSize(badgeSize);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setAntiAlias(true);

        bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(bitmapShader);


        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        circleBackgroundPaint.setStyle(Paint.Style.FILL);
        circleBackgroundPaint.setAntiAlias(true);
        circleBackgroundPaint.setColor(circleBackgroundColor);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        contentRect.set(calculateContentRect());
        // Subtracting half the stroke keeps the stroke, which is centred on the radius, inside the
        // square. For example, side 100 and border 4 give 48, so the stroke spans 46..50.
        borderRadius = Math.min((contentRect.height() - borderWidth) / 2.0f, (contentRect.width() - borderWidth) / 2.0f);

        imageRect.set(contentRect);
        if (!borderOverlay && borderWidth > 0) {
            // Insets by one pixel less than the border, so the image runs 1 px under the stroke.
            // For example, border 4 gives an inset of 3.
            imageRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }

        circleRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        applyColorFilter();

        updateShaderMatrix();
        invalidate();
    }


    /**
     * Scales and centers the bitmap shader inside the image bounds.
     */

    public final void updateShaderMatrix() {

        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying, which avoids division. A relatively wider
        // bitmap is scaled to the height and centred horizontally; otherwise it is scaled to the
        // width.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            // Example: a 200×100 bitmap in a 100×100 rect gives scale 1 and dx = -50, so the sides
            // are cropped equally.
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are cut to whole pixels after adding 0.5, then moved to the image rect origin.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }

        if (sourceBitmap == null) {
            return;
        }

        // The drawing order is background, then image, then border, then badge, so each layer
        // covers the one before it.
        if (circleBackgroundColor != Color.TRANSPARENT) {
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), circleRadius, circleBackgroundPaint);
        }
        canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), circleRadius, imagePaint);
        if (borderWidth > 0) {
            canvas.drawCircle(getContentRect(this).centerX(), getContentRect(this).centerY(), borderRadius, borderPaint);
        }

        // A title of "0" hides the badge even when hasBadge is true.
        if (hasBadge && PersianTextUtils.isMeaningful(badgeTitle) && !badgeTitle.equals("0")) {
            // Distance from the text baseline to the vertical centre of the glyph box, used to
            // centre the text on the badge circle.
            float fontTopDistanceToCenterY = ((badgeTextPaint.getFontMetrics().bottom
                    - badgeTextPaint.getFontMetrics().top) / 2) - badgeTextPaint.descent();

            // circleX and circleY hold the badge centre, so the text baseline is circleY plus the
            // centring offset.
            float circleX = CircleImageView.getContentRect(this).left + badgeSize;
            float circleY = CircleImageView.getContentRect(this).bottom - badgeSize;

            // Drawn at bottom-left of the content square: radius badgeSize, centre badgeSize in
            // from the left and bottom.
            canvas.drawCircle(circleX, circleY, badgeSize, badgeBackgroundPaint);
            canvas.drawText(badgeTitle, circleX, circleY + fontTopDistanceToCenterY, badgeTextPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupShader();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the circle return false without reaching super, so they never trigger a
        // click.
        return (sourceBitmap == null || isInsideCircle(event.getX(), event.getY())) && super.onTouchEvent(event);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // The value is never passed to super, so it stays at the ImageView default.
        if (adjustViewBounds) {
            Log.w("CircleImageView", "adjustViewBounds not supported.");
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // Do nothing.
    }

    @Override
    public void setBackgroundColor(int color) {
        // Do nothing.
    }

    public void setBadgeAlpha(int alpha) {
        badgeAlpha = alpha;
        badgeBackgroundPaint.setAlpha(alpha);
        badgeTextPaint.setAlpha(alpha);
        invalidate();
    }

    public void setBadgeBackgroundColor(int badgeBackgroundColor) {
        if (badgeBackgroundColor == this.badgeBackgroundColor) return;
        this.badgeBackgroundColor = badgeBackgroundColor;
        badgeBackgroundPaint.setColor(badgeBackgroundColor);
        invalidate();
    }

    public void setBadgeTextColor(int badgeTextColor) {
        if (badgeTextColor == this.badgeTextColor) return;
        this.badgeTextColor = badgeTextColor;
        badgeTextPaint.setColor(badgeTextColor);
        invalidate();
    }


    public void setBadgeTitle(String badgeTitle) {
        // badgeTitle must be non-null here. hasBadge is recomputed from the new title.
        if (badgeTitle.equals(this.badgeTitle)) return;
        this.hasBadge = PersianTextUtils.isMeaningful(badgeTitle);
        this.badgeTitle = badgeTitle;
        invalidate();
    }

    /**
     * Sets the border color of the image.
     *
     * @param borderColor The color that should be used for the border of the image.
     *                    This is a 32 bit ColorInt
     */
    public void setBorderColor(final int borderColor) {
        if (borderColor == this.borderColor) return;
        this.borderColor = borderColor;
        // Only the paint changes, so no geometry recalculation is needed.
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderOverlay(final boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) return;
        this.borderOverlay = borderOverlay;
        setupShader();
    }

    /**
     * Sets the border width of the image.
     *
     * @param borderWidth The new width in pixels that should be used for the border of the image.
     */
    public void setBorderWidth(final int borderWidth) {
        if (borderWidth == this.borderWidth) return;
        this.borderWidth = borderWidth;
        // The border width feeds borderRadius and the image inset, so the geometry is rebuilt.
        setupShader();
    }

    /**
     * Set a color to be used as a background behind the transparent areas of the picture.
     * Useful for PNGs with transparency.
     *
     * @param circleBackgroundColor The color that the CircleImageView should use for the background.
     */
    public void setCircleBackgroundColor(final int circleBackgroundColor) {
        if (circleBackgroundColor == this.circleBackgroundColor) return;
        this.circleBackgroundColor = circleBackgroundColor;

        circleBackgroundPaint.setColor(circleBackgroundColor);
        invalidate();
    }

    public void setCircleBackgroundColorResource(final int circleBackgroundRes) {
        setCircleBackgroundColor(getContext().getResources().getColor(circleBackgroundRes));
    }

    /**
     * Sets the color filter to filter the image with a special effect, or grays out the image.
     *
     * @param colorFilter The color filter to be applied to the image's bitmap.
     */
    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        // The check uses reference equality, so an equal but different filter object is still
        // applied.
        if (colorFilter == this.colorFilter) return;
        this.colorFilter = colorFilter;
        applyColorFilter();
        invalidate();
    }

    /**
     * Allows to circular transform images right inside their related layouts, this is the default.
     *
     * @param enabled True to draw the original bitmap, false otherwise.
     */
    public void setDisableCircularTransformation(final boolean enabled) {
        if (disableCircularTransformation == enabled) return;
        disableCircularTransformation = enabled;
        updateSourceBitmap();
    }

    public void setHasBadge(boolean hasBadge) {
        if (this.hasBadge == hasBadge) return;
        this.hasBadge = hasBadge;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // super runs first so that getDrawable returns the new image when the bitmap is rebuilt.
        super.setImageBitmap(bitmap);
        updateSourceBitmap();
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        updateSourceBitmap();
    }

    @Override
    public void setImageResource(final int resId) {
        super.setImageResource(resId);
        updateSourceBitmap();
    }

    @Override
    public void setImageURI(final Uri uri) {
        super.setImageURI(uri);
        updateSourceBitmap();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding moves the content rect, so the geometry is recomputed.
        setupShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        setupShader();
    }

    /**
     * Circle images only have a single scaling method.
     *
     * @param scaleType Only CENTER_CROP supported.
     */
    @Override
    public void setScaleType(final ImageView.ScaleType scaleType) {
        if (scaleType == SCALE_TYPE) return;
        Log.w("CircleImageView", String.format("ScaleType %s not supported.", scaleType));
    }

    public static RectF getContentRect(CircleImageView view) {
        return view.contentRect;
    }
}
