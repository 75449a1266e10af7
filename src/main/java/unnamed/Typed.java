/*
 * A deprecated interface for objects that report an integer type code through getType.
 */
package unnamed;

@Deprecated
public interface Typed {

  int getType();
}
