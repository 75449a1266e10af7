/*
 * Drives an extended FAB from an int state. State 1 shows a static drawable. States 2 and 3 load a
 * looping Lottie animation from a raw resource and tint it with the current icon tint. State 4
 * shrinks the button and posts a return to state 1 after 4000 ms. setState and
 * onDetachedFromWindow both cancel that pending return first, so it cannot fire after a newer
 * state or after detach. Lottie compositions arrive asynchronously, and the load listener discards
 * a result when the state has changed since the request.
 */
package org.zenvevex.core.common.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;

import unnamed.MessageIds;
import unnamed.StringResIds;
import unnamed.DrawableIds;

public class PlayerFloatingActionButton extends ExtendedFloatingActionButton {

    /**
     * The state starts at 1; init applies it, so a new button is extended with the static icon.
     */
    public int state = 1;

    public LottieDrawable lottieDrawable;

    /**
     * This is non-null only while a delayed setState(1) from state 4 is posted on this view.
     */
    public Runnable pendingStateRunnable;


    public PlayerFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public void hide() {
        // Passes through only while the view is shown; show only while it is not.
        if (isShown()) {
            super.hide();
        }
    }


    @Override
    public void show() {
        if (!isShown()) {
            super.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        cancelPendingState();
        super.onDetachedFromWindow();

    }

    public final void init(Context context, AttributeSet attrs) {
        // Runs from the constructor, after the superclass has finished its own setup.
        setState(state);

        CharSequence text = getContext().getText(MessageIds.playerButtonText);
        setText(text);
    }

    @Override
    public void setIconTint(ColorStateList iconTint) {
        super.setIconTint(iconTint);
        // Only states 2 and 3 show the Lottie drawable, so a tint change in any other state is not
        // pushed into it.
        if (state != 2 && state != 3) {
            return;
        }
        updateLottieTint();
    }

    private void setLottieIcon(final int rawRes) {
        Context applicationContext = getContext().getApplicationContext();
        // The state at request time is captured here. If the state moves from 2 to 1 before the
        // composition loads, the listener sees 1 != 2 and builds nothing.
        final int requestedState = state;
        LottieCompositionFactory.fromRawRes(applicationContext, rawRes).addListener(composition -> {
            if (state != requestedState) {
                return;
            }
            lottieDrawable = new LottieDrawable();
            lottieDrawable.setComposition(composition);
            lottieDrawable.setCallback(PlayerFloatingActionButton.this);
            lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
            lottieDrawable.setRepeatMode(LottieDrawable.RESTART);
            updateLottieTint();
            lottieDrawable.playAnimation();
            setIcon(lottieDrawable);
        });
    }

    public final void updateLottieTint() {
        if (lottieDrawable != null) {
            // The "**" key path matches every layer. The lambda calls getIconTint() each time it
            // is invoked, rather than fixing a colour when the callback is added.
            lottieDrawable.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                    frameInfo -> new SimpleColorFilter(getIconTint().getDefaultColor()));
        }

    }

    public final void cancelPendingState() {
        if (pendingStateRunnable != null) {
            // The field is cleared so a later cancel does nothing and setState(4) can post a new
            // runnable.
            removeCallbacks(pendingStateRunnable);
            pendingStateRunnable = null;
        }
    }

    public void setState(int state) {
        cancelPendingState();
        this.state = state;
        switch (state) {
            case 1:
                extend();
                setIcon(ContextCompat.getDrawable(getContext(), DrawableIds.playerIcon));
                break;
            case 2:
                extend();
                setLottieIcon(StringResIds.labelResId);
                break;
            case 3:
                extend();
                setLottieIcon(StringResIds.messageResId);
                break;
            case 4:
                // Falls back to state 1 after four seconds.
                pendingStateRunnable = () -> setState(1);
                postDelayed(pendingStateRunnable, 4000);
                shrink();
                break;
        }
    }
}
