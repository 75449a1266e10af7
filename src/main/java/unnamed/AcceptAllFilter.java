/*
 * Supplies a filter predicate that accepts every item without inspecting it.
 */
package unnamed;

public final class AcceptAllFilter {
   /**
    * Accepts all items.
    */
   public static boolean accept(FilterItem item) {
      return true;
   }
}
