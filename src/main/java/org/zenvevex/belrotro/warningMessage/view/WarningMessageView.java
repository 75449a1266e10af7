/*
 * A banner view that turns device and mode state into typed warnings. refreshWarnings, the set
 * methods and setSpoofMessageState all reduce to addWarning and removeWarning calls on
 * warningQueue. showNextWarning displays the head with a fade-in that applies its text and colors
 * when the animation starts. Colors depend on the warning type and on nightMode. The enabled flag
 * hides the banner without touching the queue, and attach and detach start and stop the rotation
 * timer.
 */
package org.zenvevex.belrotro.warningMessage.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import db0.WarningMessage;

import ia0.DeviceStateUtils;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import n9.f_2;

import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.viewModel.state.SpoofWarningState;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import q9.b_2;

import rr.IncognitoUtils;

/**
 * Shows one warning at a time: the head of warningQueue. The queue holds at most one entry per
 * type. With two or more entries, a timer rotates the head to the tail while the view is attached.
 */
public class WarningMessageView extends FrameLayout {

    /**
     * clearWarningText sets this frame to GONE and showNextWarning sets it to VISIBLE; this is how
     * the banner hides and shows.
     */
    public FrameLayout warningFrame;
    public TextView warningText;
    /**
     * Shared by every display. Each showNextWarning call replaces its listener, so only the
     * warning from the latest call is applied when the animation starts.
     */
    public Animation fadeInAnimation;
    /**
     * The head is the warning currently on screen.
     */
    public LinkedList<WarningMessage> warningQueue;
    /**
     * Null or disposed means no rotation is running. Detach disposes it but keeps the reference,
     * so later checks test isDisposed as well as null.
     */
    public Disposable timerDisposable;
    /**
     * Changed only by updateNightMode; until then it is false, which gives day colors.
     */
    public boolean nightMode;

    /**
     * When false, showNextWarning returns at once, but adds and removes still change the queue.
     */
    public boolean enabled = true;

    public WarningMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called from the constructor, so the queue and child views exist before any warning is
        // added.
        initViews();
    }

    @Nullable
    private WarningMessage.Type getCurrentWarningMessageType() {
        // An empty queue gives null, which updateColorsForType maps to the plain theme colors.
        if (warningQueue != null && !warningQueue.isEmpty()) {
            return warningQueue.getFirst().getType();
        }
        return null;
    }

    /**
     * The emitted value is ignored. Example: [GPS, CONNECTION] becomes [CONNECTION, GPS] and
     * CONNECTION is shown. With one entry, the same warning is shown again.
     */
    private void rotateWarningQueue(Long item) throws Exception {

        if (warningQueue.size() > 0) {
            warningQueue.addLast(warningQueue.getFirst());
            warningQueue.removeFirst();
            showNextWarning();
        }
    }

    /**
     * Both arguments are color resource ids, resolved against this view's context.
     */
    public final void setColors(@ColorRes int color, @ColorRes int background) {
        Context context = getContext();
        warningText.setTextColor(ContextCompat.getColor(context, color));
        warningFrame.setBackgroundColor(ContextCompat.getColor(context, background));
    }

    public final void applyThemeColors() {
        if (nightMode) {
            setColors(R.color.warningMessageTextColorNight, R.color.warningMessageBackgroundNight);
        } else {
            setColors(R.color.warningMessageTextColorDay, R.color.warningMessageBackgroundDay);
        }
    }

    // Does nothing by default.
    public void updateBaseWarnings() {

    }

    /**
     * Order decides queue order for new warnings. Offline with GPS off and an empty queue,
     * CONNECTION is added first and shown, then GPS joins it and starts rotation.
     */
    public void refreshWarnings() {
        updateBaseWarnings();
        updateConnectionWarning();
        updateLocationWarnings();
        updateIncognitoWarning();
    }

    public void updateLocationWarnings() {
        // GPS on drops the GPS warning and shows HIGH_ACCURACY only if isHighAccuracyEnabled is
        // false. GPS off shows GPS and drops HIGH_ACCURACY, so the two never appear together.
        boolean hasGoodAccuracy = DeviceStateUtils.isGpsEnabled(getContext());
        boolean locationDisabled = DeviceStateUtils.isHighAccuracyEnabled(getContext());

        if (hasGoodAccuracy) {
            removeWarning(WarningMessage.Type.GPS);
            if (locationDisabled) {
                removeWarning(WarningMessage.Type.HIGH_ACCURACY);
            } else {
                addWarning(WarningMessage.Type.HIGH_ACCURACY);
            }
        } else {
            removeWarning(WarningMessage.Type.HIGH_ACCURACY);
            addWarning(WarningMessage.Type.GPS);
        }

    }

    public void updateIncognitoWarning() {
        // This method only adds; nothing here removes the INCOGNITO warning.
        if (getContext() != null && IncognitoUtils.isIncognitoEnabled(getContext())) {
            addWarning(WarningMessage.Type.INCOGNITO);
        }
    }

    public void updateConnectionWarning() {

        if (DeviceStateUtils.isConnected(getContext())) {
            removeWarning(WarningMessage.Type.CONNECTION);
        } else {
            addWarning(WarningMessage.Type.CONNECTION);
        }
    }

    public final void clearWarningText() {
        // Hides only the banner; the queue and the timer are left as they are.
        warningText.setText("");
        warningFrame.setVisibility(GONE);
    }

    public final void initViews() {
        // The layout is inflated into this view, so the lookups below search this view's own
        // children.
        View view = inflate(getContext(), R.layout.warning_message, this);

        warningFrame = view.findViewById(R.id.warningMessageFrameLayout);
        warningText = view.findViewById(R.id.warningMessageTextView);

        warningQueue = new LinkedList<>();

        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), org.zenvevex.belrotro.explore.R.anim.fragment_fade_enter);
        // Replaces whatever duration the loaded animation resource declares.
        fadeInAnimation.setDuration(600);
    }

    /**
     * Adds a warning to warning list if warning item type does not exist in the list.
     *
     * @param type the warning message type
     */
    public void addWarning(WarningMessage.Type type) {
        // Adding a type already queued does nothing, so repeated refreshes do not grow the queue.
        if (!containsWarning(type)) {
            WarningMessage warning = new WarningMessage(type);
            warningQueue.addLast(warning);
            // The first entry is shown directly, and no timer starts because there is nothing to
            // rotate.
            if (warningQueue.size() == 1) {
                showNextWarning();
                return;
            }
            // This guard keeps a second rotation subscription from starting while one is active.
            if (timerDisposable == null || timerDisposable.isDisposed()) {
                timerDisposable = f_2.O(6L, TimeUnit.SECONDS).T(b_2.c()).l0(this::rotateWarningQueue);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The rotation stopped on detach starts again while two or more warnings are queued.
        if (warningQueue.size() > 1 && (timerDisposable == null || timerDisposable.isDisposed())) {
            timerDisposable = f_2.O(6L, TimeUnit.SECONDS).T(b_2.c()).l0(this::rotateWarningQueue);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The reference is kept; onAttachedToWindow sees that it is disposed and restarts it.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    public boolean isWarningEnabled() {
        return enabled;
    }

    public final boolean containsWarning(WarningMessage.Type type) {
        for (int i = 0; i < warningQueue.size(); i++) {
            WarningMessage currItem = warningQueue.get(i);
            if (currItem.getType() == type) {
                return true;
            }
        }
        return false;
    }

    public final void removeWarning(WarningMessage.Type type) {
        // Removes only the first entry of that type. If it was the head, the banner hides before
        // removal.
        for (int i = 0; i < warningQueue.size(); i++) {
            if (warningQueue.get(i).getType() == type) {
                if (warningQueue.getFirst() == warningQueue.get(i)) {
                    clearWarningText();
                }
                warningQueue.remove(i);
                break;
            }
        }
        // With one or no entries left, rotation stops; showNextWarning shows the remaining one, or
        // returns if the queue is empty.
        if (warningQueue.size() <= 1 && timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
            showNextWarning();
        }
    }

    public final void showNextWarning() {
        // While disabled, nothing is shown, even though the timer may still rotate the queue.
        if (warningQueue.isEmpty() || !isWarningEnabled()) {
            return;
        }
        WarningMessage warning = warningQueue.getFirst();
        // addWarning never queues null, so this is only a guard.
        if (warning == null) {
            return;
        }
        warningFrame.setVisibility(VISIBLE);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Text and colors change when the fade begins, so the old text stays until the new
                // warning starts to appear.
                fadeInAnimation.setBackgroundColor(getResources().getColor(org.zenvevex.belrotro.explore.R.color.transparent));
                warningText.setText(Html.fromHtml(warning.getText(getContext())));
                updateColorsForType(warning.getType());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        warningText.startAnimation(fadeInAnimation);
    }

    public void setEnable(boolean enable) {
        enabled = enable;
        // Turning it back on redisplays the current head; turning it off hides it but keeps the
        // queue.
        if (enable) {
            showNextWarning();
        } else {
            clearWarningText();
        }
    }

    /**
     * This and the next two setters each map a flag to adding or removing one warning type.
     */
    public void setLiveLocationWarningVisibility(boolean enable) {
        if (enable) {
            addWarning(WarningMessage.Type.NO_SIGNAL_FOUND);
        } else {
            removeWarning(WarningMessage.Type.NO_SIGNAL_FOUND);
        }
    }

    public void setPedestrianNavigationWarningVisibility(boolean enable) {
        if (enable) {
            addWarning(WarningMessage.Type.PEDESTRIAN_NAVIGATION);
        } else {
            removeWarning(WarningMessage.Type.PEDESTRIAN_NAVIGATION);
        }
    }

    public void setPoorLocationWarningVisibility(boolean enable) {
        if (enable) {
            addWarning(WarningMessage.Type.POOR_LOCATION);
        } else {
            removeWarning(WarningMessage.Type.POOR_LOCATION);
        }
    }

    /**
     * Keeps at most one of the four spoof types. Example: with [NO_LOCATION_SHORT] shown, short
     * and approximate states add APPROXIMATED_LOCATION_SHORT and start the timer, then removing
     * the head clears it, stops the timer and shows the new one.
     */
    public void setSpoofMessageState(SpoofWarningState state) {
        if (state.isVisible()) {
            // Relies on isVisible() being true only for Visible instances; otherwise the cast
            // throws.
            SpoofWarningState.Visible visibleState = ((SpoofWarningState.Visible) state);
            boolean shouldHaveApproximatedLocation = visibleState.getHasApproximateLocation();
            boolean shouldHaveShortText = visibleState.getShowShortMessage();
            if (shouldHaveShortText) {
                removeWarning(WarningMessage.Type.SPOOFED_APPROXIMATED_LOCATION);
                removeWarning(WarningMessage.Type.SPOOFED_NO_LOCATION);
                if (shouldHaveApproximatedLocation) {
                    addWarning(WarningMessage.Type.SPOOFED_APPROXIMATED_LOCATION_SHORT);
                    removeWarning(WarningMessage.Type.SPOOFED_NO_LOCATION_SHORT);
                } else {
                    addWarning(WarningMessage.Type.SPOOFED_NO_LOCATION_SHORT);
                    removeWarning(WarningMessage.Type.SPOOFED_APPROXIMATED_LOCATION_SHORT);
                }
            } else {
                removeWarning(WarningMessage.Type.SPOOFED_APPROXIMATED_LOCATION_SHORT);
                removeWarning(WarningMessage.Type.SPOOFED_NO_LOCATION_SHORT);
                if (shouldHaveApproximatedLocation) {
                    addWarning(WarningMessage.Type.SPOOFED_APPROXIMATED_LOCATION);
                    removeWarning(WarningMessage.Type.SPOOFED_NO_LOCATION);
                } else {
                    addWarning(WarningMessage.Type.SPOOFED_NO_LOCATION);
                    removeWarning(WarningMessage.Type.SPOOFED_APPROXIMATED_LOCATION);
                }
            }

        } else {
            removeWarning(WarningMessage.Type.SPOOFED_NO_LOCATION);
            removeWarning(WarningMessage.Type.SPOOFED_APPROXIMATED_LOCATION);
            removeWarning(WarningMessage.Type.SPOOFED_APPROXIMATED_LOCATION_SHORT);
            removeWarning(WarningMessage.Type.SPOOFED_NO_LOCATION_SHORT);
        }
    }

    public final void updateColorsForType(WarningMessage.Type type) {
        if (type == null) {
            applyThemeColors();
            return;
        }

        // Types not listed among the special cases fall to the day or night theme colors.
        switch (type) {
            case POOR_LOCATION:
                if (nightMode) {
                    setColors(R.color.warningGPSLightBlue, R.color.warningGPSMessageBackgroundDarkBlue);
                } else {
                    setColors(R.color.warningGPSDarkBlue, R.color.warningGPSMessageBackgroundLightBlue);
                }
                break;
            case SPOOFED_NO_LOCATION:
            case SPOOFED_NO_LOCATION_SHORT:
                setColors(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_red, R.color.warningSpoofMessageBackgroundRed);
                break;
            case SPOOFED_APPROXIMATED_LOCATION:
            case SPOOFED_APPROXIMATED_LOCATION_SHORT:
                setColors(R.color.warningGPSDarkBlue, R.color.warningGPSMessageBackgroundLightBlue);
                break;
            case INCOGNITO:
            case PEDESTRIAN_NAVIGATION:
                if (nightMode) {
                    setColors(org.belrotro.sandwich.R.color.white, R.color.warningMessageBackgroundNight);
                } else {
                    setColors(org.belrotro.sandwich.R.color.white, R.color.black75);
                }
                break;
            case CONNECTION:
            case NO_SIGNAL_FOUND:
            case GPS:
            case HIGH_ACCURACY:
            default:
                applyThemeColors();
                break;
        }
    }

    public void updateNightMode(UiMode uiMode, boolean nightModeEnabled) {
        // Navigation mode forces night colors even when night mode is off, and the current head is
        // recolored at once.
        nightMode = nightModeEnabled || uiMode.isInNavigationMode();
        updateColorsForType(getCurrentWarningMessageType());
    }
}
