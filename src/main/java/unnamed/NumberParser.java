/*
 * Parses strings to Integer or Long in a given radix and returns null for empty input, a lone
 * sign, any character iq2.b rejects, or overflow. Both parsers accumulate the value as a negative
 * number, because the negative range is one larger, and flip the sign at the end unless a '-' was
 * read.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class NumberParser extends mwk {

  /**
   * Always throws; the Void return type is never produced.
   */
  public static final Void throwInvalidNumber(String parsedValue) {
    throw new NumberFormatException("Invalid number format: '" + parsedValue + "\'");
  }

  public static Integer parseIntOrNull(String value) {
    return parseIntOrNull(value, 10);
  }

  public static final Integer parseIntOrNull(String value, int radix) {
    iq2.a(radix);
    int length = value.length();
    if (length == 0) {
      return null;
    } else {
      boolean isNegative;
      int start;
      char firstChar = value.charAt(0);
      // limit is -MAX_VALUE for non-negative input, so negating the result cannot overflow; a '-'
      // widens it to MIN_VALUE.
      int limit = -2147483647;
      // A first character below '0' can only be a sign; a bare sign, or any other such character,
      // yields null.
      if (Intrinsics.compare(firstChar, 48) < 0) {
        start = 1;
        if (length == 1) {
          return null;
        }

        if (firstChar == '+') {
          isNegative = false;
        } else if (firstChar == '-') {
          isNegative = true;
          limit = Integer.MIN_VALUE;
        } else {
          return null;
        }
      } else {
        start = 0;
        isNegative = false;
      }

      // Integer.MIN_VALUE / 36, the bound for the largest radix; narrowed to the real radix once reached.
      int multmin = -59652323;
      int result = 0;

      for (int i = start; i < length; ++i) {
        int digit = iq2.b(value.charAt(i), radix);
        if (digit < 0) {
          return null;
        }

        // The cheap radix-36 bound is tested first. Only when it is crossed is the exact
        // limit/radix computed, and crossing that bound as well means overflow.
        if (result < multmin) {
          if (multmin != -59652323) {
            return null;
          }

          multmin = limit / radix;
          if (result < multmin) {
            return null;
          }
        }

        int product = result * radix;
        // The new value, product - digit, must stay at or above limit. For "2147483648", result is
        // -214748364 before the last digit, product is -2147483640 and limit + 8 is -2147483639,
        // so null; with a leading '-', limit + 8 is -2147483640 and the value is accepted.
        if (product < limit + digit) {
          return null;
        }

        result = product - digit;
      }

      // result holds the negated value; -result is safe here because result never drops below
      // -MAX_VALUE without a '-'.
      return isNegative ? result : -result;
    }
  }

  public static Long parseLongOrNull(String value) {
    return parseLongOrNull(value, 10);
  }

  /**
   * The same algorithm in 64 bits; here start is set inside the sign branches rather than before
   * them.
   */
  public static Long parseLongOrNull(String value, int radix) {
    iq2.a(radix);
    int length = value.length();
    if (length == 0) {
      return null;
    } else {
      int start = 0;
      boolean isNegative;
      char firstChar = value.charAt(0);
      long limit = -9223372036854775807L;
      if (Intrinsics.compare(firstChar, 48) < 0) {
        if (length == 1) {
          return null;
        }

        if (firstChar == '+') {
          isNegative = false;
          start = 1;
        } else if (firstChar == '-') {
          isNegative = true;
          limit = Long.MIN_VALUE;
          start = 1;
        } else {
          return null;
        }
      } else {
        isNegative = false;
      }

      long result = 0L;
      // Long.MIN_VALUE / 36, the bound for the largest radix; narrowed to the real radix once reached.
      long multmin = -256204778801521550L;

      for (int i = start; i < length; ++i) {
        int digit = iq2.b(value.charAt(i), radix);
        if (digit < 0) {
          return null;
        }

        if (result < multmin) {
          if (multmin != -256204778801521550L) {
            return null;
          }

          multmin = limit / radix;
          if (result < multmin) {
            return null;
          }
        }

        long product = result * radix;
        long digitAsLong = digit;
        if (product < limit + digitAsLong) {
          return null;
        }

        result = product - digitAsLong;
      }

      return isNegative ? result : -result;
    }
  }
}
