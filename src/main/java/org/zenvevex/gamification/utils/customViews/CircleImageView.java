/*
 * Draws its drawable as a centre-cropped circle, with an optional solid backing circle, a ring
 * border and a round text badge at the lower left. Every image setter rasterises the current
 * drawable into a bitmap and calls updateShader, which rebuilds the paints, the content square,
 * both radii and the shader matrix; size, padding and border setters rerun that step, while colour
 * setters only update a paint and redraw. updateShader is deferred until init has run and does
 * nothing while the view measures 0 by 0. Touches outside the drawn circle are not consumed,
 * backgrounds are ignored and only CENTER_CROP scaling is accepted.
 */
package org.zenvevex.gamification.utils.customViews;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.FontStyle;
import unnamed.FontLoader;
import org.zenvevex.belrotro.logger.Logger;
import unnamed.PersianTextUtils;
import unnamed.Styleables;

public class CircleImageView extends AppCompatImageView {

    /**
     * The only scale type honoured: setScaleType ignores every other value and getScaleType always
     * reports this one.
     */
    public static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * The constructor overwrites these badge defaults from styled attributes, where the badge
     * background falls back to black rather than transparent.
     */
    public boolean hasBadge = false;
    public String badgeTitle = "";
    /**
     * Badge circle radius and text size in pixels; updateShader replaces this value with a sixth
     * of the view height.
     */
    public int badgeSize = 35;
    public int badgeBackgroundColor = android.graphics.Color.TRANSPARENT;
    public int badgeTextColor = android.graphics.Color.RED;
    // alpha requested through setBadgeAlpha, reapplied after the badge paints are recoloured
    private Integer badgeAlpha;
    /**
     * Area the bitmap shader fills: viewBounds itself, or viewBounds inset by borderWidth - 1 when
     * the border is not overlaid.
     */
    public final RectF imageBounds = new RectF();
    /**
     * Largest square centred inside the padding; the border ring and badge are positioned from it.
     */
    public final RectF viewBounds = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint circleBackgroundPaint = new Paint();
    public final Paint badgeBackgroundPaint = new Paint();
    public final Paint badgeTextPaint = new Paint();
    public int borderColor = Color.BLACK;
    public int borderWidth = 0;
    public int circleBackgroundColor = Color.TRANSPARENT;
    public Bitmap bitmap;
    public BitmapShader shader;
    public int imageWidth, imageHeight;
    /**
     * Radius of the border stroke's centre line, half the square side less half the border width.
     */
    public float circleRadius;
    /**
     * Radius of the filled image circle, half the side of imageBounds.
     */
    public float imageRadius;

    public ColorFilter colorFilter;

    /**
     * When true the view draws as a plain ImageView and keeps no bitmap.
     */
    public boolean disableCircularTransform;
    public boolean initialized;
    public boolean borderOverlay;
    /**
     * Records that updateShader ran before init; init then repeats the call once and clears the
     * flag.
     */
    public boolean pendingSetup;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle serves as the default style attribute, and no default style resource is given.
        TypedArray circleAttrs = context.obtainStyledAttributes(attrs, Styleables.CircleImageView, defStyle, 0);

        borderWidth = circleAttrs.getDimensionPixelSize(Styleables.CircleImageView_borderWidth, 0);
        borderColor = circleAttrs.getColor(Styleables.CircleImageView_borderColor, Color.BLACK);
        borderOverlay = circleAttrs.getBoolean(Styleables.CircleImageView_borderOverlay, true);
        circleBackgroundColor = circleAttrs.getColor(Styleables.CircleImageView_circleBackgroundColor, Color.TRANSPARENT);
        // getString yields null when the attribute is absent, so badgeTitle may be null after
        // construction.
        badgeTitle = circleAttrs.getString(Styleables.CircleImageView_badgeTitle);
        hasBadge = circleAttrs.getBoolean(Styleables.CircleImageView_hasBadge, false);
        badgeBackgroundColor = circleAttrs.getColor(Styleables.CircleImageView_badgeBackgroundColor, Color.BLACK);
        badgeTextColor = circleAttrs.getColor(Styleables.CircleImageView_badgeTextColor, Color.RED);

        circleAttrs.recycle();

        // init runs after the attributes are read, so any deferred updateShader uses the styled
        // border and badge values.
        init();
    }

    /**
     * Lets CircleOutlineProvider read viewBounds so the outline matches the drawn ring.
     */
    public static RectF getViewBounds(CircleImageView v) {
        return v.viewBounds;
    }

    private void updateColorFilter() {
        imagePaint.setColorFilter(colorFilter);
    }

    /**
     * Centres the largest square that fits inside the padding. Example: a 200 by 120 view with 10
     * padding on every side leaves 180 by 100, so the side is 100, left is 10 + 40 = 50 and top is
     * 10, giving a square from (50,10) to (150,110).
     */
    private RectF computeContentBounds() {
        final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int sideLength = Math.min(availableWidth, availableHeight);
        final float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        final float top = getPaddingTop() + (availableHeight - sideLength) / 2f;
        return new RectF(left, top, left + sideLength, top + sideLength);
    }


    /**
     * Bitmap drawables give up their own bitmap; other drawables are rasterised, a ColorDrawable
     * onto a 2 by 2 bitmap because one colour needs no detail, anything else onto 256 by 256. An
     * exception returns null, after which onDraw draws nothing.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            final Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(256, 256, BITMAP_CONFIG);
            }

            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares the squared distance from the circle centre with the squared border radius, so a
     * point exactly on the ring counts as inside.
     */
    private boolean isInsideCircle(float x, float y) {
        return Math.pow(x - viewBounds.centerX(), 2) + Math.pow(y - viewBounds.centerY(), 2) <= Math.pow(circleRadius, 2);
    }

    /**
     * With the circular transform disabled no bitmap is kept, so updateShader only redraws and
     * ImageView draws the image.
     */
    private void updateBitmap() {
        if (disableCircularTransform) {
            bitmap = null;
        } else {
            bitmap = drawableToBitmap(getDrawable());
        }
        updateShader();
    }

    /**
     * Recomputes all drawing state from the bitmap, the current size and padding, and the border
     * settings; onDraw relies on this having run since the last such change.
     */
    private void updateShader() {
        if (!initialized) {
            pendingSetup = true;
            return;
        }

        // Before the first layout both sides are 0 and nothing can be placed; onSizeChanged calls
        // back once a size exists.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // With no bitmap there is nothing to shade; the redraw lets onDraw draw nothing in place
        // of the old image.
        if (bitmap == null) {
            invalidate();
            return;
        }

        // Example: a 120-pixel-tall view gives a badge radius and text size of 20.
        badgeSize = getHeight() / 6;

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

        // CLAMP repeats edge pixels outside the bitmap, though the centre-crop scale from
        // updateShaderMatrix already covers imageBounds.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        circleBackgroundPaint.setStyle(Paint.Style.FILL);
        circleBackgroundPaint.setAntiAlias(true);
        circleBackgroundPaint.setColor(circleBackgroundColor);

        imageHeight = bitmap.getHeight();
        imageWidth = bitmap.getWidth();

        viewBounds.set(computeContentBounds());
        // The stroke is centred on its radius, so subtracting the full width keeps the whole ring
        // inside the square. Example: side 100 with border 4 gives radius 48, and the stroke spans
        // 46 to 50 from the centre.
        circleRadius = Math.min((viewBounds.height() - borderWidth) / 2, (viewBounds.width() - borderWidth) / 2);
        imageBounds.set(viewBounds);
        // Without overlay the image shrinks by borderWidth - 1 on each side, leaving a one-pixel
        // overlap with the ring's inner edge. Example: side 100 with border 4 gives image bounds
        // of side 94 and imageRadius 47 against an inner edge at 46.
        if (!borderOverlay && borderWidth > 0) {
            imageBounds.inset(borderWidth - 1f, borderWidth - 1f);
        }
        imageRadius = Math.min(imageBounds.height() / 2, imageBounds.width() / 2);

        // The matrix needs imageBounds and the bitmap size set above, so it is computed last.
        updateColorFilter();
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Runs from the constructor after the attributes are read; marks the view ready and replays
     * any updateShader call that arrived earlier.
     */
    private void init() {
        super.setScaleType(SCALE_TYPE);
        initialized = true;

        // A circular outline makes shadows and outline clipping follow the drawn circle instead of
        // the view rectangle.
        setOutlineProvider(new CircleOutlineProvider());

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }

        badgeTextPaint.setTypeface(FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD));
    }

    /**
     * Centre-crop: scales by whichever ratio makes the bitmap cover imageBounds and splits the
     * overflow evenly between both sides. It runs only from updateShader, after the shader has
     * been created.
     */
    private void updateShaderMatrix() {

        // Target Rect
        float Tw = imageBounds.width();
        float Th = imageBounds.height();

        // Origin Image
        float Iw = imageWidth;
        float Ih = imageHeight;

        float xOffset, yOffset, scale;

        shaderMatrix.set(null);

        // Example: a 200 by 100 bitmap in a 94 by 94 target is relatively wider, so scale = 94 /
        // 100 = 0.94, the scaled width is 188 and xOffset = (94 - 188) * 0.5 = -47.
        if (Iw * Th > Tw * Ih) {
            scale = Th / Ih;
            xOffset = (Tw - Iw * scale) * 0.5f;
            yOffset = 0;
        } else {
            scale = Tw / Iw;
            xOffset = 0;
            yOffset = (Th - Ih * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 and casting to int truncates toward zero, so the -47 offset above becomes -46
        // before imageBounds.left is added.
        shaderMatrix.postTranslate((int) (xOffset + 0.5f) + imageBounds.left, (int) (yOffset + 0.5f) + imageBounds.top);

        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getCircleBackgroundColor() {
        return circleBackgroundColor;
    }

    /**
     * Returns the filter applied to imagePaint; setColorFilter keeps it here and does not pass it
     * to ImageView.
     */
    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (disableCircularTransform) {
            super.onDraw(canvas);
            return;
        }

        // Without a bitmap nothing is drawn, including the border and the badge.
        if (bitmap != null) {
            // The backing circle shows through transparent image pixels and is skipped when it
            // would be invisible anyway.
            if (circleBackgroundColor != Color.TRANSPARENT) {
                canvas.drawCircle(imageBounds.centerX(), imageBounds.centerY(), imageRadius, circleBackgroundPaint);
            }

            canvas.drawCircle(imageBounds.centerX(), imageBounds.centerY(), imageRadius, imagePaint);
            if (borderWidth > 0) {
                // The ring uses viewBounds and circleRadius and is drawn after the image, so with
                // overlay it covers the image's edge.
                canvas.drawCircle(viewBounds.centerX(), viewBounds.centerY(), circleRadius, borderPaint);
            }

            if (hasBadge) {
                // A title of "0" hides the badge, as does any title isMeaningful rejects, even
                // when hasBadge is true.
                if (PersianTextUtils.isMeaningful(badgeTitle) && !badgeTitle.equals("0")) {
                    float bl = badgeTextPaint.getFontMetrics().bottom - badgeTextPaint.getFontMetrics().top;
                    // Moving the baseline down by half the line height less the descent centres
                    // the text vertically on the badge centre; the CENTER alignment set in
                    // updateShader centres it horizontally.
                    float baseLineShift = (bl / 2f) - badgeTextPaint.descent();
                    // The center sits at the bottom-left of viewBounds.
                    canvas.drawCircle(viewBounds.left + badgeSize, viewBounds.bottom - badgeSize, badgeSize, badgeBackgroundPaint);
                    canvas.drawText(badgeTitle, viewBounds.left + badgeSize, viewBounds.bottom - badgeSize + baseLineShift, badgeTextPaint);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves the content square, so bounds, radii and the shader matrix are rebuilt.
        updateShader();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the circle return false without reaching ImageView, so they are not
        // consumed; with no bitmap every touch is handled normally.
        return (bitmap == null || isInsideCircle(event.getX(), event.getY())) && super.onTouchEvent(event);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Enabling is only logged and never passed to ImageView; disabling is ignored silently.
        if (!adjustViewBounds) return;
        Logger.tag("CircleImageView").log("adjustViewBounds not supported.");
    }

    public void setBadgeAlpha(int alpha) {
        badgeAlpha = alpha;
        badgeBackgroundPaint.setAlpha(alpha);
        badgeTextPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Colour setters only recolour a paint and redraw, since no geometry depends on colour.
     */
    public void setBadgeBackgroundColor(int badgeBackgroundColor) {
        if (badgeBackgroundColor == this.badgeBackgroundColor) {
            return;
        }
        this.badgeBackgroundColor = badgeBackgroundColor;
        badgeBackgroundPaint.setColor(badgeBackgroundColor);
        invalidate();
    }

    public void setBadgeTextColor(int badgeTextColor) {
        if (badgeTextColor == this.badgeTextColor) {
            return;
        }
        this.badgeTextColor = badgeTextColor;
        badgeTextPaint.setColor(badgeTextColor);
        invalidate();
    }

    /**
     * Requires a non-null title. An equal title is ignored; otherwise hasBadge follows
     * isMeaningful of the new title, so this can switch the badge on or off.
     */
    public void setBadgeTitle(String badgeTitle) {
        if (badgeTitle.equals(this.badgeTitle)) return;
        hasBadge = PersianTextUtils.isMeaningful(badgeTitle);
        this.badgeTitle = badgeTitle;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) return;
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * Overlay and border width change imageBounds and both radii, so these setters rerun
     * updateShader rather than only redrawing.
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) return;
        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) return;
        this.borderWidth = borderWidth;
        updateShader();
    }

    public void setCircleBackgroundColor(int circleBackgroundColor) {
        if (circleBackgroundColor == this.circleBackgroundColor) {
            return;
        }

        this.circleBackgroundColor = circleBackgroundColor;
        circleBackgroundPaint.setColor(this.circleBackgroundColor);
        invalidate();
    }

    public void setCircleBackgroundColorResource(int circleBackgroundRes) {
        // Resolves the colour through Resources without any theme.
        setCircleBackgroundColor(getContext().getResources().getColor(circleBackgroundRes));
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Compared by reference, so an equal but distinct filter object still replaces the old one
        // and redraws.
        if (colorFilter == this.colorFilter) return;
        this.colorFilter = colorFilter;
        updateColorFilter();
        invalidate();
    }

    /**
     * Toggling rebuilds the bitmap: enabling drops it so ImageView draws normally, disabling
     * rasterises the drawable again.
     */
    public void setDisableCircularTransformation(boolean disableCircularTransform) {
        if (this.disableCircularTransform == disableCircularTransform) {
            return;
        }
        this.disableCircularTransform = disableCircularTransform;
        updateBitmap();
    }

    public void setHasBadge(boolean hasBadge) {
        if (this.hasBadge == hasBadge) {
            return;
        }
        this.hasBadge = hasBadge;
        invalidate();
    }

    /**
     * Each image setter lets ImageView store the image first, then rasterises getDrawable() into
     * the bitmap used for the circle.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBitmap();
    }

    /**
     * Padding moves the content square, so the geometry is rebuilt.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    /**
     * Other scale types are logged and dropped, so ImageView keeps the CENTER_CROP set in init.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == SCALE_TYPE) return;
        Logger.tag("CircleImageView").log("ScaleType %s not supported.", scaleType);
    }

    // backgrounds are ignored
    @Override
    public void setBackground(Drawable background) {
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    /**
     * Uses viewBounds rounded outward with a corner radius of half its width, which makes the
     * outline the circle enclosing the drawn ring.
     */
    public class CircleOutlineProvider extends ViewOutlineProvider {
        public CircleOutlineProvider() {
        }

        @Override
        public void getOutline(View view, Outline outline) {
            Rect bounds = new Rect();
            CircleImageView.getViewBounds(CircleImageView.this).roundOut(bounds);
            outline.setRoundRect(bounds, bounds.width() / 2f);
        }
    }
}
