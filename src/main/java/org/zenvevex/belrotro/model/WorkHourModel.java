/*
 * Holds a working-hours JSON string and a nullable boarding flag, treating the all-empty range
 * string and null alike. getWorkHour, isDefault, equals, hashCode and toString fold that default
 * away, while the parcel and Gson forms keep the raw values.
 */
package org.zenvevex.belrotro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class WorkHourModel implements Parcelable {
    @SerializedName("workHour")
    private String workHour;
    @SerializedName("boarding")
    private Boolean isBoarding;
    /**
     * Keys 1 to 7 each hold one empty range list; getWorkHour maps this exact string to null.
     */
    public static final String defaultJsonRange = "{\"1\":[[]],\"2\":[[]],\"3\":[[]],\"4\":[[]],\"5\":[[]],\"6\":[[]],\"7\":[[]]}";

    public static WorkHourModel create(String workHour, boolean isBoarding) {
        return new WorkHourModel(workHour, isBoarding);
    }

    public WorkHourModel(String workHour, Boolean isBoarding) {
        this.workHour = workHour;
        this.isBoarding = isBoarding;
    }

    public WorkHourModel() {
    }

    public WorkHourModel(Parcel in) {
        workHour = in.readString();
        isBoarding = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<WorkHourModel> CREATOR = new Creator<WorkHourModel>() {
        @Override
        public WorkHourModel createFromParcel(Parcel in) {
            return new WorkHourModel(in);
        }

        @Override
        public WorkHourModel[] newArray(int size) {
            return new WorkHourModel[size];
        }
    };

    public Boolean getBoarding() {
        return isBoarding;
    }

    public String getWorkHour() {
        return (workHour != null && !workHour.equals(defaultJsonRange)) ? workHour : null;
    }

    /**
     * Reads null as false, unlike getBoarding, which returns the raw value.
     */
    public Boolean isBoarding() {
        return isBoarding != null ? isBoarding : false;
    }

    private boolean isBoardingDefault() {
        return isBoarding == null || !isBoarding;
    }

    private boolean isWorkHourDefault() {
        return workHour == null || workHour.equals(defaultJsonRange);
    }

    /**
     * True when boarding is null or false and the work hours are null or the default string.
     */
    public boolean isDefault() {
        return isBoardingDefault() && isWorkHourDefault();
    }

    public void setBoarding(Boolean boarding) {
        isBoarding = boarding;
    }

    public void setWorkHour(String workHour) {
        this.workHour = workHour;
    }

    /**
     * Compares through getWorkHour, so a null model and a default-range model are equal. It uses
     * the raw Boolean, so null and false boarding are not equal. hashCode uses the same getters,
     * which keeps it consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        WorkHourModel that = (WorkHourModel) o;
        return Objects.equals(getWorkHour(), that.getWorkHour()) &&
                Objects.equals(getBoarding(), that.getBoarding());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getWorkHour(), getBoarding());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workHour);
        // writeValue accepts a null Boolean, and the Parcel constructor reads it back as null.
        dest.writeValue(isBoarding);
    }

    @Override
    public String toString() {
        // Inserts the raw work-hour string unquoted and writes null for the default; the boarding
        // key here is is_boarding.
        return "{\"workHour\":" + (isWorkHourDefault() ? null : workHour) + ",\"is_boarding\":" + isBoarding + "}";
    }
}
