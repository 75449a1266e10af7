/*
 * Supplies extractors: the no-argument form returns DefaultExtractors.create(), and the
 * Uri-and-map form passes itself, the uri and the map to ExtractorsFactoryHelper.createExtractors.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultSourceProvider implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, map);
    }
    
    @Override
    public final Extractor[] createExtractors() {
        return DefaultExtractors.create();
    }
}
