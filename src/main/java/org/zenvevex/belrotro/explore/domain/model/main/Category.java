/*
 * Parcelable, Gson-filled group of explore items plus its sort options. updateItems rewrites the
 * item list so that a divider row follows each item, and records the count before the expansion in
 * patchSize. Parceling carries only the item list and the sort options, in a fixed order that the
 * Parcel constructor reads back.
 */
package org.zenvevex.belrotro.explore.domain.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.domain.model.ExploreCategoryItem;
import org.zenvevex.belrotro.explore.domain.model.responses.CategorySortResponseModel;

public class Category implements Parcelable {

    @SerializedName("exploreItemList")
    public List<ExploreCategoryItem>      exploreItemList;
    public int                            patchSize;
    public  List<CategorySortResponseModel> sortOptions;

    public Category() {
    }

    public Category(List<ExploreCategoryItem> exploreItemList) {
        this.exploreItemList = exploreItemList;
    }

    public void updateItems() {
        // A null list leaves both the list and patchSize untouched.
        if (this.exploreItemList != null) {
            final int                     size = this.exploreItemList.size();
            // Counts items before dividers are added.
            patchSize = size;
            List<ExploreCategoryItem> items = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ExploreCategoryItem item = this.exploreItemList.get(i);
                items.add(item);
                // Inside the loop i never exceeds size - 1, so every item, the last included, gets
                // a divider: 3 items become 6 entries.
                if (i <= size - 1) {
                    items.add(item.toDivider());
                }
            }
            this.exploreItemList = items;
        }
    }

    /**
     * Reads in the same order writeToParcel writes. patchSize is not parceled, so it is 0 after
     * unparceling.
     */
    public Category(Parcel in) {
        this.exploreItemList =
            in.createTypedArrayList(ExploreCategoryItem.CREATOR);
        this.sortOptions =  in.createTypedArrayList(CategorySortResponseModel.CREATOR);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.exploreItemList);
        dest.writeTypedList(this.sortOptions);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
