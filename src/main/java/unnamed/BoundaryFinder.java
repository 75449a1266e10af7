/*
 * Filters the boundaries of an IndexLookup so that a start boundary never sits on whitespace and
 * an end boundary never follows it. Each method steps from i with following or preceding. It keeps
 * stepping past rejected boundaries until one passes or the lookup returns -1.
 */
package unnamed;

public final class BoundaryFinder implements SegmentLocator {
    public final IndexLookup breakIterator;
    public final CharSequence text;

    public BoundaryFinder(CharSequence text, IndexLookup breakIterator) {
        this.text = text;
        this.breakIterator = breakIterator;
    }

    @Override
    public int nextStartBoundary(int i) {
        while (true) {
            int endBoundary = this.breakIterator.following(i);
            // The text length is a boundary with no character to start at, so it counts as none.
            if (endBoundary == -1 || endBoundary == this.text.length()) {
                return -1;
            }
            // Example: if the boundaries after 1 are 2 and 4 and charAt(2) is a space, the loop
            // retries from 2 and returns 4.
            if (!Character.isWhitespace(this.text.charAt(endBoundary))) {
                return endBoundary;
            }
            i = endBoundary;
        }
    }

    @Override
    public int previousStartBoundary(int i) {
        while (true) {
            int nextBoundary = this.breakIterator.preceding(i);
            if (nextBoundary == -1) {
                return -1;
            }
            if (!Character.isWhitespace(this.text.charAt(nextBoundary))) {
                return nextBoundary;
            }
            i = nextBoundary;
        }
    }

    @Override
    public int nextEndBoundary(int i) {
        while (true) {
            int endBoundary = this.breakIterator.following(i);
            if (endBoundary == -1) {
                return -1;
            }
            // An end boundary is judged by the character just before it.
            if (!Character.isWhitespace(this.text.charAt(endBoundary - 1))) {
                return endBoundary;
            }
            i = endBoundary;
        }
    }

    @Override
    public int previousEndBoundary(int i) {
        while (true) {
            int nextBoundary = this.breakIterator.preceding(i);
            // Boundary 0 has no preceding character to test, so it is rejected just like -1.
            if (nextBoundary == -1 || nextBoundary == 0) {
                return -1;
            }
            if (!Character.isWhitespace(this.text.charAt(nextBoundary - 1))) {
                return nextBoundary;
            }
            i = nextBoundary;
        }
    }
}
