/*
 * Parses a JSON array of [x, y] pairs into an ordered point list. While parsing, it tracks the
 * bounding box. It then sums horizontal distance into ascent or descent according to whether y
 * rises or falls between neighbouring points. The constructor must parse before computing deltas,
 * because computeDeltas reads the filled list.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GestureTrack {
    public double ascent;
    public double descent;
    public final List<Pair<Double, Double>> points;
    public double minX;
    public double maxX;
    public double maxY;
    public double minY;

    public GestureTrack(String json) throws Exception {
        this.ascent = 0.0d;
        this.descent = 0.0d;
        this.points = new ArrayList<>();
        // The minimums start at Double.MAX_VALUE and the maximums at 0.0. An empty array therefore
        // leaves minX and minY at MAX_VALUE, and maxX and maxY never drop below 0.
        this.minX = Double.MAX_VALUE;
        this.maxX = 0.0d;
        this.maxY = 0.0d;
        this.minY = Double.MAX_VALUE;
        parsePoints(json);
        computeDeltas();
    }

    /**
     * For each adjacent pair, x2 - x1 goes to descent when y falls and to ascent when y rises;
     * flat segments are skipped. For example, (0,5),(2,3),(5,3),(6,4) gives descent 2 and ascent
     * 1. A list with fewer than two points leaves both at 0.
     */
    public final void computeDeltas() {
        this.ascent = 0.0d;
        this.descent = 0.0d;
        int i = 0;
        while (i < this.points.size() - 1) {
            Pair<Double, Double> pair = this.points.get(i);
            i++;
            Pair<Double, Double> pair2 = this.points.get(i);
            double deltaX = pair2.first.doubleValue() - pair.first.doubleValue();
            double prevY = pair.second.doubleValue();
            double nextY = pair2.second.doubleValue();
            if (prevY > nextY) {
                this.descent += deltaX;
            } else if (pair.second.doubleValue() < pair2.second.doubleValue()) {
                this.ascent += deltaX;
            }
        }
    }

    public final void expandMax(double x, double y) {
        if (y > this.maxY) {
            this.maxY = y;
        }
        if (x > this.maxX) {
            this.maxX = x;
        }
    }

    public final void expandMin(double x, double y) {
        if (y < this.minY) {
            this.minY = y;
        }
        if (x < this.minX) {
            this.minX = x;
        }
    }

    public double getDescent() {
        return this.descent;
    }

    public List<Pair<Double, Double>> getPoints() {
        return this.points;
    }

    public double getMaxY() {
        return this.maxY;
    }

    public double getMinY() {
        return this.minY;
    }

    public double getAscent() {
        return this.ascent;
    }

    /**
     * Each element must be an array whose first two entries are numbers, or getDouble throws and
     * construction fails. Entries past index 1 are ignored.
     */
    public final void parsePoints(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONArray point = array.getJSONArray(i);
            double x = point.getDouble(0);
            double y = point.getDouble(1);
            expandMin(x, y);
            expandMax(x, y);
            this.points.add(new Pair<>(Double.valueOf(x), Double.valueOf(y)));
        }
    }
}
