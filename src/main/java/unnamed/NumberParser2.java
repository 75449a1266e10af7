/*
 * Number-string parsing with length and scale limits.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Parses number strings into BigDecimal and BigInteger while rejecting
 * overly long strings and overly large scales.
 */
public class NumberParser2 {

   public static void checkLength(String s) {
      // Strings longer than 10,000 characters go to ErrorHelper.fail with only their first 30
      // characters shown.
      if (s.length() > 10000) {
         ErrorHelper.fail("Number string too large: ", s.substring(0, 30), "...");
      }
   }

   public static BigDecimal parseBigDecimal(String s) throws NumberFormatException {
      checkLength(s);
      BigDecimal bigDecimal = new BigDecimal(s);
      // Widening the scale to long keeps abs from overflowing, and "1E-10000" (scale 10000) is
      // rejected.
      if (Math.abs((long) bigDecimal.scale()) >= 10000L) {
         throw new NumberFormatException("Number has unsupported scale: " + s);
      }
      return bigDecimal;
   }

   public static BigInteger parseBigInteger(String s) throws NumberFormatException {
      checkLength(s);
      return new BigInteger(s);
   }
}
