/*
 * Treats a Uri as a launch link only when its authority equals one fixed host exactly, case
 * included; a null Uri or authority never matches.
 */
package unnamed;

import android.net.Uri;
import kotlin.text.StringsKt;

public final class DeepLinkMatcher {
    public static final DeepLinkMatcher INSTANCE = new DeepLinkMatcher();

    public final boolean isLaunchUri(Uri uri) {
        return StringsKt.equals(uri != null ? uri.getAuthority() : null, "open.maps.example", false);
    }
}
