/*
 * Edits a list of opening-hour ranges, one WorkHourItemView row per inner list in hours, and shows
 * the total open time under them. setHours keeps the caller's list itself, so adding, removing and
 * clearRows change the caller's data. Row edits and removals run updateMessageView, which shows a
 * total only when findValidationError finds no error.
 */
package org.zenvevex.belrotro.ui.contribute.addPoint.workingHours.utils;

import android.content.Context;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class WorkHourView extends LinearLayout {
    public TextView messageView;
    public List<List<Integer>> hours;
    public Transition transition;
    public LinearLayout hoursListLayout;

    public WorkHourView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public void setHours(List<List<Integer>> hours) {
        this.hours = hours;
        // Rows are appended to whatever the list layout already holds; clearRows removes both
        // views and entries.
        rebuildRows();
    }

    public final void initView() {
        this.setLayoutParams(new LayoutParams(-1, -2));
        this.setOrientation(VERTICAL);
        // With this as root the inflated layout is attached to this view, so the lookups below
        // search inside it.
        View rootLayout = View.inflate(this.getContext(), R.layout.work_hour_view, this);
        hoursListLayout = rootLayout.findViewById(R.id.workingHoursListLayout);
        messageView = rootLayout.findViewById(R.id.messageView);

        rootLayout.findViewById(R.id.addMoreHours).setOnClickListener(this::onAddMoreClicked);

        transition = new AutoTransition();
        ((AutoTransition) transition).setDuration(100);
    }

    private void onAddMoreClicked(View view) {
        List<Integer> hourItem = new ArrayList<>();
        // hours must already be set; the new empty entry is the same list passed to its row.
        hours.add(hourItem);

        addHourRow(hourItem);
    }

    public final void addHourRow(List<Integer> hourItem){
        WorkHourItemView workHourItemView = new WorkHourItemView(getContext(), hourItem, new WorkHourItemView.ItemListener() {
            @Override
            public void onChanged() {
                updateMessageView();
            }

            @Override
            public void onRemoveClicked(WorkHourItemView view) {
                startLayoutTransition();
                hoursListLayout.removeView(view);
                hours.remove(hourItem);
                findValidationError();
                updateMessageView();
            }
        });
        // The id is the list size at this moment, so an add-more click with two existing entries
        // gives the new row id 3.
        workHourItemView.setId(hours.size());
        startLayoutTransition();
        hoursListLayout.addView(workHourItemView);
    }

    public WorkHourItemView.ItemError getError() {
        return findValidationError();
    }

    public WorkHourView rebuildRows() {
        for (int i = 0; i < hours.size(); i++) {
            addHourRow(hours.get(i));
        }

        return this;
    }

    public void clearRows() {
        hours.clear();
        hoursListLayout.removeAllViews();
    }

    public final WorkHourItemView.ItemError findValidationError() {
        // Counts views in the layout, not entries in hours; a layout with no rows always reports
        // EmptyException.
        if (hoursListLayout.getChildCount() == 0) {
            return WorkHourItemView.ItemError.EmptyException;
        }

        // Returns the first row error in layout order; children that are not WorkHourItemView are
        // skipped.
        for (int i = 0; i < hoursListLayout.getChildCount(); i++) {
            View itemWrapperView = hoursListLayout.getChildAt(i);
            if (itemWrapperView instanceof WorkHourItemView) {
                WorkHourItemView item = (WorkHourItemView) itemWrapperView;
                if (item.getError() != null)
                    return item.getError();
            }
        }

        return null;
    }

    public final void updateMessageView() {
        WorkHourItemView.ItemError error = getError();
        if (error == null) {
            WorkHoursCalculator.HoursCalculation.HoursTotal total = WorkHoursCalculator.calculate(hours);
            // A total under one hour, such as 0 h 45 min, hides the message; 8 h 0 min uses
            // opening_time_hour and 7 h 30 min uses opening_time_details.
            if (total.hours > 0) {
                messageView.setVisibility(VISIBLE);
                String message = String.format(getContext().getString(R.string.opening_time_hour), total.hours);
                if (total.minutes > 0) {
                    message = String.format(getContext().getString(R.string.opening_time_details), total.hours, total.minutes);
                }
                messageView.setText(message);
            } else {
                messageView.setVisibility(GONE);
            }
        } else
            messageView.setVisibility(GONE);
    }

    /**
     * beginDelayedTransition animates the next layout change, so it must run before addView or
     * removeView.
     */
    public final void startLayoutTransition() {
        if (transition != null) {
            TransitionManager.beginDelayedTransition(hoursListLayout, transition);
        }
    }
}
