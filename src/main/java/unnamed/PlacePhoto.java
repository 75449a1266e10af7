package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The photo part of a photo viewer item: the link that shares the photo. It travels inside Place
 * as a Parcelable and is read by Gson as an item of PlaceResponse's photos.
 */
public class PlacePhoto implements Parcelable {

    private final String shareLink;

    public PlacePhoto(String shareLink) {
        this.shareLink = shareLink;
    }

    protected PlacePhoto(Parcel in) {
        this.shareLink = in.readString();
    }

    /**
     * May be null or empty when the photo can't be shared.
     */
    public String getShareLink() {
        return shareLink;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlacePhoto other = (PlacePhoto) obj;
        return shareLink != null ? shareLink.equals(other.shareLink) : other.shareLink == null;
    }

    @Override
    public int hashCode() {
        return shareLink != null ? shareLink.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareLink);
    }

    public static final Parcelable.Creator<PlacePhoto> CREATOR = new Parcelable.Creator<PlacePhoto>() {
        @Override
        public PlacePhoto createFromParcel(Parcel source) {
            return new PlacePhoto(source);
        }

        @Override
        public PlacePhoto[] newArray(int size) {
            return new PlacePhoto[size];
        }
    };
}
