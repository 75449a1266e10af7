package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cell of the add-photo and add-comment photo grids: a picked photo (its source uri and the
 * path of the local copy; id -1 for a photo added on the device), the camera cell, the add
 * (gallery) cell, or a placeholder shown while loading. Passed between the screens in bundles.
 */
public final class PhotoItem3 implements Parcelable {
    public static final int KIND_PHOTO = 0;
    public static final int KIND_CAMERA = 1;
    public static final int KIND_ADD = 2;
    public static final int KIND_PLACEHOLDER = 3;
    public static final Parcelable.Creator<PhotoItem3> CREATOR = new PhotoItem3Creator();

    public final int id;
    public final String uri;
    public final String path;
    public final int kind;
    /** For a placeholder, whether it is still loading; for the camera and add cells, enabled. */
    public final boolean state;

    public PhotoItem3(int id, String uri, String path) {
        this(id, uri, path, KIND_PHOTO, true);
    }

    public PhotoItem3(int id, String uri, String path, int kind, boolean state) {
        this.id = id;
        this.uri = uri;
        this.path = path;
        this.kind = kind;
        this.state = state;
    }

    public static PhotoItem3 createCamera(boolean enabled) {
        return new PhotoItem3(-1, null, null, KIND_CAMERA, enabled);
    }

    public static PhotoItem3 createAddButton(boolean enabled) {
        return new PhotoItem3(-1, null, null, KIND_ADD, enabled);
    }

    public static PhotoItem3 newPlaceholder(boolean loading) {
        return new PhotoItem3(-1, null, null, KIND_PLACEHOLDER, loading);
    }

    public final int getId() {
        return this.id;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getPath() {
        return this.path;
    }

    /** The path, which tells two cells apart in list diffs. */
    public final String getContent() {
        return this.path;
    }

    public final int getKind() {
        return this.kind;
    }

    public final boolean getState() {
        return this.state;
    }

    public final boolean isCameraItem() {
        return this.kind == KIND_CAMERA;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(uri);
        parcel.writeString(path);
        parcel.writeInt(kind);
        parcel.writeInt(state ? 1 : 0);
    }

    public static final class PhotoItem3Creator implements Parcelable.Creator<PhotoItem3> {
        @Override // android.os.Parcelable.Creator
        public final PhotoItem3 createFromParcel(Parcel parcel) {
            return new PhotoItem3(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final PhotoItem3[] newArray(int size) {
            return new PhotoItem3[size];
        }
    }
}
