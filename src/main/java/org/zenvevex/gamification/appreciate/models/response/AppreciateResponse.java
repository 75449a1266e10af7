/*
 * Wraps an optional AppreciateResponseModel read by Gson. hasAppreciate is true only when the
 * model exists and its subtitle, the "appreciate" text, is neither null nor empty.
 */
package org.zenvevex.gamification.appreciate.models.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AppreciateResponse
{
    @SerializedName("appreciateResponseModel")
    AppreciateResponseModel appreciateResponseModel;

    public AppreciateResponseModel getAppreciateResponseModel()
    {
        return appreciateResponseModel;
    }

    public boolean hasAppreciate()
    {
        return appreciateResponseModel != null && !TextUtils.isEmpty(appreciateResponseModel.getSubtitle());
    }
}
