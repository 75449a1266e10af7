package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RouteGrouper {
    /**
     * Groups pin ids by key, keeping first-seen order through LinkedHashMap. Duplicate ids are
     * kept. Empty input gives three empty lists.
     */
    public static final SeenAdPinUpload groupRoutes(List<SeenAdPinEntity> adPins) {

        Map<String, List<Long>> zoneGroups = new LinkedHashMap<>();
        Map<String, List<Long>> routeGroups = new LinkedHashMap<>();
        Map<String, Map<String, List<Long>>> navGroups = new LinkedHashMap<>();

        for (SeenAdPinEntity p : adPins) {
            long id = p.getId();
            switch (p.getType()) {
                case MAP:
                    zoneGroups
                            .computeIfAbsent(p.getKey(), k -> new ArrayList<>())
                            .add(id);
                    break;
                case NAVIGATION:
                    // NAVIGATION pins are grouped by parent key, then by key within each parent.
                    navGroups
                            .computeIfAbsent(p.getParentKey(), k -> new LinkedHashMap<>())
                            .computeIfAbsent(p.getKey(), k -> new ArrayList<>())
                            .add(id);
                    break;
                default:
                    // Any other type discards all grouping done so far and makes the whole result
                    // null.
                    WhenBranches.noMatch();
                    return null;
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
