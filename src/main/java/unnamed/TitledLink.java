/*
 * Parcelable record of a title and url plus the name kept by ParcelableEntity. It is written to a
 * parcel as three strings in the order name, title, url, and the Parcel constructor used by
 * CREATOR reads them back in that same order. Equality and hashing cover all three values, while
 * toString leaves out the title.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class TitledLink extends ParcelableEntity {
    public static final Parcelable.Creator<TitledLink> CREATOR = new Parcelable.Creator<TitledLink>() {
        @Override
        public TitledLink createFromParcel(Parcel source) {
            return new TitledLink(source);
        }

        @Override
        public TitledLink[] newArray(int size) {
            return new TitledLink[size];
        }
    };
    public final String title;
    public final String url;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TitledLink.class != obj.getClass()) {
            return false;
        }
        TitledLink other = (TitledLink) obj;
        // name is compared directly, so it must be non-null; title and url go through safeEquals,
        // which handles null.
        return this.name.equals(other.name) && CompatUtil.safeEquals(this.title, other.title) && CompatUtil.safeEquals(this.url, other.url);
    }

    @Override
    public int hashCode() {
        // Starts from 527, which is 17 * 31, and counts a null title or url as 0.
        int result = (527 + this.name.hashCode()) * 31;
        String str = this.title;
        int hashCode = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.url;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return this.name + ": url=" + this.url;
    }

    public TitledLink(String name, String title, String url) {
        super(name);
        this.title = title;
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public TitledLink(Parcel source) {
        // name and url pass through CompatUtil.nonNull when read, while title may stay null.
        super(CompatUtil.nonNull(source.readString()));
        this.title = source.readString();
        this.url = CompatUtil.nonNull(source.readString());
    }
}
