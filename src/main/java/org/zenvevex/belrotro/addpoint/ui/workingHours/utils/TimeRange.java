package org.zenvevex.belrotro.addpoint.ui.workingHours.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One working-hour range as picked in a row's spinners: start and end labels in "HH:mm" form, as
 * in the workingHours array.
 */
public class TimeRange {
    public final String start;
    public final String end;

    public TimeRange(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public int getStartHour() {
        return part(start, 0);
    }

    public int getStartMinute() {
        return part(start, 1);
    }

    public int getEndHour() {
        return part(end, 0);
    }

    public int getEndMinute() {
        return part(end, 1);
    }

    /**
     * The start label read as a time of day on 1 January 1970 in the device's time zone, so
     * "00:00" is -12,600,000 ms at UTC+3:30.
     */
    public long getStartTimeMillis() {
        return toMillis(start);
    }

    public long getEndTimeMillis() {
        return toMillis(end);
    }

    private static int part(String label, int index) {
        return Integer.parseInt(label.split(":")[index].trim());
    }

    private static long toMillis(String label) {
        try {
            return new SimpleDateFormat("HH:mm", Locale.US).parse(label).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not an HH:mm time: " + label, e);
        }
    }
}
