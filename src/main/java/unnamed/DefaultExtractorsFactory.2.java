/*
 * Implements py6 by passing itself and its arguments to static helpers on ny6 for a, d and b,
 * while c returns the array built by jvc.m().
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory implements py6 {
    @Override
    public dy6[] a(Uri uri, Map map) {
        return ny6.a(this, uri, map);
    }

    @Override
    public final dy6[] c() {
        return jvc.m();
    }

    @Override
    public py6 d(boolean z) {
        return ny6.b(this, z);
    }

    @Override
    public py6 b(d0l.a factory) {
        return ny6.c(this, factory);
    }
}
