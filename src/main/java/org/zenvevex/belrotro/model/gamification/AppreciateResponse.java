/*
 * Base for responses that may carry an appreciation block, read from the appreciateResponseModel
 * key.
 */
package org.zenvevex.belrotro.model.gamification;

import org.zenvevex.belrotro.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

public class AppreciateResponse {
    @SerializedName("appreciateResponseModel") AppreciateResponseModel appreciateResponseModel;

    public AppreciateResponseModel getAppreciateResponseModel() {
        return appreciateResponseModel;
    }

    /**
     * True only when the model exists and its subtitle passes StringUtils.hasText.
     */
    public boolean hasAppreciate(){
        // getSubtitle returns the model's appreciate key, so that key alone decides the result.
        return appreciateResponseModel != null && StringUtils.hasText(appreciateResponseModel.getSubtitle()) ;
    }
}
