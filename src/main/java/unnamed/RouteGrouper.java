/*
 * Builds a SeenAdPinUpload from seen ad-pin entities by collecting their ids into groups chosen by
 * app mode. MAP pins are grouped by pin id, and NAVIGATION pins by routing session and then by pin
 * id. Linked maps keep groups in the order their keys first appear, and each id list keeps input
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;

public final class RouteGrouper {
    public static final SeenAdPinUpload groupRoutes(List<SeenAdPinEntity> adPins) {

        Map<String, List<Long>> zoneGroups = new LinkedHashMap<>();
        Map<String, List<Long>> routeGroups = new LinkedHashMap<>();
        Map<String, Map<String, List<Long>>> navGroups = new LinkedHashMap<>();

        // For example, ids 1 and 2 as MAP with pin A, and id 3 as NAVIGATION in session S with pin
        // B, give zone [A:[1,2]] and navigation [S:[B:[3]]]. A repeated id is added again.
        for (SeenAdPinEntity p : adPins) {
            long id = p.getId();
            // A null app mode makes the enum switch throw NullPointerException.
            switch (p.getAppMode()) {
                case MAP:
                    zoneGroups
                            .computeIfAbsent(p.getPinId(), k -> new ArrayList<>())
                            .add(id);
                    break;
                case NAVIGATION:
                    navGroups
                            .computeIfAbsent(p.getRoutingSessionId(), k -> new LinkedHashMap<>())
                            .computeIfAbsent(p.getPinId(), k -> new ArrayList<>())
                            .add(id);
                    break;
                // Any mode other than MAP and NAVIGATION throws, so one such pin fails the whole
                // grouping and no partial result is returned.
                default:
                    // A mode the upload has no group for.
                    throw new NoWhenBranchMatchedException();
            }
        }

        List<AdPinGroup> zone = new ArrayList<>(zoneGroups.size());
        for (Map.Entry<String, List<Long>> e : zoneGroups.entrySet())
            zone.add(new AdPinGroup(e.getKey(), e.getValue()));

        List<AdPinGroup> route = new ArrayList<>(routeGroups.size());
        for (Map.Entry<String, List<Long>> e : routeGroups.entrySet())
            route.add(new AdPinGroup(e.getKey(), e.getValue()));

        List<AdPinNavigationGroup> navigation = new ArrayList<>(navGroups.size());
        for (Map.Entry<String, Map<String, List<Long>>> e : navGroups.entrySet()) {
            List<AdPinGroup> navList = new ArrayList<>(e.getValue().size());
            for (Map.Entry<String, List<Long>> n : e.getValue().entrySet())
                navList.add(new AdPinGroup(n.getKey(), n.getValue()));
            navigation.add(new AdPinNavigationGroup(e.getKey(), navList));
        }

        return new SeenAdPinUpload(zone, route, navigation);
    }
}
