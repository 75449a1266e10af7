/*
 * Stateless divider entry for an infobox, shared through one instance; equality depends only on
 * type, so every instance equals every other. Parceling writes a single int marker, and reading it
 * back discards the marker and returns the shared instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DividerItemViewEntity implements InfoboxElement {
    public static final DividerItemViewEntity instance = new DividerItemViewEntity();

    @Override
    public int getViewType() {
        return 13;
    }

    @Override
    public String getType() {
        return "divider";
    }

    /**
     * The class has no fields, so any DividerItemViewEntity matches.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof DividerItemViewEntity;
        }
    }

    /**
     * Constant, which agrees with equals treating all instances as one value.
     */
    @Override
    public int hashCode() {
        return -1075918122;
    }

    @Override
    public String toString() {
        return "DividerItemViewEntity";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The int is only a placeholder; createFromParcel reads it back so the parcel position
        // stays in step.
        dest.writeInt(1);
    }

    /**
     * Action and id come from the InfoboxElement defaults.
     */
    @Override
    public String getAction() {
        return InfoboxElement.DefaultImpls.getAction(this);
    }

    @Override
    public long getId() {
        return InfoboxElement.DefaultImpls.getId(this);
    }

    public static final class DividerItemViewEntityCreator implements Parcelable.Creator<DividerItemViewEntity> {
        @Override
        public final DividerItemViewEntity createFromParcel(Parcel parcel) {
            // Reads and ignores the marker written by writeToParcel.
            parcel.readInt();
            return DividerItemViewEntity.instance;
        }

        @Override
        public final DividerItemViewEntity[] newArray(int size) {
            return new DividerItemViewEntity[size];
        }
    }

    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DividerItemViewEntity> CREATOR =
            new DividerItemViewEntity.DividerItemViewEntityCreator();
}
