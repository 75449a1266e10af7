/*
 * One section of the explore list, with an id, title, type, load-more settings, a lazy URL and a
 * list of item entities. fromResponseModel builds real sections from responses, while newDivider
 * and newHeader build synthetic rows typed "DIVIDER" or "HEADER". The Parcel form writes id,
 * title, hasLoadMore, type, items, lazyUrl and loadMoreTitle in that order, which differs from
 * declaration order, and the Parcel constructor reads them back the same way. Items travel as
 * nested parcelables rebuilt through ExploreItemViewEntity.CREATOR.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreCategory;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreItemResponseModel;

public class ExploreCategoryViewEntity implements Parcelable {
    private String id;
    private String title;
    private boolean hasLoadMore;
    private String loadMoreTitle;
    private String type;
    /**
     * Starts as an empty list, but the full constructor and setItems replace it as given, and
     * fromResponseModel can pass null.
     */
    private List<ExploreItemViewEntity> items = new ArrayList<>();
    private String lazyUrl;
    /**
     * Prefixed to the parent id to form a divider's id, so parent "top" gives "divider_top".
     */
    private static final String DIVIDER_PREFIX = "divider_";

    /**
     * The divider has an empty title, lazy URL and load-more title, no load more, and an empty
     * item list.
     */
    public static ExploreCategoryViewEntity newDivider(String parentId) {
        return new ExploreCategoryViewEntity(DIVIDER_PREFIX + parentId, "", false, "DIVIDER", new ArrayList<>(), "", "");
    }

    /**
     * The header keeps the caller's title and load-more flag; its items, lazy URL and load-more
     * title are empty.
     */
    public static ExploreCategoryViewEntity newHeader(String id, String title, boolean hasLoadMore) {
        return new ExploreCategoryViewEntity(id, title, hasLoadMore, "HEADER", new ArrayList<>(), "", "");
    }

    /**
     * Returns null for a null response. Items stay null when the response has none; otherwise each
     * response item is mapped in order. A null response item becomes a null entry, because
     * ExploreItemViewEntity.fromResponseModel returns null for it.
     */
    public static ExploreCategoryViewEntity fromResponseModel(ExploreCategory catResponseModel) {
        if (catResponseModel == null) return null;
        List<ExploreItemViewEntity> exploreItems = null;
        if (catResponseModel.getItems() != null) {
            exploreItems = new ArrayList<>();
            for (ExploreItemResponseModel exploreItem : catResponseModel.getItems()) {
                exploreItems.add(ExploreItemViewEntity.fromResponseModel(exploreItem));
            }
        }
        // The constructor takes lazyUrl before loadMoreTitle, and both are Strings, so swapping
        // them would still compile.
        return new ExploreCategoryViewEntity(catResponseModel.getId(), catResponseModel.getTitle(), catResponseModel.isHasLoadMore(), catResponseModel.getType(), exploreItems, catResponseModel.getLazyUrl(), catResponseModel.getLoadMoreTitle());
    }

    public ExploreCategoryViewEntity() {
        // default constructor
    }

    /**
     * The list is stored by reference, without copying.
     */
    public ExploreCategoryViewEntity(String id, String title, boolean hasLoadMore, String type, List<ExploreItemViewEntity> items, String lazyUrl, String loadMoreTitle) {
        this.id = id;
        this.title = title;
        this.hasLoadMore = hasLoadMore;
        this.loadMoreTitle = loadMoreTitle;
        this.type = type;
        this.items = items;
        this.lazyUrl = lazyUrl;
    }

    /**
     * Reads in the order writeToParcel writes; both sides must change together when a field is
     * added.
     */
    public ExploreCategoryViewEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.hasLoadMore = in.readByte() != 0;
        this.type = in.readString();
        // Rebuilds each element through ExploreItemViewEntity.CREATOR; a list written as null
        // comes back as null.
        this.items = in.createTypedArrayList(ExploreItemViewEntity.CREATOR);
        this.lazyUrl = in.readString();
        this.loadMoreTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.hasLoadMore ? 1 : 0);
        dest.writeString(this.type);
        // Each item writes itself through its own writeToParcel; a null list is written as a null
        // marker.
        dest.writeTypedList(this.items);
        dest.writeString(this.lazyUrl);
        dest.writeString(this.loadMoreTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExploreCategoryViewEntity> CREATOR = new Creator<ExploreCategoryViewEntity>() {
        @Override
        public ExploreCategoryViewEntity createFromParcel(Parcel in) {
            return new ExploreCategoryViewEntity(in);
        }

        @Override
        public ExploreCategoryViewEntity[] newArray(int size) {
            return new ExploreCategoryViewEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasLoadMore() {
        return hasLoadMore;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ExploreItemViewEntity> getItems() {
        return items;
    }

    public void setItems(List<ExploreItemViewEntity> items) {
        this.items = items;
    }

    public String getLazyUrl() {
        return lazyUrl;
    }

    public void setLazyUrl(String lazyUrl) {
        this.lazyUrl = lazyUrl;
    }

    public String getLoadMoreTitle() {
        return loadMoreTitle;
    }

    public void setLoadMoreTitle(String loadMoreTitle) {
        this.loadMoreTitle = loadMoreTitle;
    }
}
