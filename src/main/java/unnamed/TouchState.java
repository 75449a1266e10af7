/*
 * Snapshot of a touch event, built from a pointer list and an optional MotionEvent holder. The
 * constructor reads classification, button state and meta state from the event, using 0 when there
 * is none. It then derives a gesture action type. With an event, the masked Android action and the
 * API 34 swipe and pinch classifications decide the type. Without one, the pointer states decide
 * it. action is the only field that can change afterwards, through setAction.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class TouchState {

    public final List<jsf> touchPointers;

    public final MotionEventHolder eventSource;
    public final int classification;

    public final int buttonState;

    public final int metaState;

    /**
     * Not final: setAction may replace the value that computeAction produced.
     */
    public int action;

    public TouchState(List<jsf> pointers) {
        this(pointers, null);
    }

    public TouchState(List<jsf> pointers, MotionEventHolder eventSource) {
        this.touchPointers = pointers;
        this.eventSource = eventSource;
        int classification = 0;
        // MotionEvent.getClassification exists only from API 29, so older devices keep 0.
        if (Build.VERSION.SDK_INT >= 29) {
            MotionEvent motionEvent = getMotionEvent();
            if (motionEvent != null) {
                classification = motionEvent.getClassification();
            }
        }
        this.classification = classification;
        MotionEvent motionEvent2 = getMotionEvent();
        this.buttonState = ButtonStates.of(motionEvent2 != null ? motionEvent2.getButtonState() : 0);
        MotionEvent motionEvent3 = getMotionEvent();
        this.metaState = BufferConfig.fromMetaState(motionEvent3 != null ? motionEvent3.getMetaState() : 0);
        // This runs last because computeAction reads the event through getMotionEvent.
        this.action = computeAction();
    }

    public final List<jsf> getTouchPointers() {
        return this.touchPointers;
    }

    public final int getButtonState() {
        return this.buttonState;
    }

    public final int getClassification() {
        return this.classification;
    }

    public final int getMetaState() {
        return this.metaState;
    }

    /**
     * Fetches from the holder on every call instead of caching, and returns null when no holder
     * was given.
     */
    public final MotionEvent getMotionEvent() {
        MotionEventHolder source = this.eventSource;
        if (source != null) {
            return source.getMotionEvent();
        }
        return null;
    }

    public final int getAction() {
        return this.action;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    /**
     * The masked actions are the standard MotionEvent codes: 0 down, 1 up, 2 move, 4 outside, 5
     * and 6 secondary pointer down and up, 7 hover move, 8 scroll, 9 hover enter, 10 hover exit. A
     * swipe always takes priority over a pinch.
     */
    public final int computeAction() {
        boolean swipe;
        MotionEvent motionEvent = getMotionEvent();
        boolean untrackedPinch = false;
        if (motionEvent != null) {
            // Classification 3 is a two-finger swipe, 5 is a pinch.
            if (Build.VERSION.SDK_INT >= 34 && motionEvent.getClassification() == 3) {
                swipe = true;
            } else {
                swipe = false;
            }
            boolean pinch = Build.VERSION.SDK_INT >= 34 && motionEvent.getClassification() == 5;
            boolean trackedPinch = pinch && FeatureFlags3.pinchGesturesEnabled;
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked != 0) {
                if (actionMasked != 1) {
                    // Hover moves are reported like ordinary moves.
                    if (actionMasked == 2 || actionMasked == 7) {
                        return swipe ? TouchActionType.Companion.getSwipeMove()
                                : pinch ? TouchActionType.Companion.getPinch() : TouchActionType.Companion.getMove();
                    }
                    // ACTION_OUTSIDE (4) maps to Unknown.
                    if (actionMasked != 4) {
                        if (actionMasked != 9) {
                            if (actionMasked != 10) {
                                // For a secondary pointer going down or up: a swipe gives the
                                // swipe type; a pinch with the flag on gives the pinch press or
                                // release; a pinch with the flag off gives plain Pinch.
                                switch (actionMasked) {
                                    case 5:
                                        if (swipe) {
                                            return TouchActionType.Companion.getSwipePress();
                                        }
                                        if (trackedPinch) {
                                            return TouchActionType.Companion.getPinchPress();
                                        }
                                        if (pinch) {
                                            return TouchActionType.Companion.getPinch();
                                        }
                                        return TouchActionType.Companion.getPress();
                                    case 6:
                                        if (swipe) {
                                            return TouchActionType.Companion.getSwipeRelease();
                                        }
                                        if (trackedPinch) {
                                            return TouchActionType.Companion.getPinchRelease();
                                        }
                                        if (pinch) {
                                            return TouchActionType.Companion.getPinch();
                                        }
                                        return TouchActionType.Companion.getRelease();
                                    case 8:
                                        return TouchActionType.Companion.getScroll();
                                    default:
                                        return TouchActionType.Companion.getUnknown();
                                }
                            }
                            return TouchActionType.Companion.getExit();
                        }
                        return TouchActionType.Companion.getEnter();
                    }
                    return TouchActionType.Companion.getUnknown();
                }
                // ACTION_UP branch; a swipe gives SwipeRelease before any pinch check.
                if (swipe) {
                    return TouchActionType.Companion.getSwipeRelease();
                }
                if (pinch && !trackedPinch) {
                    untrackedPinch = true;
                }
                return untrackedPinch ? TouchActionType.Companion.getPinchRelease() : TouchActionType.Companion.getRelease();
            }
            // ACTION_DOWN branch; a swipe gives SwipePress before any pinch check.
            if (swipe) {
                return TouchActionType.Companion.getSwipePress();
            }
            if (pinch && !trackedPinch) {
                untrackedPinch = true;
            }
            return untrackedPinch ? TouchActionType.Companion.getPinchPress() : TouchActionType.Companion.getPress();
        }
        // With no event, pointers are checked in list order and the first match decides.
        // Pressed-and-disabled gives Release, and enabled-and-still gives Press. An empty list, or
        // one with no match, gives Move.
        List<jsf> list = this.touchPointers;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            jsf pointer = list.get(i);
            if (GestureStateKt.isPressedAndDisabled(pointer)) {
                return TouchActionType.Companion.getRelease();
            }
            if (GestureStateKt.isEnabledAndStill(pointer)) {
                return TouchActionType.Companion.getPress();
            }
        }
        return TouchActionType.Companion.getMove();
    }
}
