/*
 * Adapter that lists one week of days in order from a chosen first day, each shown as a TextView.
 * The label is a narrow localized day name on API 26 and up, and a short one below that.
 * positionToDay maps each position to a Calendar.DAY_OF_WEEK value and wraps past the last day.
 * getView moves the shared UTC calendar to each drawn day before reading its names, so the
 * calendar ends on the last day drawn.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class WeekDayAdapter extends BaseAdapter {

    public static final int displayNameStyle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? Calendar.NARROW_FORMAT
            : Calendar.SHORT;

    public final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    /**
     * getMaximum(DAY_OF_WEEK) is 7 for Gregorian calendars, giving seven rows.
     */
    public final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    public final int firstDayOfWeek;

    public WeekDayAdapter() {
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    public WeekDayAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Override
    public Integer getItem(int position) {
        // Positions at or past the day count return null instead of a wrapped day.
        if (position >= daysInWeek) {
            return null;
        }

        return positionToDay(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell days apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(LayoutRes.week_day_item, parent, false);
        }

        int day = positionToDay(position);
        // Setting DAY_OF_WEEK moves the calendar within its current week, so getDisplayName
        // reports that day.
        calendar.set(Calendar.DAY_OF_WEEK, day);

        Resources resources = textView.getResources();
        Configuration configuration = resources.getConfiguration();
        // The visible label uses the view's resource locale, while the content description below
        // uses the default locale.
        Locale locale = configuration.locale;

        textView.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, displayNameStyle, locale));

        Locale defaultLocale = Locale.getDefault();
        String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, defaultLocale);
        Context context = parent.getContext();
        String contentDescription = String.format(context.getString(StringRes.week_day_content_description), dayName);
        textView.setContentDescription(contentDescription);
        return textView;
    }

    // Maps an adapter position to a Calendar.DAY_OF_WEEK value, starting at the first day of the week.
    public final int positionToDay(int position) {
        // With firstDayOfWeek 2 and 7 days, position 6 gives 8, which wraps to 1. A single
        // subtraction covers every position below the day count when firstDayOfWeek is between 1
        // and 7.
        int day = position + firstDayOfWeek;
        if (day > daysInWeek) {
            day -= daysInWeek;
        }

        return day;
    }
}
