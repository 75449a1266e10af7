package unnamed;

/**
 * Builds the share code that DeepLinkParser.decodeShareCode reads back: the optional two-character
 * prefix, one symbol for the zoom, then 11 symbols of 6 bits holding two zero bits, 32 bits of
 * latitude and 32 bits of longitude, each scaled by 10^7.
 */
public final class ShareUrlBuilder {

    /**
     * 64 symbols, one per 6-bit value. It must stay equal to DeepLinkParser.alphabet, which decodes
     * the links.
     */
    public static final char[] alphabet = {'Y', 'b', 'c', '8', 'e', 'E', 'g', 'h', 'P', 'H', 'k', 'X', '_', 'Z', 'o', 'S', '2', 'r', 's', '7', 'Q', 'v', '1', 'f', 'W', 'L', 'A', 'C', '5', 'B', 'x', 'F', 'G', 'j', 'd', 'J', 'V', '-', 'M', '4', 'O', 'i', 'u', 'R', 'p', 'T', 'z', '9', 'y', 'l', 'a', 'n', '0', 'w', 'q', '3', 'N', 'D', '6', 't', 'I', 'K', 'm', 'U'};

    public String build(double lat, double lng, int zoom, String prefix) {
        StringBuilder code = new StringBuilder(prefix == null ? "" : prefix);
        // The zoom is one symbol, so it is kept within 0 to 63.
        code.append(alphabet[Math.max(0, Math.min(63, zoom))]);
        long bits = (scaled(lat) << 32) | scaled(lng);
        // 66 bits: the two leading ones are zero, so the first symbol carries only 4 data bits.
        for (int shift = 60; shift >= 0; shift -= 6) {
            code.append(alphabet[(int) ((bits >>> shift) & 0x3F)]);
        }
        return code.toString();
    }

    /** The decoder reads each value as a non-negative int, so it is kept in 0 to Integer.MAX_VALUE. */
    private static long scaled(double degrees) {
        long value = Math.round(degrees * 1e7);
        return Math.max(0L, Math.min(Integer.MAX_VALUE, value));
    }
}
