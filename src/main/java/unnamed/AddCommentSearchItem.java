/*
 * Builds entries for a place search list, each tagged with a type code. The six-argument
 * constructor and fromLocation give type 250, fromSource gives 251, and the one-argument
 * constructor takes any code and fills the other fields with placeholders. All fields are public
 * and mutable, so factories set them directly after construction. equals and hashCode cover type,
 * label, address, region, name, distance and enabled, but not code, so two items that differ only
 * in code are equal and share a hash.
 */
package unnamed;

public class AddCommentSearchItem {

    public int type;

    public String label;
    public String address;
    public String region;
    public String code;
    public String name;
    /**
     * Boxed so that fromLocation can leave it null when no distance is known; the one-argument
     * constructor uses -1 instead.
     */
    public Integer distance;
    public boolean enabled;




    /**
     * Starts with empty strings, distance -1 and enabled false; name is not set here and stays
     * null.
     */
    public AddCommentSearchItem(int type)
    {
        this("", "", "", "", -1, false, type);
    }

    public AddCommentSearchItem(String address, String label, String region, String code, Integer distance, boolean enabled) {
        this(address, label, region, code, distance, enabled, 250);
    }


    public AddCommentSearchItem(String address, String label, String region, String code, Integer distance, boolean enabled, int type) {
        this.address = address;
        this.label = label;
        this.region = region;
        this.code = code;
        this.distance = distance;
        this.enabled = enabled;
        this.type = type;
    }

    public static AddCommentSearchItem fromSource(LocationSuggestion locationSuggestion)
    {
        // Created before the null check, so a null suggestion still returns an empty type-251 item
        // rather than null.
        AddCommentSearchItem searchEntity = new AddCommentSearchItem(251);

        if (locationSuggestion != null)
        {
            searchEntity.label = locationSuggestion.getLabel();
            searchEntity.region = locationSuggestion.getRegion();
            searchEntity.name = locationSuggestion.getName();
        }
        return searchEntity;
    }

    /**
     * @return {@code null} if {@code placeSuggestionDto} is {@code null}; the distance is only
     * set when both coordinates are known and the current ones are positive
     */
    public static AddCommentSearchItem fromLocation(PlaceDto placeSuggestionDto, LngLat hereCoordinate)
    {
        if (placeSuggestionDto == null)
            return null;

        Integer value = null;

        if (hereCoordinate != null && hereCoordinate.getLatitude() > 0 && hereCoordinate.getLongitude() > 0 &&
                placeSuggestionDto.getLatitude() != null && placeSuggestionDto.getLongitude() != null)
        {
            Coordinate4326 hereCoord = new Coordinate4326(hereCoordinate.getLatitude(), hereCoordinate.getLongitude());
            Coordinate4326 markerCoord = new Coordinate4326(
                    placeSuggestionDto.getLatitude(), placeSuggestionDto.getLongitude());

            // The cast truncates toward zero, so 1234.9 becomes 1234; by Java's narrowing rule,
            // values beyond the int range clamp to Integer.MAX_VALUE.
            value = (int) hereCoord.equirectangularDistance(markerCoord);
        }

        // Arguments map by position: the hashed id goes into address, the name into label, the
        // address into region and the icon URL into code, with the default type 250; the name
        // field itself stays null.
        return new AddCommentSearchItem(placeSuggestionDto.getHashedId(), placeSuggestionDto.getName(),
                placeSuggestionDto.getAddress(), placeSuggestionDto.getIconUrl(),
                value, placeSuggestionDto.isReviewable());
    }

    public String getName()
    {
        return name;
    }

    public Integer getDistance() {
        return distance;
    }


    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddCommentSearchItem that = (AddCommentSearchItem) o;

        // Compares exactly the fields that hashCode mixes, so equal items always get equal hashes.
        if (enabled != that.enabled) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (region != null ? !region.equals(that.region) : that.region != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (that.type != type) return false;
        return distance != null ? distance.equals(that.distance) : that.distance == null;

    }

    @Override
    public int hashCode() {
        // Starts from type and folds in each field with the multiplier 31, using 0 for a null
        // field and 1 or 0 for enabled.
        int result = type;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getRegion() {
        return region;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
