/*
 * Parcelable pair of a nullable Integer level and Boolean enabled. Instances come from a
 * StateSnapshot, the two-argument constructor or a Parcel through CREATOR. writeToParcel writes
 * level, then the flag as 1 or 0, and the Parcel constructor must read them in that same order.
 * equals treats two nulls in a field as equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class IntBoolState implements Parcelable {
    public static final Parcelable.Creator<IntBoolState> CREATOR = new Parcelable.Creator<IntBoolState>() {
        @Override
        public IntBoolState createFromParcel(Parcel parcel) {
            return new IntBoolState(parcel);
        }

        @Override
        public IntBoolState[] newArray(int size) {
            return new IntBoolState[size];
        }
    };
    public Integer level;
    public Boolean enabled;

    public IntBoolState(Parcel p) {
        super();
        level = p.readInt();
        // Any nonzero int reads back as true.
        enabled = p.readInt() != 0;
    }

    public static IntBoolState fromSource(StateSnapshot source) {
        // A null snapshot yields null rather than an empty state.
        return source == null ? null : new IntBoolState(source.getLevel(), source.getEnabled());
    }

    public Integer getLevel() {
        return level;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (other != null && this.getClass() == other.getClass()) {
            IntBoolState that = (IntBoolState) other;
            if (level != null ? !level.equals(that.level) : that.level != null) return false;
            return enabled != null ? enabled.equals(that.enabled) : that.enabled == null;
        } else return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are unboxed, so a null level or enabled throws NullPointerException; set
        // both before parcelling.
        dest.writeInt(level);
        dest.writeInt(enabled ? 1 : 0);
    }

    public IntBoolState(Integer level, Boolean enabled) {
        super();
        this.level = level;
        this.enabled = enabled;
    }
}
