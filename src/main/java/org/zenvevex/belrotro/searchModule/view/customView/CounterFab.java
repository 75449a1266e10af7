/*
 * A floating action button that draws a round count badge near the top-right corner of its content
 * area. setCount clamps the new value, refreshes the label and, once the view is laid out, runs an
 * overshooting scale animation. The animator drives a custom property that stores scale and
 * requests a redraw, and onDraw scales the badge's radius and text size by that scale. Counts
 * above 9 are shown as "+9".
 */
package org.zenvevex.belrotro.searchModule.view.customView;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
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

import androidx.core.view.ViewCompat;

import app.shared.core.search.Colors;
import org.zenvevex.belrotro.utils.DimensionUtils;
import unnamed.FontLoader;
import unnamed.FontStyle;

public class CounterFab extends FloatingActionButton {
    /**
     * The overshoot makes the badge briefly pass full size before settling at it.
     */
    public static final Interpolator overshootInterpolator = new OvershootInterpolator();
    public final int badgeColorRes = Colors.counterFabBadge;
    /**
     * Ten density-independent pixels in pixels; onDraw multiplies it by scale.
     */
    public final float baseTextSize;
    public final int animationDuration;
    public final Paint textPaint;
    public final Paint circlePaint;
    public final Paint strokePaint;
    /**
     * A square sized once in the constructor; onDraw only moves it.
     */
    public final Rect badgeBounds;
    public final Rect fabBounds;
    public final float textHeight;
    public int count;
    public ObjectAnimator animator;
    public String countText;
    /**
     * Runs from 0 to 1 during animations and can go past 1 while overshooting.
     */
    public float scale;
    public final int horizontalOffset = DimensionUtils.dpToPx(6);
    public final int offsetY = DimensionUtils.dpToPx(2);
    /**
     * get always returns 0, but the animator never needs it because both the start and end values
     * are given explicitly. set stores the value and asks for a redraw on the next frame.
     */
    public final Property<CounterFab, Float> animationProperty = new Property<CounterFab, Float>(Float.class, "animation") {
        @Override
        public Float get(org.zenvevex.belrotro.searchModule.view.customView.CounterFab object) {
            return 0.0f;
        }

        @Override
        public void set(org.zenvevex.belrotro.searchModule.view.customView.CounterFab object, Float value) {
            CounterFab.this.scale = value;
            CounterFab.this.postInvalidateOnAnimation();
        }
    };

    public CounterFab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUseCompatPadding(true);
        float density = this.getResources().getDisplayMetrics().density;
        this.baseTextSize = density * 10.0F;
        // Padding between the text and the edge of the circle.
        float circleInset = 4.0F * density;
        this.animationDuration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.scale = 1.0F;
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(this.baseTextSize);
        this.textPaint.setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.BOLD_FD));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setColor(this.getResources().getColor(this.badgeColorRes));
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float) DimensionUtils.dpToPx(1));
        this.strokePaint.setColor(Color.WHITE);
        Rect textBounds = new Rect();
        this.textPaint.getTextBounds("+9", 0, "+9".length(), textBounds);
        this.textHeight = (float) textBounds.height();
        // Radius is the inset plus half of whichever is larger, the width or the height of "+9",
        // so the widest label fits. At density 2, a 22px-wide, 15px-high "+9" gives 8 + 11 = 19,
        // which makes a 38px square.
        float circleSize = circleInset + Math.max(this.textPaint.measureText("+9"), this.textHeight) / 2.0F;
        this.badgeBounds = new Rect(0, 0, (int) (2.0F * circleSize), (int) (2.0F * circleSize));
        this.fabBounds = new Rect();
        // count starts at 0, so the first label is "0".
        this.updateCountText();
    }

    // Grows the badge in when a count appears and shrinks it away when the count drops to zero.
    public final void startAnimation() {
        float newScale;
        // A running animation is cancelled so that the new one starts from fixed end points rather
        // than mid-way.
        if (this.isAnimating()) {
            this.animator.cancel();
        }

        float oldScale;
        // Dropping to zero shrinks the badge from 1 to 0; any other change grows it from 0 to 1,
        // so going from 3 to 5 replays the grow.
        if (this.count == 0) {
            newScale = 0.0F;
            oldScale = 1.0F;
        } else {
            newScale = 1.0F;
            oldScale = 0.0F;
        }

        this.animator = ObjectAnimator.ofObject(this, this.animationProperty, (TypeEvaluator) null, new Float[]{oldScale, newScale});
        this.animator.setInterpolator(overshootInterpolator);
        this.animator.setDuration((long) this.animationDuration);
        this.animator.start();
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge is still drawn while a shrink animation runs after count reaches zero.
        if (this.count > 0 || this.isAnimating()) {
            this.getMeasuredContentRect(this.fabBounds);
            // The badge's right edge sits horizontalOffset past the content's right edge, and its
            // top sits offsetY below the content's top.
            this.badgeBounds.offsetTo(this.fabBounds.left + this.fabBounds.width() - this.badgeBounds.width() + this.horizontalOffset, this.fabBounds.top + this.offsetY);
            float x = this.badgeBounds.centerX();
            float y = this.badgeBounds.centerY();
            float radius = (float) this.badgeBounds.width() / 2.0F * this.scale;
            canvas.drawCircle(x, y, radius, this.circlePaint);
            canvas.drawCircle(x, y, radius, this.strokePaint);
            this.textPaint.setTextSize(this.baseTextSize * this.scale);
            // The baseline is moved down by half the text height, which was measured at base size,
            // so the label sits roughly centred.
            canvas.drawText(this.countText, x, y + this.textHeight / 2.0F, this.textPaint);
        }

    }

    public void setCircleColor(int colorRes) {
        this.circlePaint.setColor(this.getResources().getColor(colorRes));
        this.invalidate();
    }

    /**
     * Negative values are stored as 0, and setting the same clamped value does nothing. Before
     * layout, the label changes without an animation and is drawn at whatever scale is current.
     */
    public void setCount(int count) {
        if (Math.max(count, 0) != this.count) {
            this.count = count <= 0 ? 0 : count;
            this.updateCountText();
            if (ViewCompat.isLaidOut(this)) {
                this.startAnimation();
            }

        }
    }

    public final boolean isAnimating() {
        return this.animator != null && this.animator.isRunning();
    }

    public final void updateCountText() {
        // Any count of 10 or more shares the label "+9".
        if (this.count > 9) {
            this.countText = "+9";
        } else {
            this.countText = String.valueOf(this.count);
        }

    }
}
