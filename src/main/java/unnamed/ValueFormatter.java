/*
 * Maps a float to a CharSequence through one abstract method.
 */
package unnamed;

public interface ValueFormatter {
  CharSequence format(float value);
}
