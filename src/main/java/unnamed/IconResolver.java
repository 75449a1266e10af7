/*
 * Maps a MapItem state to an icon resource: the fallback's icon, the given icon, or null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IconResolver {

    /**
     * Route, Track, Empty, Loading and Offline take fallback.getIconRes(), while Success and Retry
     * box the given icon. Idle and Unknown give null. Any other value, null included, calls
     * Errors.fail() and, if that returns, yields null.
     */
    public final Integer resolveIcon(MapItem mapItem, int icon, IconFallback fallback) {
        if (!(mapItem instanceof MapItem.Route) && !(mapItem instanceof MapItem.Track) && !Intrinsics.areEqual(mapItem, MapItem.Empty.INSTANCE) && !Intrinsics.areEqual(mapItem, MapItem.Loading.INSTANCE)
                && !Intrinsics.areEqual(mapItem, MapItem.Offline.INSTANCE)) {
            if (!Intrinsics.areEqual(mapItem, MapItem.Success.INSTANCE) && !Intrinsics.areEqual(mapItem, MapItem.Retry.INSTANCE)) {
                if (!Intrinsics.areEqual(mapItem, MapItem.Idle.INSTANCE) && !Intrinsics.areEqual(mapItem, MapItem.Unknown.INSTANCE)) {
                    Errors.fail();
                }
                return null;
            }
            return icon;
        }
        return fallback.getIconRes();
    }
}
