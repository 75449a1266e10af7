/*
 * Parcelable place record holding an id (stored in draft), a name, an address, an integer type, a
 * description and an extra string, together with a builder. writeToParcel and the Parcel
 * constructor must keep the same field order, draft, name, address, type, description, extra;
 * otherwise values land in the wrong fields. PlaceBuilder edits a Place2 in place, and build
 * returns a copy of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Place2 implements Parcelable
{
    /**
     * Carried only by the Parcel and copy constructors; the five-argument constructor leaves it
     * null, and no setter exists for it.
     */
    public String extra;
    public String draft;
    public String name;
    public String address;

    public int type;
    public String description;
    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getName()
    {
        return name;
    }

    public int getType()
    {
        return type;
    }

    public String getDescription()
    {
        return description;
    }

    public String getAddress()
    {
        return address;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(draft);
        out.writeString(name);
        out.writeString(address);
        out.writeInt(type);
        out.writeString(description);
        out.writeString(extra);
    }

    public static final Parcelable.Creator<Place2> CREATOR = new Parcelable.Creator<Place2>() {
        @Override
        public Place2 createFromParcel(Parcel in)
        {
            return new Place2(in);}

        @Override
        public Place2[] newArray(int size) {
            return new Place2[size];}
    };

    /**
     * Reads in exactly the order writeToParcel writes, with the int fourth, between the address
     * and description strings.
     */
    public Place2(Parcel in)
    {
        this.draft = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.type = in.readInt();
        this.description = in.readString();
        this.extra = in.readString();
    }

    public String getId()
    {
        return draft;
    }

    /**
     * The id is stored in draft, which getId returns; extra stays null.
     */
    public Place2(String id, String name, String address, int type, String description)
    {
        this.draft = id ;this.name = name; this.address = address; this.type = type;this.description = description;}

    /**
     * Copies the field references; Strings are immutable, so the copy and the original cannot
     * change each other through these fields.
     */
    public Place2(Place2 other){ this.draft = other.draft; this.name = other.name; this.address = other.address; this.type = other.type; this.description = other.description; this.extra = other.extra;
    }

    public Place2()
    { }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public static class PlaceBuilder
    {
        public final Place2 place ;

        /**
         * Wraps the given place itself rather than a copy, so every builder setter also changes
         * the caller's object. A null place starts from an empty Place2, with all strings null and
         * type 0.
         */
        public PlaceBuilder(Place2 place)
        {
            if (place != null ) {
                this.place = place;
            }
            else {
                this.place = new Place2();
            }
        }

        public Place2 build()
        {
            // Returns a fresh copy, so later builder calls do not change places already built.
            return new Place2(this.place);
        }

        public PlaceBuilder setName(String name)
        {
            this.place.setName(name);
            return this;
        }

        public PlaceBuilder setType(int type)
        {
            this.place.setType(type);
            return this;
        }

        public PlaceBuilder setDescription(String description)
        {
            this.place.setDescription(description);
            return this;
        }

        public PlaceBuilder setAddress(String address)
        {
            this.place.setAddress(address);
            return this;
        }
    }

}
