/*
 * Shows a battery-saver floating button with an optional suggestion card, driven by a four-value
 * mode. setCurrentMode is the single entry point. It first cancels any collapse runnable and
 * countdown left from the previous mode. It then sets the icon, label, click handlers and card
 * visibility, and finally reapplies colours through setTheme, which reads the same currentMode and
 * nightMode fields. In the suggested mode a countdown fills the progress bar and, when it ends,
 * reports automatic activation to the callback. Taps on the button, card or question text are
 * forwarded to the callback as manual or suggestion-driven events.
 */
package org.zenvevex.belrotro.batterysaver.view.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import kotlin.Unit;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.zenvevex.belrotro.addresspanel.ui.custom.LayoutAnimationListener;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.uikit.animator.RxValueAnimatorCallbacks;

import org.zenvevex.uikit.animator.CountdownAnimator;

public class BatterySaverFab extends LinearLayout {

    /**
     * Mode values; FabMode limits setCurrentMode to these four. The two confirmed modes show an
     * extended button with a label for FAB_COLLAPSE_DELAY before a posted runnable changes it.
     */
    private static final int MODE_OFF = 1;
    private static final int MODE_OFF_CONFIRMED = 2;
    private static final int MODE_ON_SUGGESTED = 3;
    private static final int MODE_ON_CONFIRMED = 4;

    /**
     * Length of the suggestion countdown in milliseconds; when it runs out the callback's
     * onAutomaticallyActivated fires.
     */
    private static final long AUTO_ACTIVATION_DURATION = 9000L;
    /**
     * How long a confirmed label stays extended (4000 ms) before resetRunnable runs.
     */
    private static final long FAB_COLLAPSE_DELAY = 4 * 1000L;

    public ExtendedFloatingActionButton fabBattery;

    public MaterialCardView cardView;

    public ContentLoadingProgressBar progressBar;

    public TextView questionText;

    /**
     * Non-null only while a suggestion countdown exists; cancelAutoActivationTimer cancels it and
     * sets it back to null.
     */
    @Nullable
    public CountdownAnimator autoActivateAnimator;
    @Nullable
    public BatterySaverStateChangeCallback callback;
    /**
     * The delayed task posted by the confirmed modes. Every setCurrentMode call removes it first,
     * so a timer from an earlier mode never acts on the current one.
     */
    @Nullable
    public Runnable resetRunnable;

    /**
     * Starts as MODE_OFF, which initView applies during construction.
     */
    public int currentMode = MODE_OFF;

    /**
     * Last value given to setTheme; setCurrentMode reapplies it after every mode change.
     */
    public boolean nightMode = false;

    public BatterySaverFab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Trace: from MODE_ON_CONFIRMED, setCurrentMode(MODE_OFF) stores MODE_OFF_CONFIRMED and posts
     * switchToIdleMode. 4 s later that calls setCurrentMode(MODE_OFF) again. Because currentMode
     * is now MODE_OFF_CONFIRMED, the value stays MODE_OFF and the button shrinks to its icon.
     */
    public void setCurrentMode(@FabMode int mode) {
        // Going off straight from the active state first shows the "is off" label
        currentMode = mode == MODE_OFF && currentMode == MODE_ON_CONFIRMED ? MODE_OFF_CONFIRMED : mode;

        // Cleared before the switch so that a reset scheduled by the previous mode, or its running
        // countdown, cannot fire after the mode has changed.
        removeCallbacks(resetRunnable);
        cancelAutoActivationTimer();

        switch (currentMode) {
            case MODE_OFF:
                animateCardOut();

                // The icon reflects the system battery-saver state read at this moment; it is only
                // refreshed when setCurrentMode runs again.
                int iconId = isPowerSaveMode()
                        ? R.drawable.ic_battery_saver_low
                        : R.drawable.ic_battery_saver_high;

                fabBattery.setIconResource(iconId);
                fabBattery.shrink();
                fabBattery.setOnClickListener(this::onOffFabClicked);
                fabBattery.show();
                break;
            case MODE_OFF_CONFIRMED:
                animateCardOut();
                fabBattery.setText(getContext().getText(R.string.battery_saver_is_off));
                fabBattery.setIconResource(isPowerSaveMode()
                        ? R.drawable.ic_battery_saver_low
                        : R.drawable.ic_battery_saver_high);
                fabBattery.extend();
                fabBattery.setOnClickListener(this::onInactiveFabClicked);
                fabBattery.show();
                // After the delay the button returns to plain MODE_OFF through setCurrentMode,
                // which also reruns the theme.
                resetRunnable = this::switchToIdleMode;
                postDelayed(resetRunnable, FAB_COLLAPSE_DELAY);
                break;
            case MODE_ON_SUGGESTED:
                animateCardIn();
                questionText.setText(getContext().getText(R.string.battery_saver_be_active));
                fabBattery.shrink();
                // Restarts the countdown from zero. In this mode the button dismisses the
                // suggestion while the question text accepts it.
                startAutoActivationTimer();
                fabBattery.setIconResource(R.drawable.ic_battery_saver_close);
                fabBattery.setOnClickListener(this::onSuggestionDismissClicked);
                questionText.setOnClickListener(this::onSuggestionAcceptClicked);
                fabBattery.show();
                break;
            case MODE_ON_CONFIRMED:
                animateCardOut();
                fabBattery.setText(getContext().getText(R.string.battery_saver_is_on));
                fabBattery.setIconResource(R.drawable.ic_battery_saver_active);
                fabBattery.extend();
                fabBattery.setOnClickListener(this::onActiveFabClicked);
                fabBattery.show();
                // Only shrinks the button; currentMode stays MODE_ON_CONFIRMED, so its click
                // handler and colours remain.
                resetRunnable = this::shrinkFab;
                postDelayed(resetRunnable, FAB_COLLAPSE_DELAY);
                break;
        }

        // Colours depend on currentMode, so they must be reapplied after every switch.
        setTheme(nightMode);
    }

    /**
     * Whether the system's battery saver is on.
     */
    private boolean isPowerSaveMode() {
        PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as power saving off.
        return powerManager != null && powerManager.isPowerSaveMode();
    }

    public void setCallback(@Nullable BatterySaverStateChangeCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores nightMode and tints only the views the current mode uses. MODE_ON_CONFIRMED uses the
     * same warning colours whatever nightMode is.
     */
    public void setTheme(boolean nightMode) {
        this.nightMode = nightMode;

        switch (currentMode) {
            case MODE_OFF:
                ColorStateList iconColor = ColorStateList.valueOf(ContextCompat.getColor(
                        getContext(),
                        org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface
                ));
                ColorStateList backgroundColor = ColorStateList.valueOf(ContextCompat.getColor(
                        getContext(),
                        nightMode
                                ? org.zenvevex.belrotro.explore.R.color.nds_sys_dark_inverse_surface
                                : org.zenvevex.belrotro.explore.R.color.nds_sys_light_background
                ));
                fabBattery.setRippleColorResource(nightMode
                        ? org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_2
                        : org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface_variant);
                fabBattery.setBackgroundTintList(backgroundColor);
                fabBattery.setIconTint(iconColor);
                break;
            case MODE_OFF_CONFIRMED:
                // One colour serves both the label text and the icon tint.
                int textColor = ContextCompat.getColor(
                        getContext(),
                        org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface
                );
                ColorStateList bgColor = ColorStateList.valueOf(ContextCompat.getColor(
                        getContext(),
                        nightMode
                                ? org.zenvevex.belrotro.explore.R.color.nds_sys_dark_inverse_surface
                                : org.zenvevex.belrotro.explore.R.color.nds_sys_light_background
                ));
                fabBattery.setTextColor(textColor);
                fabBattery.setRippleColorResource(nightMode
                        ? org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_2
                        : org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface_variant);
                fabBattery.setBackgroundTintList(bgColor);
                fabBattery.setIconTint(ColorStateList.valueOf(textColor));
                break;
            case MODE_ON_SUGGESTED:
                int textColorId = ContextCompat.getColor(getContext(), org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface);
                ColorStateList iconTint = ColorStateList.valueOf(textColorId);
                int bgColorId = ContextCompat.getColor(
                        getContext(),
                        nightMode
                                ? org.zenvevex.belrotro.explore.R.color.nds_sys_dark_inverse_surface
                                : org.zenvevex.belrotro.explore.R.color.nds_sys_light_background
                );
                int progressColor = ContextCompat.getColor(getContext(), nightMode
                        ? org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary
                        : org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_primary_container);

                questionText.setTextColor(textColorId);
                // Tints the progress drawable so the countdown fill follows the theme.
                DrawableCompat.setTint(progressBar.getProgressDrawable(), progressColor);
                cardView.setCardBackgroundColor(bgColorId);
                fabBattery.setRippleColorResource(nightMode
                        ? org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_2
                        : org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface_variant);
                fabBattery.setBackgroundTintList(ColorStateList.valueOf(bgColorId));
                fabBattery.setIconTint(iconTint);
                break;
            case MODE_ON_CONFIRMED:
                int textColorRes = ContextCompat.getColor(getContext(), org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_orange_container);
                ColorStateList iconColorConfirmed = ColorStateList.valueOf(textColorRes);
                ColorStateList containerColor = ColorStateList.valueOf(ContextCompat.getColor(getContext(), org.zenvevex.belrotro.explore.R.color.nds_sys_dark_warning_container));
                fabBattery.setRippleColorResource(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_warning);
                fabBattery.setTextColor(textColorRes);
                fabBattery.setBackgroundTintList(containerColor);
                fabBattery.setIconTint(iconColorConfirmed);
                break;
        }

    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the countdown when the view leaves the window, before the superclass handles the
        // detach.
        cancelAutoActivationTimer();

        super.onDetachedFromWindow();
    }

    /**
     * Must find all child views before setCurrentMode runs at its end, because every mode touches
     * fabBattery and the card.
     */
    public final void initView(Context context, AttributeSet attrs) {
        // With this view as root, the layout is attached to this LinearLayout and the returned
        // view is this object.
        View view = View.inflate(context, R.layout.battery_saver_float_button, this);

        fabBattery = view.findViewById(R.id.fabBattery);
        cardView = view.findViewById(R.id.cardView);
        progressBar = view.findViewById(R.id.progress);
        questionText = view.findViewById(R.id.txtQuestion);

        // Progress is shown only through the primary track, and the bar is stretched vertically by
        // a factor of 50.
        progressBar.setSecondaryProgress(0);
        progressBar.setScaleY(50);

        // Lets the children draw outside this layout's bounds and padding area.
        setClipToPadding(false);
        setClipChildren(false);

        cardView.setOnClickListener(this::onCardClicked);

        setCurrentMode(currentMode);
    }

    /**
     * Any earlier countdown is cancelled first, so at most one animator exists. Each value the
     * animator reports is written straight into the progress bar, whose max is passed in as the
     * upper bound. Its end calls onAutomaticallyActivated if a callback is set; the mode itself is
     * not changed here.
     */
    public final void startAutoActivationTimer() {
        cancelAutoActivationTimer();

        autoActivateAnimator = new CountdownAnimator(0, progressBar.getMax(), AUTO_ACTIVATION_DURATION, new RxValueAnimatorCallbacks() {
            @Override
            public void onValueUpdated(int value) {
                progressBar.setProgress(value);
            }

            @Override
            public void onAnimationEnded() {
                if (callback != null) {
                    callback.onAutomaticallyActivated();
                }
            }
        });
        autoActivateAnimator.start();
    }

    /**
     * Repeated calls do nothing once the field is null.
     */
    public final void cancelAutoActivationTimer() {
        if (autoActivateAnimator != null) {
            autoActivateAnimator.cancel();
            autoActivateAnimator = null;
        }
    }

    private void switchToIdleMode() {
        setCurrentMode(MODE_OFF);
    }

    private void onInactiveFabClicked(View view) {
        if (callback != null) {
            callback.onManuallyActivated();
        }
    }

    private void shrinkFab() {
        fabBattery.shrink();
    }

    private void onActiveFabClicked(View view) {
        if (callback != null) {
            callback.onManuallyDeactivated();
        }
    }

    /**
     * The suggestion is closed before the callback runs, so the callback sees MODE_OFF and can
     * switch to another mode itself.
     */
    private void onSuggestionAcceptClicked(View view) {
        setCurrentMode(MODE_OFF);
        if (callback != null) {
            callback.onActivatedBySuggestion();
        }
    }

    private void onSuggestionDismissClicked(View view) {
        setCurrentMode(MODE_OFF);
        if (callback != null) {
            callback.onDeactivatedBySuggestion();
        }
    }

    /**
     * In MODE_OFF the button reports manual activation, as do the card and the extended
     * MODE_OFF_CONFIRMED button.
     */
    private void onOffFabClicked(View view) {
        if (callback != null) {
            callback.onManuallyActivated();
        }
    }

    private void onCardClicked(View view) {
        if (callback != null) {
            callback.onManuallyActivated();
        }
    }

    private void hideCard() {
        cardView.setVisibility(View.GONE);
    }

    /**
     * Returns early when the card is already visible, so repeated calls do not replay the
     * animation. The card is made VISIBLE before the 100 ms scale and fade start. The scale grows
     * x from 0 to 1 and y from 0.7 to 1 around the card's right edge and vertical centre.
     */
    public final void animateCardIn() {
        if (cardView.getVisibility() == View.VISIBLE) {
            return;
        }

        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(100);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, .7f, 1f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(100);

        cardView.clearAnimation();
        cardView.setVisibility(VISIBLE);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        cardView.startAnimation(animationSet);
    }

    /**
     * Mirror of animateCardIn, skipped when the card is already GONE. The card stays VISIBLE while
     * animating, and hideCard, handed to the listener, sets it GONE, which both visibility checks
     * rely on.
     */
    public final void animateCardOut() {
        if (cardView.getVisibility() == GONE) {
            return;
        }

        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(100);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1f, .7f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(100);
        scaleAnimation.setAnimationListener(new LayoutAnimationListener(() -> Unit.INSTANCE, () -> {
            hideCard();
            return Unit.INSTANCE;
        }));

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        cardView.clearAnimation();
        cardView.startAnimation(animationSet);
    }

    /**
     * Lint-checked set of values accepted by setCurrentMode.
     */
    @IntDef({MODE_OFF, MODE_OFF_CONFIRMED, MODE_ON_SUGGESTED, MODE_ON_CONFIRMED})
    public @interface FabMode {
    }

    /**
     * Receives the user's and the countdown's decisions. Only the accept and dismiss taps switch
     * this view to MODE_OFF first; the other events leave the mode unchanged.
     */
    public interface BatterySaverStateChangeCallback {
        void onAutomaticallyActivated();
        void onManuallyActivated();
        void onManuallyDeactivated();
        void onActivatedBySuggestion();
        void onDeactivatedBySuggestion();
    }
}
