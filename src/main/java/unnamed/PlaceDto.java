/*
 * Gson data holder for a place record; each field is bound to the JSON key named in its
 * SerializedName annotation and is exposed only through a getter.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PlaceDto {
    @SerializedName("hashedId")
    private String hashedId;

    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * Boxed, so an absent coordinate stays null; callers must check before unboxing.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("address")
    private String address;

    @SerializedName("name")
    private String name;

    /**
     * Primitive, so an absent key leaves it false.
     */
    @SerializedName("reviewable")
    private boolean reviewable;

    public String getHashedId() {
        return hashedId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public boolean isReviewable() {
        return reviewable;
    }
}
