/*
 * Holds five immutable values and writes them to a Parcel as numbered fields inside an object
 * header. CREATOR is the creator Android's Parcelable contract uses to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelState extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelState> CREATOR = new ParcelStateCreator();

    public final int count;

    public final boolean enabled;

    public final boolean visible;

    public final int left;

    public final int right;

    public ParcelState(int count, boolean enabled, boolean visible, int left, int right) {
        this.count = count;
        this.enabled = enabled;
        this.visible = visible;
        this.left = left;
        this.right = right;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be passed to finishObjectHeader to close this object's
        // header.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        // Field ids 1 to 5 are what the reading side matches values by. Changing an id or its type
        // breaks reading of parcels written with the old ids.
        SafeParcelWriter.writeInt(dest, 1, this.getCount());
        SafeParcelWriter.writeBoolean(dest, 2, this.isEnabled());
        SafeParcelWriter.writeBoolean(dest, 3, this.isVisible());
        SafeParcelWriter.writeInt(dest, 4, this.getLeft());
        SafeParcelWriter.writeInt(dest, 5, this.getRight());
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
