package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreSignVicinityResponseModel;

/**
 * A block holding a title, a subtitle, a map centre as x and y, a zoom level and an image
 * URL.
 */
public class SignVicinityViewEntity extends BlockDataViewEntity implements Parcelable {

  private String title;
  private String subtitle;
  private Double x;
  private Double y;
  private Float zoomLevel;
  private String imageUrl;

  public SignVicinityViewEntity(String title, String subtitle, Double x, Double y, Float zoomLevel, String imageUrl) {
    this.title = title;
    this.subtitle = subtitle;
    this.x = x;
    this.y = y;
    this.zoomLevel = zoomLevel;
    this.imageUrl = imageUrl;
  }

  /**
   * Returns null for a null response. A missing center becomes 0.0 for both coordinates.
   */
  public static SignVicinityViewEntity fromResponseModel(ExploreSignVicinityResponseModel response) {
    if (response == null) {
      return null;
    }
    return new SignVicinityViewEntity(response.getTitle(),
            response.getSubtitle(),
            response.getCenter() != null ? response.getCenter().getX() : 0d,
            response.getCenter() != null ? response.getCenter().getY() : 0d,
            response.getZoomLevel(),
            response.getImageUrl());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    SignVicinityViewEntity that = (SignVicinityViewEntity) obj;

    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
    if (x != null ? !x.equals(that.x) : that.x != null) return false;
    if (y != null ? !y.equals(that.y) : that.y != null) return false;
    if (zoomLevel != null ? !zoomLevel.equals(that.zoomLevel) : that.zoomLevel != null) return false;
    return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
  }

  @Override
  public int hashCode() {
    int result = title != null ? title.hashCode() : 0;
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (x != null ? x.hashCode() : 0);
    result = 31 * result + (y != null ? y.hashCode() : 0);
    result = 31 * result + (zoomLevel != null ? zoomLevel.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    return result;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getTitle() {
    return title;
  }

  public Double getX() {
    return x;
  }

  public Double getY() {
    return y;
  }

  public Float getZoomLevel() {
    return zoomLevel;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setX(Double x) {
    this.x = x;
  }

  public void setY(Double y) {
    this.y = y;
  }

  public void setZoomLevel(Float zoomLevel) {
    this.zoomLevel = zoomLevel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The parent's state goes first, as super(in) reads it first.
    super.writeToParcel(dest, flags);
    dest.writeString(this.title);
    dest.writeString(this.subtitle);
    dest.writeDouble(this.x);
    dest.writeDouble(this.y);
    dest.writeValue(this.zoomLevel);
    dest.writeString(this.imageUrl);
  }

  public SignVicinityViewEntity(Parcel in) {
    super(in);
    this.title = in.readString();
    this.subtitle = in.readString();
    this.x = in.readDouble();
    this.y = in.readDouble();
    this.zoomLevel = (Float) in.readValue(Float.class.getClassLoader());
    this.imageUrl = in.readString();
  }

  public static final Parcelable.Creator<SignVicinityViewEntity> CREATOR = new Parcelable.Creator<SignVicinityViewEntity>() {
    @Override
    public SignVicinityViewEntity createFromParcel(Parcel source) {
      return new SignVicinityViewEntity(source);
    }

    @Override
    public SignVicinityViewEntity[] newArray(int size) {
      return new SignVicinityViewEntity[size];
    }
  };
}
