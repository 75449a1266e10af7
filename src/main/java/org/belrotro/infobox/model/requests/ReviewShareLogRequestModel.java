package org.belrotro.infobox.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Carries the uuid of a shared review and an optional photo uuid. Gson's SerializedName sends the
 * photo uuid under the key "photo_uuid".
 */
public class ReviewShareLogRequestModel {
  @SerializedName("uuid")
  private String uuid;

  @SerializedName("photo_uuid")
  private String photo_uuid;

  public ReviewShareLogRequestModel(String uuid, String photo_uuid) {
    this.uuid = uuid;
    this.photo_uuid = photo_uuid;
  }

  public String getPhoto_uuid() {
    return photo_uuid;
  }

  public String getUuid() {
    return uuid;
  }

  public void setPhoto_uuid(String photo_uuid) {
    this.photo_uuid = photo_uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
