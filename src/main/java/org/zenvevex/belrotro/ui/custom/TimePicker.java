/*
 * Shows one working-hour row as two spinners, start and end, both listing the workingHours string
 * array, plus a delete control. The constructor keeps the hours list, read as [startHour,
 * startMinute, endHour, endMinute], and builds an initial TimeRange if TimeUtils.isValid accepts
 * it. initViews then inflates the row, binds views and preselects the matching strings. Each
 * spinner listener rebuilds range from both current selections, and delete clicks pass this picker
 * to the DeleteListener.
 */
package org.zenvevex.belrotro.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

import app.common.core.ui.widget.DeleteListener;
import app.common.core.ui.widget.HourAdapter;
import app.common.core.ui.widget.TimeRange;
import app.common.core.util.TimeUtils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class TimePicker extends RelativeLayout {

    @BindView(R.id.startHour)
    public AppCompatSpinner startHour;
    @BindView(R.id.endHour)
    public AppCompatSpinner endHour;
    /**
     * Field initializers run right after super(context), so getContext() is already set here; the
     * preselection below looks up "HH:mm" strings in this list.
     */
    public List<String> workingHours = Arrays.asList(getContext().getResources().getStringArray(R.array.workingHours));
    public DeleteListener deleteListener;
    public HourAdapter startAdapter;
    public HourAdapter endAdapter;
    /**
     * Stays null until the constructor's validity check passes or both spinners have a selection.
     */
    public TimeRange range;
    public List<Integer> hours;

    public TimePicker(Context context, List<Integer> hours, DeleteListener deleteListener) {
        super(context);
        this.deleteListener = deleteListener;
        this.hours = hours;
        if (TimeUtils.isValid(hours)) {
            // Example: hours [9, 0, 17, 30] gives start "09:00" and end "17:30".
            String start = formatTime(hours.get(0)) + ":" + formatTime(hours.get(1));
            String end = formatTime(hours.get(2)) + ":" + formatTime(hours.get(3));
            range = new TimeRange(start, end);
        }
        initViews();
    }

    public TimeRange getRange() {
        return range;
    }

    @OnClick(R.id.deleteHour)
    public void onDeleteClick() {
        deleteListener.onDelete(this);
    }

    public void initViews() {
        View view = View.inflate(getContext(), R.layout.item_working_hour, this);
        ButterKnife.bind(this, view);

        // A non-empty hours list must hold at least four values, read as in the constructor; an
        // empty list, as used for a newly added row, gets adapters but no preset selection.
        if (hours.size() > 0) {
            String start = formatTime(hours.get(0)) + ":" + formatTime(hours.get(1));
            String end = formatTime(hours.get(2)) + ":" + formatTime(hours.get(3));
            startAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, workingHours);
            startHour.setAdapter(startAdapter);
            // The selection is the index of the exact "HH:mm" string in workingHours, so the array
            // entries must use the same zero-padded format.
            startHour.setSelection(workingHours.indexOf(start));

            endAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, workingHours);
            endHour.setAdapter(endAdapter);
            endHour.setSelection(workingHours.indexOf(end));
        } else {
            startAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, workingHours);
            startHour.setAdapter(startAdapter);
            endAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, workingHours);
            endHour.setAdapter(endAdapter);
        }
        startHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The range is rebuilt only when the other spinner also has a selection; otherwise
                // the previous range is kept.
                if (endHour.getSelectedItem() != null) {
                    range = new TimeRange(startHour.getSelectedItem().toString(), endHour.getSelectedItem().toString());
                    // Records the chosen index in the adapter's selectedPosition field.
                    startAdapter.selectedPosition = i;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        endHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (startHour.getSelectedItem() != null) {
                    range = new TimeRange(startHour.getSelectedItem().toString(), endHour.getSelectedItem().toString());
                    endAdapter.selectedPosition = i;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @SuppressLint("DefaultLocale")
    public String formatTime(int value) {
        // Pads to two digits: 7 becomes "07", 30 stays "30".
        return String.format("%02d", value);
    }
}
