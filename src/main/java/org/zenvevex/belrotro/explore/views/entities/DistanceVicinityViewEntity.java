/*
 * Holds a distance block for the view layer: a title, a distance text, a map centre as x and y, a
 * zoom level and an image URL. fromResponseModel flattens the response's centre into the two
 * coordinates. Unlike the other entities in this package shown here, its Parcel form begins with
 * whatever BlockDataViewEntity writes. writeToParcel and the Parcel constructor therefore both
 * handle the base class first. equals and hashCode use all six fields.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreDistanceVicinityResponseModel;

public class DistanceVicinityViewEntity extends BlockDataViewEntity implements Parcelable {

  private String title;
  private String distance;
  private Double x;
  private Double y;
  private Float zoomLevel;
  private String imageUrl;

  public DistanceVicinityViewEntity(String title, String distance, Double x, Double y, Float zoomLevel, String imageUrl) {
    this.title = title;
    this.distance = distance;
    this.x = x;
    this.y = y;
    this.zoomLevel = zoomLevel;
    this.imageUrl = imageUrl;
  }

  /**
   * Returns null for a null response. A missing centre gives 0.0 for both x and y instead of null.
   * The zoom level and the other fields pass through unchanged, null included.
   */
  public static DistanceVicinityViewEntity fromResponseModel(ExploreDistanceVicinityResponseModel response) {
    if (response == null) {
      return null;
    }
    return new DistanceVicinityViewEntity(response.getTitle(),
            response.getDistance(),
            response.getCenter() != null ? response.getCenter().getX() : 0d,
            response.getCenter() != null ? response.getCenter().getY() : 0d,
            response.getZoomLevel(),
            response.getImageUrl());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    DistanceVicinityViewEntity that = (DistanceVicinityViewEntity) obj;

    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
    // Double.equals is used, so 0.0 and -0.0 are unequal and NaN equals NaN, unlike the ==
    // operator.
    if (x != null ? !x.equals(that.x) : that.x != null) return false;
    if (y != null ? !y.equals(that.y) : that.y != null) return false;
    if (zoomLevel != null ? !zoomLevel.equals(that.zoomLevel) : that.zoomLevel != null) return false;
    return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
  }

  @Override
  public int hashCode() {
    // Example: a title whose hash is 97 with every other field null gives 97 * 31^5 = 2777027647.
    // That overflows int and wraps to -1517939649.
    int result = title != null ? title.hashCode() : 0;
    result = 31 * result + (distance != null ? distance.hashCode() : 0);
    result = 31 * result + (x != null ? x.hashCode() : 0);
    result = 31 * result + (y != null ? y.hashCode() : 0);
    result = 31 * result + (zoomLevel != null ? zoomLevel.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    return result;
  }

  public String getDistance() {
    return distance;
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

  public void setDistance(String distance) {
    this.distance = distance;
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
    // The base class part is written first because the Parcel constructor reads it first through
    // super(in).
    super.writeToParcel(dest, flags);
    dest.writeString(this.title);
    dest.writeString(this.distance);
    // Coordinates are written as primitives. The reader rebuilds them as non-null Double values.
    // The zoom, which may be null, is written as a value and read back as it was.
    dest.writeDouble(this.x);
    // x and y are unboxed by writeDouble, so both must be non-null when the entity is parceled. A
    // null set through setX or setY makes this throw NullPointerException.
    dest.writeDouble(this.y);
    dest.writeValue(this.zoomLevel);
    dest.writeString(this.imageUrl);
  }

  public DistanceVicinityViewEntity(Parcel in) {
    // super(in) must run before these reads so the base class consumes exactly what its
    // writeToParcel wrote.
    super(in);
    this.title = in.readString();
    this.distance = in.readString();
    this.x = in.readDouble();
    this.y = in.readDouble();
    // readValue returns Object, hence the cast. A null written by writeValue comes back as null.
    this.zoomLevel = (Float) in.readValue(Float.class.getClassLoader());
    this.imageUrl = in.readString();
  }

  public static final Parcelable.Creator<DistanceVicinityViewEntity> CREATOR = new Parcelable.Creator<DistanceVicinityViewEntity>() {
    @Override
    public DistanceVicinityViewEntity createFromParcel(Parcel source) {
      return new DistanceVicinityViewEntity(source);
    }

    @Override
    public DistanceVicinityViewEntity[] newArray(int size) {
      return new DistanceVicinityViewEntity[size];
    }
  };
}
