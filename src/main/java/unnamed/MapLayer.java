/*
 * Describes a map layer by its size, per-key counts, and filter, mapper and projector functions,
 * plus an invalidate call.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public interface MapLayer {
    void invalidate();

    Function1<KeyframeInterpolator, Boolean> getFilter();

    int getHeight();

    Map<CountKey, Integer> getCounts();

    Function2<MapItem, KeyframeInterpolator, Unit> getMapper();

    Function1<MapItem, Unit> getProjector();

    int getWidth();
}
