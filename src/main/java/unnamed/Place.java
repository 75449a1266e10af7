/*
 * Holds a place-like record of nineteen nullable fields that travels between Android components as
 * a Parcelable. Values come from one of three constructors, and setters fill in the rest. The
 * three are the type-only one, the all-fields one, and the Parcel one that CREATOR calls.
 * fromPhotoViewerData builds a "photo" record from a ReportInfo by copying its fields into
 * differently named slots. writeToParcel and the Parcel constructor must keep the same field
 * order, and equals and hashCode both cover every field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class Place implements Parcelable {

    /**
     * All fields are public, mutable reference types, so any may be null, including the boxed
     * count, open, timestamp, enabled and score.
     */
    public String type;
    public String name;
    public String description;
    public String url;
    public String phone;
    public Integer count;
    public Boolean open;
    public String hours;
    public String website;
    public String email;
    public String code;
    public Long timestamp;
    public Boolean enabled;
    public String label;
    public String icon;
    public Float score;
    public PlacePhoto photo;
    public PlaceLocation location;
    public PhotoViewerBadgeViewEntity owner;

    /**
     * Sets only type. The other eighteen fields stay null until setters or direct field writes
     * fill them.
     */
    public Place(String type) {
        this.type = type;
    }

    /**
     * The reverse of ReportInfo.fromResponse: a "photo" item whose url (description) is the key of
     * the first option. Returns null for null data.
     */
    public static Place fromPhotoViewerData(ReportInfo data) {
        // The mapping crosses field names: id goes to label, title to icon, description to hours,
        // address to website and phone to code. Name, url, phone, count, open, enabled, score,
        // photo, location and owner stay null.
        if (data == null) return null;
        Place item = new Place("photo");
        item.setLabel(data.getId());
        item.setIcon(data.getTitle());
        item.setTimestamp(data.getTimestamp());
        item.setHours(data.getDescription());
        item.setWebsite(data.getAddress());
        item.setCode(data.getPhone());
        item.setEmail(data.getEmail());
        // Only the first option's key is used. A null or empty option list leaves description
        // null.
        if (data.getOptions() != null && !data.getOptions().isEmpty()) {
            item.setDescription(data.getOptions().get(0).getKey());
        }
        return item;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setPhoto(PlacePhoto photo) {
        this.photo = photo;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String string) {
        this.phone = string;
    }

    public void setIcon(String string) {
        this.icon = string;
    }

    public String getIcon() {
        return icon;
    }

    public void setLabel(String string) {
        this.label = string;
    }

    public String getLabel() {
        return label;
    }

    public void setUrl(String string) {
        this.url = string;
    }

    public String getUrl() {
        return url;
    }

    public void setOwner(PhotoViewerBadgeViewEntity owner) {
        this.owner = owner;
    }

    public PhotoViewerBadgeViewEntity getOwner() {
        return owner;
    }

    /**
     * Assigns every field in declaration order with no checks, so any argument may be null.
     */
    public Place(String type, String name, String description, String url,
                 String phone, Integer count, Boolean open, String hours,
                 String website, String email, String code, Long timestamp,
                 Boolean enabled, String label, String icon, Float score,
                 PlacePhoto photo, PlaceLocation location,
                 PhotoViewerBadgeViewEntity owner) {
        super();
        this.type = type;
        this.name = name;
        this.description = description;
        this.url = url;
        this.phone = phone;
        this.count = count;
        this.open = open;
        this.hours = hours;
        this.website = website;
        this.email = email;
        this.code = code;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.label = label;
        this.icon = icon;
        this.score = score;
        this.photo = photo;
        this.location = location;
        this.owner = owner;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. Photo comes before score in both methods. Reading out of order would shift
     * every later value into the wrong field.
     */
    public Place(Parcel parcel) {
        this.type = parcel.readString();
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.url = parcel.readString();
        this.phone = parcel.readString();
        // readValue restores the boxed types together with their null state, matching writeValue
        // on the write side. The class loader is used to resolve the stored type.
        this.count = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.open = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.hours = parcel.readString();
        this.website = parcel.readString();
        this.email = parcel.readString();
        this.code = parcel.readString();
        this.timestamp = (Long) parcel.readValue(Long.class.getClassLoader());
        this.enabled = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.label = parcel.readString();
        this.icon = parcel.readString();
        // readParcelable gives null where writeParcelable stored a null, so an absent photo,
        // location or owner survives the round trip.
        this.photo = parcel.readParcelable(PlacePhoto.class.getClassLoader());
        this.score = (Float) parcel.readValue(Float.class.getClassLoader());
        this.location = parcel.readParcelable(PlaceLocation.class.getClassLoader());
        this.owner = parcel.readParcelable(PhotoViewerBadgeViewEntity.class.getClassLoader());
    }

    /**
     * Returning 0 declares that the parcelled data holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public PlacePhoto getPhoto() {
        return photo;
    }

    public String getHours() {
        return hours;
    }

    public String getCode() {
        return code;
    }

    public String getWebsite() {
        return website;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getOpen() {
        return open;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getCount() {
        return count;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setLocation(PlaceLocation location) {
        this.location = location;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public PlaceLocation getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain Place, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Place other = (Place) obj;
        // Every field uses the same null-safe test: two nulls match, a single null does not, and
        // otherwise the field's own equals decides.
        if (type != null ? !type.equals(other.type) : other.type != null) {
            return false;
        }
        if (name != null ? !name.equals(other.name) : other.name != null) {
            return false;
        }
        if (description != null ? !description.equals(other.description) : other.description != null) {
            return false;
        }
        if (url != null ? !url.equals(other.url) : other.url != null) {
            return false;
        }
        if (phone != null ? !phone.equals(other.phone) : other.phone != null) {
            return false;
        }
        if (count != null ? !count.equals(other.count) : other.count != null) {
            return false;
        }
        if (open != null ? !open.equals(other.open) : other.open != null) {
            return false;
        }
        if (hours != null ? !hours.equals(other.hours) : other.hours != null) {
            return false;
        }
        if (website != null ? !website.equals(other.website) : other.website != null) {
            return false;
        }
        if (email != null ? !email.equals(other.email) : other.email != null) {
            return false;
        }
        if (code != null ? !code.equals(other.code) : other.code != null) {
            return false;
        }
        if (timestamp != null ? !timestamp.equals(other.timestamp) : other.timestamp != null) {
            return false;
        }
        if (enabled != null ? !enabled.equals(other.enabled) : other.enabled != null) {
            return false;
        }
        if (label != null ? !label.equals(other.label) : other.label != null) {
            return false;
        }
        if (icon != null ? !icon.equals(other.icon) : other.icon != null) {
            return false;
        }
        if (photo != null ? !photo.equals(other.photo) : other.photo != null) {
            return false;
        }
        if (location != null ? !location.equals(other.location) : other.location != null) {
            return false;
        }
        if (owner != null ? !owner.equals(other.owner) : other.owner != null) {
            return false;
        }
        // Score is compared last. Equality needs all nineteen fields to match.
        return score != null ? score.equals(other.score) : other.score == null;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the same nineteen fields that equals compares and treats null
        // as 0, so equal places hash alike.
        return Arrays.hashCode(new Object[] {
                type, name, description, url, phone, count, open, hours, website, email,
                code, timestamp, enabled, label, icon, score, photo, location, owner
        });
    }

    /**
     * This write order is what the Parcel constructor reads back. Adding or moving a field means
     * changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeString(this.url);
        parcel.writeString(this.phone);
        // Unlike writeString, writeValue records a type tag and handles null for the boxed
        // Integer, Boolean, Long and Float fields.
        parcel.writeValue(this.count);
        parcel.writeValue(this.open);
        parcel.writeString(this.hours);
        parcel.writeString(this.website);
        parcel.writeString(this.email);
        parcel.writeString(this.code);
        parcel.writeValue(this.timestamp);
        parcel.writeValue(this.enabled);
        parcel.writeString(this.label);
        parcel.writeString(this.icon);
        // Flags is passed on so nested parcelables get the same write flags as this one.
        parcel.writeParcelable(this.photo, flags);
        parcel.writeValue(this.score);
        parcel.writeParcelable(this.location, flags);
        parcel.writeParcelable(this.owner, flags);
    }

    /**
     * The framework looks up this public static CREATOR field to rebuild a Place from a Parcel
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new Place[size];
        }
    };
}
