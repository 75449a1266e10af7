/*
 * An extractor factory that forwards the URI lookup, the bitrate-seeking setter and the
 * data-source setter to ExtractorsFactoryDefaults, passing this instance, while createExtractors
 * returns ContainerExtractor.createExtractors().
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory2 implements ExtractorsFactory2 {

    @Override
    public StreamExtractor[] getExtractorsForUri(Uri uri, Map responseHeaders) {
        return ExtractorsFactoryDefaults.getExtractorsForUri(this, uri, responseHeaders);
    }

    @Override
    public ExtractorsFactory2 setConstantBitrateSeekingEnabled(boolean constantBitrateSeekingEnabled) {
        return ExtractorsFactoryDefaults.setConstantBitrateSeekingEnabled(this, constantBitrateSeekingEnabled);
    }

    @Override
    public ExtractorsFactory2 setDataSourceFactory(TextParser.Factory dataSourceFactory) {
        return ExtractorsFactoryDefaults.setDataSourceFactory(this, dataSourceFactory);
    }

    /**
     * This class keeps no fields, so the extractor list comes from the static call alone.
     */
    @Override
    public final StreamExtractor[] createExtractors() {
        return ContainerExtractor.createExtractors();
    }
}
