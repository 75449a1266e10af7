/*
 * Keeps the search screen's state in one LiveData of SearchUIState and moves it between statuses
 * as the user types, searches and resets. Each public request cancels the matching earlier RxJava
 * subscription, sets a loading state, runs the repository or use case on the io scheduler and
 * posts the resulting state on the main thread. The history load in the constructor and the
 * shortcut collection both cache their data in fields, but only write it into the state while the
 * status is 0. Bookmark flags are recomputed in place on response items and history models, and
 * observers are told through a one-shot REFRESH event. In map mode a stored map center replaces
 * the given location as the search center until the user moves the map or results fall outside it.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import usecase.GetShortcutsSortedByImportanceUseCase;
import usecase.GetSuggestionsUseCase;
import usecase.IsPointInsideBoundUseCase;

import org.zenvevex.belrotro.searchModule.ui.mapper.SearchShortcutUiMapperKt;
import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.searchModule.ui.model.SuggestionLogType;
import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion.SuggestionClickType;
import org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion.SuggestionEmptyItemLogRequestModel;
import org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion.SuggestionLogRequestModel;
import org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion.SuggestionSearchKeyboardButtonLogRequestModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.LocationSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionsModel;
import org.zenvevex.belrotro.searchModule.ui.viewModel.state.SearchStateBuilder;
import org.zenvevex.belrotro.searchModule.ui.viewModel.state.SearchUIState;

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import io.reactivex.rxjava3.core.Observable;

import org.zenvevex.belrotro.searchModule.data.repository.HistoryRepository;
import org.zenvevex.belrotro.searchModule.data.repository.IncognitoProvider;
import org.zenvevex.belrotro.searchModule.data.repository.SearchBookmarkRepository;
import org.zenvevex.belrotro.searchModule.data.repository.SearchRepository;
import org.zenvevex.belrotro.searchModule.data.repository.SuggestionRepository;

import io.reactivex.rxjava3.disposables.Disposable;

import shortcutrepository.ShortcutRepository;

import kotlinx.coroutines.CoroutineScope;

import util.ConnectionUtils;
import org.zenvevex.belrotro.utils.StringUtils;

import shortcutmodel.SearchShortcut;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.zenvevex.belrotro.logger.Logger;

import event.Event;
import event.SearchEvent;

/**
 * Every state change goes through setState or postState, which also reset the first-show flag and
 * the scroll index, so the two always describe the newest state.
 */
public class SearchViewModel extends ViewModel {
    /**
     * Number of shortcuts requested from the shortcut use case bridge.
     */
    private final static int SHORTCUT_ITEM_COUNT = 4;
    /**
     * Sentinel for "no index": getIndexOfFirstNotAdsItem returns it when no item qualifies, and
     * getSuggestionModelIfExist returns null for it.
     */
    private final static int INVALID_INDEX = -1;
    private final SearchRepository searchRepository;
    private final HistoryRepository historyRepository;
    private final SuggestionRepository suggestionRepository;
    private final SearchBookmarkRepository searchBookmarkRepository;
    private final ShortcutRepository shortcutRepository;
    private final GetShortcutsSortedByImportanceUseCase getShortcutsSortedByImportanceUseCase;
    private final IncognitoProvider incognitoProvider;
    private final GetSuggestionsUseCase getSuggestionsUseCase;
    private final IsPointInsideBoundUseCase isPointInsideBoundUseCase;
    /**
     * Single subscription to the history load started in the constructor; disposed only by
     * cancelHistory, which onCleared calls.
     */
    private final Disposable histoyDisposable;
    /**
     * Starts from SearchStateBuilder.defaultState(), so getValue() returns that state until the
     * first update; most builders below copy the current value and override fields.
     */
    private final MutableLiveData<SearchUIState> pSearchStateMutableLiveData = new MutableLiveData<>(SearchStateBuilder.defaultState());
    public LiveData<SearchUIState> searchStateLiveData = pSearchStateMutableLiveData;
    /**
     * Last history list loaded; stays null until the load succeeds and also when incognito is on,
     * and is copied into every state built by the search and reset paths.
     */
    private List<HistoryModel> historyModels = null;
    /**
     * Each of these holds only the latest request of its kind, and the matching cancel method
     * disposes it before a new one is stored.
     */
    private Disposable searchDisposable;
    private Disposable suggestionDisposable;
    private Disposable bookmarkStateDisposable;

    /**
     * One-shot events wrapped in Event; REFRESH is sent when bookmark flags were changed inside
     * objects the current state already holds.
     */
    private final MutableLiveData<Event<SearchEvent>> pSearchEvent = new MutableLiveData<>();
    private final LiveData<Event<SearchEvent>> searchEvent = pSearchEvent;
    private boolean isFirstShowOfResult = true;
    private int scrollIndex = 0;
    /**
     * Latest shortcut list from the collector, kept so reset can restore it even if it arrived
     * while another status was showing.
     */
    private List<SearchShortcutUiState> lastShortcuts;

    /**
     * Center used for map-mode searches: filled by the first map-mode search while empty, and
     * cleared by onEnterMapSearch, notifyUserMovedMap or results that lie outside it.
     */
    private Coordinate mapCenterToSearchInMapMode;


    public SearchViewModel(SearchRepository searchRepository,
                           HistoryRepository historyRepository,
                           SuggestionRepository suggestionRepository,
                           SearchBookmarkRepository searchBookmarkRepository,
                           ShortcutRepository shortcutRepository,
                           GetShortcutsSortedByImportanceUseCase getShortcutsSortedByImportanceUseCase,
                           IncognitoProvider incognitoProvider,
                           GetSuggestionsUseCase getSuggestionsUseCase,
                           IsPointInsideBoundUseCase isPointInsideBoundUseCase) {
        // The ViewModel's coroutine scope, cancelled when the ViewModel is cleared, so shortcut
        // collection stops with it.
        CoroutineScope vmScope = ViewModelKt.getViewModelScope(this);
        this.searchRepository = searchRepository;
        this.historyRepository = historyRepository;
        this.suggestionRepository = suggestionRepository;
        this.searchBookmarkRepository = searchBookmarkRepository;
        this.shortcutRepository = shortcutRepository;
        this.getShortcutsSortedByImportanceUseCase = getShortcutsSortedByImportanceUseCase;
        this.incognitoProvider = incognitoProvider;
        this.getSuggestionsUseCase = getSuggestionsUseCase;
        this.isPointInsideBoundUseCase = isPointInsideBoundUseCase;
        // Runs before the history and shortcut subscriptions so the incognito flag is already in
        // the state they copy.
        initFirstData();
        // doOnSuccess runs before observeOn, so the bookmark lookups for the history list happen
        // on the io thread and the list reaches the main thread with its flags filled.
        histoyDisposable = historyRepository.getAll()
                .doOnSuccess(this::updateSearchHistoryBookmarkState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyModels -> {
                    SearchUIState value = getSearchStateLiveData().getValue();
                    // In incognito mode the loaded history is neither shown nor cached in the
                    // field.
                    if (!incognitoProvider.isIncognito()) {
                        // Status 0 is the state reset() returns to; any other status keeps its
                        // current state, but the list is still cached for the next state built.
                        if (value.getStatus() == 0)
                            setState(new SearchStateBuilder(searchStateLiveData.getValue()).setHistoryModels(historyModels).build());
                        this.historyModels = historyModels;
                    }
                }, Throwable::printStackTrace);

        collectShortcuts(vmScope);
    }

    private void initFirstData() {
        boolean incognitoEnabled = incognitoProvider.isIncognito();
        setState(new SearchStateBuilder(searchStateLiveData.getValue())
                .setIncognito(incognitoEnabled)
                .build());
    }


    /**
     * Each emitted list is cached in lastShortcuts and only pushed into the state while the status
     * is 0, mirroring the history handling.
     */
    private void collectShortcuts(CoroutineScope vmScope) {
        new CollectShortcutsSortedByImportanceBridge(getShortcutsSortedByImportanceUseCase, vmScope)
                .invoke(SHORTCUT_ITEM_COUNT, shortcuts -> {
                    lastShortcuts = shortcuts;
                    SearchUIState currentState = searchStateLiveData.getValue();
                    boolean isGlobalSearchShowing = currentState != null && currentState.getStatus() == 0;
                    if (isGlobalSearchShowing) {
                        setState(new SearchStateBuilder(searchStateLiveData.getValue())
                                .setShortcutObjects(shortcuts).build());
                    }
                });
    }

    public void search(int source, String query, Map<String, Object> filters, Coordinate searchCenterAutoEnabled, Coordinate currentLocation, boolean isBoundSearch, BoundModel boundModel, Float precision, boolean inMapMode) {
        // Must run before getCenterForSearch: on the first map-mode search the empty center is
        // seeded with currentLocation, e.g. center null and currentLocation (10, 20) gives a
        // search centered on (10, 20) instead of a throw.
        updateMapCenterIfInMapMode(currentLocation, inMapMode);
        Coordinate searchCenter;
        try {
            searchCenter = getCenterForSearch(currentLocation, inMapMode);
        } catch (IllegalStateException e) {
            Logger.logError(e);
            // getCenterForSearch can only throw after the seeding above when currentLocation is
            // itself null, so this fallback then also passes null.
            searchCenter = currentLocation;
        }
        // Cancelling all three earlier requests keeps a late suggestion, search or bookmark result
        // from overwriting the state of this new query.
        cancelBookmarkUpdateState();
        cancelSearch();
        canselSuggestion();
        // Status 2 with the new query and source is shown while the request runs; suggestions are
        // cleared here.
        setState(new SearchStateBuilder(searchStateLiveData.getValue(), query, 2, source)
                .setHistoryModels(historyModels)
                .setSuggestionsModel(null)
                .setHaveItemInMap(false)
                .build());
        // Connectivity is read once at call time and handed to the repository together with the
        // search arguments.
        boolean availableInternet = ConnectionUtils.isConnected();
        // doOnNext sits before observeOn, so the bookmark flags of every emitted response are
        // filled on the io thread before the UI sees it.
        searchDisposable = searchRepository.search(availableInternet, query, filters, searchCenterAutoEnabled, searchCenter, isBoundSearch, boundModel, precision)
                .doOnNext(searchResponse -> updateSearchResponseBookmarkState(searchResponse.getItems()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Empty results split by response.isOnline(): status 4 when the response says
                    // it came online, status 5 otherwise.
                    if (response.getItems().isEmpty()) {
                        if (response.isOnline()) {
                            postState(new SearchStateBuilder(searchStateLiveData.getValue(), query, 4, source)
                                    .setHistoryModels(historyModels)
                                    .setSearchResponse(response)
                                    .setSuggestionsModel(null)
                                    .setHaveItemInMap(false)
                                    .build());
                        } else
                            postState(new SearchStateBuilder(searchStateLiveData.getValue(), query, 5, source)
                                    .setHistoryModels(historyModels)
                                    .setSearchResponse(response)
                                    .setSuggestionsModel(null)
                                    .setHaveItemInMap(false)
                                    .build());
                        return;
                    }
                    // Drop the stored map center when it lies outside the area of the new results
                    if (inMapMode)
                        resetMapCenterIfNotInsideBound(response.getFocusableItems());
                    // Non-empty results get status 3; haveItemInMap is true as soon as one item is
                    // marked to show on the map.
                    postState(new SearchStateBuilder(searchStateLiveData.getValue(), query, 3, source)
                            .setSearchResponse(response)
                            .setHistoryModels(historyModels)
                            .setSuggestionsModel(null)
                            .setHaveItemInMap(haveItemOnMap(response))
                            .build());
                }, throwable -> {
                    // Errors give status 5 with no response; since onComplete is never called
                    // after an error, the query is not saved to history.
                    postState(new SearchStateBuilder(searchStateLiveData.getValue(), query, 5, source)
                            .setHistoryModels(historyModels)
                            .setSuggestionsModel(null)
                            .setHaveItemInMap(false)
                            .setSearchResponse(null)
                            .build());
                    throwable.printStackTrace();
                }, () -> {
                    // The query is written to history only when the stream completes; a disposed
                    // or failed search saves nothing.
                    historyRepository.save(new SearchHistoryEntity(query));
                });
    }

    // In map mode the search is centered on the stored map center instead of the given location
    private Coordinate getCenterForSearch(Coordinate searchCenterAutoEnable, boolean inMapMode) {
        Coordinate searchCenter;
        if (inMapMode) {
            searchCenter = getMapCenterToSearchInMapMode();
            if (searchCenter == null) {
                // Caught by search, which then falls back to currentLocation.
                throw new IllegalStateException("Map center must not be null.");
            }
        } else
            searchCenter = searchCenterAutoEnable;
        return searchCenter;
    }

    /**
     * Only fills an empty center, so repeated map-mode searches keep the first center until
     * something resets it.
     */
    private void updateMapCenterIfInMapMode(Coordinate searchCenterAutoEnable, boolean inMapMode) {
        if (inMapMode) {
            if (this.mapCenterToSearchInMapMode == null)
                this.mapCenterToSearchInMapMode = searchCenterAutoEnable;
        }
    }

    public Coordinate getMapCenterToSearchInMapMode() {
        return mapCenterToSearchInMapMode;
    }

    /**
     * Clearing the center makes the next map-mode search seed it from the location passed at that
     * time.
     */
    public void onEnterMapSearch() {
        resetMapCenter();
    }

    private void resetMapCenter() {
        mapCenterToSearchInMapMode = null;
    }

    /**
     * Same state flow as search, but it does not cancel suggestions, check connectivity, touch the
     * map center or save history, and an empty result always gives status 4.
     */
    public void searchInBound(int source, String query, Map<String, Object> filters, Coordinate searchCenterAutoEnabled, Coordinate currentLocation, boolean isBoundSearch, BoundModel boundModel, Float precision) {
        cancelBookmarkUpdateState();
        cancelSearch();

        setState(new SearchStateBuilder(searchStateLiveData.getValue(), query, 2, source)
                .setHistoryModels(historyModels)
                .setSuggestionsModel(null)
                .setHaveItemInMap(false)
                .build());

        searchDisposable = searchRepository.searchInBound(query, filters, searchCenterAutoEnabled, currentLocation, isBoundSearch, boundModel, precision)
                .doOnNext(searchResponse -> updateSearchResponseBookmarkState(searchResponse.getItems()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchResponse -> {
                    if (searchResponse.getItems().size() == 0) {
                        postState(new SearchStateBuilder(searchStateLiveData.getValue(), query, 4, source)
                                .setHistoryModels(historyModels)
                                .setSearchResponse(searchResponse)
                                .setSuggestionsModel(null)
                                .setHaveItemInMap(false)
                                .build());
                    } else
                        postState(new SearchStateBuilder(searchStateLiveData.getValue(), query, 3, source)
                                .setHistoryModels(historyModels)
                                .setSearchResponse(searchResponse)
                                .setSuggestionsModel(null)
                                .setHaveItemInMap(haveItemOnMap(searchResponse))
                                .build());
                }, throwable -> postState(new SearchStateBuilder(searchStateLiveData.getValue(), query, 5, source)
                        .setHistoryModels(historyModels)
                        .setSearchResponse(null)
                        .setSuggestionsModel(null)
                        .setHaveItemInMap(false)
                        .build()));
    }

    /**
     * Linear scan that stops at the first item marked to show on the map; an empty item list gives
     * false.
     */
    private boolean haveItemOnMap(SearchResponse searchResponse) {
        for (int i = 0; i < searchResponse.getItems().size(); i++) {
            if (searchResponse.getItems().get(i).isShowOnMap()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blank or null queries return before anything is cancelled, so the current state and requests
     * stay as they are.
     */
    public void fetchSuggestion(int source, String query, Coordinate searchCenterAutoEnabled, Coordinate mapCenter) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }

        // The search is cancelled too, so a pending search result cannot replace the suggestion
        // list shown next.
        canselSuggestion();
        cancelSearch();
        cancelBookmarkUpdateState();

        suggestionDisposable = getSuggestionsUseCase.invoke(query, searchCenterAutoEnabled, mapCenter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        suggestionModel -> {
                            // Status 1 carries the suggestions; the empty-state flag comes from
                            // isShowingSuggestionEmpty.
                            setState(new SearchStateBuilder(searchStateLiveData.getValue(),
                                    query,
                                    1, source)
                                    .setSuggestionsModel(suggestionModel)
                                    .setShowingSuggestionEmptyState(isShowingSuggestionEmpty(suggestionModel, query))
                                    .build());
                        }, Throwable::printStackTrace
                );
    }

    /**
     * The empty view is shown only when there are no items and the query has at least two
     * characters: "a" with no items gives false, "ab" gives true; the length counts untrimmed
     * characters.
     */
    public boolean isShowingSuggestionEmpty(SuggestionsModel suggestionModel, String query) {
        return suggestionModel.getItems().isEmpty() && (query.length() >= 2);
    }

    public LiveData<SearchUIState> getSearchStateLiveData() {
        return searchStateLiveData;
    }

    public LiveData<Event<SearchEvent>> getSearchEvent() {
        return pSearchEvent;
    }

    /**
     * Recomputes bookmark flags on the io thread for the current state's response items and
     * history models by changing those objects in place; the callable's false result carries no
     * meaning and errors are ignored.
     */
    public void updateBookmarkState(boolean isAllowRefresh) {
        cancelBookmarkUpdateState();
        bookmarkStateDisposable = Observable.fromCallable(() -> {
                    SearchUIState value = searchStateLiveData.getValue();

                    if (value == null) {
                        return false;
                    }

                    if (value.getSearchResponse() != null) {
                        updateSearchResponseBookmarkState(value.getSearchResponse().getItems());
                    }

                    updateSearchHistoryBookmarkState(value.getHistoryModels());

                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // The state object is not replaced, so LiveData observers are not notified;
                    // REFRESH is the only signal, and only when the caller allows it.
                    if (isAllowRefresh)
                        pSearchEvent.setValue(new Event<>(SearchEvent.Action.REFRESH));
                }, throwable -> {
                });
    }

    /**
     * Only LocationHistoryModel entries with a non-null poiId are looked up; other history entries
     * keep their flag.
     */
    private void updateSearchHistoryBookmarkState(List<HistoryModel> historyModels) {
        if (null != historyModels) {
            for (HistoryModel historyModel : historyModels) {
                if (historyModel instanceof LocationHistoryModel) {
                    LocationHistoryModel locationHistoryModel = (LocationHistoryModel) historyModel;
                    String poiId = locationHistoryModel.getPoiId();
                    if (poiId != null) {
                        locationHistoryModel.setBookmark(searchBookmarkRepository.isBookmark(poiId));
                    }
                }
            }
        }
    }

    /**
     * Items are matched to bookmarks by crowdId; items without one are left unchanged.
     */
    private void updateSearchResponseBookmarkState(List<SearchResponse.Item> items) {
        if (null != items) {
            for (SearchResponse.Item item : items) {
                String crowdId = item.getCrowdId();
                if (crowdId != null) {
                    item.setBookmark(searchBookmarkRepository.isBookmark(crowdId));
                }
            }
        }
    }

    public void cancelBookmarkUpdateState() {
        if (bookmarkStateDisposable != null && !bookmarkStateDisposable.isDisposed()) {
            bookmarkStateDisposable.dispose();
        }
    }

    /**
     * Covers search and suggestions only; the bookmark and history subscriptions have their own
     * cancel methods.
     */
    public void cancelAllRequest() {
        cancelSearch();
        canselSuggestion();
    }

    public void cancelSearch() {
        if (searchDisposable != null && !searchDisposable.isDisposed())
            searchDisposable.dispose();
    }

    public void canselSuggestion() {
        if (suggestionDisposable != null && !suggestionDisposable.isDisposed())
            suggestionDisposable.dispose();
    }

    /**
     * Nothing happens without a state or when status is 1 or 0; from any other status, such as the
     * results status 3, suggestions are fetched again for the stored query and source.
     */
    public void bringSuggestionStateUp(Coordinate searchCenterAutoEnable, Coordinate currentLocation) {
        if (searchStateLiveData.getValue() == null || searchStateLiveData.getValue().getStatus() == 1 || searchStateLiveData.getValue().getStatus() == 0)
            return;
        fetchSuggestion(searchStateLiveData.getValue().getSource(), searchStateLiveData.getValue().getQuery(), searchCenterAutoEnable, currentLocation);
    }

    public boolean isFirstShowOfResult() {
        return isFirstShowOfResult;
    }

    public void setIsFirstShowOfResult(boolean isFirstShowOfResult) {
        this.isFirstShowOfResult = isFirstShowOfResult;
    }

    /**
     * Returns false when the status is already 0; otherwise cancels requests and posts status 0
     * with an empty query, source -1, the cached shortcuts, history and the current incognito
     * flag, then returns true.
     */
    public boolean reset() {
        if (searchStateLiveData.getValue().getStatus() != 0) {
            cancelAllRequest();
            postState(new SearchStateBuilder(searchStateLiveData.getValue(), "", 0, -1).setSearchResponse(null)
                    .setShortcutObjects(lastShortcuts)
                    .setIncognito(incognitoProvider.isIncognito())
                    .setHistoryModels(historyModels)
                    .setSuggestionsModel(null)
                    .setHaveItemInMap(false)
                    .build());
            return true;
        }
        return false;
    }

    /**
     * Switches to status 5 while keeping the current query and source, and drops response and
     * suggestions.
     */
    public void setErrorUiState() {
        postState(new SearchStateBuilder(searchStateLiveData.getValue(),
                searchStateLiveData.getValue().getQuery(),
                5,
                searchStateLiveData.getValue().getSource())
                .setHistoryModels(historyModels)
                .setSearchResponse(null)
                .setSuggestionsModel(null)
                .setHaveItemInMap(false)
                .build());
    }

    public int getScrollIndex() {
        return scrollIndex;
    }

    public void setScrollIndex(int scrollIndex) {
        this.scrollIndex = scrollIndex;
    }

    /**
     * Update UI state when filter is changed.
     *
     * @param filters           new filter map.
     * @param searchCenterAutoEnabled search center when auto enabled is true.
     * @param location          current user location.
     * @param inMapMode         application is in search in map mode or not.
     */
    public void updateFilters(Map<String, Object> filters,
                              Coordinate searchCenterAutoEnabled,
                              Coordinate location,
                              boolean isBoundSearch,
                              BoundModel boundModel,
                              Float precision, boolean inMapMode) {
        // Reruns the full search with the stored query and source, so changing filters takes the
        // same cancel and status path as a new search.
        SearchUIState searchUIState = pSearchStateMutableLiveData.getValue();
        search(searchUIState.getSource(),
                searchUIState.getQuery(),
                filters,
                searchCenterAutoEnabled,
                location,
                isBoundSearch,
                boundModel,
                precision,
                inMapMode);
    }

    /**
     * Updates only the first response item whose crowdId equals id; REFRESH is sent only when such
     * an item was found.
     */
    public void updateBookmarkState(String id, boolean isBookmark) {
        SearchResponse searchResponse = searchStateLiveData.getValue().getSearchResponse();
        if (null != searchResponse && null != searchResponse.getItems() && id != null) {
            for (int i = 0; i < searchResponse.getItems().size(); i++) {
                String itemId = searchResponse.getItems().get(i).getCrowdId();
                if (id.equals(itemId)) {
                    searchResponse.getItems().get(i).setBookmark(isBookmark);
                    pSearchEvent.setValue(new Event<>(SearchEvent.Action.REFRESH));
                    break;
                }
            }
        }
    }

    /**
     * Same in-place update for history, matched by poiId on LocationHistoryModel entries; REFRESH
     * only on a match.
     */
    public void updateHistoryBookmarkState(String poiId, boolean isBookmark) {
        List<HistoryModel> historyModels1 = searchStateLiveData.getValue().getHistoryModels();
        if (null != historyModels1 && poiId != null) {
            for (int i = 0; i < historyModels1.size(); i++) {
                if (historyModels1.get(i) instanceof LocationHistoryModel) {
                    LocationHistoryModel locationHistoryModel = (LocationHistoryModel) historyModels1.get(i);
                    String poiIdTmp = locationHistoryModel.getPoiId();
                    if (poiId.equals(poiIdTmp)) {
                        locationHistoryModel.setBookmark(isBookmark);
                        pSearchEvent.setValue(new Event<>(SearchEvent.Action.REFRESH));
                        break;
                    }
                }
            }
        }
    }

    /**
     * setValue changes the value at once and must be called on the main thread.
     */
    private void setState(SearchUIState state) {
        if (state == null) return;
        setIsFirstShowOfResult(true);
        setScrollIndex(0);
        pSearchStateMutableLiveData.setValue(state);
    }

    /**
     * postValue hands the value to the main thread later, so getValue() can still return the old
     * state right after this call, and when several posts happen before dispatch only the last is
     * delivered.
     */
    private void postState(SearchUIState state) {
        if (state == null) return;
        setIsFirstShowOfResult(true);
        setScrollIndex(0);
        pSearchStateMutableLiveData.postValue(state);
    }

    /**
     * History is written through the repository only; the cached list and the shown state are not
     * changed here.
     */
    public void deleteHistory(HistoryModel historyModel) {
        historyRepository.delete(SearchHistoryEntity.fromHistory(historyModel));
    }

    public void onHistoryClicked(HistoryModel historyModel) {
        historyRepository.save(SearchHistoryEntity.fromHistory(historyModel));
    }

    public void onLocationSuggestionClicked(LocationSuggestionModel locationSuggestionModel) {
        historyRepository.save(SearchHistoryEntity.fromLocationSuggestion(locationSuggestionModel));
    }

    /**
     * The UI shortcut is mapped to its domain form before the repository records its use.
     */
    public void notifyShortcutUsed(SearchShortcutUiState.Static shortcut) {
        SearchShortcut.StaticShortcut domainShortcut = SearchShortcutUiMapperKt.toDomain(shortcut);
        shortcutRepository.markUsed(domainShortcut);
    }

    /**
     * Clearing the center makes the next map-mode search center on the location given then.
     */
    public void notifyUserMovedMap() {
        resetMapCenter();
    }

    /**
     * Passes index -1, so a CLICK_ON_ITEM log built through this overload finds no model and sends
     * nothing.
     */
    public void logSuggestionAction(SuggestionLogType type, Context context) {
        logSuggestionAction(type, context, -1);
    }

    /**
     * Builds one request model per log type; a type without a case, or an item click whose index
     * has no suggestion, leaves requestModel null and nothing is sent.
     */
    public void logSuggestionAction(SuggestionLogType type, Context context, int currentSuggestionIndex) {
        SuggestionLogRequestModel requestModel = null;
        switch (type) {
            case CLICK_ON_SEARCH_IN_KEYBOARD:
                requestModel = new SuggestionSearchKeyboardButtonLogRequestModel(getSuggestionIdForSuggestionLog(), getQueryForSuggestionLog(), getTimeDiffForSuggestionLog());
                break;

            case CLICK_ON_EMPTY_SUGGESTION_VIEW:
                requestModel = new SuggestionEmptyItemLogRequestModel(getSuggestionIdForSuggestionLog(), getQueryForSuggestionLog(), getTimeDiffForSuggestionLog());
                break;

            case CLICK_ON_ITEM:
                SuggestionModel suggestionModel = getSuggestionModelIfExist(currentSuggestionIndex);
                if (suggestionModel == null) {
                    break;
                }

                requestModel = new SuggestionLogRequestModel(
                        getSuggestionIdForSuggestionLog(),
                        suggestionModel.getItemId(),
                        (suggestionModel instanceof LocationSuggestionModel ? ((LocationSuggestionModel) suggestionModel).getPoiId() : null),
                        getTitleForSuggestionLog(suggestionModel),
                        getQueryForSuggestionLog(),
                        suggestionModel.getType(),
                        suggestionModel.getSource(),
                        currentSuggestionIndex,
                        suggestionModel.getServerRank(),
                        suggestionModel.isAd(),
                        getTimeDiffForSuggestionLog(),
                        SuggestionClickType.ITEM
                );
                break;

        }

        if (requestModel != null) {
            suggestionRepository.sendSuggestionLog(context, requestModel);
        }
    }

    /**
     * Null when there is no state, no suggestions, the index is the -1 sentinel or the index is at
     * or past the end of the list.
     */
    public SuggestionModel getSuggestionModelIfExist(int index) {
        if (searchStateLiveData.getValue() == null) {
            return null;
        }

        SuggestionsModel suggestionsModel = searchStateLiveData.getValue().getSuggestionsModel();
        if (suggestionsModel == null) {
            return null;
        }

        List<SuggestionModel> items = suggestionsModel.getItems();
        if (index == INVALID_INDEX || index >= items.size()) {
            return null;
        }

        return items.get(index);
    }


    /**
     * An empty string stands in when there is no state or no query.
     */
    private String getQueryForSuggestionLog() {
        if (searchStateLiveData.getValue() == null) {
            return "";
        }

        if (searchStateLiveData.getValue().getQuery() == null) {
            return "";
        }

        return searchStateLiveData.getValue().getQuery();
    }

    /**
     * The literal text "null" is returned when there is no state or no suggestions.
     */
    private String getSuggestionIdForSuggestionLog() {
        if (searchStateLiveData.getValue() == null) {
            return "null";
        }

        SuggestionsModel suggestionsModel = searchStateLiveData.getValue().getSuggestionsModel();
        if (suggestionsModel == null) {
            return "null";
        }

        return suggestionsModel.getSuggestionId();
    }


    /**
     * Milliseconds since the suggestion response arrived, e.g. received at 1000 and now 3500 gives
     * 2500; 0 when there are no suggestions.
     */
    private long getTimeDiffForSuggestionLog() {
        SearchUIState uiState = searchStateLiveData.getValue();
        if (uiState == null) {
            return 0;
        }

        SuggestionsModel suggestionsModel = searchStateLiveData.getValue().getSuggestionsModel();
        if (suggestionsModel == null) {
            return 0;
        }

        return System.currentTimeMillis() - suggestionsModel.getResponseReceivedTime();
    }

    /**
     * A non-empty display name is preferred; otherwise the title is used.
     */
    private String getTitleForSuggestionLog(SuggestionModel model) {
        String serverTitle = null;

        if (StringUtils.isNotEmpty(model.getDisplayName())) {
            serverTitle = model.getDisplayName();
        } else {
            serverTitle = model.getTitle();
        }

        return serverTitle;
    }

    /**
     * Disposes every RxJava subscription this ViewModel holds; shortcut collection ends with the
     * cancelled ViewModel scope.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        cancelAllRequest();
        cancelHistory();
        cancelBookmarkUpdateState();
    }

    public void cancelHistory() {
        if (histoyDisposable != null && !histoyDisposable.isDisposed()) {
            histoyDisposable.dispose();
        }
    }

    /**
     * Returns the response item at scrollIndex, or null when there is no response or no items.
     */
    public SearchResponse.Item getCurrentScrollItem() {
        SearchResponse searchResponse = searchStateLiveData.getValue().getSearchResponse();
        if (null != searchResponse
                && null != searchResponse.getItems()
                && !searchResponse.getItems().isEmpty())
            return searchResponse.getItems().get(scrollIndex);
        return null;
    }

    /**
     * Moves the scroll only when the current item is an ad: items [ad, ad, place] with index 0
     * move to 2; if every item is an ad the index stays.
     */
    public void moveScrollToFirstNotAdsItem() {
        boolean currentItemIsAds = isCurrentScrollItemIsAds();
        if (currentItemIsAds) {
            int indexToScroll = getIndexOfFirstNotAdsItem();
            if (indexToScroll != INVALID_INDEX)
                setScrollIndex(indexToScroll);
        }
    }

    /**
     * Index of the first item that is not an ad, or the -1 sentinel when there are no items or all
     * are ads.
     */
    private int getIndexOfFirstNotAdsItem() {
        SearchResponse searchResponse = searchStateLiveData.getValue().getSearchResponse();
        if (null != searchResponse
                && null != searchResponse.getItems()
                && !searchResponse.getItems().isEmpty()) {
            for (int i = 0; i < searchResponse.getItems().size(); i++) {
                if (!searchResponse.getItems().get(i).isAd())
                    return i;
            }
        }
        return INVALID_INDEX;
    }

    private boolean isCurrentScrollItemIsAds() {
        SearchResponse searchResponse = searchStateLiveData.getValue().getSearchResponse();
        if (null != searchResponse
                && null != searchResponse.getItems()
                && !searchResponse.getItems().isEmpty()) {
            return searchResponse.getItems().get(scrollIndex).isAd();
        }
        return false;
    }

    /**
     * Called only in map mode after a non-empty result; when no center is stored the check fails
     * and the reset just keeps it empty.
     */
    private void resetMapCenterIfNotInsideBound(List<SearchResponse.Item> focusableItems) {
        if(!isMapCenterInsideBound(getCoordinates(focusableItems))){
            resetMapCenter();
        }
    }

    /**
     * One coordinate per item, in the same order as the items.
     */
    private List<Coordinate> getCoordinates(List<SearchResponse.Item> items) {
        List<Coordinate> coordinates = new ArrayList<Coordinate>(items.size());
        for (SearchResponse.Item item : items) {
            coordinates.add(item.getLocation());
        }
        return coordinates;
    }

    /**
     * A missing center counts as outside; otherwise the use case decides whether the center lies
     * within the area of the given points.
     */
    private boolean isMapCenterInsideBound(List<Coordinate> boundPoints) {
        if (mapCenterToSearchInMapMode == null) {
            return false;
        }
        return isPointInsideBoundUseCase.invoke(mapCenterToSearchInMapMode, boundPoints);
    }
}
