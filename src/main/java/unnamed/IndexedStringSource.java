/*
 * Maps an int index to a String; the valid range and the result for a missing index are left to
 * implementations.
 */
package unnamed;

public interface IndexedStringSource {
   String getString(int index);
}
