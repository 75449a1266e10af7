/*
 * Implements py6 by delegation: c returns l2e.b(), while a, d and b pass this instance and their
 * arguments to the matching ny6 static helpers.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class StaticExtractorsFactory implements py6 {

    @Override
    public final dy6[] c() {
        return l2e.b();
    }

    @Override
    public dy6[] a(Uri uri, Map responseHeaders) {
        return ny6.a(this, uri, responseHeaders);
    }

    @Override
    public py6 d(boolean enabled) {
        return ny6.b(this, enabled);
    }

    @Override
    public py6 b(d0l.a factory) {
        return ny6.c(this, factory);
    }
}
