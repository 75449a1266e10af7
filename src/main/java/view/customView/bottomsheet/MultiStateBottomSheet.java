package view.customView.bottomsheet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * MultiStateBottomSheet is a custom view that provides
 * a bottom sheet which can have multiple states
 */
public class MultiStateBottomSheet extends ConstraintLayout {

    // Move user action locker (up, down, right, left)
    public enum SwipeDirection {
        /**
         * Directions come from the tracked velocity in trackVelocity. NONE means the finger has
         * not yet moved past touchSlop.
         */
        NONE, UP, DOWN, LEFT, RIGHT;

        public static SwipeDirection[] getAllDirections() {
            return new SwipeDirection[]{NONE, UP, DOWN, LEFT, RIGHT};
        }
    }

    // Min fling speed in density pixels per second
    public final int minFlingSpeedDp = 25;
    // Min fling speed in pixels per second
    public final int minFlingSpeed = (int) (getResources().getDisplayMetrics().density * minFlingSpeedDp);

    // Properties
    public double touchDistance;
    public float downY;
    public float downX;
    public float startTranslationY;
    public float lastTouchY;
    /**
     * Parent height in px. A state with percent p rests at Y = parentFrameHeight * (1 - p / 100);
     * with 1000 px and p = 30 that gives Y 700. While this is 0, touches are refused and snapping
     * does nothing, so set it before use.
     */
    public int parentFrameHeight;
    public int currentFrameHeight;

    // Flags
    public boolean hideable;

    /**
     * Stays null until a state is selected or snapped to. The methods here check it before use,
     * except getLowStateThanActiveState.
     */
    @Nullable public StickyState activeState = null;
    /**
     * Lowest and highest enabled states. updateBoundaryStates refreshes them after every change to
     * enabledStates, and both are null when none are enabled.
     */
    public StickyState collapsedState;
    public StickyState expandedState;

    // Max and min movement velocity
    // (Velocity is positive so we always use abs methods)
    public int minFlingVelocity;
    public int maxFlingVelocity;

    // Minimum distance to count as a touch event
    public int touchSlop;

    // Duration of animation
    public long snapAnimationDuration = 200;
    // Current animator to control end events
    @Nullable public ValueAnimator snapAnimator;
    // A list of all states added to this bottom sheet
    @NonNull public final List<StickyState> allStates = new ArrayList<>();
    // A list of all states that are enabled (user can stop on that percent)
    @NonNull public final List<StickyState> enabledStates = new ArrayList<>();
    // Provides event payload
    public final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // If listener exists, trigger the event of settled state.
            if (bottomSheetCallback != null) {
                // Each animated snap replaces any pending run, and the run is also removed on
                // detach. It reports whatever activeState holds when it fires, not the state that
                // posted it.
                bottomSheetCallback.onStateChanged(activeState.getTag());
            }
        }
    };
    // A variable used to calculate sheet status and make snap events on user actions
    public SwipeDirection swipeDirection = SwipeDirection.NONE;

    public VelocityTracker velocityTracker = null;
    /**
     * 1 while a snap animation runs, 0 once it ends or is cancelled.
     */
    public int scrollState;
    // The gesture detector to handle gestures
    public GestureDetector gestureDetector;
    public TouchInterceptor touchInterceptor;
    public BottomSheetCallback bottomSheetCallback;

    public MultiStateBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view configuration must load before the gesture detector and touch handling read
        // touchSlop and the fling limits.
        initialize();
    }

    private void initialize() {
        // Initializes configuration of device
        initViewConfiguration();

        // Start to detect user gestures
        initGestureDetector();

        // Enable Long click event on this view
        setLongClickable(true);
    }

    /**
     * This function returns a value that is used to
     * control view position and implement a more realistic version
     * of velocity. In other words, The multiplier value shrinks
     * smoothly based on the contextual conditions.
     * <p>
     * While the sheet is between the boundary states (collapsed and expanded)
     * the multiplier is 1. Moving past the boundary states is damped by the multiplier.
     *
     * @return A multiplier value between 0 to 1 for the sake of limiting events
     * that collide with the physic of the view.
     */
    private float getDiffTouchYCoefficient() {

        // If there is no selected state, no multiplication.
        if (activeState == null) {
            return 1f;
        }

        // A value of percent in pixels for activeState, expandedState and collapsedState
        // to make calculations easy.
        float y = parentFrameHeight * (1f - (activeState.getPercent() / 100f));
        // Needs expandedState and collapsedState set, which holds while enabledStates is
        // non-empty.
        float yExpanded = parentFrameHeight * (1f - (expandedState.getPercent() / 100f));
        float yCollapsed = parentFrameHeight * (1f - (collapsedState.getPercent() / 100f));

        float viewY = getY(); // Current view position
        float length; // New calculated length
        float diff = Math.abs(y - viewY); // The height diff from the active state

        // Smaller Y is higher on screen, so this branch means the sheet is above its active
        // state's rest position.
        if (viewY < y) {
            // Moving UP : From collapsed towards expanded
            if (enabledStates.indexOf(activeState) == enabledStates.size() - 1) {
                // If the activeState is the top state expanded, follow physics.
                length = diff / y;
            } else {
                // If activeState is not the top state, move freely
                // until the expanded state is passed.
                if (viewY >= yExpanded) {
                    return 1f;
                }
                // Calculate percent of length passed for limited area.
                length = Math.abs(yExpanded - viewY) / yExpanded;
            }
        } else {
            // Moving DOWN : From expanded towards collapsed
            if (enabledStates.indexOf(activeState) == 0) {
                // If the activeState is the bottom state collapsed, follow physics.
                length = diff / (parentFrameHeight - y);
            } else {
                // If activeState is not the bottom state, move freely
                // until the collapsed state is passed.
                if (viewY <= yCollapsed) {
                    return 1f;
                }
                // Calculate percent of length passed for limited area.
                length = Math.abs(yCollapsed - viewY) / (parentFrameHeight - yCollapsed);
            }
        }

        // Define a 15 percent of the boundary to check if
        // the animation should be run free without any limit
        float percentBoundary = 0.15f;

        // Worked example: length 0.075 gives 0.5 and multiplier 0.5. A length of 0.15 or more
        // gives multiplier 0, so the sheet stops following the finger. Also, when the active state
        // is not in enabledStates, indexOf is -1 and the free-movement branches apply.
        float harghadrTond = length / percentBoundary;

        // The multiplier fades from 1 to 0 while the passed length
        // grows to the boundary percent.
        float multiplier = 1f - Math.max(0, Math.min(harghadrTond, 1f));

        return multiplier;
    }

    /**
     * Tags are not checked for duplicates, and the active state is left unchanged.
     * Collections.sort is stable, so states with equal percent keep their insertion order.
     */
    public void addState(int percent, int tag) {
        StickyState newStickyState = new StickyState(tag);
        newStickyState.setPercent(percent);
        // The same instance goes into both lists. contains and indexOf compare by identity, so
        // they depend on this.
        allStates.add(newStickyState);
        enabledStates.add(newStickyState);

        // Sort states
        Collections.sort(allStates, new StickyState.PercentComparator());
        Collections.sort(enabledStates, new StickyState.PercentComparator());

        // Refresh boundaries
        updateBoundaryStates();
    }

    public final void startSnapAnimation(ValueAnimator snapAnimator) {
        // If there is an animation running, cancel it.
        if ((this.snapAnimator != null) && (this.snapAnimator.isRunning())) {
            // Cancelling first stops the old animator's update listener from moving the sheet
            // alongside the new one. Its cancel callback resets scrollState to 0, and the new
            // start sets it to 1.
            this.snapAnimator.cancel();
        }

        // Update listener to define what should we do in each frame animated.
        snapAnimator.addUpdateListener((animation) -> {
            // Set the position of sheet to current animation value
            float animValue = (float) animation.getAnimatedValue();
            // The cast holds because snapToActiveState builds the animator with ofFloat.
            setSheetPosition(animValue);
        });

        // Update listener to define what should we do just before animation finishes.
        snapAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set touch state to settling
                scrollState = 1;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Set touch state to idle
                scrollState = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Set touch state to idle
                scrollState = 0;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Set touch state to settling
                scrollState = 1;
            }
        });

        // The settle callback in snapToActiveState is posted with this same duration, so changing
        // one without the other shifts when onStateChanged fires.
        snapAnimator.setDuration(snapAnimationDuration);

        snapAnimator.setInterpolator(new android.view.animation.DecelerateInterpolator());
        snapAnimator.start();

        // Set the animator
        this.snapAnimator = snapAnimator;
    }

    /**
     * Only records the state without moving the sheet. Callers follow it with snapToActiveState.
     */
    public final void setActiveState(StickyState newState) {
        // If the new state is null, do nothing!
        if (newState == null) return;

        // update the activeState to the snapState variable
        activeState = newState;
    }

    // This function is used to find the most
    // matched state to the current bottomSheet
    // position and update the activeState value.
    public final void updateActiveState() {
        // If there exists no states, return from function.
        if (enabledStates.size() == 0) {
            return;
        }

        // bottomSheet's view position
        // calculated by parent's height, float percent as the last position and our final Y position.
        final float rectangleTopY = 1.0f - getY() / parentFrameHeight;
        // Calculate the Y point in percents.
        final float point = rectangleTopY * 100;

        // If the point is at or below the lowest state, use the bottom state.
        if (enabledStates.get(0).getPercent() >= point) {
            // point is the visible share of the parent in percent. With a 1000 px parent and Y
            // 400, point is 60. At or below the lowest state, the lowest state is chosen.
            setActiveState(enabledStates.get(0));
            return;
        }

        // Find the pair of adjacent states around the point and pick the nearer one.
        float right, left;
        // The loop does not stop at a match. A point on a shared boundary matches both
        // neighbouring pairs, and both pick that same state. A point above the highest state
        // matches no pair, so activeState keeps its previous value.
        for (int i = 0; i < enabledStates.size(); i++) {
            left = enabledStates.get(i).getPercent();
            // Clamped so the last pass compares the highest state with itself instead of reading
            // past the end.
            int index = Math.min((enabledStates.size() - 1), i + 1);
            right = enabledStates.get(index).getPercent();

            // Check if point is outside this pair of states.
            if ((point < left) || (point > right)) {
                // Don't force the function to exit the loop
            } else {
                // The point that sheet wants to stop must be between two of the values
                if (point > (right + left) / 2.0f) {
                    // check boundries
                    if (enabledStates.size() - 1 > i) {
                        // ++i: Choose the next index (Plus some check so we won't get out of bound)
                        setActiveState(enabledStates.get(Math.min(enabledStates.size() - 1, i + 1)));
                    } else {
                        setActiveState(enabledStates.get(i));
                    }
                } else {
                    // A point exactly at the midpoint goes to the lower state.
                    setActiveState(enabledStates.get(i));
                }
            }
        }
    }

    /**
     * An unknown tag adds nothing but still re-sorts and refreshes the boundaries. The enabled
     * list reuses the instance from allStates, so identity lookups keep matching.
     */
    public void enableState(int tag) {
        // If the state is already enabled, only refresh boundaries
        for (StickyState enabled : enabledStates) {
            if (enabled.getTag() == tag) {
                updateBoundaryStates();
                return;
            }
        }

        // Add enabledState
        for (StickyState all : allStates) {
            if (all.getTag() == tag) {
                enabledStates.add(all);
                break;
            }
        }

        // Sort states
        Collections.sort(enabledStates, new StickyState.PercentComparator());

        // Refresh boundaries
        updateBoundaryStates();
    }

    /**
     * Finds and get a state by user action (UP or DOWN direction)
     *
     * @param willMove A boolean value to refer to direction.
     *                 TRUE value points to UP direction && FALSE value
     *                 points to DOWN direction
     *
     * @return Returns a StickyState instance if there would be an available
     * and enabled state in direction specified by @willMove, otherwise
     * it will return null.
     */
    @Nullable
    public final StickyState findAdjacentState(boolean willMove) {

        // Find next enabled adjacent state and set it as activeState
        if (willMove) {
            // Walks allStates, not enabledStates, so disabled states between the two are skipped.
            // If activeState is absent from allStates, indexOf gives -1: upward the search starts
            // at the lowest state, and downward it finds nothing.
            if (allStates.indexOf(activeState) == (allStates.size() - 1)) return null;

            for (int i = allStates.indexOf(activeState) + 1; i < allStates.size(); i++) {
                if (enabledStates.contains(allStates.get(i))) {
                    // We are expecting user action to move
                    return allStates.get(i);
                }
            }
        } else {
            if (allStates.indexOf(activeState) == 0) return null;

            for (int i = allStates.indexOf(activeState) - 1; i >= 0; i--) {
                if (enabledStates.contains(allStates.get(i))) {
                    // We are expecting user action to move
                    return allStates.get(i);
                }
            }
        }

        // Nothing changes
        return null;
    }

    /**
     * Moves the sheet to the enabled state next to the active state
     * in the direction the sheet was moved.
     *
     * @return true if an adjacent state was found and the sheet snaps to it
     */
    public final boolean moveToAdjacentState() {
        // If activeState is null, do nothing.
        if (activeState == null) {
            return false;
        }

        // First: desired move direction determined
        boolean moveUp = false;

        // If the current Y position is higher than the allowed position with current activeState
        if (getY() < parentFrameHeight * (1f - (activeState.getPercent() / 100f))) {
            moveUp = true;
        }

        // Second: check if adjacent state can be determined
        StickyState foundState = findAdjacentState(moveUp);

        // Third: if there is no state finalized, return from function
        if (foundState == null) {
            return false;
        }

        if (!moveUp && bottomSheetCallback != null) {
            bottomSheetCallback.onFlingToBottom();
        }

        // Set the adjacent state as activeState by user action and move
        setActiveState(foundState);
        // The fling always moves one enabled state in the sheet's drag direction, whatever the
        // fling speed.
        snapToActiveState(true);

        return true;
    }

    /**
     * This method handle the touch event after dispatch.
     * It moves the sheet while dragging and snaps it to the
     * nearest state when the finger is lifted.
     *
     * @param event Motion event to get data from user action
     * @return true if the event is handled otherwise false.
     */
    public final boolean handleDragTouch(MotionEvent event) {
        // getAction includes the pointer index, so secondary-pointer events match no case and are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Save the start position of view (when finger touches the screen)
                startTranslationY = getY();
                // Save the last raw Y position of view (when finger touches the screen)
                lastTouchY = event.getRawY();
            }
            break;

            // Raw Y is in screen coordinates and is not shifted by the sheet's own movement,
            // unlike the view-relative Y.
            case MotionEvent.ACTION_MOVE: {
                // Get the difference of Y position from the last event and the current one
                float delta = event.getRawY() - lastTouchY;
                // Update touch Y position to calculate the velocity as well as check the user action
                lastTouchY = event.getRawY();
                // Process values based on sheet physics
                float newTY = delta * getDiffTouchYCoefficient();

                // Keep the sheet from moving above the top of the parent.
                // 0 => top y position
                // currentPos => top + height of sheet
                // parentFrameHeight => bottom y position
                float currentPos;
                // startTranslationY accumulates the damped deltas, so it tracks where the sheet
                // should be rather than the finger. In the first two cases both the position and
                // startTranslationY are floored at 0, so the top never goes above the parent. The
                // last case is not clamped.
                if (delta + startTranslationY < 0) {
                    currentPos = startTranslationY + newTY;
                    setSheetPosition(Math.max(currentPos, 0));
                    startTranslationY += newTY;
                    startTranslationY = Math.max(startTranslationY, 0);
                } else if (parentFrameHeight - (delta + startTranslationY) > getMeasuredHeight()) {
                    currentPos = startTranslationY + newTY;
                    setSheetPosition(Math.max(currentPos, 0));
                    startTranslationY += newTY;
                    startTranslationY = Math.max(startTranslationY, 0);
                } else {
                    currentPos = startTranslationY + newTY;
                    setSheetPosition(currentPos);
                    startTranslationY += newTY;
                }

            }
            break;

            // Reached only when the gesture detector did not consume ACTION_UP. A fling that
            // snapped returns true there, so the sheet is not snapped twice.
            case MotionEvent.ACTION_UP: {
                updateActiveState();
                snapToActiveState(true);
            }
            break;
        }
        // Always true so the remaining events of the gesture keep arriving here.
        return true;
    }

    /**
     * This method is called from the onTouchEvent. It lets the gesture
     * detector handle the event first and otherwise handles it as a drag.
     *
     * @param event The motion event from the onTouchEvent
     * @return true if the event is detected and handled
     * otherwise false
     */
    public boolean handleTouch(MotionEvent event) {
        // Don't allow any movement before loading
        if (parentFrameHeight == 0) {
            // Returning false for ACTION_DOWN means the rest of that gesture is not delivered to
            // this view.
            return false;
        }

        // If the gesture detector handled user action, return the result.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        // Handle other possible user actions by method.
        return handleDragTouch(event);
    }

    public final boolean hasTouchInterceptor() {
        return touchInterceptor != null;
    }

    /**
     * This class method was created to detect and handle gesture events.
     * The main purpose of this method is detecting the action and run
     * the snap action.
     */
    public final void initGestureDetector() {
        // Initialize the gesture detector.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            // Simple on fling event handler
            // to react to fling events based on the device's
            // internal gesture detector.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // minFlingSpeed is density-scaled: 25 dp/s on a density-3 screen is 75 px/s. A
                // slower fling returns false, and ACTION_UP then falls to the drag snap.
                if (Math.abs(velocityY) < minFlingSpeed) {
                    return false;
                }

                // The sign of velocityY is ignored. Direction comes from the sheet's position
                // relative to the active state.
                return moveToAdjacentState();
            }
        });
    }

    /**
     * Reads the fling velocities and touch slop of the device.
     */
    public final void initViewConfiguration() {
        // Initialize touch-view configuration and get the entire configuration.
        if (getContext() != null) {
            final ViewConfiguration configuration = ViewConfiguration.get(getContext());

            // So now when we got device configuration data, lets save them to local variable
            // which controlls moving in the bottom sheet.
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
        } else {
            // The fallback uses the unscaled static values, which ignore screen density.
            minFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
            touchSlop = ViewConfiguration.getTouchSlop();
        }
    }

    /**
     * This is a helper method which was created
     * to find out that the sheet has already
     * expanded entirely or not. Expanded state
     * might be changed, so we calculate it based
     * on the existence of it.
     *
     * @return true if the sheet reached top physical
     * or not
     */
    public final boolean isAtExpandedState() {
        // If active state and expanded state is set
        // Check if they are the same object in memory
        if ((activeState != null) && (expandedState != null)) {
            // Compared by identity, so a different instance with equal percent and tag does not
            // count.
            return activeState == expandedState;
        }

        // Active state or expanded state does not exist
        // so this is not expanded state.
        return false;
    }

    /**
     * This method updates the collapsed and expanded states from the enabled states.
     */
    public final void updateBoundaryStates() {
        // Without enabled states there are no boundaries
        if (enabledStates.isEmpty()) {
            // Clearing both keeps them from pointing at states no longer enabled.
            collapsedState = null;
            expandedState = null;
            return;
        }

        // Collapsed state
        collapsedState = enabledStates.get(0);

        // Expanded state
        expandedState = enabledStates.get(enabledStates.size() - 1);
    }

    /**
     * Removes only the first state with this tag from each list. activeState is not cleared, even
     * if it is the removed state.
     */
    public void removeState(int tag) {
        // Remove old all state
        for (Iterator<StickyState> iterator = allStates.listIterator(); iterator.hasNext(); ) {
            StickyState allState = iterator.next();

            if (allState.getTag() == tag) {
                iterator.remove();
                break;
            }
        }

        // Remove old enabled state
        for (Iterator<StickyState> iterator = enabledStates.listIterator(); iterator.hasNext(); ) {
            StickyState enabledState = iterator.next();

            if (enabledState.getTag() == tag) {
                iterator.remove();
                break;
            }
        }

        // Sort states
        Collections.sort(allStates, new StickyState.PercentComparator());
        Collections.sort(enabledStates, new StickyState.PercentComparator());

        // Refresh boundaries
        updateBoundaryStates();
    }

    /**
     * This method accepts a Y position
     * and sets it as the top position of the bottom sheet.
     *
     * @param collapsedYPosition the new Y position of the sheet
     */
    public final void setSheetPosition(float collapsedYPosition) {
        // Set Y resource of the view. This view is the bottom sheet object.
        setY(collapsedYPosition);

        // Change current frame height based on location of the frame.
        // (Y will change from value of the parent's height to value of 0,
        // so it can be used ti calculate current frame height with easy
        // to understand calculations)
        float y = collapsedYPosition / parentFrameHeight;
        // y is the visible fraction. With parent 1000 and Y 250, y is 0.75, currentFrameHeight is
        // 750 and onSlide gets 0.75. Callers must ensure parentFrameHeight is not 0.
        y = 1f - y;

        currentFrameHeight = (int) Math.round(parentFrameHeight * y);

        // On sheet position update
        if (bottomSheetCallback != null) {
            bottomSheetCallback.onSlide(y);
        }

    }

    public void removeEnabledState(int tag) {
        // Remove old enabled state
        for (Iterator<StickyState> iterator = enabledStates.listIterator(); iterator.hasNext(); ) {
            StickyState enabledState = iterator.next();

            if (enabledState.getTag() == tag) {
                iterator.remove();
                break;
            }
        }

        // Sort states
        Collections.sort(enabledStates, new StickyState.PercentComparator());

        // Refresh boundaries
        updateBoundaryStates();
    }

    /**
     * Despite its name, finalHeight is the target Y, not a height. With parent 1000 and percent
     * 35, the target Y is 650, truncated to an int.
     */
    public final void snapToActiveState(boolean isAnimated) {
        // If there are no states, or the bottom sheet is not measured, return function
        if (allStates.isEmpty() || parentFrameHeight == 0) {
            return;
        }

        // Without an active state, use the lowest state
        if (activeState == null) {
            // The fallback takes the lowest of allStates, which may be a disabled state.
            setActiveState(allStates.get(0));
        }

        // Calculate the value of percent in decimal (between 0 to 1)
        float finalParticle = (1f - (activeState.getPercent() / 100f));

        // Calculate final drawer height, based on parent's height, and the particle
        int finalHeight = (int) (parentFrameHeight * finalParticle);

        // Animate?
        if (isAnimated) { // If flag is enabled and there is animation allowed

            // Do not run any animation if current position is already equal to
            // the new position! Nothing has to be done for animation
            if (getY() != finalHeight) {
                // Exact float compare. If the sheet is already at the target, the callback fires
                // at once and no settle run is posted.
                ValueAnimator snapAnimator = ValueAnimator.ofFloat(getY(), finalHeight);

                // Start snap animation
                startSnapAnimation(snapAnimator);

                // Startup settle runnable
                removeCallbacks(settleRunnable);
                postDelayed(settleRunnable, snapAnimationDuration);
            } else {
                if (bottomSheetCallback != null) {
                    bottomSheetCallback.onStateChanged(activeState.getTag());
                }
            }
        } else { // Not a valid animation, just update the sheet and callback

            // Do snap
            setSheetPosition(finalHeight);

            // Callback refresh
            if (bottomSheetCallback != null) {
                bottomSheetCallback.onStateChanged(activeState.getTag());
            }
        }

    }

    /**
     * The first matching tag wins, and a disabled state can be selected. An unknown tag leaves
     * everything unchanged.
     */
    public void selectStateByTag(int goodState, boolean animated) {
        // Find the state with the given tag
        for (int i = 0; i < allStates.size(); i++) {
            if (allStates.get(i).getTag() == goodState) {
                setActiveState(allStates.get(i));
                snapToActiveState(animated);
                break;
            }

            // If no state matches, do nothing!
        }
    }

    /**
     * This method tracks movement of fingers and saves
     * it to the local variables, so the swipe direction and
     * distance can be handed to the touch interceptor.
     *
     * @param event The touch event received.
     */
    public final void trackVelocity(MotionEvent event) {
        // Feeds swipeDirection and touchDistance, which only the touch interceptor reads.
        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Clear any velocity tracking we already have.
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }

                // Get a velocity tracker.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }

                // Add the event to the velocity tracker.
                velocityTracker.addMovement(event);
                downX = event.getX();
                downY = event.getY();
                swipeDirection = SwipeDirection.NONE;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                // Calculate distance moved
                float dx = downX - event.getX();
                float dy = downY - event.getY();
                // Distance from the down point, compared to touchSlop to decide whether a
                // direction is reported.
                touchDistance = Math.abs(Math.hypot(dx, dy));

                // Get a velocity tracker if we don't already have one.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }

                // Move the velocity tracker to the current
                // drag event so it can start tracking the flow speed
                // because of this action
                velocityTracker.addMovement(event);

                // Ask the velocity tracker about the current velocity
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                // Get user movement directions.
                swipeDirection = SwipeDirection.NONE;
                // Units from computeCurrentVelocity(1000, ...) are px per second, capped at
                // maxFlingVelocity. Positive Y velocity points down the screen.
                if (touchDistance > touchSlop) {
                    // Current drag pointer id.
                    int activePointerId = event.getPointerId(0);
                    // Get the velocity of current movement
                    // according to the current pointer id
                    float velY = velocityTracker.getYVelocity(activePointerId);
                    float velX = velocityTracker.getXVelocity(activePointerId);

                    // A tie between horizontal and vertical speed counts as vertical.
                    if (Math.abs(velX) > Math.abs(velY)) {
                        if (velX > 0f) {
                            swipeDirection = SwipeDirection.RIGHT;
                        } else {
                            swipeDirection = SwipeDirection.LEFT;
                        }
                    } else {
                        if (velY > 0f) {
                            swipeDirection = SwipeDirection.DOWN;
                        } else {
                            swipeDirection = SwipeDirection.UP;
                        }
                    }
                }
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    // Return a VelocityTracker
                    // object back to be re-used by others.
                    velocityTracker.recycle();
                    // Nulled after recycling so the next gesture obtains a fresh tracker instead
                    // of using the recycled one.
                    velocityTracker = null;
                }

                downX = 0f;
                downY = 0f;
                swipeDirection = SwipeDirection.NONE;
            }
            break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event before the children and onInterceptTouchEvent, so
        // swipeDirection is current when shouldIntercept runs.
        if (hasTouchInterceptor()) {
            trackVelocity(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getActiveState() {
        // -1 means no state has been selected yet.
        if (activeState == null) return -1;
        return activeState.getTag();
    }

    public int getCurrentFrameHeight() {
        return currentFrameHeight;
    }

    /**
     * From the item which is placed on activeState,
     * find one state lower than that state
     *
     * @return if available, state tag with one rule up (lower) compared to activeState.
     * Otherwise, active state itself
     */
    public int getLowStateThanActiveState() {
        // If the activeState doesn't exist in the enabled states
        if (!enabledStates.contains(activeState)) return activeState.getTag();

        // There is no state lower than the lowest enabled state.
        if (enabledStates.indexOf(activeState) == 0) return activeState.getTag();

        // Requires activeState to be set: a null activeState fails the contains check and is then
        // dereferenced. States outside enabledStates, or the lowest one, return their own tag.
        return enabledStates.get(enabledStates.indexOf(activeState) - 1).getTag();
    }

    public int getScrollState() {
        return scrollState;
    }

    public long getSnapAnimationDuration() {
        return snapAnimationDuration;
    }

    /**
     * Cancels the animator and the pending settle runnable
     * to avoid memory leaks.
     */
    @Override
    public void onDetachedFromWindow() {
        // Remove animator instance and settle runnable.
        if (snapAnimator != null) {
            // Cancelling also resets scrollState to 0 through the cancel listener.
            snapAnimator.cancel();
            snapAnimator = null;
        }
        removeCallbacks(settleRunnable);

        // Delegate to super class implementation
        super.onDetachedFromWindow();
    }

    /**
     * Implement this method to intercept all touch screen motion events.
     * This allows you to watch events as they are dispatched to your
     * children, and take ownership of the current gesture at any point.
     *
     * @param ev The motion event being dispatched down the hierarchy.
     * @return Return true to steal motion events from the children and have
     * them dispatched to this ViewGroup through onTouchEvent().
     * The current target will receive an ACTION_CANCEL event, and no further
     * messages will be delivered here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The drag baseline is reset here because this view's handleDragTouch never saw this
        // gesture's ACTION_DOWN; a child received it.
        if (hasTouchInterceptor()
                && touchInterceptor.shouldIntercept(ev, isAtExpandedState(), swipeDirection, touchDistance, minFlingVelocity)) {
            // Save the start position of view (when finger touches the screen)
            startTranslationY = getY();
            // Save the last raw Y position of view (when finger touches the screen)
            lastTouchY = ev.getRawY();

            // After this, the child gets ACTION_CANCEL and later events go to onTouchEvent and
            // then handleTouch.
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Touch events are handled by this method.
     * This method includes events like touch and gesture
     * interactions with the drawer's content
     *
     * @param event MotionEvent which collected by the system
     * @return true if the system handle the event, otherwise false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    public void setBottomSheetBehavior(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    public void setBottomSheetCallback(BottomSheetCallback bottomSheetCallback) {
        this.bottomSheetCallback = bottomSheetCallback;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    /**
     * Touch handling and snapping do nothing until this is set to a non-zero value.
     */
    public void setParentFrameHeight(int parentFrameHeight) {
        this.parentFrameHeight = parentFrameHeight;
    }

    public void setSnapAnimationDuration(long snapAnimationDuration) {
        this.snapAnimationDuration = snapAnimationDuration;
    }

    /**
     * Decides whether the sheet takes over a gesture from its children, given expansion, swipe
     * direction, distance and the scaled minimum fling velocity.
     */
    public interface TouchInterceptor {
        boolean shouldIntercept(MotionEvent event, boolean isExpanded, SwipeDirection dir, double touchDistance, int minVelocity);
    }

    /**
     * Told of the sheet's movement: the offset while it slides, the tag of each state it settles
     * in, and a fling that moves it down.
     */
    public interface BottomSheetCallback {
        void onSlide(float slideOffset);

        void onStateChanged(int state);

        /**
         * Called before the sheet snaps down to the next state after a fling. Optional.
         */
        default void onFlingToBottom() {
        }
    }
}
