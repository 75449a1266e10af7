/*
 * Small checks for strings that accept null input.
 */
package org.belrotro.utils;

import kotlin.text.StringsKt;

public final class StringUtilKt {

  public static final boolean isEmpty(CharSequence sequence) {
    return sequence == null || sequence.length() == 0;
  }

  /**
   * Rejects null, blank text such as three spaces, and the literal word null in any case, for
   * example NULL.
   */
  public static final boolean isValidString(String text) {
    return text != null &&
        !(StringsKt.isBlank(text)) &&
        !(StringsKt.equals(text,  "null", true));
  }
}
