package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreSortOptionResponseModel;

/**
 * A sort option of the details list. The slug identifies the option; the title is what the sort
 * sheet shows.
 */
public class SortOptionViewEntity implements Parcelable {
    private String title;
    private String slug;

    public SortOptionViewEntity(String title, String slug) {
        this.title = title;
        this.slug = slug;
    }

    /**
     * Returns null for a null response.
     */
    public static SortOptionViewEntity fromResponseModel(ExploreSortOptionResponseModel response) {
        if (response == null) {
            return null;
        }
        return new SortOptionViewEntity(response.getTitle(), response.getSlug());
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SortOptionViewEntity that = (SortOptionViewEntity) o;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return slug != null ? slug.equals(that.slug) : that.slug == null;
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (slug != null ? slug.hashCode() : 0);
        return result;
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

    protected SortOptionViewEntity(Parcel in) {
        this.title = in.readString();
        this.slug = in.readString();
    }

    public static final Creator<SortOptionViewEntity> CREATOR = new Creator<SortOptionViewEntity>() {
        @Override
        public SortOptionViewEntity createFromParcel(Parcel source) {
            return new SortOptionViewEntity(source);
        }

        @Override
        public SortOptionViewEntity[] newArray(int size) {
            return new SortOptionViewEntity[size];
        }
    };
}
