/*
 * A vertical editor for one day's time ranges. setHours stores the caller's list of four-integer
 * lists and adds one TimePicker row for each entry. The add control appends a new empty list and
 * row, and removing a row drops both its view and its list. After each removal or row update, the
 * label shows the total time from WorkHourCalculator.totalDuration, or is hidden when a row
 * reports an error or no rows exist. setHours must run before rows are added, since hours starts
 * null.
 */
package org.zenvevex.belrotro.addpoint.ui.workingHours.utils;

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

import unnamed.LayoutIds9;
import unnamed.StringIds;
import unnamed.Toaster;
import unnamed.ViewIds;

/**
 * Vertical list of at most three TimePicker rows. Each row is given the same list object that
 * `hours` holds, so a row's edits change `hours` directly.
 */
public class WorkHourView extends LinearLayout {

    LinearLayout rowsContainer;
    TextView errorText;
    /**
     * Set only by setHours and held by reference, so row edits, removals and clearHours all change
     * the caller's list.
     */
    List<List<Integer>> hours;
    /**
     * Created in initViews; animateLayout skips the animation while it is null.
     */
    Transition transition;

    public WorkHourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void addRow(final List<Integer> row) {
        TimePicker rangeView = new TimePicker(getContext(), row, new TimePicker.OnTimerRemovedListener() {
            @Override
            public void onRemove(TimePicker view) {
                // Started before removeView so the transition records the layout before the
                // change.
                animateLayout();
                rowsContainer.removeView(view);
                for (int i = 0; i < hours.size(); i++) {
                    // Compares by reference rather than equals, so when rows hold equal values,
                    // such as two empty lists, only the removed row's own list is taken out.
                    if (hours.get(i) == row) {
                        hours.remove(i);
                        break;
                    }
                }
                findFirstError();
                refreshError();
            }

            @Override
            public void onUpdate() {
                refreshError();
            }
        });
        rangeView.setId(hours.size());
        // Begun before addView for the same reason as on removal.
        animateLayout();
        rowsContainer.addView(rangeView);
    }

    public TimePicker.TimeRangeError getError() {
        return findFirstError();
    }

    private void addEmptyRow() {
        if (canAddRow()) {
            List<Integer> hour = new ArrayList<>();
            // The list is added to hours before the row is built, so both share it from the start.
            hours.add(hour);
            addRow(hour);
        } else {
            // Once three ranges exist, a toast with the StringIds.j message is shown instead.
            Toaster.show(getContext(), getContext().getString(StringIds.j));
        }
    }

    /**
     * Only appends views and never empties the container; clearHours does that.
     */
    public void renderRows() {
        for (int i = 0; i < hours.size(); i++) {
            addRow(hours.get(i));
        }
    }

    // At most three ranges per day
    private boolean canAddRow() {
        return hours.size() < 3;
    }

    /**
     * Empties the caller's list itself, together with every row view.
     */
    public void clearHours() {
        hours.clear();
        rowsContainer.removeAllViews();
    }


    private void initViews() {
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        View root = View.inflate(getContext(), LayoutIds9.J1, this);
        rowsContainer = root.findViewById(ViewIds.ad);
        errorText = root.findViewById(ViewIds.c7);
        View add = root.findViewById(ViewIds.C);
        add.setOnClickListener(view -> addEmptyRow());
        transition = new AutoTransition();
        transition.setDuration(100);
    }

    private void refreshError() {
        // getError reports EmptyException when the container has no rows, so totalDuration, which
        // reads the first range, is not reached in that case.
        if (getError() == null) {
            WorkHourCalculator.TimeRange.Time time = WorkHourCalculator.totalDuration(hours);
            // Whole hours decide visibility: 45 minutes gives hour 0 and hides the label, while
            // 150 minutes uses the hours-and-minutes string with 2 and 30.
            if (time.hour > 0) {
                errorText.setVisibility(VISIBLE);
                String text = String.format(getContext().getString(StringIds.q3), time.hour);
                if (time.minute > 0) {
                    text = String.format(getContext().getString(StringIds.p3), time.hour, time.minute);
                }
                errorText.setText(text);
            } else {
                errorText.setVisibility(GONE);
            }
        } else {
            errorText.setVisibility(GONE);
        }
    }

    private void animateLayout() {
        if (transition != null)
            TransitionManager.beginDelayedTransition(rowsContainer, transition);
    }

    /**
     * No rows counts as an error. Otherwise this returns the first row error in display order and
     * skips children that are not TimePicker.
     */
    private TimePicker.TimeRangeError findFirstError() {
        if (rowsContainer.getChildCount() == 0) {
            return TimePicker.TimeRangeError.EmptyException;
        }
        for (int i = 0; i < rowsContainer.getChildCount(); i++) {
            View child = rowsContainer.getChildAt(i);
            if (child instanceof TimePicker) {
                TimePicker rangeView = (TimePicker) child;
                if (rangeView.getError() != null)
                    return rangeView.getError();
            }
        }
        return null;
    }

    public void setHours(List<List<Integer>> hours) {
        this.hours = hours;
        renderRows();
    }

}
