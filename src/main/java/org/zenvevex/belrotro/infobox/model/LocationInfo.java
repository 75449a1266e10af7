/*
 * Holds the state behind one map info box: up to three points (origin, an optional middle stop and
 * destination), camera zoom and rotation, place identity fields, labels and an optional route type
 * with route details. Points are kept as raw x/y doubles, where (0,0) means unset, and are turned
 * into MapPos objects that are cached on the first get. Instances come from the nested builder,
 * the empty constructor or a Parcel, and writeToParcel and the Parcel constructor must handle
 * fields in the same order. toPlaceInfo and toPayload convert the state into PlaceInfo and
 * InfoBoxPayload.
 */
package org.zenvevex.belrotro.infobox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevia.core.MapPos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.belrotro.routing.model.RouteDetails;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.flow.Flow.Source;

import sdk.common.app.navigation.api.entity.RouteType;
import sdk.domain.core.search.base.TypeHelper;
import org.zenvevex.belrotro.utils.StringUtils;
import sdk.domain.core.map.helper.Projections;
import sdk.domain.core.explore.model.PlaceInfo;

public class LocationInfo implements Parcelable {
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
    /**
     * Fallback label that getName returns when name is empty; toPlaceInfo also treats a name equal
     * to it as unnamed. It is not final, so reassigning it changes both behaviours.
     */
    public static String SELECTED_POINT = "نقطه انتخاب شده";
    private String address;
    private String category;
    /**
     * dest, middleDest and origin are caches built from their x/y doubles by the getters; they are
     * never parcelled, so they are rebuilt after unparcelling.
     */
    private MapPos dest;
    private double destX;
    private double destY;
    private String hashId;
    private String hubUri;
    private String icon;
    private boolean isNight;
    private boolean isOnline;
    private boolean isPersonalPoint;
    /**
     * Only the Parcel constructor assigns this, so instances from the builder or the empty
     * constructor keep false.
     */
    private boolean isShowActions;
    private MapPos middleDest;
    private double middleDestX;
    private double middleDestY;
    private String name;
    private MapPos origin;
    private double originX;
    private double originY;
    private String poiId;
    private float rotation;
    private RouteDetails routeDetails;
    private RouteType routeType;
    private Source source;
    private String subtitle;
    private String type;
    private float zoom;

    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format that the Parcel constructor reads back, so a new
     * field must go at the same position in both methods. Only the coordinate doubles are written,
     * never the cached MapPos objects.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        boolean showActions = true;
        parcel.writeByte(this.isNight ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        parcel.writeDouble(this.originX);
        parcel.writeDouble(this.originY);
        parcel.writeDouble(this.middleDestX);
        parcel.writeDouble(this.middleDestY);
        parcel.writeDouble(this.destX);
        parcel.writeDouble(this.destY);
        parcel.writeFloat(this.zoom);
        parcel.writeFloat(this.rotation);
        parcel.writeString(this.poiId);
        parcel.writeParcelable(this.source, flags);
        parcel.writeString(this.name);
        parcel.writeString(this.type);
        parcel.writeString(this.category);
        parcel.writeByte(this.isPersonalPoint ? (byte) 1 : (byte) 0);
        if (!this.isShowActions) {
            showActions = false;
        }
        parcel.writeByte(showActions ? (byte) 1 : (byte) 0);
        parcel.writeString(this.hubUri);
        parcel.writeString(this.hashId);
        // Goes through Java serialization, matching the readSerializable cast in the Parcel
        // constructor.
        parcel.writeSerializable(this.routeDetails);
        // Only the ordinal is stored, so reading it back assumes RouteType keeps the same constant
        // order.
        RouteType routeType = this.routeType;
        // -1 marks a missing route type
        parcel.writeInt(routeType == null ? -1 : routeType.ordinal());
        parcel.writeString(this.address);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.icon);
    }

    public boolean isInfoOnly() {
        // True only for the content_only or air_pollution categories; a null or empty category
        // returns false before equals is reached.
        return StringUtils.isNotEmpty(this.category) && (this.category.equals(CategoryType.CONTENT_ONLY) || this.category.equals(CategoryType.AIR_POLLUTION));
    }

    public boolean isClosedRoad() {
        return StringUtils.isNotEmpty(this.category) && this.category.equals(CategoryType.CLOSED_ROAD);
    }

    public boolean isNight() {
        return this.isNight;
    }

    public void setOnline(boolean online) {
        this.isOnline = online;
    }

    public boolean isOnline() {
        return this.isOnline;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * Parses the first run of digits in hubUri, with an optional leading minus: "hub/42/x" gives
     * 42. A null hubUri (NullPointerException), a string with no digits, or a run too long for a
     * long (NumberFormatException) all end at -1.
     */
    public long getHubNumber() {
        try {
            Matcher matcher = Pattern.compile("-?\\d+").matcher(this.hubUri);
            if (matcher.find()) {
                return Long.parseLong(matcher.group());
            }
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public MapPos getDest() {
        // Exactly (0,0) counts as no destination, so callers get null rather than a point at the
        // origin of the coordinate system.
        if (isEmptyPos(this.destX, this.destY)) {
            return null;
        }
        // destX and destY are set only by the constructors, so the cached object cannot go stale.
        if (this.dest == null) {
            this.dest = new MapPos(this.destX, this.destY);
        }
        return this.dest;
    }

    public String getHashId() {
        return this.hashId;
    }

    public String getHubUri() {
        return this.hubUri;
    }

    public int getTypeId() {
        return TypeHelper.toTypeId(this.type);
    }

    public String getIcon() {
        return this.icon;
    }

    public MapPos getMiddleDest() {
        if (isEmptyPos(this.middleDestX, this.middleDestY)) {
            return null;
        }
        // resetLabels clears this cache together with the coordinates, so after a reset the method
        // returns null.
        if (this.middleDest == null) {
            this.middleDest = new MapPos(this.middleDestX, this.middleDestY);
        }
        return this.middleDest;
    }

    public String getName() {
        if (StringUtils.isNotEmpty(this.name)) {
            return this.name;
        }
        return SELECTED_POINT;
    }

    public MapPos getOrigin() {
        if (isEmptyPos(this.originX, this.originY)) {
            return null;
        }
        // setOrigin replaces this cache and the coordinates together, so the lazy path only runs
        // for instances built from the builder or a Parcel.
        if (this.origin == null) {
            this.origin = new MapPos(this.originX, this.originY);
        }
        return this.origin;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public float getRotation() {
        return this.rotation;
    }

    public RouteDetails getRouteDetails() {
        return this.routeDetails;
    }

    /**
     * A null route type and any type without its own case, CAR included, fall back to the car
     * icon.
     */
    public int getRouteIconRes() {
        if (this.routeType == null) {
            return R.drawable.ic_footer_car;
        }
        switch (this.routeType) {
            case MOTORCYCLE:
                return R.drawable.ic_footer_motorcycle;
            case BICYCLE:
                return R.drawable.ic_footer_bicycle;
            case PEDESTRIAN:
                return R.drawable.ic_footer_pedestrian;
            case BUS:
                return R.drawable.ic_routing_bus;
            default:
                return R.drawable.ic_footer_car;
        }
    }

    public RouteType getRouteType() {
        return this.routeType;
    }

    public String getLatLngString() {
        // Projects the destination to WGS84 and prints Y before X, which gives latitude,longitude:
        // a point with x=51.38 and y=35.7 yields "35.7,51.38".
        MapPos wgs84 = Projections.projection.toWgs84(getDest());
        return wgs84.getY() + "," + wgs84.getX();
    }

    public Source getSource() {
        // The Source.create() fallback is not stored, so the field stays null and later calls
        // create again.
        if (this.source == null) {
            return Source.create();
        }
        return this.source;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getType() {
        return this.type;
    }

    public int getZoom() {
        // The float zoom is truncated, not rounded: 15.7 becomes 15.
        return (int) this.zoom;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsNight(boolean isNight) {
        this.isNight = isNight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(MapPos origin) {
        // A null origin stores (0,0), which getOrigin then reports as null.
        this.origin = origin;
        this.originX = origin != null ? origin.getX() : 0.0d;
        this.originY = origin != null ? origin.getY() : 0.0d;
    }

    public void setRouteDetails(RouteDetails routeDetails) {
        this.routeDetails = routeDetails;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Clears the middle stop and sets the text labels to empty strings rather than null. Origin,
     * destination, name and identifiers are kept.
     */
    public void resetLabels() {
        this.middleDest = null;
        this.middleDestX = 0.0d;
        this.middleDestY = 0.0d;
        setAddress("");
        setSubtitle("");
        setIcon("");
    }

    public LocationInfo() {
    }

    /**
     * A null builder point leaves its coordinates at 0, so the matching getter returns null.
     * isOnline, isShowActions, address, subtitle, icon and routeDetails are not in the builder and
     * keep their defaults.
     */
    private LocationInfo(LocationInfoBuilder builder) {
        this.isNight = builder.isNight;
        if (builder.origin != null) {
            this.originX = builder.origin.getX();
            this.originY = builder.origin.getY();
        }
        if (builder.middleDest != null) {
            this.middleDestX = builder.middleDest.getX();
            this.middleDestY = builder.middleDest.getY();
        }
        if (builder.dest != null) {
            this.destX = builder.dest.getX();
            this.destY = builder.dest.getY();
        }
        this.zoom = builder.zoom;
        this.rotation = builder.rotation;
        this.poiId = builder.poiId;
        this.source = builder.source;
        this.name = builder.name;
        this.type = builder.type;
        this.category = builder.category;
        this.isPersonalPoint = builder.isPersonalPoint;
        this.hubUri = builder.hubUri;
        this.hashId = builder.hashId;
        this.routeType = builder.routeType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A different order would shift
     * every later value.
     */
    public LocationInfo(Parcel in) {
        boolean showActions = true;
        this.isNight = in.readByte() != 0;
        this.isOnline = in.readByte() != 0;
        this.originX = in.readDouble();
        this.originY = in.readDouble();
        this.middleDestX = in.readDouble();
        this.middleDestY = in.readDouble();
        this.destX = in.readDouble();
        this.destY = in.readDouble();
        this.zoom = in.readFloat();
        this.rotation = in.readFloat();
        this.poiId = in.readString();
        this.source = (Source) in.readParcelable(Source.class.getClassLoader());
        this.name = in.readString();
        this.type = in.readString();
        this.category = in.readString();
        this.isPersonalPoint = in.readByte() != 0;
        if (in.readByte() == 0) {
            showActions = false;
        }
        this.isShowActions = showActions;
        this.hubUri = in.readString();
        this.hashId = in.readString();
        this.routeDetails = (RouteDetails) in.readSerializable();
        int routeTypeOrdinal = in.readInt();
        // -1 restores null; any other value indexes RouteType.values(), so an ordinal outside the
        // enum throws ArrayIndexOutOfBoundsException.
        this.routeType = routeTypeOrdinal == -1 ? null : RouteType.values()[routeTypeOrdinal];
        this.address = in.readString();
        this.subtitle = in.readString();
        this.icon = in.readString();
    }

    public final boolean isEmptyPos(double x, double y) {
        // Uses exact equality, so only a point at exactly (0,0) counts as unset; a point at (0.0,
        // 1e-9) does not.
        return x == 0.0d && y == 0.0d;
    }

    public int getDefaultIndex() {
        return 0;
    }

    public void setPersonalPoint(boolean personalPoint) {
        this.isPersonalPoint = personalPoint;
    }

    public boolean isPersonalPoint() {
        return this.isPersonalPoint;
    }

    public boolean isAllowedForRoute(int vehicleType) {
        // Allowed when there is no route type or it is CAR, or when vehicleType is 1 and the type
        // is MOTORCYCLE. For example, MOTORCYCLE with vehicleType 2 is rejected, and BICYCLE is
        // rejected for every vehicleType.
        if (this.routeType == null || this.routeType.equals(RouteType.CAR) || (vehicleType == 1 && this.routeType.equals(RouteType.MOTORCYCLE))) {
            return true;
        }
        return false;
    }

    public PlaceInfo toPlaceInfo() {
        // An empty name, or one equal to SELECTED_POINT, is replaced by a fixed unnamed-road
        // label. Zoom is truncated to int, the source is tagged "LongPress", and the destination
        // comes from getDest, so it is null when unset.
        return new PlaceInfo((!StringUtils.isNotEmpty(this.name) || this.name.equals(SELECTED_POINT)) ? "معبر بی\u200cنام" : this.name, this.address, "LongPress", (int) this.zoom, getDest(), this.hashId, this.hubUri, this.category);
    }

    public InfoBoxPayload toPayload(String action) {
        // Built from the getters, so unset points arrive as null and zoom is already truncated.
        return new InfoBoxPayload(getHubUri(), getHashId(), getDest(), getOrigin(), getZoom(), isNight(), action);
    }

    /**
     * Public mutable fields collected by chained setters; build copies them into a new
     * LocationInfo, so later changes to the builder do not reach instances already built.
     */
    public static class LocationInfoBuilder {
        public String category;
        public MapPos dest;
        public String hashId;
        public String hubUri;
        public boolean isNight;
        public boolean isPersonalPoint;
        public MapPos middleDest;
        public String name;
        public MapPos origin;
        public String poiId;
        public float rotation;
        public RouteType routeType;
        public Source source;
        public String type;
        public float zoom;

        public LocationInfo build() {
            return new LocationInfo(this);
        }

        public LocationInfoBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public LocationInfoBuilder setDest(MapPos dest) {
            this.dest = dest;
            return this;
        }

        public LocationInfoBuilder setHashId(String hashId) {
            this.hashId = hashId;
            return this;
        }

        public LocationInfoBuilder setHubUri(String hubUri) {
            // null becomes "", for which getHubNumber finds no digits and returns -1.
            this.hubUri = hubUri != null ? hubUri : "";
            return this;
        }

        public LocationInfoBuilder setMiddleDest(MapPos middleDest) {
            this.middleDest = middleDest;
            return this;
        }

        public LocationInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public LocationInfoBuilder setNight(boolean isNight) {
            this.isNight = isNight;
            return this;
        }

        public LocationInfoBuilder setOrigin(MapPos origin) {
            this.origin = origin;
            return this;
        }

        public LocationInfoBuilder setPersonalPoint(Boolean personalPoint) {
            // The Boolean is unboxed, so passing null throws NullPointerException.
            this.isPersonalPoint = personalPoint.booleanValue();
            return this;
        }

        public LocationInfoBuilder setPoiId(String poiId) {
            this.poiId = poiId;
            return this;
        }

        public LocationInfoBuilder setRotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public LocationInfoBuilder setRouteType(RouteType routeType) {
            this.routeType = routeType;
            return this;
        }

        public LocationInfoBuilder setSource(Source source) {
            this.source = source;
            return this;
        }

        public LocationInfoBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public LocationInfoBuilder setZoom(float zoom) {
            this.zoom = zoom;
            return this;
        }
    }

    /**
     * With SOURCE retention the annotation is discarded after compiling, so only the string
     * constants are used at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CategoryType {
        public static final String AIR_POLLUTION = "air_pollution";
        public static final String CLOSED_ROAD = "closed_road";
        public static final String CONTENT_ONLY = "content_only";
        public static final String PERSONAL_POINT = "personal_point";
        public static final String POI = "poi";
    }
}
