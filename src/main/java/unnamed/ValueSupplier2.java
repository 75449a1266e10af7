/*
 * Supplies one value of unspecified type through getValue.
 */
package unnamed;

public interface ValueSupplier2 {

  public Object getValue();
}
