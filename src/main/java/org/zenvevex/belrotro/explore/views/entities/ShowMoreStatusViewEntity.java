package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreShowMoreStatusResponseModel;

/**
 * The "show more" texts of a list: the title shown in its header, the title of the closing item
 * and that item's style.
 */
public class ShowMoreStatusViewEntity implements Parcelable {

    private String headerTitle;
    private String itemTitle;
    private String itemStyle;

    public ShowMoreStatusViewEntity(String headerTitle, String itemTitle, String itemStyle) {
        this.headerTitle = headerTitle;
        this.itemTitle = itemTitle;
        this.itemStyle = itemStyle;
    }

    /**
     * Returns null for a null response.
     */
    public static ShowMoreStatusViewEntity fromResponseModel(ExploreShowMoreStatusResponseModel response) {
        if (response == null) {
            return null;
        }
        return new ShowMoreStatusViewEntity(response.getHeaderTitle(), response.getItemTitle(), response.getItemStyle());
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemStyle() {
        return itemStyle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ShowMoreStatusViewEntity that = (ShowMoreStatusViewEntity) obj;
        if (headerTitle != null ? !headerTitle.equals(that.headerTitle) : that.headerTitle != null) return false;
        if (itemTitle != null ? !itemTitle.equals(that.itemTitle) : that.itemTitle != null) return false;
        return itemStyle != null ? itemStyle.equals(that.itemStyle) : that.itemStyle == null;
    }

    @Override
    public int hashCode() {
        int result = headerTitle != null ? headerTitle.hashCode() : 0;
        result = 31 * result + (itemTitle != null ? itemTitle.hashCode() : 0);
        result = 31 * result + (itemStyle != null ? itemStyle.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headerTitle);
        dest.writeString(this.itemTitle);
        dest.writeString(this.itemStyle);
    }

    protected ShowMoreStatusViewEntity(Parcel in) {
        this.headerTitle = in.readString();
        this.itemTitle = in.readString();
        this.itemStyle = in.readString();
    }

    public static final Creator<ShowMoreStatusViewEntity> CREATOR = new Creator<ShowMoreStatusViewEntity>() {
        @Override
        public ShowMoreStatusViewEntity createFromParcel(Parcel source) {
            return new ShowMoreStatusViewEntity(source);
        }

        @Override
        public ShowMoreStatusViewEntity[] newArray(int size) {
            return new ShowMoreStatusViewEntity[size];
        }
    };
}
