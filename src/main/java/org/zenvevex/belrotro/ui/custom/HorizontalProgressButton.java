/*
 * A card-style button that shows an icon, a label and a horizontal progress bar filled over time
 * by a ProgressTimer. Styled attributes read at construction set the icon, label, text appearance
 * and duration, and inflate the child layout. startTimer moves the bar from 0 to its max over
 * progressTimeMillis and then notifies the ProgressCallback. reset clears the bar and cancels the
 * timer; it runs before each new timer, before each show or hide animation and on detach, so a new
 * timer always replaces the previous one. show and hide run a 50 ms scale animation around the
 * center and switch visibility.
 */
package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.card.MaterialCardView;

import app.core.common.attrs.Styleables;
import app.core.common.util.timer.ProgressTimer;
import app.core.common.util.timer.ProgressTimerListener;

import org.zenvevex.belrotro.explore.R;

public class HorizontalProgressButton extends MaterialCardView {
    public ContentLoadingProgressBar progressBar;
    public TextView textView;
    public AppCompatImageView iconView;
    public ProgressCallback progressCallback;
    public ProgressTimer timer;
    public boolean timerEnabled = true;
    /**
     * Default duration, which attribute index 1 or setProgressTimeMillis can override; it is read
     * only when startTimer builds a timer, so a change takes effect on the next start.
     */
    public int progressTimeMillis = 10000;

    /**
     * Time of the last accepted restart in tryRestartTimer; starting at 0 lets the first call
     * through.
     */
    public long lastResetTimeMillis = 0;
    public long timerResetOffsetMillis = 500;

    public HorizontalProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public void reset() {
        progressBar.setProgress(0);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void hide(final AnimationCallback animationCallback) {
        animate(false, animationCallback);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.HorizontalProgressButton, 0
                , 0);

        // Indices follow the order of Styleables.HorizontalProgressButton: 0 icon, 1 duration, 2
        // text, 3 text appearance. An absent icon or text gives 0.
        int iconResourceResId = a.getResourceId(0, 0);
        int text = a.getResourceId(2, 0);
        int textAppearanceResId = a.getResourceId(3, R.style.NdsProductLabelDefaultLarge);
        progressTimeMillis = a.getInt(1, progressTimeMillis);

        // The array must not be read after recycle, so every value is copied out first.
        a.recycle();

        // Inflating with this as the root attaches the layout to the card, so view is the card
        // itself and the lookups search its new children.
        final View view = FrameLayout.inflate(getContext()
                , org.zenvevex.belrotro.traffic.tehran.navigator.R.layout.horizontal_progress_button, this);
        progressBar = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.progressBar);
        textView = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.textView);
        iconView = view.findViewById(org.belrotro.utils.R.id.icon);

        progressBar.setSecondaryProgress(0);
        iconView.setImageResource(iconResourceResId);
        textView.setText(text);

        // Zeroes every padding source of the card so the bar and content reach its edges.
        setClipToPadding(false);
        setPadding(0, 0, 0, 0);
        setUseCompatPadding(false);
        setPaddingRelative(0, 0, 0, 0);
        setContentPadding(0, 0, 0, 0);

        TextViewCompat.setTextAppearance(textView, textAppearanceResId);
    }

    // Restarts the timer at most once per timerResetOffsetMillis.
    public void tryRestartTimer() {
        // With the default offset of 500 and a restart at 700 ms, a call at 1000 ms is ignored
        // because 1000 is not greater than 1200.
        if (System.currentTimeMillis() > lastResetTimeMillis + timerResetOffsetMillis) {
            reset();
            startTimer();
            lastResetTimeMillis = System.currentTimeMillis();
        }
    }

    public void show(final AnimationCallback animationCallback) {
        animate(true, animationCallback);
    }

    public final void animate(final boolean visible, final AnimationCallback animationCallback) {
        // Any running timer stops and the bar empties; showing does not restart the timer.
        reset();
        float initValue = (visible ? 0f : 1f);
        float endValue = (visible ? 1f : 0f);
        final ScaleAnimation animation = new ScaleAnimation(initValue, endValue, initValue, endValue
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the end scale, so a hidden card stays shrunk; onAnimationEnd then marks it GONE.
        animation.setFillAfter(true);
        animation.setDuration(50);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Becoming visible at the start lets the growth be drawn.
                if (visible) {
                    setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animationToEnd) {
                if (!visible) {
                    setVisibility(View.GONE);
                }
                if (animationCallback != null) {
                    animationCallback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Drops a scale animation still in progress so rapid show and hide calls do not overlap.
        clearAnimation();
        startAnimation(animation);
    }

    public void startTimer() {
        if (!timerEnabled) {
            return;
        }
        reset();
        // The timer counts from 0 to the bar's max over progressTimeMillis; each tick is written
        // to the bar and the finish is forwarded to the callback only if one is set.
        timer = new ProgressTimer(0, progressBar.getMax(), progressTimeMillis, new ProgressTimerListener() {
            @Override
            public void onFinish() {
                if (progressCallback != null) {
                    progressCallback.onTimerFinished();
                }
            }

            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
            }
        });
        timer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the timer so it stops updating a view that has left the window.
        reset();
        super.onDetachedFromWindow();
    }

    public void setColorFilterIcon(int color) {
        iconView.setColorFilter(color);
    }

    public void setProgressBarTint(int colorId) {
        // The argument is passed to setTint as a color value.
        DrawableCompat.setTint(progressBar.getProgressDrawable(), colorId);
    }

    public void setProgressCallBack(ProgressCallback progressCallBack) {
        this.progressCallback = progressCallBack;
    }

    public void setProgressTimeMillis(int progressTimeMillis) {
        this.progressTimeMillis = progressTimeMillis;
    }

    public void setText(int text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTimerProgressEnable(boolean timerProgressEnable) {
        this.timerEnabled = timerProgressEnable;
        // Enabling starts a fresh timer at once; disabling empties the bar and makes later
        // startTimer calls return early.
        if (timerProgressEnable) {
            startTimer();
        } else {
            reset();
        }
    }

    public void setTimerResetOffsetMillis(long timerResetOffsetMillis) {
        this.timerResetOffsetMillis = timerResetOffsetMillis;
    }

    public interface ProgressCallback {
        void onTimerFinished();
    }

    public interface AnimationCallback {
        void onEnd();
    }
}
