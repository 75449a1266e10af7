/*
 * Response to adding a point: the inherited appreciation block plus possible duplicate points, a
 * flag for showing the add-photo page, and the new point's hashId.
 */
package org.zenvevex.belrotro.model.gamification;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddPointResponse extends AppreciateResponse {
  @SerializedName("duplicates") private List<DuplicatePoint> duplicates;
  @SerializedName("hasAddPhotoPage") private boolean hasAddPhotoPage;
  @SerializedName("hashId") private String hashId;

  public List<DuplicatePoint> getDuplicates() {
    return duplicates;
  }

  public boolean hasAddPhoto() {
    return hasAddPhotoPage;
  }

  /**
   * Null and empty lists both count as no duplicates.
   */
  public boolean hasDuplicate() {
    return duplicates != null && !duplicates.isEmpty();
  }

  public String hashId() {
    return hashId;
  }
}
