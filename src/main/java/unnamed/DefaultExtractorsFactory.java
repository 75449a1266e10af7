/*
 * Supplies media stream extractors: createExtractors returns whatever BuiltInExtractors.create
 * builds, and the URI lookup, data-source and constant-bitrate-seeking settings are each passed,
 * along with this instance, to the ExtractorsFactoryDefaults helpers, which hold their logic.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory2 {
    @Override
    public StreamExtractor[] getExtractorsForUri(Uri uri, Map responseHeaders) {
        return ExtractorsFactoryDefaults.getExtractorsForUri(this, uri, responseHeaders);
    }

    @Override
    public ExtractorsFactory2 setDataSourceFactory(DataSource.Factory factory) {
        return ExtractorsFactoryDefaults.setDataSourceFactory(this, factory);
    }

    @Override
    public final StreamExtractor[] createExtractors() {
        return BuiltInExtractors.create();
    }

    @Override
    public ExtractorsFactory2 setConstantBitrateSeekingEnabled(boolean enabled) {
        return ExtractorsFactoryDefaults.setConstantBitrateSeekingEnabled(this, enabled);
    }
}
