/*
 * Contract to build a yqc result from a LoaderRegistry, plus a reset method.
 */
package unnamed;

public interface ResultFactory3<T, Y> {
    yqc<T, Y> createResult(LoaderRegistry registry);

    void reset();
}
