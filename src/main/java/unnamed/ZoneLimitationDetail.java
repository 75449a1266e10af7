package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One limitation zone (traffic or air pollution) that a route touches, as listed in
 * {@link ZoneInfo2}: its type name, the time texts shown for it, whether it is in force, and its
 * title. Parcel layout: type, timeText, briefTimeText, enable (as an int), title.
 */
public final class ZoneLimitationDetail implements Parcelable {
    public static final Parcelable.Creator<ZoneLimitationDetail> CREATOR = new Creator();

    public final String type;
    public final String timeText;
    public final String briefTimeText;
    public final boolean enable;
    public final String title;

    public ZoneLimitationDetail(String type, String timeText, String briefTimeText, boolean enable, String title) {
        this.type = type;
        this.timeText = timeText;
        this.briefTimeText = briefTimeText;
        this.enable = enable;
        this.title = title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getTimeText() {
        return this.timeText;
    }

    public final String getBriefTimeText() {
        return this.briefTimeText;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final String getTitle() {
        return this.title;
    }

    /** Compared by value, so {@link ZoneInfo2#equals} compares its details by value too. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoneLimitationDetail)) {
            return false;
        }
        ZoneLimitationDetail other = (ZoneLimitationDetail) obj;
        return this.enable == other.enable && Objects.equals(this.type, other.type)
                && Objects.equals(this.timeText, other.timeText)
                && Objects.equals(this.briefTimeText, other.briefTimeText)
                && Objects.equals(this.title, other.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.timeText, this.briefTimeText, this.enable, this.title);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeString(this.timeText);
        parcel.writeString(this.briefTimeText);
        parcel.writeInt(this.enable ? 1 : 0);
        parcel.writeString(this.title);
    }

    public static final class Creator implements Parcelable.Creator<ZoneLimitationDetail> {
        @Override
        public final ZoneLimitationDetail createFromParcel(Parcel parcel) {
            return new ZoneLimitationDetail(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public final ZoneLimitationDetail[] newArray(int size) {
            return new ZoneLimitationDetail[size];
        }
    }
}
