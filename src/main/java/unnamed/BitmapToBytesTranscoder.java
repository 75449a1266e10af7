package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An {@link Transformation} that converts {@link Bitmap}s into byte arrays using a
 * {@link android.graphics.Bitmap.CompressFormat} and a quality parameter.
 */
public class BitmapToBytesTranscoder implements Transformation<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapToBytesTranscoder() {
    // Defaults to JPEG at the maximum quality of 100.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapToBytesTranscoder(Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  public Resource2<byte[]> transform(Resource2<Bitmap> toTranscode,
                                             EncodeOptions options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    toTranscode.get().compress(format, quality, os);
    // The source is recycled right after compressing, so it must not be used once transform
    // returns.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
