package unnamed;

import java.io.IOException;

/* StreamReadUtil
 * - Purpose: Convenience overloads that forward to ExtractorInput2 with a trailing argument of 0.
 * - Major Methods: readData(ExtractorInput2, DataBuffer, int, boolean),
 *   writeData(ExtractorInput2, ByteBufferWrapper, int).
 */
public final class StreamReadUtil {

    /**
     * Always passes 0 as the last argument. IOException from the input propagates unchanged.
     */
    public static int readData(ExtractorInput2 extractorInput, DataBuffer dataBuffer, int size, boolean allowEos) throws IOException {
        return extractorInput.readFrom(dataBuffer, size, allowEos, 0);
    }

    /**
     * Always passes 0 as the last argument.
     */
    public static void writeData(ExtractorInput2 extractorInput, ByteBufferWrapper byteBufferWrapper, int size) {
        extractorInput.copyFrom(byteBufferWrapper, size, 0);
    }
}
