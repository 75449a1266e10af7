/*
 * Contract for producing a MapLayer from a RoutePlanner and a long routingWaitTime.
 */
package unnamed;

public interface RouteFetcher {
        MapLayer fetch(RoutePlanner routePlanner, long routingWaitTime);
}
