/*
 * Deprecated contract that returns the Item stored at a given index.
 */
package unnamed;

@Deprecated
public interface ItemProvider {
    Item getItem(int index);
}
