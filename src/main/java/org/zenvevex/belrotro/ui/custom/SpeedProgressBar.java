/*
 * Draws a circular speed gauge: a disc filled with a center-cropped bitmap, surrounded by a 300°
 * arc that starts at 120°. The arc is drawn either as one continuous sweep or as ten short
 * segments, and is split into a progress part and a remaining part. Speeds 0 to 10 map to 0° to
 * 300°. The constructor reads XML attributes, then init marks the view ready. setupPaints rebuilds
 * the content square, shader and all paints from the fields, and runs again from onSizeChanged,
 * from padding changes and from the setters. onMeasure sets the radius used for the disc and the
 * text size, and a disabled gauge draws at reduced alpha.
 */
package org.zenvevex.belrotro.ui.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateInterpolator;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

public class SpeedProgressBar extends View {

    // ---- Default Paint Values ----
    public static final int DEFAULT_START_ANGLE = 120;
    /**
     * Divisor in onDraw's angle formula; together with the factor 10 there, each speed unit is
     * worth 30°.
     */
    public static final int DEFAULT_MAX_PROGRESS = 100;
    /**
     * Sweep of the whole gauge. Measured clockwise from three o'clock, 120° to 420° (60°) leaves a
     * 60° gap centered on the bottom.
     */
    public static final int DEFAULT_TOTAL_ANGLE = 300;
    public static final int DEFAULT_STROKE_WiDTH = 8;
    public static final int DEFAULT_SPEED = 0;
    public static final String DEFAULT_TEXT_TITLE = "Level";
    public static final int DEFAULT_TEXT_LEVEL_COLOR = Color.WHITE;
    public static final int DEFAULT_TEXT_TITLE_COLOR = Color.BLACK;
    public static final int DEFAULT_BACKGROUND_COLOR = Color.GREEN;
    public static final int DEFAULT_PROGRESS_COLOR = Color.BLUE;
    public static final int DEFAULT_UNPROGRESS_COLOR = Color.GRAY;
    public static final boolean DEFAULT_IS_ENABLE = true;
    public static final boolean DEFAULT_IS_STEP_PROGRESS = false;
    /**
     * Alpha, out of 255, given to every paint while the gauge is disabled.
     */
    public static final int OPACITY = 80;
    /**
     * Disc radius in pixels, also used as the text size; onMeasure replaces it.
     */
    public float radius = 50f;

    public float strokeWidth = DEFAULT_STROKE_WiDTH;
    public int speed = DEFAULT_SPEED;
    public String textTitle = DEFAULT_TEXT_TITLE;
    public int textLevelColor = DEFAULT_TEXT_LEVEL_COLOR;
    public int textTitleColor = DEFAULT_TEXT_TITLE_COLOR;
    public int backgroundProgressColor = DEFAULT_BACKGROUND_COLOR;
    public int progressColor = DEFAULT_PROGRESS_COLOR;
    public int unprogressColor = DEFAULT_UNPROGRESS_COLOR;
    public boolean enable = DEFAULT_IS_ENABLE;
    public boolean stepProgress = DEFAULT_IS_STEP_PROGRESS;

    /**
     * Area the bitmap shader is fitted to; setupPaints copies arcRect into it.
     */
    public final RectF bounds = new RectF();
    /**
     * Square from getContentRect: the disc is centered in it, the arcs are drawn on it, and the
     * outline follows it.
     */
    public final RectF arcRect = new RectF();
    public RectF strokeRect = new RectF();

    public final Matrix shaderMatrix = new Matrix();
    public Paint levelPaint;
    public Paint titlePaint;
    public Paint progressPaint;
    public Paint unprogressPaint;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    public Bitmap bitmap;
    private Typeface typeface;

    /**
     * These two flags have no initializers, so a value set by a setupPaints call made while the
     * superclass constructor runs is kept through field initialization. init then replays that
     * deferred call.
     */
    public boolean ready;
    public boolean pendingLayout;

    static {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public SpeedProgressBar(Context context) {
        super(context);

        init();
    }

    public SpeedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.SpeedProgressBar, defStyleAttr, 0);
        speed = a.getInteger(R.styleable.SpeedProgressBar_speed, DEFAULT_SPEED);
        // getString yields null when the attribute is absent, which replaces the "Level" default.
        textTitle = a.getString(R.styleable.SpeedProgressBar_textTitle);
        enable = a.getBoolean(R.styleable.SpeedProgressBar_enable, DEFAULT_IS_ENABLE);
        // Unlike DEFAULT_IS_STEP_PROGRESS, a missing attribute here selects stepped mode.
        stepProgress = a.getBoolean(R.styleable.SpeedProgressBar_stepProgress, true);
        textLevelColor = a.getColor(R.styleable.SpeedProgressBar_textLevelColor, DEFAULT_TEXT_LEVEL_COLOR);
        textTitleColor = a.getColor(R.styleable.SpeedProgressBar_textTitleColor, DEFAULT_TEXT_TITLE_COLOR);
        backgroundProgressColor = a.getColor(R.styleable.SpeedProgressBar_backgroundProgressColor, Color.BLACK);


        // The starting progress color is the background blended 20% toward black; setupPaints
        // replaces it with the bitmap's average color whenever a bitmap is present.
        progressColor = ColorUtils.blendARGB(backgroundProgressColor, Color.BLACK, 0.2f);
        unprogressColor = a.getColor(R.styleable.SpeedProgressBar_unprogressColor, DEFAULT_UNPROGRESS_COLOR);

        // Read as a whole number and used in pixels as the stroke width of both arc paints.
        strokeWidth = a.getInteger(R.styleable.SpeedProgressBar_strokeWidth, DEFAULT_STROKE_WiDTH);

        bitmap = ((BitmapDrawable) a.getDrawable(R.styleable.SpeedProgressBar_backgroundImage)).getBitmap();
        // A gauge disabled from XML starts at speed 0.
        if (!enable) speed = 0;

        // The TypedArray must be recycled once every attribute has been read.
        a.recycle();

        // Init paints
        init();
    }

    /**
     * Scales and centers the bitmap shader so the bitmap covers the bounds.
     */
    public final void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        // Reset so that scale and translation from earlier bounds do not pile up.
        shaderMatrix.set(null);

        // This cross-multiplied aspect check scales a bitmap wider than the bounds to the bounds'
        // height and crops its sides; otherwise it scales to the width and crops top and bottom.
        // For a 200x100 bitmap in 100x100 bounds, 20000 > 10000, so scale = 1 and dx = (100 - 200)
        // / 2 = -50.
        if (bitmapWidth * bounds.height() > bounds.width() * bitmapHeight) {
            scale = bounds.height() / (float) bitmapHeight;
            dx = (bounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = bounds.width() / (float) bitmapWidth;
            dy = (bounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels by adding 0.5 before truncating, then shifted to the
        // bounds' origin.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + bounds.left, (int) (dy + 0.5f) + bounds.top);
        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * <p>Initialize the internal parameters.</p>
     */
    public final void init() {
        // Marks construction as done so setupPaints may proceed; a call deferred through
        // pendingLayout is run below.
        ready = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the outline, and so clipping and shadow, the circle around arcRect.
            setOutlineProvider(new RoundOutlineProvider());
        }

        if (pendingLayout) {
            setupPaints();
            pendingLayout = false;
        }
    }

    /**
     * Initialize internal data.
     */
    public final void setupPaints() {
        // Check readiness
        if (!ready) {
            pendingLayout = true;
            return;
        }

        // Skip until the view has a size
        if (getWidth() == 0 && getHeight() == 0) {
            // The return happens only when width and height are both zero; onSizeChanged calls
            // this again once the view gets a size.
            return;
        }

        // BitmapShader
        arcRect.set(getContentRect());

        // Without a bitmap no shader is set, and progressColor keeps the value from the
        // constructor or from setProgressColor.
        if (bitmap != null) {
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();
            // Recomputed from the bitmap on every rebuild, overriding any progressColor set
            // earlier.
            progressColor = averageColor(bitmap);

            // CLAMP stretches the edge pixels wherever the shader is sampled outside the bitmap.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);

            // The shader is fitted to the same square as the arcs, so the image is centered under
            // the disc.
            bounds.set(arcRect);

            updateShaderMatrix();
        }

        // Level text paint
        levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        levelPaint.setColor(textLevelColor);
        // Both text paints take the radius current at this rebuild, i.e. whatever onMeasure last
        // computed.
        levelPaint.setTextSize(radius);
        levelPaint.setTextAlign(Paint.Align.CENTER);
        levelPaint.setAntiAlias(true);

        // Title text paint
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(textTitleColor);
        titlePaint.setTextSize(radius);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setAntiAlias(true);

        // Progress paint
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // ROUND caps give each stepped segment rounded ends; the continuous arcs get flat ends.
        progressPaint.setStrokeCap(stepProgress ? Paint.Cap.ROUND : Paint.Cap.BUTT);

        // Unprogress paint
        unprogressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unprogressPaint.setColor(unprogressColor);
        unprogressPaint.setStyle(Paint.Style.STROKE);
        unprogressPaint.setStrokeWidth(strokeWidth);
        unprogressPaint.setStrokeCap(stepProgress ? Paint.Cap.ROUND : Paint.Cap.BUTT);

        // Applies the stored typeface, or the bundled bold font on the first run. setTypeface
        // stores that font, so later rebuilds reuse it instead of loading it again.
        setTypeface(typeface != null ? typeface : ResourcesCompat.getFont(getContext(), R.font.vazir_bold));

        // bitmapPaint is one reused instance, unlike the paints created above, so its alpha is
        // reset here. Otherwise the dimming from an earlier disabled state would remain.
        bitmapPaint.setAlpha(255);
        if (!enable) {
            levelPaint.setAlpha(OPACITY);
            titlePaint.setAlpha(OPACITY);
            progressPaint.setAlpha(OPACITY);
            bitmapPaint.setAlpha(OPACITY);
            unprogressPaint.setAlpha(OPACITY);
        }

        invalidate();
    }

    /**
     * <p>Returns the color used for background progress.</p>
     *
     * @return The color of the back progress.
     */
    public int getBackgroundProgressColor() {
        return backgroundProgressColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    /**
     * <p>Returns the speed of the progress.</p>
     *
     * @return The speed.
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * <p>Returns the color applied to text progress.</p>
     *
     * @return The color of the level text.
     */
    public int getTextLevelColor() {
        return textLevelColor;
    }

    /**
     * <p>Returns the title of text progress.</p>
     *
     * @return The title text.
     */
    public String getTextTitle() {
        return textTitle;
    }

    /**
     * <p>Returns the color applied to text title.</p>
     *
     * @return The color of the title text.
     */
    public int getTextTitleColor() {
        return textTitleColor;
    }

    /**
     * <p>Returns the color used for unprogress.</p>
     *
     * @return The color of the back unprogress.
     */
    public int getUnprogressColor() {
        return unprogressColor;
    }

    /**
     * <p>Returns the condition of the progress.</p>
     * @return The condition of the progress.
     */
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // bitmapPaint carries the cropped bitmap shader whenever a bitmap exists.
        canvas.drawCircle(arcRect.centerX(), arcRect.centerY(), radius, bitmapPaint);


        // Integer math gives speed times 30 degrees: speed 5 gives 5 * 10 * 300 / 100 = 150°, and
        // speed 10 fills the full 300°.
        int angle = speed * 10 * DEFAULT_TOTAL_ANGLE / DEFAULT_MAX_PROGRESS;

        if (stepProgress) {
            int step = 10;
            // Segments start at 10, 40, ..., 280: ten 10°-wide dashes separated by 20° gaps. A
            // segment is lit when its start is within angle, so speed n lights n of them. For
            // example, speed 3 (angle 90) lights those at 10, 40 and 70.
            for (int degree = step; degree <= DEFAULT_TOTAL_ANGLE; degree += step * 3) {
                if (degree <= angle) {
                    // Progress
                    canvas.drawArc(arcRect, DEFAULT_START_ANGLE + degree, step, false, progressPaint);
                } else {
                    // Back progress
                    canvas.drawArc(arcRect, DEFAULT_START_ANGLE + degree, step, false, unprogressPaint);
                }
            }
        } else {
            // Progress
            canvas.drawArc(arcRect, DEFAULT_START_ANGLE, angle, false, progressPaint);

            // The remainder is drawn only while progress falls short of the full sweep; from speed
            // 10 up, only the progress arc is drawn.
            if (angle < DEFAULT_TOTAL_ANGLE) {
                // Back progress
                canvas.drawArc(arcRect, DEFAULT_START_ANGLE + angle,
                        DEFAULT_TOTAL_ANGLE - angle, false, unprogressPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 40 px is the size under an UNSPECIFIED spec and the cap under AT_MOST, so wrap_content
        // yields at most 40x40.
        int widthDimen = 40;
        int heightDimen = 40;

        if (widthMode == MeasureSpec.EXACTLY) {
            widthDimen = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthDimen = Math.min(widthDimen, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            heightDimen = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightDimen = Math.min(heightDimen, heightSize);
        }

        int min = Math.min(widthDimen, heightDimen);

        // Leaves min/7 of margin around the disc; e.g. min 140 gives 70 - 20 = 50.
        radius = min / 2f - min / 7f;

        setMeasuredDimension(widthDimen, heightDimen);

        strokeRect.set(0f - strokeWidth / 2, 0f + strokeWidth / 2, min - strokeWidth / 2, min - strokeWidth / 2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The view now has its real size, so the content square and paints can be built.
        setupPaints();
    }

    /**
     * Background colors and drawables are ignored; the view paints only its own disc and arcs.
     */
    @Override
    public void setBackgroundColor(int color) {

    }

    @Override
    public void setBackground(Drawable background) {
        return;
    }

    /**
     * <p>Set the color used for background progress.</p>
     *
     * @param backgroundProgressColor The color.
     */
    public void setBackgroundProgressColor(int backgroundProgressColor) {
        // Equal values return early to skip a paint rebuild; the other setters follow the same
        // pattern.
        if (this.backgroundProgressColor == backgroundProgressColor) {
            return;
        }
        this.backgroundProgressColor = backgroundProgressColor;

        setupPaints();
    }

    /**
     * <p>Enables or disables the progress.</p>
     *
     * @param enable Whether the progress is enabled.
     */
    public void setEnable(boolean enable) {
        if (this.enable == enable) {
            return;
        }

        // Tests the old state before it changes: speed is zeroed only when a gauge that was
        // disabled is being enabled.
        if (!this.enable) setSpeed(0);

        this.enable = enable;

        setupPaints();
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding moves the content square, so arc and shader geometry are rebuilt.
        super.setPadding(left, top, right, bottom);

        setupPaints();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);

        setupPaints();
    }

    /**
     * <p>Set the color used for progress color.</p>
     *
     * @param progressColor The color.
     */
    public void setProgressColor(int progressColor) {
        if (this.progressColor == progressColor) {
            return;
        }

        this.progressColor = progressColor;

        setupPaints();
    }

    /**
     * <p>Animate the speed of the progress to the given value.</p>
     *
     * @param speed The target speed.
     */
    public void setProgressWithAnimation(int speed) {
        // ObjectAnimator reads the start value through getSpeed and calls setSpeed on each frame,
        // so both must keep these public names. The value moves over 500 ms, slowly at first.
        ObjectAnimator animation = ObjectAnimator.ofInt(this, "speed", speed);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.start();
    }

    /**
     * <p>Set the speed of the progress to draw.</p>
     *
     * @param speed The speed.
     */
    public void setSpeed(int speed) {
        if (this.speed == speed) {
            return;
        }

        this.speed = speed;

        setupPaints();
        // setupPaints returns without invalidating before init or while the view has no size, so
        // this call still triggers a redraw.
        invalidate();
    }

    /**
     * <p>Set the color applied to text progress.</p>
     *
     * @param textLevelColor The color.
     */
    public void setTextLevelColor(int textLevelColor) {
        if (this.textLevelColor == textLevelColor) {
            return;
        }

        this.textLevelColor = textLevelColor;

        setupPaints();
    }

    /**
     * <p>Set the title of the text progress.</p>
     *
     * @param textTitle The string of the title.
     */
    public void setTextTitle(String textTitle) {
        // A null current title never matches, so every call then rebuilds.
        if (this.textTitle != null && this.textTitle.equals(textTitle)) {
            return;
        }
        this.textTitle = textTitle;

        setupPaints();
    }

    /**
     * <p>Set the color applied to text title.</p>
     *
     * @param textTitleColor The color.
     */
    public void setTextTitleColor(int textTitleColor) {
        if (this.textTitleColor == textTitleColor) {
            return;
        }
        this.textTitleColor = textTitleColor;

        setupPaints();
    }

    /**
     * <p>Set the typeface of the title and level text.</p>
     *
     * @param typeface The typeface.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // Text paints exist only after the first setupPaints run, which applies the stored
        // typeface when it creates them.
        if (titlePaint == null) {
            return;
        }
        titlePaint.setTypeface(typeface);
        levelPaint.setTypeface(typeface);
    }

    /**
     * <p>Set the color used for unprogress.</p>
     *
     * @param unprogressColor The color.
     */
    public void setUnprogressColor(int unprogressColor) {
        if (this.unprogressColor == unprogressColor) {
            return;
        }

        this.unprogressColor = unprogressColor;

        setupPaints();
    }

    public final int averageColor(Bitmap bitmap) {
        if (bitmap == null)
            return Color.TRANSPARENT;

        // Bitmaps without alpha get an opaque average instead of averaged alpha bytes.
        final boolean hasAlpha = bitmap.hasAlpha();
        int a = 0;
        int r = 0;
        int g = 0;
        int b = 0;
        int count = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[count];
        // Fills one packed ARGB int per pixel, row after row, with a stride equal to the width.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int y = 0; y < bitmap.getHeight(); ++y) {
            for (int x = 0; x < bitmap.getWidth(); ++x) {
                int color = pixels[y * bitmap.getWidth() + x];
                r += (color >> 16) & 0xFF;
                g += (color >> 8) & 0xFF;
                b += color & 0xFF;
                if (hasAlpha) {
                    // The unsigned shift keeps the alpha byte's top bit from being sign-extended.
                    a += color >>> 24;
                }
            }
        }
        // Integer division truncates: the pixels 0xFF00FF00 and 0xFF0000FF average to alpha 255,
        // red 0, green 127, blue 127.
        a = hasAlpha ? a / count : 255;
        r = r / count;
        g = g / count;
        b = b / count;
        return Color.argb(a, r, g, b);
    }

    /**
     * <p>Return content rect of the component.</p>
     *
     * @return The content rect of the component.
     */
    public final RectF getContentRect() {
        // Padding is removed on every side, and 10 more pixels of height are held back.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom() - 10;

        int sideLength = Math.min(availableWidth, availableHeight);

        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        // Adding 5 px splits the 10 held-back pixels evenly above and below. For 200x150 with no
        // padding: the available area is 200x140, the side is 140, and the rect is (30, 5, 170,
        // 145).
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f + 5f;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    /**
     * Reads the outer view's arcRect each time an outline is requested, so the outline follows the
     * latest rebuild.
     */
    public class RoundOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            Rect bounds = new Rect();
            // roundOut grows the rectangle to whole pixels, so the outline never cuts into the arc
            // square.
            arcRect.roundOut(bounds);
            // A corner radius of half the width turns the square into a circle.
            outline.setRoundRect(bounds, bounds.width() / 2.0f);
        }
    }
}
