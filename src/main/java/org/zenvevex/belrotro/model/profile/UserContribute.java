/*
 * Gson wrapper for the contributionModels array; @Keep preserves the field name, and
 * getContributes returns null when the key is absent.
 */
package org.zenvevex.belrotro.model.profile;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UserContribute {

    @SerializedName("contributionModels")
    private List<ContributionItem> contributionModels;

    public List<ContributionItem> getContributes() {
        return contributionModels;
    }
}
