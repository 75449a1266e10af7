/*
 * Holds one comment item of the explore screen for the view layer: the author, the comment, its
 * point, the share data and whether a bottom shadow is drawn. fromResponseModel converts each
 * nested response part through that part's own fromResponseModel and starts with the shadow off.
 * Only setHasBottomShadow, or a Parcel holding a non-zero flag, turns it on. The item can be
 * written to and rebuilt from a Parcel, with writeToParcel and the Parcel constructor keeping the
 * same field order.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreCommentExperienceItemResponseModel;

public class CommentExperienceItemViewEntity extends BlockDataViewEntity implements Parcelable {

  private String id;
  private AuthorViewEntity author;
  private CommentViewEntity comment;
  private PointViewEntity point;
  private ExperienceShareViewEntity share;
  private boolean hasBottomShadow;

  public CommentExperienceItemViewEntity(String id, AuthorViewEntity author, CommentViewEntity comment, PointViewEntity point, ExperienceShareViewEntity share, boolean hasBottomShadow) {
    this.id = id;
    this.author = author;
    this.comment = comment;
    this.point = point;
    this.share = share;
    this.hasBottomShadow = hasBottomShadow;
  }

  /**
   * Returns null for a null response. CommentViewEntity.fromResponseModel returns null for a
   * missing comment, so comment can be null here.
   */
  public static CommentExperienceItemViewEntity fromResponseModel(ExploreCommentExperienceItemResponseModel response) {
    if (response == null) {
      return null;
    }

    // The last argument is always false, whatever the response holds.
    return new CommentExperienceItemViewEntity(response.getId(), AuthorViewEntity.fromResponseModel(response.getAuthor()), CommentViewEntity.fromResponseModel(response.getComment()), PointViewEntity.fromResponseModel(response.getPoint()),
        ExperienceShareViewEntity.fromResponseModel(response.getShare()), false);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    CommentExperienceItemViewEntity that = (CommentExperienceItemViewEntity) obj;

    // Two null fields count as equal; a null and a non-null never do. All six fields must match.
    if (hasBottomShadow != that.hasBottomShadow) return false;
    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    if (author != null ? !author.equals(that.author) : that.author != null)
      return false;
    if (comment != null ? !comment.equals(that.comment) : that.comment != null)
      return false;
    if (point != null ? !point.equals(that.point) : that.point != null)
      return false;
    return share != null ? share.equals(that.share) : that.share == null;
  }

  @Override
  public int hashCode() {
    // comment and point have no hashCode of their own, so they are left out.
    int result = id != null ? id.hashCode() : 0;
    // Equal objects still get equal hashes, because every field used here is also compared in
    // equals. Two items that differ only in comment or point get the same hash, which the hashCode
    // contract allows.
    result = 31 * result + (author != null ? author.hashCode() : 0);
    result = 31 * result + (share != null ? share.hashCode() : 0);
    // true adds 1 and false adds 0 at the last step, so toggling the shadow changes the hash by
    // exactly 1.
    result = 31 * result + (hasBottomShadow ? 1 : 0);
    return result;
  }

  public AuthorViewEntity getAuthor() {
    return author;
  }

  public CommentViewEntity getComment() {
    return comment;
  }

  public String getId() {
    return id;
  }

  public PointViewEntity getPoint() {
    return point;
  }

  public ExperienceShareViewEntity getShare() {
    return share;
  }

  public boolean isHasBottomShadow() {
    return hasBottomShadow;
  }

  public void setAuthor(AuthorViewEntity author) {
    this.author = author;
  }

  public void setComment(CommentViewEntity comment) {
    this.comment = comment;
  }

  public void setHasBottomShadow(boolean hasBottomShadow) {
    this.hasBottomShadow = hasBottomShadow;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPoint(PointViewEntity point) {
    this.point = point;
  }

  public void setShare(ExperienceShareViewEntity share) {
    this.share = share;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Fields go out in the order the Parcel constructor reads them: id, author, comment, point,
    // share, then the flag.
    dest.writeString(this.id);
    dest.writeParcelable(this.author, flags);
    dest.writeParcelable(this.comment, flags);
    dest.writeParcelable(this.point, flags);
    dest.writeParcelable(this.share, flags);
    // The flag travels as an int, 1 or 0, and the constructor reads any non-zero value as true.
    dest.writeInt(this.hasBottomShadow ? 1 : 0);
  }

  public CommentExperienceItemViewEntity(Parcel in) {
    this.id = in.readString();
    // Each nested object is read with its own class's loader so the Parcel can find that class.
    this.author = in.readParcelable(AuthorViewEntity.class.getClassLoader());
    this.comment = in.readParcelable(CommentViewEntity.class.getClassLoader());
    this.point = in.readParcelable(PointViewEntity.class.getClassLoader());
    this.share = in.readParcelable(ExperienceShareViewEntity.class.getClassLoader());
    this.hasBottomShadow = in.readInt() != 0;
  }

  public static final Parcelable.Creator<CommentExperienceItemViewEntity> CREATOR = new Parcelable.Creator<CommentExperienceItemViewEntity>() {
    @Override
    public CommentExperienceItemViewEntity createFromParcel(Parcel source) {
      return new CommentExperienceItemViewEntity(source);
    }

    @Override
    public CommentExperienceItemViewEntity[] newArray(int size) {
      return new CommentExperienceItemViewEntity[size];
    }
  };
}
