/*
 * Holds one titled list block of the explore screen for the view layer: an id, a title, a
 * show-more state, an orientation string and the child blocks. fromResponseModel builds it from
 * the response model. It turns each child block into a BlockViewEntity and the show-more part into
 * a ShowMoreStatusViewEntity. The object can travel through a Parcel: writeToParcel and the Parcel
 * constructor, reached through CREATOR, must handle the fields in the same order. equals and
 * hashCode both use all five fields.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBriefListResponseModel;

public class BriefListViewEntity extends BlockDataViewEntity implements Parcelable {

  /**
   * These are the three orientation values. orientationType is a plain String, and
   * fromResponseModel copies the response value without matching it against these.
   */
  public static final String VERTICAL_ORIENTATION = "VERTICAL";
  public static final String GRID_ORIENTATION = "GRID";
  public static final String HORIZONTAL_ORIENTATION = "HORIZONTAL";

  private String id;
  private String title;
  private ShowMoreStatusViewEntity showMore;
  private String orientationType;
  private List<BlockViewEntity> items;

  public BriefListViewEntity(String id, String title, ShowMoreStatusViewEntity showMore, String orientationType, List<BlockViewEntity> items) {
    this.id = id;
    this.title = title;
    this.showMore = showMore;
    this.orientationType = orientationType;
    this.items = items;
  }

  /**
   * Returns null for a null response. A null item list in the response stays null rather than
   * becoming empty; otherwise each block is converted in response order.
   */
  public static BriefListViewEntity fromResponseModel(ExploreBriefListResponseModel response) {
    if (response == null) {
      return null;
    }
    List<BlockViewEntity> items = null;
    if (response.getItems() != null) {
      items = new ArrayList<>();
      for (ExploreBlockResponseModel block : response.getItems()) {

        // Blocks without data are dropped, so the result can be shorter than the response list.
        // For example, three blocks where the second lacks data give two items.
        if (block.getData() == null) {
          continue;
        }

        items.add(BlockViewEntity.fromResponseModel(block));
      }
    }

    return new BriefListViewEntity(response.getId(),
            response.getTitle(),
            ShowMoreStatusViewEntity.fromResponseModel(response.getShowMore()),
            response.getOrientationType(), items);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // getClass() is compared rather than using instanceof, so an instance of a subclass never
    // equals a BriefListViewEntity.
    if (obj == null || getClass() != obj.getClass()) return false;

    BriefListViewEntity that = (BriefListViewEntity) obj;

    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (showMore != null ? !showMore.equals(that.showMore) : that.showMore != null) return false;
    if (orientationType != null ? !orientationType.equals(that.orientationType) : that.orientationType != null)
      return false;
    return items != null ? items.equals(that.items) : that.items == null;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field's hash, or 0 for null. Example: an id
    // whose hash is 97 with every other field null gives 97 * 31^4 = 89581537. Larger values wrap
    // around in int arithmetic.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (showMore != null ? showMore.hashCode() : 0);
    result = 31 * result + (orientationType != null ? orientationType.hashCode() : 0);
    result = 31 * result + (items != null ? items.hashCode() : 0);
    return result;
  }

  public String getId() {
    return id;
  }

  public List<BlockViewEntity> getItems() {
    return items;
  }

  public String getOrientationType() {
    return orientationType;
  }

  public ShowMoreStatusViewEntity getShowMore() {
    return showMore;
  }

  public String getTitle() {
    return title;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setItems(List<BlockViewEntity> items) {
    this.items = items;
  }

  public void setOrientationType(String orientationType) {
    this.orientationType = orientationType;
  }

  public void setShowMore(ShowMoreStatusViewEntity showMore) {
    this.showMore = showMore;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here is the read order in the Parcel constructor. Moving one line without
    // the other shifts every later field.
    dest.writeString(this.id);
    dest.writeString(this.title);
    dest.writeParcelable(this.showMore, flags);
    dest.writeString(this.orientationType);
    // writeTypedList marks a null list apart from an empty one, and createTypedArrayList gives
    // null back, so a null items list stays null after a round trip.
    dest.writeTypedList(this.items);
  }

  public BriefListViewEntity(Parcel in) {
    this.id = in.readString();
    this.title = in.readString();
    // The class loader of ShowMoreStatusViewEntity lets the Parcel find that class when it reads
    // the nested object.
    this.showMore = in.readParcelable(ShowMoreStatusViewEntity.class.getClassLoader());
    this.orientationType = in.readString();
    this.items = in.createTypedArrayList(BlockViewEntity.CREATOR);
  }

  public static final Parcelable.Creator<BriefListViewEntity> CREATOR = new Parcelable.Creator<BriefListViewEntity>() {
    @Override
    public BriefListViewEntity createFromParcel(Parcel source) {
      return new BriefListViewEntity(source);
    }

    @Override
    public BriefListViewEntity[] newArray(int size) {
      return new BriefListViewEntity[size];
    }
  };
}
