/*
 * Parcelable value for a chosen chip made of an id, a title and a deep link. writeToParcel writes
 * the three strings in a fixed order and ParcelCreator reads them back in that order, so the two
 * must change together. equals, hashCode and toString cover the same three fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedChip implements Parcelable {
    public final String id;
    public final String title;
    public final String deepLink;
    public static final int $stable = 8;
    public static final Parcelable.Creator<SelectedChip> CREATOR = new ParcelCreator();

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    public SelectedChip(String id, String title, String deepLink) {
        super();
        this.id = id;
        this.title = title;
        this.deepLink = deepLink;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (o instanceof SelectedChip) {
                SelectedChip other = (SelectedChip) o;
                // Intrinsics.areEqual is null-safe, so nulls in matching fields compare equal.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.title, other.title)
                    && Intrinsics.areEqual(this.deepLink, other.deepLink)) {
                    return true;
                }

                return false;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // id and title are hashed without null checks, so a null in either throws
        // NullPointerException here, while a null deepLink adds 0.
        int result = (this.id.hashCode() * 31 + this.title.hashCode()) * 31;
        return result + (this.deepLink == null ? 0 : this.deepLink.hashCode());
    }

    @Override
    public String toString() {
        String id = this.id;
        return "SelectedChip(id=" + id + ", title=" + this.title + ", deepLink=" + this.deepLink + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order id, title, deepLink must match the reads in ParcelCreator.createFromParcel.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.deepLink);
    }

    public static final class ParcelCreator implements Parcelable.Creator<SelectedChip> {
        @Override
        public final SelectedChip createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads fill id, title and
            // deepLink in the order they were written.
            return new SelectedChip(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final SelectedChip[] newArray(int size) {
            return new SelectedChip[size];
        }
    }
}
