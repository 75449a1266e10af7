package org.zenvevex.belrotro.model.uimode.submodes.driving;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The map position a driving sub-mode returns to: x, y and z copied out of a MapPos.
 */
public final class SavedMapPosition implements Parcelable {
    private final double x;
    private final double y;
    private final double z;

    public SavedMapPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(x);
        parcel.writeDouble(y);
        parcel.writeDouble(z);
    }

    public static final Parcelable.Creator<SavedMapPosition> CREATOR = new Parcelable.Creator<SavedMapPosition>() {
        public SavedMapPosition createFromParcel(Parcel parcel) {
            return new SavedMapPosition(parcel.readDouble(), parcel.readDouble(), parcel.readDouble());
        }

        public SavedMapPosition[] newArray(int size) {
            return new SavedMapPosition[size];
        }
    };
}
