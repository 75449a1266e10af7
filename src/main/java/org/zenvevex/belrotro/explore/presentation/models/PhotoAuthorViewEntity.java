/*
 * Holds a photo author's id, name, level and display links for the presentation layer.
 * fromResponseModel copies them from a PhotoAuthor response, and the Parcelable methods send them
 * between Android components. Fields are written and read in one fixed order so CREATOR can
 * rebuild the author, including when it is nested inside FullPhotoInfoViewEntity.
 */
package org.zenvevex.belrotro.explore.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.domain.model.responses.PhotoAuthor;

public class PhotoAuthorViewEntity implements Parcelable {
  private long playerId;
  private String name;
  private String level;
  private String avatarUrl;
  private String profileUrl;
  private String badgeUrl;

  public PhotoAuthorViewEntity(long playerId, String name, String level, String avatarUrl, String profileUrl, String badgeUrl) {
    this.playerId = playerId;
    this.name = name;
    this.level = level;
    this.avatarUrl = avatarUrl;
    this.profileUrl = profileUrl;
    this.badgeUrl = badgeUrl;
  }

  /**
   * A null input yields null, which FullPhotoInfoViewEntity.fromResponseModel stores as the
   * photo's author.
   */
  public static PhotoAuthorViewEntity fromResponseModel(PhotoAuthor photoAuthor) {
    if (photoAuthor == null) return null;
    return new PhotoAuthorViewEntity(photoAuthor.getPlayerId(), photoAuthor.getName(), photoAuthor.getLevel(), photoAuthor.getAvatarUrl(), photoAuthor.getProfileUrl(), photoAuthor.getBadgeUrl());
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public String getBadgeUrl() {
    return badgeUrl;
  }

  public String getLevel() {
    return level;
  }

  public String getName() {
    return name;
  }

  public long getPlayerId() {
    return playerId;
  }

  public String getProfileUrl() {
    return profileUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void setBadgeUrl(String badgeUrl) {
    this.badgeUrl = badgeUrl;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPlayerId(long playerId) {
    this.playerId = playerId;
  }

  public void setProfileUrl(String profileUrl) {
    this.profileUrl = profileUrl;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // playerId is a primitive long written first. The Parcel constructor must read that long and
    // then the five strings in this same order, or every later field shifts.
    dest.writeLong(this.playerId);
    dest.writeString(this.name);
    dest.writeString(this.level);
    dest.writeString(this.avatarUrl);
    dest.writeString(this.profileUrl);
    dest.writeString(this.badgeUrl);
  }

  public PhotoAuthorViewEntity(Parcel in) {
    this.playerId = in.readLong();
    this.name = in.readString();
    this.level = in.readString();
    this.avatarUrl = in.readString();
    this.profileUrl = in.readString();
    this.badgeUrl = in.readString();
  }

  /**
   * FullPhotoInfoViewEntity reaches this creator through readParcelable when it restores its
   * nested author.
   */
  public static final Parcelable.Creator<PhotoAuthorViewEntity> CREATOR = new Parcelable.Creator<PhotoAuthorViewEntity>() {
    @Override
    public PhotoAuthorViewEntity createFromParcel(Parcel source) {
      return new PhotoAuthorViewEntity(source);
    }

    @Override
    public PhotoAuthorViewEntity[] newArray(int size) {
      return new PhotoAuthorViewEntity[size];
    }
  };
}
