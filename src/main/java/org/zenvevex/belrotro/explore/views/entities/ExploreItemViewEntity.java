/*
 * One row of the explore feed, holding place data, media, and nested description, photo, user,
 * comment and point entities. fromResponseModel converts a response and sends each nested model
 * through that entity's own factory. newDivider and newShowMore build synthetic rows that set only
 * an id and a display type. When a point is given, the full constructor overwrites location,
 * address, distance, title, item type and action type with values from the point. The Parcel form
 * writes all 23 instance fields in a fixed order, and the Parcel constructor reads them back in
 * the same order.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreItemPhotoResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreItemResponseModel;
import org.zenvevex.belrotro.explore.utils.Constants;

public class ExploreItemViewEntity implements Parcelable {
    private String id;
    private String title;
    private String data;
    private String imageUrl;
    /**
     * Carried separately from imageUrl and passed through as received; it can be null.
     */
    private List<String> imageUrls;
    private String address;
    private String itemType;
    /**
     * Coordinates come from the response, but a non-null point replaces both in the constructor.
     */
    private double lat;
    private double lng;
    /**
     * Kept as a string, as are rate and commentCount, so no parsing or formatting happens here.
     */
    private String distance;
    private String rate;
    private String commentCount;
    private String actionType;
    private DescriptionViewEntity description;
    private String displayType;
    private String uri;
    private int width;
    private int height;
    private List<ExploreItemPhotoViewEntity> photos;
    private UserInfoViewEntity userInfo;
    private CommentViewEntity comment;
    private PointViewEntity point;
    /**
     * No constructor sets this except the Parcel one; it is filled only through setLoadMore or a
     * Parcel round trip.
     */
    private String loadMore;
    private static final String DIVIDER_PREFIX = "divider_";
    /**
     * Prefixed to the parent id, so newShowMore("abc") gives id "showMore_abc"; DIVIDER_PREFIX
     * gives "divider_abc".
     */
    private static final String SHOW_MORE_PREFIX = "showMore_";

    /**
     * Only the id and display type "DIVIDER" are set; every other field keeps its default of null
     * or zero.
     */
    public static ExploreItemViewEntity newDivider(String parentId) {
        return new ExploreItemViewEntity(DIVIDER_PREFIX + parentId, "DIVIDER");
    }

    /**
     * Like newDivider, but with display type "SHOW_MORE".
     */
    public static ExploreItemViewEntity newShowMore(String parentId) {
        return new ExploreItemViewEntity(SHOW_MORE_PREFIX + parentId, "SHOW_MORE");
    }

    /**
     * Returns null for a null response. Photos stay null when the response has none; otherwise
     * each is mapped in order, and a null photo becomes a null entry. User info is built from the
     * response's getPlayer value.
     */
    public static ExploreItemViewEntity fromResponseModel(ExploreItemResponseModel exploreItemResponseModel) {
        if (exploreItemResponseModel == null) return null;

        List<ExploreItemPhotoViewEntity> exploreItemPhotoViewEntityList = null;
        if (exploreItemResponseModel.getPhotos() != null){
            exploreItemPhotoViewEntityList = new ArrayList<>();
            for (ExploreItemPhotoResponseModel exploreItemPhotoResponseModel : exploreItemResponseModel.getPhotos()) {
                exploreItemPhotoViewEntityList.add(ExploreItemPhotoViewEntity.fromResponseModel(exploreItemPhotoResponseModel));
            }
        }

        // Arguments follow the long constructor's parameter order exactly. Many neighbouring
        // parameters are Strings, so a swap would still compile and silently misplace data.
        return new ExploreItemViewEntity(exploreItemResponseModel.getId(), exploreItemResponseModel.getTitle(),
                exploreItemResponseModel.getData(), exploreItemResponseModel.getImageUrl(), exploreItemResponseModel.getImageUrls(),
                exploreItemResponseModel.getAddress(), exploreItemResponseModel.getItemType(), exploreItemResponseModel.getLat(),
                exploreItemResponseModel.getLng(), exploreItemResponseModel.getDistance(), exploreItemResponseModel.getRate(),
                exploreItemResponseModel.getCommentCount(), exploreItemResponseModel.getActionType(),
                DescriptionViewEntity.fromResponseModel(exploreItemResponseModel.getDescription()),
                exploreItemResponseModel.getDisplayType(), exploreItemResponseModel.getUri(), exploreItemResponseModel.getWidth(),
                exploreItemResponseModel.getHeight(), exploreItemPhotoViewEntityList,
                UserInfoViewEntity.fromResponse(exploreItemResponseModel.getPlayer()),
                CommentViewEntity.fromResponseModel(exploreItemResponseModel.getComment()),
                PointViewEntity.fromResponse(exploreItemResponseModel.getPoint()));
    }

    public ExploreItemViewEntity() {
        // default empty constructor
    }

    /**
     * Used by the divider and show-more factories; every other field is left at its default.
     */
    public ExploreItemViewEntity(String id, String displayType) {
        this.id = id;
        this.displayType = displayType;
    }

    public ExploreItemViewEntity(String id, String title, String data, String imageUrl, List<String> imageUrls,
                                 String address, String itemType, double lat, double lng, String distance,
                                 String rate, String commentCount, String actionType, DescriptionViewEntity description,
                                 String displayType, String uri, int width, int height,
                                 List<ExploreItemPhotoViewEntity> photos, UserInfoViewEntity userInfo,
                                 CommentViewEntity comment, PointViewEntity point) {
        this.id = id;
        this.title = title;
        this.data = data;
        this.imageUrl = imageUrl;
        this.imageUrls = imageUrls;
        this.address = address;
        this.itemType = itemType;
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
        this.rate = rate;
        this.commentCount = commentCount;
        this.actionType = actionType;
        this.description = description;
        this.displayType = displayType;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.photos = photos;
        this.comment = comment;
        this.userInfo = userInfo;
        this.point = point;
        // A non-null point takes priority over the matching arguments. For example, a point named
        // "Cafe" makes the title "Cafe" whatever title was passed, and the item type becomes
        // Constants.POI with the fixed infobox action type.
        if (point != null) {
            this.lat = point.getLat();
            this.lng = point.getLng();
            this.actionType = "explore://infobox.example";
            this.address = point.getAddress();
            this.distance = point.getDistance();
            this.itemType = Constants.POI;
            this.title = point.getName();
        }
    }

    /**
     * Reads in the order writeToParcel writes. Changing one side without the other shifts every
     * later field.
     */
    public ExploreItemViewEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.data = in.readString();
        this.imageUrl = in.readString();
        // Mirrors writeStringList, so a null list round-trips as null.
        this.imageUrls = in.createStringArrayList();
        this.address = in.readString();
        this.itemType = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.distance = in.readString();
        this.rate = in.readString();
        this.commentCount = in.readString();
        this.actionType = in.readString();
        // Nested parcelables are read with their own class loaders to locate their CREATORs. A
        // null written by writeParcelable reads back as null.
        this.description = in.readParcelable(DescriptionViewEntity.class.getClassLoader());
        this.displayType = in.readString();
        this.uri = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // Rebuilds photos through ExploreItemPhotoViewEntity.CREATOR, mirroring writeTypedList.
        this.photos = in.createTypedArrayList(ExploreItemPhotoViewEntity.CREATOR);
        this.userInfo = in.readParcelable(UserInfoViewEntity.class.getClassLoader());
        this.comment = in.readParcelable(CommentViewEntity.class.getClassLoader());
        this.point = in.readParcelable(PointViewEntity.class.getClassLoader());
        // Read last, matching its position as the final field written.
        this.loadMore = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.data);
        dest.writeString(this.imageUrl);
        dest.writeStringList(this.imageUrls);
        dest.writeString(this.address);
        dest.writeString(this.itemType);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.distance);
        dest.writeString(this.rate);
        dest.writeString(this.commentCount);
        dest.writeString(this.actionType);
        // The nested entities written here with writeParcelable may be null, for example after a
        // null description from the response.
        dest.writeParcelable(this.description, flags);
        dest.writeString(this.displayType);
        dest.writeString(this.uri);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // Each photo writes itself through its own writeToParcel.
        dest.writeTypedList(this.photos);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.point, flags);
        dest.writeString(this.loadMore);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExploreItemViewEntity> CREATOR = new Creator<ExploreItemViewEntity>() {
        @Override
        public ExploreItemViewEntity createFromParcel(Parcel in) {
            return new ExploreItemViewEntity(in);
        }

        @Override
        public ExploreItemViewEntity[] newArray(int size) {
            return new ExploreItemViewEntity[size];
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public DescriptionViewEntity getDescription() {
        return description;
    }

    public void setDescription(DescriptionViewEntity description) {
        this.description = description;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<ExploreItemPhotoViewEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(List<ExploreItemPhotoViewEntity> photos) {
        this.photos = photos;
    }

    public UserInfoViewEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoViewEntity userInfo) {
        this.userInfo = userInfo;
    }

    public CommentViewEntity getComment() {
        return comment;
    }

    public void setComment(CommentViewEntity comment) {
        this.comment = comment;
    }

    public void setPoint(PointViewEntity point) {
        this.point = point;
    }

    public PointViewEntity getPoint() {
        return point;
    }

    public String getLoadMore() {
        return loadMore;
    }

    public void setLoadMore(String loadMore) {
        this.loadMore = loadMore;
    }
}
