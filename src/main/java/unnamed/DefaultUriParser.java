/*
 * Extractors factory whose parse and default-parser list both defer to shared static helpers.
 * parse passes itself, the uri and the map along.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultUriParser implements ExtractorsFactory {
    @Override
    public Extractor[] parse(Uri uri, Map map) {
        return DefaultExtractors.parse(this, uri, map);
    }

    @Override
    public final Extractor[] getDefaultParsers() {
        return Extractors.defaultExtractors();
    }
}
