package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The location part of a photo viewer item: the text of its distance from the user. It travels
 * inside Place as a Parcelable.
 */
public class PlaceLocation implements Parcelable {

    private final String distanceText;

    public PlaceLocation(String distanceText) {
        this.distanceText = distanceText;
    }

    protected PlaceLocation(Parcel in) {
        this.distanceText = in.readString();
    }

    /**
     * Null when the distance is unknown.
     */
    public String getDistanceText() {
        return distanceText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlaceLocation other = (PlaceLocation) obj;
        return distanceText != null ? distanceText.equals(other.distanceText) : other.distanceText == null;
    }

    @Override
    public int hashCode() {
        return distanceText != null ? distanceText.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distanceText);
    }

    public static final Parcelable.Creator<PlaceLocation> CREATOR = new Parcelable.Creator<PlaceLocation>() {
        @Override
        public PlaceLocation createFromParcel(Parcel source) {
            return new PlaceLocation(source);
        }

        @Override
        public PlaceLocation[] newArray(int size) {
            return new PlaceLocation[size];
        }
    };
}
