/*
 * Wraps one string; the static getValue reads it from a given holder.
 */
package unnamed;

public final class StringHolder {
   public final String value;

   public StringHolder(String value) {
      this.value = value;
   }

   public static String getValue(StringHolder holder) {
      return holder.value;
   }
}
