/*
 * A removable row with two spinners picks a start and an end time from a string-array resource and
 * keeps a caller's list of four integers in step with them. The constructor builds the first range
 * from that list, and initViews selects the matching spinner items. After that, each selection
 * rebuilds the range from the text of both spinners, rewrites the shared list in place, updates
 * the error label through getError and refreshError, and notifies the RangeListener. The delete
 * control only reports to the listener, which decides whether the view goes away.
 */
package org.zenvevex.belrotro.addpoint.ui.workingHours.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import unnamed.ArrayIds;
import unnamed.ColorIds3;
import unnamed.HourAdapter;
import unnamed.HourPair;
import unnamed.HourSpinner;
import unnamed.HoursValidator;
import unnamed.LayoutIds9;
import unnamed.RouteFormatter;
import unnamed.StringIds;
import org.zenvevex.belrotro.utils.StringUtils;
import unnamed.ViewIds;

public class HourRangeView extends RelativeLayout {

    TextView errorText;
    /**
     * Rebuilt from the spinners' selected text on every selection; getError reads it.
     */
    private HourPair range;
    private RangeListener listener;
    /**
     * One option list shared by both adapters; initial selections are found in it with indexOf on
     * padded "HH:MM" text, so text that is not an option gives -1.
     */
    private final List<String> timeOptions;
    /**
     * The caller's list, kept by reference and overwritten on each selection so its owner sees the
     * new values directly.
     */
    private List<Integer> hours;
    HourSpinner startSpinner, endSpinner;
    HourAdapter startAdapter, endAdapter;


    public enum HoursError {
        ZeroException, InvalidException, EmptyException
    }

    public interface RangeListener {
        void onRemove(HourRangeView view);

        void onChanged();
    }

    /**
     * Single-digit non-negative values get a leading zero, so 7 gives "07" and 12 stays "12".
     */
    public String formatTwoDigits(int number) {
        return String.format("%02d", number);
    }


    /**
     * Gives the same text as formatTwoDigits for non-negative values: a one-character result gets
     * a leading zero, so 5 becomes "05".
     */
    private String padNumber(int num) {
        StringBuilder builder = new StringBuilder(String.valueOf(num));
        if (builder.length() == 1) {
            builder.insert(0, "0");
        }
        return builder.toString();
    }

    public HourRangeView(Context context, List<Integer> hours, RangeListener listener) {
        super(context);
        timeOptions = Arrays.asList(getContext().getResources().getStringArray(ArrayIds.f));
        this.listener = listener;
        this.hours = hours;
        // The range is built here only when HoursValidator.a accepts the list; otherwise it stays
        // unset until a spinner selection builds one.
        if (HoursValidator.a(hours)) {
            // Items 0 and 1 form the start and items 2 and 3 the end, so 9, 0, 17, 30 gives
            // "09:00" and "17:30".
            String start = formatTwoDigits(hours.get(0)) + ":" + formatTwoDigits(hours.get(1));
            String end = formatTwoDigits(hours.get(2)) + ":" + formatTwoDigits(hours.get(3));
            this.range = new HourPair(start, end);
        }
        initViews();
    }

    void initViews() {
        View root = View.inflate(getContext(), LayoutIds9.q1, this);
        startSpinner = root.findViewById(ViewIds.Ca);
        endSpinner = root.findViewById(ViewIds.j4);
        errorText = root.findViewById(ViewIds.c7);
        View delete = root.findViewById(ViewIds.l3);
        delete.setOnClickListener(view -> listener.onRemove(HourRangeView.this));

        // A non-empty list must hold at least four items, read in the same order as in the
        // constructor.
        if (hours.size() > 0) {
            String start = padNumber(hours.get(0)) + ":" + padNumber(hours.get(1));
            String end = padNumber(hours.get(2)) + ":" + padNumber(hours.get(3));
            startAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, timeOptions);
            startSpinner.setAdapter(startAdapter);
            startSpinner.setSelection(timeOptions.indexOf(start));

            endAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, timeOptions);
            endSpinner.setAdapter(endAdapter);
            endSpinner.setSelection(timeOptions.indexOf(end));
        } else {
            startAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, timeOptions);
            startSpinner.setAdapter(startAdapter);

            endAdapter = new HourAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, timeOptions);
            endSpinner.setAdapter(endAdapter);
        }

        startSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Returns early while the other spinner has no selected item, because the range
                // needs both texts.
                if (endSpinner.getSelectedItem() == null)
                    return;
                range = new HourPair(startSpinner.getSelectedItem().toString(), endSpinner.getSelectedItem().toString());
                startAdapter.selectedPosition = i;
                // Clearing and refilling, rather than assigning a new list, keeps the caller's
                // reference valid.
                hours.clear();
                hours.add(range.e());
                hours.add(range.f());
                hours.add(range.b());
                hours.add(range.c());
                // refreshError runs getError again itself; this local value only chooses between
                // showing a message and hiding the label.
                HoursError error = getError();
                if (error != null) {
                    refreshError();
                } else {
                    errorText.setVisibility(GONE);
                }
                // The listener is told after every selection, whether or not there is an error.
                listener.onChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Mirrors the start listener with the roles swapped, so a change on either side rewrites
        // the list the same way.
        endSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (startSpinner.getSelectedItem() == null)
                    return;
                range = new HourPair(startSpinner.getSelectedItem().toString(), endSpinner.getSelectedItem().toString());
                endAdapter.selectedPosition = i;
                hours.clear();
                hours.add(range.e());
                hours.add(range.f());
                hours.add(range.b());
                hours.add(range.c());
                HoursError error = getError();
                if (error != null) {
                    refreshError();
                } else {
                    errorText.setVisibility(GONE);
                }
                listener.onChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The invalid case and the empty or zero cases use two different string resources; any other
     * value leaves message null, and the label is then hidden.
     */
    private void refreshError() {
        String message = null;
        if (getError() == HoursError.InvalidException) {
            message = RouteFormatter.c(getContext(), StringIds.g1);
        } else if (getError() == HoursError.EmptyException || getError() == HoursError.ZeroException) {
            message = RouteFormatter.c(getContext(), StringIds.d2);
        }

        if (StringUtils.isNotEmpty(message)) {
            errorText.setVisibility(VISIBLE);
            errorText.setText(message);
            errorText.setTextColor(getResources().getColor(ColorIds3.Y1));
        } else {
            errorText.setVisibility(GONE);
        }
    }

    public HoursError getError() {
        // Order matters: when both values equal the constant they are also equal to each other, so
        // testing equality first would report InvalidException instead of ZeroException.
        if (range.a() == -12600000L && range.d() == -12600000L) {
            return HoursError.ZeroException;
        }
        // Two different values give null, meaning no error.
        if (range.a() == range.d()) return HoursError.InvalidException;
        return null;
    }
}
