/*
 * Backs a paged search screen. It keeps a PaginatedState in stateData, exposed as state, and
 * SearchEvent values in eventData, exposed as events. load chooses between two requests. When the
 * list is empty and force refresh is off it runs loadNearbyPage, which fetches details and then
 * chains into fetchPage; otherwise it runs fetchPage directly. Each state change builds a value
 * from the current one with ConfigBuilder4 and sets it on stateData. loadingPage and loadingMore
 * block overlapping requests, and every subscription goes into disposables, which onCleared
 * disposes.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.ViewModel;

public class PaginatedViewModel extends ViewModel {

    public final DisposableBag disposables;
    /**
     * Also added to disposables, so onCleared releases it together with the other requests.
     */
    private Disposable pageRequest;

    public final StateLiveData<PaginatedState> stateData;
    public final StateLiveData<LiveDataQuery<SearchEvent>> eventData;
    public final SearchRepository2 repository;
    public final OperationResultSource apiClient;
    /**
     * Makes createRequest use searchPlacesNearby instead of searchPlaces, and stops load from
     * taking the nearby path when the list is empty.
     */
    public boolean forceRefresh;
    public boolean initialLoad;
    /**
     * Set while a fetchPage request runs. It is cleared by both subscribe callbacks, reset and
     * setErrorMessage.
     */
    public boolean loadingPage;
    /**
     * Set while a loadNearbyPage request runs; canLoadMore refuses new nearby loads while it is
     * true.
     */
    public boolean loadingMore;
    /**
     * Supplies the start point, end point and filter read each time a request is built;
     * setSearchParams replaces it.
     */
    public MapState searchParams;

    public LiveData<PaginatedState> state;

    public LiveData<LiveDataQuery<SearchEvent>> events;

    public PaginatedViewModel(SearchRepository2 repository, OperationResultSource apiClient) {
        this.repository = repository;
        this.apiClient = apiClient;
        stateData = new StateLiveData<>(new PaginatedState());
        eventData = new StateLiveData<>();
        state = stateData;
        events = eventData;
        disposables = new DisposableBag();
        forceRefresh = false;
        initialLoad = false;
        loadingPage = false;
        loadingMore = false;
        searchParams = new MapState();
    }

    public void setHasMore(boolean val) {
        stateData.setValue(new ConfigBuilder4(state.getValue())
                .setFlagE(val)
                .getConfig());
    }

    public final void setRefreshing(boolean val) {
        stateData.setValue(new ConfigBuilder4(state.getValue())
                .setFlagI(val)
                .getConfig());
    }

    /**
     * Before the first page (no state or page -1), loading is shown through flagF. After that it
     * is shown by adding or removing the PAGINATION_LOADING item at the end of the list.
     */
    public void setLoading(boolean val) {
        ConfigBuilder4 bld = new ConfigBuilder4(state.getValue());
        if (state.getValue() == null || state.getValue().getPage() == -1) {
            bld.setFlagF(val);
        } else {
            if (val) {
                bld.setItems(withLoadingItem());
            } else {
                bld.setItems(withoutLoadingItem());
            }
        }
        stateData.setValue(bld.getConfig());
    }

    /**
     * Counts page 0 as empty too, while setLoading treats only -1 as being before the first page.
     */
    public final boolean isListEmpty() {
        return state.getValue() == null || state.getValue().getPage() <= 0;
    }

    /**
     * Copies the current items before appending the marker, so the list held by the current state
     * is left unchanged.
     */
    public final List<FeedItem> withLoadingItem() {
        List<FeedItem> list = new ArrayList<>(state.getValue().getItems());
        list.add(new FeedItem("PAGINATION_LOADING", null));
        return list;
    }

    /**
     * Removes every PAGINATION_LOADING item, not only the last one, so repeated setLoading(true)
     * calls leave no marker after setLoading(false).
     */
    public final List<FeedItem> withoutLoadingItem() {
        List<FeedItem> list = new ArrayList<>(state.getValue().getItems());
        Iterator<FeedItem> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getType().equals("PAGINATION_LOADING"))
                it.remove();
        }
        return list;
    }

    /**
     * Example: with page -1 and forceRefresh false, loadNearbyPage runs and calls fetchPage(false)
     * once its result arrives. With forceRefresh true, or page 1 and up, fetchPage(force) runs
     * immediately.
     */
    public void load(boolean force) {
        if (isListEmpty() && !isForceRefresh()) {
            loadNearbyPage();
        } else {
            fetchPage(force);
        }
    }

    public void fetchPage(boolean force) {
        initialLoad = !force;
        // force matters only here: when the item list is empty, a forced call returns without a
        // request while a normal call goes ahead.
        if (state.getValue() == null || state.getValue().isEndOfData() || loadingPage
                || force && state.getValue().getItems().isEmpty()) {
            return;
        }
        // Set before subscribing, so a second call made before the result arrives stops at the
        // guard above.
        loadingPage = true;
        setLoading(true);
        setRefreshing(false);
        // Disposes only the previous page request, so nearby and suggestion requests keep running.
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        // Results are handled on the main thread, where LiveData setValue must be called.
        pageRequest = createRequest().observeOn(UiSchedulers.mainThread())
                .subscribe(result -> {
                    loadingPage = false;
                    // The marker is removed before onResultsLoaded runs, so new results are
                    // appended to the list without it.
                    setLoading(false);
                    result.onSuccess(res -> onResultsLoaded(res));
                    result.onFailure(msg -> setMessage(msg));
                }, err -> {
                    // On a stream error the marker is cleared but no message is shown.
                    loadingPage = false;
                    err.printStackTrace();
                    setLoading(false);
                });
        disposables.add(pageRequest);
    }

    public void loadNearbyPage() {
        if (!canLoadMore()) {
            return;
        }
        loadingMore = true;
        // Requests the next detail page, pageNumber + 1, from the start and end points of
        // searchParams.
        disposables.add(repository
                .fetchDetails(new DetailsRequest(
                        new Coordinate4326(searchParams.getStartPoint().getLatitude(), searchParams.getStartPoint().getLongitude()),
                        new Coordinate4326(searchParams.getEndPoint().getLatitude(), searchParams.getEndPoint().getLongitude()),
                        searchParams.getFilter(),
                        state.getValue().getPageNumber() + 1))
                .observeOn(UiSchedulers.mainThread())
                .subscribe(result -> {
                    loadingMore = false;
                    result.onSuccess(res -> appendResults(res));
                    result.onFailure(msg -> onError(msg));
                    // Runs after a success or a failure result, so the paged search follows every
                    // completed nearby request; it does not run after a stream error.
                    fetchPage(false);
                }, err -> {
                    loadingMore = false;
                    err.printStackTrace();
                    // On a stream error, only the rules are rebuilt, from the currently visible
                    // results.
                    stateData.setValue(new ConfigBuilder4(state.getValue())
                            .setRules(getVisibleItems())
                            .getConfig());
                }));
    }

    /**
     * Both branches pass the end point before the start point and ask for page + 1; for example,
     * page -1 requests page 0.
     */
    public final Observable<Result3<List<SearchResult>, String>> createRequest() {
        if (forceRefresh) {
            return repository.searchPlacesNearby(
                    new LatLng3(searchParams.getEndPoint().getLatitude(), searchParams.getEndPoint().getLongitude()),
                    new LatLng3(searchParams.getStartPoint().getLatitude(), searchParams.getStartPoint().getLongitude()),
                    state.getValue().getPage() + 1, searchParams.getFilter());
        } else {
            return repository.searchPlaces(
                    new LatLng3(searchParams.getEndPoint().getLatitude(), searchParams.getEndPoint().getLongitude()),
                    new LatLng3(searchParams.getStartPoint().getLatitude(), searchParams.getStartPoint().getLongitude()),
                    state.getValue().getPage() + 1, searchParams.getFilter());
        }
    }

    /**
     * Returns a new list holding the non-hidden results, empty when there is no state or no
     * results, so callers may append to it.
     */
    public final List<PlaceItem> getVisibleItems() {
        if (state.getValue() == null) {
            return new ArrayList<>();
        } else if (state.getValue().getResults() == null) {
            return new ArrayList<>();
        }
        List<PlaceItem> items = state.getValue().getResults();
        List<PlaceItem> visible = new ArrayList<>();
        for (PlaceItem item : items) {
            if (item.isHidden()) {
                continue;
            }
            visible.add(item);
        }
        return visible;
    }

    /**
     * Empties items and rules but keeps the page values and the loadingPage and loadingMore flags,
     * unlike reset.
     */
    public void clearState() {
        stateData.setValue(new ConfigBuilder4(state.getValue())
                .setItems(new ArrayList<>())
                .setRules(new ArrayList<>())
                .setFlagF(true)
                .setFlagI(false)
                .setCallback(null)
                .getConfig());
    }

    /**
     * setMessage runs first and changes state only when no items are shown. A message of
     * END_OF_DATA sets flagH true; any other message sets it false.
     */
    public final void onError(String val) {
        setMessage(val);
        if (state.getValue() != null && !state.getValue().getResults().isEmpty()) {
            stateData.setValue(new ConfigBuilder4(state.getValue())
                    .setFlagH(val.equals("END_OF_DATA"))
                    .getConfig());
        } else {
            stateData.setValue(new ConfigBuilder4(state.getValue())
                    .setRules(getVisibleItems())
                    .setFlagK(true)
                    .setFlagH(val.equals("END_OF_DATA"))
                    .getConfig());
        }
    }

    /**
     * Starts from the visible list, so hidden results are dropped from the rules whenever new
     * results are appended.
     */
    public final void appendResults(List<PlaceSummary> results) {
        List<PlaceItem> items = getVisibleItems();
        for (PlaceSummary item : results) {
            items.add(PlaceItem.from(item));
        }
        stateData.setValue(new ConfigBuilder4(state.getValue())
                .setRules(items)
                .setLimit(state.getValue().getPageNumber() + 1)
                .getConfig());
    }

    public final void setMessage(String val) {
        // Only an empty item list shows the error; if items are already shown, a failure leaves
        // the state unchanged.
        if (state.getValue().getItems() == null || state.getValue().getItems().isEmpty()) {
            stateData.setValue(new ConfigBuilder4(state.getValue())
                    .setFlagI(true)
                    .setFlagF(false)
                    .setCallback(ErrorCallback.create(isForceRefresh(), val))
                    .setFlagG(val.equals("END_OF_DATA"))
                    .getConfig());
        }
    }

    /**
     * Appends to the item list of the current state in place, then sets a new state built around
     * that same list.
     */
    public final void onResultsLoaded(List<SearchResult> results) {
        if ((!results.isEmpty())) {
            List<FeedItem> items = state.getValue().getItems();
            for (SearchResult item : results) {
                items.add(FeedItem.from(item));
            }
            // ScrollToTop is sent only when the first page arrives during a refresh, that is, when
            // page is -1 and the state reports refreshing.
            if (state.getValue().getPage() == -1 && state.getValue().isRefreshing())
                eventData.setValue(new LiveDataQuery<>(new SearchEvent.ScrollToTop()));
            stateData.setValue(new ConfigBuilder4(state.getValue())
                    .setFlagF(false)
                    .setFlagI(false)
                    .setFlagG(false)
                    .setFlagE(false)
                    .setItems(items)
                    .setCount(state.getValue().getPage() + 1)
                    .getConfig());
        } else {
            // An empty page always sets flagG; the NOT_FOUND error is added only when no items are
            // shown at all.
            ConfigBuilder4 b = new ConfigBuilder4(state.getValue());
            if (isResultEmpty()) {
                b.setFlagI(true);
                b.setFlagF(false);
                b.setCallback(ErrorCallback.create(isForceRefresh(), "NOT_FOUND"));
            }
            stateData.setValue(b.setFlagG(true).getConfig());
        }
    }

    public final boolean isResultEmpty() {
        return state.getValue() == null
                || state.getValue().getItems() == null
                || state.getValue().getItems().isEmpty();
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    /**
     * Runs on the io scheduler and handles only failures. A success value is ignored, while a
     * failed result or a stream error sends ShowError carrying the query.
     */
    public void fetchSuggestions(final String query, boolean isFirst) {
        disposables.add(apiClient.getOperationResult(new Comment(query, isFirst))
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(result -> {
                    result.onFailure(e -> {
                        e.printStackTrace();
                        eventData.setValue(new LiveDataQuery<>(new SearchEvent.ShowError(query)));
                    });
                }, err -> {
                    err.printStackTrace();
                    eventData.setValue(new LiveDataQuery<>(new SearchEvent.ShowError(query)));
                }));
    }

    /**
     * Clears the loading flags and sets count and limit back to -1, unlike clearState. It cancels
     * no requests, so results from one already in flight can still change state afterwards.
     */
    public void reset() {
        loadingPage = false;
        loadingMore = false;
        stateData.setValue(new ConfigBuilder4(state.getValue())
                .setItems(new ArrayList<>())
                .setRules(new ArrayList<>())
                .setCount(-1)
                .setLimit(-1)
                .setFlagG(false)
                .setFlagH(false)
                .setFlagK(false)
                .setFlagI(false)
                .setCallback(null)
                .getConfig());
    }

    public void setSearchParams(MapState val) {
        this.searchParams = val;
    }

    public void setForceRefresh(boolean force) {
        this.forceRefresh = force;
    }

    public void setErrorMessage(String msg) {
        loadingPage = false;
        loadingMore = false;
        stateData.setValue(new ConfigBuilder4(state.getValue())
                .setFlagF(false)
                .setFlagI(true)
                .setCallback(ErrorCallback.create(isForceRefresh(), msg))
                .getConfig());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Returns early if the bag is already disposed, so a repeated onCleared does nothing.
        if (disposables.isDisposed()) {
            return;
        }
        disposables.dispose();
    }

    /**
     * Checks loadingMore and the state's own loading value; loadingPage is not consulted.
     */
    public final boolean canLoadMore() {
        return !loadingMore && state.getValue() != null && !state.getValue().isLoading();
    }

    public void clearDisposables() {
        disposables.clear();
    }

}
