/*
 * Holds a suggestion response that Gson maps from JSON: an id, a base URL and a list of
 * SuggestionModel items under the keys given in SerializedName. There is no constructor or setter,
 * so the fields are filled only by Gson's reflection and are read through the getters. Any field
 * whose key is absent stays null. equals, hashCode and toString all handle null fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SuggestionResponseModel {
    @SerializedName("id") private String suggestionId;
    @SerializedName("baseUrl") private String baseUrl;
    /**
     * Read from the JSON key "items", not from the field name.
     */
    @SerializedName("items") private List<SuggestionModel> suggestionModels;

    public final String getSuggestionId() {
        return suggestionId;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final List<SuggestionModel> getSuggestionModels() {
        return suggestionModels;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null.
        if (!(other instanceof SuggestionResponseModel)) return false;
        SuggestionResponseModel that = (SuggestionResponseModel) other;
        if (!Intrinsics.areEqual(suggestionId, that.suggestionId)) return false;
        if (!Intrinsics.areEqual(baseUrl, that.baseUrl)) return false;
        // List equality compares the items in order through SuggestionModel.equals.
        return Intrinsics.areEqual(suggestionModels, that.suggestionModels);
    }

    @Override
    public int hashCode() {
        int result = suggestionId == null ? 0 : suggestionId.hashCode();
        result = result * 31 + (baseUrl == null ? 0 : baseUrl.hashCode());
        // A null list adds 0. An empty list adds the list hash of an empty list, which is 1, so
        // the two hash differently.
        result = result * 31 + (suggestionModels == null ? 0 : suggestionModels.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SuggestionResponseModel(suggestionId=" + suggestionId + ", baseUrl=" + baseUrl + ", suggestionModels=" + suggestionModels + ")";
    }
}
