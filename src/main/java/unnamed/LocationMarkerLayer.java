/*
 * Draws the user's location as a marker and a filled accuracy circle. Both are added once to the
 * shared vector data source and then edited in place. update projects the incoming coordinate,
 * filters out small radius and rotation changes, and then picks the least work it can: a full
 * restyle, a rotation only, or a move. Marker styles come from the skin held by the
 * SearchHistoryStore, and the skin id is remembered so that a skin switch also forces a restyle.
 */
package unnamed;

import android.content.Context;

import com.rallevia.core.MapPos;
import common.MapUtils;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.styles.BillboardOrientation;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.Polygon;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import timber.log.Timber;

public class LocationMarkerLayer {

    public Context context;
    public LocalVectorDataSource dataSource;
    public final SearchHistoryStore locationProvider;

    public MapPos   position;
    public float    radius;
    public float    rotation;
    /**
     * Copied when the instance is built, so a later change to defaultMode affects only layers
     * created afterwards; defaultMode starts at 0.
     */
    public int mode =defaultMode;
    public static int defaultMode;
    public static int ACTIVE_MODE=1;
    /**
     * Sentinel for "keep the current value", used for mode, radius and rotation; the last two are
     * compared as floats against -1.0.
     */
    public static int UNSET_VALUE=-1;
    public Marker marker;
    public Polygon accuracyCircle;
    public String markerId;

    public LocationMarkerLayer(
            Context context,
            LocalVectorDataSource vectorDataSource,
            SearchHistoryStore locationProvider) {
        this.context = context;
        this.dataSource = vectorDataSource;
        this.locationProvider = locationProvider;
    }

    public void update(Coordinate4326 userPos, float userR, float userRot, int mode) {

        boolean isModeChanged = false;

        boolean isRadiusChanged = false;
        boolean isRotationChanged = false;
        boolean positionChanged = false;

        if (mode != UNSET_VALUE && mode !=this.mode) {
            isModeChanged = true;
        }
        if (mode != UNSET_VALUE) {
            this.mode = mode;
        }

        // A null coordinate keeps the stored position, so a restyle still happens at the last
        // known spot.
        MapPos newPos = userPos != null ?   MapProjection.PROJECTION.toPoint(userPos):null;
        if (newPos != null &&(
                this.position == null ||
                        this.position.getX() != newPos.getX() ||
                        this.position.getY() != newPos.getY())) {
            this.position = newPos;
            positionChanged = true;
        }

        // Only changes of more than 10 projected units count. From 20, a value of 28 is dropped
        // and 35 is stored. Because radius starts at 0, a first value of 10 or less is never
        // stored.
        if (userR != UNSET_VALUE && Math.abs(this.radius - userR) > 10) {
            this.radius = userR;
            isRadiusChanged = true;
        }

        // Uses the same filter with a threshold of 5: from 90, a value of 93 is ignored and 96 is
        // applied.
        if (userRot != UNSET_VALUE && Math.abs(this.rotation - userRot) > 5) {
            this.rotation = userRot;
            isRotationChanged = true;
        }


        // Nothing is drawn until a non-null coordinate has set position.
        if (this.position != null && this.dataSource != null) {

            if (this.marker == null) {
                MarkerStyle markerStyle = createMarkerStyle();
                this.marker = new Marker(this.position, markerStyle);
                this.marker.setRotation(MapUtils.INSTANCE.toMapRotation(this.rotation));
                this.marker.setMetaDataElement("id", new Variant("location_point"));
                this.dataSource.add(this.marker);
            } else {
                // The skin id check runs only when radius and mode are unchanged. Rotation is set
                // again together with the new style, so the rotation-only branch is not needed in
                // that case.
                if (isRadiusChanged || isModeChanged || this.isIdChanged()) {
                    MarkerStyle ms = createMarkerStyle();
                    this.marker.setStyle(ms);
                    this.marker.setRotation(MapUtils.INSTANCE.toMapRotation(this.rotation));
                } else if (isRotationChanged) {
                    this.marker.setRotation(MapUtils.INSTANCE.toMapRotation(this.rotation));
                }
                if (positionChanged) {
                    this.marker.setPos(this.position);
                }
            }


            // The same fill, outline and width values are applied again each time the geometry is
            // rebuilt.
            if (this.accuracyCircle == null) {
                int primaryColor = 0x308BB3EA;
                int outlineColor = 0x808AA6BB;
                float outlineWidth = 0.6f;
                this.accuracyCircle = MapStyler.createPolygon(
                        primaryColor,
                        outlineColor,
                        outlineWidth,
                        createCirclePoints());
                this.dataSource.add(this.accuracyCircle);
            } else {
                if (isRadiusChanged || positionChanged) {
                    this.accuracyCircle.setGeometry(MapStyler.toGeometry(createCirclePoints()));
                    this.accuracyCircle.setStyle(MapStyler.createPolygonStyle(
                            0x308BB3EA,
                            0x808AA6BB,
                            0.6f));
                }
            }

        }

    }

    /**
     * Buffers the position by radius with JTS, in projected map units, giving a polygon that
     * approximates a circle. Its coordinates are then copied into MapPos values. The method needs
     * a non-null position, which update checks before calling it.
     */
    public final MapPos[] createCirclePoints() {
        GeometryFactory geometryFactory = new GeometryFactory();
        com.vividsolutions.jts.geom.Point jtsPoint = geometryFactory.createPoint(new Coordinate(this.position.getX(), this.position.getY()));
        com.vividsolutions.jts.geom.Geometry circle = jtsPoint.buffer(this.radius);
        Coordinate[] coords = circle.getCoordinates();
        MapPos[] mapPos = new MapPos[coords.length];
        for (int i = 0; i < coords.length; i++) {
            mapPos[i] = new MapPos(coords[i].x, coords[i].y);
        }
        return mapPos;
    }

    /**
     * Size and ground orientation are fixed. The bitmap depends on the skin, the radius and
     * whether mode equals ACTIVE_MODE. If the lookup or the load fails, the failure is logged and
     * the style is built without a bitmap. markerId is recorded here for isIdChanged.
     */
    public final MarkerStyle createMarkerStyle() {
        MarkerStyleBuilder msb = new MarkerStyleBuilder();
        msb.setSize(85);
        msb.setAnchorPoint(0, 0);
        msb.setOrientationMode(BillboardOrientation.BILLBOARD_ORIENTATION_GROUND);
        try {
            SkinInfo currentLocation = this.getCurrentLocation();
            this.markerId = currentLocation.getId();
            MarkerSymbol url = currentLocation.styleFor(LocationKind.resolve(this.radius,this.mode==ACTIVE_MODE));
            msb.setBitmap(BitmapCache.loadAsset(this.context, url));
        } catch (Exception e) {
            Timber.e(e);
        }
        return msb.buildStyle();
    }

    public final SkinInfo getCurrentLocation() {
        return (SkinInfo) this.locationProvider.observeState().getValue();
    }

    /**
     * Returns true whenever markerId is still null, because equals(null) is false.
     */
    public final boolean isIdChanged() {
        SkinInfo currentLocation = this.getCurrentLocation();
        if (!currentLocation.getId().equals(this.markerId)) {
            return true;
        }
        return false;
    }
}
