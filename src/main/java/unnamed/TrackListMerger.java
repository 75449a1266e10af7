/*
 * Builds a menu list from base items and a list of overrides keyed by slug; the output's order and
 * membership come from the overrides, not from the base list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;

public final class TrackListMerger {
    public static final TrackListMerger INSTANCE = new TrackListMerger();

    public final MenuOptionsItem applyOverride(MenuOptionsItem menuOptionsItem, TrackOverride trackOverride) {
        // The title, icon URL, action, restrictions and new-feature flag each come from the
        // override when it is non-null and from the item otherwise.
        return MenuOptionsItem.copy$default(menuOptionsItem, null, null, trackOverride.getTitleText() != null ? trackOverride.getTitleText() : menuOptionsItem.getTitleText(), null, trackOverride.getIconUrl() != null ? trackOverride.getIconUrl() : menuOptionsItem.getIconUrl(), trackOverride.getAction() != null ? trackOverride.getAction() : menuOptionsItem.getAction(), false, trackOverride.getRestrictions() != null ? trackOverride.getRestrictions() : menuOptionsItem.getRestrictions(), false, trackOverride.getNewFeature() != null ? trackOverride.getNewFeature().booleanValue() : menuOptionsItem.isNewFeature(), null, 0, 0, false, false, 0, 64843, null);
    }

    public final List<MenuOptionsItem> mergeTracks(List<MenuOptionsItem> list, List<TrackOverride> list2) {
        MenuOptionsItem menuOptionsItemApplyOverride;
        if (list2.isEmpty()) {
            // With no overrides the base list is returned as is, as the same instance.
            return list;
        }
        Iterable<MenuOptionsItem> iterable = list;
        Map mapE = new LinkedHashMap(RangesKt.coerceAtLeast(MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16));
        Iterator<MenuOptionsItem> it = iterable.iterator();
        while (it.hasNext()) {
            MenuOptionsItem item = it.next();
            // Slugs match case-insensitively through Locale.ROOT lowercasing; if two base items
            // share a slug, the later one replaces the earlier one.
            mapE.put(item.getSlug().toLowerCase(Locale.ROOT), item);
        }
        HashSet hashSet = new HashSet(list2.size());
        ArrayList arrayList2 = new ArrayList();
        for (TrackOverride trackOverride : list2) {
            String slug2 = trackOverride.getSlug();

            String strLowerCase = slug2.toLowerCase(Locale.ROOT);
            // Only the first override for each non-empty slug is used, and empty slugs are never
            // treated as duplicates.
            boolean zAdd = !(strLowerCase.length() > 0) || hashSet.add(strLowerCase);
            MenuOptionsItem menuOptionsItem = (MenuOptionsItem) mapE.get(strLowerCase);
            boolean z2 = trackOverride.getTitleText() != null && trackOverride.getTitleText().length() > 0;
            // An override is kept when it names a base item or carries a non-empty title, and base
            // items named by no override are dropped. For example, base a, b with overrides B, c
            // titled C, b and untitled d gives b overridden by B, then a new c.
            if (zAdd && (menuOptionsItem != null || z2)) {
                if (menuOptionsItem != null) {
                    menuOptionsItemApplyOverride = applyOverride(menuOptionsItem, trackOverride);
                } else {
                    // A title-only override creates a fresh item that uses the override's slug in
                    // its original case.
                    menuOptionsItemApplyOverride = applyOverride(new MenuOptionsItem(trackOverride.getSlug(), null, null, null, null, null, false, null, false, false, null, 0, 0, false, false, 0, 65534, null), trackOverride);
                }
                arrayList2.add(menuOptionsItemApplyOverride);
            }
        }
        return arrayList2;
    }
}
