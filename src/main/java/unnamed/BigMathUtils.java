/*
 * Big-number math helpers: natural logs of 10 and 2, a fixed big-integer constant, and a division
 * of two big integers rounded to a whole number by a chosen mode.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigMathUtils {
    public static final double LN_10 = Math.log(10.0d);
    public static final double LN_2 = Math.log(2.0d);
    // Binary digits of the square root of two.
    public static final BigInteger SQRT2_BITS = new BigInteger(
            "16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);

    public static BigInteger divideRounded(BigInteger bigInteger, BigInteger bigInteger2, RoundingMode roundingMode) {
        // Scale 0 gives an integer quotient. For example, 7 / 2 gives 4 with HALF_UP and 3 with
        // FLOOR, and UNNECESSARY throws ArithmeticException when the division is not exact.
        return new BigDecimal(bigInteger).divide(new BigDecimal(bigInteger2), 0, roundingMode).toBigIntegerExact();
    }
}
