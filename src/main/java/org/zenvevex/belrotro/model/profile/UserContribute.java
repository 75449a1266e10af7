package org.zenvevex.belrotro.model.profile;

import androidx.annotation.Keep;

import bi.c_2;

import java.util.List;

@Keep
public class UserContribute {

    @c_2("contributionModels")
    private List<ContributionItem> contributionModels;

    /**
     * Returns the stored list itself, or null if never assigned.
     */
    public List<ContributionItem> getContributes() {
        return contributionModels;
    }
}
