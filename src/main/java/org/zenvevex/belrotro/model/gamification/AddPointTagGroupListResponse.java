/*
 * Wraps the list of tag groups offered when adding a point.
 */
package org.zenvevex.belrotro.model.gamification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Jackson skips unknown keys instead of failing; Gson ignores them anyway and maps the field
 * through SerializedName.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddPointTagGroupListResponse {
    @SerializedName("tagGroups")
    private List<AddPointTagGroupItemResponse> tagGroups;

    public List<AddPointTagGroupItemResponse> getTagGroups() {
        return tagGroups;
    }

    public void setTagGroups(List<AddPointTagGroupItemResponse> tagGroups) {
        this.tagGroups = tagGroups;
    }
}
