/*
 * Response metadata: a type string, changeable through setType, and a compatibility content
 * string, both filled by Gson from the keys named.
 */
package org.zenvevex.belrotro.locationInfo.model.response;

import com.google.gson.annotations.SerializedName;

public class Meta {

    @SerializedName("type")
    public String mType;

    @SerializedName("compatibilityContent")
    public String mCompatibilityContent;

    public String getCompatibilityContent() {
        return mCompatibilityContent;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }
}
