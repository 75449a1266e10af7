/*
 * Gson model holding a search banner's two URLs, one for clicks and one for impressions, read from
 * onClickUrl and onImpressionUrl. Equality, hashing and toString cover both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SearchBannerInteractionResponse {

    /**
     * Either field stays null when the JSON omits it, and the getters return that null as is.
     */
    @SerializedName("onClickUrl")
    private String clickUrl;

    @SerializedName("onImpressionUrl")
    private String impressionUrl;

    public final String getClickUrl() {
        return clickUrl;
    }

    public final String getImpressionUrl() {
        return impressionUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchBannerInteractionResponse)) {
            return false;
        } else {
            SearchBannerInteractionResponse that = (SearchBannerInteractionResponse)other;
            // Intrinsics.areEqual is null-safe, so two nulls compare equal and a null never equals
            // a non-null string.
            if (!Intrinsics.areEqual(this.clickUrl, that.clickUrl)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.impressionUrl, that.impressionUrl);
            }
        }
    }

    @Override
    public int hashCode() {
        int impressionHash = 0;
        // Hash is 31 times the click hash plus the impression hash, with a null contributing 0.
        // Example: click null and impression "a" gives 0 + 97 = 97.
        int clickHash = (this.clickUrl == null ? 0 : this.clickUrl.hashCode()) * 31;
        if (this.impressionUrl != null) {
            impressionHash = this.impressionUrl.hashCode();
        }

        return clickHash + impressionHash;
    }

    @Override
    public String toString() {
        return "SearchBannerInteractionResponse(onClickUrl=" + this.clickUrl + ", onImpressionUrl=" + this.impressionUrl + ")";
    }
}
