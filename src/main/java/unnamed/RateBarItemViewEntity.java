/*
 * Parcelable infobox element holding a rate bar's optional title, subtitle and action strings with
 * value-based equality. It reports type "rate_bar" and view type 8, takes its id from
 * InfoboxElement's default implementation, and round-trips through a Parcel by writing and reading
 * the three strings in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RateBarItemViewEntity implements InfoboxElement {
    public final String title;
    public final String subtitle;
    public final String action;

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public String getAction() {
        return this.action;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public RateBarItemViewEntity(String title, String subtitle, String action) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    /**
     * Each set bit of mask nulls one argument (1 title, 2 subtitle, 4 action); the marker is
     * ignored.
     */
    public RateBarItemViewEntity(String title, String subtitle, String action, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : subtitle, (mask & 4) != 0 ? null : action);
    }

    public RateBarItemViewEntity() {
        // Mask 7 sets all three bits, so every field starts as null.
        this((String) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null);
    }

    public static final int viewType = 8;

    @Override
    public String getType() {
        return "rate_bar";
    }

    @Override
    public long getId() {
        return InfoboxElement.DefaultImpls.getId(this);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in createFromParcel; reordering either side
        // would swap fields on restore.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.action);
    }

    public static final Parcelable.Creator<RateBarItemViewEntity> CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator<RateBarItemViewEntity> {
        public RateBarItemViewEntity createFromParcel(Parcel in) {

            String title = in.readString();
            String subtitle = in.readString();
            String action = in.readString();
            return new RateBarItemViewEntity(title, subtitle, action);

        }

        public RateBarItemViewEntity[] newArray(int size) {
            return new RateBarItemViewEntity[size];
        }
    }

    @Override
    public String toString() {
        return "RateBarItemViewEntity(title=" + this.title + ", subtitle=" + this.subtitle + ", action=" + this.action + ")";
    }

    @Override
    public int hashCode() {
        String value = this.title;
        // Hash is ((h(title) * 31) + h(subtitle)) * 31 + h(action), with 0 for a null field; e.g.
        // all fields null gives 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.subtitle;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.action;
        int actionHash = value != null ? value.hashCode() : 0;
        return result + actionHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RateBarItemViewEntity) {
                RateBarItemViewEntity that = (RateBarItemViewEntity) other;
                // Intrinsics.areEqual is null-safe, so two null fields count as equal.
                if (Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.subtitle, that.subtitle) && Intrinsics.areEqual(this.action, that.action)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }
}
