/*
 * Holds three strings, an id, a title and a block title, as a block item through
 * BlockDataViewEntity. It parcels the three strings in a fixed order, and equals and hashCode are
 * both built from the same three fields.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowMoreItemViewEntity extends BlockDataViewEntity implements Parcelable {
    private String id;
    private String title;
    private String blockTitle;

    public ShowMoreItemViewEntity(String id, String title, String blockTitle) {
        this.id = id;
        this.title = title;
        this.blockTitle = blockTitle;
    }

    public String getBlockTitle() {
        return blockTitle;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns whatever BlockDataViewEntity reports instead of a fixed 0.
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means subclasses never match; each field check treats two nulls
        // as equal.
        if (o == null || getClass() != o.getClass()) return false;

        ShowMoreItemViewEntity that = (ShowMoreItemViewEntity) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return blockTitle != null ? blockTitle.equals(that.blockTitle) : that.blockTitle == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, with the multiply-by-31 step; all
        // null gives 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (blockTitle != null ? blockTitle.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, title, blockTitle must match the reads in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.blockTitle);
    }

    public ShowMoreItemViewEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.blockTitle = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ShowMoreItemViewEntity> CREATOR = new Parcelable.Creator<ShowMoreItemViewEntity>() {
        @Override
        public ShowMoreItemViewEntity createFromParcel(Parcel source) {
            return new ShowMoreItemViewEntity(source);
        }

        @Override
        public ShowMoreItemViewEntity[] newArray(int size) {
            return new ShowMoreItemViewEntity[size];
        }
    };
}
