/*
 * Throws an IllegalStateException whose message is message followed by the string forms of first
 * and second, with no separators.
 */
package unnamed;

public final class Preconditions6 {
   public static void failWithMessage(String message, Object first, Object second) {
      String text = (new StringBuilder(message)).append(first).append(second).toString();
      throw new IllegalStateException(text);
   }
}
