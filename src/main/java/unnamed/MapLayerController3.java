/*
 * Contract for a labelled source of Entry values exposed as a Flow.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface MapLayerController3 {
    String getLabel();

    Flow<Entry> getDataFlow();

    void invalidate();

    void setDuration(long seconds);

    void addItem(Entry entry);
}
