/*
 * Adapts buffer-based decoding to a byte-array API. decode takes the backing array and limit of
 * each input buffer and passes them to the subclass's decodeBuffer. It then stores the returned
 * Subtitle on the output buffer, together with the input's timestamp and subsample offset. Each
 * output buffer it creates sends its release through dispatchFrame to releaseOutputBuffer. Two
 * input and two output buffers are allocated, and input buffers start at 1024 bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import com.google.android.exoplayer2.util.Assertions;

@Deprecated
public abstract class AbstractStreamDecoder extends SimpleDecoder<DecoderInputBuffer, DecoderOutputBuffer, DecoderException> implements Decoder {
   public final String name;

   public AbstractStreamDecoder(final String name) {
      super(new DecoderInputBuffer[2], new DecoderOutputBuffer[2]);
      this.name = name;
      this.setInitialInputBufferSize(1024);
   }

   public static void dispatchFrame(AbstractStreamDecoder decoder, OutputBuffer outputBuffer) {
      decoder.releaseOutputBuffer(outputBuffer);
   }

   @Override
   public final DecoderException decode(final DecoderInputBuffer inputBuffer, final DecoderOutputBuffer outputBuffer, final boolean reset) {
      try {
         // array() needs a heap-backed buffer, and passing limit as the length means decodeBuffer
         // reads bytes 0 up to limit.
         ByteBuffer data = Assertions.checkNotNull(inputBuffer.data);
         byte[] bytes = data.array();
         int limit = data.limit();
         Subtitle subtitle = this.decodeBuffer(bytes, limit, reset);
         outputBuffer.setContent(inputBuffer.timeUs, subtitle, inputBuffer.subsampleOffsetUs);
         outputBuffer.clearFlag(Integer.MIN_VALUE);
         // Success is reported as null, while a DecoderException from decodeBuffer is returned
         // rather than thrown, as SimpleDecoder expects from decode.
         return null;
      } catch (DecoderException e) {
         return e;
      }
   }

   public abstract Subtitle decodeBuffer(byte[] bytes, int length, boolean reset) throws DecoderException;

   @Override
   public void setPositionUs(long positionUs) {
   }

   @Override
   public final DecoderInputBuffer createInputBuffer() {
      return new DecoderInputBuffer();
   }

   @Override
   public final DecoderOutputBuffer createOutputBuffer() {
      return new DecoderOutputBuffer() {
         @Override
         public void release() {
            AbstractStreamDecoder.dispatchFrame(AbstractStreamDecoder.this, this);
         }
      };
   }

   @Override
   public final DecoderException createUnexpectedDecodeException(final Throwable error) {
      return new DecoderException("Unexpected decode error", error);
   }
}
