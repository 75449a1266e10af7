/*
 * Holds one row of a recommended-location list and builds it from a search response item.
 * fromSearchItem copies the item's fields. When both the user and the item have coordinates, it
 * projects both points from WGS84 with the shared Gamification projection and stores the distance
 * between them. equals and hashCode compare the same fields, so two entities can be matched by
 * value.
 */
package org.zenvevex.gamification.addComment.views.models;

import com.rallevia.core.MapPos;

import android.location.Location;

import org.belrotro.utils.GeometryUtils;
import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.addComment.models.entities.response.CommentSearchItemResponseModel;

public class RecommendLocationViewEntity {
    public String hashId;
    public String title;
    public String subtitle;
    public String iconUrl;
    /**
     * Nullable: null means no distance was computed, while the type-only constructor stores -1
     * instead.
     */
    public Integer distance;
    public boolean reviewable;
    public int viewType;

    public RecommendLocationViewEntity(@RecommendedLocationItemsViewType int type) {
        // Placeholder row of the given type, with empty strings, distance -1 and not reviewable.
        this("", "", "", "", -1, false, type);
    }

    /**
     * Returns null for a null item. Distance stays null unless the user coordinates are not both
     * zero and the item has both coordinates.
     */
    public static RecommendLocationViewEntity fromSearchItem(CommentSearchItemResponseModel searchItem, Location userLocation) {
        if (searchItem == null)
            return null;

        Integer distance = null;
        // Both points go through the same projection before measuring. The int cast drops the
        // fraction rather than rounding, so a measured 152.9 is stored as 152.
        if (userLocation != null && (userLocation.getLatitude() != 0 ||
                userLocation.getLongitude() != 0) && searchItem.getLatitude() != null
                && searchItem.getLongitude() != null)
            distance = (int) GeometryUtils.getDistance(
                    Gamification.projection.fromWgs84(new MapPos(userLocation.getLongitude(), userLocation.getLatitude())),
                    Gamification.projection.fromWgs84(new MapPos(searchItem.getLongitude(), searchItem.getLatitude())));


        // The view type falls back to the six-argument constructor's default.
        return new RecommendLocationViewEntity(searchItem.getHashId(), searchItem.getTitle(), searchItem.getSubtitle(),
                searchItem.getIconUrl(), distance, searchItem.isReviewable());
    }

    public Integer getDistance() {
        return distance;
    }

    public String getHashId() {
        return hashId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecommendLocationViewEntity that = (RecommendLocationViewEntity) o;

        // iconUrl is not compared, so two rows that differ only in icon are equal.
        if (reviewable != that.reviewable) return false;
        if (hashId != null ? !hashId.equals(that.hashId) : that.hashId != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (that.viewType != viewType) return false;

        return distance != null ? distance.equals(that.distance) : that.distance == null;
    }

    @Override
    public int hashCode() {
        // Built from exactly the fields equals compares, with iconUrl left out, so equal objects
        // get equal hashes. Each step multiplies by 31 and adds the next field's hash, counting
        // null as 0.
        int result = hashId != null ? hashId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (reviewable ? 1 : 0);
        result = 31 * result + viewType;
        return result;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isReviewable() {
        return reviewable;
    }

    public RecommendLocationViewEntity(String hashId, String title, String subtitle, String iconUrl,
                                       Integer distance, boolean reviewable) {
        // Rows built through this constructor, including every one from fromSearchItem, get view
        // type 250.
        this(hashId, title, subtitle, iconUrl, distance, reviewable,
                250);
    }

    public RecommendLocationViewEntity(String hashId, String title, String subtitle, String iconUrl,
                                       Integer distance, boolean reviewable,
                                       @RecommendedLocationItemsViewType int viewType) {
        this.hashId = hashId;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.distance = distance;
        this.reviewable = reviewable;
        this.viewType = viewType;
    }

    public @interface RecommendedLocationItemsViewType {
    }
}
