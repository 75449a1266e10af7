/*
 * Holds a Router that can be read and replaced, plus a clear operation.
 */
package unnamed;

public interface Holder {
    Router getRouter();

    void setRouter(Router router);

    void clear();
}
