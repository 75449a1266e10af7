/*
 * Shows a clear-text icon at the end of a text input layout and animates it. The icon scales and
 * fades in while the edit text or the icon holds focus and the text is not empty, and fades out
 * otherwise. Clicking it empties the text. setUp must run before any focus or text change reaches
 * animateEndIcon, because the animators are created there. Suffix text changes which event drives
 * the icon: with no suffix, text edits drive it; with a suffix, only onSuffixVisibilityChanged
 * does.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public class ClearTextEndIconDelegate extends EndIconDelegate {

  public final TimeInterpolator showInterpolator;
  public final TimeInterpolator hideInterpolator;
  public final int shortDuration;
  public final int longDuration;
  public EditText editText;
  /**
   * The same listener is returned for both the edit text and the icon view, so moving focus
   * between them re-checks visibility.
   */
  public final View.OnFocusChangeListener focusChangeListener =
      (v, hasFocus) -> animateEndIcon(shouldShowEndIcon());
  public AnimatorSet showAnimator;
  public ValueAnimator hideAnimator;
  public final View.OnClickListener clearListener =
      v -> {
        // Clicks before an edit text is attached do nothing.
        if (editText == null) {
          return;
        }

        Editable text = editText.getText();
        if (v.hasFocus()) {
          editText.requestFocus();
        }

        if (text != null) {
          text.clear();
        }
        refreshIconState();
      };

  public ClearTextEndIconDelegate(com.google.android.material.textfield.a textInputLayout) {
    super(textInputLayout);
    Context context = textInputLayout.getContext();
    int expandedIconScaleAnimDuration =
    		MaterialAttrs.motionDuration;
    // shortDuration times the alpha animators and longDuration times the scale animator. Both come
    // from the same motion attribute, with 100 and 150 as the last arguments.
    shortDuration =
        MotionResolver.resolveDuration(
            context,
            expandedIconScaleAnimDuration,
            100);
    longDuration =
        MotionResolver.resolveDuration(
            context,
            expandedIconScaleAnimDuration,
            150);
    // showInterpolator is used by every alpha animator, including the fade-out. hideInterpolator
    // drives the scale-in, whatever its name suggests.
    showInterpolator =
        MotionResolver.resolveInterpolator(
            context,
        		MaterialAttrs.motionEasingShow,
            MotionInterpolators.linear);
    hideInterpolator =
        MotionResolver.resolveInterpolator(
            context,
        		MaterialAttrs.motionEasingScale,
            MotionInterpolators.decelerate);
  }

  @Override
  public void afterEditTextChanged(Editable s) {
    // While suffix text is set, text edits are ignored here and onSuffixVisibilityChanged controls
    // the icon instead.
    if (endLayout.getSuffixText() != null) {
      return;
    }

    animateEndIcon(shouldShowEndIcon());
  }

  @Override
  public int getIconContentDescriptionResId() {
    return MaterialStrings.clearTextDescription;
  }

  @Override
  public int getIconDrawableResId() {
    return MaterialDrawables.clearTextIcon;
  }

  @Override
  public View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public View.OnClickListener getOnIconClickListener() {
    return clearListener;
  }

  @Override
  public View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public void onEditTextAttached(EditText editText) {
    // The field must be assigned before shouldShowEndIcon runs, because it returns false while
    // editText is null.
    this.editText = editText;
    // Update the visibility of the end icon based on if the edit text is focused or not.
    textInputLayout.setEndIconVisible(shouldShowEndIcon());
  }

  @Override
  public void onSuffixVisibilityChanged(boolean isEndIconChecked) {
    // Mirrors afterEditTextChanged: suffix visibility only matters when suffix text exists.
    if (endLayout.getSuffixText() == null) {
      return;
    }

    animateEndIcon(isEndIconChecked);
  }

  @Override
  public void setUp() {
    setupAnimators();
  }

  @Override
  public void tearDown() {
    if (editText != null) {
      // Posted to the edit text's queue. It leaves the icon fully visible once this delegate is
      // removed.
      editText.post(() -> animateEndIcon(true));
    }
  }

  // region private implementation details

  public final void animateEndIcon(boolean shouldBeVisible) {
    // True when the icon's current visibility already matches the target. In that case the
    // animation is started and then ended at once, which jumps to the final values. Example: the
    // icon is visible and shouldBeVisible is true, so the set jumps to alpha 1 and scale 1 without
    // animating.
    boolean iconVisible = endLayout.isEndIconVisible() == shouldBeVisible;
    // A show already in progress is not restarted. The hide branch has no such check and restarts
    // every time.
    if (shouldBeVisible && !showAnimator.isRunning()) {
      hideAnimator.cancel();
      showAnimator.start();
      if (iconVisible) {
        showAnimator.end();
      }
    } else if (!shouldBeVisible) {
      showAnimator.cancel();
      hideAnimator.start();
      if (iconVisible) {
        hideAnimator.end();
      }
    }
  }

  /**
   * Both the fade-in (0 to 1) and the fade-out (1 to 0) are built here, so they share the same
   * interpolator and duration.
   */
  public final ValueAnimator createAlphaAnimator(float... values) {
    ValueAnimator animator = ValueAnimator.ofFloat(values);
    animator.setInterpolator(showInterpolator);
    animator.setDuration(shortDuration);
    animator.addUpdateListener(animation -> {
      float alpha = (float) animation.getAnimatedValue();
      endIconView.setAlpha(alpha);
    });
    return animator;
  }

  public final ValueAnimator createScaleAnimator() {
    // The icon grows from 80% to full size while it fades in.
    ValueAnimator animator = ValueAnimator.ofFloat(.8f, 1f);
    animator.setInterpolator(hideInterpolator);
    animator.setDuration(longDuration);
    animator.addUpdateListener(animation -> {
      float scale = (float) animation.getAnimatedValue();
      endIconView.setScaleX(scale);
      endIconView.setScaleY(scale);
    });
    return animator;
  }

  public final void setupAnimators() {
    ValueAnimator scaleAnimator = createScaleAnimator();
    ValueAnimator alphaAnimator = createAlphaAnimator(0.0f, 1f);
    showAnimator = new AnimatorSet();
    // The show listener makes the icon visible when the animation starts, so the fade-in can be
    // seen. The hide listener hides it only at the end, once alpha reaches 0.
    showAnimator.playTogether(scaleAnimator, alphaAnimator);
    showAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        endLayout.setEndIconVisible(true);
      }
    });
    hideAnimator = createAlphaAnimator(1f, 0f);
    hideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        endLayout.setEndIconVisible(false);
      }
    });
  }

  /**
   * @return true if the end icon should be visible, false if not.
   */
  public final boolean shouldShowEndIcon() {
    // All three conditions must hold: an edit text is attached, the edit text or the icon has
    // focus, and the text has at least one character.
    return editText != null
        && (editText.hasFocus() || endIconView.hasFocus())
        && editText.getText().length() > 0;
  }

  // endregion
}
