/*
 * Holds one photo's details for the presentation layer and passes them between Android components
 * as a Parcelable. fromResponseModel copies a FullPhotoInfo response field by field and builds the
 * nested author through PhotoAuthorViewEntity.fromResponseModel. The setters let callers change
 * any field afterwards. writeToParcel and the Parcel constructor must visit fields in the same
 * order, with the author nested as its own Parcelable, so CREATOR can rebuild a matching copy on
 * the receiving side.
 */
package org.zenvevex.belrotro.explore.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.domain.model.responses.FullPhotoInfo;

public class FullPhotoInfoViewEntity implements Parcelable {
  private String uuid;
  private PhotoAuthorViewEntity author;
  private String caption;
  private String date;
  private String status;
  private String thumbnailUrl;
  private String url;
  private String source;
  private Boolean isLikedByMe;
  private Boolean isMyPicture;
  private int likeCount;

  /**
   * Parameter order differs from field order: id fills uuid, and likeCount comes before
   * thumbnailUrl, url and source, so positional callers must follow this signature rather than the
   * field list.
   */
  public FullPhotoInfoViewEntity(String id, PhotoAuthorViewEntity author, String caption, String date, String status, Boolean isLikedByMe, Boolean isMyPicture, int likeCount, String thumbnailUrl, String url, String source) {
    this.uuid = id;
    this.author = author;
    this.caption = caption;
    this.date = date;
    this.status = status;
    this.isLikedByMe = isLikedByMe;
    this.isMyPicture = isMyPicture;
    this.likeCount = likeCount;
    this.thumbnailUrl = thumbnailUrl;
    this.url = url;
    this.source = source;
  }

  /**
   * A null response returns null rather than an empty entity. A null author in the response also
   * maps to a null author, because PhotoAuthorViewEntity.fromResponseModel passes null through.
   */
  public static FullPhotoInfoViewEntity fromResponseModel(FullPhotoInfo fullPhotoInfoResponse) {
    if (fullPhotoInfoResponse == null) return null;
    return new FullPhotoInfoViewEntity(fullPhotoInfoResponse.getUuid(), PhotoAuthorViewEntity.fromResponseModel(fullPhotoInfoResponse.getAuthor()), fullPhotoInfoResponse.getCaption(), fullPhotoInfoResponse.getDate(), fullPhotoInfoResponse.getStatus(), fullPhotoInfoResponse.getIsLikedByMe(), fullPhotoInfoResponse.getIsMyPicture(), fullPhotoInfoResponse.getLikeCount(), fullPhotoInfoResponse.getThumbnailUrl(), fullPhotoInfoResponse.getUrl(), fullPhotoInfoResponse.getSource());
  }

  public PhotoAuthorViewEntity getAuthor() {
    return author;
  }

  public String getCaption() {
    return caption;
  }

  public String getDate() {
    return date;
  }

  public int getLikeCount() {
    return likeCount;
  }

  public Boolean getLikedByMe() {
    return isLikedByMe;
  }

  public Boolean getMyPicture() {
    return isMyPicture;
  }

  public String getSource() {
    return source;
  }

  public String getStatus() {
    return status;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public String getUrl() {
    return url;
  }


  public String getUuid() {
    return uuid;
  }

  @Override
  public int describeContents() {
    // Zero tells the framework that no flattened field holds a file descriptor.
    return 0;
  }

  public void setAuthor(PhotoAuthorViewEntity author) {
    this.author = author;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setLikeCount(int likeCount) {
    this.likeCount = likeCount;
  }

  public void setLikedByMe(Boolean likedByMe) {
    isLikedByMe = likedByMe;
  }

  public void setMyPicture(Boolean myPicture) {
    isMyPicture = myPicture;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Strings go first, then the author, then the two flags and the count. The Parcel constructor
    // reads in exactly this order, so adding or moving a field means changing both places.
    dest.writeString(this.uuid);
    dest.writeString(this.caption);
    dest.writeString(this.date);
    dest.writeString(this.status);
    dest.writeString(this.thumbnailUrl);
    dest.writeString(this.url);
    dest.writeString(this.source);
    // writeParcelable writes a null author as a null marker, and readParcelable returns it as
    // null.
    dest.writeParcelable(this.author, flags);
    // isLikedByMe and isMyPicture are written as 1 or 0; null is written as 0.
    dest.writeInt(Boolean.TRUE.equals(this.isLikedByMe)?1:0);
    dest.writeInt(Boolean.TRUE.equals(this.isMyPicture)?1:0);
    dest.writeInt(this.likeCount);
  }
  

  public FullPhotoInfoViewEntity(Parcel in) {
    this.uuid = in.readString();
    this.caption = in.readString();
    this.date = in.readString();
    this.status = in.readString();
    this.thumbnailUrl = in.readString();
    this.url = in.readString();
    this.source = in.readString();
    // The class loader of PhotoAuthorViewEntity lets readParcelable find that class's CREATOR when
    // unmarshalling.
    this.author = in.readParcelable(PhotoAuthorViewEntity.class.getClassLoader());
    // Reading a primitive comparison means the flags always come back non-null, so a flag sent as
    // null arrives as false.
    this.isLikedByMe = in.readInt()!=0;
    this.isMyPicture = in.readInt()!=0;
    this.likeCount = in.readInt();
  }

  /**
   * Android looks up this public static field by the name CREATOR to rebuild instances and arrays
   * from a Parcel.
   */
  public static final Parcelable.Creator<FullPhotoInfoViewEntity> CREATOR = new Parcelable.Creator<FullPhotoInfoViewEntity>() {
    @Override
    public FullPhotoInfoViewEntity createFromParcel(Parcel source) {
      return new FullPhotoInfoViewEntity(source);
    }

    @Override
    public FullPhotoInfoViewEntity[] newArray(int size) {
      return new FullPhotoInfoViewEntity[size];
    }
  };

  
}
