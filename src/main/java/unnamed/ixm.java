/*
 * Generic contract over values bounded by hf0, with pairwise operations and operations that also
 * take a long.
 */
package unnamed;

public interface ixm<V extends hf0> {

    V d(V a, V b);

    float a();

    V b(long range, V start, V end);

    V c(long range, V start, V end);
    long e(V a, V b);
}
