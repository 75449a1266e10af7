/*
 * Sorts entries by ascending priority, with ties broken by ascending rank; name and description
 * play no part in the order.
 */
package unnamed;

public final class SortableEntry implements Comparable<SortableEntry> {
    public final String description;

    public final String name;
    public final int priority;
    public final int rank;

    public SortableEntry(int priority, int rank, String name, String description) {
        this.priority = priority;
        this.rank = rank;
        this.name = name;
        this.description = description;
    }

    @Override
    public int compareTo(SortableEntry other) {
        // Example: priority 2, rank 5 against priority 2, rank 3 gives a difference of 0, then 5 -
        // 3 = 2, so the second entry sorts first.
        int difference = this.priority - other.priority;

        if (difference == 0) {
            return this.rank - other.rank;
        }

        return difference;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getDescription() {
        return this.description;
    }
}
