/*
 * Builds a message from a prefix and three parts, then throws it as an IllegalStateException.
 */
package unnamed;

public final class IllegalStateThrower {

  public static void failWithMessage(
      String prefix,
      Object messagePart1,
      Object messagePart2,
      Object messagePart3
  ) {
    // A null prefix throws NullPointerException here. Null parts are appended as "null". This
    // method never returns normally.
    StringBuilder builder = new StringBuilder(prefix);
    builder.append(messagePart1);
    builder.append(messagePart2);
    builder.append(messagePart3);
    String fullMessage = builder.toString();
    throw new IllegalStateException(fullMessage);
  }
}
