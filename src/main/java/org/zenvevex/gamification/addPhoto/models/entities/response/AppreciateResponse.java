/*
 * Wrapper holding an optional appreciation model under the appreciateResponseModel key.
 */
package org.zenvevex.gamification.addPhoto.models.entities.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AppreciateResponse {
    @SerializedName("appreciateResponseModel")
    public AppreciateResponseModel appreciateResponseModel;

    /**
     * True only when the model exists and its subtitle, the appreciate text, is non-empty; a model
     * with only rewards counts as none.
     */
    public boolean hasAppreciate() {
        return
            appreciateResponseModel != null &&
            !TextUtils.isEmpty(appreciateResponseModel.getSubtitle());
    }

    public AppreciateResponseModel getAppreciateResponseModel() {
        return appreciateResponseModel;
    }
}
