/*
 * Writes the given ItemDetail straight into a MapSearchPanelViewManager's public searchView field.
 */
package unnamed;

public final class FieldAssigner {
    public static final void injectSearchView(final MapSearchPanelViewManager mapSearchPanelViewManager, final ItemDetail searchView) {
        mapSearchPanelViewManager.searchView = searchView;
    }
}
