/*
 * Parcelable infobox element whose only state is an optional url. Equality, hashing, toString and
 * the parcel round trip all depend on that url alone. The view type and type string are fixed, and
 * action and id come from InfoboxElement's default implementations.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LazyItemEntity implements InfoboxElement {
    public static final Parcelable.Creator<LazyItemEntity> CREATOR;
    public static final int SIZE_HINT = 8;
    public final String url;

    /**
     * Default-argument constructor: when bit 0 of mask is set, the url argument is ignored and
     * null is stored, e.g. the no-arg constructor passes mask 1 and gets a null url.
     */
    public LazyItemEntity(String url, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : url);
    }

    @Override
    public int getViewType() {
        return 12;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LazyItemEntity)) {
            return false;
        }
        LazyItemEntity other = (LazyItemEntity) o;
        // areEqual accepts nulls, so two entities without a url are equal.
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public String getAction() {
        return InfoboxElement.DefaultImpls.getAction(this);
    }

    @Override
    public long getId() {
        return InfoboxElement.DefaultImpls.getId(this);
    }

    @Override
    public String getType() {
        return "lazy";
    }

    @Override
    public int hashCode() {
        String url = this.url;
        // A null url hashes to 0, matching equals, which treats two null urls as equal.
        if (url == null) {
            return 0;
        }
        return url.hashCode();
    }

    @Override
    public String toString() {
        return "LazyItemViewEntity(url=" + this.url + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only url is written; createFromParcel reads it back in the same order, so any new field
        // must be added to both.
        parcel.writeString(this.url);
    }

    public LazyItemEntity(String url) {
        this.url = url;
    }

    public LazyItemEntity() {
        this(null, 1, null);
    }

    static {
        CREATOR = new EntityCreator();
    }

    public static final class EntityCreator implements Parcelable.Creator<LazyItemEntity> {
        @Override
        public final LazyItemEntity createFromParcel(Parcel parcel) {
            return new LazyItemEntity(parcel.readString());
        }

        @Override
        public final LazyItemEntity[] newArray(int size) {
            return new LazyItemEntity[size];
        }
    }
}
