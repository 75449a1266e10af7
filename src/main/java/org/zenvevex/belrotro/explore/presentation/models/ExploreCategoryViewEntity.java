/*
 * Represents one section of the explore list: an id, title, type, load-more flag and lazy URL,
 * plus its list of ExploreItemViewEntity items. fromResponseModel maps a domain ExploreCategory
 * and each of its items. newDivider and newHeader build extra rows that carry a fixed type and no
 * items. Instances are Parcelable; the items list is written as a typed list and rebuilt with
 * ExploreItemViewEntity.CREATOR, so each item's own parcel format is part of this one.
 */
package org.zenvevex.belrotro.explore.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.domain.model.responses.ExploreCategory;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreItemResponseModel;

public class ExploreCategoryViewEntity implements Parcelable {
    private static final String DIVIDER_PREFIX = "divider_";
    private String id;
    private String title;
    private boolean hasLoadMore;
    private String type;
    /**
     * This empty-list default only survives the no-argument constructor. The other two
     * constructors replace it, and the mapping constructor may replace it with null.
     */
    private List<ExploreItemViewEntity> items = new ArrayList<>();
    private String lazyUrl;

    public ExploreCategoryViewEntity(String id, String title, boolean hasLoadMore, String type, List<ExploreItemViewEntity> items, String lazyUrl) {
        this.id = id;
        this.title = title;
        this.hasLoadMore = hasLoadMore;
        this.type = type;
        this.items = items;
        this.lazyUrl = lazyUrl;
    }

    /**
     * Reads the fields back in the order writeToParcel writes them: id, title, flag, type, items,
     * lazyUrl. Both methods must keep that order in step.
     */
    public ExploreCategoryViewEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        hasLoadMore = in.readByte() != 0;
        type = in.readString();
        items = in.createTypedArrayList(ExploreItemViewEntity.CREATOR);
        lazyUrl = in.readString();
    }

    public ExploreCategoryViewEntity() {
    }

    /**
     * convert response model to View entity
     *
     * @param exploreCategoryResponseModel ExploreCategory
     * @return ExploreCategoryViewEntity
     */
    public static ExploreCategoryViewEntity fromResponseModel(ExploreCategory exploreCategoryResponseModel) {
        if (exploreCategoryResponseModel == null) return null;
        // The list stays null when the response has no items, so in that case the entity's items
        // are null rather than empty. Each response item maps one-to-one, and a null item in the
        // response becomes a null element, because ExploreItemViewEntity.fromResponseModel returns
        // null for it.
        List<ExploreItemViewEntity> mappedExploreItemList = null;
        if (exploreCategoryResponseModel.getItems() != null) {
            mappedExploreItemList = new ArrayList<>();
            for (ExploreItemResponseModel exploreItemResponseModel : exploreCategoryResponseModel.getItems())
                mappedExploreItemList.add(ExploreItemViewEntity.fromResponseModel(exploreItemResponseModel));
        }

        return new ExploreCategoryViewEntity(exploreCategoryResponseModel.getId(),
                exploreCategoryResponseModel.getTitle(),
                exploreCategoryResponseModel.isHasLoadMore(),
                exploreCategoryResponseModel.getType(),
                mappedExploreItemList, exploreCategoryResponseModel.getLazyUrl());
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must also be read at the same position in the Parcel constructor. Every
     * later field is read by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(hasLoadMore ? 1 : 0);
        dest.writeString(type);
        dest.writeTypedList(items);
        dest.writeString(lazyUrl);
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

    /**
     * Builds a separator row: the id gains the divider_ prefix, so newDivider("7") gives id
     * "divider_7" with type DIVIDER. The title and lazy URL are empty strings, the item list is
     * empty and hasLoadMore is false.
     */
    public static ExploreCategoryViewEntity newDivider(String id) {
        return new ExploreCategoryViewEntity(DIVIDER_PREFIX + id, "" ,
                 false,
                 "DIVIDER", new ArrayList<>(),"");
    }

    /**
     * Builds a header row: it keeps the caller's id, title and load-more flag, but has type
     * HEADER, an empty item list and an empty lazy URL.
     */
    public static ExploreCategoryViewEntity newHeader(String id, String title, boolean hasLoadMore) {
        return new ExploreCategoryViewEntity(id, title ,
                 hasLoadMore,
                "HEADER", new ArrayList<>(),"");
    }
}
