/*
 * Fades in a dimmed overlay with a text hint after a delay and fades it out on request, each fade
 * taking 500 ms. activateMoveMapHintTimer sets the text, installs touch listeners and posts the
 * show with a token so dispose can cancel it. The dims swallow touches and report them through
 * HintTouchInterface, which leaves the owner to call hideMoveMapContainer or dispose. The
 * landscape start dim is only shown or hidden when the context is in landscape.
 */
package org.zenvevex.belrotro.explore.views.fragments.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.core.os.HandlerCompat;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.utils.MinimalAnimatorListener;

public class ExploreMoveMapHintHandler {
  private static final String MOVE_MAP_HINT_TOKEN = "explore-drag-hint";
  private static final long MOVE_MAP_HINT_ANIMATION_DURATION = 500L;
  private final Handler exploreMoveMapHintHandler = new Handler();
  private final Context context;
  private final LinearLayout moveMapHintContentLayoutPortrait;
  private final View landscapeStartDim;
  private final View moveMapHintDim;
  private final HintTouchInterface hintTouchInterface;
  /**
   * Set by activateMoveMapHintTimer and cleared only by hideMoveMapContainer, so after
   * dispose(false) later activation calls are ignored.
   */
  private boolean isActive;
  private TextView moveMapHintDescriptionTextView;

  public ExploreMoveMapHintHandler(Context context,
                                   LinearLayout moveMapHintContentLayoutPortrait,
                                   View landscapeStartDim,
                                   View moveMapHintDim,
                                   HintTouchInterface hintTouchInterface) {
    this.context = context;
    this.moveMapHintContentLayoutPortrait =
            moveMapHintContentLayoutPortrait;
    this.landscapeStartDim = landscapeStartDim;
    this.moveMapHintDim = moveMapHintDim;
    this.hintTouchInterface = hintTouchInterface;

    initViews();
  }

  @SuppressLint("ClickableViewAccessibility")
  private void initListeners() {
    // Returning true consumes every touch on a dim, so the views underneath do not get it.
    landscapeStartDim.setOnTouchListener((View v, MotionEvent event) -> {
      hintTouchInterface.onTouched();
      return true;
    });
    moveMapHintDim.setOnTouchListener((View v, MotionEvent event) -> {
      hintTouchInterface.onTouched();
      return true;
    });
  }

  private void initViews() {
    // The lookup happens in the constructor, so the given layout must already contain this view.
    moveMapHintDescriptionTextView = moveMapHintContentLayoutPortrait.findViewById(R.id.moveMapHintDescriptionTextView);
  }

  public void activateMoveMapHintTimer(@NonNull String text, long delay) {
    // While a hint is pending or shown, further calls change neither the text nor the timer.
    if (!isActive) {
      isActive = true;
      initListeners();
      moveMapHintDescriptionTextView.setText(text);

      HandlerCompat.postDelayed(exploreMoveMapHintHandler, this::showMoveMapContainer, MOVE_MAP_HINT_TOKEN, delay);
    }
  }


  public void dispose(boolean hide) {
    if(hide) {
      // dispose(true) also fades out and clears isActive; dispose(false) only cancels a show that
      // has not run yet.
      hideMoveMapContainer();
    }

    exploreMoveMapHintHandler.removeCallbacksAndMessages(MOVE_MAP_HINT_TOKEN);
  }

  private void showMoveMapContainer() {
    showMoveMapHintDim();
    showStartLandscapeDim();
  }

  private void showStartLandscapeDim() {
    if (UiUtils.isLandscape(context)) {
      // Alpha is reset to 0 before the view is made visible, so the fade always starts from
      // transparent even after an unfinished hide.
      landscapeStartDim.setAlpha(0f);
      landscapeStartDim.setVisibility(View.VISIBLE);
      landscapeStartDim.animate()
              .alpha(1f)
              .setDuration(MOVE_MAP_HINT_ANIMATION_DURATION)
              .setListener(null)
              .start();
    }
  }

  private void showMoveMapHintDim() {
    moveMapHintDim.setAlpha(0f);
    moveMapHintDim.setVisibility(View.VISIBLE);
    moveMapHintDim.animate()
            .alpha(1f)
            .setDuration(MOVE_MAP_HINT_ANIMATION_DURATION)
            .setListener(
                    new MinimalAnimatorListener(
                            () -> {moveMapHintContentLayoutPortrait.setVisibility(View.VISIBLE);}))
            .start();
  }


  public void hideMoveMapContainer() {
    isActive = false;
    hideMoveMapHintDim();
    hideStartLandscapeDim();
  }

  private void hideStartLandscapeDim() {
    if (UiUtils.isLandscape(context)) {
      landscapeStartDim.animate()
              .alpha(0f)
              .setDuration(MOVE_MAP_HINT_ANIMATION_DURATION)
              .setListener(
                      new MinimalAnimatorListener(
                              () -> landscapeStartDim.setVisibility(View.GONE)))
              .start();
    }
  }

  private void hideMoveMapHintDim() {
    moveMapHintDim.animate()
            .alpha(0f)
            .setDuration(MOVE_MAP_HINT_ANIMATION_DURATION)
            .setListener(
                    new MinimalAnimatorListener(
                            () -> {
                              moveMapHintDim.setVisibility(View.GONE);
                              moveMapHintContentLayoutPortrait.setVisibility(View.GONE);
                            }))
            .start();
  }
  /**
   * Lets the owner bring back the landscape dim while a hint is active, for example after the view
   * changes orientation; in portrait it does nothing.
   */
  public void showLandScapeDim() {
    if (isActive) {
      showStartLandscapeDim();
    }
  }

  public interface HintTouchInterface {
    void onTouched();
  }
}
