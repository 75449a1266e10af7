/*
 * Declares a single no-argument load method that returns an untyped result.
 */
package unnamed;

public interface Loader2 {
    Object load();
}
