/*
 * Recognizes WebP files by their container header and hands all decoding to an ImageFormatReader
 * set up for image/webp. sniff() reads the first 4 bytes, skips the next 4 and checks the 4 after
 * those, reusing one 4-byte buffer. init, read and seek forward straight to the reader.
 */
package unnamed;

import java.io.IOException;

public final class WebpExtractor implements StreamExtractor {

  @Override
  public void init(final ExtractorOutput output) {
    formatReader.init(output);
  }

  @Override
  public boolean sniff(final ExtractorInput input) throws IOException {
    // The buffer is reset before each read so readUnsignedInt starts from its first byte.
    chunkBuffer.reset(4);
    input.readFully(chunkBuffer.getData(), 0, 4);
    long chunkHeader = chunkBuffer.readUnsignedInt();
    // "RIFF"
    if (chunkHeader != 0x52494646L) {
      return false;
    }

    // The skipped 4 bytes are not checked, so any value passes.
    input.skipFully(4);
    chunkBuffer.reset(4);
    input.readFully(chunkBuffer.getData(), 0, 4);
    chunkHeader = chunkBuffer.readUnsignedInt();
    // "WEBP"
    return chunkHeader == 0x57454250L;
  }

  @Override
  public int read(final ExtractorInput input, final LongValueHolder seekPosition)
      throws IOException {
    return formatReader.read(input, seekPosition);
  }

  @Override
  public void seek(final long previousPosition, final long timeUs) {
    formatReader.seek(previousPosition, timeUs);
  }

  @Override
  public void release() {
  }

  @Override
  public StreamExtractor unwrap() {
    return Extractors.wrap(this);
  }

  public final ByteBufferWrapper chunkBuffer;
  public final ImageFormatReader formatReader;

  public WebpExtractor() {
    chunkBuffer = new ByteBufferWrapper(4);
    formatReader = new ImageFormatReader(-1, -1, "image/webp");
  }
}
