package org.zenvevex.belrotro.search.balloon.metadata;

import com.rallevia.core.Variant;
import com.rallevia.vectorelements.BalloonPopup;

import org.zenvevex.belrotro.search.SearchVariables;

public final class BalloonMetadataExtractor {

    /**
     * Extracts icon base URL metadata from balloon.
     *
     * @param balloon full balloon object
     * @return icon base URL string
     * @throws IllegalStateException if metadata is missing
     */
    public String extractIconBaseUrl(BalloonPopup balloon) {
        // The key must match the one BalloonMetadataManager writes. A balloon without attached
        // metadata makes this throw.
        Variant iconBaseUrlVariant = balloon.getMetaDataElement(SearchVariables.SEARCH_ICON_BASE_URL);
        if (iconBaseUrlVariant != null) {
            String iconBaseUrl = iconBaseUrlVariant.getString();
            if (iconBaseUrl != null) {
                return iconBaseUrl;
            }
        }
        throw new IllegalStateException("Missing SEARCH_ICON_BASE_URL metadata");
    }
}
