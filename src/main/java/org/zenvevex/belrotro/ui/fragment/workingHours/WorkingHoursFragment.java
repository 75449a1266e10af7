/*
 * Shows a frameless dialog that lists working-hour ranges for each day and returns the edited
 * ranges as a string. getInstance stores the raw JSON text in the arguments. onViewCreated parses
 * that text into a WeekSchedule and adds one WorkHourView per day to workingHourList. onSend reads
 * the ranges back from those views into workHoursMap, dismisses the dialog and passes the map's
 * string form to finishListener.
 */
package org.zenvevex.belrotro.ui.fragment.workingHours;

import json.HoursList;
import json.JsonMapper;
import json.WorkHoursMap;

import unnamed.BaseDialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import schedule.FinishListener;
import schedule.WeekSchedule;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.WorkHourView;

import hours.HourRange;

public class WorkingHoursFragment extends BaseDialogFragment {

    /**
     * Created once in the constructor and filled by onSend, so the same map is reused if save is
     * pressed again on this instance.
     */
    public WorkHoursMap workHoursMap;
    public FinishListener finishListener;

    /**
     * Seven day titles, used in order by schedule position, so the schedule may hold at most seven
     * days.
     */
    public String[] dayNames = { "\u0634\u0646\u0628\u0647", "\u06cc\u06a9 \u0634\u0646\u0628\u0647",
            "\u062f\u0648\u0634\u0646\u0628\u0647", "\u0633\u0647 \u0634\u0646\u0628\u0647",
            "\u0686\u0647\u0627\u0631 \u0634\u0646\u0628\u0647", "\u067e\u0646\u062c \u0634\u0646\u0628\u0647",
            "\u062c\u0645\u0639\u0647" };

    @BindView(R.id.workingHourList)
    public LinearLayout workingHourList;

    public WorkingHoursFragment() {
        super();
        workHoursMap = new WorkHoursMap();
    }

    public static WorkingHoursFragment getInstance(String rawWorkHours) {
        Bundle bundle = new Bundle();
        bundle.putString("rawWorkHours", rawWorkHours);

        WorkingHoursFragment workingHoursFragment = new WorkingHoursFragment();
        workingHoursFragment.setArguments(bundle);
        return workingHoursFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog frame and applies the Holo Light theme to the dialog's content.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_working_hours, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        JsonMapper jsonMapper = new JsonMapper();

        // The fragment must be built through getInstance; otherwise there are no arguments and
        // this lookup fails.
        String rawWorkHours = getArguments().getString("rawWorkHours");
        WeekSchedule weekSchedule;

        try {
            // Validates the raw text as a JSON object before mapping it
            new JSONObject(rawWorkHours);
            weekSchedule = jsonMapper.fromJson(rawWorkHours, WeekSchedule.class);
        } catch (JSONException e) {
            e.printStackTrace();
            weekSchedule = new WeekSchedule();
        }

        for (int i = 0; i < weekSchedule.getDays().size(); i++) {
            // Each day's entry is cast unchecked to a list of integer lists, one inner list per
            // range.
            List<List<Integer>> list = (List) weekSchedule.getDays().get(i);
            WorkHourView workHourView = WorkHourView.builder(requireContext())
                    .setDayOfWeekTitle(dayNames[i])
                    .setHours(list)
                    .build();

            workingHourList.addView(workHourView);
        }
    }

    @OnClick(R.id.backImageButton)
    public void onBack() {
        dismiss();
    }

    @OnClick(R.id.cancelButton)
    public void onClose() {
        dismiss();
    }

    @OnClick(R.id.saveButton)
    public void onSend() {
        // Each range is stored as [startHour, startMinute, endHour, endMinute], keyed by the 1-based row index
        for (int i = 0; i < workingHourList.getChildCount(); i++) {
            View view = workingHourList.getChildAt(i);
            HoursList workHour = new HoursList();
            // Children that are not WorkHourView are skipped but still use up an index, so keys
            // follow child position: child 0 becomes "1" and child 6 becomes "7".
            if (view instanceof WorkHourView) {
                WorkHourView workHourView = (WorkHourView)view;
                for (HourRange hour: workHourView.getHours()) {
                    HoursList hoursList = new HoursList();
                    hoursList.add(hour.getStartHour());
                    hoursList.add(hour.getStartMinute());
                    hoursList.add(hour.getEndHour());
                    hoursList.add(hour.getEndMinute());

                    workHour.add(hoursList);
                }

                workHoursMap.add(String.valueOf(i + 1), workHour);
            }
        }

        // The dialog is dismissed before the listener runs, so the listener sees a closed dialog.
        dismiss();

        // With no listener set, the collected hours are dropped.
        if (finishListener != null)
            finishListener.onFinish(workHoursMap.toString());
    }

    public void setOnFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

}
