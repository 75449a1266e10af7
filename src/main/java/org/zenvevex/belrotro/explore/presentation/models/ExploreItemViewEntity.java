/*
 * Describes one row of the explore list, carrying text fields, coordinates, image URLs, pixel
 * dimensions and nested description, photo, user, comment and point entities. fromResponseModel
 * maps a domain ExploreItemResponseModel field by field, converting each nested model through that
 * entity's own mapper. The main constructor lets a point override several location and display
 * fields. The Parcel constructor and writeToParcel serialise all 22 fields in one fixed order, so
 * a new field must take the same position in both. newDivider and newShowMore build rows that
 * carry only an id and a displayType.
 */
package org.zenvevex.belrotro.explore.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.domain.model.responses.ExploreItemPhotoResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreItemResponseModel;
import org.zenvevex.belrotro.explore.utils.Constants;

public class ExploreItemViewEntity implements Parcelable {
    /**
     * The prefixes set the ids of the divider and show-more rows apart from the plain id the
     * caller passes.
     */
    private static final String DIVIDER_PREFIX = "divider_";
    private static final String SHOW_MORE_PREFIX = "showMore_";
    private String id;
    private String title;
    private String data;
    private String imageUrl;
    private String address;
    private String itemType;
    private double lat;
    private double lng;
    private String distance;
    private String rate;
    private String commentCount;
    private String actionType;
    private DescriptionViewEntity description;
    private String displayType;
    private String uri;
    private int width;
    private int height;
    private List<String> imageUrls;
    private List<ExploreItemPhotoViewEntity> photos;
    private UserInfoViewEntity userInfo;
    private CommentViewEntity comment;
    private PointViewEntity point;

    /**
     * Assigns every argument first, then overwrites seven of them (lat, lng, actionType, address,
     * distance, itemType and title) when a point is given. The point's values therefore win over
     * whatever the response put in those fields.
     */
    public ExploreItemViewEntity(String id, String title, String data, String imageUrl,
                                 List<String> imageUrls, String address, String itemType,
                                 double lat, double lng, String distance, String rate,
                                 String commentCount, String actionType, DescriptionViewEntity description,
                                 String displayType, String uri, int width, int height,
                                 List<ExploreItemPhotoViewEntity> photos, UserInfoViewEntity userInfo
            , CommentViewEntity comment, PointViewEntity point) {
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
        // a point turns the item into a POI that opens the infobox
        if (this.point != null) {
            this.lat = point.getLat();
            this.lng = point.getLng();
            this.actionType = "explore://infobox.belrotro.org";
            this.address = point.getAddress();
            this.distance = point.getDistance();
            this.itemType = Constants.POI;
            this.title = point.getName();
        }

    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. The point override is
     * not rerun here, but the values written were already overridden, so a round trip keeps them.
     */
    public ExploreItemViewEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        data = in.readString();
        imageUrl = in.readString();
        // createStringArrayList is the counterpart of writeStringList. Swapping it for a
        // typed-list reader would desynchronise every field after it.
        imageUrls = in.createStringArrayList();
        address = in.readString();
        itemType = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        distance = in.readString();
        rate = in.readString();
        commentCount = in.readString();
        actionType = in.readString();
        // Each nested entity is read with its own class's loader, so readParcelable can create it.
        // A null written on the other side comes back as null.
        description = in.readParcelable(DescriptionViewEntity.class.getClassLoader());
        displayType = in.readString();
        uri = in.readString();
        width = in.readInt();
        height = in.readInt();
        photos = in.createTypedArrayList(ExploreItemPhotoViewEntity.CREATOR);
        userInfo = in.readParcelable(UserInfoViewEntity.class.getClassLoader());
        comment = in.readParcelable(CommentViewEntity.class.getClassLoader());
        point = in.readParcelable(PointViewEntity.class.getClassLoader());
    }

    /**
     * Leaves every field at its default: null references, 0.0 coordinates and 0 dimensions.
     */
    public ExploreItemViewEntity() {

    }

    /**
     * convert response model to View entity
     *
     * @param exploreItemResponseModel ExploreItemResponseModel
     * @return ExploreItemViewEntity
     */
    public static ExploreItemViewEntity fromResponseModel(ExploreItemResponseModel exploreItemResponseModel) {
        if (exploreItemResponseModel == null) return null;
        // Photos stay null, not empty, when the response has none. Each response photo maps
        // one-to-one, and a null photo maps to a null element.
        List<ExploreItemPhotoViewEntity> mappedExploreItemPhotoList = null;
        if (exploreItemResponseModel.getPhotos() != null) {
            mappedExploreItemPhotoList = new ArrayList<>();
            for (ExploreItemPhotoResponseModel exploreItemPhotoResponseModel : exploreItemResponseModel.getPhotos())
                mappedExploreItemPhotoList.add(ExploreItemPhotoViewEntity.fromResponseModel(exploreItemPhotoResponseModel));
        }
        // A missing description gives null, but a missing comment gives an empty
        // CommentViewEntity, so an item built here never has a null comment. The response's player
        // becomes userInfo. The mapped point, when non-null, triggers the override in the main
        // constructor.
        return new ExploreItemViewEntity(
                exploreItemResponseModel.getId(),
                exploreItemResponseModel.getTitle(),
                exploreItemResponseModel.getData(),
                exploreItemResponseModel.getImageUrl(),
                exploreItemResponseModel.getImageUrls(),
                exploreItemResponseModel.getAddress(),
                exploreItemResponseModel.getItemType(),
                exploreItemResponseModel.getLat(),
                exploreItemResponseModel.getLng(),
                exploreItemResponseModel.getDistance(),
                exploreItemResponseModel.getRate(),
                exploreItemResponseModel.getCommentCount(),
                exploreItemResponseModel.getActionType(),
                DescriptionViewEntity.fromResponseModel(exploreItemResponseModel.getDescription()),
                exploreItemResponseModel.getDisplayType(),
                exploreItemResponseModel.getUri(),
                exploreItemResponseModel.getWidth(),
                exploreItemResponseModel.getHeight(),
                mappedExploreItemPhotoList,
                UserInfoViewEntity.fromResponse(exploreItemResponseModel.getPlayer()),
                CommentViewEntity.fromResponseModel(exploreItemResponseModel.getComment()),
                PointViewEntity.fromResponse(exploreItemResponseModel.getPoint()));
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

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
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

    public PointViewEntity getPoint() {
        return point;
    }

    public void setPoint(PointViewEntity point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strings, the two doubles, the nested parcelables, the two ints, the photo list
        // and the remaining nested entities in a fixed sequence. Reading a double where a string
        // was written would shift every later field.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(data);
        dest.writeString(imageUrl);
        dest.writeStringList(imageUrls);
        dest.writeString(address);
        dest.writeString(itemType);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(distance);
        dest.writeString(rate);
        dest.writeString(commentCount);
        dest.writeString(actionType);
        dest.writeParcelable(description, flags);
        dest.writeString(displayType);
        dest.writeString(uri);
        dest.writeInt(width);
        dest.writeInt(height);
        // writeTypedList pairs with createTypedArrayList and ExploreItemPhotoViewEntity.CREATOR in
        // the Parcel constructor. That pairing is why each photo writes only its own fields,
        // without a class name.
        dest.writeTypedList(photos);
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(comment, flags);
        dest.writeParcelable(point, flags);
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

    /**
     * newDivider("3") gives id "divider_3" and displayType "DIVIDER". All other fields keep their
     * defaults, including null lists and 0.0 coordinates.
     */
    public static ExploreItemViewEntity newDivider(String id) {
        return new ExploreItemViewEntity(DIVIDER_PREFIX + id, "DIVIDER");
    }

    /**
     * newShowMore("cat1") gives id "showMore_cat1" and displayType "SHOW_MORE". As with the
     * divider, everything else stays at its default.
     */
    public static ExploreItemViewEntity newShowMore(String id){
        return new ExploreItemViewEntity(SHOW_MORE_PREFIX + id, "SHOW_MORE");
    }

    /**
     * Sets only the id and displayType and skips the point override entirely; point is null here
     * in any case.
     */
    public ExploreItemViewEntity(String id, String displayType) {
        this.id = id;
        this.displayType = displayType;
    }
}
