/*
 * Passes a description and the timespan's value to StringHelper.atStart or atEnd; a null timespan
 * throws NullPointerException.
 */
package unnamed;

public class TextFormatter {

  public static String formatStart(String desc, Timespan timespan) {
    return StringHelper.atStart(desc, timespan.getValue());
  }

  public static String formatEnd(String desc, Timespan timespan) {
    return StringHelper.atEnd(desc, timespan.getValue());
  }
}
