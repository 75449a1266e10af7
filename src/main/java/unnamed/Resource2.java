/*
 * Typed resource contract: a value, its class, a size and recycling.
 */
package unnamed;

public interface Resource2<Z> {

    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
