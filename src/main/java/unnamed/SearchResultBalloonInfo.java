/*
 * Value object for a search-result balloon: an icon URI, a list of details and a colour. Equality
 * and hashing use all three fields in that order. Either string may be null, while the list is
 * hashed directly.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultBalloonInfo {
    public final List<SearchResultBalloonDetail> balloonDetails;
    public final String color;
    public final String iconUri;

    public SearchResultBalloonInfo(String iconUri, List<SearchResultBalloonDetail> balloonDetails, String color) {
        this.iconUri = iconUri;
        this.balloonDetails = balloonDetails;
        this.color = color;
    }

    public final List<SearchResultBalloonDetail> getBalloonDetails() {
        return this.balloonDetails;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getIconUri() {
        return this.iconUri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultBalloonInfo)) {
            return false;
        }
        SearchResultBalloonInfo other = (SearchResultBalloonInfo) obj;
        // Intrinsics.areEqual compares null-safely, so two instances with null icon and null
        // colour can still be equal.
        return Intrinsics.areEqual(this.iconUri, other.iconUri) && Intrinsics.areEqual(this.balloonDetails, other.balloonDetails) && Intrinsics.areEqual(this.color, other.color);
    }

    @Override
    public int hashCode() {
        String icon = this.iconUri;
        int colorHash = 0;
        // Example: a null icon, an empty list and a null colour give ((0 × 31) + 1) × 31 + 0 = 31,
        // because an empty list hashes to 1.
        int result = (((icon == null ? 0 : icon.hashCode()) * 31) + this.balloonDetails.hashCode()) * 31;
        String colorValue = this.color;
        if (colorValue != null) {
            colorHash = colorValue.hashCode();
        }
        return result + colorHash;
    }

    @Override
    public String toString() {
        String icon = this.iconUri;
        List<SearchResultBalloonDetail> details = this.balloonDetails;
        String colorValue = this.color;
        return "SearchResultBalloonInfo(iconUri=" + icon + ", balloonDetails=" + details + ", color=" + colorValue + ")";
    }
}
