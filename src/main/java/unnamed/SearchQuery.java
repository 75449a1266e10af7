/*
 * Search request that Gson maps to JSON. It holds a term, the chosen filters, two coordinates for
 * location and center, a boundary, a night flag, an optional zoom level and an origin, each under
 * the key named in its SerializedName. The nested Coordinate is an x/y pair of doubles that can
 * also travel in an Android Parcel or through Java serialization.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

public final class SearchQuery {

    @SerializedName("term")
    private String term;
    @SerializedName("selectedFilters")
    private List<FilterSelection> selectedFilters;
    @SerializedName("location")
    private Coordinate location;
    @SerializedName("center")
    private Coordinate center;
    @SerializedName("boundary")
    private SearchOptions boundary;
    /**
     * A primitive, so it reads false when the JSON omits the key.
     */
    @SerializedName("night")
    private boolean night;
    /**
     * A boxed Float, so the zoom level can be null; Gson leaves null fields out of its output by
     * default.
     */
    @SerializedName("zoomLevel")
    private Float zoomLevel;
    @SerializedName("origin")
    private Origin origin;

    public SearchQuery(String term, List<FilterSelection> selectedFilters, Coordinate location, Coordinate center, SearchOptions boundary, boolean night, Float zoomLevel, Origin origin) {
        this.term = term;
        this.selectedFilters = selectedFilters;
        this.location = location;
        this.center = center;
        this.boundary = boundary;
        this.night = night;
        this.zoomLevel = zoomLevel;
        this.origin = origin;
    }

    /**
     * Maps to the JSON keys x and y and supports field-wise equality, so two points with the same
     * axes compare equal.
     */
    public static final class Coordinate implements Parcelable, Serializable {
        @SerializedName("x")
        public double xAxis;

        @SerializedName("y")
        public double yAxis;

        public static final int DEFAULT_PRECISION = 8;

        /**
         * Android looks up this static CREATOR field to rebuild Coordinate instances from a
         * Parcel.
         */
        public static final Creator<Coordinate> CREATOR = new CoordinateCreator();

        public static final class CoordinateCreator implements Creator<Coordinate> {

            @Override
            public final Coordinate createFromParcel(Parcel parcel) {
                // Reads x and then y, the same order writeToParcel writes them. Java evaluates
                // arguments left to right, so changing the order on either side would swap the
                // axes.
                return new Coordinate(parcel.readDouble(), parcel.readDouble());
            }

            @Override
            public final Coordinate[] newArray(int size) {
                return new Coordinate[size];
            }
        }

        public Coordinate(double x, double y, int mask, DefaultConstructorMarker marker) {
            // Mask bit 1 zeroes x and bit 2 zeroes y; the no-argument constructor passes 3 to zero
            // both.
            this((mask & 1) != 0 ? 0.0d : x, (mask & 2) != 0 ? 0.0d : y);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Coordinate) {
                    Coordinate coordinate = (Coordinate) other;
                    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                    // which matches Double.hashCode.
                    return Double.compare(this.xAxis, coordinate.xAxis) == 0 && Double.compare(this.yAxis, coordinate.yAxis) == 0;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes 31 times the x hash plus the y hash, so swapping the two axes usually
            // changes the hash.
            return (Double.hashCode(this.xAxis) * 31) + Double.hashCode(this.yAxis);
        }

        @Override
        public String toString() {
            return "Coordinate(x=" + this.xAxis + "" + this.yAxis + ")";
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // Writes exactly two doubles, which createFromParcel reads back in the same order.
            parcel.writeDouble(this.xAxis);
            parcel.writeDouble(this.yAxis);
        }

        public Coordinate(double x, double y) {
            this.xAxis = x;
            this.yAxis = y;
        }

        public Coordinate() {
            this(0.0d, 0.0d, 3, null);
        }
    }
}
