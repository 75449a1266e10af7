/*
 * Immutable record of one station: identity, text fields, coordinates, rating, altitude, radius,
 * favorite flag, timestamp, count, image URLs and category. Parcelable writes the fields in a
 * fixed order, and the Parcel constructor reads them back in the same order, so both must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class RadioStation implements Parcelable {

    public final String id;
    public final String name;
    public final String type;
    public final String address;
    public final String description;
    public final Coordinate4326 location;
    public final float rating;
    public final Float altitude;
    public final float radius;
    public final boolean favorite;
    public final long timestamp;
    public final Integer count;
    public final String imageUrl;
    public final TransportMode category;
    public final String thumbnailUrl;

    public RadioStation(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        address = in.readString();
        description = in.readString();
        // Latitude is read before longitude, matching the write order in writeToParcel.
        location = new Coordinate4326(in.readDouble(), in.readDouble());
        rating = in.readFloat();
        // A null altitude is written as 0, so after a round trip it comes back as 0.0 rather than
        // null; count behaves the same way and returns as 0.
        altitude = in.readFloat();
        radius = in.readFloat();
        // The favorite flag is encoded as 1 for true and 0 for false.
        favorite = in.readInt() == 1;
        timestamp = in.readLong();
        count = in.readInt();
        imageUrl = in.readString();
        // valueOf throws IllegalArgumentException unless the string is exactly a constant name, so
        // writeToParcel must store the name that valueOf expects.
        category = TransportMode.valueOf(in.readString());
        thumbnailUrl = in.readString();
    }



    public RadioStation(Coordinate4326 location, String address, String name,
                        String id, String description, String type,
                        float rating, Float altitude, float radius, boolean favorite,
                        long updatedAt, Integer count, String imageUrl,
                        TransportMode transportMode, String thumbnailUrl) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.address = address;
        this.description = description;
        this.location = location;
        this.rating = rating;
        this.altitude = altitude;
        this.radius = radius;
        this.favorite = favorite;
        // The updatedAt argument is stored as timestamp.
        timestamp = updatedAt;
        this.count = count;
        this.imageUrl = imageUrl;
        this.category = transportMode;
        this.thumbnailUrl = thumbnailUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDescription() {
        return description;
    }

    public Float getAltitude() {
        return altitude;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public Integer getCount() {
        return count;
    }

    public String getAddress() {
        return address;
    }

    public float getRadius() {
        return radius;
    }

    public TransportMode getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Coordinate4326 getLocation() {
        return location;
    }

    public float getRating() {
        return rating;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(address);
        dest.writeString(description);
        // location and category must be non-null here, because both are dereferenced while
        // writing.
        dest.writeDouble(location.getLat());
        dest.writeDouble(location.getLng());
        dest.writeFloat(rating);
        dest.writeFloat(altitude == null ? 0 : altitude);
        dest.writeFloat(radius);
        dest.writeInt(favorite ? 1 : 0);
        dest.writeLong(timestamp);
        dest.writeInt(count == null ? 0 : count);
        dest.writeString(imageUrl);
        dest.writeString(category.toString());
        dest.writeString(thumbnailUrl);
    }

    /**
     * Rebuilds a station through the Parcel constructor, so it depends on the same field order.
     */
    public static final Creator<RadioStation> CREATOR = new Creator<RadioStation>() {
        @Override
        public RadioStation createFromParcel(Parcel in) {
            return new RadioStation(in);
        }

        @Override
        public RadioStation[] newArray(int size) {
            return new RadioStation[size];
        }
    };
}
