/*
 * Binds one item of type T into a holder and names its layout.
 */
package unnamed;

public interface ItemBinder<T> {
    void bind(ItemHolder holder, T item);

    ReflectElement getLayout();
}
