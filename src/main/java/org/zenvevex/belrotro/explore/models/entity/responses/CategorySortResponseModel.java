package org.zenvevex.belrotro.explore.models.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One sort option of a category list: the title shown to the user and the slug sent back as the
 * list's order.
 */
public class CategorySortResponseModel implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("slug")
    private String slug;

    public CategorySortResponseModel(String title, String slug) {
        this.title = title;
        this.slug = slug;
    }

    protected CategorySortResponseModel(Parcel in) {
        this.title = in.readString();
        this.slug = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.slug);
    }

    public static final Creator<CategorySortResponseModel> CREATOR = new Creator<CategorySortResponseModel>() {
        @Override
        public CategorySortResponseModel createFromParcel(Parcel source) {
            return new CategorySortResponseModel(source);
        }

        @Override
        public CategorySortResponseModel[] newArray(int size) {
            return new CategorySortResponseModel[size];
        }
    };
}
