/*
 * Sums the minutes covered by a day's time ranges, each given as start hour, start minute, end
 * hour and end minute. totalDuration turns each list into a TimeRange, grows a span from the first
 * range by merging later ranges that overlap it, adds the lengths of the rest, and returns the sum
 * as hours and minutes. A range whose end is earlier than its start runs past midnight, both when
 * measured and when tested for overlap.
 */
package org.zenvevex.belrotro.addpoint.ui.workingHours.utils;

import com.vividsolutions.jts.index.bintree.Interval;

import java.util.Calendar;
import java.util.List;

import com.annimon.stream.Stream;

public class WorkHourCalculator {

    static class TimeRange {
        private Time start, end;

        TimeRange(Time start, Time end) {
            this.start = start;
            this.end = end;
        }

        static class Time {
            int hour, minute;

            Time(int hour, int minute) {
                this.hour = hour;
                this.minute = minute;
            }

            static Time of(int hour, int minute) {
                return new Time(hour, minute);
            }
        }

        static TimeRange of(Time start, Time end) {
            return new TimeRange(start, end);
        }

        static TimeRange fromMinutes(int start, int end) {
            // Splits minute counts without wrapping, so 1560 becomes 26:00; rangesOverlap relies
            // on such hours past 23.
            Time startTime = Time.of(start / 60, start % 60);
            Time endTime = Time.of(end / 60, end % 60);
            return new TimeRange(startTime, endTime);
        }


        // Ranges ending before they start run past midnight
        int durationMinutes() {
            // For example, 22:00 to 02:00 gives 120 - 1320 = -1200, plus 1440, which is 240
            // minutes.
            int res = minutesOf(end.hour, end.minute) - minutesOf(start.hour, start.minute);
            if (res < 0) res += 24 * 60;
            return res;
        }

        int endMinutes() {
            return minutesOf(end.hour, end.minute);
        }

        int startMinutes() {
            return minutesOf(start.hour, start.minute);
        }
    }


    // Ranges overlapping the first one are merged into it; the others add their own duration
    public static TimeRange.Time totalDuration(List<List<Integer>> hours) {
        // An empty list throws at get(0) below, and each inner list needs four values; ranges are
        // used in list order.
        List<TimeRange> sorted = Stream.of(hours)
                .map(strings -> TimeRange.of(TimeRange.Time.of(strings.get(0), strings.get(1)), TimeRange.Time.of(strings.get(2), strings.get(3)))).toList();

        int start = sorted.get(0).startMinutes();
        int end = sorted.get(0).endMinutes();

        // A wrapping first range ends on the next day, so 22:00 to 02:00 becomes 1320 to 1560.
        if (start > end) {
            end += 24 * 60;
        }

        float dur = 0;

        // Later ranges are compared only with the merged span, not with each other. For example,
        // 9:00–12:00 and 11:00–14:00 merge into 540–840, and then 15:00–16:00 adds 60, which gives
        // 360 minutes.
        for (int i = 1; i < sorted.size(); i++) {
            TimeRange range = sorted.get(i);
            if (rangesOverlap(TimeRange.fromMinutes(start, end), range)) {
                int cStart = range.startMinutes();
                int cEnd = range.endMinutes();

                if (cStart > cEnd)
                    cEnd += 24 * 60;

                start = Math.min(start, cStart);
                end = Math.max(end, cEnd);
            } else dur += range.durationMinutes();
        }

        dur += end - start;

        // Hours are capped at 24 while minutes keep the remainder, so 1500 minutes gives 24 h 0
        // min.
        int hour = (int) (dur / 60);
        int minute = (int) (dur % 60);

        if (hour < 0)
            hour += 24;

        if (hour > 24)
            hour = 24;

        return new TimeRange.Time(hour, minute);
    }

    static Integer minutesOf(Integer hour, Integer minute) {
        return hour * 60 + minute;
    }

    /**
     * Calendar.getInstance starts from the current date, and with the default lenient calendar an
     * hour of 24 or more rolls over into the next day.
     */
    static Calendar calendarAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar;
    }

    /**
     * Compares millisecond instants using JTS bintree Interval, whose bounds are inclusive, so
     * ranges that only touch at one instant count as overlapping.
     */
    static boolean overlaps2(Calendar start1, Calendar end1, Calendar start2, Calendar end2) {
        return new Interval(start1.getTimeInMillis(), end1.getTimeInMillis())
                .overlaps(new Interval(start2.getTimeInMillis(), end2.getTimeInMillis()));
    }

    static boolean rangesOverlap(TimeRange start, TimeRange start2) {
        // Only the second range's end is moved a day ahead here; in totalDuration the first range
        // comes from fromMinutes, whose end hour is already past 23 when it wraps.
        int end2Hour = start2.endMinutes() < start2.startMinutes() ? start2.end.hour + 24 : start2.end.hour;
        return overlaps2(calendarAt(start.start.hour, start.start.minute), calendarAt(start.end.hour, start.end.minute),
                calendarAt(start2.start.hour, start2.start.minute), calendarAt(end2Hour, start2.end.minute));
    }
}
