package unnamed;

import java.util.List;

/**
 * The body of a seen ad pins upload: pins seen on the map, on a route, and during each navigation.
 */
public final class SeenAdPinUpload {
    public final List<AdPinGroup> zone;
    public final List<AdPinGroup> route;
    public final List<AdPinNavigationGroup> navigation;

    public SeenAdPinUpload(List<AdPinGroup> zone, List<AdPinGroup> route, List<AdPinNavigationGroup> navigation) {
        this.zone = zone;
        this.route = route;
        this.navigation = navigation;
    }
}
