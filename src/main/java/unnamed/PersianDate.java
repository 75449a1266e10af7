/*
 * DateModel backed by the PersianCalendar held in calendar, to which every getter delegates.
 * setMillis and setDate replace the calendar with a new one, while setYearMonthDay changes the
 * current one in place.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public class PersianDate implements DateModel {


    public PersianCalendar calendar;

    public PersianDate() {
        calendar = new PersianCalendar();
    }

    @Override
    public void setMillis(@Nullable Long millis) {
        calendar = new PersianCalendar(millis);
    }

    @Override
    public Date getDate() {
        return calendar.getDate();
    }

    @Override
    public void setDate(@NonNull Date date) {
        calendar = new PersianCalendar(date);
    }

    @Override
    public long getTimeMillis() {
        return calendar.getTimeMillis();
    }

    @Override
    public String getMonthName() {
        return calendar.getMonthName();
    }

    @Override
    public String formatDate() {
        return getMonthName() + "  " + getDayOfWeek() + "  " + getDayOfWeekName() + "  " + getMonth();
    }

    @Override
    public int getYear() {
        return calendar.getYear();
    }

    /**
     * Sets the year, then the month, then the day. An exception is printed and swallowed, so
     * fields set before the failing step keep their new values.
     */
    @Override
    public void setYearMonthDay(int year, int month, int day) {
        try {
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMonth() {
        return calendar.getMonth();
    }


    @Override
    public int getDayOfWeek() {
        return calendar.getDayOfWeek();
    }


    @Override
    public String getDayOfWeekName() {
        return calendar.getDayOfWeekName();
    }


    /**
     * Builds a fresh PersianCalendar on each call just to ask it.
     */
    public static boolean isLeapYear(int year) {
        return new PersianCalendar()
                .isLeapYear(year);

    }


}
