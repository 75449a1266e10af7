package org.zenvevex.belrotro.explore.models.entity.responses;

import bi.c_2;

/**
 * The url is final with no setter, so it is fixed once constructed.
 */
public class ExploreShareExperienceResponseModel {
    @c_2("url")
    private final String url;

    public ExploreShareExperienceResponseModel(String url){
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
