/*
 * Reports an IconSet as empty when it is null or its primary, secondary, tertiary and quaternary
 * values are all null.
 */
package unnamed;

public final class EmptyCheckKt {
   public static final boolean isEmptyInfo(IconSet iconSet) {
      return isEmpty(iconSet);
   }

   public static final boolean isEmpty(IconSet iconSet) {
      return iconSet == null || iconSet.getPrimary() == null && iconSet.getSecondary() == null && iconSet.getTertiary() == null && iconSet.getQuaternary() == null;
   }
}
