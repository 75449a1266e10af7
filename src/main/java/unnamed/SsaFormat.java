/*
 * Parses the "Format:" header of a subtitle section into the column positions of the start, end,
 * style and text fields, along with the total number of columns.
 */
package unnamed;

import android.text.TextUtils;

public final class SsaFormat {
  public final int endIndex;
  public final int fieldCount;
  public final int startIndex;
  public final int styleIndex;
  public final int textIndex;

  public SsaFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.styleIndex = styleIndex;
    this.textIndex = textIndex;
    this.fieldCount = fieldCount;
  }

  public static SsaFormat parse(String formatLine) {
    // The prefix check comes before substring(7), which skips exactly the seven characters of
    // "Format:".
    Checks.check(formatLine.startsWith("Format:"));
    String[] keys = TextUtils.split(formatLine.substring(7), ",");
    int start = -1;
    int end = -1;
    int text = -1;
    int style = -1;
    for (int i = 0; i < keys.length; i++) {
      // Keys are trimmed and lower-cased, so " Start" and "START" both match; if a key appears
      // twice, the later column wins.
      String normalizedKey = Strings.toLowerCase(keys[i].trim());
      switch (normalizedKey) {
        case "start":
          start = i;
          break;
        case "end":
          end = i;
          break;
        case "style":
          style = i;
          break;
        case "text":
          text = i;
          break;
      }
    }
    // Start, end and text are required, but style may be missing and then stays -1. For example,
    // "Format: Layer, Start, End, Style, Text" gives start 1, end 2, style 3, text 4, fieldCount
    // 5.
    if (start == -1 || end == -1 || text == -1) {
      return null;
    }
    return new SsaFormat(start, end, style, text, keys.length);
  }
}
