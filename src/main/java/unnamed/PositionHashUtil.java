package unnamed;

public final class PositionHashUtil {
   /**
    * Folds the long from composer.m() to an int via Long.hashCode.
    */
   public static int hashPosition(en3 composer) {
      return Long.hashCode(composer.m());
   }
}
