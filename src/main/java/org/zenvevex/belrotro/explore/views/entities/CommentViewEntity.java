/*
 * Holds one comment's text, id, writing time and like state for the view layer. The two
 * fromResponseModel overloads build it from two response shapes. The explore comment converts its
 * like through LikeViewEntity.fromResponseModel, while the other builds the LikeViewEntity
 * directly from the comment like. It is a plain Parcelable, not a BlockDataViewEntity, and
 * CommentExperienceItemViewEntity embeds it with writeParcelable.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.domain.model.responses.CommentLikeResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.CommentResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreCommentResponseModel;

public class CommentViewEntity implements Parcelable {

  private String text;
  private String uuid;
  private String dateOfWriting;
  private LikeViewEntity like;

  public CommentViewEntity(String text, String uuid, String dateOfWriting, LikeViewEntity like) {
    this.text = text;
    this.uuid = uuid;
    this.dateOfWriting = dateOfWriting;
    this.like = like;
  }

  /**
   * Returns null for a null response. The like part is handed to LikeViewEntity.fromResponseModel,
   * and whatever that returns is stored as like.
   */
  public static CommentViewEntity fromResponseModel(ExploreCommentResponseModel response) {
    if (response == null) {
      return null;
    }

    return new CommentViewEntity(response.getText(), response.getUuid(), response.getDateOfWriting(),
      LikeViewEntity.fromResponseModel(response.getLike()));
  }

  /**
   * Returns null for a null response. This is the comment of a plain explore item, whose like
   * state comes as a comment like: its count and the user's own like carry over.
   */
  public static CommentViewEntity fromResponseModel(CommentResponseModel response) {
    if (response == null) {
      return null;
    }
    // A missing comment like leaves like null rather than building a like with a zero count.
    CommentLikeResponseModel commentLike = response.getCommentLike();
    return new CommentViewEntity(response.getComment(), response.getUuid(), response.getDateOfWriting(),
      commentLike != null ? new LikeViewEntity(commentLike.getCount(), commentLike.isLikedByMe()) : null);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    CommentViewEntity that = (CommentViewEntity) obj;

    // All four fields take part in the comparison. Two nulls match, and a null never matches a
    // non-null.
    if (text != null ? !text.equals(that.text) : that.text != null) return false;
    if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null) return false;
    if (dateOfWriting != null ? !dateOfWriting.equals(that.dateOfWriting) : that.dateOfWriting != null) return false;
    return like != null ? like.equals(that.like) : that.like == null;
  }

  public String getDateOfWriting() {
    return dateOfWriting;
  }

  public LikeViewEntity getLike() {
    return like;
  }

  public String getText() {
    return text;
  }

  public String getUuid() {
    return uuid;
  }

  public void setDateOfWriting(String dateOfWriting) {
    this.dateOfWriting = dateOfWriting;
  }

  public void setLike(LikeViewEntity like) {
    this.like = like;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Fields go out in the order the Parcel constructor reads them: text, uuid, dateOfWriting,
    // then like. Both sides must change together.
    dest.writeString(this.text);
    dest.writeString(this.uuid);
    dest.writeString(this.dateOfWriting);
    dest.writeParcelable(this.like, flags);
  }

  public CommentViewEntity(Parcel in) {
    this.text = in.readString();
    this.uuid = in.readString();
    this.dateOfWriting = in.readString();
    // The LikeViewEntity class loader lets the Parcel rebuild the nested like, or null if none was
    // written.
    this.like = in.readParcelable(LikeViewEntity.class.getClassLoader());
  }

  public static final Parcelable.Creator<CommentViewEntity> CREATOR = new Parcelable.Creator<CommentViewEntity>() {
    @Override
    public CommentViewEntity createFromParcel(Parcel source) {
      return new CommentViewEntity(source);
    }

    @Override
    public CommentViewEntity[] newArray(int size) {
      return new CommentViewEntity[size];
    }
  };
}
