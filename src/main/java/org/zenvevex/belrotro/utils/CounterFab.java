/*
 * Extends a floating action button with a round count badge near its top-right corner. Counts
 * above 9 are shown as "+9". setCount clamps the value, refreshes the badge text, and may start an
 * ObjectAnimator. That animator drives the custom property, which writes the shared scale field
 * and requests a redraw. onDraw uses scale for both the circle radius and the text size, so
 * showing and hiding the badge grow and shrink it with an overshoot.
 */
package org.zenvevex.belrotro.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import f.i.f.e.f_2;
import f.i.o.y;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import app.core.common.util.DisplayUtil;

public class CounterFab extends FloatingActionButton {
    /**
     * The overshoot lets the badge briefly pass full size before settling.
     */
    public static final Interpolator overshootInterpolator = new OvershootInterpolator();

    public final float textSize;
    public final float textHeight;

    /**
     * These offsets push the badge right of, and below, the top-right corner of the bounds.
     */
    public final int offsetX = DisplayUtil.dpToPx(6);
    public final int offsetY = DisplayUtil.dpToPx(2);

    public final Paint textPaint;
    public final Paint circlePaint;
    public final Paint strokePaint;

    public final Rect circleBounds;
    public final Rect parentBounds;

    public ObjectAnimator animator;
    public final int animDuration;

    /**
     * Never negative once set through setCount.
     */
    public int count;
    public String countText;
    /**
     * 1 is full size. Animations move it between 0 and 1, overshooting past the end value along
     * the way.
     */
    public float scale;

    public CounterFab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setUseCompatPadding(true);

        // This local density shadows the scale field. The text size is 10 dp in pixels and the
        // margin is 4 dp.
        float scale = getResources().getDisplayMetrics().density;
        this.textSize = scale * 10;
        float marginSize = scale * 4;

        this.animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.scale = 1f;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(f_2.h(context, R.font.vazir_bold));
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(getResources().getColor(R.color.warningMessageTextColorDay));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtil.dpToPxFloat(1f));
        strokePaint.setColor(Color.WHITE);

        Rect textBounds = new Rect();
        // The badge is measured once from "+9", the widest text it ever shows, so the circle fits
        // every count.
        textPaint.getTextBounds("+9", 0, 2, textBounds);
        textHeight = textBounds.height();
        float textWidth = textPaint.measureText("+9");

        // Half of the larger text dimension plus the margin. For example, a text width of 12 and
        // height of 8 with a margin of 4 gives 10, making a 20 by 20 circle.
        float diameter = Math.max(textWidth, textHeight) / 2 + marginSize;

        circleBounds = new Rect(0, 0, (int) (diameter * 2), (int) (diameter * 2));
        parentBounds = new Rect();

        // With count still 0, the initial text is "0".
        updateCountText();
    }

    public int getCount() {
        return count;
    }

    /**
     * The equality check compares the clamped value. Negative values are stored as 0.
     */
    public void setCount(int count) {
        // The comparison uses the clamped value, so setCount(-3) while count is 0 returns without
        // animating.
        if (Math.max(count, 0) == this.count) {
            return;
        }
        this.count = count > 0 ? count : 0;
        updateCountText();
        if (y.V(this)) {
            animateVisibility();
        }
    }

    public void setCircleColor(int colorId) {
        circlePaint.setColor(getResources().getColor(colorId));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge is still drawn during an animation, so the hide animation to a count of 0
        // stays visible while it shrinks.
        if (count > 0 || isAnimating()) {
            j(parentBounds);
            // The circle's right edge is placed offsetX past the right edge of parentBounds, and
            // its top is placed offsetY below the top.
            circleBounds.offsetTo(parentBounds.left + parentBounds.width() - circleBounds.width() + offsetX,
                    parentBounds.top + offsetY);
            float circleCenterX = circleBounds.centerX();
            float circleCenterY = circleBounds.centerY();
            float circleRadius = circleBounds.width() / 2f * scale;

            canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, circlePaint);
            // The stroke is drawn over the fill at the same radius, giving a white outline.
            canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, strokePaint);
            // The text paint is shared, so its size is reset from the base size on every draw to
            // follow the current scale.
            textPaint.setTextSize(textSize * scale);
            // The baseline is moved down by half the text height to center the text vertically in
            // the circle.
            canvas.drawText(countText, circleCenterX, circleCenterY + textHeight / 2, textPaint);
        }
    }

    public final void updateCountText() {
        // For example, 12 gives "+9" and 0 gives "0".
        countText = count > 9 ? "+9" : String.valueOf(count);
    }

    public final boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public final void animateVisibility() {
        // Showing animates scale from 0 to 1, and hiding animates it from 1 to 0.
        float start = count == 0 ? 1F : 0F;
        float goal = count == 0 ? 0F : 1F;

        if (isAnimating()) {
            // A running animator is cancelled so two animators never write scale at once. The new
            // one starts from the fixed start value, not the current scale.
            animator.cancel();
        }
        animator = ObjectAnimator.ofObject(this, animationProperty, null, start, goal);
        animator.setInterpolator(overshootInterpolator);
        animator.setDuration(animDuration);
        animator.start();
    }

    // Drives the badge scale while the counter is shown or hidden
    public final Property<CounterFab, Float> animationProperty =
            new Property<CounterFab, Float>(Float.class, "animation") {
                @Override
                public void set(CounterFab object, Float value) {
                    // This writes the outer view's scale field rather than using the object
                    // argument, then schedules a redraw for the next animation frame.
                    scale = value;
                    postInvalidateOnAnimation();
                }

                @Override
                public Float get(CounterFab object) {
                    return 0f;
                }
            };
}
