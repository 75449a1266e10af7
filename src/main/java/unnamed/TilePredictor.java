/*
 * Predicts tile IDs around a tile's point in the direction of center. predictTiles takes the point
 * TileMath gives for tileId, computes the initial bearing from it toward center, chooses the
 * quarter circle holding that bearing, projects 500 m along its two edges and midpoint, and
 * encodes each end point with GeohashEncoder. The public fields are read on each call, so changing
 * them changes the next prediction.
 */
package unnamed;

public final class TilePredictor {

    public Long tileId;
    public LatLng2 center;

    public TilePredictor(final Long tid, final LatLng2 c) {
        tileId = tid;
        center = c;
    }

    public final Long[] predictTiles() {
        // Tile in which predictor is on
        final LatLng2 latLng = TileMath.tileToLatLng(this.tileId);

        final double longitude1 = latLng.longitude;
        final double longitude2 = center.longitude;
        final double latitude1 = Math.toRadians(latLng.latitude);
        final double latitude2 = Math.toRadians(center.latitude);
        final double longDiff = Math.toRadians(longitude2 - longitude1);
        // Initial-bearing formula: y and x are the east and north components, so atan2(y, x) gives
        // the angle clockwise from north.
        final double y = Math.sin(longDiff) * Math.cos(latitude2);
        final double x = (Math.cos(latitude1) * Math.sin(latitude2))
                - (Math.sin(latitude1) * Math.cos(latitude2) * Math.cos(longDiff));
        // atan2 yields -180 to 180 degrees; adding 360 and taking the remainder maps it to [0,
        // 360), e.g. -30 becomes 330.
        double degree = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;

        final double[] degrees;
        if (degree < 0 || degree > 360) {
            LiteSdkConfig.warn("TileIdPrediction", "illegal degree, return null");
            degrees = new double[] {};
        } else if (0 <= degree && degree < 90) {
            degrees = new double[] { 0, 45, 90 };
        } else if (90 <= degree && degree < 180) {
            degrees = new double[] { 90, 135, 180 };
        } else if (180 <= degree && degree < 270) {
            degrees = new double[] { 180, 225, 270 };
        } else {
            degrees = new double[] { 270, 315, 360 };
        }

        LatLng2[] destinations = new LatLng2[degrees.length];
        for (int i = 0; i < degrees.length; i++) {
            // 500 meters along the bearing, Vincenty's direct formula on the WGS-84 ellipsoid
            final double startLongitude = latLng.longitude;
            final double startLatitude = latLng.latitude;
            final double bearing = Math.toRadians(degrees[i]);
            final double sinBearing = Math.sin(bearing);
            final double cosBearing = Math.cos(bearing);
            // Reduced latitude of the start point, from its tangent scaled by the ellipsoid
            // constant; cosU1 and sinU1 follow from it.
            final double tanU1 = Math.tan(Math.toRadians(startLatitude)) * 0.996647189336;
            final double cosU1 = 1.0 / Math.sqrt(tanU1 * tanU1 + 1.0);
            final double sinU1 = tanU1 * cosU1;
            final double sigma1 = Math.atan2(tanU1, cosBearing);
            final double sinAlpha = cosU1 * sinBearing;
            final double sinSqAlpha = sinAlpha * sinAlpha;
            final double cosSqAlpha = 1.0 - sinSqAlpha;
            final double uSq = 2.723316066819453E11 * cosSqAlpha / 4.0408299984087055E13;
            final double coefficientB = (((74.0 - 47.0 * uSq) * uSq + -128.0) * uSq + 256.0) * (uSq / 1024.0);
            // sigmaStart is the first angular-distance guess, 500 m divided by the series factor
            // and the constant radius; coefficientB feeds the correction inside the loop.
            final double sigmaStart = 500.0 / (((((320.0 - 175.0 * uSq) * uSq + -768.0) * uSq + 4096.0)
                    * (uSq / 16384.0) + 1.0) * 6356752.3142);
            double sinSigma = 0.0;
            double cosSigma = 0.0;
            double cos2SigmaM = 0.0;
            double sigma = sigmaStart;
            // previousSigma starts at 2π so the loop body runs at least once; iteration stops when
            // sigma changes by no more than 1e-12 radians.
            double previousSigma = 6.283185307179586;
            while (Math.abs(sigma - previousSigma) > 1e-12) {
                cos2SigmaM = Math.cos(sigma1 * 2.0 + sigma);
                sinSigma = Math.sin(sigma);
                cosSigma = Math.cos(sigma);
                previousSigma = sigma;
                sigma = (((2.0 * cos2SigmaM * cos2SigmaM + -1.0) * cosSigma
                        - (4.0 * cos2SigmaM * cos2SigmaM + -3.0)
                        * ((sinSigma * 4.0 * sinSigma + -3.0) * (coefficientB / 6.0 * cos2SigmaM)))
                        * (coefficientB / 4.0) + cos2SigmaM) * (coefficientB * sinSigma) + sigmaStart;
            }
            final double sinU1SinSigma = sinU1 * sinSigma;
            final double cosU1CosSigma = cosU1 * cosSigma;
            final double term = sinU1SinSigma - cosU1CosSigma * cosBearing;
            // End latitude in radians, converted to degrees when the destination is built.
            final double latitude = Math.atan2(cosU1 * sinSigma * cosBearing + sinU1 * cosSigma,
                    Math.sqrt(term * term + sinSqAlpha) * 0.996647189336);
            // lambda is the longitude change on the auxiliary sphere; subtracting the coefficientC
            // correction gives the ellipsoidal change, which is added to the start longitude in
            // degrees.
            final double lambda = Math.atan2(sinSigma * sinBearing, cosU1CosSigma - sinU1SinSigma * cosBearing);
            final double coefficientC = ((4.0 - cosSqAlpha * 3.0) * 0.003352810664 + 4.0) * (0.0002095506665 * cosSqAlpha);
            final double longitude = Math.toDegrees(lambda
                    - (((2.0 * cos2SigmaM * cos2SigmaM + -1.0) * (coefficientC * cosSigma) + cos2SigmaM)
                    * (sinSigma * coefficientC) + sigma)
                    * ((1.0 - coefficientC) * 0.003352810664 * sinAlpha)) + startLongitude;
            destinations[i] = new LatLng2(Math.toDegrees(latitude), longitude);
        }

        // One ID per bearing: three for any quadrant, none when the degrees array is empty.
        final Long[] iArray = new Long[degrees.length];
        for (int i = 0; i < degrees.length; i++) {
            // The encoder takes longitude first, then latitude.
            iArray[i] = GeohashEncoder.encode(destinations[i].longitude, destinations[i].latitude);
        }

        return iArray;
    }
}
