package org.zenvevex.belrotro.locationInfo.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Several links of the reverse answer for one place, in the order they are shown.
 */
public class MultipleDynamicLink {
    @SerializedName("dynamicLinks")
    public List<DynamicLink> dynamicLinks;
}
