package unnamed;

public class PlaceDto {
    @uij("hashedId")
    private String hashedId;

    @uij("iconUrl")
    private String iconUrl;

    /**
     * Coordinates are boxed so an absent value stays null, whereas reviewable defaults to false.
     */
    @uij("latitude")
    private Double latitude;

    @uij("longitude")
    private Double longitude;

    @uij("address")
    private String address;

    @uij("name")
    private String name;

    @uij("reviewable")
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
