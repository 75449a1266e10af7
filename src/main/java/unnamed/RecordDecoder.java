/*
 * Decodes the whole buffer as one record, read in a fixed order: package name, class name, two
 * longs, then every remaining byte as the payload. decode wraps the record in a one-element
 * Bundling.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class RecordDecoder extends DecoderBase {
    @Override
    public Bundling decode(Input input, ByteBuffer byteBuffer) {
        // Passes the whole backing array and the limit, not the buffer's position; array() throws
        // for a buffer with no accessible array.
        Bundling.Bundleable record = decodeRecord(new ByteBufferWrapper(byteBuffer.array(),
                byteBuffer.limit()));
        return new Bundling(new Bundling.Bundleable[]{record});
    }

    public DecodedRecord decodeRecord(ByteBufferWrapper buffer) {
        // requireNonNull throws NullPointerException when either string reads as null.
        String packageName = java.util.Objects.requireNonNull(buffer.readString());
        String className = java.util.Objects.requireNonNull(buffer.readString());
        long timestamp = buffer.readLong();
        long eventTime = buffer.readLong();

        // Copies from the current read position up to the limit, so the payload is empty when
        // nothing follows the two longs.
        byte[] data = Arrays.copyOfRange(
                buffer.array(),
                buffer.position(),
                buffer.limit()
        );

        return new DecodedRecord(
                packageName,
                className,
                timestamp,
                eventTime,
                data
        );
    }
}
