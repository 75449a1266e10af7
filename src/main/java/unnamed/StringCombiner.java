/*
 * Declares a single operation that builds one string from two strings.
 */
package unnamed;

public interface StringCombiner {
    String combine(String first, String second);
}
