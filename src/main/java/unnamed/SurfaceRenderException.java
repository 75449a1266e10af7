package unnamed;

import android.view.Surface;

/** A {@link MediaCodecDecoderException} which stores the passed Surface's identity hash and validity at the time of the exception's creation. */
public class SurfaceRenderException extends MediaCodecDecoderException {
  public final int surfaceId;
  public final boolean surfaceValid;

  public SurfaceRenderException(Throwable throwable, MediaCodecInfo rendererName, Surface surface) {
    super(throwable, rendererName);
    this.surfaceId = System.identityHashCode(surface);
    // A null surface is recorded as valid, and its identity hash is 0.
    this.surfaceValid = (surface == null) || surface.isValid();
  }
}
