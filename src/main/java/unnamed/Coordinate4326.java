/*
 * Stores an immutable geographic point with an optional altitude; Gson maps it under the JSON
 * names lat, lng and alt, and equality compares all three values. bearingTo and distanceTo pass
 * this point's and another point's coordinates to the iterative Vincenty routines, and bearingTo
 * then folds the bearing into (-180, 180] through normalizeDegrees. equirectangularDistance is a
 * separate closed-form approximation with no iteration.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Coordinate4326 {
    /**
     * May be null; the two-argument constructor leaves it null, and equals, hashCode and toString
     * all accept null.
     */
    @SerializedName("alt")
    private final Double alt;
    @SerializedName("lat")
    private final double lat;
    @SerializedName("lng")
    private final double lng;

    public Coordinate4326(double lat, double lng) {
        this(lat, lng, null);
    }

    public Coordinate4326(double lat, double lng, Double alt) {
        this.lat = lat;
        this.lng = lng;
        this.alt = alt;
    }

    // Initial bearing in degrees by Vincenty's inverse formula on the WGS-84 ellipsoid.
    public final float initialBearing(double startLat, double startLng, double endLat, double endLng) {
        // Both endpoints are first turned into reduced latitudes, and their sines, cosines and
        // products are reused in every pass of the loop.
        double reducedLat1 = Math.atan(Math.tan(startLat * 0.017453292519943295) * 0.996647189328169);
        double reducedLat2 = Math.atan(0.996647189328169 * Math.tan(endLat * 0.017453292519943295));
        double cos = Math.cos(reducedLat1);
        double cos2 = Math.cos(reducedLat2);
        double sin = Math.sin(reducedLat1);
        double sin2 = Math.sin(reducedLat2);
        double cosProduct = cos * cos2;
        double sinProduct = sin * sin2;
        // The longitude difference seeds lambda, and each pass refines it until the relative
        // change is under 1e-12 or 20 passes have run.
        double lonDiff = 0.017453292519943295 * endLng - startLng * 0.017453292519943295;
        int iteration = 0;
        double cosLambda = 0.0;
        double sinLambda = 0.0;
        double lambda = lonDiff;
        while (iteration < 20) {
            cosLambda = Math.cos(lambda);
            sinLambda = Math.sin(lambda);
            double sinTerm = cos2 * sinLambda;
            double cosTerm = cos * sin2 - sin * cos2 * cosLambda;
            double sinSigma = Math.sqrt(sinTerm * sinTerm + cosTerm * cosTerm);
            double cosSigma = sinProduct + cosProduct * cosLambda;
            double sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha;
            // Coincident points give sinSigma 0, and this branch avoids dividing by zero.
            if (sinSigma == 0.0) {
                sinAlpha = 0.0;
            } else {
                sinAlpha = cosProduct * sinLambda / sinSigma;
            }
            double cosSqAlpha = 1.0 - sinAlpha * sinAlpha;
            double cos2SigmaM;
            // cosSqAlpha is 0 for a path along the equator, so cos2SigmaM is set to 0 instead of
            // dividing by zero.
            if (cosSqAlpha == 0.0) {
                cos2SigmaM = 0.0;
            } else {
                cos2SigmaM = cosSigma - sinProduct * 2.0 / cosSqAlpha;
            }
            double correction = 0.00020955066698943685 * cosSqAlpha * ((4.0 - cosSqAlpha * 3.0) * 0.0033528106718309896 + 4.0);
            double nextLambda = lonDiff + (1.0 - correction) * 0.0033528106718309896 * sinAlpha
                    * (sigma + sinSigma * correction * (cos2SigmaM + correction * cosSigma * (2.0 * cos2SigmaM * cos2SigmaM + -1.0)));
            // When nextLambda is 0, as for two points on the same meridian, the ratio is 0/0
            // (NaN), the test fails, and the loop runs all 20 passes.
            if (Math.abs((nextLambda - lambda) / nextLambda) < 1e-12) {
                break;
            }
            iteration++;
            lambda = nextLambda;
        }
        // Uses sinLambda and cosLambda from the last pass, which were taken at lambda before
        // nextLambda replaced it; atan2 yields radians, which are scaled to degrees and narrowed
        // to float.
        return (float) ((float) Math.atan2(cos2 * sinLambda, cos * sin2 - sin * cos2 * cosLambda) * 57.29577951308232);
    }

    public final float normalizeDegrees(float bearing) {
        // Java's % keeps the dividend's sign, so f lies in (-360, 360) before folding: 350 becomes
        // -10 and -190 becomes 170, so the result is in (-180, 180].
        float f = bearing % 360.0f;
        if (f > 180.0f) {
            return f - 360.0f;
        }
        return f <= -180.0f ? f + 360.0f : f;
    }

    public final double bearingTo(Coordinate4326 other) {
        return normalizeDegrees(initialBearing(lat, lng, other.lat, other.lng));
    }

    public final Double getAltitude() {
        return alt;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLng() {
        return lng;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, and a null altitude contributes 0.
        return (((Double.hashCode(lat) * 31) + Double.hashCode(lng)) * 31) + (alt == null ? 0 : alt.hashCode());
    }

    @Override
    public String toString() {
        return "Coordinate4326(lat=" + lat + ", lng=" + lng + ", alt=" + alt + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Coordinate4326)) {
            return false;
        }
        Coordinate4326 coordinate4326 = (Coordinate4326) other;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(lat, coordinate4326.lat) != 0) {
            return false;
        }
        if (Double.compare(lng, coordinate4326.lng) != 0) {
            return false;
        }
        // areEqual is null-safe, so two points with no altitude are equal when lat and lng match.
        return Intrinsics.areEqual(alt, coordinate4326.alt);
    }

    public final float distanceTo(Coordinate4326 other) {
        return vincentyDistance(lat, lng, other.lat, other.lng);
    }

    public final double equirectangularDistance(Coordinate4326 other) {
        double radians = Math.toRadians(lat);
        double radians2 = Math.toRadians(lng);
        double radians3 = Math.toRadians(other.lat);
        // Scales the longitude difference in radians by the cosine of the mean latitude, takes the
        // hypotenuse with the latitude difference, and multiplies by 6.371E06.
        return Math.hypot((Math.toRadians(other.lng) - radians2) * Math.cos((radians + radians3) / 2.0),
                radians3 - radians) * 6.371E06;
    }

    // Distance in meters by Vincenty's inverse formula on the WGS-84 ellipsoid.
    public final float vincentyDistance(double lat1, double lon1, double lat2, double lon2) {
        // Sets up the same reduced latitudes and lambda iteration as initialBearing, and also
        // keeps coefficientA, sigma and deltaSigma from the last pass for the length formula.
        double reducedLat1 = Math.atan(Math.tan(lat1 * 0.017453292519943295) * 0.996647189328169);
        double reducedLat2 = Math.atan(0.996647189328169 * Math.tan(lat2 * 0.017453292519943295));
        double cos = Math.cos(reducedLat1);
        double cos2 = Math.cos(reducedLat2);
        double sin = Math.sin(reducedLat1);
        double sin2 = Math.sin(reducedLat2);
        double cosProduct = cos * cos2;
        double sinProduct = sin * sin2;
        double lonDiff = 0.017453292519943295 * lon2 - lon1 * 0.017453292519943295;
        int iteration = 0;
        double coefficientA = 0.0;
        double sigma = 0.0;
        double deltaSigma = 0.0;
        double lambda = lonDiff;
        while (iteration < 20) {
            double cosLambda = Math.cos(lambda);
            double sinLambda = Math.sin(lambda);
            double sinTerm = cos2 * sinLambda;
            double cosTerm = cos * sin2 - sin * cos2 * cosLambda;
            double sinSigma = Math.sqrt(sinTerm * sinTerm + cosTerm * cosTerm);
            double cosSigma = sinProduct + cosProduct * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha;
            if (sinSigma == 0.0) {
                sinAlpha = 0.0;
            } else {
                sinAlpha = sinLambda * cosProduct / sinSigma;
            }
            double cosSqAlpha = 1.0 - sinAlpha * sinAlpha;
            double cos2SigmaM;
            if (cosSqAlpha == 0.0) {
                cos2SigmaM = 0.0;
            } else {
                cos2SigmaM = cosSigma - sinProduct * 2.0 / cosSqAlpha;
            }
            // uSquared, coefficientA and coefficientB are the series terms that turn the arc sigma
            // into a length on the ellipsoid.
            double uSquared = 0.006739496756586903 * cosSqAlpha;
            coefficientA = 1.0 + uSquared / 16384.0 * ((-768.0 + (320.0 - 175.0 * uSquared) * uSquared) * uSquared + 4096.0);
            double coefficientB = uSquared / 1024.0 * (uSquared * ((74.0 - 47.0 * uSquared) * uSquared + -128.0) + 256.0);
            double correction = 0.00020955066698943685 * cosSqAlpha * ((4.0 - cosSqAlpha * 3.0) * 0.0033528106718309896 + 4.0);
            double cos2SigmaMSquared = cos2SigmaM * cos2SigmaM;
            deltaSigma = coefficientB * sinSigma * (cos2SigmaM + coefficientB / 4.0
                    * ((cos2SigmaMSquared * 2.0 + -1.0) * cosSigma - coefficientB / 6.0 * cos2SigmaM * (sinSigma * 4.0 * sinSigma + -3.0) * (cos2SigmaMSquared * 4.0 + -3.0)));
            double nextLambda = lonDiff + (1.0 - correction) * 0.0033528106718309896 * sinAlpha
                    * (sigma + sinSigma * correction * (cos2SigmaM + correction * cosSigma * (2.0 * cos2SigmaM * cos2SigmaM + -1.0)));
            if (Math.abs((nextLambda - lambda) / nextLambda) < 1e-12) {
                break;
            }
            iteration++;
            lambda = nextLambda;
        }
        // The loop always runs at least once, so these values are set. For identical points
        // cosSigma is 1 and sinSigma is 0, so sigma and deltaSigma are 0 and the result is 0.
        return (float) (6.3567523142E06 * coefficientA * (sigma - deltaSigma));
    }
}
