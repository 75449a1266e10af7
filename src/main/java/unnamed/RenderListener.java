/*
 * Callbacks for attaching and detaching ThemedLineInfo layers and for float scroll and scale
 * changes.
 */
package unnamed;

public interface RenderListener {

    void attachListener(ThemedLineInfo layer);

    void detachListener(ThemedLineInfo layer);

    void onScrollChanged(float scrollX);
    void onScaleChanged(float scaleX);
}
