/*
 * Reacts to the question pager settling on a page. When the activity already has a current index,
 * it reports the change as onQuestionChanged(question at that index, question at the selected
 * position); otherwise it creates the first SheetState from the pager's measured height. It stamps
 * the selection time, which QuestionListener uses to time answers. It then schedules a short-delay
 * task that finds the selected page's view, shows the sheet sized to that question's non-button
 * options and expands it.
 */
package org.zenvevex.belrotro.ui.contribute.pvc;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import pvchelper.RecyclerViewHelper;
import pvchelper.SheetState;

import org.zenvevex.belrotro.ui.contribute.pvc.model.Question;

public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PvcActivity pvcActivity;
    public Runnable pendingRunnable;

    public PageChangeCallback(PvcActivity activity) {
        this.pvcActivity = activity;
    }

    @Override
    public void onPageSelected(int normalizedPosition) {
        super.onPageSelected(normalizedPosition);

        if (pvcActivity.getCurrentIndex() >= 0) {
            Question current = pvcActivity.getPresenter().getQuestion(normalizedPosition);
            Question next = pvcActivity.getPresenter().getQuestion(pvcActivity.getCurrentIndex());
            pvcActivity.onQuestionChanged(next, current);
        } else {
            pvcActivity.setSheetState(new SheetState(pvcActivity.getQuestionPager().getMeasuredHeight()));
        }
        pvcActivity.setLastPageChangeTime(System.currentTimeMillis());

        pvcActivity.getQuestionPager().removeCallbacks(null);
        // Cancels the task posted for the previous selection, so during fast swipes only the
        // latest page's task runs.
        pvcActivity.getQuestionPager().removeCallbacks(pendingRunnable);

        pendingRunnable = () -> {
            // Child 0 of a ViewPager2 is its internal RecyclerView. The item may not be laid out
            // yet, in which case the task simply does nothing.
            RelativeLayout itemView = RecyclerViewHelper.findItemView((RecyclerView) pvcActivity.getQuestionPager().getChildAt(0), normalizedPosition);
            if (itemView == null) {
                return;
            }
            int optionCount = pvcActivity.getPresenter().getQuestion(normalizedPosition).getNonButtonOptions().size();
            // expand the sheet once shown
            pvcActivity.getSheetState().show(pvcActivity.getQuestionPager(), itemView, optionCount,
                    () -> pvcActivity.getSheetController().setState(BottomSheetBehavior.STATE_EXPANDED));
        };

        // Posted with a 50 ms delay, so it runs after this callback returns and is cancelled if
        // another page is selected within that time.
        pvcActivity.getQuestionPager().postDelayed(pendingRunnable, 50L);
    }
}
