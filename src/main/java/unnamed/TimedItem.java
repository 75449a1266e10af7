/*
 * Orders items by the long from getTime and derives comparisons from it: difference is this minus
 * other, isAfter and isBefore test its sign, and max returns the later time, this item's on a tie
 * or when other is null.
 */
package unnamed;

public abstract class TimedItem implements Comparable<TimedItem> {
    public abstract long getTime();

    @Override
    public int compareTo(TimedItem other) {
        return Long.valueOf(getTime()).compareTo(other.getTime());
    }

    public long difference(TimedItem other) {
        return getTime() - other.getTime();
    }

    public long max(TimedItem other) {
        if (other != null) {
            boolean isEarlier = this.compareTo(other) < 0;
            return isEarlier ? other.getTime() : getTime();
        } else {
            return getTime();
        }
    }

    public final boolean isAfter(TimedItem other) {
        long diff = difference(other);
        return diff > 0L;
    }

    public final boolean isBefore(TimedItem other) {
        long diff = difference(other);
        return diff < 0L;
    }
}
