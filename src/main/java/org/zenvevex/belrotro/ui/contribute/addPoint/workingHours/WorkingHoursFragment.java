/*
 * A full-screen dialog for editing a place's weekly working hours. The hours arrive as a JSON
 * string in the arguments. onViewCreated turns them into one WorkHourView row per day. onSend
 * reads the rows back into a JSON object keyed by day number, dismisses the dialog and passes the
 * string to the listener.
 */
package org.zenvevex.belrotro.ui.contribute.addPoint.workingHours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import app.core.base.view.contribute.point.hours.WorkingHours;
import app.core.base.view.contribute.point.hours.WorkingHoursListener;
import app.core.base.view.time.TimeRange;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.TimePicker;
import org.zenvevex.belrotro.ui.custom.WorkHourView;

public class WorkingHoursFragment extends DialogFragment {
    /**
     * Accumulates the result in onSend. It is a field, so a second save writes into the same
     * object.
     */
    public JsonObject gson = new JsonObject();
    public WorkingHoursListener listener;
    @BindView(R.id.workingHourList)
    public LinearLayout workingHourList;
    /**
     * Row labels, indexed by the day's position in the parsed days list.
     */
    public String[] weekNames = {"شنبه", "یک شنبه", "دوشنبه", "سه شنبه", "چهار شنبه", "پنج شنبه", "جمعه"};
    @BindView(R.id.toolbarTitle)
    public TextView toolbarTitle;

    public static WorkingHoursFragment newInstance(String workHourJson) {
        Bundle args = new Bundle();
        // Kept in the arguments so the hours survive the fragment being recreated.
        args.putString("rawWorkHours", workHourJson);
        WorkingHoursFragment fragment = new WorkingHoursFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the full-screen style make the dialog cover the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.fullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_working_hours, container, false);
        ButterKnife.bind(this, view);
        toolbarTitle.setText(getString(R.string.workHourTitle));
        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter)
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_fade_enter);
        else
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_fade_exit);
    }

    @OnClick(R.id.cancelButton)
    public void onClose() {
        dismiss();
    }

    @OnClick(R.id.back)
    public void onBack() {
        dismiss();
    }

    @OnClick(R.id.saveButton)
    public void onSend() {
        for (int i = 0; i < workingHourList.getChildCount(); i++) {
            View childAt = workingHourList.getChildAt(i);
            // Each day becomes an array of ranges, and each range is an array such as [8,0,12,30]
            // for 8:00 to 12:30.
            JsonArray dayObj = new JsonArray();
            if (childAt instanceof WorkHourView) {

                LinearLayout dayLayout = ((WorkHourView) childAt).getHourView();
                for (int j = 0; j < dayLayout.getChildCount(); j++) {
                    View child = dayLayout.getChildAt(j);
                    // Children that are not TimePickers, and pickers with no range, still add an
                    // empty array to the day.
                    JsonArray rangeObj = new JsonArray();

                    if (child instanceof TimePicker) {
                        if (((TimePicker) child).getRange() != null) {

                            TimeRange range = ((TimePicker) child).getRange();
                            rangeObj.add(range.getStartHour());
                            rangeObj.add(range.getStartMinute());
                            rangeObj.add(range.getEndHour());
                            rangeObj.add(range.getEndMinute());
                        }
                    }
                    dayObj.add(rangeObj);

                }

                // days are keyed from "1"
                gson.add(String.valueOf(i + 1), dayObj);
            }
        }
        // Dismisses before notifying, so the listener runs after the dialog is dismissed.
        dismiss();

        if (listener != null)
            listener.onWorkingHoursSaved(gson.toString());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Gson gson = new Gson();
        // With no stored value this falls back to an empty JSON object.
        String rawWorkHours = getArguments().getString("rawWorkHours", "{}");
        WorkingHours workHourObject;
        try {
            // Parsed with JSONObject first only to reject malformed text. On failure an empty
            // WorkingHours is used in place of the Gson result.
            JSONObject jsonObject = new JSONObject(rawWorkHours);
            workHourObject = gson.fromJson(rawWorkHours, WorkingHours.class);
        } catch (JSONException e) {
            e.printStackTrace();
            workHourObject = new WorkingHours();
        }

        // One row per parsed day, labeled from weekNames at the same index and filled with that
        // day's hour lists.
        for (int i = 0; i < workHourObject.getDays().size(); i++) {
            List<List<Integer>> hours = workHourObject.getDays().get(i);
            WorkHourView hourView = WorkHourView.create(requireContext());
            hourView.setDayLabel(weekNames[i]);
            hourView.setHourLists(hours);
            hourView.refreshView();
            workingHourList.addView(hourView);
        }
    }

    public void setListener(WorkingHoursListener listener) {
        this.listener = listener;
    }
}
