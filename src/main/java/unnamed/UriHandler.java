/*
 * Extractor factory whose no-argument createExtractors returns the default extractor set. The
 * URI-aware overload and the two setters delegate to ExtractorsFactoryDefaults, passing this
 * instance along.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

/** {@link ExtractorsFactory2} implementation that uses default extractor. */

public final class UriHandler implements ExtractorsFactory2 {

  @Override
  public StreamExtractor[] createExtractors(Uri uri, Map map) {
    // Routing through the defaults helper keeps the URI-aware path tied to whatever that helper
    // does with the no-argument overload.
    return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
  }

  @Override
  public ExtractorsFactory2 setSubtitleParserFactory(CaptionParser.Factory factory) {
    return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
  }

  @Override
  public StreamExtractor[] createExtractors() {
    return DefaultExtractors.createDefault();
  }

  @Override
  public ExtractorsFactory2 setTranscodingEnabled(boolean enabled) {
    return ExtractorsFactoryDefaults.setTranscodingEnabled(this, enabled);
  }
}
