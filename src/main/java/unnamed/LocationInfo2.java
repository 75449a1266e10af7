/*
 * Holds a map point's coordinates, an accuracy value and two labels. An instance is built empty,
 * from a MapOptions2 response, or from a Parcel. fromResponse copies only the parts of the
 * response that are present. writeToParcel and the Parcel constructor share one field order, so a
 * parceled instance reads back with the same values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable point with accuracy, title and subtitle. hashCode agrees with equals.
 */
public class LocationInfo2 implements Parcelable {
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double latitude;

    public double longitude;

    /**
     * fromResponse fills this from the response's zoom level.
     */
    public float accuracy;
    public String title;
    public String subtitle;

    public LocationInfo2() {
    }
    /**
     * Returns null for null input. A missing button, center or zoom leaves the labels null and the
     * numbers at 0; for example, a center with a latitude but a null longitude yields longitude
     * 0.0.
     */
    public static LocationInfo2 fromResponse(MapOptions2 mapOptions) {
        if (mapOptions == null) {
            return null;
        }
        LocationInfo2 mapOptions2 = new LocationInfo2();

        if (mapOptions.getButton() != null) {
            mapOptions2.setTitle(mapOptions.getButton().getTitle());
            mapOptions2.setSubtitle(mapOptions.getButton().getSubtitle());
        }
        if (mapOptions.getCenter() != null) {
            if (mapOptions.getCenter().getLatitude() != null) {
                mapOptions2.setLatitude(mapOptions.getCenter().getLatitude());
            }
            if (mapOptions.getCenter().getLongitude() != null) {
                mapOptions2.setLongitude(mapOptions.getCenter().getLongitude());
            }
        }
        if (mapOptions.getZoomLevel() != null) {
            mapOptions2.setAccuracy(mapOptions.getZoomLevel());
        }
        return mapOptions2;
    }
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationInfo2 that = (LocationInfo2) o;

        // Double.compare and Float.compare are used instead of ==, so NaN equals NaN and 0.0
        // differs from -0.0, matching the bit patterns hashed below.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (Float.compare(that.accuracy, accuracy) != 0) return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        return subtitle != null ? subtitle.equals(that.subtitle) : that.subtitle == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // The 64-bit pattern is folded into 32 bits by XOR of its halves. Each later field is
        // mixed in by multiplying by 31, and null strings add 0.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + Float.floatToIntBits(accuracy);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Fields go out as two doubles, a float and two strings, in exactly the order the Parcel
     * constructor reads them back.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeFloat(this.accuracy);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
    }

    /**
     * Reads in the order writeToParcel writes; changing the order in only one of them misreads
     * every field after the change.
     */
    public LocationInfo2(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.accuracy = in.readFloat();
        this.title = in.readString();
        this.subtitle = in.readString();
    }

    /**
     * Creator that Android uses to rebuild single instances and arrays from a Parcel, as
     * Parcelable requires.
     */
    public static final Parcelable.Creator<LocationInfo2> CREATOR = new Parcelable.Creator<LocationInfo2>() {
        @Override public LocationInfo2 createFromParcel(Parcel source) {return new LocationInfo2(source);}

        @Override public LocationInfo2[] newArray(int size) {return new LocationInfo2[size];}
    };
}
