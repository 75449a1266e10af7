/*
 * String helpers in the style of Kotlin's standard library: UTF-8 conversion, prefix, suffix,
 * equality and region tests with an optional ignore-case flag, repetition, replacement and
 * char-array conversion. Each method that takes a mask and a marker forces ignoreCase to false
 * when its named bit is set, then delegates to its plain counterpart; the marker is not read.
 */
package unnamed;

import java.util.Comparator;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public class StringOpsKt {
   /**
    * Both conversions use UTF-8, so bytes from stringToBytes decode back to the
    * same text here.
    */
   public static String bytesToString(byte[] bytes) {
      return new String(bytes, Charsets.UTF_8);
   }

   public static byte[] stringToBytes(String text) {
      return text.getBytes(Charsets.UTF_8);
   }

   public static boolean endsWithOptionalCase(String text, String suffix, boolean ignoreCase) {
      // With ignoreCase the suffix is matched as a region starting suffix.length() from the end; a
      // longer suffix makes that offset negative and regionMatches gives false. Example:
      // ("Photo.JPG", ".jpg", true) compares from offset 5 and returns true.
      Object result = ignoreCase ? regionMatches(text, text.length() - suffix.length(), suffix, 0, suffix.length(), true) : text.endsWith(suffix);
      return (boolean)result;
   }

   // Bit 2 of the mask selects the default ignoreCase (false).
   public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
      boolean effectiveIgnoreCase;
      resolveDefault: {
         if ((mask & 2) != 0) {
            effectiveIgnoreCase = false;
            break resolveDefault;
         }

         effectiveIgnoreCase = ignoreCase;
      }

      // Example: mask 2 with ignoreCase true still compares case-sensitively.
      return endsWithOptionalCase(text, suffix, effectiveIgnoreCase);
   }

   public static boolean equalsOptionalCase(String text, String other, boolean ignoreCase) {
      Object result;
      boolean equal;
      // A null text equals only a null other; a non-null text never equals a null other, since
      // String.equals and equalsIgnoreCase return false for null.
      if (text == null) {
         equal = other == null;
      } else {
         if (ignoreCase) {
            result = text.equalsIgnoreCase(other);
         } else {
            result = text.equals(other);
         }

         equal = (boolean)result;
      }

      return equal;
   }

   // Bit 2 of the mask selects the default ignoreCase (false).
   public static boolean equalsDefault(String text, String other, boolean ignoreCase, int mask, Object marker) {
      boolean effectiveIgnoreCase;
      resolveDefault: {
         if ((mask & 2) != 0) {
            effectiveIgnoreCase = false;
            break resolveDefault;
         }

         effectiveIgnoreCase = ignoreCase;
      }

      return equalsOptionalCase(text, other, effectiveIgnoreCase);
   }

   public static Comparator<String> caseInsensitiveOrder(Strings companion) {
      // The companion argument is not read; the JDK's shared case-insensitive comparator is
      // returned.
      Comparator comparator = String.CASE_INSENSITIVE_ORDER;
      return comparator;
   }

   public static boolean regionMatches(String text, int offset, String other, int otherOffset, int length, boolean ignoreCase) {
      Object result;
      if (ignoreCase) {
         // Both branches return false instead of throwing when an offset is negative or the region
         // runs past either string.
         result = text.regionMatches(ignoreCase, offset, other, otherOffset, length);
      } else {
         result = text.regionMatches(offset, other, otherOffset, length);
      }

      return (boolean)result;
   }

   // Bit 16 of the mask selects the default ignoreCase (false).
   public static boolean regionMatchesDefault(String text, int offset, String other, int otherOffset, int length, boolean ignoreCase, int mask, Object marker) {
      boolean effectiveIgnoreCase;
      resolveDefault: {
         if ((mask & 16) != 0) {
            effectiveIgnoreCase = false;
            break resolveDefault;
         }

         effectiveIgnoreCase = ignoreCase;
      }

      return regionMatches(text, offset, other, otherOffset, length, effectiveIgnoreCase);
   }

   public static String repeat(CharSequence text, int count) {
      // Cases: negative count throws; count 0 or empty text gives ""; count 1 returns
      // text.toString(); a one-character text fills a char array; longer text is appended count
      // times to a builder sized length × count. Example: repeat("ab", 3) gives "ababab".
      if (count >= 0) {
         String result;
         if (count != 0) {
            if (count != 1) {
               int length = text.length();
               if (length != 0) {
                  if (length != 1) {
                     StringBuilder builder = new StringBuilder(text.length() * count);
                     int round = 1;
                     if (1 <= count) {
                        while (true) {
                           builder.append(text);
                           if (round == count) {
                              break;
                           }

                           ++round;
                        }
                     }

                     return builder.toString();
                  }

                  char ch = text.charAt(0);
                  char[] chars = new char[count];

                  for (int index = 0; index < count; ++index) {
                     chars[index] = ch;
                  }

                  result = new String(chars);
               } else {
                  result = "";
               }
            } else {
               result = text.toString();
            }

            return result;
         } else {
            result = "";
         }

         return result;
      } else {
         throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + count + '.');
      }
   }

   public static final String replaceChars(String text, char oldChar, char newChar, boolean ignoreCase) {
      Object result;
      if (ignoreCase) {
         // The case-insensitive path walks each character, since String.replace has no ignore-case
         // form; example: replaceChars("Aba", 'a', 'x', true) gives "xbx".
         StringBuilder builder = new StringBuilder(text.length());
         int index = 0;

         while (index < text.length()) {
            char ch = text.charAt(index);
            // The character test honours the case flag.
            if (CharsKt.equals(ch, oldChar, ignoreCase)) {
               ch = (char) newChar;
            }

            builder.append(ch);
            ++index;
         }

         result = builder.toString();
      } else {
         result = text.replace(oldChar, newChar);
      }

      return (String) result;
   }

   public static final String replaceString(String text, String oldValue, String newValue, boolean ignoreCase) {
      // Finds the first match; with none, the input is returned as is.
      int occurrence = StringsKt.indexOf(text, oldValue, 0, ignoreCase);
      String result;
      if (occurrence < 0) {
         result = text;
      } else {
         int oldLength = oldValue.length();
         // Steps at least one character past each match so an empty oldValue still advances;
         // replacing "" with "-" in "ab" gives "-a-b-".
         int searchStep = RangesKt.coerceAtLeast(oldLength, 1);
         // Sized for one replacement and grown as needed; a negative size means the int sum
         // overflowed, reported as OutOfMemoryError.
         int capacity = text.length() - oldLength + newValue.length();
         if (capacity < 0) {
            throw new OutOfMemoryError();
         }

         StringBuilder builder = new StringBuilder(capacity);
         int copyStart = 0;

         while (true) {
            // Example: "a.b.c" with "." replaced by "::" appends "a::" then "b::", and the tail
            // copy adds "c", giving "a::b::c".
            builder.append(text, copyStart, occurrence).append(newValue);
            copyStart = occurrence + oldLength;
            // Once a match sits at the very end of the text there is nothing left to search, so
            // the loop ends and only the tail is copied.
            if (occurrence < text.length()) {
               occurrence = StringsKt.indexOf(text, oldValue, occurrence + searchStep, ignoreCase);
               if (occurrence > 0) {
                  continue;
               }
            }

            builder.append(text, copyStart, text.length());
            result = builder.toString();
            break;
         }
      }

      return result;
   }

   // Bit 4 of the mask selects the default ignoreCase (false).
   public static String replaceCharsDefault(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
      boolean effectiveIgnoreCase;
      resolveDefault: {
         if ((mask & 4) != 0) {
            effectiveIgnoreCase = false;
            break resolveDefault;
         }

         effectiveIgnoreCase = ignoreCase;
      }

      return replaceChars(text, oldChar, newChar, effectiveIgnoreCase);
   }

   // Bit 4 of the mask selects the default ignoreCase (false).
   public static String replaceStringDefault(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
      boolean effectiveIgnoreCase;
      resolveDefault: {
         if ((mask & 4) != 0) {
            effectiveIgnoreCase = false;
            break resolveDefault;
         }

         effectiveIgnoreCase = ignoreCase;
      }

      return replaceString(text, oldValue, newValue, effectiveIgnoreCase);
   }

   public static final String replaceFirstString(String text, String oldValue, String newValue, boolean ignoreCase) {
      int occurrence = StringsKt.indexOf(text, oldValue, 0, ignoreCase);
      String result;
      if (occurrence < 0) {
         result = text;
      } else {
         // Only the first match is replaced, over [occurrence, occurrence + oldValue.length());
         // replacing "-" with "+" in "a-b-c" gives "a+b-c", and an empty oldValue inserts newValue
         // at the start.
         result = StringsKt.replaceRange(text, occurrence, oldValue.length() + occurrence, newValue).toString();
      }

      return result;
   }

   // Bit 4 of the mask selects the default ignoreCase (false).
   public static String replaceFirstStringDefault(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
      boolean effectiveIgnoreCase;
      resolveDefault: {
         if ((mask & 4) != 0) {
            effectiveIgnoreCase = false;
            break resolveDefault;
         }

         effectiveIgnoreCase = ignoreCase;
      }

      return replaceFirstString(text, oldValue, newValue, effectiveIgnoreCase);
   }

   public static boolean startsWithAt(String text, String prefix, int startIndex, boolean ignoreCase) {
      Object result;
      if (ignoreCase) {
         result = regionMatches(text, startIndex, prefix, 0, prefix.length(), ignoreCase);
      } else {
         // String.startsWith returns false for a negative or too large startIndex, and the
         // ignore-case path gets the same result from regionMatches.
         result = text.startsWith(prefix, startIndex);
      }

      return (boolean)result;
   }

   // Bit 4 of the mask selects the default ignoreCase (false).
   public static boolean startsWithAtDefault(String text, String prefix, int startIndex, boolean ignoreCase, int mask, Object marker) {
      boolean effectiveIgnoreCase;
      resolveDefault: {
         if ((mask & 4) != 0) {
            effectiveIgnoreCase = false;
            break resolveDefault;
         }

         effectiveIgnoreCase = ignoreCase;
      }

      return startsWithAt(text, prefix, startIndex, effectiveIgnoreCase);
   }

   public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
      Object result;
      if (ignoreCase) {
         result = regionMatches(text, 0, prefix, 0, prefix.length(), ignoreCase);
      } else {
         result = text.startsWith(prefix);
      }

      return (boolean)result;
   }

   // Bit 2 of the mask selects the default ignoreCase (false).
   public static boolean startsWithDefault(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
      boolean effectiveIgnoreCase;
      resolveDefault: {
         if ((mask & 2) != 0) {
            effectiveIgnoreCase = false;
            break resolveDefault;
         }

         effectiveIgnoreCase = ignoreCase;
      }

      return startsWith(text, prefix, effectiveIgnoreCase);
   }

   public static String charsToString(char[] chars) {
      return new String(chars);
   }

   public static String newStringFromRange(char[] chars, int start, int end) {
      // Accepts 0 <= start <= end <= chars.length; start equal to end yields an empty string, and
      // anything out of range throws with all three values in the message.
      if (start < 0 || start > end || end > chars.length) {
         throw new IndexOutOfBoundsException("startIndex: " + start + ", endIndex: " + end + ", size: " + chars.length);
      }
      return new String(chars, start, end - start);
   }
}
