/*
 * Counts search results whose coordinate matches any of up to four corner points taken from
 * SearchOptions, using the injected LocationMatcher. collectRects turns each present corner into a
 * Coordinate4326. countMatches returns 0 for a null or empty list, null options or no corners;
 * otherwise it tests each result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class NodeMatchCounter {
    public final LocationMatcher matcher;

    public NodeMatchCounter(LocationMatcher matcher) {
        this.matcher = matcher;
    }

    public final int countMatches(List<SearchResult2> list, SearchOptions options) {
        if (list == null || list.isEmpty() || options == null) {
            return 0;
        }
        List<Coordinate4326> rects = this.collectRects(options);
        if (rects.isEmpty()) {
            return 0;
        }
        if (!(list instanceof Collection) || !((Collection)list).isEmpty()) {
            int count = 0;
            Iterator<SearchResult2> iterator = list.iterator();
            do {
                if (!iterator.hasNext()) {
                    return count;
                }
                SearchResult2 searchResult = iterator.next();
                Coordinate4326 coordinate = searchResult.getCoordinate();
                // Results without a coordinate are skipped, so they are neither counted nor passed
                // to the matcher.
                if (coordinate == null || !this.matcher.matchesAny(coordinate, rects)) continue;
                // If the count wraps negative, CollectionsKt.throwCountOverflow() is called.
                if (++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            } while (true);
        }
        return 0;
    }

    public final List<Coordinate4326> collectRects(SearchOptions options) {
        ArrayList<Coordinate4326> arrayList = new ArrayList<Coordinate4326>();
        // Corners are added in first-to-fourth order and absent ones are skipped, so the list
        // holds zero to four points.
        SearchQuery.Coordinate2 corner = options.getFirstCorner();
        if (corner != null) {
            // Arguments go in as (y, x): a corner with x 10 and y 20 becomes new
            // Coordinate4326(20, 10).
            arrayList.add(new Coordinate4326(corner.y, corner.x));
        }
        if ((corner = options.getSecondCorner()) != null) {
            arrayList.add(new Coordinate4326(corner.y, corner.x));
        }
        if ((corner = options.getThirdCorner()) != null) {
            arrayList.add(new Coordinate4326(corner.y, corner.x));
        }
        if ((corner = options.getFourthCorner()) != null) {
            arrayList.add(new Coordinate4326(corner.y, corner.x));
        }
        return arrayList;
    }
}
