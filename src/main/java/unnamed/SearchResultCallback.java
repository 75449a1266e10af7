/*
 * Receives search results as a list, or a signal to reset.
 */
package unnamed;

import java.util.List;

public interface SearchResultCallback {
    void onReset();

    void onResults(final List<RouteItem> list);
}
