/*
 * Writes the given item detail straight into the view's itemDetail field.
 */
package unnamed;

public final class FieldAssigner2 {
  public static void assignField(SearchPanelView instance, ItemDetail value) {
    instance.itemDetail = value;
  }
}
