/*
 * Holds an axis-aligned rectangle read from the JSON fields minX, minY, maxX and maxY, and tests
 * whether a map position lies inside it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.rallevia.core.MapPos;

public class BoundingBox {
    public BoundingBox() {
    }

    @SerializedName("minX")
    private double minX;
    @SerializedName("minY")
    private double minY;
    @SerializedName("maxX")
    private double maxX;
    @SerializedName("maxY")
    private double maxY;

    public boolean contains(MapPos point){
        // Edges are inclusive, so a point exactly on maxX or minY counts as inside.
        return point.getX() >= minX && point.getX() <= maxX &&    point.getY() >= minY && point.getY() <= maxY;
    }
}
