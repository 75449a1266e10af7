/*
 * Parcelable model of the explore screen's category lists. updateData flattens each category into
 * a header row, the category itself and a divider row, after first letting the category expand its
 * own items. reduce appends the categories of a further page. Only the list travels through a
 * Parcel.
 */
package org.zenvevex.belrotro.explore.domain.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.domain.model.ExploreCategory;

public class Explore implements Parcelable {

    public int                      patchSize;
    @SerializedName("exploreLists") public  List<ExploreCategory> exploreLists;

    public Explore() {
    }

    public Explore(List<ExploreCategory> exploreLists) {
        this.exploreLists = exploreLists;
    }

    /**
     * Appends another page's categories and takes over its patchSize. An incoming null list is
     * ignored. This object's own list must be non-null, or addAll throws.
     */
    public void reduce(Explore explore) {
        if (explore.exploreLists != null) {
            this.patchSize = explore.patchSize;
            this.exploreLists.addAll(explore.exploreLists);
        }
    }

    public void updateData() {
        if (exploreLists != null) {
            final int                      size         = this.exploreLists.size();
            // Counts input entries, null ones included: 4 entries with one null give patchSize 4
            // but 9 output rows.
            this.patchSize = size;
            List<ExploreCategory> exploreLists = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ExploreCategory exploreCategory = this.exploreLists.get(i);
                if (exploreCategory == null) {
                    continue;
                }
                // Called on the category before it is added, so the row added below already holds
                // the expanded items.
                exploreCategory.updateItems();
                exploreLists.add(exploreCategory.addHeader());
                exploreLists.add(exploreCategory);
                exploreLists.add(exploreCategory.toDivider());
            }
            this.exploreLists = exploreLists;
        }
    }

    /**
     * Only the list is restored, so patchSize is 0 after unparceling.
     */
    public Explore(Parcel in) {
        this.exploreLists = in.createTypedArrayList(ExploreCategory.CREATOR);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.exploreLists);
    }

    public static final Creator<Explore> CREATOR = new Creator<Explore>() {
        @Override
        public Explore createFromParcel(Parcel source) {
            return new Explore(source);
        }

        @Override
        public Explore[] newArray(int size) {
            return new Explore[size];
        }
    };
}
