/*
 * Immutable search entry of query, label and icon that can travel in a Parcel; from converts a
 * SearchItemData, mapping null to null, and equals and hashCode compare all three fields
 * null-safely.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchItem implements Parcelable
{
    public final String query;
    public final String label;
    public final IconInfo icon;
    public static SearchItem from ( SearchItemData katInfo )
    {
        if(katInfo == null) {
            return null;
        }
        return new SearchItem(katInfo.getQuery(), katInfo.getLabel(), IconInfo.from(katInfo.getIcon()));
    }
    public SearchItem ( Parcel in )
    {
        // Fields are read in the order writeToParcel writes them (query, label, icon); changing
        // one order without the other would mix up the fields.
        query = in.readString();
        label = in.readString();
        // IconInfo's class loader is used to recreate the nested parcelable.
        icon = in.readParcelable(IconInfo.class.getClassLoader());
    }

    public IconInfo getIcon ( )
    {
        return icon;
    }

    public String getQuery ( )
    {
        return query;
    }

    public String getLabel ( )
    {
        return label;
    }

    public SearchItem ( String query, String label, IconInfo icon )
    {
        this.query = query;
        this.label = label;
        this.icon = icon;
    }
    @Override
    public int describeContents ( )
    {
        return 0;
    }

    @Override
    public void writeToParcel ( Parcel dest, int flags )
    {
        dest.writeString(query);
        dest.writeString(label);
        dest.writeParcelable(icon, flags);
    }

    @Override
    public boolean equals ( Object o )
    {
        if ( this == o ) {
            return true;
        }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        SearchItem that = ( SearchItem ) o;

        // Each field is compared null-safely: two nulls are equal, and a null and a non-null are
        // not.
        if ( query != null ? !query.equals(that.query) : that.query != null ) {
            return false;
        }
        if ( label != null ? !label.equals(that.label) : that.label != null ) {
            return false;
        }
        return icon != null ? icon.equals(that.icon) : that.icon == null;

    }

    @Override
    public int hashCode ( )
    {
        // Combines the field hashes with 31, with null counting as 0. Example: hashes 1, 2 and 3
        // give (1*31+2)*31+3 = 1026.
        int result = query != null ? query.hashCode() : 0;
        result = 31 * result + ( label != null ? label.hashCode() : 0 );
        result = 31 * result + ( icon != null ? icon.hashCode() : 0 );
        return result;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild items from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<SearchItem> CREATOR = new Creator<SearchItem>() {
        @Override
        public SearchItem createFromParcel(Parcel in) {
            return new SearchItem(in);
        }

        @Override
        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };
}
