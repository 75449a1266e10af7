/*
 * Callback-based lookup of nearby results for a coordinate and title.
 */
package unnamed;

public interface NearbyFetcher {
    Object fetchNearby(Double latitude, Double longitude, String title, SuspendCallback<? super NearbyResult> completion);
}
