/*
 * Parcelable explore category parsed from JSON: an id, title, row type, items and a load-more
 * flag. It also builds rows for the list around it: a header or spacer to place above it, and a
 * divider. Through updateItems it pads its item list with a show-more entry or dividers, depending
 * on whether it counts as horizontal or vertical.
 */
package org.zenvevex.belrotro.explore.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.presentation.utils.Objects;
import org.zenvevex.belrotro.explore.presentation.utils.TextUtils;

public class ExploreCategory implements Parcelable {
    public static final Creator<ExploreCategory> CREATOR = new Creator<ExploreCategory>() {
        @Override
        public ExploreCategory createFromParcel(Parcel in) {
            return new ExploreCategory(in);
        }

        @Override
        public ExploreCategory[] newArray(int size) {
            return new ExploreCategory[size];
        }
    };
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("hasLoadMore")
    public boolean hasLoadMore;
    @SerializedName("type")
    public CategoryType type;
    @SerializedName("items")
    public List<ExploreCategoryItem> items = new ArrayList<>();
    @SerializedName("url")
    public String url;

    public ExploreCategory() {
    }

    public ExploreCategory(Parcel in) {
        id = in.readString();
        title = in.readString();
        hasLoadMore = in.readByte() != 0;
        int tmpType = in.readInt();
        // -1 stands for a null type; any other value is the ordinal written by writeToParcel.
        type = tmpType == -1 ? null : CategoryType.values()[tmpType];
        items = in.createTypedArrayList(ExploreCategoryItem.CREATOR);
        url = in.readString();
    }

    /**
     * Returns the row to put above this category: a HEADER copy when there is a title or
     * load-more, else a SPACE row with the same id.
     */
    public ExploreCategory addHeader() {
        return needHeader() ? toHeader() : toSpacer();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ExploreCategory)) return false;
        ExploreCategory other = (ExploreCategory) obj;

        // type and hasLoadMore are ignored; id and title are dereferenced, so the receiver needs
        // both non-null.
        return id.equals(other.id) && title.equals(other.title) &&
                items.equals(other.items) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, items, url);
    }

    /**
     * Two Criteria to decide whether category is horizontal or not.
     * 1. Type of category should be linear horizontal
     * 2. Number of items should be bigger than 5
     *
     * @return boolean represent a category is horizontal or not
     */
    public boolean isHorizontal() {
        return type == CategoryType.LINEAR_HORIZONTAL &&
                items != null && items.size() > 5;
    }

    public boolean isVertical() {
        return type == CategoryType.LINEAR_VERTICAL &&
                items != null && !items.isEmpty();
    }

    /**
     * A true hasLoadMore forces a header even when TextUtils.isValid rejects the title.
     */
    public boolean needHeader() {
        return TextUtils.isValid(title) || hasLoadMore;
    }

    public ExploreCategory toDivider() {
        ExploreCategory category = new ExploreCategory();
        category.id = id;
        category.type = CategoryType.DIVIDER;
        return category;
    }

    public ExploreCategory toHeader() {
        ExploreCategory category = new ExploreCategory();
        category.id = id;
        category.title = title;
        category.hasLoadMore = hasLoadMore;
        category.type = CategoryType.HEADER;
        return category;
    }

    public ExploreCategory toSpacer() {
        ExploreCategory category = new ExploreCategory();
        category.id = id;
        category.type = CategoryType.SPACE;
        return category;
    }

    /**
     * Rebuilds items with extra rows. A horizontal category gets one SHOW_MORE item after its last
     * item; a vertical one gets a divider after every fit item except the last. Example: vertical
     * [A fit, B, C fit] becomes [A, divider_A, B, C]. Each call appends again, so a second call
     * adds more rows.
     */
    public void updateItems() {
        // isHorizontal and isVertical keep reading the original list inside the loop, because
        // items is replaced only after it ends.
        final int size = items.size();
        final List<ExploreCategoryItem> updatedItems = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            final ExploreCategoryItem current = items.get(i);
            updatedItems.add(current);

            if (isHorizontal() && i == size - 1)
                updatedItems.add(new ExploreCategoryItem().toShowMore());
            else if (isVertical() && current.isFit() && i <= size - 2)
                updatedItems.add(current.toDivider());
        }

        items = updatedItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor exactly.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeByte((byte) (hasLoadMore ? 1 : 0));
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeTypedList(items);
        dest.writeString(url);
    }
}
