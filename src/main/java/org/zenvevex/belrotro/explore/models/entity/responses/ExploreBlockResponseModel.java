/*
 * One block of explore content: a type tag from the listed constants, plus a payload. Lists such
 * as brief and expanded lists hold these blocks as their items, so blocks can nest to any depth.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreBlockResponseModel {

    // types
    public static final String TYPE_HTML_ITEM = "HTML_ITEM";
    /**
     * Each constant equals the exact type string that can arrive under "type"; a comparison with
     * equals against these constants picks the payload kind.
     */
    public static final String TYPE_EXPERIENCE_ITEM = "EXPERIENCE_ITEM";
    public static final String TYPE_COMMENT_EXPERIENCE = "COMMENT_EXPERIENCE_ITEM";
    public static final String TYPE_DISTANCE_VICINITY = "DISTANCE_VICINITY_ITEM";
    public static final String TYPE_SIGN_VICINITY = "SIGN_VICINITY_ITEM";
    public static final String TYPE_BRIEF_LIST = "BRIEF_LIST";
    public static final String TYPE_EXPANDED_LIST = "EXPANDED_LIST";
    public static final String TYPE_BRIDGE_ITEM = "BRIDGE_ITEM";
    public static final String TYPE_POI_ITEM = "POI_ITEM";

    /**
     * can be (HTML_ITEM, EXPERIENCE_ITEM, COMMENT_EXPERIENCE_ITEM, DISTANCE_VICINITY_ITEM,
     * SIGN_VICINITY_ITEM, BRIEF_LIST, EXPANDED_LIST, BRIDGE_ITEM or POI_ITEM)
     */
    @SerializedName("type")
    private String type;

    /**
     * Declared as the field-less base class, so reading any payload fields means treating the
     * object as one of its subclasses, chosen by type.
     */
    @SerializedName("data")
    private ExploreBlockDataResponseModel data;

    /**
     * Type and data are stored separately, so nothing here checks that the payload actually fits
     * the type tag.
     */
    public ExploreBlockResponseModel(String type, ExploreBlockDataResponseModel data) {
        this.type = type;
        this.data = data;
    }

    // ---- getter and setter ----

    public ExploreBlockDataResponseModel getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(ExploreBlockDataResponseModel data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
