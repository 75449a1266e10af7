package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * One answer a contribution question item offers; the chosen one is sent back with the question
 * id in ContributionQuestionDeliveryRequestModel.
 */
public class ContributionQuestionOptionResponseModel {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
