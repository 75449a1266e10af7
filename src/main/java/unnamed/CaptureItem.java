/*
 * Parcelable model of a captured item: a title, thumbnail, source, metadata, owner and a selection
 * flag. It is built from a CaptureResponse through fromResponse, or rebuilt from a Parcel by
 * CREATOR. writeToParcel emits the fields in exactly the order the Parcel constructor reads them
 * back. Equality compares every field, selection included.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CaptureItem extends ParcelableBase implements Parcelable {
    /**
     * Android uses this creator to rebuild single instances and arrays when unparcelling;
     * createFromParcel hands the work to the Parcel constructor.
     */
    public static final Parcelable.Creator<CaptureItem> CREATOR = new Parcelable.Creator<CaptureItem>() {
        @Override // android.os.Parcelable.Creator
        public CaptureItem createFromParcel(Parcel parcel) {
            return new CaptureItem(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CaptureItem[] newArray(int size) {
            return new CaptureItem[size];
        }
    };
    public Metadata metadata;
    public Owner owner;
    public boolean selected;
    public Source source;
    public Thumbnail thumbnail;
    public String title;

    /**
     * Reads in the same order writeToParcel writes: title, thumbnail, source, metadata, owner,
     * then the selection int. Reordering either side would assign the nested parcelables to the
     * wrong fields.
     */
    public CaptureItem(Parcel parcel) {
        this.title = parcel.readString();
        this.thumbnail = (Thumbnail) parcel.readParcelable(Thumbnail.class.getClassLoader());
        this.source = (Source) parcel.readParcelable(Source.class.getClassLoader());
        this.metadata = (Metadata) parcel.readParcelable(Metadata.class.getClassLoader());
        this.owner = (Owner) parcel.readParcelable(Owner.class.getClassLoader());
        // Selection travels as an int, so any nonzero value restores true.
        this.selected = parcel.readInt() != 0;
    }

    public CaptureItem(String title, Thumbnail thumbnail, Source source, Metadata metadata, Owner owner, boolean selected) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.source = source;
        this.metadata = metadata;
        this.owner = owner;
        this.selected = selected;
    }

    /**
     * A null response yields null rather than an item. Otherwise each nested part is converted by
     * its own type's factory, and the item starts unselected.
     */
    public static CaptureItem fromResponse(CaptureResponse captureResponse) {
        if (captureResponse == null) {
            return null;
        }
        return new CaptureItem(captureResponse.getTitle(), Thumbnail.from(captureResponse.getThumbnail()), Source.a(captureResponse.getSource()), Metadata.a(captureResponse.getMetadata()), Owner.from(captureResponse.getOwner()), false);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because this compares getClass, a subclass instance never equals a CaptureItem, even
        // when every field matches.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CaptureItem captureItem = (CaptureItem) obj;
        if (this.selected != captureItem.selected) {
            return false;
        }
        String str = this.title;
        if (str == null ? captureItem.title != null : !str.equals(captureItem.title)) {
            return false;
        }
        Thumbnail thumbnail = this.thumbnail;
        if (thumbnail == null ? captureItem.thumbnail != null : !thumbnail.equals(captureItem.thumbnail)) {
            return false;
        }
        Source source = this.source;
        if (source == null ? captureItem.source != null : !source.equals(captureItem.source)) {
            return false;
        }
        Metadata metadata = this.metadata;
        if (metadata == null ? captureItem.metadata != null : !metadata.equals(captureItem.metadata)) {
            return false;
        }
        Owner owner = this.owner;
        Owner owner2 = captureItem.owner;
        return owner == null ? owner2 == null : owner.equals(owner2);
    }

    public Metadata getMetadata() {
        return this.metadata;
    }

    public Owner getOwner() {
        return this.owner;
    }

    public Source getSource() {
        return this.source;
    }

    public Thumbnail getThumbnail() {
        return this.thumbnail;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelected() {
        return this.selected;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeParcelable(this.thumbnail, flags);
        parcel.writeParcelable(this.source, flags);
        parcel.writeParcelable(this.metadata, flags);
        parcel.writeParcelable(this.owner, flags);
        // Written as 1 or 0 to match the nonzero check in the Parcel constructor.
        parcel.writeInt(this.selected ? 1 : 0);
    }
}
