/*
 * Builds the navigator operations on two abstract primitives, nextOf and prevOf, where -1 means
 * there is no neighbour in that direction.
 */
package unnamed;

public abstract class BidiNavigator implements IndexNavigator {

    @Override
    public int previous(int position) {
        return prevOf(position);
    }

    @Override
    public int next(int position) {
        return nextOf(position);
    }

    @Override
    public int nextIfNotLast(int position) {
        // Returns the next index only if that index has a successor of its own; if nextOf maps 1
        // to 2 and 2 to -1, then position 1 gives -1.
        int next = nextOf(position);
        if (next == -1) return -1;
        if (nextOf(next) == -1) return -1;
        return next;
    }

    @Override
    public int previousIfNotFirst(int position) {
        // Mirrors nextIfNotLast: the previous index is returned only when prevOf of it is not -1.
        int prev = prevOf(position);
        if (prev == -1) return -1;
        if (prevOf(prev) == -1) return -1;
        return prev;
    }

    public abstract int nextOf(int i);
    public abstract int prevOf(int i);
}
