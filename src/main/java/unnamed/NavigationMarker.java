/*
 * Draws and moves a location indicator in a LocalVectorDataSource with up to four elements: an
 * arrow marker, a point marker, a disabled point marker and an accuracy circle. updateElements
 * branches on mode to create or move elements. updateVisibility then shows only the elements the
 * mode calls for, creating missing ones once a position is known. Bitmaps come from the SkinInfo
 * held by positionProvider, and the skin id behind the last arrow and point styles is recorded so
 * that a skin change triggers a restyle. Movement is either an immediate setPosition or a linear
 * animation advanced by advanceAnimation, with the animation fields guarded by lock.
 */
package unnamed;

import android.content.Context;

import com.rallevia.core.MapPos;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.styles.BillboardOrientation;
import com.rallevia.styles.BillboardScaling;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.Polygon;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import timber.log.Timber;

public class NavigationMarker {
    /**
     * Means "no value": updateElements keeps the stored heading when given -1 (compared as -1.0f),
     * and COLOR_POINT also keeps the stored accuracy.
     */
    public static int unsetValue = -1;
    public boolean paused = false;
    public final Context context;
    public final LocalVectorDataSource dataSource;
    /**
     * Starts true so the first ARROW update builds the arrow; setPaused sets it to whether the
     * pause state actually changed.
     */
    public boolean visibilityChanged = true;
    public LocationState navigatorType;
    public final SearchHistoryStore positionProvider;
    public MapPos position;
    public float accuracy;
    public float heading;
    public final int markerSize;
    public Marker pointMarker;
    public Polygon accuracyPolygon;
    public Marker arrowMarker;
    public Marker disabledMarker;
    /**
     * Animation endpoints. A null animTarget means no animation is running, which stepAnimation
     * checks before dividing by animDuration.
     */
    public MapPos animStart;
    public MapPos animTarget;
    /**
     * Holds animationDuration * 1000, the same unit as the millisecond dt from advanceAnimation.
     */
    public float animDuration;
    /**
     * Share of the animation done, from 0 to 1; reaching exactly 1 ends the animation.
     */
    public volatile float animProgress;
    public long lastUpdateTime;
    /**
     * stepAnimation does nothing while this is true.
     */
    public volatile boolean updating;
    public final Object lock = new Object();
    public LocationMarkerMode mode = LocationMarkerMode.ARROW;
    /**
     * Skin ids in effect when the arrow and point styles were last built, compared against the
     * current skin id.
     */
    public String arrowStyleId;
    public String pointStyleId;
    /**
     * Starts true; setNavigatorType sets it only when the type actually changes.
     */
    public boolean styleChanged = true;

    public NavigationMarker(Context context, LocalVectorDataSource loc, LocationState type, int size, SearchHistoryStore provider) {
        this.context = context;
        this.dataSource = loc;
        this.positionProvider = provider;
        this.navigatorType = type;
        this.markerSize = size;
    }

    /**
     * Motorcycle, bicycle and pedestrian map to their own profiles whatever the pause state. Every
     * other type counts as a car, which switches to the battery-saver profile when paused.
     */
    public static LocationKind resolveProfile(LocationState type, boolean paused) {
        if (type == LocationState.MOTORCYCLE) {
            return LocationKind.NAVIGATOR_MOTORCYCLE;
        }
        if (type == LocationState.BICYCLE) {
            return LocationKind.NAVIGATOR_BICYCLE;
        }
        if (type == LocationState.PEDESTRIAN) {
            return LocationKind.NAVIGATOR_PEDESTRIAN;
        }
        if (paused) {
            return LocationKind.NAVIGATOR_CAR_BATTERY_SAVER;
        }
        return LocationKind.NAVIGATOR_CAR;
    }

    /**
     * Arrow style: a ground-oriented billboard scaled to screen size, anchored at (0, 0), using
     * the skin's bitmap for the resolved profile.
     */
    public static MarkerStyle buildMarkerStyle(Context context, SkinInfo location, LocationState type, int size, boolean paused) {
        MarkerStyleBuilder builder = new MarkerStyleBuilder();
        builder.setOrientationMode(BillboardOrientation.BILLBOARD_ORIENTATION_GROUND);
        builder.setSize(size);
        builder.setScalingMode(BillboardScaling.BILLBOARD_SCALING_SCREEN_SIZE);
        builder.setAnchorPoint(0.0f, 0.0f);
        builder.setBitmap(BitmapCache.loadAsset(context, location.styleFor(resolveProfile(type, paused))));
        return builder.buildStyle();
    }

    /**
     * Restyles only the markers whose recorded skin id differs from the current one. Building a
     * style records the new id, so a repeat call without a skin change does nothing.
     */
    public synchronized void refreshStyles() {
        SkinInfo location = getLocation();
        String locationId = location.getId();
        if (this.arrowMarker != null && !locationId.equals(this.arrowStyleId)) {
            this.arrowMarker.setStyle(createArrowStyle());
        }
        if (!locationId.equals(this.pointStyleId)) {
            Marker marker = this.pointMarker;
            if (marker != null) {
                marker.setStyle(createPointStyle(true));
            }
            Marker marker2 = this.disabledMarker;
            if (marker2 != null) {
                marker2.setStyle(createPointStyle(false));
            }
        }
    }

    /**
     * Removes the elements from the data source but keeps the field references, so the add
     * methods, which act only on null fields, will not add them again.
     */
    public void removeElements() {
        Marker marker = this.pointMarker;
        if (marker != null) {
            this.dataSource.remove(marker);
        }
        Polygon polygon = this.accuracyPolygon;
        if (polygon != null) {
            this.dataSource.remove(polygon);
        }
        Marker marker2 = this.arrowMarker;
        if (marker2 != null) {
            this.dataSource.remove(marker2);
        }
        Marker marker3 = this.disabledMarker;
        if (marker3 != null) {
            this.dataSource.remove(marker3);
        }
    }

    public final void resetAnimation() {
        setAnimation(null, null, 0.0f, 0.0f);
    }

    // Outline of a circle around the position with the accuracy as radius
    public final MapPos[] bufferCoordinates() {
        // Built with JTS by buffering a point; it needs a non-null position, and the radius is in
        // map-position units.
        Coordinate[] points = new GeometryFactory().createPoint(new Coordinate(this.position.getX(), this.position.getY())).buffer(this.accuracy)
                .getCoordinates();
        MapPos[] coordinates = new MapPos[points.length];
        for (int i = 0; i < points.length; i++) {
            coordinates[i] = new MapPos(points[i].x, points[i].y);
        }
        return coordinates;
    }

    public final synchronized void addAccuracyPolygon() {
        if (this.accuracyPolygon == null && this.position != null) {
            MapPos[] coordinates = bufferCoordinates();
            // Uses the same three style arguments as updateAccuracyPolygon, so later updates keep
            // the same look.
            this.accuracyPolygon = MapStyler.createPolygon(-2138328086, -2138396997, 0.6f, coordinates);
            this.dataSource.add(this.accuracyPolygon);
        }
    }

    public final synchronized void addPointMarker() {
        if (this.pointMarker == null && this.position != null) {
            MarkerStyle style = createPointStyle(true);
            this.pointMarker = new Marker(this.position, style);
            this.pointMarker.setRotation(AngleUtils.reverseNorthRad(this.heading));
            // The point and disabled markers carry the same metadata id.
            this.pointMarker.setMetaDataElement("id", new Variant("location_point"));
            this.dataSource.add(this.pointMarker);
        }
    }

    public final synchronized void addDisabledMarker() {
        if (this.disabledMarker == null && this.position != null) {
            MarkerStyle style = createPointStyle(false);
            this.disabledMarker = new Marker(this.position, style);
            this.disabledMarker.setRotation(AngleUtils.reverseNorthRad(this.heading));
            this.disabledMarker.setMetaDataElement("id", new Variant("location_point"));
            this.dataSource.add(this.disabledMarker);
        }
    }

    public final synchronized void addArrowMarker() {
        if (this.arrowMarker == null && this.position != null) {
            this.arrowMarker = new Marker(this.position, createArrowStyle());
            this.dataSource.add(this.arrowMarker);
        }
    }

    public final MarkerStyle createArrowStyle() {
        SkinInfo location = getLocation();
        // Records the skin id before building; refreshStyles and updateElements compare against
        // it.
        this.arrowStyleId = location.getId();
        return buildMarkerStyle(this.context, location, this.navigatorType, this.markerSize, this.paused);
    }

    public LocationState getNavigatorType() {
        return this.navigatorType;
    }

    /**
     * Point style: ground-oriented and anchored at (0, 0), but without the arrow's screen-size
     * scaling; enabled chooses the bitmap through LocationKind.forPoint.
     */
    public final MarkerStyle createPointStyle(boolean enabled) {
        MarkerStyleBuilder builder = new MarkerStyleBuilder();
        builder.setSize(this.markerSize);
        builder.setAnchorPoint(0.0f, 0.0f);
        builder.setOrientationMode(BillboardOrientation.BILLBOARD_ORIENTATION_GROUND);
        // A failure reading the skin or bitmap is logged, and the style is still built, just
        // without a bitmap.
        try {
            SkinInfo location = getLocation();
            this.pointStyleId = location.getId();
            builder.setBitmap(BitmapCache.loadAsset(this.context, location.styleFor(LocationKind.forPoint(enabled))));
        } catch (Exception exception) {
            Timber.e(exception);
        }
        return builder.buildStyle();
    }

    public final void setPosition(MapPos position) {
        this.updating = true;
        // Elements move only when a coordinate differs by exact equality; the accuracy polygon is
        // still recomputed below on every call.
        if (((this.position == null) || (this.position.getX() != position.getX())) || (this.position.getY() != position.getY())) {
            this.position = position;
            Marker marker = this.arrowMarker;
            if (marker != null) {
                marker.setPos(position);
            }
            Marker marker2 = this.pointMarker;
            if (marker2 != null) {
                marker2.setPos(position);
            }
            Marker marker3 = this.disabledMarker;
            if (marker3 != null) {
                marker3.setPos(position);
            }
            Polygon polygon = this.accuracyPolygon;
            if (polygon != null) {
                // The circle is shown only in COLOR_POINT mode.
                polygon.setVisible(this.mode.equals(LocationMarkerMode.COLOR_POINT));
            }
        }
        updateAccuracyPolygon();
        this.updating = false;
    }

    public final void animateTo(MapPos position, float animationDuration) {
        // Animates only with a positive duration, a known current position and no pause; otherwise
        // the marker jumps straight to the new position.
        if (animationDuration > 0.0f && this.position != null && !this.paused) {
            // Target comes first and a copy of the current position is the start. For example, 0.5
            // gives 500, and an advanceAnimation 250 ms later lands halfway.
            setAnimation(position, new MapPos(this.position.getX(), this.position.getY()), animationDuration * 1000.0f, 0.0f);
            // When start and target differ, a zero step leaves the position at the start but
            // stamps lastUpdateTime, so the next advanceAnimation measures from now.
            stepAnimation(0.0f);
            return;
        }
        resetAnimation();
        setPosition(position);
    }

    public void advanceAnimation() {
        // Uses the milliseconds since the last step. If no step has run, lastUpdateTime is 0 and
        // the huge dt clamps progress to 1.
        stepAnimation(System.currentTimeMillis() - this.lastUpdateTime);
    }

    // Moves the position toward the animation target by the elapsed share of the duration
    public final void stepAnimation(float dt) {
        synchronized (this.lock) {
            // Skips while another update runs, when there is no position, or when there is no
            // animation; the null-target check also prevents dividing by the zeroed duration.
            if (!this.updating && this.position != null && this.animTarget != null) {
                if (!(this.position.getX() == this.animTarget.getX() && this.position.getY() == this.animTarget.getY())) {
                    this.updating = true;
                    // Linear interpolation: start (0, 0), target (100, 40), duration 500 and dt
                    // 200 give progress 0.4 and position (40, 16); the min stops any overshoot at
                    // the target.
                    this.animProgress += dt / this.animDuration;
                    this.animProgress = Math.min(this.animProgress, 1.0f);
                    setPosition(new MapPos(this.animStart.getX() + (this.animProgress * (this.animTarget.getX() - this.animStart.getX())), this.animStart.getY() + (this.animProgress * (this.animTarget.getY() - this.animStart.getY()))));
                    this.lastUpdateTime = System.currentTimeMillis();
                    if (this.animProgress == 1.0f) {
                        resetAnimation();
                    }
                    this.updating = false;
                }
            }
        }
    }

    /**
     * The second argument is the start point. All four fields change together under lock, so a
     * step never sees a mix of old and new values.
     */
    public final void setAnimation(MapPos position, MapPos orientation, float duration, float progress) {
        synchronized (this.lock) {
            this.animTarget = position;
            this.animStart = orientation;
            this.animDuration = duration;
            this.animProgress = progress;
        }
    }

    public void setPaused(boolean paused) {
        // A real change re-runs updateElements with the stored values and zero duration, so the
        // new look applies at once; for cars, resolveProfile makes the arrow bitmap depend on
        // paused.
        boolean pausedChanged = this.paused != paused;
        this.visibilityChanged = pausedChanged;
        this.paused = paused;
        if (pausedChanged && this.position != null) {
            updateElements(this.position, this.accuracy, this.heading, 0.0f);
        }
    }

    public void setMode(LocationMarkerMode mode) {
        // Only visibility is updated here; updateVisibility creates any elements the new mode
        // needs, provided a position is known.
        if (this.mode != mode) {
            this.mode = mode;
            updateVisibility();
        }
    }

    public void setNavigatorType(LocationState type) {
        boolean styleChanged = type != this.navigatorType;
        this.styleChanged = styleChanged;
        this.navigatorType = type;
        if (styleChanged && this.position != null) {
            updateElements(this.position, this.accuracy, this.heading, 0.0f);
        }
    }

    public void setHeading(float heading) {
        this.heading = heading;
        // Needs an existing arrow marker; updateElements checks for one first.
        this.arrowMarker.setRotation(AngleUtils.reverseNorthRad(heading));
    }

    public final SkinInfo getLocation() {
        return (SkinInfo) this.positionProvider.observeState().getValue();
    }

    public final void updateAccuracyPolygon() {
        if (this.accuracyPolygon != null && this.position != null) {
            MapPos[] coordinates = bufferCoordinates();
            this.accuracyPolygon.setGeometry(MapStyler.toGeometry(coordinates));
            this.accuracyPolygon.setStyle(MapStyler.createPolygonStyle(-2138328086, -2138396997, 0.6f));
        }
    }

    public final void updateVisibility() {
        // Each element follows the same rule: if it exists, toggle its visibility when that
        // differs from what the mode wants; if it is missing and wanted, create it.
        boolean arrowVisible = this.mode.showsArrow();
        if (this.arrowMarker != null) {
            if (arrowVisible != this.arrowMarker.isVisible()) {
                // The arrow also gets a fresh style when toggled, which picks up skin or profile
                // changes.
                this.arrowMarker.setStyle(createArrowStyle());
                this.arrowMarker.setVisible(arrowVisible);
            }
        } else if (arrowVisible) {
            addArrowMarker();
        }
        boolean pointVisible = this.mode.showsPoint();
        if (this.pointMarker != null) {
            if (pointVisible != this.pointMarker.isVisible()) {
                this.pointMarker.setVisible(pointVisible);
            }
        } else if (pointVisible) {
            addPointMarker();
        }
        boolean accuracyVisible = this.mode.equals(LocationMarkerMode.COLOR_POINT);
        if (this.accuracyPolygon != null) {
            if (accuracyVisible != this.accuracyPolygon.isVisible()) {
                this.accuracyPolygon.setVisible(accuracyVisible);
            }
        } else if (accuracyVisible) {
            addAccuracyPolygon();
        }
        boolean disabledVisible = this.mode.showsDisabledPoint();
        if (this.disabledMarker != null) {
            if (disabledVisible != this.disabledMarker.isVisible()) {
                this.disabledMarker.setVisible(disabledVisible);
            }
        } else if (disabledVisible) {
            addDisabledMarker();
        }
    }

    public void updateElements(MapPos position, float accuracy, float heading, float animationDuration) {
        // Each branch stores new values and creates or moves its own element; the updateVisibility
        // call at the end then hides or shows elements for the mode.
        switch (this.mode) {
            case COLOR_POINT:
                boolean accuracyChanged = false;
                if (accuracy != unsetValue) {
                    // Small changes are ignored. With stored accuracy 20, a new 25 is dropped,
                    // while 35 is stored and, once the marker exists, triggers a point restyle.
                    if (Math.abs(this.accuracy - accuracy) > 10.0f) {
                        this.accuracy = accuracy;
                        accuracyChanged = true;
                    }
                }
                if (heading != unsetValue) {
                    if (Math.abs(this.heading - heading) > 5.0f) {
                        this.heading = heading;
                    }
                }

                if (position != null && this.dataSource != null) {
                    // The first position places the marker directly with no animation; later
                    // positions restyle if needed and animate.
                    if (this.pointMarker == null) {
                        this.position = position;
                        addPointMarker();
                    } else {
                        if (accuracyChanged || !getLocation().getId().equals(this.pointStyleId)) {
                            MarkerStyle pointStyle = createPointStyle(true);
                            this.pointMarker.setStyle(pointStyle);
                        }
                        animateTo(position, animationDuration);
                    }
                    if (this.accuracyPolygon == null) {
                        addAccuracyPolygon();
                    } else {
                        updateAccuracyPolygon();
                    }
                }
                break;
            case ARROW:
                // Restyles when the type, the pause state or the skin changed since the last arrow
                // style; the flags are cleared so the next call skips this step.
                if (this.styleChanged || this.visibilityChanged || !getLocation().getId().equals(this.arrowStyleId)) {
                    this.styleChanged = false;
                    this.visibilityChanged = false;
                    if (this.arrowMarker != null) {
                        MarkerStyle arrowStyle = createArrowStyle();
                        this.arrowMarker.setStyle(arrowStyle);
                    } else {
                        // With no arrow yet, it is placed at the target, so the following
                        // animateTo finds the start equal to the target and does not move.
                        this.position = position;
                        addArrowMarker();
                    }
                }
                // Heading applies on every call here, with no threshold.
                if (this.arrowMarker != null && heading != unsetValue) {
                    setHeading(heading);
                }
                animateTo(position, animationDuration);
                break;
            case DISABLED_POINT:
                // Accuracy is stored exactly as given here, including -1, with no threshold.
                this.accuracy = accuracy;
                if (heading != unsetValue) {
                    if (Math.abs(this.heading - heading) > 5.0f) {
                        this.heading = heading;
                    }
                }
                if (position != null && this.dataSource != null) {
                    if (this.disabledMarker == null) {
                        this.position = position;
                        addDisabledMarker();
                    } else {
                        animateTo(position, animationDuration);
                    }
                }
                break;
            default:
                break;
        }
        updateVisibility();
    }
}
