/*
 * Builds a delimited string from a list. joinToString$default fills in defaults for the arguments
 * flagged in a bitmask, and joinToString runs joinTo on a new StringBuilder. joinTo writes the
 * prefix, the elements between separators, an optional truncation marker and the postfix,
 * formatting each element through appendElement. Exceptions from the Appendable are rethrown
 * unchecked by sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

public final class CollectionJoiner {
   public static final <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
      // A transform's result is appended as is; without one, Characters go in as a single char,
      // other non-CharSequence objects go through String.valueOf, and CharSequences or null are
      // appended directly (Appendable writes null as "null").
      if (transform != null) {
         appendable.append((CharSequence)transform.invoke(element));
      } else {
         if (element != null && !(element instanceof CharSequence)) {
            if (element instanceof Character) {
               appendable.append(((Character)element).charValue());
            } else {
               appendable.append(String.valueOf(element));
            }
         } else {
            appendable.append((CharSequence)element);
         }
      }
   }

   public static final <T, A extends Appendable> A joinTo(List<? extends T> list, A appendable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
      try {
         appendable.append(prefix);
         int size = list.size();
         int count = 0;

         int index;
         for(index = 0; index < size; ++index) {
            T element = list.get(index);
            ++count;
            // The separator is written before the limit check, so it also precedes the truncation
            // marker: [a, b, c] with limit 2 and the defaults gives "a, b, ...".
            if (count > 1) {
               appendable.append(separator);
            }

            // A negative limit turns truncation off.
            if (limit >= 0 && count > limit) {
               break;
            }

            appendElement(appendable, element, transform);
         }

         // count passes limit only when the loop broke early, so a list with at most limit
         // elements never gets the marker.
         if (limit >= 0 && count > limit) {
            appendable.append(truncated);
         }

         appendable.append(postfix);
         return appendable;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   public static final <T> String joinToString(List<? extends T> list, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
      return joinTo(list, new StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString();
   }

   /**
    * Each mask bit replaces one argument with its default: 1 gives separator ", ", 2 an empty
    * prefix, 4 an empty postfix, 8 limit -1, 16 truncated "...", 32 no transform. For example,
    * mask 63 on [1, 2] yields "1, 2".
    */
   public static String joinToString$default(List list, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object unused) {
      if ((mask & 1) != 0) {
         separator = ", ";
      }

      if ((mask & 2) != 0) {
         prefix = "";
      }

      if ((mask & 4) != 0) {
         postfix = "";
      }

      int effectiveLimit = limit;
      if ((mask & 8) != 0) {
         effectiveLimit = -1;
      }

      if ((mask & 16) != 0) {
         truncated = "...";
      }

      if ((mask & 32) != 0) {
         transform = null;
      }

      return joinToString(list, separator, prefix, postfix, effectiveLimit, truncated, transform);
   }

   public static final Void throwNoSuchElement(String message) {
      throw new NoSuchElementException(message);
   }

   public static final void throwUnsupported(String message) {
      throw new UnsupportedOperationException(message);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
