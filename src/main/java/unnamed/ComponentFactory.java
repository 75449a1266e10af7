/*
 * Contract for building an array of media renderers from an event handler plus video, audio, text
 * and metadata listeners.
 */
package unnamed;

import android.os.Handler;

public interface ComponentFactory {

  MediaRenderer[] createRenderers(
      Handler eventHandler,
      VideoEventListener videoRendererEventListener,
      AudioEventListener audioRendererEventListener,
      TextOutputListener textRendererOutput,
      MetadataOutputListener metadataRendererOutput);
}
