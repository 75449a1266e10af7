/*
 * Carries one fixed integer size on top of BaseItem.
 */
package unnamed;

public final class SizedItem extends BaseItem {
    public final int size;
    public SizedItem(int size) {
        this.size = size;
    }
}
