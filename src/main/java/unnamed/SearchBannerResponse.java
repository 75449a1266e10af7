/*
 * Holds a search banner as read by Gson, with the content and interaction JSON keys filling two
 * private fields that only the getters expose. equals, hashCode and toString use both fields and
 * treat a null in either as a value of its own. Two responses with both fields missing are
 * therefore equal and hash to 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SearchBannerResponse {
    
    @SerializedName("content")
    private BannerContent content;
    
    @SerializedName("interaction")
    private SearchBannerInteractionResponse interaction;
    
    public final BannerContent getContent() {
        return this.content;
    }
    
    public final SearchBannerInteractionResponse getInteraction() {
        return this.interaction;
    }
    
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchBannerResponse)) {
            return false;
        }
        SearchBannerResponse searchBannerResponse = (SearchBannerResponse) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to the left field's
        // equals.
        if (!Intrinsics.areEqual(this.content, searchBannerResponse.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interaction, searchBannerResponse.interaction)) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {
        BannerContent bannerContent = this.content;
        // The result is 31 times the content hash plus the interaction hash, with null as 0; for
        // example, hashes 2 and 5 give 67.
        int hash = (bannerContent == null ? 0 : bannerContent.hashCode()) * 31;
        SearchBannerInteractionResponse searchBannerInteractionResponse = this.interaction;
        return hash + (searchBannerInteractionResponse != null ? searchBannerInteractionResponse.hashCode() : 0);
    }
    
    public String toString() {
        BannerContent bannerContent = this.content;
        SearchBannerInteractionResponse searchBannerInteractionResponse = this.interaction;
        StringBuilder sb = new StringBuilder("SearchBannerResponse(content=");
        sb.append(bannerContent);
        sb.append(", interaction=");
        sb.append(searchBannerInteractionResponse);
        sb.append(")");
        return sb.toString();
    }
}
