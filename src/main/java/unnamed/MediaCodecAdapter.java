/*
 * Declares the operations a codec wrapper exposes for MediaCodec-style buffer handling: getting
 * input and output buffer indices, filling and queuing input, with or without crypto info, and
 * releasing or rendering output. Flush, surface, parameter and lifecycle calls are declared
 * alongside them. A Factory turns a Configuration2 into an adapter and may throw IOException.
 * Configuration2 bundles what a factory receives: a descriptor, a MediaFormat, the drmSession
 * value, an optional output Surface, a MediaCrypto and flags. Rendered frames are reported through
 * OnFrameRenderedListener on a Handler that the caller supplies.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * An adapter interface for codec buffer handling.
 */
public interface MediaCodecAdapter {

  /** A listener to be called when a frame is rendered. */
  interface OnFrameRenderedListener {
    void onFrameRendered(MediaCodecAdapter codec, long presentationTimeUs, long nanoTime);
  }

  /** A factory for {@link MediaCodecAdapter} instances. */
  interface Factory {
    MediaCodecAdapter createAdapter(Configuration2 configuration) throws IOException;
  }

  /**
   * Immutable holder; both static creators pass flags 0, so a nonzero flags value needs the public
   * constructor.
   */
  final class Configuration2 {

     public final CodecDescriptor descriptor;

     public final MediaFormat format;

     public final Format drmSession;

     public final Surface surface;

     public final MediaCrypto crypto;

     public final int flags;

    /** Creates a configuration with an output surface. */
    public static Configuration2 createWithSurface(CodecDescriptor codecDescriptor,
                                                   MediaFormat mediaFormat,
                                                   Format drmSession,
                                                   Surface surface,
                                                   MediaCrypto crypto){
       return new Configuration2(codecDescriptor, mediaFormat, drmSession, surface, crypto, 0);
    }

    /** Creates a configuration without an output surface. */
    public static Configuration2 createWithoutSurface(CodecDescriptor codecDescriptor,
                                                      MediaFormat mediaFormat,
                                                      Format drmSession,
                                                      MediaCrypto crypto){
       // The surface is null here, which is the only difference from createWithSurface.
       return new Configuration2(codecDescriptor, mediaFormat, drmSession, null, crypto, 0);
    }

    public Configuration2(
            CodecDescriptor codecDescriptor,
            MediaFormat mediaFormat,
            Format format,
            Surface surface,
            MediaCrypto crypto,
            int flags){
      this.descriptor = codecDescriptor;
      this.format = mediaFormat;
      // The constructor's Format argument named format is stored in drmSession, while the field
      // named format holds the MediaFormat.
      this.drmSession = format;
      this.surface = surface;
      this.crypto = crypto;
      this.flags = flags;
    }

  }

  int dequeueInputBufferIndex();

  int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

  MediaFormat getOutputFormat();

  ByteBuffer getInputBuffer(int index);

  ByteBuffer getOutputBuffer(int index);

  void queueInputBuffer(
          int index, int offset, int size, long presentationTimeUs, int flags);

  void queueSecureInputBuffer(
          int index, int offset, CryptoInfoHolder info, long presentationTimeUs, int flags);

  void releaseOutputBuffer(int index);

  /**
   * The render timestamp here is in nanoseconds, while queued input and the frame listener carry
   * presentation times in microseconds.
   */
  void renderOutputBuffer(int index, long renderTimeStampNs);

  void flush();

  void setOutputSurface(Surface surface);

  void setParameters(Bundle params);

  void setOnFrameRenderedListener(OnFrameRenderedListener listener, Handler handler);

  void release();

  boolean isReady();

  void setOutputEnabled(int index, boolean outputEnabled);
}
