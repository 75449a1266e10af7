/*
 * Models one weekday's opening hours as a list of time ranges. The class formats those ranges as
 * localized text, serializes them to JSON with Gson and tracks a selected flag. getDisplayText
 * reads its words through BaseApplication's static context. replaceSchedule changes the existing
 * list in place rather than swapping the reference.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;

public class OpeningHours {
    public final Gson gson = new Gson();
    public int dayOfWeek;
    public String title;
    public List<List<Integer>> schedule;
    public boolean selected;

    public OpeningHours(int dayOfWeek, String title, List<List<Integer>> schedule) {
        this.dayOfWeek = dayOfWeek;
        this.title = title;
        this.schedule = schedule;
    }

    public String getTitle() {
        return title;
    }

    // Each entry is [startHour, startMinute, endHour, endMinute]; a single all-zero entry means the whole day.
    public String getDisplayText() {
        if (schedule.isEmpty()) {
            return BaseApplication.getAppContext().getString(AppStrings.noSchedule);
        }else if (schedule.size() == 1) {
            List<Integer> item = schedule.get(0);
            if (item.size() == 4 && item.get(0) == 0 && item.get(2) == 0 && item.get(1) == 0 && item.get(3) == 0) {
                return BaseApplication.getAppContext().getString(AppStrings.allDay);
            }
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < schedule.size(); i++) {
            List<Integer> item = schedule.get(i);
            // Entries with fewer than four values produce no text.
            if (item.size() >= 4) {
                builder.append(BaseApplication.getAppContext().getString(AppStrings.from));
                builder.append(" ");
                // Hours print as-is except zero, which becomes "00", so 9 stays "9" while minutes
                // are padded. Example: [9,5,17,30] renders as the from-word, then "9:05", the
                // to-word, then "17:30".
                builder.append(item.get(0) == 0 ? "00" : item.get(0));
                builder.append(":");
                builder.append(item.get(1) < 10 ? ("0" + item.get(1)) : item.get(1));
                builder.append(" ");
                builder.append(BaseApplication.getAppContext().getString(AppStrings.to));
                builder.append(" ");
                builder.append(item.get(2) == 0 ? "00" : item.get(2));
                builder.append(":");
                builder.append(item.get(3) < 10 ? ("0" + item.get(3)) : item.get(3));
                if (i < schedule.size() - 1) {
                    builder.append(" - ");
                }
            }

        }
        return builder.toString();
    }

    public List<List<Integer>> getSchedule() {
        return schedule;
    }

    public String toJson() {
        return gson.toJson(schedule);
    }

    public boolean hasSchedule() {
        return !schedule.isEmpty();
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void replaceSchedule(List<List<Integer>> schedule) {
        // Clearing and refilling changes the list passed to the constructor, so anyone holding
        // that list sees the change. That list must support clear and addAll.
        this.schedule.clear();
        this.schedule.addAll(schedule);
    }
}
