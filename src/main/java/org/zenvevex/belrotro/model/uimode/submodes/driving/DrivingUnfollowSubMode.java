/*
 * Parcelable driving sub-mode that may carry a saved map position as metadata, built from a
 * MapPos, from existing metadata or from nothing. The parcel layout is an int flag, 1 with
 * metadata following or 0 alone, and the Creator must consume it in that order.
 */
package org.zenvevex.belrotro.model.uimode.submodes.driving;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.model.uimode.metadata.Metadata;

public final class DrivingUnfollowSubMode extends DrivingSubMode {
    /**
     * Kept apart from the inherited protected metaData, which remains null; getMetaData reads this
     * one.
     */
    private final Metadata<SavedMapPosition> metaData;

    public DrivingUnfollowSubMode(Metadata<SavedMapPosition> metaData) {
        this.metaData = metaData;
    }

    public DrivingUnfollowSubMode(MapPos mapPos) {
        // Takes x, y and z from the MapPos into a new SavedMapPosition.
        this(new Metadata<SavedMapPosition>(new SavedMapPosition(mapPos.getX(), mapPos.getY(), mapPos.getZ())));
    }

    public DrivingUnfollowSubMode() {
        // The cast resolves null to the Metadata overload rather than the MapPos one.
        this((Metadata<SavedMapPosition>) null);
    }

    @Override
    public Metadata<SavedMapPosition> getMetaData() {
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

    public static final Parcelable.Creator<DrivingUnfollowSubMode> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<DrivingUnfollowSubMode> {
        public DrivingUnfollowSubMode createFromParcel(Parcel parcel) {
            Metadata metadata;
            // A 0 flag means nothing else was written for this sub-mode.
            if (parcel.readInt() == 0) {
                metadata = null;
            } else {
                metadata = Metadata.CREATOR.createFromParcel(parcel);
            }
            return new DrivingUnfollowSubMode(metadata);
        }

        public DrivingUnfollowSubMode[] newArray(int size) {
            return new DrivingUnfollowSubMode[size];
        }
    }
}
