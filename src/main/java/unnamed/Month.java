/*
 * Represents one calendar month pinned to day 1, for date-grid layout: leading cells before day 1
 * for a given week start, millis of a chosen day, the day a timestamp falls on, and month
 * arithmetic. equals and hashCode use only year and month, while compareTo compares whole
 * calendars. It parcels as year then month and is rebuilt through create in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class Month implements Comparable<Month>, Parcelable {

  public final Calendar calendar;

  public final int month;
  public final int year;

  public final int daysInWeek;
  public final int daysInMonth;

  /**
   * Captured at construction; getStartMillis recomputes from the calendar instead.
   */
  public final long startMillis;

  public String cachedTitle;

  public static Month create(int year, int month) {
    Calendar calendar = CalendarProvider.getUtcCalendar();
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    return new Month(calendar);
  }

  public static Month fromMillis(long timeInMillis) {
    Calendar calendar = CalendarProvider.getUtcCalendar();
    calendar.setTimeInMillis(timeInMillis);
    return new Month(calendar);
  }

  public static Month now() {
    return new Month(CalendarProvider.today());
  }

  public Month(Calendar rawCalendar) {
    // Mutates the caller's calendar to day 1 before any field is read, so startMillis and
    // getDayOffset describe the first of the month; a caller reusing that calendar will see its
    // day changed.
    rawCalendar.set(Calendar.DAY_OF_MONTH, 1);

    calendar = CalendarProvider.copyOf(rawCalendar);

    month = calendar.get(Calendar.MONTH);
    year = calendar.get(Calendar.YEAR);

    // getMaximum gives the system's week length, 7 for Gregorian, used to wrap negative offsets;
    // getActualMaximum gives this month's real day count, e.g. 29 for a leap-year February.
    daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    startMillis = calendar.getTimeInMillis();
  }

  @Override
  public int compareTo(Month other) {
    // Orders by the calendars' instants, while equals and hashCode look only at month and year.
    return calendar.compareTo(other.calendar);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof Month) {
      Month other = (Month) obj;
      return this.month == other.month && this.year == other.year;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{month, year});
  }

  public int getDayOffset(int firstDayOfWeek) {
    // Example: day 1 on Wednesday (4) with a Monday (2) start gives 2 leading cells; a Saturday
    // (7) start gives -3, wrapped to 4. A zero or negative argument falls back to the calendar's
    // own first day of week.
    int offset = calendar.get(Calendar.DAY_OF_WEEK) - (firstDayOfWeek <= 0 ? calendar.getFirstDayOfWeek() : firstDayOfWeek);

    if (offset < 0) {
      offset += daysInWeek;
    }

    return offset;
  }

  public long getDayStartMillis(int dayOfMonth) {
    Calendar calendar = CalendarProvider.copyOf(this.calendar);

    // Only the date field is set, so the time-of-day carried by this month's calendar stays in the
    // result.
    calendar.set(Calendar.DATE, dayOfMonth);

    return calendar.getTimeInMillis();
  }

  public int getDayOfMonth(long timeInMillis) {
    Calendar calendar = CalendarProvider.copyOf(this.calendar);

    // Any instant is accepted; the day is read in this calendar's time zone even when the instant
    // lies in another month.
    calendar.setTimeInMillis(timeInMillis);

    return calendar.get(Calendar.DATE);
  }

  public String getTitle() {
    // Formatted on first call and reused afterwards.
    if (cachedTitle == null) {
      cachedTitle = DateFormats.format(this.calendar.getTimeInMillis());
    }
    return cachedTitle;
  }

  public long getStartMillis() {
    return calendar.getTimeInMillis();
  }

  public Month addMonths(int monthsToAdd) {
    Calendar newCalendar = CalendarProvider.copyOf(calendar);
    // Calendar.add rolls the year, e.g. November plus 3 gives February of the next year; with the
    // day fixed at 1 no end-of-month clamping occurs.
    newCalendar.add(Calendar.MONTH, monthsToAdd);
    return new Month(newCalendar);
  }

  public int monthsUntil(Month other) {
    // Non-Gregorian calendars log a warning and report 0 rather than a difference.
    if (!(calendar instanceof GregorianCalendar)) {
      Warnings.warn("Only Gregorian calendars are supported.");
      return 0;
    }

    // Calendar.MONTH is zero-based: November (10) to February (1) of the next year gives 12 + (1 -
    // 10) = 3; an earlier other gives a negative result.
    return ((other.year - year) * 12) + (other.month - month);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only year and month are written, in that order; time zone and time-of-day are lost.
    dest.writeInt(year);
    dest.writeInt(month);
  }

  public static final Creator<Month> CREATOR = new Creator<Month>() {
    @Override
    public Month createFromParcel(Parcel source) {
      // Arguments are evaluated left to right, so the first readInt is the year and the second the
      // month, matching writeToParcel.
      return Month.create(source.readInt(), source.readInt());
    }

    @Override
    public Month[] newArray(int size) {
      return new Month[size];
    }
  };

}
