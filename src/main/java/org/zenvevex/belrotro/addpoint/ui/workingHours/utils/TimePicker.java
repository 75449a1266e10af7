/*
 * A RelativeLayout row that edits one working-hour range with two spinners, start and end, both
 * listing the strings of R.array.workingHours. It shares a four-integer list with its creator
 * (start hour, start minute, end hour, end minute), preselects the spinners from it, and rewrites
 * it in place whenever either selection changes. After each change it checks the range, shows or
 * hides an error text, and calls the OnTimerRemovedListener's onUpdate. The delete control hands
 * the row itself to onRemove.
 */
package org.zenvevex.belrotro.addpoint.ui.workingHours.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import org.zenvevex.belrotro.utils.CollectionUtils;
import unnamed.ResourceUtils;
import org.zenvevex.belrotro.utils.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class TimePicker extends RelativeLayout {

    /**
     * Field initializers run after super(context) returns, so getContext() is already set here.
     * initViews finds preselections with indexOf on padded strings such as "07:30", so a preset
     * range is found only if it matches one of these entries exactly.
     */
    public final List<String> workingHours = Arrays.asList(getContext().getResources().getStringArray(R.array.workingHours));
    public OnTimerRemovedListener removedListener;

    public TimeRange timeRange;
    public AppCompatSpinner startHourSpinner;
    public AppCompatSpinner endHourSpinner;

    public HourAdapter startAdapter;
    public HourAdapter endAdapter;
    public TextView messageView;
    /**
     * The same list object the constructor received, so the caller sees every in-place rewrite
     * made by the selection listeners.
     */
    public List<Integer> hourRange;

    private void onDeleteClicked(View view) {
        removedListener.onRemove(TimePicker.this);
    }

    public interface OnTimerRemovedListener {
        void onRemove(TimePicker tableRow);

        void onUpdate();
    }

    /**
     * hours must not be null, because initViews calls size() on it. If it is non-empty, it must
     * hold at least four values in the order start hour, start minute, end hour, end minute.
     */
    public TimePicker(Context context, List<Integer> hours, OnTimerRemovedListener removedListener) {
        super(context);

        this.removedListener = removedListener;
        hourRange = hours;
        // With an empty list, timeRange stays null until the first selection handler builds it
        // from both spinners.
        if (CollectionUtils.isNotEmpty(hours)) {
            String startHour = formatTwoDigits(hours.get(0)) + ":" + formatTwoDigits(hours.get(1));
            String endHour = formatTwoDigits(hours.get(2)) + ":" + formatTwoDigits(hours.get(3));
            timeRange = new TimeRange(startHour, endHour);
        }

        initViews();
    }

    @SuppressLint("DefaultLocale")
    public String formatTwoDigits(int number) {
        return String.format("%02d", number);
    }


    /**
     * Builds the string from String.valueOf, so it does not depend on the locale, and pads only
     * one-character results: 7 gives "07", 12 gives "12", and -5 stays "-5".
     */
    public final String padNumber(int number) {
        StringBuilder sb = new StringBuilder(String.valueOf(number));
        if (sb.length() == 1)
            sb.insert(0, "0");

        return sb.toString();
    }

    public void initViews() {

        View view = inflate(this.getContext(), R.layout.item_working_hour, this);
        startHourSpinner = view.findViewById(R.id.startHour);
        endHourSpinner = view.findViewById(R.id.endHour);
        messageView = view.findViewById(R.id.messageView);

        view.findViewById(R.id.deleteHour).setOnClickListener(this::onDeleteClicked);

        // The preset range is turned into padded strings and located in workingHours. Both
        // spinners get their own adapter over the same list.
        if (hourRange.size() > 0) {
            String startHour = padNumber(hourRange.get(0)) + ":" + padNumber(hourRange.get(1));
            String endHour = padNumber(hourRange.get(2)) + ":" + padNumber(hourRange.get(3));

            startAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, workingHours);
            startHourSpinner.setAdapter(startAdapter);
            startHourSpinner.setSelection(workingHours.indexOf(startHour));

            endAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, workingHours);
            endHourSpinner.setAdapter(endAdapter);
            endHourSpinner.setSelection(workingHours.indexOf(endHour));
        } else {
            startAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, workingHours);
            startHourSpinner.setAdapter(startAdapter);

            endAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, workingHours);
            endHourSpinner.setAdapter(endAdapter);
        }

        startHourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Runs only once the other spinner also has a selection, because the range needs
                // both strings.
                if (endHourSpinner.getSelectedItem() != null) {
                    timeRange = new TimeRange(startHourSpinner.getSelectedItem().toString(), endHourSpinner.getSelectedItem().toString());
                    // Stores the chosen position in the adapter's selectedPosition field.
                    startAdapter.selectedPosition = position;
                    // Clears and refills the list rather than replacing it, so the caller's
                    // reference stays valid.
                    hourRange.clear();
                    hourRange.add(timeRange.getStartHour());
                    hourRange.add(timeRange.getStartMinute());
                    hourRange.add(timeRange.getEndHour());
                    hourRange.add(timeRange.getEndMinute());

                    boolean showMessage = getError() != null;
                    if (showMessage)
                        updateErrorMessage();
                    else messageView.setVisibility(GONE);
                    // The listener is told of every change, whether or not the range is in error.
                    removedListener.onUpdate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        endHourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (startHourSpinner.getSelectedItem() != null) {
                    timeRange = new TimeRange(startHourSpinner.getSelectedItem().toString(), endHourSpinner.getSelectedItem().toString());

                    endAdapter.selectedPosition = position;
                    hourRange.clear();
                    hourRange.add(timeRange.getStartHour());
                    hourRange.add(timeRange.getStartMinute());
                    hourRange.add(timeRange.getEndHour());
                    hourRange.add(timeRange.getEndMinute());

                    boolean showMessage = getError() != null;
                    if (showMessage)
                        updateErrorMessage();
                    else messageView.setVisibility(GONE);
                    removedListener.onUpdate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public final void updateErrorMessage() {
        String message = null;
        // InvalidException (start equals end) and Empty/ZeroException each map to their own string
        // resource. Any other result leaves the message null, and the view is hidden.
        if (getError() == TimeRangeError.InvalidException)
            message = ResourceUtils.getString(getContext(), R.string.equal_error_work_hour_range);
        else if (getError() == TimeRangeError.EmptyException || getError() == TimeRangeError.ZeroException)
            message = ResourceUtils.getString(getContext(), R.string.invalid_work_hour_range);

        if (StringUtils.isNotEmpty(message)) {
            messageView.setVisibility(VISIBLE);
            messageView.setText(message);
            messageView.setTextColor(getResources().getColor(R.color.redAutoReNavigate));
        } else {
            messageView.setVisibility(GONE);
        }
    }

    public TimeRangeError getError() {
        // Both bounds equal to -3 h - 30 min, which is -12,600,000 ms, counts as the zero range.
        // This check must come first: that case also has start == end and would otherwise be
        // reported as InvalidException.
        if (timeRange.getStartTimeMillis() == TimeUnit.HOURS.toMillis(-3) - TimeUnit.MINUTES.toMillis(30)
                && timeRange.getEndTimeMillis() == TimeUnit.HOURS.toMillis(-3) - TimeUnit.MINUTES.toMillis(30)) {
            return TimeRangeError.ZeroException;
        } else if (timeRange.getStartTimeMillis() == timeRange.getEndTimeMillis()) {
            return TimeRangeError.InvalidException;
        }

        // null means the range is accepted.
        return null;
    }

    public enum TimeRangeError {
        ZeroException,
        InvalidException,
        EmptyException
    }
}
