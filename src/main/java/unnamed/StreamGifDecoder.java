package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes {@link InputStream}s containing GIF data by reading them fully and passing the bytes to a
 * {@link ByteBuffer} decoder.
 */
public class StreamGifDecoder implements reh<InputStream, dg8> {
  public final List<ImageHeaderParser> parsers;
  public final reh<ByteBuffer, dg8> gifDecoder;
  public final bq0 arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers,
      reh<ByteBuffer, dg8> byteBufferDecoder, bq0 arrayPool) {
    this.parsers = parsers;
    this.gifDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  /**
   * Fully reads the stream into a byte array.
   *
   * @param is The Stream
   * @return a Byte Array, or null on failure
   */
  public static byte[] readStream(InputStream is) {
    // 16 KB is both the starting capacity and the read chunk size. The stream is not closed here.
    ByteArrayOutputStream baos = new ByteArrayOutputStream(16384); // 16kb

    try {
      byte[] buf = new byte[16384]; // 16kb
      int n;

      // Only -1 ends the loop, so zero-byte reads simply repeat.
      while ((n = is.read(buf)) != -1) {
        baos.write(buf, 0, n);
      }

      baos.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      // A read failure gives null instead of an exception, and b then returns null too.
      return null;
    }

    return baos.toByteArray();
  }

  @Override
  public Resource2<dg8> b(
      InputStream source, int width, int height, EncodeOptions options)
      throws IOException {
    byte[] data = readStream(source);
    if (data == null) {
      return null;
    }
    // wrap shares the array without copying it.
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return gifDecoder.b(byteBuffer, width, height, options);
  }

  @Override
  public boolean a(
          InputStream source, EncodeOptions options) throws IOException {
    // When the ng8.b option is true, this decoder declines the source regardless of its header.
    if (options.get(ng8.b).booleanValue()) {
      return false;
    }
    ImageHeaderParser.ImageType type = ImageHeaderParserUtils.f(parsers, source, arrayPool);
    // Only a header recognised as GIF by the parsers is accepted.
    return type == ImageHeaderParser.ImageType.GIF;
  }
}
