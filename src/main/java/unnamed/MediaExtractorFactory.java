/*
 * Implements oy6 by delegating a to my6.a, passing itself, and c to w8c.b.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class MediaExtractorFactory implements oy6 {
    @Override
    public cy6[] a(Uri uri, Map map) {
        return my6.a(this, uri, map);
    }

    @Override
    public final cy6[] c() {
        return w8c.b();
    }
}
