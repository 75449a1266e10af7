/*
 * A top-level category chip with a name, image and category id, plus a shimmer flag marking a
 * loading placeholder. The default constructor leaves the flag true, so a bare instance is a
 * placeholder, while fromResponseModel fills the fields and clears the flag. The Parcel form
 * carries name, image, categoryId and the flag in that order. equals and hashCode use all four
 * fields, with null-safe checks on the strings.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTopCategoryItemResponseModel;

public class ExploreTopCategoryViewEntity implements Parcelable {
    private String name;
    private String image;
    private String categoryId;
    /**
     * Starts true, so an entity stays a placeholder until setShimmer(false) is called.
     */
    private boolean isShimmer = true;

    public ExploreTopCategoryViewEntity() {
        // Default constructor.
    }

    /**
     * Returns null for a null response. A category made from a response is a real one, not a
     * shimmer placeholder.
     */
    public static ExploreTopCategoryViewEntity fromResponseModel(ExploreTopCategoryItemResponseModel response) {
        if (response == null) {
            return null;
        }
        ExploreTopCategoryViewEntity entity = new ExploreTopCategoryViewEntity();
        entity.setName(response.getName());
        entity.setImage(response.getImage());
        entity.setCategoryId(response.getCategoryId());
        entity.setShimmer(false);
        return entity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isShimmer() {
        return isShimmer;
    }

    public void setShimmer(boolean shimmer) {
        isShimmer = shimmer;
    }


    public ExploreTopCategoryViewEntity(Parcel in) {
        name = in.readString();
        image = in.readString();
        categoryId = in.readString();
        // Only the int 1 reads back as true; writeToParcel writes 1 or 0.
        isShimmer = in.readInt() == 1;
    }

    public static final Creator<ExploreTopCategoryViewEntity> CREATOR = new Creator<ExploreTopCategoryViewEntity>() {
        @Override
        public ExploreTopCategoryViewEntity createFromParcel(Parcel in) {
            return new ExploreTopCategoryViewEntity(in);
        }

        @Override
        public ExploreTopCategoryViewEntity[] newArray(int size) {
            return new ExploreTopCategoryViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(categoryId);
        dest.writeInt(isShimmer ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExploreTopCategoryViewEntity that = (ExploreTopCategoryViewEntity) o;

        // The flag is compared first, so a placeholder never equals a loaded category with the
        // same strings.
        if (isShimmer != that.isShimmer) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        return categoryId != null ? categoryId.equals(that.categoryId) : that.categoryId == null;
    }

    @Override
    public int hashCode() {
        // Null strings count as 0. For example, all-null strings with the flag true give ((0 * 31
        // + 0) * 31 + 0) * 31 + 1 = 1.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (isShimmer ? 1 : 0);
        return result;
    }
}
