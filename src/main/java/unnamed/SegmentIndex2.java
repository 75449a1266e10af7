/*
 * Declares position-to-index lookup, per-position samples, timestamps by index, and a count.
 */
package unnamed;

import java.util.List;

public interface SegmentIndex2 {
    int findIndex(long pos);

    List<Sample> getSegments(long pos);

    long getTimestamp(int index);

    int getCount();
}
