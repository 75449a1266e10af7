/*
 * Single test that accepts or rejects one int value.
 */
package unnamed;

public interface IntFilter {
    boolean accepts(int value);
}
