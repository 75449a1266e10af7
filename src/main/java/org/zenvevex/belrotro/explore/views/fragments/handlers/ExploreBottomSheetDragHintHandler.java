/*
 * Plays a drag hint on a multi-state bottom sheet: once the sheet has been left alone for a while,
 * it moves the sheet between a hint state and collapsed with a slower snap, then repeats once 10 s
 * later. activateBottomSheetDragHintAnimationTimer starts the wait, and any touch on the sheet or
 * dispose cancels what is pending and restores the 200 ms snap. Pending work sits in two places,
 * Handler runnables posted with one token and delayed Rx steps in a CompositeDisposable, so both
 * are cleared together. Before each run, the idle flag and both owner callbacks must say yes.
 */
package org.zenvevex.belrotro.explore.views.fragments.handlers;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.annotation.Nullable;

import androidx.core.os.HandlerCompat;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import view.customView.bottomsheet.MultiStateBottomSheet;

import org.zenvevex.belrotro.explore.views.fragments.ExploreFragment;

@SuppressLint("ClickableViewAccessibility")
public class ExploreBottomSheetDragHintHandler {

  private static final long BOTTOM_SHEET_NORMAL_ANIMATION_DURATION_MS = 200L;
  private static final long BOTTOM_SHEET_DRAG_HINT_ANIMATION_DURATION_MS = 500L;
  private static final String DRAG_HINT_TOKEN = "explore-drag-hint";
  private static final long DRAG_HINT_ANIMATION_DELAY_MS = 6000L;
  private final MultiStateBottomSheet exploreBottomSheet;
  private final ExploreActivationInterface exploreActivationInterface;
  private final ExploreVisibilityInterface exploreVisibilityInterface;
  private final CompositeDisposable exploreDragHintCompositeDisposable =
          new CompositeDisposable();
  private final Handler exploreDragHintHandler = new Handler();
  /**
   * True from activation until the next touch or dispose. Each delayed runnable checks it before
   * starting a run.
   */
  private volatile boolean idleAfterExploreOpening = false;

  public ExploreBottomSheetDragHintHandler(MultiStateBottomSheet exploreBottomSheet,
                                           ExploreActivationInterface exploreActivationInterface,
                                           ExploreVisibilityInterface exploreVisibilityInterface) {
    this.exploreBottomSheet = exploreBottomSheet;
    this.exploreActivationInterface = exploreActivationInterface;
    this.exploreVisibilityInterface = exploreVisibilityInterface;
    // Every touch first cancels the hint, then is passed to the sheet's own handleTouch, whose
    // result is returned.
    this.exploreBottomSheet.setOnTouchListener((v, event) -> {
      cancelBottomSheetDragHintAnimation();
      return exploreBottomSheet.handleTouch(event);
    });
  }

  private void cancelBottomSheetDragHintAnimation() {
    idleAfterExploreOpening = false;
    exploreDragHintCompositeDisposable.clear();
    // Only runnables posted with this token are removed; every post in this class uses the same
    // constant.
    exploreDragHintHandler.removeCallbacksAndMessages(DRAG_HINT_TOKEN);
    exploreBottomSheet.setSnapAnimationDuration(BOTTOM_SHEET_NORMAL_ANIMATION_DURATION_MS);
  }

  /**
   * All steps are scheduled at once, and each delay counts from now. If the getter returns the 500
   * ms set just below, the sheet collapses at 600 ms, returns to the hint state at 1350 ms,
   * collapses again and gets its 200 ms snap back at 1950 ms, and onDone runs at 2450 ms.
   */
  private void runBottomSheetDragHintAnimation(Runnable onDone) {
    exploreBottomSheet.setSnapAnimationDuration(BOTTOM_SHEET_DRAG_HINT_ANIMATION_DURATION_MS);
    exploreBottomSheet.selectStateByTag(ExploreFragment.EXPLORE_STATE_DRAG_HINT, true);

    // move the sheet back and forth between states, then restore the normal snap duration
    runExploreHintStep(
            ExploreFragment.EXPLORE_STATE_COLLAPSED,
            exploreBottomSheet.getSnapAnimationDuration() + 100L,
            null);
    runExploreHintStep(
            ExploreFragment.EXPLORE_STATE_DRAG_HINT,
            2 * exploreBottomSheet.getSnapAnimationDuration() + 350L,
            null);

    runExploreHintStep(
            ExploreFragment.EXPLORE_STATE_COLLAPSED,
            3 * exploreBottomSheet.getSnapAnimationDuration() + 450L,
            () -> exploreBottomSheet.setSnapAnimationDuration(
                    BOTTOM_SHEET_NORMAL_ANIMATION_DURATION_MS));

    if (onDone != null) {
      HandlerCompat.postDelayed(
              exploreDragHintHandler,
              onDone,
              DRAG_HINT_TOKEN,
              4 * exploreBottomSheet.getSnapAnimationDuration() + 450L);
    }
  }

  private void runExploreHintStep(
          int state, long delayMillis, @Nullable Runnable onDone) {
    // The source emits no items and only completes, so the work is in the completion action,
    // brought back to the main thread by observeOn after the delay. Errors are only printed.
    // Clearing the composite drops any step not yet run.
    exploreDragHintCompositeDisposable.add(
            Observable.defer(
                            () -> io.reactivex.Completable.complete().toObservable())
                    .delay(delayMillis, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {}
                            , Throwable::printStackTrace,
                            () -> {
                              exploreBottomSheet.selectStateByTag(state, true);
                              if (onDone != null) {
                                onDone.run();
                              }
                            }));
  }

  /**
   * After 6000 ms, if still idle, active and visible, one hint runs. Its onDone posts a second
   * check 10000 ms later for one more run with no onDone, so each activation plays the hint at
   * most twice.
   */
  public void activateBottomSheetDragHintAnimationTimer() {
    idleAfterExploreOpening = true;
    HandlerCompat.postDelayed(exploreDragHintHandler, () -> {
      if (idleAfterExploreOpening
              && exploreActivationInterface.isActive()
              && exploreVisibilityInterface.isVisible()) {
        runBottomSheetDragHintAnimation(
                () ->
                        HandlerCompat.postDelayed(exploreDragHintHandler, () -> {
                          if (idleAfterExploreOpening
                                  && exploreActivationInterface.isActive()
                                  && exploreVisibilityInterface.isVisible()) {
                            runBottomSheetDragHintAnimation(null);
                          }
                        }, DRAG_HINT_TOKEN, 10000L));
      }
    }, DRAG_HINT_TOKEN, DRAG_HINT_ANIMATION_DELAY_MS);
  }

  /**
   * Pending handler runnables and steps are dropped here, and the cleared flag stops any that
   * still run. The normal snap duration is restored, as the dropped last step would have done.
   */
  public void dispose() {
    idleAfterExploreOpening = false;
    exploreDragHintCompositeDisposable.clear();
    exploreDragHintHandler.removeCallbacksAndMessages(DRAG_HINT_TOKEN);
    exploreBottomSheet.setSnapAnimationDuration(BOTTOM_SHEET_NORMAL_ANIMATION_DURATION_MS);
  }

  /**
   * Both are asked again at the moment each delayed run would start, not when the timer is set.
   */
  public interface ExploreActivationInterface {
    boolean isActive();
  }

  public interface ExploreVisibilityInterface {
    boolean isVisible();
  }
}
