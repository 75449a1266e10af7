/*
 * Parcelable explore entry parsed from JSON, carrying place data, images, rating text and a layout
 * type. equals and hashCode use only id. It also makes the extra rows ExploreCategory inserts:
 * toDivider returns a new DIVIDER item, while toShowMore turns this very item into a SHOW_MORE
 * one.
 */
package org.zenvevex.belrotro.explore.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import org.zenvevex.belrotro.explore.domain.model.photo.ExplorePhotoItem;
import org.zenvevex.belrotro.explore.presentation.utils.Objects;
import org.zenvevex.belrotro.explore.presentation.utils.ViewUtils;

public class ExploreCategoryItem implements Parcelable {
    public static final Creator<ExploreCategoryItem> CREATOR = new Creator<ExploreCategoryItem>() {
        @Override
        public ExploreCategoryItem createFromParcel(Parcel in) {
            return new ExploreCategoryItem(in);
        }

        @Override
        public ExploreCategoryItem[] newArray(int size) {
            return new ExploreCategoryItem[size];
        }
    };
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("uri")
    public String uri;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("displayType")
    public DisplayType displayType;
    @SerializedName("imageUrls")
    public String[] imageUrls;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("photos")
    public ExplorePhotoItem[] photos;
    @SerializedName("data")
    public String data;
    @SerializedName("address")
    public String address;
    @SerializedName("itemType")
    public String itemType;
    @SerializedName("description")
    public Description description;
    @SerializedName("distance")
    public String distance;
    @SerializedName("rate")
    public String rate;
    /**
     * The JSON key vote is stored as commentCount.
     */
    @SerializedName("vote")
    public String commentCount;
    @SerializedName("actionType")
    public String actionType;
    /**
     * Raw sizes from JSON; callers read them through width() and height(), which pass them through
     * ViewUtils.px.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public ExploreCategoryItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. imageUrls and data are not
     * parceled, so they come back null.
     */
    public ExploreCategoryItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        address = in.readString();
        itemType = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        distance = in.readString();
        rate = in.readString();
        commentCount = in.readString();
        actionType = in.readString();
        description = in.readParcelable(Description.class.getClassLoader());
        // There is no -1 marker here: writeToParcel calls ordinal() on displayType, so parceling
        // needs it non-null.
        displayType = DisplayType.values()[in.readInt()];
        uri = in.readString();
        width = in.readInt();
        height = in.readInt();
        // The parcel hands back a Parcelable[], so copy it into a typed array
        Parcelable[] parcelablePhotos = in.readParcelableArray(ExplorePhotoItem.class.getClassLoader());
        photos = parcelablePhotos == null ? null : Arrays.copyOf(parcelablePhotos, parcelablePhotos.length, ExplorePhotoItem[].class);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ExploreCategoryItem)) return false;
        ExploreCategoryItem other = (ExploreCategoryItem) obj;

        // Only id decides equality, and the receiver's id must be non-null.
        return id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public int height() {
        return ViewUtils.px(height);
    }

    /**
     * These are the layouts that ExploreCategory.updateItems follows with a divider in a vertical
     * category.
     */
    public boolean isFit() {
        return displayType == DisplayType.LANDSCAPE_FIT ||
                displayType == DisplayType.NO_PHOTO ||
                displayType == DisplayType.GALLERY;
    }

    public ExploreCategoryItem toDivider() {
        ExploreCategoryItem item = new ExploreCategoryItem();
        // The prefix keeps the divider distinct from its source item under id-based equality; id
        // 42 gives divider_42.
        item.id = "divider_" + id;
        item.displayType = DisplayType.DIVIDER;
        return item;
    }

    /**
     * Changes and returns this object rather than a copy, so the caller's item takes the new id
     * and type.
     */
    public ExploreCategoryItem toShowMore() {
        this.id = "show_more_" + id;
        this.displayType = DisplayType.SHOW_MORE;
        return this;
    }

    public int width() {
        return ViewUtils.px(width);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(address);
        dest.writeString(itemType);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(distance);
        dest.writeString(rate);
        dest.writeString(commentCount);
        dest.writeString(actionType);
        dest.writeParcelable(description, flags);
        // The constructor maps the ordinal back through DisplayType.values(), so reordering the
        // constants changes how parcels decode.
        dest.writeInt(displayType.ordinal());
        dest.writeString(uri);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeParcelableArray(photos, flags);
    }
}
