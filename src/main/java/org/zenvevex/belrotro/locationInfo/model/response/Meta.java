package org.zenvevex.belrotro.locationInfo.model.response;

import h.g.d.x.c;

/**
 * Response metadata; its mType is separate from Data's and is set on its own.
 */
public class Meta {

    @c("type")
    public String mType;

    @c("compatibilityContent")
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
