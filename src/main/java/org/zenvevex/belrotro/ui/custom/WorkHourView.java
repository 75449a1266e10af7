/*
 * Edits one weekday's opening hours. A day checkbox opens or closes the day, a 24/7 checkbox
 * replaces all ranges with 00:00–23:59, and a list of TimePicker rows shows the separate ranges.
 * hourLists belongs to the caller and is changed in place: rows add four-number lists to it and
 * delete callbacks remove them. setHourLists must run before refreshView or any checkbox change,
 * since both read and clear that list.
 */
package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import app.common.core.ui.widget.TimeRange;
import app.common.core.util.TimeUtils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class WorkHourView extends LinearLayout {

    /**
     * A day whose single range matches this is shown as 24/7 instead of as a picker row.
     */
    public static final TimeRange DEFAULT_RANGE = new TimeRange("00:00", "23:59");
    @BindView(R.id.previewWorkingHour)
    public TextView previewWorkingHour;
    @BindView(R.id.workingHoursListLayout)
    public LinearLayout listLayout;
    @BindView(R.id.addMoreHours)
    public View addMoreHours;
    @BindView(R.id.dayOfWeek)
    public CheckBox dayOfWeek;
    @BindView(R.id.twentyFourSeven)
    public CheckBox twentyFourSeven;
    public String dayLabel;
    public List<List<Integer>> hourLists;

    public WorkHourView(Context context) {
        super(context);
        initView();
    }

    public static WorkHourView create(Context context) {
        return new WorkHourView(context);
    }

    /**
     * Appends the list to hourLists as well as returning it, so the picker and the stored entry
     * share one object and the delete callback can find it.
     */
    private List<Integer> get24Hour() {
        List<Integer> hours = new ArrayList<>();
        hours.add(0);
        hours.add(0);
        hours.add(23);
        hours.add(59);
        hourLists.add(hours);
        return hours;
    }

    /**
     * Same as get24Hour but for 09:00–17:00, the starting range when a day is opened or 24/7 is
     * turned off.
     */
    private List<Integer> getDefaultHour() {
        List<Integer> hours = new ArrayList<>();
        hours.add(9);
        hours.add(0);
        hours.add(17);
        hours.add(0);
        hourLists.add(hours);
        return hours;
    }

    public WorkHourView setHourLists(List<List<Integer>> hourLists) {
        this.hourLists = hourLists;
        return this;
    }

    public final void initView() {
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        View view = inflate(getContext(), R.layout.work_hour_view, this);
        ButterKnife.bind(this, view);
        // These listeners also fire on programmatic setChecked calls that change state, so
        // refreshView's setChecked calls run applyOpenState and applyTwentyFourSeven.
        twentyFourSeven.setOnCheckedChangeListener((v, state) -> applyTwentyFourSeven(state));
        dayOfWeek.setOnCheckedChangeListener((v, isOpen) -> applyOpenState(isOpen));
    }

    public LinearLayout getHourView() {
        return listLayout;
    }

    @OnClick(R.id.addMoreHours)
    public void onAddMoreHourClickListener() {
        // The new picker starts with no preset selection; its choices live in its range, not in
        // this list.
        List<Integer> hours = new ArrayList<>();
        hourLists.add(hours);
        addTimePicker(hours);
    }

    public WorkHourView setDayLabel(String dayLabel) {
        this.dayLabel = dayLabel;
        return this;
    }

    public WorkHourView refreshView() {
        dayOfWeek.setText(dayLabel);
        boolean isOpen = hourLists.size() > 0;
        // If both boxes start unchecked, checking the day runs applyOpenState(true), which adds
        // nothing because the list is non-empty. Checking 24/7 then runs
        // applyTwentyFourSeven(true), which clears the list and stores a fresh 0, 0, 23, 59 entry.
        if (hourLists.size() == 1 && TimeUtils.isSameRange(hourLists.get(0), DEFAULT_RANGE)) {
            dayOfWeek.setChecked(true);
            twentyFourSeven.setChecked(true);
        } else {
            for (int i = 0; i < hourLists.size(); i++) {
                addTimePicker(hourLists.get(i));
            }
            if (isOpen) {
                dayOfWeek.setChecked(true);
            } else {
                // Called directly because setChecked(false) on a box that is already unchecked
                // fires no listener, yet the closed look is still needed.
                applyOpenState(false);
            }
        }
        previewWorkingHour.setText(getResources().getString(isOpen ? R.string.isOpen : R.string.isClose));

        return this;
    }

    public final void applyTwentyFourSeven(boolean value) {
        // Every toggle starts from an empty list, so turning 24/7 off discards the all-day entry
        // and, on an open day, adds the 09:00–17:00 default instead.
        clearHours();
        if (value) {
            addTimePicker(get24Hour());
            addMoreHours.setVisibility(GONE);
            listLayout.setVisibility(GONE);
        } else {
            if (dayOfWeek.isChecked()) {
                listLayout.setVisibility(VISIBLE);
                addMoreHours.setVisibility(VISIBLE);
                addTimePicker(getDefaultHour());
            }
        }
    }

    public final void clearHours() {
        addMoreHours.setVisibility(GONE);
        listLayout.setVisibility(GONE);
        listLayout.removeAllViews();
        hourLists.clear();
    }

    public final void applyOpenState(boolean isOpen) {
        addMoreHours.setVisibility(VISIBLE);
        if (isOpen) {
            if (hourLists.size() == 0) {
                addTimePicker(getDefaultHour());
            }
            twentyFourSeven.setVisibility(VISIBLE);
            listLayout.setVisibility(VISIBLE);
            previewWorkingHour.setPaintFlags(previewWorkingHour.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            twentyFourSeven.setVisibility(GONE);
            // If 24/7 was checked this runs applyTwentyFourSeven(false). When reached from the day
            // checkbox, that box is already unchecked, so no default row is added before
            // clearHours.
            twentyFourSeven.setChecked(false);
            clearHours();
            // Adds strike-through and keeps the other paint flags.
            previewWorkingHour.setPaintFlags(previewWorkingHour.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public final void addTimePicker(List<Integer> startHour) {
        TimePicker timePicker = new TimePicker(getContext(),
                startHour,
                v -> {
                    listLayout.removeView(v);
                    for (int i = 0; i < hourLists.size(); i++) {
                        // The identity comparison removes the exact list this row was built from,
                        // even if another entry holds equal numbers.
                        if (hourLists.get(i) == startHour) {
                            hourLists.remove(i);
                            break;
                        }
                    }
                });
        listLayout.addView(timePicker);
    }
}
