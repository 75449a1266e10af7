/*
 * Draws the view's drawable clipped to a circle, with an optional filled background, a border ring
 * and a small text badge. Each image change turns the drawable into a Bitmap through loadBitmap,
 * then setup builds the paints, the square content bounds, the radii and a shader matrix that
 * centre-crops the bitmap into the circle, and onDraw paints from that state. setup has no effect
 * until init sets ready, and it is rerun whenever size, padding, border or image changes. Touches
 * outside the circle are refused, the scale type stays CENTER_CROP, and the background setters are
 * ignored.
 */
package org.zenvevex.belrotro.ui.custom;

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
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import org.zenvevex.belrotro.utils.StringUtils;
import unnamed.FontStyle;
import unnamed.FontLoader;
import unnamed.R;
import org.zenvevex.belrotro.logger.Logger;

public class CircleImageView extends AppCompatImageView {
    public static final ImageView.ScaleType SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Area the image is drawn in: equal to viewBounds, or inset so that it sits inside the border
     * when the border does not overlay it.
     */
    public final RectF imageRect = new RectF();
    /**
     * Largest square that fits in the padded area, centred; the border circle, the badge and the
     * outline are all placed from it.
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

    /**
     * Set by init; until then setup only records a request in setupPending.
     */
    public boolean ready;

    // set when setup() is requested before init() has run
    public boolean setupPending;

    /**
     * When true no bitmap is kept, and onDraw falls back to ordinary ImageView drawing.
     */
    public boolean disableCircularTransformation;

    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;

    /**
     * Radius of the border ring, also used by the touch hit test.
     */
    public float outerRadius;
    public float imageRadius;
    public ColorFilter colorFilter;

    public int badgeBackgroundColor = Color.TRANSPARENT;
    public int badgeTextColor = Color.RED;
    public boolean hasBadge = false;
    public String badgeTitle = "";
    /**
     * Recomputed in setup as a sixth of the view height and used both as the badge circle radius
     * and as the text size; a view 120 px high gets 20.
     */
    public int badgeSize = 35;
    public boolean borderOverlay;

    // alpha requested through setBadgeAlpha, reapplied after the badge paints are recoloured
    private Integer badgeAlpha;

    public static RectF getViewBounds(CircleImageView imageView) {
        return imageView.viewBounds;
    }

    /**
     * Gives the view a circular outline by rounding viewBounds out to whole pixels and using half
     * its width as the corner radius; bounds of (10,10,110,110) give radius 50.
     */
    public class CircleOutlineProvider extends ViewOutlineProvider {
        public CircleOutlineProvider() {
        }

        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect();
            CircleImageView.getViewBounds(CircleImageView.this).roundOut(rect);
            outline.setRoundRect(rect, rect.width() / 2.0F);
        }
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        this.borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_contourThickness, 0);
        this.borderColor = a.getColor(R.styleable.CircleImageView_contourColor, Color.BLACK);
        // Defaults to true, so the border is drawn over the image and imageRect is not inset.
        this.borderOverlay = a.getBoolean(R.styleable.CircleImageView_contourOverlay, true);
        this.circleBackgroundColor = a.getColor(R.styleable.CircleImageView_circleBackgroundColor, Color.TRANSPARENT);
        this.badgeTitle = a.getString(R.styleable.CircleImageView_badgeTitle);
        this.hasBadge = a.getBoolean(R.styleable.CircleImageView_hasBadge, false);
        // The background attribute default replaces its field initializer for inflated views.
        this.badgeBackgroundColor = a.getColor(R.styleable.CircleImageView_badgeBackgroundColor, Color.BLACK);
        this.badgeTextColor = a.getColor(R.styleable.CircleImageView_badgeTextColor, Color.RED);
        a.recycle();

        // Runs after the attributes are read, so a setup it replays sees the inflated border and
        // badge values.
        this.init();
    }

    private void updateColorFilter() {
        imagePaint.setColorFilter(this.colorFilter);
    }

    /**
     * Takes the smaller of the padded width and height as the side and centres the square in the
     * other direction; a 200×100 view with no padding gives (50,0,150,100).
     */
    private RectF getContentRect() {
        int availableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int availableHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int sideLength = Math.min(availableWidth, availableHeight);
        float left = (float) this.getPaddingLeft() + ((float) (availableWidth - sideLength)) / 2.0F;
        float top = (float) this.getPaddingTop() + ((float) (availableHeight - sideLength)) / 2.0F;
        return new RectF(left, top, left + (float) sideLength, top + (float) sideLength);
    }

    /**
     * A BitmapDrawable's own bitmap is reused; other drawables are rendered into a new bitmap, 2×2
     * for a plain colour and 256×256 otherwise, which the shader matrix then scales. A drawing
     * failure is logged and yields null.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                Bitmap bitmap;
                if (drawable instanceof ColorDrawable) {
                    bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
                } else {
                    bitmap = Bitmap.createBitmap(256, 256, BITMAP_CONFIG);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (Exception exception) {
                Logger.d(exception);
                return null;
            }
        }
    }

    /**
     * Compares squared distance from the centre with the squared radius; with centre (50,50) and
     * radius 45, the point (90,90) gives 3200 > 2025 and lies outside.
     */
    private boolean isInsideCircle(float x, float y) {
        return Math.pow((double) (x - viewBounds.centerX()), 2.0D) + Math.pow((double) (y - viewBounds.centerY()), 2.0D) <= Math.pow((double) outerRadius, 2.0D);
    }

    private void loadBitmap() {
        if (disableCircularTransformation) {
            bitmap = null;
        } else {
            bitmap = getBitmapFromDrawable(this.getDrawable());
        }

        // setup always follows a bitmap change, including a change to null, so the paints and
        // matrix never refer to an old bitmap.
        setup();
    }

    /**
     * The steps below only run once the view is ready, has a size and holds a bitmap; the early
     * returns leave the previous paints as they were.
     */
    private void setup() {
        if (!ready) {
            setupPending = true;
            return;
        }
        // Both sides zero means layout has not happened yet; onSizeChanged calls setup again
        // later.
        if (this.getWidth() == 0 && this.getHeight() == 0) {
            return;
        }
        if (bitmap == null) {
            invalidate();
            return;
        }
        badgeSize = getHeight() / 6;
        badgeBackgroundPaint.setAntiAlias(true);
        badgeBackgroundPaint.setColor(badgeBackgroundColor);
        badgeTextPaint.setColor(badgeTextColor);
        // setColor also replaces alpha with the colour's own alpha, so a requested badge alpha has
        // to be set again after it.
        if (badgeAlpha != null) {
            badgeBackgroundPaint.setAlpha(badgeAlpha);
            badgeTextPaint.setAlpha(badgeAlpha);
        }
        badgeTextPaint.setTextSize(badgeSize);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setAntiAlias(true);

        // CLAMP repeats edge pixels past the bitmap, and the circle drawn with imagePaint decides
        // which part is visible.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(this.shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        circleBackgroundPaint.setStyle(Paint.Style.FILL);
        circleBackgroundPaint.setAntiAlias(true);
        circleBackgroundPaint.setColor(circleBackgroundColor);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewBounds.set(getContentRect());

        // The stroke is centred on the circle, so removing the border width from the side keeps
        // the whole ring inside viewBounds; a side of 100 with border 4 gives radius 48, with the
        // stroke running from 46 to 50.
        outerRadius = Math.min((viewBounds.height() - ((float) borderWidth)) / 2, (viewBounds.width() - (float) borderWidth) / 2);

        imageRect.set(viewBounds);
        if (!borderOverlay && borderWidth > 0) {
            // Insetting by one pixel less than the border lets the image reach one pixel under the
            // ring; for a side of 100 and border 4 the image becomes 94 wide with radius 47,
            // against a ring inner edge at 46.
            imageRect.inset((float) borderWidth - 1, (float) borderWidth - 1);
        }

        imageRadius = Math.min(imageRect.height() / 2.0F, imageRect.width() / 2.0F);

        updateColorFilter();
        // Must come after the shader, imageRect and bitmap size above are set, since the matrix is
        // built from all three.
        updateShaderMatrix();
        invalidate();
    }

    private void init() {
        // Calls the superclass directly because this class's setScaleType only logs.
        super.setScaleType(SCALE_TYPE);
        ready = true;
        setOutlineProvider(new CircleOutlineProvider());
        // Replays a setup that was requested before ready was set, then clears the request.
        if (setupPending) {
            setup();
            setupPending = false;
        }
        badgeTextPaint.setTypeface(FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD));
    }

    /**
     * Centre crop: the aspect ratios are compared by cross-multiplying, the side that would leave
     * a gap sets the scale, and the overflow is split evenly. A 256×128 bitmap in a 100×100 rect
     * gives scale 100/128 = 0.78125, width 200 and dx = -50, moved by imageRect.left.
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0.0F;
        float dy = 0.0F;

        this.shaderMatrix.set(null);
        if ((float) bitmapWidth * this.imageRect.height() > this.imageRect.width() * (float) bitmapHeight) {
            scale = this.imageRect.height() / (float) bitmapHeight;
            dx = (this.imageRect.width() - (float) bitmapWidth * scale) * 0.5F;
        } else {
            scale = this.imageRect.width() / (float) bitmapWidth;
            dy = (this.imageRect.height() - (float) bitmapHeight * scale) * 0.5F;
        }

        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate((float) ((int) (dx + 0.5F)) + imageRect.left, (float) ((int) (dy + 0.5F)) + imageRect.top);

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

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    /**
     * Always reports CENTER_CROP whatever was requested, matching what init applied.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    /**
     * Paints in this order: background fill, image, border ring, then the badge on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (disableCircularTransformation) {
            super.onDraw(canvas);
        } else if (bitmap != null) {
            if (circleBackgroundColor != Color.TRANSPARENT) {
                canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), imageRadius, circleBackgroundPaint);
            }
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), imageRadius, imagePaint);
            if (borderWidth > 0) {
                canvas.drawCircle(viewBounds.centerX(), viewBounds.centerY(), outerRadius, borderPaint);
            }
            // The badge is drawn only when hasBadge is set, the title has text and the title is
            // not "0".
            if (!(!hasBadge || !StringUtils.hasText(badgeTitle) || badgeTitle.equals("0"))) {
                // Half the font height minus the descent moves the baseline so that the text sits
                // centred on the badge circle.
                float yOffset = badgeTextPaint.getFontMetrics().bottom - badgeTextPaint.getFontMetrics().top;
                yOffset /= 2f;
                yOffset -= badgeTextPaint.descent();
                // Placed at the bottom-left of viewBounds.
                canvas.drawCircle(viewBounds.left + badgeSize, viewBounds.bottom - badgeSize, badgeSize, badgeBackgroundPaint);
                // The badge circle's centre is one radius in from the left and bottom of
                // viewBounds, so it touches both edges.
                canvas.drawText(badgeTitle, viewBounds.left + badgeSize, viewBounds.bottom - badgeSize + yOffset, badgeTextPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewBounds, the radii and badgeSize all depend on the size, so setup is rerun.
        setup();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a bitmap, a touch outside the circle returns false without reaching the superclass;
        // without one, every touch is passed on.
        return (bitmap == null || isInsideCircle(event.getX(), event.getY())) && super.onTouchEvent(event);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // The superclass is never called, so the request only leads to a log line.
        if (adjustViewBounds) {
            Logger.tag("CircleImageView").log("adjustViewBounds not supported.");
        }
    }

    public void setBadgeAlpha(int alpha) {
        // Kept so that setup can apply it again after it recolours the badge paints.
        badgeAlpha = alpha;
        badgeBackgroundPaint.setAlpha(alpha);
        badgeTextPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Colour setters update their paint directly and only redraw; the geometry is unchanged, so
     * setup is not needed.
     */
    public void setBadgeBackgroundColor(int backgroundColor) {
        if (backgroundColor != this.badgeBackgroundColor) {
            this.badgeBackgroundColor = backgroundColor;
            badgeBackgroundPaint.setColor(backgroundColor);
            invalidate();
        }
    }

    public void setBadgeTextColor(int color) {
        if (color != this.badgeTextColor) {
            this.badgeTextColor = color;
            badgeTextPaint.setColor(color);
            invalidate();
        }
    }

    /**
     * hasBadge follows whether the new title has text; the title must be non-null because equals
     * is called on it.
     */
    public void setBadgeTitle(String title) {
        if (!title.equals(this.badgeTitle)) {
            hasBadge = StringUtils.hasText(title);
            this.badgeTitle = title;
            invalidate();
        }
    }

    /**
     * Left empty, so these calls change no background.
     */
    @Override
    public void setBackground(Drawable background) {
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    public void setBorderColor(int borderColor) {
        if (borderColor != this.borderColor) {
            this.borderColor = borderColor;
            borderPaint.setColor(borderColor);
            invalidate();
        }
    }

    /**
     * Overlay and width change imageRect and outerRadius, so these setters rerun the full setup
     * instead of only redrawing.
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay != this.borderOverlay) {
            this.borderOverlay = borderOverlay;
            setup();
        }
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth != this.borderWidth) {
            this.borderWidth = borderWidth;
            setup();
        }
    }

    public void setCircleBackgroundColor(int circleBackgroundColor) {
        if (circleBackgroundColor != this.circleBackgroundColor) {
            this.circleBackgroundColor = circleBackgroundColor;
            circleBackgroundPaint.setColor(circleBackgroundColor);
            invalidate();
        }
    }

    public void setCircleBackgroundColorResource(int circleBackgroundRes) {
        setCircleBackgroundColor(getContext().getResources().getColor(circleBackgroundRes));
    }

    /**
     * Filters are compared by reference, so an equal but different filter object is still applied.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf != this.colorFilter) {
            this.colorFilter = cf;
            updateColorFilter();
            invalidate();
        }
    }

    public void setDisableCircularTransformation(boolean disableCircularTransformation) {
        if (this.disableCircularTransformation != disableCircularTransformation) {
            this.disableCircularTransformation = disableCircularTransformation;
            // Reloading clears the bitmap when disabling, and converts the current drawable again
            // when enabling.
            loadBitmap();
        }
    }

    public void setHasBadge(boolean hasBadge) {
        if (this.hasBadge == hasBadge) {
            return;
        }
        this.hasBadge = hasBadge;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The superclass must store the image first so that getDrawable returns it inside
        // loadBitmap.
        super.setImageBitmap(bitmap);
        loadBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        loadBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        loadBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        loadBitmap();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding changes the content square, so the geometry is computed again.
        super.setPadding(left, top, right, bottom);
        setup();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        setup();
    }

    @Override
    public void setScaleType(ImageView.ScaleType type) {
        // The scale type is never passed on; init's direct superclass call is the only place it is
        // set.
        if (SCALE_TYPE != type) {
            Logger.tag("CircleImageView").log("ScaleType %s not supported.", type);
        }
    }
}
