package org.belrotro.utils;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Polyline encoding format
 */
public class PolylineEncoding {

    /**
     * Convert PolyLine encoded string to list of latlng points
     * @param encoded polyline encoded format
     * @return list of decoded latlng points
     */
    public static List<LatLng> decode(String encoded) {
        // Each point is two variable-length numbers of several characters each. An empty string
        // gives an empty list, and a truncated one makes charAt throw.
        int len = encoded.length();
        int index = 0;
        List<LatLng> polyline = new ArrayList<>(len / 2);
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int shift = 0;
            // Starting at 1 and subtracting 64 instead of 63 cancel out: the extra 0x1f << shift
            // from each continuation character, plus the 1, equal the final character's missing 1
            // << shift. Example: "a@" gives 1 + 33 + (0 << 5) = 34.
            int result = 1;
            int rev = 0;
            while (true) {
                rev = encoded.charAt(index) - 63 - 1;
                index++;
                result += rev << shift;
                shift += 5;
                // A value of 0x1f or more means the continuation bit 0x20 was set.
                if (rev < 0x1f)
                    break;
            }

            // Odd results are negative: 34 gives 17, and 3 gives ~1 = -2.
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            shift = 0;
            result = 1;
            while (true) {
                rev = encoded.charAt(index) - 63 - 1;
                index++;
                result += rev << shift;
                shift += 5;
                if (rev < 0x1f)
                    break;
            }

            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            // Coordinates are accumulated deltas in steps of 1e-5, so 17 means 0.00017.
            LatLng position = new LatLng((lat * 1e-5), (lng * 1e-5));

            polyline.add(position);
        }
        return polyline;
    }


    /**
     * Swap the first and last characters, Base64 decode, then swap the first and last characters of the result
     * @param encoded Base64 encoded format
     * @return polyline encoded format
     */
    public static String decodeBase64(String encoded) {
        // The input and the decoded text both need at least two characters, or substring throws.
        String swapped = encoded.substring(encoded.length() - 1) +
                encoded.substring(1, encoded.length() - 1) +
                encoded.substring(0, 1);

        // The bytes are turned into text with the platform default charset.
        String decoded = new String(Base64.decode(swapped, Base64.DEFAULT));

        return decoded.substring(decoded.length() - 1) +
                decoded.substring(1, decoded.length() - 1) +
                decoded.substring(0, 1);
    }

    /**
     * Convert list of latlng points to polyline encoded format
     * @param locations list of latlng points
     * @return polyline encoded format
     */
    public static String encode(final List<LatLng> locations) {

        final StringBuffer stringBuf = new StringBuffer();

        // The first point is stored relative to 0,0 and each later one relative to the previous
        // rounded point, so rounding errors do not add up.
        long lastLat = 0;
        long lastLng = 0;

        for (final LatLng location : locations) {
            final long lat = Math.round(location.lat * 1e5);
            final long lng = Math.round(location.lng * 1e5);

            final long dLat = lat - lastLat;
            final long dLng = lng - lastLng;

            encode(dLat, stringBuf);
            encode(dLng, stringBuf);

            lastLat = lat;
            lastLng = lng;
        }
        return stringBuf.toString();
    }

    /**
     * Writes one signed delta. The sign is folded into the lowest bit, and the value goes out 5
     * bits per character, lowest first, with 0x20 marking more to follow and 63 added to each.
     * Example: 17 becomes 34, written as 'a' (97) then '@' (64).
     */
    private static void encode( final long v0, final StringBuffer stringBuf) {
        long v = v0 < 0 ? ~(v0 << 1) : v0 << 1;
        while (v >= 0x20) {
            stringBuf.append(Character.toChars((int) ((0x20 | (v & 0x1f)) + 63)));
            v >>= 5;
        }

        stringBuf.append(Character.toChars((int) (v + 63)));
    }

    /**
     * Convert list of latlng points to polyline encoded format
     * @param locations array of latlng points
     * @return polyline encoded format
     */
    public static String encode(final LatLng[] locations) {
        final List<LatLng> loc = Arrays.asList(locations);
        return encode(loc);
    }

    public static class LatLng {
        double lat;
        double lng;

        public LatLng(final double lat, final double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
