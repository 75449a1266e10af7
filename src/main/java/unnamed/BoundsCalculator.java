/*
 * Reduces a list of coordinates to a Bounds by walking it four times, once each for the lowest
 * latitude, highest latitude, lowest longitude and highest longitude, then pairing both minima as
 * one corner and both maxima as the other.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class BoundsCalculator {
    public final Bounds computeBounds(List<Coordinate4326> points) {
        // An empty list yields null instead of a box, so callers must handle a missing result.
        if (points.isEmpty()) {
            return null;
        }
        Iterable<Coordinate4326> iterable = points;

        Iterator<Coordinate4326> minLatIterator = iterable.iterator();
        if (!minLatIterator.hasNext()) {
            CollectionErrors.throwNoSuchElement();
            return null;
        }
        double minLat = minLatIterator.next().getLat();
        while (minLatIterator.hasNext()) {
            minLat = Math.min(minLat, minLatIterator.next().getLat());
        }

        Iterator<Coordinate4326> maxLatIterator = iterable.iterator();
        if (!maxLatIterator.hasNext()) {
            CollectionErrors.throwNoSuchElement();
            return null;
        }
        double maxLat = maxLatIterator.next().getLat();
        while (maxLatIterator.hasNext()) {
            maxLat = Math.max(maxLat, maxLatIterator.next().getLat());
        }

        Iterator<Coordinate4326> minLngIterator = iterable.iterator();
        if (!minLngIterator.hasNext()) {
            CollectionErrors.throwNoSuchElement();
            return null;
        }
        double minLng = minLngIterator.next().getLng();
        while (minLngIterator.hasNext()) {
            minLng = Math.min(minLng, minLngIterator.next().getLng());
        }

        Iterator<Coordinate4326> maxLngIterator = iterable.iterator();
        if (!maxLngIterator.hasNext()) {
            CollectionErrors.throwNoSuchElement();
            return null;
        }
        double maxLng = maxLngIterator.next().getLng();
        while (maxLngIterator.hasNext()) {
            maxLng = Math.max(maxLng, maxLngIterator.next().getLng());
        }

        // Corners can mix values from different points: (lat, lng) points (1, 5) and (3, 2) give
        // corners (1, 2) and (3, 5).
        return new Bounds(
                new Coordinate4326(minLat, minLng),
                new Coordinate4326(maxLat, maxLng));
    }
}
