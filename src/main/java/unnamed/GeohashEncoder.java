package unnamed;

/**
 * Encodes a longitude/latitude pair into a packed long by interleaving
 * bisection bits, starting with longitude.
 */
public final class GeohashEncoder {

    public static long encode(double longitude, double latitude) {
        long geohash = 0L;
        // Each step halves one axis range. A longitude at or above 180 sets every longitude bit,
        // and one below -180 sets none.
        double latitudeMax = 90, latitudeMin = -90, longitudeMax = 180, longitudeMin = -180;
        boolean isEncodingLongitude = true;
        // One bisection bit per step, from bit 63 down to bit 33.
        for (long multiplier = 0x8000_0000_0000_0000L;
             multiplier != 0x0000_0001_0000_0000L;
             multiplier >>>= 1, isEncodingLongitude = !isEncodingLongitude) {
            if (isEncodingLongitude) {
                double longitudeMid = (longitudeMin + longitudeMax) / 2;
                // A value exactly at the midpoint goes to the upper half and sets the bit.
                if (longitude >= longitudeMid) {
                    longitudeMin = longitudeMid;
                    geohash |= multiplier;
                } else {
                    longitudeMax = longitudeMid;
                }
            } else {
                double latitudeMid = (latitudeMin + latitudeMax) / 2;
                if (latitude >= latitudeMid) {
                    latitudeMin = latitudeMid;
                    geohash |= multiplier;
                } else {
                    latitudeMax = latitudeMid;
                }
            }
        }
        // Shifts the encoded bits down by five and sets the top five bits to 0b01111.
        return 0x7800000000000000L | (geohash >>> 5);
    }
}
