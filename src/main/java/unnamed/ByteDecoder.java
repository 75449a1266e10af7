/*
 * Singleton converter that parses a response body's text with Byte.valueOf. Non-numeric or
 * out-of-range text throws NumberFormatException.
 */
package unnamed;

import java.io.IOException;

public final class ByteDecoder implements ResponseConverter<HttpBody, Byte> {
    public static final ByteDecoder INSTANCE = new ByteDecoder();

    @Override
    public Byte decode(HttpBody responseBody) throws IOException {
        return Byte.valueOf(responseBody.string());
    }
}
