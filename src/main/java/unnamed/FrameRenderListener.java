/*
 * Callback for a rendered frame, given its presentation and release times and formats.
 */
package unnamed;

import android.media.MediaFormat;

public interface FrameRenderListener {

  void onFrameRendered(
      long presentationTimeUs, long releaseTimeNs, dw7 format, MediaFormat mediaFormat);
}
