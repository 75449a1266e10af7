/*
 * Rebuilds a URI without one query parameter by clearing the query and re-appending every other
 * name's values in the order the names are returned.
 */
package unnamed;

import android.net.Uri;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class UriUtils {
    public static final Uri removeQueryParam(Uri uri, String key) {
        Uri.Builder buildUpon = uri.buildUpon().clearQuery();
        // Names are matched exactly against key, so case differences are kept. Values are decoded
        // on read and re-encoded on append, so their encoding may differ from the input.
        for (String str : uri.getQueryParameterNames()) {
            if (!Intrinsics.areEqual(str, key)) {
                // Repeated names keep every value, e.g. ?a=1&a=2&b=3 without b becomes ?a=1&a=2.
                Iterator<String> it = uri.getQueryParameters(str).iterator();
                while (it.hasNext()) {
                    buildUpon.appendQueryParameter(str, it.next());
                }
            }
        }
        return buildUpon.build();
    }
}
