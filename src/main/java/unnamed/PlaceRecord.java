/*
 * Mutable record of one place: text fields, a boarding flag, a WorkHourModel for hours and
 * boarding value, and a location. Values travel to and from an EditPoint schema through its
 * metadata entries, matched by slug. The location must be set before toPayload, toWktGeometry, or
 * fillTemplate on a schema with a geometry entry; each of these projects it through MapProjection,
 * and requireLocation throws when it is null. equals and hashCode cover the plain fields and
 * location, but not the schema or boardingInfo.
 */
package unnamed;

import java.util.Objects;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.addpoint.data.model.AddPoint;
import org.zenvevex.belrotro.model.WorkHourModel;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.model.gamification.EditableData;
import org.zenvevex.belrotro.model.gamification.SimpleGeometry;

import java.util.ArrayList;

/**
 * A point feature bound to a schema.
 *
 * bindTemplate() sets the schema, the location and the feature key and reads the values from the schema.
 * The values can then be written back with fillTemplate() or turned into a payload with toPayload().
 */
public class PlaceRecord {
    /**
     * Filled by bindTemplate only while still null, so the first bound id sticks.
     */
    public String placeId;
    /**
     * Also kept from the first bindTemplate call; later calls do not replace it.
     */
    public EditPoint schema;
    public String address = null;
    public String name = null;
    public String phone = null;
    public String website = null;
    public String layer = null;
    public String featureType = null;
    public String featureKey = null;
    public boolean boarding = false;
    /**
     * Starts as a fresh model; hasBoardingInfo reports true once isDefault on it turns false.
     */
    public WorkHourModel boardingInfo = new WorkHourModel();
    public String category = null;
    public Coordinate4326 location = null;

    public void setBoardingInfo(WorkHourModel boardingInfo) {
        this.boardingInfo = boardingInfo;
    }

    public boolean hasBoardingInfo() {
        return !boardingInfo.isDefault();
    }

    public AddPoint toPayload(MapProjection transformer, MapPos bbMin, AddPoint.Source recordType, String updatedFeatureId) {
        // bbMin is optional and gives the second geometry, which is null when bbMin is absent; the
        // first geometry is always the projected location. The boarding flag and category come
        // from fields, while work hours and boarding value come from boardingInfo.
        SimpleGeometry bbMax = bbMin != null ? new SimpleGeometry().createAddPointGeo(bbMin.getX(), bbMin.getY()) : null;
        MapPos point = transformer.toPoint(requireLocation());
        SimpleGeometry tlMin = new SimpleGeometry().createAddPointGeo(point.getX(), point.getY());
        return new AddPoint(tlMin, bbMax,
                name, address, layer,  phone, website, boarding, category,
                boardingInfo.getWorkHour(), boardingInfo.getBoarding(), featureKey, recordType, updatedFeatureId);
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
    public EditPoint fillTemplate(MapProjection transformer){
        // The layer goes into the schema category rather than into a slug entry, and entries with
        // unknown slugs stay as they were.
        schema.setCategory(layer);
        schema.setActualDateTime();
        schema.setMenuAction(featureKey);
        for (EditableData property : schema.getMetadata()){
            switch (property.getSlug()) {
                case "address": property.setValues(address); break;
                case "work_hours": property.setValues(boardingInfo.getWorkHour()); break;
                case "name": property.setValues(name); break;
                case "phone": property.setValues(phone); break;
                // A null boarding value stays null; otherwise it is written as the text true or
                // false.
                case "is_boarding": property.setValues(boardingInfo.getBoarding() == null ? null : String.valueOf(boardingInfo.getBoarding())); break;
                case "website": property.setValues(website); break;
                case "geometry": property.setValues(toWktGeometry(transformer)); break;
            }
        }
        return schema;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaceRecord placeRecord = (PlaceRecord) o;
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

    @Override
    public int hashCode() {
        return Objects.hash(getAddress(), getPlaceId(), getName(), getPhone(), getWebsite(), getLayer(),
                getFeatureType(), getCategory(), isBoarding(), getFeatureKey(), getLocation());
    }

    public String getPlaceId() {
        return placeId;
    }

    public Coordinate4326 getLocation() {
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

    public WorkHourModel getBoardingInfo() {
        return boardingInfo;
    }

    public boolean isBoarding() {
        return boarding;
    }

    public final Coordinate4326 requireLocation() {
        return Objects.requireNonNull(location, "PointPayload was submitted without a location.");
    }

    /* utils */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setLocation(Coordinate4326 location) {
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
     * Projects the location and joins its x and y with a space inside POINT ( ), the WKT point
     * form.
     */
    public final String toWktGeometry(MapProjection transformer) {
        MapPos address = transformer.toPoint(requireLocation());
        return "POINT (" + address.getX() + " " + address.getY() + ")";
    }

    /**
     * Binds the schema (unless one is set already), the location and the feature key,
     * then reads the property values of the schema.
     */
    public void bindTemplate(EditPoint record, String placeId, Coordinate4326 location) {
        // Unlike placeId and schema, location and featureKey are overwritten on every call.
        // featureType comes from the kept schema while featureKey comes from the record passed in,
        // and the two differ when a schema was bound earlier.
        if (this.placeId == null) this.placeId = placeId;
        if (schema == null) schema = record;
        featureType = schema.getCategoryTitle();
        // The cast requires the schema metadata to be an ArrayList.
        ArrayList<EditableData> properties = (ArrayList<EditableData>) schema.getMetadata();
        this.location = location;
        featureKey = record.getMenuAction();

        for (EditableData property : properties) {
            // Entries without a value are skipped, so the matching fields keep their current
            // values.
            if (property.getValues() == null) continue;
            String value = property.getValues();
            switch (property.getSlug()) {
                case "address": this.address = value ; break;
                case "layer": this.layer = value; break;
                case "phone": this.phone = value; break;
                case "name": this.name = value; break;
                case "website": this.website = value; break;
                case "work_hours": this.boardingInfo.setWorkHour(value) ; break;
                // Boolean.parseBoolean yields true only for the text true in any letter case; this
                // sets boardingInfo, not the boarding field.
                case "is_boarding": this.boardingInfo.setBoarding(Boolean.parseBoolean(value)); break;
            }
        }
    }
}
