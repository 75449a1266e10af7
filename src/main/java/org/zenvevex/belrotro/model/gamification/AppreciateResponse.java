package org.zenvevex.belrotro.model.gamification;

import util.StringUtil;

import serialization.SerializedField;

public class AppreciateResponse {
    @SerializedField("appreciateResponseModel") AppreciateResponseModel appreciateResponseModel;

    public AppreciateResponseModel getAppreciateResponseModel() {
        return appreciateResponseModel;
    }

    /**
     * True only when the model exists and its subtitle passes StringUtil.hasText.
     */
    public boolean hasAppreciate(){
        return appreciateResponseModel != null && StringUtil.hasText(appreciateResponseModel.getSubtitle()) ;
    }
}
