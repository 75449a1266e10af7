/*
 * Two-value holder with equality, hashing and a text form over both fields, each of which may be
 * null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class ValuePair<F, S> {
    public final F first;

    public final S second;

    public ValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> ValuePair<A, B> of(A a, B b) {
        return new ValuePair<>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so a subclass instance with equal fields compares equal to a plain
        // ValuePair.
        if (!(o instanceof ValuePair)) {
            return false;
        }
        ValuePair<?, ?> pair = (ValuePair) o;
        // areEqual handles nulls, so two pairs of (null, null) are equal.
        return Intrinsics.areEqual(pair.first, this.first) && Intrinsics.areEqual(pair.second, this.second);
    }

    @Override
    public int hashCode() {
        F first = this.first;
        int firstHash = first == null ? 0 : first.hashCode();
        S second = this.second;
        int secondHash = second != null ? second.hashCode() : 0;
        // XOR of the field hashes, with null as 0; swapped pairs such as (a, b) and (b, a) hash
        // alike, and (a, a) hashes to 0.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        // E.g. of("a", 1) prints Pair{a 1}.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
