/*
 * Searches the local store for history items. When waypoint filter configs exist, it keeps only
 * the items that are recent enough and close enough to a given coordinate. fetchNearby reads the
 * configs once per call, then either returns the store's search stream as is or attaches
 * filterNearby to it through invokeFilter. For each item, filterNearby picks the config with the
 * smallest age limit that still covers the item's age, then checks the item's distance against
 * that config's limit. The clock is read afresh on every filtered emission.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;

public final class NearbyRepository {
    public final Clock clock;
    public final WaypointMapper config;
    public final LocalStore localStore;

    public NearbyRepository(LocalStore localStore, WaypointMapper config, Clock clock) {
        this.localStore = localStore;
        this.config = config;
        this.clock = clock;
    }

    public Observable<List<HistoryItem>> fetchNearby(String query, Coordinate4326 coordinate4326) {
        final List<HistoryFilterConfig> waypoints = config.getWaypoints();
        // A null or empty config list means no filtering at all. Results pass through untouched,
        // including items that have no date.
        if (waypoints == null || ((Collection) waypoints).isEmpty()) {

            return this.localStore.search(query);
        } else {
            final Observable<List<HistoryItem>> listObservable = localStore.search(query);
            // Captures this call's waypoints list and coordinate, so every later emission is
            // filtered with those values.
            final Function1<List<HistoryItem>, List<HistoryItem>> function1 = historyItemList -> filterNearby(this, waypoints, coordinate4326, (List) historyItemList);

            // The observable's j method receives a lambda that sends each emitted value through
            // invokeFilter.
            return listObservable.j(obj -> invokeFilter(function1, obj));

        }
    }

    public static List invokeFilter(final Function1<List<HistoryItem>, List<HistoryItem>> function1, Object obj) {

        // Unchecked cast: the emitted object is treated as a list of history items.
        return function1.invoke((List<HistoryItem>) obj);
    }

    public static List filterNearby(NearbyRepository nearbyRepository, List waypoints, Coordinate4326 coordinate4326, List<HistoryItem> historyItemList) {
        final long now = nearbyRepository.clock.now();
        Iterable items = (Iterable) historyItemList;

        final Collection result = new ArrayList();
        for (Object element : items) {
            HistoryItem historyItem = (HistoryItem) element;
            final Date date = historyItem.getDate();
            // Items without a date are dropped, since their age cannot be computed.
            if (date == null) {
                continue;
            }
            // Age of the item in days (86,400,000 ms per day), rounded up
            final int daysDiff = (int) Math.ceil((now - date.getTime()) / 8.64E07);

            // Example: an item 36 hours old gives 1.5, rounded up to 2 days, so configs with
            // ageInDays of 2 or more match. A date later than now gives zero or less, so every
            // config with a non-negative limit matches.
            Iterable configs = (Iterable) waypoints;
            Collection matching = new ArrayList();
            for (Object config : configs) {
                if (daysDiff <= ((HistoryFilterConfig) config).getAgeInDays()) {
                    matching.add(config);
                }
            }

            // The matching config with the smallest age limit
            final Iterator iterator = matching.iterator();
            HistoryFilterConfig cfg;
            // If no config matches, cfg stays null and the item is dropped below.
            if (!iterator.hasNext()) {
                cfg = null;
            } else {
                cfg = (HistoryFilterConfig) iterator.next();
                if (iterator.hasNext()) {
                    int min = cfg.getAgeInDays();
                    do {
                        HistoryFilterConfig it = (HistoryFilterConfig) iterator.next();
                        int age = it.getAgeInDays();
                        // The strict comparison keeps the earlier config when two have the same
                        // ageInDays. Example with configs (7 days, 2 km) and (30 days, 10 km): a
                        // 3-day item picks the 7-day config with a 2000 limit, a 10-day item picks
                        // the 30-day config, and a 40-day item matches neither.
                        if (min > age) {
                            min = age;
                            cfg = it;
                        }
                    } while (iterator.hasNext());
                }
            }

            double distanceInM = 0.0;
            // Only LOCATION items are measured, and only when both coordinates are known. All
            // others keep distance 0.0 and pass whenever the chosen config's limit is not
            // negative.
            if (historyItem.getType() == HistoryItemType.LOCATION) {
                Coordinate4326 itemCoordinate4326 = historyItem.getCoordinate();
                if (itemCoordinate4326 != null && coordinate4326 != null) {
                    distanceInM = coordinate4326.distanceTo(itemCoordinate4326);
                }
            }

            // Multiplies the km limit by 1000 to compare it with distanceInM. The boundary is
            // inclusive, so an item exactly at the limit is kept.
            if (cfg != null && distanceInM <= cfg.getDistanceInKm() * 1000) {
                result.add(element);
            }
        }

        // A new list, in the input order, holding only the kept items.
        return (List) result;
    }
}
