package unnamed;

import java.util.Objects;

import java.util.ArrayList;

/**
 * A point feature bound to a schema.
 *
 * bindTemplate() sets the schema, the location and the feature key and reads the values from the schema.
 * The values can then be written back with fillTemplate() or turned into a payload with toPayload().
 */
public class PlaceRecord {
    public String placeId;
    public FeatureSchema schema;
    public String address = null;
    public String name = null;
    public String phone = null;
    public String website = null;
    public String layer = null;
    public String featureType = null;
    public String featureKey = null;
    public boolean boarding = false;
    /**
     * Never null by default; hasBoardingInfo, toPayload and fillTemplate call it without a null
     * check, so setBoardingInfo(null) makes them throw.
     */
    public BoardingInfo boardingInfo = new BoardingInfo();
    public String category = null;
    public GeoLocation location = null;

    public void setBoardingInfo(BoardingInfo boardingInfo) {
        this.boardingInfo = boardingInfo;
    }

    public boolean hasBoardingInfo() {
        return boardingInfo.hasData();
    }

    /**
     * Requires a location and throws NullPointerException without one. A null bbMin gives a null
     * bbMax in the payload.
     */
    public PointPayload toPayload(CoordinateTransformer transformer, ProjectedPoint bbMin, PointPayload.RecordType recordType, String updatedFeatureId) {
        PointValue bbMax = bbMin != null ? new PointValue(bbMin) : null;
        PointValue tlMin = new PointValue(transformer.transform(requireLocation()));
        return new PointPayload(tlMin, bbMax,
                name, address, layer,  phone, website, boarding, category,
                boardingInfo.getWorkHours(), boardingInfo.getBoarding(), featureKey, recordType, updatedFeatureId);
    }

    /**
     * @return null or a string describing the location
     */
    public String getAddress() {
        return address;
    }

    public String getLayer() {
        return layer;
    }

    public String getFeatureType() {
        return featureType;
    }

    /**
     * Fills the values of the schema from this object and returns the schema.
     */
    public FeatureSchema fillTemplate(CoordinateTransformer transformer){
        // The schema must already be bound by bindTemplate, or this throws. The layer is set
        // before prepare() runs and the feature key after it, so prepare() sees the new layer.
        schema.setLayer(layer);
        schema.prepare();
        schema.setFeatureKey(featureKey);
        // Keys not matched below keep their current values. "layer" is written through setLayer,
        // not as a property.
        for (SchemaProperty property : schema.getProperties()){
            switch (property.getKey()) {
                case "address": property.setValue(address); break;
                case "work_hours": property.setValue(boardingInfo.getWorkHours()); break;
                case "name": property.setValue(name); break;
                case "phone": property.setValue(phone); break;
                // Writes null when no boarding value is set, otherwise "true" or "false".
                case "is_boarding": property.setValue(boardingInfo.getBoarding() == null ? null : String.valueOf(boardingInfo.getBoarding())); break;
                case "website": property.setValue(website); break;
                case "geometry": property.setValue(toWktGeometry(transformer)); break;
            }
        }
        return schema;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaceRecord placeRecord = (PlaceRecord) o;
        // boardingInfo and schema take no part in equality.
        return Objects.equals(getAddress(), placeRecord.getAddress()) &&
                Objects.equals(getPlaceId(), placeRecord.getPlaceId()) &&
                Objects.equals(getName(), placeRecord.getName()) &&
                Objects.equals(getPhone(), placeRecord.getPhone()) &&
                Objects.equals(getWebsite(), placeRecord.getWebsite()) &&
                Objects.equals(getLayer(), placeRecord.getLayer()) &&
                Objects.equals(getFeatureType(), placeRecord.getFeatureType()) &&
                Objects.equals(getCategory(), placeRecord.getCategory()) &&
                isBoarding() == placeRecord.isBoarding() &&
                Objects.equals(getFeatureKey(), placeRecord.getFeatureKey()) &&
                Objects.equals(getLocation(), placeRecord.getLocation());
    }

    public String getPlaceId() {
        return placeId;
    }

    public GeoLocation getLocation() {
        return location;
    }

    public String getFeatureKey() {
        return featureKey;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public BoardingInfo getBoardingInfo() {
        return boardingInfo;
    }

    public boolean isBoarding() {
        return boarding;
    }

    /**
     * Throws NullPointerException with this message when no location is set.
     */
    public final GeoLocation requireLocation() {
        GeoLocation tlLocation = Objects.requireNonNull(location, "PointPayload was submitted without a location.");
        return tlLocation;
    }

    /* utils */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setLocation(GeoLocation location) {
        this.location = location;
    }

    public void setFeatureKey(String featureKey) {
        this.featureKey = featureKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBoarding(boolean boarding) {
        this.boarding = boarding;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Gives the transformed X and Y separated by a space, in the form "POINT (x y)".
     */
    public final String toWktGeometry(CoordinateTransformer transformer) {
        ProjectedPoint address = transformer.transform(requireLocation());
        return "POINT (" + address.getX() + " " + address.getY() + ")";
    }

    /**
     * Binds the schema (unless one is set already), the location and the feature key,
     * then reads the property values of the schema.
     */
    public void bindTemplate(FeatureSchema record, String placeId, GeoLocation location) {
        // placeId and schema are only taken on the first bind; later calls keep them. The location
        // is replaced on every call.
        if (this.placeId == null) this.placeId = placeId;
        if (schema == null) schema = record;
        // featureType and the properties come from the kept schema, while the feature key comes
        // from the record argument. These can differ once a schema is set.
        featureType = schema.getFeatureType();
        ArrayList<SchemaProperty> properties = (ArrayList<SchemaProperty>) schema.getProperties();
        this.location = location;
        featureKey = record.getFeatureKey();

        for (SchemaProperty property : properties) {
            // Null values are skipped, so the field keeps its earlier value. Unknown keys are
            // ignored, and category is never read here.
            if (property.getValue() == null) continue;
            String value = property.getValue();
            switch (property.getKey()) {
                case "address": this.address = value ; break;
                case "layer": this.layer = value; break;
                case "phone": this.phone = value; break;
                case "name": this.name = value; break;
                case "website": this.website = value; break;
                case "work_hours": this.boardingInfo.setWorkHours(value) ; break;
                // This fills boardingInfo, not the boarding field. parseBoolean yields true only
                // for "true" in any case; any other text gives false.
                case "is_boarding": this.boardingInfo.setBoarding(Boolean.parseBoolean(value)); break;
            }
        }
    }
}
