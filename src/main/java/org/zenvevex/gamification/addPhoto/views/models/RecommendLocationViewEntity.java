/*
 * Holds one row of a recommended-location list: an id, title, subtitle, icon link, an optional
 * distance and a view type. fromSearchItem builds a row from a search result. To get the distance,
 * it projects the device location and the item's coordinates with Gamification.projection and
 * measures between the two projected points with GeometryUtils.getDistance. equals and hashCode
 * use the same five fields (hashId, title, subtitle, distance and viewType) and both leave out
 * iconUrl, so rows that differ only by icon count as equal.
 */
package org.zenvevex.gamification.addPhoto.views.models;

import com.rallevia.core.MapPos;

import android.location.Location;

import org.belrotro.utils.GeometryUtils;
import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.addPhoto.models.entities.response.SearchItemResponseModel;

public class RecommendLocationViewEntity {
    public String hashId;
    public String title;
    public String subtitle;
    public String iconUrl;
    public Integer distance;
    public int viewType;

    /**
     * Builds a row that carries only a view type: every text field is empty and distance is -1.
     * Rows from fromSearchItem use null for an unknown distance instead.
     */
    public RecommendLocationViewEntity(@RecommendedLocationItemsViewType int viewType) {
        this("", "", "", "", -1, viewType);
    }

    public RecommendLocationViewEntity(String hashId, String title, String subtitle, String iconUrl, Integer distance) {
        // Sets the view type to 250, so every row made by fromSearchItem gets that type.
        this(hashId, title, subtitle, iconUrl, distance, 250);
    }

    public RecommendLocationViewEntity(String hashId, String title, String subtitle, String iconUrl, Integer distance, @RecommendedLocationItemsViewType int viewType) {
        this.hashId = hashId;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.distance = distance;
        this.viewType = viewType;
    }

    /**
     * Returns null for a null item. Distance stays null unless the user's latitude and longitude
     * are not both zero and the item has both coordinates.
     */
    public static RecommendLocationViewEntity fromSearchItem(SearchItemResponseModel searchItemResponseModel, Location locationLatLng) {
        if (searchItemResponseModel == null) {
            return null;
        }
        Integer distance = null;
        if (locationLatLng != null && (locationLatLng.getLatitude() != 0 || locationLatLng.getLongitude() != 0)
                && searchItemResponseModel.getLatitude() != null && searchItemResponseModel.getLongitude() != null) {
            // Both points pass longitude before latitude into MapPos. The int cast truncates the
            // double distance toward zero, so 152.9 becomes 152.
            distance = (int) GeometryUtils.getDistance(Gamification.projection.fromWgs84(new MapPos(locationLatLng.getLongitude(), locationLatLng.getLatitude())), Gamification.projection.fromWgs84(new MapPos(searchItemResponseModel.getLongitude(), searchItemResponseModel.getLatitude())));
        }
        return new RecommendLocationViewEntity(searchItemResponseModel.getHashId(), searchItemResponseModel.getTitle(), searchItemResponseModel.getSubtitle(), searchItemResponseModel.getIconUrl(), distance);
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        RecommendLocationViewEntity that = (RecommendLocationViewEntity) object;

        // Each field is compared null-safely: two nulls match, but a null and a non-null value do
        // not.
        if (hashId != null ? !hashId.equals(that.hashId) : that.hashId != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        if (that.viewType != viewType) {
            return false;
        }
        return (distance != null ? distance.equals(that.distance) : that.distance == null);

    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31 and leaves out iconUrl just as
        // equals does, so equal rows always get equal hash codes.
        int result = hashId != null ? hashId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + viewType;
        return result;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public @interface RecommendedLocationItemsViewType {}

}
