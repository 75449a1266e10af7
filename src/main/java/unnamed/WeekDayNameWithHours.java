/*
 * Parcelable and Gson-mapped pair of a day's display name and its work-hours text. It offers value
 * equality and a Creator that rebuilds instances from a parcel in write order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/** Week day name and work hour pair */
public final class WeekDayNameWithHours implements Parcelable {
    @SerializedName("displayName")
    private final String displayName;
    @SerializedName("workHour")
    private final String workHour;

    /**
     * Constant value 8; nothing in this class reads it.
     */
    public static final int WORK_DAY_HOURS = 8;

    public static final Parcelable.Creator<WeekDayNameWithHours> CREATOR = new Creator();

    /**
     * @param displayName The name of the day displayed to the user.
     * @param workHour    A String representing work hours in the day.
     */
    public WeekDayNameWithHours(String displayName, String workHour) {
        this.displayName = displayName;
        this.workHour = workHour;
    }

    public final String getWorkHour() {
        return this.workHour;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeekDayNameWithHours)) {
            return false;
        }
        WeekDayNameWithHours weekDayNameWithHours = (WeekDayNameWithHours) obj;
        if (!Intrinsics.areEqual(this.displayName, weekDayNameWithHours.displayName) || !Intrinsics.areEqual(this.workHour, weekDayNameWithHours.workHour)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the two string hashes as displayName * 31 + workHour, matching the fields
        // equals compares.
        return (this.displayName.hashCode() * 31) + this.workHour.hashCode();
    }

    public String toString() {
        // The labels weekDayName and hours differ from the field names displayName and workHour.
        return "WeekDayNameWithHours(weekDayName=" + this.displayName + ", hours=" + this.workHour + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Writes displayName first and then workHour; createFromParcel reads them in that order,
        // so the two must change together.
        parcel.writeString(this.displayName);
        parcel.writeString(this.workHour);
    }

    public static final class Creator implements Parcelable.Creator<WeekDayNameWithHours> {
        @Override
        public final WeekDayNameWithHours createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first string read becomes displayName
            // and the second becomes workHour.
            return new WeekDayNameWithHours(parcel.readString(), parcel.readString());
        }

        @Override
        public final WeekDayNameWithHours[] newArray(int size) {
            return new WeekDayNameWithHours[size];
        }
    }
}
