/*
 * Percent-encodes and decodes byte arrays in form style, where a space is written as '+'. The bit
 * sets mark which byte values pass through unchanged, and every other byte becomes '%' followed by
 * two characters from HexDigits. decode turns '+' back into a space and each '%' escape back into
 * one byte.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.BitSet;

public class UrlCodec {

    public static final BitSet UNRESERVED;
    @Deprecated
    public static final BitSet LEGACY_UNRESERVED;

    static {
        UNRESERVED = new BitSet(256);

        // a-z
        for ( int i = 'a'; i <= 'z'; i++ ) {
            UNRESERVED.set(i);
        }
        // A-Z
        for ( int i = 'A'; i <= 'Z'; i++ ) {
            UNRESERVED.set(i);
        }
        // 0-9
        for ( int i = '0'; i <= '9'; i++ ) {
            UNRESERVED.set(i);
        }
        UNRESERVED.set('-');
        UNRESERVED.set('_');
        UNRESERVED.set('.');
        UNRESERVED.set('*');
        // Space is marked safe only so encode can write it as '+'.
        UNRESERVED.set(' '); //encoded as '+'

        // BitSet.clone gives an independent set, so changes to one do not affect the other.
        LEGACY_UNRESERVED = (BitSet) UNRESERVED.clone();
    }

    public static final byte[] decode(byte[] bytes) throws UrlDecodingException {
        if (bytes == null) {
            return null;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            if (b == '+') {
                buffer.write(' ');
            } else if (b == '%') {
                try {
                    // A '%' within the last two bytes indexes past the array, which is rethrown as
                    // UrlDecodingException.
                    int u = HexDigits.digitValue(bytes[i + 1]);
                    int l = HexDigits.digitValue(bytes[i + 2]);
                    // High digit shifted by four plus low digit: digits 4 and 1 give 65.
                    buffer.write((char) ((u << 4) + l));
                    i += 2;
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw new UrlDecodingException("Invalid URL encoding: ", e);
                }
            } else {
                buffer.write(b);
            }
        }
        return buffer.toByteArray();
    }

    public static final byte[] encode(BitSet urlsafe, byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (urlsafe == null)
            urlsafe = UrlCodec.UNRESERVED;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        for (int i = 0, size = bytes.length; i < size; i++) {
            // Bytes are signed, so negatives are shifted into 0-255 before the set lookup; -1
            // becomes 255, whose high four bits, 15, are passed to toHexChar first.
            int b = bytes[i];
            if (b < 0) {
                b = 256 + b;
            }
            if (urlsafe.get(b)) {
                if (b == ' ') {
                    b = '+';
                }
                buffer.write(b);
            } else {
                buffer.write('%');
                char hex1 = HexDigits.toHexChar(b >> 4);
                char hex2 = HexDigits.toHexChar(b);
                buffer.write(hex1);
                buffer.write(hex2);
            }
        }
        return buffer.toByteArray();
    }
}
