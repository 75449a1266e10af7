/*
 * Turns a floating action button into a loading indicator: while loading, the icon is hidden at
 * alpha 0 and a spinning CircularProgressDrawable is drawn centred over the button. setLoading
 * starts or stops the drawable and arms a 30-second timeout on a main-looper Handler that switches
 * loading off again. onDetachedFromWindow cancels that timeout and stops the animation. The
 * drawable's callback is this view and verifyDrawable accepts it, so each animation step redraws
 * the button. onDraw recomputes the drawable's bounds on every frame from its current radius and
 * stroke width.
 */
package org.zenvevex.core.common.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingFloatingActionButton extends FloatingActionButton {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_RING_COUNT = 8;

    public boolean loading;

    /**
     * This view owns the drawable; setCallback(this) together with verifyDrawable lets the
     * drawable's self-invalidations repaint this button.
     */
    public final CircularProgressDrawable progressDrawable;

    public final Handler handler = new Handler(Looper.getMainLooper());

    // Turns the loading state off if it is still on when the timeout fires.
    public final Runnable timeoutRunnable = () -> onLoadingTimeout(this);

    public LoadingFloatingActionButton(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs but replaces the 0 style with R.attr.floatingActionButtonStyle.
        this(context, attrs, 0, 4, null);
    }

    public LoadingFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(1);
        // setStyle sets its own radius and stroke width, so the explicit values set after it are
        // the ones that take effect.
        progressDrawable.setStrokeWidth(7.0f);
        progressDrawable.setCenterRadius(24.0f);
        progressDrawable.setCallback(this);
        this.progressDrawable = progressDrawable;
    }

    // Bit 2 of mask drops attrs, bit 4 uses the default FAB style attribute.
    public LoadingFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.floatingActionButtonStyle : defStyleAttr);
    }

    public static void onLoadingTimeout(LoadingFloatingActionButton loadingFloatingActionButton) {
        loadingFloatingActionButton.setLoading(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.progressDrawable.stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.loading) {
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;
            // The ring extends half a stroke beyond the centre radius. With the defaults, 24 + 7 /
            // 2 = 27.5. On a 112 px wide view, centerX is 56, so the left and right bounds are
            // (int) 28.5 = 28 and (int) 83.5 = 83.
            float outerRadius = this.progressDrawable.getCenterRadius() + (this.progressDrawable.getStrokeWidth() / 2.0f);
            this.progressDrawable.setBounds((int) (centerX - outerRadius), (int) (centerY - outerRadius), (int) (centerX + outerRadius), (int) (centerY + outerRadius));
            this.progressDrawable.draw(canvas);
        }
    }

    public final void setLoading(boolean loading) {
        // Returning early on an unchanged value means repeated calls neither restart the animation
        // nor push the timeout back.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            this.progressDrawable.start();
            setImageAlpha(0);
            // Removing before posting keeps at most one timeout pending at a time.
            this.handler.removeCallbacks(this.timeoutRunnable);
            // The timeout is 30 000 ms. timeoutRunnable then calls setLoading(false), which
            // restores the icon's alpha to 255.
            this.handler.postDelayed(this.timeoutRunnable, 30000L);
        } else {
            this.handler.removeCallbacks(this.timeoutRunnable);
            this.progressDrawable.stop();
            setImageAlpha(255);
        }
        invalidate();
    }

    public final void setProgressColors(int... colors) {
        // A copy of the varargs array is handed to the drawable.
        this.progressDrawable.setColorSchemeColors(Arrays.copyOf(colors, colors.length));
        invalidate();
    }

    public final void setProgressRadius(float radius) {
        this.progressDrawable.setCenterRadius(radius);
        invalidate();
    }

    public final void setProgressStrokeWidth(float strokeWidth) {
        this.progressDrawable.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // The drawable must be accepted here, or the framework ignores its invalidation requests
        // and the spinner stops repainting.
        return Intrinsics.areEqual(who, this.progressDrawable) || super.verifyDrawable(who);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
