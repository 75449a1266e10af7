package org.zenvevex.belrotro.locationInfo.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * A link that the reverse answer offers for a place: the address it opens and the title shown on
 * its button. Reverse.hasDynamicLink checks both before the button is shown.
 */
public class DynamicLink {
    @SerializedName("link")
    public String link;
    @SerializedName("title")
    public String title;
}
