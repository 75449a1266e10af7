package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * Creates arrays of {@link StreamExtractor} instances.
 */
public interface ExtractorsFactory2 {

  /**
   * One shared instance for the whole program, created when the interface is first initialised.
   */
  ExtractorsFactory2 DEFAULT_V2 = new DefaultExtractorsFactory();

  /**
   * Returns an array of new {@link StreamExtractor} instances.
   */
  StreamExtractor[] createExtractors();

  /**
   * Returns an array of new {@link StreamExtractor} instances for a given {@link Uri}.
   *
   * @param uri The {@link Uri} of the content to extract the stream
   * @param responseHeaders The response headers associated with the {@code uri}
   * @return array of new {@link StreamExtractor} instances
   */
  StreamExtractor[] getExtractorsForUri(Uri uri, Map<String, List<String>> responseHeaders);

  /**
   * Sets the {@link DataSource.Factory} to be used by the created extractors.
   *
   * @param dataSourceFactory The factory to be used.
   */
  ExtractorsFactory2 setDataSourceFactory(DataSource.Factory dataSourceFactory);

  /**
   * Returns an ExtractorsFactory2, like setDataSourceFactory, so calls can be chained.
   */
  ExtractorsFactory2 setConstantBitrateSeekingEnabled(boolean constantBitrateSeekingEnabled);
}
