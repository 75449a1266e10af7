package org.zenvevex.gamification.addPhoto.views.customViews;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import common.gamification.ui.views.sheet.state.BottomSheetCallback;
import common.gamification.ui.views.sheet.state.SheetState;

/**
 * A custom bottom sheet view which can snap to multiple custom states and dynamically manage them.
 */
public class MultiStateBottomSheet extends ConstraintLayout {

    /**
     * 25 dp per second in pixels, so a fling feels the same on any screen. At density 2.0 this is
     * 50 px/s.
     */
    public final int minFlingVelocity;
    public final List<SheetState> allStates;
    public final List<SheetState> snapStates;
    public GestureDetector gestureDetector;
    public ValueAnimator animator;
    public long snapDuration;
    /**
     * Null until setActiveState or the first snapToActiveState. Several methods read it without a
     * null check.
     */
    public SheetState activeState;
    public float lastRawY;
    /**
     * Sheet Y tracked during a drag. The scaled deltas are added to this value, not to getY().
     */
    public float touchOffset;
    public BottomSheetCallback callback;
    /**
     * Stays 0 until setParentFrameHeight is called. handleTouch and snapToActiveState do nothing
     * while it is 0.
     */
    public int parentFrameHeight;
    public SheetState minState;
    public SheetState maxState;
    private final Runnable settleRunnable = this::notifyActiveState;

    public MultiStateBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        minFlingVelocity = (int) (25.0F * getResources().getDisplayMetrics().density);
        activeState = null;
        allStates = new ArrayList<>();
        snapStates = new ArrayList<>();
        snapDuration = 200L;
        init();
    }

    /**
     * Returns the percent coefficient for touch Y coordinates
     * The coefficient is 1 when the state is still stable.
     * If the sheet tries to drag to opposite end on the screen,
     * the coefficient gradually becomes 0 which means the touch is not useful
     *
     * @return Touch coefficient from 0..1 which is the scale of touch useful on the current situation
     */
    private float getDiffTouchYCoefficient() {
        if (activeState == null) {
            return 1f;
        }
        // A percent becomes a top Y measured from the parent top. With 40 percent and a height of
        // 1000 this is 600.
        float activeStateY = parentFrameHeight * (1f - (activeState.getPercent() / 100f));
        float maxStateY = parentFrameHeight * (1f - (maxState.getPercent() / 100f));
        float minStateY = parentFrameHeight * (1f - (minState.getPercent() / 100f));
        float currentY = getY();
        float distance = Math.abs(activeStateY - currentY);

        float resultDistance;
        // A smaller Y means the sheet is pulled up past the active state, so more of it is shown.
        if (currentY < activeStateY) {
            int activeStateIndex = snapStates.indexOf(activeState);
            // Below the top snap state, the sheet moves freely up to maxState and resists only
            // beyond it.
            if (activeStateIndex != snapStates.size() - 1) {
                if (currentY >= maxStateY) {
                    return 1;
                }
                distance = Math.abs(maxStateY - currentY);
                resultDistance = distance / maxStateY;
            } else {
                // The active state is the top snap state, so resistance starts at the state
                // itself.
                resultDistance = distance / activeStateY;
            }
        } else {
            int activeStateIndex = snapStates.indexOf(activeState);
            if (activeStateIndex != 0) {
                if (currentY <= minStateY) {
                    return 1;
                }
                distance = Math.abs(minStateY - currentY);
                resultDistance = distance / (parentFrameHeight - minStateY);
            } else {
                resultDistance = distance / (parentFrameHeight - activeStateY);
            }
        }

        // Resistance reaches full strength after 15 percent of the span. With activeStateY 600 and
        // currentY 555: 45 / 600 = 0.075, then 0.075 / 0.15 = 0.5, so the coefficient is 0.5.
        float undouble = 0.15f;
        resultDistance = resultDistance / undouble;
        resultDistance = Math.max(0, Math.min(resultDistance, 1));
        return 1 - resultDistance;
    }

    /**
     * Apply the current animated value of the animator as the sheet Y
     *
     * @param valueAnimator the running animator whose animated value is applied
     */
    private void applyAnimatedY(ValueAnimator valueAnimator) {
        setSheetY((Float) valueAnimator.getAnimatedValue());
    }

    /**
     * Pass the touch event on the sheet to the touch handler
     *
     * @param v     the View which the touch occurred on
     * @param event is the view touch event
     * @return the result of the touch handling
     */
    private boolean onSheetTouch(@NonNull View v, @NonNull MotionEvent event) {
        return handleTouch(event);
    }

    /**
     * Notify the callback about the ID of the active state
     */
    private void notifyActiveState() {
        if (callback != null) {
            // activeState is read when this runs, so a state set during the delay is the one
            // reported.
            callback.onStateChanged(activeState.getId());
        }
    }

    /**
     * Remove a state with its id from the bottom sheet
     *
     * @param id is the id of the state that should be removed
     */
    public void removeState(int id) {
        // Only the first state with the id is removed from each list. Other states with the same
        // id stay.
        for (Iterator<SheetState> snapListIterator = allStates.listIterator();
             snapListIterator.hasNext(); ) {
            if (snapListIterator.next().getId() == id) {
                snapListIterator.remove();
                break;
            }
        }
        for (Iterator<SheetState> stateListIterator = snapStates.listIterator();
             stateListIterator.hasNext(); ) {
            if (stateListIterator.next().getId() == id) {
                stateListIterator.remove();
                break;
            }
        }
        Collections.sort(allStates, new SheetState.ByValue());
        Collections.sort(snapStates, new SheetState.ByValue());

        // Must follow the sort, because updateEdgeStates takes the first and last snap states as
        // the edges.
        updateEdgeStates();
    }

    /**
     * Set the final y of the sheet without lag
     *
     * @param y is the desired end y
     */
    public final void setSheetY(float y) {
        setY(y);
        if (callback != null) {
            // Reports the visible fraction of the parent. At y 250 of 1000 this is 0.75.
            // parentFrameHeight must be nonzero here.
            callback.onSlide(1 - y / parentFrameHeight);
        }
    }

    /**
     * Remove a state with its id from the snap states of the bottom sheet
     *
     * @param id is the id of the state that should be removed
     */
    public void removeSnapState(int id) {
        // The state stays in allStates, so snapToState can still reach it. Nearest-state snapping
        // and flings skip it.
        for (Iterator<SheetState> listIterator = snapStates.listIterator();
             listIterator.hasNext(); ) {
            if (listIterator.next().getId() == id) {
                listIterator.remove();
                break;
            }
        }
        Collections.sort(snapStates, new SheetState.ByValue());
        updateEdgeStates();
    }

    /**
     * Snaps to the active state, or to the first state if no active state is set on the sheet
     */
    public final void snapToActiveState(boolean animate) {
        // Does nothing before any state exists or before the parent height is known.
        if (allStates.isEmpty() || parentFrameHeight == 0) {
            return;
        }
        if (activeState == null) {
            // With no active state, the first state in sorted order is used.
            setActiveState(allStates.get(0));
        }

        float heightPercent = activeState.getPercent() / 100f;
        // The result is truncated to whole pixels. 35 percent of 1000 gives y 650.
        int y = (int) (parentFrameHeight * (1 - heightPercent));
        // Starts from the current Y, so a snap right after a drag continues from where the finger
        // left the sheet.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(getY(), y);
        if (animate) {
            startAnimator(valueAnimator);
            // The callback is timed by snapDuration, not by the animator's end. A newer snap
            // replaces the pending callback.
            removeCallbacks(settleRunnable);
            postDelayed(settleRunnable, snapDuration);
        } else {
            setSheetY(y);
            if (callback != null) {
                callback.onStateChanged(activeState.getId());
            }
        }
    }

    /**
     * Snaps to a state which has the id if the state with ID exists in the defined
     * states
     *
     * @param id is the id of the state which you want to snap to
     */
    public void snapToState(int id, boolean animate) {
        // If several states share an id, the first one in sorted order wins.
        for (int i = 0; i < allStates.size(); i++) {
            if (allStates.get(i).getId() == id) {
                setActiveState(allStates.get(i));
                snapToActiveState(animate);
                return;
            }
        }
    }

    /**
     * Each state has a percent value which indicates the percentage of bottom sheet visible on the
     * screen
     *
     * @param id      is the ID of the new state which later can set as the active state
     * @param percent is the percentage of screen height with range of (0..100)
     */
    public void addState(int id, int percent) {
        // The percent is not range-checked. Both lists hold the same instance, so contains and
        // indexOf match states across the lists.
        SheetState state = new SheetState(percent);
        state.setId(id);
        allStates.add(state);
        snapStates.add(state);
        Collections.sort(allStates, new SheetState.ByValue());
        Collections.sort(snapStates, new SheetState.ByValue());

        updateEdgeStates();
    }

    /**
     * Set the value animator on the bottom sheet in order to be able to cancel it when it is called
     * next
     *
     * @param valueAnimator is the value animator on the bottom sheet
     */
    public final void startAnimator(ValueAnimator valueAnimator) {
        // Cancels the earlier snap so two animators do not set Y at once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Every snap builds a new animator, so each animator gets exactly one listener.
        valueAnimator.addUpdateListener(this::applyAnimatedY);
        valueAnimator.setDuration(snapDuration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
        animator = valueAnimator;
    }

    /**
     * Set a new state as the active state where the bottom sheet snaps to. A null state is ignored
     *
     * @param state is the states which the bottomsheet will snap to when doing the snap function
     */
    public final void setActiveState(SheetState state) {
        if (state == null) {
            return;
        }

        activeState = state;
    }

    /**
     * Snap to the nearest possible state which the sheet is close enough to it
     */
    public final void snapToNearestState() {
        if (snapStates.size() == 0) {
            return;
        }
        // Turns the sheet Y back into a visible percent. Y 600 of 1000 gives 40.
        float heightPercent = 100 * (1f - getY() / parentFrameHeight);
        // At or below the lowest snap state, the sheet picks that state.
        if (heightPercent <= snapStates.get(0).getPercent()) {
            setActiveState(snapStates.get(0));
            return;
        }
        // At or above the highest snap state, the sheet picks that state.
        if (heightPercent >= snapStates.get(snapStates.size() - 1).getPercent()) {
            setActiveState(snapStates.get(snapStates.size() - 1));
            return;
        }
        // The loop does not break, so a later matching pair overwrites an earlier one.
        for (int i = 0; i < snapStates.size(); ++i) {
            float min = snapStates.get(i).getPercent();
            float max = snapStates.get(Math.min(snapStates.size() - 1, i + 1)).getPercent();
            if (heightPercent < min) {
                continue;
            }
            if (heightPercent > max) {
                continue;
            }
            // The midpoint picks the side. With states 20 and 50, 36 percent is above 35 and picks
            // 50.
            if ((heightPercent > (max + min) / 2f)) {
                setActiveState(snapStates.get(Math.min(snapStates.size() - 1, i + 1)));
            } else {
                setActiveState(snapStates.get(i));
            }
        }
    }

    /**
     * Return the active state of the bottom sheet from its ID or -1 if no active state available
     *
     * @return returns the current active state ID
     */
    public int getActiveState() {
        return activeState == null ? -1 : activeState.getId();
    }

    /**
     * Return the next lower state of the bottom sheet active state from its ID
     *
     * @return returns the current lower state Id
     */
    public int getLowStateThanActiveState() {
        // Returns the active id itself when the state is not a snap state or is already the
        // lowest.
        if (!snapStates.contains(activeState)) {
            return activeState.getId();
        } else {
            if (snapStates.indexOf(activeState) == 0) {
                return activeState.getId();
            }
            return snapStates.get(snapStates.indexOf(activeState) - 1).getId();
        }
    }

    /**
     * Returns the snap duration of the snap animation from start to the end
     *
     * @return the default snap duration is 200ms
     */
    public long getSnapAnimationDuration() {
        return snapDuration;
    }

    /**
     * Has no effect on the sheet
     *
     * @param isHideable is ignored
     */
    public void setHideable(boolean isHideable) {
    }

    /**
     * Only ids already added with addState can become snap states. Unknown ids and ids that are
     * already snap states leave the list unchanged.
     */
    public void addSnapState(int id) {
        boolean found = false;
        for (SheetState state : snapStates) {
            if (state.getId() == id) {
                found = true;
                break;
            }
        }
        if (!found) {
            for (SheetState state : allStates) {
                if (state.getId() == id) {
                    snapStates.add(state);
                    break;
                }
            }
            Collections.sort(snapStates, new SheetState.ByValue());
        }
        updateEdgeStates();
    }

    /**
     * Find the adjacent state (up or down states) from the given condition
     *
     * @param findSheetFurtherIsTrue is the lookup direction from the current active state
     * @return the bottomsheet state adjacent to the active state
     */
    @Nullable
    public final SheetState findAdjacentState(boolean findSheetFurtherIsTrue) {
        // Walks the full sorted list and skips states that are not snap states. true looks later
        // in the order, false earlier. Returns null at either end.
        if (findSheetFurtherIsTrue && allStates.indexOf(activeState) != allStates.size() - 1) {
            for (int i = allStates.indexOf(activeState) + 1; i < allStates.size(); i++) {
                if (snapStates.contains(allStates.get(i))) {
                    return allStates.get(i);
                }
            }
        } else if (!findSheetFurtherIsTrue && allStates.indexOf(activeState) != 0) {
            for (int i = allStates.indexOf(activeState) - 1; i >= 0; i--) {
                if (snapStates.contains(allStates.get(i))) {
                    return allStates.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Initialize the sheet and the default state of the bottom sheet along with touch listener
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void init() {
        setupGestureDetector();
        setLongClickable(true);
        setOnTouchListener(this::onSheetTouch);
    }

    /**
     * Snap to the adjacent state which is above or below the current position
     */
    public final boolean snapToAdjacentState() {
        float currentY = getY();
        // True when the sheet is above the active state's Y. That value goes in as
        // findSheetFurtherIsTrue.
        boolean findLowerState = currentY < parentFrameHeight * (1f - activeState.getPercent() / 100f);
        SheetState adjacent = findAdjacentState(findLowerState);
        if (adjacent != null) {
            setActiveState(adjacent);
            snapToActiveState(true);
            return true;
        }
        return false;
    }

    /**
     * Handle the sheet view drag touch input in order to drag and set the sheet Y
     *
     * @param event is the event which is happened on the sheet
     * @return always returns true to consume the event and stop passing
     */
    public final boolean onDragTouch(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the sheet's own movement does not shift the
                // reference point.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                touchOffset = getY();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is taken between consecutive events, so the resistance is applied step
                // by step.
                float deltaY = (event.getRawY() - lastRawY);
                lastRawY = event.getRawY();
                float touchScale = getDiffTouchYCoefficient();
                // Bounds are checked with the raw delta, the sheet moves by the scaled delta
                float scaledDeltaY = deltaY * touchScale;
                // Keeps the sheet top from rising above the parent top.
                if ((deltaY + touchOffset) < 0) {
                    setSheetY(Math.max(touchOffset + scaledDeltaY, 0));
                    touchOffset = Math.max(scaledDeltaY + touchOffset, 0);
                } else if (parentFrameHeight - (deltaY + touchOffset) > getMeasuredHeight()) {
                    setSheetY(Math.max(touchOffset + scaledDeltaY, 0));
                    touchOffset = Math.max(scaledDeltaY + touchOffset, 0);
                } else {
                    setSheetY(touchOffset + scaledDeltaY);
                    touchOffset += scaledDeltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP and ACTION_CANCEL end a drag with a snap.
                snapToNearestState();
                snapToActiveState(true);
                break;
            default:
                break;
        }

        // Returning true keeps the MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Check the gesture touch to see if is a fling state or not then check the ACTION_DOWN,
     * ACTION_UP or ACTION_MOVE states on the touch event to snap to the nearest center to the snap
     * position after the movement is finished
     *
     * @param event is the happened touch event which can contain gesture or movement event
     * @return false when the parent frame height is not set, otherwise true
     */
    public boolean handleTouch(@NonNull MotionEvent event) {
        // Returning false lets events pass on while the sheet cannot map percents to Y.
        if (parentFrameHeight == 0) {
            return false;
        }
        // A handled fling skips onDragTouch for that event. The nearest-state snap then does not
        // run on that ACTION_UP.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return onDragTouch(event);
    }

    /**
     * Add the GestureDetector which can later be checked for fling action to snap to the up and
     * down states
     */
    public final void setupGestureDetector() {
        gestureDetector = new GestureDetector(
                getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2,
                                           float velocityX, float velocityY) {
                        // Only vertical speed counts. A slow release falls through to the
                        // nearest-state snap.
                        if (Math.abs(velocityY) < minFlingVelocity) {
                            return false;
                        }
                        // When no adjacent snap state exists, this is false, and the drag path
                        // snaps to the nearest state instead.
                        return snapToAdjacentState();
                    }
                });
    }

    /**
     * You need to set the callback on your sheet view if you want to receive data about the state
     * changes and new sheet slide percent. You also need to notify the sheet when the size of the
     * parent view changes by calling setParentFrameHeight method
     *
     * @param callback will receive the callback methods.
     */
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    /**
     * It is the method which needs to be called manually from the host activity or view to notify
     * the sheet view about the height of the parent view, which is used for states translation
     *
     * @param parentFrameHeight is the new updated height of the parent view
     */
    public void setParentFrameHeight(int parentFrameHeight) {
        this.parentFrameHeight = parentFrameHeight;
    }

    /**
     * Set the duration of the animator used to snap between the defined sheet states after drag
     * or when some specific state gets activated
     *
     * @param duration is the new specified duration for the value animator to get used from the
     * beginning to the end of the animation
     */
    public void setSnapAnimationDuration(long duration) {
        this.snapDuration = duration;
    }

    /**
     * To specify the snap edge states on top and bottom of the snap states. If there are no snap
     * states, the edge states are cleared
     */
    public final void updateEdgeStates() {
        // These edges bound the drag resistance in getDiffTouchYCoefficient.
        if (snapStates.isEmpty()) {
            minState = null;
            maxState = null;
        } else {
            minState = snapStates.get(0);
            maxState = snapStates.get(snapStates.size() - 1);
        }
    }
}
