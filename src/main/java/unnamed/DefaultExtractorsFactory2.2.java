/*
 * Provides stream extractors: the no-argument createExtractors returns what
 * DefaultStreamExtractor.newInstances gives, while the URI-and-headers overload, setParserFactory
 * and setOptionEnabled hand this factory to ExtractorsFactoryDefaults and return its result.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory2 implements ExtractorsFactory2 {
    @Override
    public StreamExtractor[] createExtractors(Uri uri, Map uriResponseHeader) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, uriResponseHeader);
    }

    @Override
    public ExtractorsFactory2 setParserFactory(ParserProvider.Factory parserFactory) {
        return ExtractorsFactoryDefaults.setParserFactory(this, parserFactory);
    }

    @Override
    public final StreamExtractor[] createExtractors() {
        return DefaultStreamExtractor.newInstances();
    }

    @Override
    public ExtractorsFactory2 setOptionEnabled(boolean enabled) {
        return ExtractorsFactoryDefaults.setOptionEnabled(this, enabled);
    }
}
