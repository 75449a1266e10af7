/*
 * Parcelable driving sub-mode carrying optional string metadata. writeToParcel emits a presence
 * flag of 0 or 1 followed by the metadata, and the Creator reads that flag back first, so a flag
 * of 0 rebuilds the sub-mode with null metadata.
 */
package org.zenvevex.belrotro.model.uimode.submodes.driving;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.model.uimode.metadata.Metadata;

public final class DrivingSearchSubMode extends DrivingSubMode {
    /**
     * Hides the parent's protected metaData, which is never assigned here; the getter override
     * returns this one.
     */
    private final Metadata<String> metaData;

    public DrivingSearchSubMode(Metadata<String> metaData) {
        this.metaData = metaData;
    }

    public DrivingSearchSubMode(String version) {
        // Wraps the given string in a new Metadata.
        this(new Metadata<String>(version));
    }

    public DrivingSearchSubMode() {
        // Casting null selects the Metadata constructor; without it the call is ambiguous with the
        // String one.
        this((Metadata<String>) null);
    }

    @Override
    public Metadata<String> getMetaData() {
        return metaData;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (this.metaData == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        ((Metadata) this.metaData).writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<DrivingSearchSubMode> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<DrivingSearchSubMode> {
        public DrivingSearchSubMode createFromParcel(Parcel parcel) {
            Metadata metadata;
            if (parcel.readInt() == 0) {
                metadata = null;
            } else {
                metadata = Metadata.CREATOR.createFromParcel(parcel);
            }
            return new DrivingSearchSubMode(metadata);
        }

        public DrivingSearchSubMode[] newArray(int size) {
            return new DrivingSearchSubMode[size];
        }
    }
}
