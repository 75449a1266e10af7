/*
 * Maps a MapMode to a search ViewState. Default mode gives Empty, and search mode becomes a query
 * from its term and origin. Bounds mode gives a Bounds state when in bound with search options,
 * and otherwise a query that also carries the region center, options and filter. fromQuery turns
 * an empty term into Empty.
 */
package unnamed;

public final class StateMapperKt {
    public static final ViewState fromQuery(InitialSearch initialSearch) {
        // Only length 0 counts as empty: "" gives Empty, while "cafe" or even " " gives a Query.
        if (initialSearch.getTerm().length() == 0) {
            return ViewState.Empty.INSTANCE;
        }
        return new ViewState.Query(initialSearch);
    }

    public static final ViewState toViewState(MapMode mapMode) {
        if (mapMode instanceof MapMode.Default) {
            return ViewState.Empty.INSTANCE;
        }
        if (mapMode instanceof MapMode.Search) {
            MapMode.Search search = (MapMode.Search) mapMode;
            return fromQuery(new InitialSearch(search.getTerm(), search.getOrigin(), null, null, null, 28, null));
        }
        if (mapMode instanceof MapMode.Bounds) {
            MapMode.Bounds bounds = (MapMode.Bounds) mapMode;
            SearchOptions searchOptions = bounds.getSearchOptions();
            // Both conditions are needed; out of bound, or in bound without options, falls back to
            // a query.
            if (bounds.getBoundsState() == BoundsState.IN_BOUND && searchOptions != null) {
                return new ViewState.Bounds(bounds, searchOptions);
            }
            return fromQuery(new InitialSearch(bounds.getTerm(), bounds.getOrigin(), bounds.getRegion().getCenter(), bounds.getSearchOptions(), bounds.getFilter()));
        }
        // Reached only for a MapMode subtype not handled above; null is returned after fail() is
        // called.
        ExhaustiveWhen.fail();
        return null;
    }
}
