/*
 * Flattens the ids of all entries in all track groups into one list, in group order and then entry
 * order. Duplicates are kept, and an empty input gives an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TrackIdCollector {
  public final List<Long> collectIds(List<TrackGroup2> trackGroups) {
    List<Long> ids = new ArrayList();
    for (TrackGroup2 indices : trackGroups) {
      Iterable<LocationHolder> $this$map$iv = (Iterable) indices.getEntries();
      // The list is sized to the entry count, or to 10 when the entries are not a Collection whose
      // size is known.
      Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));

      for (LocationHolder item$iv$iv : $this$map$iv) {
        destination$iv$iv.add(item$iv$iv.getId());
      }

      ids.addAll((Collection) destination$iv$iv);
    }

    return ids;
  }
}
