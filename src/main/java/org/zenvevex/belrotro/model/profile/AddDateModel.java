/*
 * A Gson model that mirrors a date-time's JSON fields: day of week and month as strings, and the
 * other parts as numbers plus a nested chronology object. It has no logic beyond getters and
 * setters.
 */
package org.zenvevex.belrotro.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddDateModel {

    @SerializedName("dayOfWeek")
    @Expose
    public String dayOfWeek;
    /**
     * The numeric fields use boxed Integer, so a key missing from the JSON leaves null instead of
     * 0. Callers that unbox must check for null first.
     */
    @SerializedName("dayOfMonth")
    @Expose
    public Integer dayOfMonth;
    @SerializedName("dayOfYear")
    @Expose
    public Integer dayOfYear;
    @SerializedName("month")
    @Expose
    public String month;
    @SerializedName("monthValue")
    @Expose
    public Integer monthValue;
    @SerializedName("year")
    @Expose
    public Integer year;
    /**
     * Filled by Gson from the nested "chronology" JSON object.
     */
    @SerializedName("chronology")
    @Expose
    public Chronology chronology;
    @SerializedName("hour")
    @Expose
    public Integer hour;
    @SerializedName("minute")
    @Expose
    public Integer minute;
    @SerializedName("second")
    @Expose
    public Integer second;
    @SerializedName("nano")
    @Expose
    public Integer nano;

    public Chronology getChronology() {
        return chronology;
    }

    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public Integer getDayOfYear() {
        return dayOfYear;
    }

    public Integer getHour() {
        return hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public String getMonth() {
        return month;
    }

    public Integer getMonthValue() {
        return monthValue;
    }

    public Integer getNano() {
        return nano;
    }

    public Integer getSecond() {
        return second;
    }

    public Integer getYear() {
        return year;
    }

    public void setChronology(Chronology chronology) {
        this.chronology = chronology;
    }

    public void setDayOfMonth(Integer dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDayOfYear(Integer dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthValue(Integer monthValue) {
        this.monthValue = monthValue;
    }

    public void setNano(Integer nano) {
        this.nano = nano;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
