/*
 * Abstract pair of two strings declared non-null, built through of as a StringPairValue.
 */
package unnamed;

import javax.annotation.Nonnull;

public abstract class StringPair4 {
  @Nonnull


  public abstract String first();

  @Nonnull


  public abstract String second();

  public static StringPair4 of(String first, String second) {
    return new StringPairValue(first, second);
  }
}
