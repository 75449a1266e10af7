/*
 * Immutable holder of two Element references; it does not override equals, so comparison is by
 * identity.
 */
package unnamed;

public final class Pair2 {

    public final Element first;
    public final Element second;

    public final Element getFirst() {
        return first;
    }

    public final Element getSecond() {
        return second;
    }

    public Pair2(Element first, Element second) {
        this.first = first;
        this.second = second;
    }
}
