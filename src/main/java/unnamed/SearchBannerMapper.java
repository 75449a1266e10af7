/*
 * Maps a search banner response to a SearchBanner, or null when a required piece is missing,
 * logging the reason with the item id at debug level. The content type key picks one payload kind,
 * image URL, HTML URL or inline HTML, whose single field must be non-blank. The title and the
 * click and impression URLs are optional, and blank values become null.
 */
package unnamed;

import timber.log.Timber;
import kotlin.text.StringsKt;

public final class SearchBannerMapper {
    /**
     * Returns the string unchanged unless it is null or blank by StringsKt.isBlank, so empty
     * and whitespace-only values are handled the same as absent ones.
     */
    public static final String nullIfBlank(String str) {
        if (str != null && !StringsKt.isBlank(str)) {
            return str;
        }
        return null;
    }

    public static final SearchBanner toSearchBanner(SearchBannerResponse searchBannerResponse, String itemId) {
        // The three checks run in order: missing response, missing content, then unusable payload,
        // each with its own log message.
        if (searchBannerResponse == null) {
            Timber.d("Search banner dropped (id=%s): itemType is BANNER with no banner object", itemId);
            return null;
        }
        BannerContent banner = searchBannerResponse.getContent();
        if (banner == null) {
            Timber.d("Search banner dropped (id=%s): banner has no content", itemId);
            return null;
        }
        BannerPayload payload = toBannerPayload(banner);
        if (payload == null) {
            // Example: content type IMAGE_URL with an image URL of only spaces gives a null
            // payload, so the banner is dropped here.
            Timber.d("Search banner dropped (id=%s): content type %s has no usable payload", itemId, banner.getContentType());
            return null;
        }

        String nullIfBlank = SearchBannerMapper.nullIfBlank(banner.getTitle());
        SearchBannerInteractionResponse clickInteraction = searchBannerResponse.getInteraction();

        // A response without an interaction object still maps, with both URLs null.
        String nullIfBlank2 = SearchBannerMapper.nullIfBlank((clickInteraction != null ? clickInteraction.getClickUrl() : null));
        SearchBannerInteractionResponse impressionInteraction = searchBannerResponse.getInteraction();

        return new SearchBanner(payload, nullIfBlank, nullIfBlank2, SearchBannerMapper.nullIfBlank(impressionInteraction != null ? impressionInteraction.getImpressionUrl() : null));
    }

    public static final BannerPayload toBannerPayload(BannerContent bannerContent) {
        BannerContent.BannerContentType contentTypeFromKey = BannerContent.BannerContentType.LOOKUP.lookup(bannerContent.getContentType());
        // A null lookup result yields a null payload, and toSearchBanner then logs the raw content
        // type.
        if (contentTypeFromKey == null) {
            return null;
        }
        switch (contentTypeFromKey) {
            case IMAGE_URL -> {
                String imageUrl = nullIfBlank(bannerContent.getImageUrl());
                return (imageUrl == null ? null : new BannerPayload.ImageContent(imageUrl));
            }
            case HTML_URL -> {
                String urlValue = nullIfBlank(bannerContent.getHtmlUrl());
                return (urlValue == null ? null : new BannerPayload.UrlContent(urlValue));
            }
            case HTML_CONTENT -> {
                String htmlContent = nullIfBlank(bannerContent.getHtmlContent());
                return (htmlContent == null ? null : new BannerPayload.HtmlContent(htmlContent));
            }
            default -> {
                // Any other content type reaches BranchErrors.noBranchMatched; if that call
                // returns, the result is null like an unusable payload.
                BranchErrors.noBranchMatched();
                return null;
            }
        }
    }
}
