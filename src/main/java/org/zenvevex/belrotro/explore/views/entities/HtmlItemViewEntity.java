/*
 * Carries one HTML block: its id, content string and a bottom shadow flag. It can be made from a
 * response model and sent through an Android Parcel, and fromResponseModel always starts with the
 * flag off.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreHtmlItemResponseModel;

public class HtmlItemViewEntity extends BlockDataViewEntity implements Parcelable {
    private String id;
    private String content;
    private boolean hasBottomShadow;

    public HtmlItemViewEntity(String id, String content, boolean hasBottomShadow) {
        this.id = id;
        this.content = content;
        this.hasBottomShadow = hasBottomShadow;
    }

    /**
     * Returns null for a null model. The id and content are copied unchanged, nulls included.
     */
    public static HtmlItemViewEntity fromResponseModel(ExploreHtmlItemResponseModel responseModel) {
        if (responseModel == null) {
            return null;
        }

        return new HtmlItemViewEntity(responseModel.getId(), responseModel.getContent(), false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        HtmlItemViewEntity that = (HtmlItemViewEntity) o;

        // The flag is compared first, then id and content with null-safe checks: two nulls are
        // equal, but a null against a value is not.
        if (hasBottomShadow != that.hasBottomShadow)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        return content != null ? content.equals(that.content) : that.content == null;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public boolean isHasBottomShadow() {
        return hasBottomShadow;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasBottomShadow(boolean hasBottomShadow) {
        this.hasBottomShadow = hasBottomShadow;
    }

    public void setId(String id) {
        this.id = id;
    }

    //region implementing Parcelable
    public static final Parcelable.Creator<HtmlItemViewEntity> CREATOR = new Parcelable.Creator<HtmlItemViewEntity>() {
        public HtmlItemViewEntity createFromParcel(Parcel in) {
            return new HtmlItemViewEntity(in);
        }

        public HtmlItemViewEntity[] newArray(int size) {
            return new HtmlItemViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, content, then the flag as 1 or 0. The Parcel constructor reads
        // the same order, so the two must change together.
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.hasBottomShadow ? 1 : 0);
    }

    public HtmlItemViewEntity(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.hasBottomShadow = in.readInt() != 0;
    }
    //endregion
}
