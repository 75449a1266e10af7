package helper;

import unnamed.ServiceUrls;

/**
 * Where the radio's images load from: a full URL as it is, a path under the radio server.
 */
public final class ImageHelper {
    private ImageHelper() {
    }

    /** Null for no image, so the player shows its placeholder. */
    public static String resolveUrl(String url) {
        if (url == null || url.isEmpty())
            return null;
        if (url.startsWith("http://") || url.startsWith("https://"))
            return url;
        return new ServiceUrls().getRadioUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }
}
