/*
 * Counts the bytes a UTF-8 encoding of a string range would take without encoding it, returning 0
 * after reporting a bad range.
 */
package unnamed;

public final class Utf8 {
    public static long utf8Size$default(String str, int i, int endIndex, int mask, Object marker) {
        // Bit 1 of mask defaults the start to 0, bit 2 the end to the string length.
        if ((mask & 1) != 0) {
            i = 0;
        }
        if ((mask & 2) != 0) {
            endIndex = str.length();
        }
        return utf8Size(str, i, endIndex);
    }

    public static final long utf8Size(String str, int i, int endIndex) {
        if (i < 0) {
            IndexErrors.reportNegative("beginIndex < 0: ", i);
            return 0L;
        }
        if (endIndex < i) {
            BoundsErrors.reportMismatch("endIndex < beginIndex: ", endIndex, " < ", i);
            return 0L;
        }
        // Each char is then sized: below 128 one byte, below 2048 two, any non-surrogate three, so
        // "é" (233) counts 2.
        if (endIndex <= str.length()) {
            long byteCount = 0;
            while (i < endIndex) {
                char ch = str.charAt(i);
                if (ch < 128) {
                    byteCount++;
                } else {
                    if (ch < 2048) {
                        byteCount += 2;
                    } else if (ch < 55296 || ch > 57343) {
                        byteCount += 3;
                    } else {
                        int next = i + 1;
                        char low = next < endIndex ? str.charAt(next) : (char) 0;
                        // A high surrogate followed by a low one within the range is one code
                        // point of four bytes and advances by two; a low surrogate met first, or a
                        // high surrogate at the range end, takes the single-byte path.
                        if (ch > 56319 || low < 56320 || low > 57343) {
                            // Unpaired surrogate counts as a single replacement byte
                            byteCount++;
                            i = next;
                            continue;
                        } else {
                            i += 2;
                            byteCount += 4;
                            continue;
                        }
                    }
                }
                i++;
            }
            return byteCount;
        }
        BoundsErrors.reportMismatch("endIndex > string.length: ", endIndex, " > ", str.length());
        return 0L;
    }
}
