/*
 * Deprecated index-based lookup of Format2 items, their parents, child counts and metadata.
 */
package unnamed;

@Deprecated
public interface SequenceLookup {
    Format2 itemAt(int logicalIndex);

    int parentIndex(int logicalIndex);

    int childCount(int logicalIndex);

    TrackGroup getMetadata();

    int length();

    int indexOfItem(Format2 item);
}
