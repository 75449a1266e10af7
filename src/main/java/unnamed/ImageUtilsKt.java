package unnamed;

import android.net.Uri;

public final class ImageUtilsKt {

    /**
     * Determines the {@link ImageSourceType} for a set of load parameters.
     *
     * @param str The URL string (if loading from URL).
     * @param uri The URI (if loading from URI).
     * @param i   Not used for the decision.
     * @return URL if a string is given, else URI if a URI is given, else DRAWABLE.
     */
    public static final ImageSourceType getSourceType(String str, Uri uri, int i) {
        // A string takes precedence even when a URI is also given. The int argument never affects
        // the result.
        if (str != null) {
            return ImageSourceType.URL;
        }
        return uri != null ? ImageSourceType.URI : ImageSourceType.DRAWABLE;
    }

    /**
     * Maps a {@link DiskCacheMode} to the matching {@link co5} strategy.
     *
     * @return The matching disk cache strategy.
     */
    public static final co5 toDiskCacheStrategy(DiskCacheMode mode) {
        // A null mode throws NullPointerException from this switch.
        switch (mode) {
            case NONE:
                return co5.b;
            case ALL:
                return co5.a;
            case DATA:
                return co5.c;
            case RESOURCE:
                return co5.d;
            case AUTOMATIC:
                return co5.e;
            default:
                // Every listed mode returns before this point. If noMatch returns normally, the
                // caller gets null.
                WhenBranches.noMatch();
                return null;
        }
    }
}
