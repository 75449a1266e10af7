package org.belrotro.infobox.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Carries a contribution question's id and the option the user chose. Gson's SerializedName fixes
 * the JSON keys as "id" and "chosenOption", independent of any field renaming.
 */
public class ContributionQuestionDeliveryRequestModel {

  @SerializedName("id")
  private long id;
  @SerializedName("chosenOption")
  private String chosenOption;

  public ContributionQuestionDeliveryRequestModel(long id, String chosenOption) {
    this.id = id;
    this.chosenOption = chosenOption;
  }

  public String getChosenOption() {
    return chosenOption;
  }

  public long getId() {
    return id;
  }

  public void setChosenOption(String chosenOption) {
    this.chosenOption = chosenOption;
  }

  public void setId(long id) {
    this.id = id;
  }
}
