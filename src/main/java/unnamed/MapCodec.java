/*
 * Operations over map-like instances passed as plain Object: merging two, building, unwrapping,
 * exposing entries, checking defaults and computing a size.
 */
package unnamed;

import java.util.Map;

public interface MapCodec {
    Object merge(Object first, Object second);
    MapConverter.Builder<?, ?> converterFor(Object instance);
    Map<?, ?> mapOf(Object instance);
    Object build(Object instance);
    Map<?, ?> mapEntries(Object instance);
    Object unwrap(Object instance);
    int computeSize(int value, Object first, Object second);
    boolean isDefault(Object instance);
}
