/*
 * Declares a single getter that implementers use to supply an integer count.
 */
package unnamed;

public interface CountSource {
    int getCount();
}
