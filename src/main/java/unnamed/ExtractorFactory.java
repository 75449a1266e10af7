/*
 * Implements oy6 by handing both extractor requests to shared helpers; the Uri-and-map variant
 * also passes this factory along.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory implements oy6 {

    @Override
    public cy6[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final cy6[] c() {
        return ExtractorProvider.createExtractors();
    }
}
