/*
 * Access to a stored PointerIconProvider through a getter and two distinct setters.
 */
package unnamed;

public interface PathHolder {
    PointerIconProvider getPath();

    void setPath(PointerIconProvider pointerIconProvider);

    void setPathInternal(PointerIconProvider pointerIconProvider);
}
