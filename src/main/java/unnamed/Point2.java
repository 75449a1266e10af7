/*
 * Gson maps the JSON keys "x" and "y" into these fields, which are exposed read-only.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class Point2 {

    @SerializedName("x")
    private double x;

    @SerializedName("y")
    private double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
