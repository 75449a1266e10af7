/*
 * Root of the explore response: the list of categories under the JSON key exploreLists, each
 * holding its own items. The constructor, getter and setter pass that list by reference with no
 * copy or null check.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreResponseModel {

    @SerializedName("exploreLists")
    private List<ExploreCategory> exploreLists;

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
