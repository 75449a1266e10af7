/*
 * Carries a map zoom, a map center latitude and longitude, and a portrait half-expanded ratio
 * across a Parcel, with value equality over those four numbers. writeToParcel and ParcelCreator
 * must keep the same float, double, double, float order, since the parcel holds no field names.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class WeatherBottomSheetParams implements Parcelable {

    public static final Creator<WeatherBottomSheetParams> CREATOR = new ParcelCreator();
    public static final int STABILITY;

    public final float mapZoom;
    public final double mapCenterLatitude;
    public final double mapCenterLongitude;
    /**
     * The ratio is only stored and passed along; nothing here limits it to a range.
     */
    public final float halfExpandedRatioInPortrait;

    public WeatherBottomSheetParams(final float mapZoom,
                                    final double mapCenterLatitude,
                                    final double mapCenterLongitude,
                                    final float halfExpandedRatioInPortrait) {
        this.mapZoom = mapZoom;
        this.mapCenterLatitude = mapCenterLatitude;
        this.mapCenterLongitude = mapCenterLongitude;
        this.halfExpandedRatioInPortrait = halfExpandedRatioInPortrait;
    }

    public String toString() {
        return "WeatherBottomSheetParams(mapZoom=" + this.mapZoom + ", mapCenterLatitude=" + this.mapCenterLatitude + ", " +
                "mapCenterLongitude=" + this.mapCenterLongitude + ", halfExpandedRatioInPortrait=" + this.halfExpandedRatioInPortrait + ")";
    }

    public int hashCode() {
        // floatToIntBits and Double.hashCode both work on the raw bits, which matches the bitwise
        // comparison equals uses.
        int zoomHash = Float.floatToIntBits(this.mapZoom);
        final int latitudeHash = Double.hashCode(this.mapCenterLatitude);
        final int longitudeHash = Double.hashCode(this.mapCenterLongitude);
        int ratioHash = Float.floatToIntBits(this.halfExpandedRatioInPortrait);
        // The four hashes are folded in field order with the usual multiply-by-31 step.
        return ((zoomHash * 31 + latitudeHash) * 31 + longitudeHash) * 31 + ratioHash;
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (!(other instanceof WeatherBottomSheetParams)) {
                return false;
            }

            final WeatherBottomSheetParams that = (WeatherBottomSheetParams) other;
            // Float.compare and Double.compare treat NaN as equal to NaN and 0.0 as different from
            // -0.0, unlike ==, which keeps equals consistent with hashCode.
            if (Float.compare(this.mapZoom, that.mapZoom) != 0) {
                return false;
            }

            if (Double.compare(this.mapCenterLatitude, that.mapCenterLatitude) != 0) {
                return false;
            }

            if (Double.compare(this.mapCenterLongitude, that.mapCenterLongitude) != 0) {
                return false;
            }

            if (Float.compare(this.halfExpandedRatioInPortrait, that.halfExpandedRatioInPortrait) != 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(mapZoom);
        parcel.writeDouble(mapCenterLatitude);
        parcel.writeDouble(mapCenterLongitude);
        parcel.writeFloat(halfExpandedRatioInPortrait);
    }

    static {
        STABILITY = 8;
    }

    public final float getHalfExpandedRatioInPortrait() {
        return halfExpandedRatioInPortrait;
    }

    public final double getMapCenterLatitude() {
        return mapCenterLatitude;
    }

    public final double getMapCenterLongitude() {
        return mapCenterLongitude;
    }

    public final float getMapZoom() {
        return mapZoom;
    }

    public static final class ParcelCreator implements Creator<WeatherBottomSheetParams> {

        @Override
        public final WeatherBottomSheetParams createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so each read lines up with the matching
            // write in writeToParcel.
            return new WeatherBottomSheetParams(parcel.readFloat(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readFloat());
        }

        @Override
        public final WeatherBottomSheetParams[] newArray(int size) {
            // Only allocates the array, leaving every slot null for the caller to fill.
            return new WeatherBottomSheetParams[size];
        }
    }

}
