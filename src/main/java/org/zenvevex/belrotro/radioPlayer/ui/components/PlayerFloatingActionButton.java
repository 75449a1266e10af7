/*
 * Floating action button that shows radio player status as a small state machine held in state.
 * State 1 shows a static radio icon, states 2 and 3 show looping Lottie animations, and state 4
 * shrinks the button and schedules a return to 1. setState is the one place that changes the icon
 * and the extended or shrunk shape. Animations load asynchronously and are applied only if the
 * state has not changed in the meantime. The scheduled reset is kept in pendingReset so that any
 * state change, or detaching from the window, can cancel it.
 */
package org.zenvevex.belrotro.radioPlayer.ui.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class PlayerFloatingActionButton extends ExtendedFloatingActionButton {
    /**
     * Current state, 1 to 4 as handled by setState. It starts at 1 and decides both the icon and
     * whether tint changes reach the animation.
     */
    public int state = 1;
    public LottieDrawable lottieDrawable;
    /**
     * Callback posted by state 4. It is kept so it can be removed before it fires.
     */
    public Runnable pendingReset;

    public @interface FabState {
    }

    public PlayerFloatingActionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void setLottieComposition(LottieComposition composition) {
        lottieDrawable = new LottieDrawable();
        lottieDrawable.setComposition(composition);
        lottieDrawable.setCallback(this);
        lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
        lottieDrawable.setRepeatMode(LottieDrawable.RESTART);

        // Fit the animation into the icon size
        float scale = 1.0f * getIconSize() /
                Math.max(composition.getBounds().width(), composition.getBounds().height());
        // The longer side always matches the icon size. Example: an icon size of 24 and a
        // composition of 48×32 give a scale of 0.5, so the bounds become 24×16.
        lottieDrawable.setBounds(0, 0, Math.round(composition.getBounds().width() * scale),
                Math.round(composition.getBounds().height() * scale));
        updateLottieTint();
        lottieDrawable.playAnimation();
        setIcon(lottieDrawable);
    }

    private void reset() {
        setState(1);
    }

    private ColorFilter createTintFilter(LottieFrameInfo frameInfo) {
        // Ignores the frame and tints every layer with the button's current default icon tint
        // colour.
        return new SimpleColorFilter(getIconTint().getDefaultColor());
    }

    private void setLottieIcon(int res) {
        // Records the state at request time. The listener drops the composition if setState ran
        // again before loading finished, so a late animation cannot replace a newer icon.
        final int requestedState = state;
        LottieCompositionFactory.fromRawRes(getContext().getApplicationContext(), res).addListener(composition -> {
            if (state == requestedState) {
                setLottieComposition(composition);
            }
        });
    }

    @Override
    public void show() {
        if (!isShown()) {
            super.show();
        }
    }

    public final void cancelPendingReset() {
        if (pendingReset != null) {
            removeCallbacks(pendingReset);
            pendingReset = null;
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        // Applies the initial state's icon, which is state 1.
        setState(state);
        setText(getContext().getText(R.string.radio_belrotro));
    }

    public final void updateLottieTint() {
        if (lottieDrawable != null) {
            // The "**" key path matches all content in the animation.
            lottieDrawable.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, this::createTintFilter);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes the queued reset so it does not run on a detached view.
        cancelPendingReset();
        super.onDetachedFromWindow();
    }

    @Override
    public void setIconTint(@Nullable ColorStateList tint) {
        super.setIconTint(tint);
        // Only states 2 and 3 show a Lottie icon, so only then must the new tint be pushed into
        // the drawable.
        if (state == 2 || state == 3) {
            updateLottieTint();
        }
    }

    public void setState(@FabState int state) {
        // Cancelling first stops the delayed reset from overriding the new state when state 4 is
        // left early.
        cancelPendingReset();
        this.state = state;
        switch (state) {
            case 1:
                extend();
                setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_radio_music));
                break;
            case 2:
                extend();
                setLottieIcon(R.raw.loading_circle_anim);
                break;
            case 3:
                extend();
                setLottieIcon(R.raw.radio_player_animation);
                break;
            case 4:
                // Return to the first state after four seconds
                postDelayed(pendingReset = this::reset, 4000);
                shrink();
                break;
        }
    }

    @Override
    public void hide() {
        if (isShown()) {
            super.hide();
        }
    }
}
