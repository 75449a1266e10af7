/*
 * Forwards layout calls to the route API with width, height, a map and callbacks. The overloads
 * that take mask and handler fill in omitted arguments by checking bits of the mask before
 * forwarding.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;

public final class LayoutKt {
    /**
     * No extra callback is given, so null goes in its place.
     */
    public static MapLayer layout(NavigationRouteApi navigationRouteApi, int width, int height, Map map, Function1 block) {
        return navigationRouteApi.requestRoute(width, height, map, null, block);
    }

    public static MapLayer layout(NavigationRouteApi navigationRouteApi, int width, int height, Map map, Function1 block, int mask, Object handler) {
        // A non-null handler is refused through ThrowHelper.unsupported and nothing is forwarded.
        if (handler != null) {
            ThrowHelper.unsupported("Super calls with default arguments not supported in this target, function: layout");
            return null;
        }
        // Bit 4 marks the map as omitted, so an empty map replaces whatever was passed; e.g. mask
        // 4 discards the given map.
        if ((mask & 4) != 0) {
            map = MapsKt.emptyMap();
        }
        // This overload has no extra callback, so it uses the simpler request.
        return navigationRouteApi.requestRouteSimple(width, height, map, block);
    }

    public static MapLayer layout(NavigationRouteApi navigationRouteApi, int width, int height, Map map, Function1 extra, Function1 block, int mask, Object handler) {
        if (handler != null) {
            ThrowHelper.unsupported("Super calls with default arguments not supported in this target, function: layout");
            return null;
        }
        if ((mask & 4) != 0) {
            map = MapsKt.emptyMap();
        }
        // Bit 8 marks the extra callback as omitted and clears it; e.g. mask 12 resets both the
        // map and the extra callback.
        if ((mask & 8) != 0) {
            extra = null;
        }
        return navigationRouteApi.requestRoute(width, height, map, extra, block);
    }
}
