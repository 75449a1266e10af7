/*
 * Parcelable place record with an id, title, coordinates, score and description. It is built from
 * a PlaceModel or read back from a Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order, after the base class's own data. Null numbers are written as 0, so after a
 * round trip a missing latitude, longitude or score reads back as 0, which can change equality.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceItem extends ParcelableBase implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PlaceItem> CREATOR = new Parcelable.Creator<PlaceItem>() {
        @Override
        public PlaceItem createFromParcel(Parcel parcel) {
            return new PlaceItem(parcel);
        }

        @Override
        public PlaceItem[] newArray(int size) {
            return new PlaceItem[size];
        }
    };
    public String description;
    public String id;
    public Double latitude;
    public Double longitude;
    public Float score;
    public String title;

    public PlaceItem(Parcel parcel) {
        // The base class reads its data first, matching the super.writeToParcel call that comes
        // first when writing.
        super(parcel);
        this.id = parcel.readString();
        this.title = parcel.readString();
        // Reading always produces non-null boxed numbers, unlike the field constructor.
        this.latitude = Double.valueOf(parcel.readDouble());
        this.longitude = Double.valueOf(parcel.readDouble());
        this.score = Float.valueOf(parcel.readFloat());
        this.description = parcel.readString();
    }

    /**
     * A null model gives null. A null location gives the coordinates 0.0 and 0.0, while score and
     * the strings pass through as they are.
     */
    public static PlaceItem fromModel(PlaceModel placeModel) {
        if (placeModel == null) {
            return null;
        }
        return new PlaceItem(placeModel.getId(), placeModel.getTitle(), Double.valueOf(placeModel.getLocation() != null ? placeModel.getLocation().getLatitude().doubleValue() : 0.0d), Double.valueOf(placeModel.getLocation() != null ? placeModel.getLocation().getLongitude().doubleValue() : 0.0d), placeModel.getScore(), placeModel.getDescription());
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Float getScore() {
        return this.score;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        // Primitive writes cannot carry null, so a null number becomes 0 and reads back as 0.0
        // rather than null.
        parcel.writeDouble(this.latitude != null ? this.latitude.doubleValue() : 0.0d);
        parcel.writeDouble(this.longitude != null ? this.longitude.doubleValue() : 0.0d);
        parcel.writeFloat(this.score != null ? this.score.floatValue() : 0.0f);
        parcel.writeString(this.description);
    }

    public PlaceItem(String id, String title, Double latitude, Double longitude, Float score, String description) {
        this.id = id;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.score = score;
        this.description = description;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PlaceItem.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlaceItem placeItem = (PlaceItem) obj;
        String id = this.id;
        if (id != null ? !id.equals(placeItem.id) : placeItem.id != null) {
            return false;
        }
        String title = this.title;
        if (title != null ? !title.equals(placeItem.title) : placeItem.title != null) {
            return false;
        }
        Double latitude = this.latitude;
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
        if (latitude != null ? !latitude.equals(placeItem.latitude) : placeItem.latitude != null) {
            return false;
        }
        Double longitude = this.longitude;
        if (longitude != null ? !longitude.equals(placeItem.longitude) : placeItem.longitude != null) {
            return false;
        }
        Float score = this.score;
        if (score != null ? !score.equals(placeItem.score) : placeItem.score != null) {
            return false;
        }
        String description = this.description;
        String otherDescription = placeItem.description;
        return description != null ? description.equals(otherDescription) : otherDescription == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, each null adding 0, with multiplier 31, so the hash
        // stays consistent with equals.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.latitude != null ? this.latitude.hashCode() : 0);
        result = 31 * result + (this.longitude != null ? this.longitude.hashCode() : 0);
        result = 31 * result + (this.score != null ? this.score.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        return result;
    }
}
