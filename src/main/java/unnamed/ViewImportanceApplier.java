/*
 * Turns a FeedbackType value into an int and passes it, together with the view, to ViewCompat.b0.
 */
package unnamed;

import android.view.View;
import androidx.core.view.ViewCompat;

public final class ViewImportanceApplier implements FeedbackPerformer {

    public final View view;

    @Override
    public void perform(int importance) {
        FeedbackType.Companion types = FeedbackType.Companion;

        // Maps the feedback type to the platform constant, -1 when unknown
        int importanceForA11y;
        label73:
        {
            // The checks run in this fixed order and the first matching type wins; a toggle-on
            // value, for example, passes eleven checks and ends with 21.
            if (FeedbackType.matches(importance, types.getConfirm())) {
                importanceForA11y = 16;
            } else if (FeedbackType.matches(importance, types.getContextClick())) {
                importanceForA11y = 6;
            } else if (FeedbackType.matches(importance, types.getGestureEnd())) {
                importanceForA11y = 13;
            } else if (FeedbackType.matches(importance, types.getGestureThresholdActivate())) {
                importanceForA11y = 23;
            } else if (FeedbackType.matches(importance, types.getKeyboardTap())) {
                importanceForA11y = 3;
            } else if (FeedbackType.matches(importance, types.getLongPress())) {
                // Long press maps to 0, a value distinct from the -1 fallback.
                importanceForA11y = 0;
            } else if (FeedbackType.matches(importance, types.getReject())) {
                importanceForA11y = 17;
            } else if (FeedbackType.matches(importance, types.getSegmentFrequentTick())) {
                importanceForA11y = 27;
            } else if (FeedbackType.matches(importance, types.getSegmentTick())) {
                importanceForA11y = 26;
            } else if (FeedbackType.matches(importance, types.getTextHandleMove())) {
                importanceForA11y = 9;
            } else if (FeedbackType.matches(importance, types.getToggleOff())) {
                importanceForA11y = 22;
            } else if (FeedbackType.matches(importance, types.getToggleOn())) {
                importanceForA11y = 21;
            } else {
                // Only this branch leaves through the label, and every other branch reaches the
                // end of the block at the same point, so the break does not change which value is
                // used.
                if (FeedbackType.matches(importance, types.getVirtualKey())) {
                    importanceForA11y = 1;
                    break label73;
                }

                // A value that matches none of the thirteen types reaches b0 as -1.
                importanceForA11y = -1;
            }
        }

        // The chosen value is passed straight through without a range check.
        ViewCompat.b0(this.view, importanceForA11y);
    }

    public ViewImportanceApplier(View view) {
        this.view = view;
    }
}
