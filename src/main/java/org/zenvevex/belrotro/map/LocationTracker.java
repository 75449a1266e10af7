package org.zenvevex.belrotro.map;

import android.content.Context;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.PolygonGeometry;
import com.rallevia.graphics.Color;
import com.rallevia.layers.VectorLayer;
import com.rallevia.styles.BillboardOrientation;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.styles.PolygonStyleBuilder;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.Polygon;

/**
 * Draws the user's position on the map screen's marker layer: a dot turned to the compass heading
 * and, around it, a circle as wide as the fix's accuracy. Both are made on the first update and
 * moved after that.
 */
public class LocationTracker {

    /**
     * Below this zoom the accuracy circle is smaller than the dot, so it is not drawn.
     */
    private static final float MIN_ACCURACY_ZOOM = 14.0f;
    /**
     * Points on the accuracy circle.
     */
    private static final int CIRCLE_POINTS = 36;

    private final Context context;
    private final LocalVectorDataSource dataSource;
    private Marker marker;
    private Polygon accuracyCircle;
    private boolean accuracyVisible = true;
    private float heading;

    public LocationTracker(Context context, VectorLayer layer) {
        this.context = context;
        this.dataSource = (LocalVectorDataSource) layer.getDataSource();
    }

    /**
     * Moves the dot and the accuracy circle to the given position (in the map's projection, metres)
     * and shows or hides both with {@code visible}.
     */
    public synchronized void update(MapPos position, float accuracy, float zoom, boolean visible) {
        if (position == null) {
            return;
        }
        if (marker == null) {
            MarkerStyleBuilder builder = new MarkerStyleBuilder();
            builder.setColor(new Color(0xFF2196F3));
            builder.setSize(16 * context.getResources().getDisplayMetrics().density);
            builder.setOrientationMode(BillboardOrientation.BILLBOARD_ORIENTATION_GROUND);
            marker = new Marker(position, builder.buildStyle());
            marker.setRotation(-heading);
            dataSource.add(marker);
        } else {
            marker.setPos(position);
        }
        marker.setVisible(visible);

        PolygonGeometry circle = new PolygonGeometry(circle(position, accuracy));
        if (accuracyCircle == null) {
            PolygonStyleBuilder builder = new PolygonStyleBuilder();
            builder.setColor(new Color(0x402196F3));
            accuracyCircle = new Polygon(circle, builder.buildStyle());
            dataSource.add(accuracyCircle);
        } else {
            accuracyCircle.setGeometry(circle);
        }
        accuracyCircle.setVisible(visible && accuracyVisible && accuracy > 0 && zoom >= MIN_ACCURACY_ZOOM);
    }

    /**
     * Hides the accuracy circle while navigating, where the camera follows the user.
     */
    public synchronized void setAccuracyVisible(boolean visible) {
        accuracyVisible = visible;
        if (accuracyCircle != null && !visible) {
            accuracyCircle.setVisible(false);
        }
    }

    /**
     * Turns the dot to the compass heading in degrees clockwise from north.
     */
    public synchronized void setHeading(float heading) {
        this.heading = heading;
        if (marker != null) {
            // The map turns angles counter-clockwise.
            marker.setRotation(-heading);
        }
    }

    private static MapPosVector circle(MapPos center, float radius) {
        MapPosVector poses = new MapPosVector();
        for (int i = 0; i < CIRCLE_POINTS; i++) {
            double angle = 2 * Math.PI * i / CIRCLE_POINTS;
            poses.add(new MapPos(center.getX() + radius * Math.cos(angle), center.getY() + radius * Math.sin(angle)));
        }
        return poses;
    }
}
