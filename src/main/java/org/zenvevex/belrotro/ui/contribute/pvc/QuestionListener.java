/*
 * Relays events from the question pages to PvcActivity. Slide positions update the activity's drag
 * offset, drag delta and sheet offset, and reported states are passed to the sheet's slideTo. When
 * an option is chosen, the question is marked, its page is rebound and the answer is submitted at
 * once. The pager then moves to an adjacent question after 1.5 s.
 */
package org.zenvevex.belrotro.ui.contribute.pvc;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import pvchelper.FloatInterpolator;
import pvchelper.PvcEventListener;

import org.zenvevex.belrotro.ui.contribute.pvc.model.Option;
import org.zenvevex.belrotro.ui.contribute.pvc.model.Question;

public class QuestionListener implements PvcEventListener {
    public final PvcActivity pvcActivity;

    public QuestionListener(PvcActivity activity) {
        this.pvcActivity = activity;
    }

    @Override
    public void onSlide(int y) {
        // ignore values below a quarter of the sheet height
        if (y < pvcActivity.getSheetHeight() * 0.25)
            return;

        // Example with sheetHeight 800: y = 150 is below 200 and is ignored. y = 500 is stored as
        // the drag offset, dragDelta becomes 300, and the ratio 0.375 is combined with the
        // previous sheet offset by FloatInterpolator.
        pvcActivity.setLastDragOffset(y);
        pvcActivity.setDragDelta(pvcActivity.getSheetHeight() - y);

        float ratio = (float) pvcActivity.getDragDelta() / pvcActivity.getSheetHeight();
        pvcActivity.setSheetOffset(FloatInterpolator.interpolate(pvcActivity.getSheetOffset(), ratio));
    }

    @Override
    public void onStateChanged(int state) {
        // Same quarter-threshold rule, here against the peek height: with peekHeight 200, any
        // value below 50 is dropped.
        if (state < pvcActivity.getPeekHeight() * 0.25)
            return;

        pvcActivity.getSheetController().slideTo(state);
    }

    @Override
    public void onCollapseRequest() {
        pvcActivity.getSheetController().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onOptionSelected(int position, Option option) {
        Question question = pvcActivity.getPresenter().getQuestion(position);

        option.setSelected(true);
        // ASK_LATER marks the question for later; every other action type marks it as answered.
        if (option.getActionType() == Option.ActionType.ASK_LATER) {
            question.setAskLater(true);
        } else {
            question.setAnswered(true);
        }

        // Rebinds only this page so the selected option and the question's new flags are drawn.
        pvcActivity.getAdapter().notifyItemChanged(position);

        // The submission below runs immediately, but the move to an adjacent question waits 1.5 s.
        pvcActivity.getQuestionPager().postDelayed(() -> pvcActivity.goToAdjacentQuestion(), 1500);

        // The time is measured from the last page selection recorded by PageChangeCallback.
        pvcActivity.getViewModel().submitAnswer(
                question.getId(),
                option.getId(),
                option.elapsedSince(pvcActivity.getLastPageChangeTime())
        );
    }
}
