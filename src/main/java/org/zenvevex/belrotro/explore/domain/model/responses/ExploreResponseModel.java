/*
 * Top-level explore response: the list of sections read from the exploreLists key, each an
 * ExploreCategory that holds its own items.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreResponseModel {

    @SerializedName("exploreLists")
    private List<ExploreCategory> exploreLists;

    /**
     * Keeps the given list as it is, null included.
     */
    public ExploreResponseModel(List<ExploreCategory> exploreLists) {
        this.exploreLists = exploreLists;
    }

    public List<ExploreCategory> getExploreLists() {
        return exploreLists;
    }

    public void setExploreLists(List<ExploreCategory> exploreLists) {
        this.exploreLists = exploreLists;
    }
}
