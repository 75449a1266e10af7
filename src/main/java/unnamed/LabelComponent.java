package unnamed;

import android.view.View;

import java.util.List;

/**
 * A line drawn on a map view through the given points, such as the road a report is about.
 */
public interface LabelComponent {
    /**
     * Replaces the drawn line with one through the points, in order.
     */
    void setPoints(List<Coordinate4326> points);

    /**
     * Removes the line from the map.
     */
    void clear();

    public interface Factory {
        LabelComponent create(View mapView);
    }
}
