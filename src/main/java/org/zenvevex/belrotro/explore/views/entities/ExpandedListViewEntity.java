/*
 * Holds a full, sortable list block for the view layer: an id, a title, the child blocks and the
 * sort options for them. fromResponseModel converts each child block through
 * BlockViewEntity.fromResponseModel and each sort option through
 * SortOptionViewEntity.fromResponseModel, keeping response order. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move the same four fields in the same order.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExpandedListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreSortOptionResponseModel;

public class ExpandedListViewEntity extends BlockDataViewEntity implements Parcelable {

  private String id;
  private String title;
  private List<BlockViewEntity> items;
  private List<SortOptionViewEntity> sortOptions;

  public ExpandedListViewEntity(String id, String title, List<BlockViewEntity> items, List<SortOptionViewEntity> sortOptions) {
    this.id = id;
    this.title = title;
    this.items = items;
    this.sortOptions = sortOptions;
  }

  /**
   * Returns null for a null response. Each list that is missing in the response stays null rather
   * than becoming empty.
   */
  public static ExpandedListViewEntity fromResponseModel(ExploreExpandedListResponseModel response) {
    if (response == null) {
      return null;
    }

    List<BlockViewEntity> items = null;
    if (response.getItems() != null) {
      items = new ArrayList<>();
      // Unlike BriefListViewEntity, blocks are not filtered on their data: every block in the
      // response yields one item, so five blocks give five items.
      for (ExploreBlockResponseModel block : response.getItems()) {
        items.add(BlockViewEntity.fromResponseModel(block));
      }
    }

    List<SortOptionViewEntity> sortOptions = null;
    if (response.getSortOptions() != null) {
      sortOptions = new ArrayList<>();
      // Sort options are added one for one in response order, so the result has the same size as
      // the response list.
      for (ExploreSortOptionResponseModel sortOptionResponse : response.getSortOptions()) {
        sortOptions.add(SortOptionViewEntity.fromResponseModel(sortOptionResponse));
      }
    }

    return new ExpandedListViewEntity(response.getId(), response.getTitle(),
            items, sortOptions);

  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    ExpandedListViewEntity that = (ExpandedListViewEntity) obj;

    // The lists compare element by element through List.equals, so the same items in a different
    // order make two entities unequal.
    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (items != null ? !items.equals(that.items) : that.items != null) return false;
    return sortOptions != null ? sortOptions.equals(that.sortOptions) : that.sortOptions == null;
  }

  public String getId() {
    return id;
  }

  public List<BlockViewEntity> getItems() {
    return items;
  }

  public List<SortOptionViewEntity> getSortOptions() {
    return sortOptions;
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

  public void setSortOptions(List<SortOptionViewEntity> sortOptions) {
    this.sortOptions = sortOptions;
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
    // Fields go out in the order the Parcel constructor reads them: id, title, items, then
    // sortOptions.
    dest.writeString(this.id);
    dest.writeString(this.title);
    // writeTypedList writes a null list so that createTypedArrayList reads it back as null. A
    // missing items or sortOptions list therefore stays null after a round trip.
    dest.writeTypedList(this.items);
    dest.writeTypedList(this.sortOptions);
  }

  public ExpandedListViewEntity(Parcel in) {
    this.id = in.readString();
    this.title = in.readString();
    // Each list is rebuilt with its element type's CREATOR, in the order the lists were written.
    this.items = in.createTypedArrayList(BlockViewEntity.CREATOR);
    this.sortOptions = in.createTypedArrayList(SortOptionViewEntity.CREATOR);
  }

  public static final Parcelable.Creator<ExpandedListViewEntity> CREATOR = new Parcelable.Creator<ExpandedListViewEntity>() {
    @Override
    public ExpandedListViewEntity createFromParcel(Parcel source) {
      return new ExpandedListViewEntity(source);
    }

    @Override
    public ExpandedListViewEntity[] newArray(int size) {
      return new ExpandedListViewEntity[size];
    }
  };
}
