/*
 * A mutable pair of an integer id and a string label, read through two getters.
 */
package unnamed;

public final class IdLabelPair {
  public int id;
  public String label;

  public IdLabelPair(int id, String label) {
    this.id = id;
    this.label = label;
  }

  public final String getLabel() {
    return this.label;
  }

  public final int getId() {
    return this.id;
  }
}
