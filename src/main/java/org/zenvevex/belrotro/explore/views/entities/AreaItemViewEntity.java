/*
 * Holds one area item's title, subtitle, photo, size and uuid as a block payload. It is built from
 * ExploreAreaItemResponseModel and carried across components as a Parcelable. Null-safe equality
 * over all five fields is what BlockDiffCallback uses to decide whether a BRIDGE_ITEM block
 * changed. writeToParcel and the Parcel constructor must keep one field order.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreAreaItemResponseModel;

/**
 * Extending BlockDataViewEntity lets this sit in a block's data slot. It supplies its own CREATOR
 * and parcel methods, because the base parcels no fields.
 */
public class AreaItemViewEntity extends BlockDataViewEntity implements Parcelable {

    private String title;
    private String subtitle;
    private String photo;
    private String size;
    private String uuid;

    /**
     * A null model gives null, which leaves the owning block with no payload. Otherwise the fields
     * are copied one to one.
     */
    public static AreaItemViewEntity fromResponseModel(ExploreAreaItemResponseModel model) {
        if (model == null) return null;
        return new AreaItemViewEntity(
                model.getTitle(),
                model.getSubtitle(),
                model.getPhoto(),
                model.getSize(),
                model.getUuid());
    }

    public AreaItemViewEntity(String title, String subtitle, String photo, String size, String uuid) {
        this.title = title;
        this.subtitle = subtitle;
        this.photo = photo;
        this.size = size;
        this.uuid = uuid;
    }

    /**
     * getClass rather than instanceof, so an instance of a subclass is never equal to an instance
     * of this class. Two items whose fields are all null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AreaItemViewEntity that = (AreaItemViewEntity) o;

        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
        if (photo != null ? !photo.equals(that.photo) : that.photo != null) return false;
        if (size != null ? !size.equals(that.size) : that.size != null) return false;
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0. For example, with only uuid set, every step before the last
        // stays 31*0 = 0, so the hash is just uuid.hashCode().
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (photo != null ? photo.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        return result;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSize() {
        return size;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Setters change equals and hashCode, so a mutated instance compares differently from how it
     * did when it was added to a list or hash key.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String name) {
        this.title = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Android looks up this field by name when unparcelling and delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AreaItemViewEntity> CREATOR = new Parcelable.Creator<AreaItemViewEntity>() {
        public AreaItemViewEntity createFromParcel(Parcel in) {
            return new AreaItemViewEntity(in);
        }

        public AreaItemViewEntity[] newArray(int size) {
            return new AreaItemViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, subtitle, photo, size, uuid in that order; the Parcel constructor reads them
     * back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(photo);
        dest.writeString(size);
        dest.writeString(uuid);
    }

    /**
     * Reads must mirror writeToParcel's order, or values land in the wrong fields without any
     * error.
     */
    public AreaItemViewEntity(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        photo = in.readString();
        size = in.readString();
        uuid = in.readString();
    }
}
