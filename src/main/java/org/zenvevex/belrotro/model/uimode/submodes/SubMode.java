package org.zenvevex.belrotro.model.uimode.submodes;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.model.uimode.metadata.Metadata;

public abstract class SubMode implements Parcelable {
    protected Metadata<?> metaData;

    /**
     * Subclasses override this getter to return their own typed metadata field.
     */
    public Metadata<?> getMetaData() {
        return metaData;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes a 0/1 flag, then the metadata when there is one; sub-modes with their own metadata
     * field override this.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Metadata<?> metadata = getMetaData();
        if (metadata == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        metadata.writeToParcel(parcel, flags);
    }

}
