/*
 * Overlay view that consumes every touch and routes it among a RecyclerView, a
 * MultiStateBottomSheet and the list item under the finger. setViewComponents must be called
 * first, and until both components are set, touches are swallowed and ignored. ACTION_DOWN reaches
 * all three receivers. Each ACTION_MOVE is then classified as horizontal, upward or downward and
 * offered to one candidate, while per-mode counters decide which receiver owns the rest of the
 * gesture.
 */
package org.zenvevex.belrotro.explore.views.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import view.customView.bottomsheet.MultiStateBottomSheet;

public class BottomSheetRecyclerTouchHandler extends View {

    /**
     * Number of moves classified the same way within one gesture, counted per mode, before that
     * mode locks in.
     */
    private static final int THRESHOLD_TO_CONSIDER_MOVE_MODE = 20;
    private static final int MOVE_MODE_BOTTOM_SHEET = 0;
    private static final int MOVE_MODE_VERTICAL = 1;
    private static final int MOVE_MODE_HORIZONTAL = 2;
    private static final int MOVE_MODE_NONE = -1;

    private RecyclerView mainRecyclerView;
    private LinearLayoutManager layoutManager;
    private MultiStateBottomSheet bottomSheet;

    private final Map<Integer, Integer> moveCountMap = new HashMap<>();
    private float lastDownX;
    private float lastDownY;
    private float lastTouchX;
    private float lastTouchY;
    private int moveMode;
    private View touchedChild;

    public BottomSheetRecyclerTouchHandler(Context context) {
        super(context);
        init();
    }

    public BottomSheetRecyclerTouchHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomSheetRecyclerTouchHandler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /*
     *  This method handles touch movement control between Main RecyclerView and Bottom Sheet View
     */

    private boolean handleTouch(View v, MotionEvent event){
        if (mainRecyclerView == null)
            return true;
        if (bottomSheet == null)
            return true;

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastDownX = event.getRawX();
                lastDownY = event.getRawY();
                // Resetting here makes each gesture start undecided, so every receiver gets the
                // down and can later act on moves or be cancelled.
                moveMode   = MOVE_MODE_NONE;
                moveCountMap.clear();
                touchedChild = null;
                bottomSheet.handleTouch(event);
                mainRecyclerView.onTouchEvent(event);
                passEventToChild(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured against the previous event, not the down point, because
                // lastTouchX and lastTouchY are refreshed at the end of every call.
                float dX = event.getRawX() - lastTouchX;
                float dY = event.getRawY() - lastTouchY;

                if (isMoveTouchHorizontal(dX , dY)) {
                    if (moveModeEqualsOrNone(MOVE_MODE_HORIZONTAL)) {
                        passEventToChild(event);
                        updateMoveMode(MOVE_MODE_HORIZONTAL);
                    }
                }else if (isMoveTowardUp(dY) ){
                    if (isNotBottomSheetCompletelyExpanded()){
                        if (moveModeEqualsOrNone(MOVE_MODE_BOTTOM_SHEET)) {
                            bottomSheet.handleTouch(event);
                            updateMoveMode(MOVE_MODE_BOTTOM_SHEET);
                        }
                    }else {
                        if (moveModeEqualsOrNone(MOVE_MODE_VERTICAL)) {
                            mainRecyclerView.onTouchEvent(event);
                            updateMoveMode(MOVE_MODE_VERTICAL);
                        }
                    }
                }else {
                    if (canRecyclerViewScrollUp()) {
                        if (moveModeEqualsOrNone(MOVE_MODE_BOTTOM_SHEET)) {
                            bottomSheet.handleTouch(event);
                            updateMoveMode(MOVE_MODE_BOTTOM_SHEET);
                        }
                    } else {
                        if (moveModeEqualsOrNone(MOVE_MODE_VERTICAL)) {
                            mainRecyclerView.onTouchEvent(event);
                            updateMoveMode(MOVE_MODE_VERTICAL);
                        }
                    }
                }
                // Only a vertical owner takes the gesture away from the item, so a horizontal or
                // undecided gesture keeps the item's touch alive.
                if (moveMode != MOVE_MODE_NONE && moveMode != MOVE_MODE_HORIZONTAL)
                    cancelTouchedChild(event);
                break;
            case MotionEvent.ACTION_UP:
                // While the mode is still undecided, the up reaches every receiver, so each can
                // finish its own gesture.
                if (moveModeEqualsOrNone(MOVE_MODE_BOTTOM_SHEET))
                    bottomSheet.handleTouch(event);
                if (moveModeEqualsOrNone(MOVE_MODE_VERTICAL))
                    mainRecyclerView.onTouchEvent(event);

                if (moveModeEqualsOrNone(MOVE_MODE_HORIZONTAL)) {
                    // A horizontal gesture is released on the item only if the finger ends within
                    // 150 raw pixels vertically of where it went down, and otherwise the item gets
                    // a cancel.
                    if (Math.abs(event.getRawY() - lastDownY) <= 150)
                        passEventToChild(event);
                    else
                        cancelTouchedChild(event);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                bottomSheet.handleTouch(event);
                mainRecyclerView.onTouchEvent(event);
                cancelTouchedChild(event);
                break;
        }

        lastTouchX = event.getRawX();
        lastTouchY = event.getRawY();
        return true;
    }

    private boolean isMoveTowardUp(float dY) {
        return dY < 0;
    }

    private boolean isMoveTouchHorizontal(float dX , float dY) {
        return Math.abs(dX) > Math.abs(dY);
    }

    private void passEventToChild(MotionEvent event) {
        // The item gets events only while neither the list nor the sheet reports a non-idle scroll
        // state.
        if (mainRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
            return;

        if (bottomSheet.getScrollState()!=RecyclerView.SCROLL_STATE_IDLE)
            return;

        // The item is found with coordinates local to this overlay, then the caller's event is
        // shifted into the item's coordinates by subtracting the item's screen position from the
        // raw point.
        View child = mainRecyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null) {
            int[] location = new int[2];
            child.getLocationOnScreen(location);

            event.setLocation(event.getRawX() - location[0], event.getRawY() - location[1]);
            child.dispatchTouchEvent(event);
            // Only the item hit by the down is remembered, because that is the item a later cancel
            // must reach.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                touchedChild = child;
        }
    }

    private void cancelTouchedChild(MotionEvent event) {
        if (touchedChild == null)
            return;
        // A copy carries the cancel so the original event keeps its action, and the copy is
        // recycled after dispatch.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        touchedChild.dispatchTouchEvent(cancel);
        cancel.recycle();
        touchedChild = null;
    }

    private boolean isNotBottomSheetCompletelyExpanded() {
        // 4 is the bottom sheet's fully expanded state
        return !(bottomSheet.getActiveState() == 4);
    }

    private boolean canRecyclerViewScrollUp() {
        // True only when item 0 is fully visible. An empty list yields NO_POSITION, so this
        // returns false.
        return layoutManager.findFirstCompletelyVisibleItemPosition()==0;
    }

    private boolean moveModeEqualsOrNone(int moveModeWeirdPointer) {
        return moveMode == MOVE_MODE_NONE || moveMode == moveModeWeirdPointer;
    }

    private void updateMoveMode(int moveModeWeirdPointer) {
        // Counting runs only while the mode is undecided, and a mode locks on its twentieth
        // matching call. For example, 19 horizontal and 5 upward moves leave the mode undecided
        // until one more horizontal move locks HORIZONTAL.
        if (moveMode == MOVE_MODE_NONE) {
            if (!moveCountMap.containsKey(moveModeWeirdPointer)){
                moveCountMap.put(moveModeWeirdPointer,1);
            } else {
                int currentCount = moveCountMap.get(moveModeWeirdPointer);
                moveCountMap.put(moveModeWeirdPointer,currentCount+1);
                if ((currentCount+1) == THRESHOLD_TO_CONSIDER_MOVE_MODE) {
                    moveMode = moveModeWeirdPointer;
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
    }

    public void setViewComponents(RecyclerView mainRecyclerView , MultiStateBottomSheet bottomSheet) {
        this.mainRecyclerView = mainRecyclerView;
        this.bottomSheet = bottomSheet;
        // The cast requires the list to use a LinearLayoutManager and otherwise throws
        // ClassCastException.
        this.layoutManager = (LinearLayoutManager) this.mainRecyclerView.getLayoutManager();
    }

}
