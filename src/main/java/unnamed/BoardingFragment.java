package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.addpoint.ui.workingHours.utils.TimePicker;
import org.zenvevex.belrotro.addpoint.ui.workingHours.utils.WorkHourView;
import org.zenvevex.belrotro.model.WorkHourModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Edits a place's working hours, one WorkHourView per day. The hours travel as the JSON of
 * WorkHourModel: day keys "1" to "7", each a list of [startHour, startMinute, endHour, endMinute]
 * ranges, with [[]] for a day without hours. Save hands the edited model to the listener; the
 * boarding flag is passed through unchanged.
 */
public class BoardingFragment extends Fragment {
    public static final String ARG_WORK_HOURS = "WORK_HOURS";
    public static final int DAYS = 7;

    public WorkHourModel workHours;
    public ValueConsumer<WorkHourModel> onBoardingSelected;
    public final List<List<List<Integer>>> dayHours = new ArrayList<>();
    public final List<WorkHourView> dayViews = new ArrayList<>();

    public static BoardingFragment newInstance(WorkHourModel workHours) {
        BoardingFragment fragment = new BoardingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_WORK_HOURS, workHours);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnBoardingSelected(ValueConsumer<WorkHourModel> listener) {
        this.onBoardingSelected = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workHours = getArguments() == null ? null : getArguments().getParcelable(ARG_WORK_HOURS);
        if (workHours == null) workHours = WorkHourModel.create(WorkHourModel.defaultJsonRange, false);
        readDays(workHours.getWorkHour());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        String[] dayNames = getResources().getStringArray(R.array.work_hour_days);
        dayViews.clear();
        for (int day = 0; day < DAYS; day++) {
            TextView label = new TextView(requireContext());
            label.setText(dayNames[day]);
            content.addView(label);

            WorkHourView hoursView = new WorkHourView(requireContext(), null);
            hoursView.setHours(dayHours.get(day));
            dayViews.add(hoursView);
            content.addView(hoursView);
        }

        Button save = new Button(requireContext());
        save.setText(R.string.work_hours_save);
        save.setOnClickListener(v -> submit());
        content.addView(save);

        ScrollView scrollView = new ScrollView(requireContext());
        // The fragment is added over the form, so it needs its own opaque background.
        scrollView.setBackgroundColor(0xFFFFFFFF);
        scrollView.setClickable(true);
        scrollView.addView(content);
        return scrollView;
    }

    /**
     * A day without rows is a closed day and is valid; any other row error keeps the fragment open.
     */
    public final void submit() {
        for (WorkHourView view : dayViews) {
            TimePicker.TimeRangeError error = view.getError();
            if (error != null && error != TimePicker.TimeRangeError.EmptyException) {
                Toaster.show(getContext(), getString(R.string.work_hours_invalid));
                return;
            }
        }
        if (onBoardingSelected != null) {
            onBoardingSelected.accept(WorkHourModel.create(writeDays(), Boolean.TRUE.equals(workHours.isBoarding())));
        }
    }

    /**
     * Missing days and the empty [] placeholder ranges give no rows.
     */
    public final void readDays(String json) {
        Map<String, List<List<Integer>>> parsed = null;
        if (json != null && !json.isEmpty()) {
            parsed = new Gson().fromJson(json, new TypeToken<Map<String, List<List<Integer>>>>() {
            }.getType());
        }
        dayHours.clear();
        for (int day = 1; day <= DAYS; day++) {
            List<List<Integer>> ranges = new ArrayList<>();
            List<List<Integer>> stored = parsed == null ? null : parsed.get(String.valueOf(day));
            if (stored != null) {
                for (List<Integer> range : stored) {
                    if (range != null && range.size() == 4) ranges.add(new ArrayList<>(range));
                }
            }
            dayHours.add(ranges);
        }
    }

    /**
     * Rows still missing a selection are left out; a day without ranges is written as [[]].
     */
    public final String writeDays() {
        Map<String, List<List<Integer>>> days = new LinkedHashMap<>();
        for (int day = 1; day <= DAYS; day++) {
            List<List<Integer>> ranges = new ArrayList<>();
            for (List<Integer> range : dayHours.get(day - 1)) {
                if (range.size() == 4) ranges.add(range);
            }
            if (ranges.isEmpty()) ranges.add(new ArrayList<>());
            days.put(String.valueOf(day), ranges);
        }
        return new Gson().toJson(days);
    }
}
