/*
 * Holds an option's id, title and action in final fields, compares by value and can be written to
 * and read from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

public final class RadioCtfOptionEntity implements Parcelable {
    public static final Creator<RadioCtfOptionEntity> CREATOR = new RadioCtfOptionEntityCreator();
    public static final int DEFAULT_SIZE = 8;
    /**
     * title and action may be null; equals compares them with Intrinsics.areEqual and hashCode
     * counts a null as 0.
     */
    public final int id;
    public final String title;
    public final String action;

    public RadioCtfOptionEntity(int id, String title, String action) {
        this.id = id;
        this.title = title;
        this.action = action;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getAction() {
        return action;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RadioCtfOptionEntity)) return false;
        RadioCtfOptionEntity that = (RadioCtfOptionEntity) other;
        if (this.id != that.id) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.action, that.action)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.id;
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (action == null ? 0 : action.hashCode());
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "RadioCtfOptionViewEntity(id=" + id + ", title=" + title + ", action=" + action + ")";
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Fields are written in the order id, title, action, and createFromParcel must read them
        // in that same order. Adding a field means changing both methods.
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(action);
    }

    public static final class RadioCtfOptionEntityCreator implements Creator<RadioCtfOptionEntity> {
        @Override
        public final RadioCtfOptionEntity createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so readInt, then the title, then the action
            // are read in the order they were written.
            return new RadioCtfOptionEntity(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public final RadioCtfOptionEntity[] newArray(int size) {
            return new RadioCtfOptionEntity[size];
        }
    }
}
