package unnamed;

/**
 * Holds utility methods only and keeps the UTF-8 length, encode and validate rules together.
 */
public final class Utf82 {
    public static final int ZERO;

    static {
        // Assigned here rather than at the declaration, so it is not a compile-time constant that
        // callers inline.
        ZERO = 0;
        // Reading FeatureLevel.CURRENT forces that class to initialize, but only when the feature
        // is both supported and enabled.
        if (RuntimeFeatures.isSupported() && RuntimeFeatures.isEnabled()) {
            // Read only so that the class gets initialized.
            int level = FeatureLevel.CURRENT;
        }
    }

    /** Returns the number of bytes required to encode {@code s} as UTF-8. */
    public static int encodedLength(String s) {
        // Every UTF-16 unit costs at least one byte, so the count starts at the UTF-16 length and
        // each step adds the extra bytes.
        int utf16Length = s.length();
        int utf8Count;
        int i;
        // Check for a pure ASCII string first
        for (i = 0; i < utf16Length; i++) {
            if (s.charAt(i) >= (1 << 7)) {
                break;
            }
        }
        utf8Count = utf16Length;
        for (; i < utf16Length; i++) {
            char c = s.charAt(i);
            // A char below 0x800 takes one byte if ASCII and two otherwise; anything larger goes
            // to the general loop, which finishes the count.
            if (c < (1 << 11)) {
                // (127 - c) is negative exactly when c >= 128, so the shift adds 1 for two-byte
                // chars and 0 for ASCII.
                utf8Count += (127 - c) >>> 31; // branch-free
            } else {
                utf8Count += encodedLengthGeneral(s, i);
                break;
            }
        }
        // The sum wrapped around int if it fell below the UTF-16 length.
        if (utf8Count < utf16Length) {
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Count + (1L << 32)));
        }
        return utf8Count;
    }

    /**
     * Returns only the bytes beyond one per UTF-16 unit from start on, to be added to the base
     * count.
     */
    private static int encodedLengthGeneral(String s, int start) {
        int utf16Length = s.length();
        int utf8Length = 0;
        for (int i = start; i < utf16Length; i++) {
            char c = s.charAt(i);
            if (c < (1 << 11)) {
                utf8Length += (127 - c) >>> 31; // branch-free
            } else {
                // A char from 0x800 up takes 3 bytes: 1 from the base count plus 2. For a
                // surrogate pair, 2 base units plus 2 gives 4.
                utf8Length += 2;
                // A surrogate must start a pair; the pair takes four bytes in all.
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    // codePointAt returns the lone char when no valid low surrogate follows, so a
                    // value below 0x10000 marks an unpaired surrogate.
                    int cp = Character.codePointAt(s, i);
                    if (cp < (1 << 16)) {
                        throw new Utf8Exception(i, utf16Length);
                    }
                    // Skips the low surrogate, whose byte is already in the base count.
                    i++;
                }
            }
        }
        return utf8Length;
    }

    /**
     * Writes {@code in} as UTF-8 into {@code out} starting at {@code offset} and returns the index
     * after the last byte written.
     */
    public static int encodeUtf8(String in, byte[] out, int offset, int length) {
        int utf16Length = in.length();
        int j = offset;
        int i = 0;
        // Writes stay below limit, which is offset + length.
        int limit = offset + length;
        // Fast path for a leading ASCII run
        for (char c; i < utf16Length && i + j < limit && (c = in.charAt(i)) < (1 << 7); i++) {
            out[j + i] = (byte) c;
        }
        if (i == utf16Length) {
            // The whole string was ASCII, so each char took exactly one byte.
            return j + utf16Length;
        }
        j += i;
        for (char c; i < utf16Length; i++) {
            c = in.charAt(i);
            if (c < (1 << 7) && j < limit) { // 1 byte, 7 bits
                out[j++] = (byte) c;
            } else if (c < (1 << 11) && j <= limit - 2) { // 2 bytes, 11 bits
                // 0xF << 6 keeps 0xC0 in its low byte after the cast, the two-byte lead marker.
                out[j++] = (byte) ((c >>> 6) | (0xF << 6));
                out[j++] = (byte) ((c & 0x3F) | 0x80);
            } else if ((c < Character.MIN_SURROGATE || c > Character.MAX_SURROGATE) && j <= limit - 3) { // 3 bytes, 16 bits
                // 0xF << 5 keeps 0xE0 in its low byte after the cast, the three-byte lead marker.
                out[j++] = (byte) ((c >>> 12) | (0xF << 5));
                out[j++] = (byte) ((c >>> 6 & 0x3F) | 0x80);
                out[j++] = (byte) ((c & 0x3F) | 0x80);
            } else {
                if (j <= limit - 4) { // 4 bytes, 21 bits
                    if (i + 1 != in.length()) {
                        char low = in.charAt(i + 1);
                        if (Character.isSurrogatePair(c, low)) {
                            // For example, U+1F600 comes from the pair D83D DE00 and is written F0
                            // 9F 98 80.
                            int codePoint = Character.toCodePoint(c, low);
                            out[j++] = (byte) ((codePoint >>> 18) | 0xF0);
                            out[j++] = (byte) ((codePoint >>> 12 & 0x3F) | 0x80);
                            out[j++] = (byte) ((codePoint >>> 6 & 0x3F) | 0x80);
                            out[j++] = (byte) ((codePoint & 0x3F) | 0x80);
                            i++;
                            continue;
                        }
                        i++;
                    }
                    // Sequence is broken surrogate pair
                    throw new Utf8Exception(--i, utf16Length);
                }
                // An unpaired surrogate is reported as malformed input rather than as lack of space.
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    if (i + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(i + 1))) {
                        throw new Utf8Exception(i, utf16Length);
                    }
                }
                // Reached when a char's encoding does not fit in the remaining space.
                Errors.reportWriteFailure(c, j);
                return 0;
            }
        }
        return j;
    }

    /** Returns whether the bytes from {@code index} up to {@code limit} are well-formed UTF-8. */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Skip the leading ASCII run.
        for (; index < limit; index++) {
            // Negative signed bytes are 0x80 and above, so the first one ends the ASCII run.
            if (bytes[index] < 0) {
                break;
            }
        }
        if (index >= limit) {
            return true;
        }
        for (; index < limit; index++) {
            int b = bytes[index];
            if (b < 0) {
                // Below -32 means a lead byte below 0xE0.
                if (b < -32) {
                    // Two-byte sequence
                    if (index + 1 >= limit) {
                        return 0 == b;
                    }
                    // 0xC0 and 0xC1 could only start overlong two-byte forms.
                    if (b < -62) {
                        return false;
                    }
                    index++;
                    // Continuation bytes are 0x80 to 0xBF, -128 to -65 when signed.
                    if (bytes[index] > -65) {
                        return false;
                    }
                } else if (b < -16) {
                    // Three-byte sequence
                    if (index + 2 >= limit) {
                        return 0 == partialCodePoint(bytes, index + 1, limit);
                    }
                    index++;
                    int second = bytes[index];
                    // After 0xE0 the second byte must be at least 0xA0 to avoid an overlong form.
                    // After 0xED it must be below 0xA0 to keep out surrogates.
                    if (second > -65 || (b == -32 && second < -96) || (b == -19 && second >= -96)) {
                        return false;
                    }
                    index++;
                    if (bytes[index] > -65) {
                        return false;
                    }
                } else {
                    // Four-byte sequence
                    if (index + 3 >= limit) {
                        return 0 == partialCodePoint(bytes, index + 1, limit);
                    }
                    index++;
                    int second = bytes[index];
                    // Rejects a 0xF0 lead with a second byte below 0x90 (overlong), and any code
                    // point above U+10FFFF.
                    if (second > -65 || ((b << 28) + (second + 0x70) >> 30) != 0) {
                        return false;
                    }
                    index++;
                    if (bytes[index] > -65) return false;
                    index++;
                    if (bytes[index] > -65) return false;
                }
            }
        }
        return true;
    }

    /**
     * Packs the lead byte at {@code index - 1} and the trailing bytes up to {@code limit} of an
     * incomplete sequence, or returns -1 if they are malformed.
     */
    public static int partialCodePoint(byte[] bytes, int index, int limit) {
        // Only 0, 1 or 2 trailing bytes are expected; any other count is an AssertionError.
        int remaining = limit - index;
        byte b1 = bytes[index - 1];
        switch (remaining) {
        case 0:
            // -12 is 0xF4, the highest valid lead byte.
            if (b1 <= -12) {
                return b1;
            }
            break;
        case 1: {
            byte b2 = bytes[index];
            if (b1 <= -12 && b2 <= -65) {
                // Each byte is shifted 8 bits higher than the one before it, so the lead byte
                // stays in the low bits.
                return b1 ^ (b2 << 8);
            }
            break;
        }
        case 2: {
            byte b2 = bytes[index];
            byte b3 = bytes[index + 1];
            if (b1 <= -12 && b2 <= -65 && b3 <= -65) {
                return b1 ^ (b2 << 8) ^ (b3 << 16);
            }
            break;
        }
        default:
            throw new AssertionError();
        }
        return -1;
    }
}
