/*
 * Turns an optional URL string into a route result. Text with something before and after a "://"
 * separator becomes a SummaryText, and anything else becomes the shared empty result.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UrlResolver {
    public static final UrlResolver.Companion COMPANION = new UrlResolver.Companion(null);

    public final RouteResult2 resolve(String url) {
        String resolvedUrl;
        if (url != null) {
            resolvedUrl = swk.b1(url).toString();
        } else {
            resolvedUrl = null;
        }

        // Null input becomes an empty string, which holds no "://" and so yields the empty result.
        if (resolvedUrl == null) {
            resolvedUrl = "";
        }
        int index = swk.j0(resolvedUrl, "://", 0, false, 6, null);
        // A scheme must be followed by at least one more character.
        if (index > 0 && index + 3 < resolvedUrl.length()) {
            return new RouteResult2.SummaryText(resolvedUrl);
        } else {
            return RouteResult2.EmptyRouteResult.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
