package unnamed;

public class SafeMath {
  /**
   * Adds a long to an int.
   *
   * @param base   the int value
   * @param amount the value to add, which must fit in an int
   * @return base + amount
   * @throws IllegalArgumentException if amount does not fit in an int or the sum overflows
   */
  public static int safeAdd(int base, long amount) {
    try {
      // amount is narrowed first, so 3_000_000_000L throws even when base is negative enough for
      // the sum to fit.
      base = Math.addExact(base, Math.toIntExact(amount));

    } catch (ArithmeticException ae) {
      throw new IllegalArgumentException("Argument too large or result overflows", ae);
    }
    return base;
  }
}
