/*
 * The binary search needs the step's entries in nondecreasing order of projected distance.
 */
package unnamed;

public final class ValueLookup {

    // Binary search for the entry at the target distance, or the last one before it
    public final Integer findNearest(NavigatorStep searchIn, double targetDistance) {
        Integer result = null;
        int hi = searchIn.getStep().getEntries().size() - 1;
        for (int lo = 0; lo <= hi;) {
            int mid = lo + (hi - lo) / 2;
            IndexedEntry entry = (IndexedEntry) searchIn.getStep().getEntries().get(mid);
            // Each probe projects the entry's point to get its distance.
            double distance = searchIn.projectDistance((Coordinate4326) searchIn.getStep().getPoints().get(entry.getPointIndex()));
            if (distance == targetDistance) {
                return entry.getValue();
            } else if (distance < targetDistance) {
                lo = mid + 1;
                result = entry.getValue();
            } else {
                hi = mid - 1;
            }
        }

        // Returns null when no entry lies at or before the target. Distances 10, 20, 30 with
        // target 25 give the value at 20.
        return result;
    }
}
