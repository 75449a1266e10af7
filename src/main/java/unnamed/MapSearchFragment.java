/*
 * Drives the map search screen: a bottom sheet of horizontally snapping result cards, a filter
 * row, a search bar and a search-this-area card, laid over a map owned by the static MapHost.
 * setup wires the views once. After that, SearchViewModel2 state flows in through setLoadedState,
 * which rebuilds the cards, toggles the filters and picks the search-area card state. User actions
 * such as snapping a card, editing a filter or tapping the area card go back out as search calls
 * on the view model and as calls on the MapHost. The host in turn reads getSheetHeight and
 * getTopInset to size the visible map region. The view model is shared at activity scope, and
 * mapController must be set before the view is created.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.core.common.ui.component.CompassView;
import org.zenvevex.belrotro.searchModule.ui.filter.compose.FilterRowView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.BelrotroSearchbarView;
import androidx.lifecycle.ViewModelProvider;
import com.rallevia.core.MapPos;
import kotlin.Unit;
import androidx.appcompat.app.AppCompatActivity;

public class MapSearchFragment extends BaseFragment {
    /**
     * Shared by every instance. It must be set through setMapController before onCreateView,
     * otherwise the fragment skips all setup. SearchCardCallback reaches the map only through this
     * field.
     */
    public static MapHost mapController;

    public static final SearchMode DEFAULT_SEARCH_MODE = SearchMode.BELROTRO_MAP_MODE;

    public SearchCardAdapter cardAdapter;

    public CompassView compassView;

    public ExtendedFloatingActionButton locateFab;

    public FilterAnalytics filterAnalytics;

    public RecyclerView resultsList;

    public FilterRowView filterRow;

    /**
     * Created in setupResultsList and cleared in onDestroyView, which is why the impression
     * observers null-check it.
     */
    public ResultsHelper cardScroller;

    public SearchViewModelFactory viewModelFactory;

    public boolean nightMode;
    public boolean portrait;

    public AppCompatActivity hostActivity;
    public SearchViewModel2 searchViewModel;

    /**
     * Latest slide offset reported by the sheet callback. It starts at 1.0, so getSheetHeight
     * returns the full container height before any callback arrives.
     */
    public float sheetOffset;

    public androidx.recyclerview.widget.x snapHelper;

    public SearchResult2 selectedResult;

    /**
     * Full filter list from the last category response; cards holds that response's quick filters.
     * Both lists are replaced wholesale by assignment, not edited in place here.
     */
    public List<SearchFilter> filters;

    public MaterialCardView headerCard;

    public View overlayView;

    public BottomSheetBehavior sheetBehavior;

    public LinearLayout sheetContainer;

    public LinearLayoutManager layoutManager;

    public MaterialCardView searchCard;
    public TextView titleText;
    public TextView titleLabel;

    public TextView subtitleText;
    public LinearLayout statusRow;
    public ContentLoadingProgressBar progressBar;
    public CoordinatorLayout coordinator;
    public BelrotroSearchbarView searchBar;

    /**
     * Fraction of screen width applied as left and right padding of the results list in
     * updateListPadding.
     */
    public final float paddingRatio = 0.075f;

    /**
     * Fraction of height the sheet keeps at its lowest point. It is used both for the value handed
     * to the behavior on resize and for the interpolation in getSheetHeight.
     */
    public final float peekRatio = 0.58f;

    // 0 = search-area card hidden, 1 = loading, 2 = showing the area name
    public int sheetState = 0;

    /**
     * Set only when scrollToItem makes a long jump. The scroll listener then issues the final
     * scroll to pendingScrollPosition and clears this flag.
     */
    public boolean userScrolling = false;

    public int pendingScrollPosition = -1;

    public List<SearchFilter> cards = new ArrayList<>();

    /**
     * Last rendered state with status 3, kept to skip redundant redraws. Any other status resets
     * it to null, so the next status 3 is always redrawn.
     */
    public SearchState lastState = null;

    /**
     * Main-thread handler whose token-tagged posts let onScheduleExpand cancel a pending expand
     * before queuing a new one.
     */
    public final Handler animationHandler = new Handler(Looper.getMainLooper());

    /**
     * Remembered so that showFilters can reapply the last enabled state after it replaces the
     * filter lists.
     */
    public boolean filtersEnabled = true;

    public static void setMapController(MapHost mapController) {
        MapSearchFragment.mapController = mapController;
    }

    /**
     * Must run after initViews, setupBottomSheet and setupResultsList, because the listeners here
     * dereference the views, sheetBehavior, cardAdapter and cardScroller those create. Observers
     * are bound to the view lifecycle owner, so they stop when the view is destroyed.
     */
    private void bindListeners() {
        compassView.setOnClickListener(view -> mapController.onCompassClick());

        searchCard.setOnClickListener(view -> searchThisArea());

        searchViewModel.getStateLive().k(getViewLifecycleOwner(), this::setLoadedState);

        observeFilterTooltip();

        searchViewModel.getEventsLive().k(getViewLifecycleOwner(), event -> {
            // peekContent inspects the event without consuming it, so events of other kinds stay
            // available to other observers. Only LocationEvent.Update is handled here.
            if (!(event.peekContent() instanceof LocationEvent.Update))
                return;

            event.handle(locationEvent -> {
                // Cards are rebuilt only while the current state has status 3; in any other
                // status, location updates leave the list untouched.
                if (searchViewModel.state.f().getStatus() == 3) {
                    List<Item3> items = ItemBuilder.buildItems(searchViewModel.state.f(), ItemPlacement.ON_MAP);
                    cardAdapter.setItems(items);
                }
            });
        });

        // The tracker's active flag attaches or detaches impression tracking on the list. After
        // onDestroyView, cardScroller is null and the flag is ignored.
        searchViewModel.getImpressionTracker().getActiveLive().k(getViewLifecycleOwner(), aBoolean -> {
            if (cardScroller != null) {
                if (aBoolean)
                    cardScroller.attach(getViewLifecycleOwner());
                else
                    cardScroller.detach();
            }
        });

        searchViewModel.getImpressionTracker().getRefreshLive().k(getViewLifecycleOwner(), event -> {
            event.handle(unused -> {
                if (cardScroller != null)
                    cardScroller.refresh();
            });
        });

        locateFab.setOnClickListener(view -> {
            sheetBehavior.c1(true);
            sheetBehavior.k1(4);
        });

        headerCard.setOnClickListener(view -> mapController.openSearch(true));

        searchBar.setIconClickListener(new CardCallbackAdapter() {
            @Override
            public void onSearchIconClick() {
                mapController.openSearch(true);
            }

            @Override
            public void onEndIconClick() {
                mapController.openSearch(false);
            }

            @Override
            public void onClearClick() {
                onSearchCleared();
            }

            @Override
            public void onStartIconClick() {
            }
        });
        // Tapping the bar itself opens search the same way the search icon does.
        searchBar.setSearchBarListener(() -> mapController.openSearch(true));

        // The empty listener makes the overlay clickable, so while the overlay is visible, taps on
        // it do not reach the dimmed filter row beneath.
        overlayView.setOnClickListener(view -> { });

        resultsList.setOnTouchListener((view, motionEvent) -> {
            // Stops the parent layouts from intercepting the gesture, so horizontal swipes on the
            // cards stay with the list. Returning true consumes every event once the list has
            // handled it.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            view.onTouchEvent(motionEvent);
            return true;
        });
    }

    private void setSearchTitle(String title) {
        searchBar.setSearchTitle(title);
    }

    /**
     * Component themes are applied first and run even without a context. The color work below
     * needs resources and is skipped when the context is gone.
     */
    private void applyTheme() {
        cardAdapter.setNightMode(nightMode);
        filterRow.setNightMode(nightMode);
        searchBar.setupTheme(nightMode);
        compassView.setTheme(nightMode);

        final Context context = getContext();
        if (context == null)
            return;

        int cardBackgroundColor;
        int onSurfaceColor;
        int primaryColor;
        int hintColor;
        int ghostColor;

        if (nightMode) {
            // The surface and on-surface values stay resource ids and are resolved where they are
            // used. Accent and hint are resolved to colors right here.
            cardBackgroundColor = ColorIds.SURFACE_DARK;
            onSurfaceColor = ColorIds.ON_SURFACE_DARK;
            primaryColor = getResources().getColor(ColorIds.ACCENT_DARK);
            hintColor = getResources().getColor(ColorIds.HINT_DARK);
            ghostColor = Color.WHITE;
        } else {
            cardBackgroundColor = ColorIds.SURFACE_LIGHT;
            onSurfaceColor = ColorIds.ON_SURFACE_LIGHT;
            primaryColor = getResources().getColor(ColorIds.ACCENT_LIGHT);
            hintColor = getResources().getColor(ColorIds.HINT_LIGHT);
            ghostColor = Color.BLACK;
        }

        // In landscape, the header uses the disabled color in both themes.
        if (!portrait)
            primaryColor = getResources().getColor(ColorIds.DISABLED_COLOR);

        locateFab.setBackgroundColor(getResources().getColor(cardBackgroundColor));
        locateFab.setTextColor(getResources().getColor(onSurfaceColor));
        locateFab.setIconTint(ContextColors.getColorStateList(getContext(), onSurfaceColor));

        searchCard.setCardBackgroundColor(getResources().getColor(cardBackgroundColor));

        titleText.setTextColor(hintColor);
        titleLabel.setTextColor(ghostColor);

        subtitleText.setTextColor(hintColor);
        headerCard.setBackgroundColor(primaryColor);

        // The status bar follows the same night-mode and orientation choice as the header.
        updateHostColor();
    }

    private void setupBottomSheet() {
        // The behavior is configured before the callback is added, with the offset reset to 1.0.
        // The expand is then queued through onScheduleExpand rather than applied at once.
        sheetBehavior = BottomSheetBehavior.v0(sheetContainer);
        sheetBehavior.k1(5);
        sheetBehavior.c1(false);
        sheetOffset = 1.0f;

        sheetBehavior.f0(new BottomSheetBehavior.g() {
            @Override
            public void b(View view, float slideOffset) {
                // Each slide stores the new offset and asks the host to refresh, and the host
                // reads getSheetHeight in turn.
                sheetOffset = slideOffset;
                mapController.onSheetMoved();
            }

            @Override
            public void c(View view, int state) {
                // State 4 is BottomSheetBehavior.STATE_COLLAPSED and 3 is STATE_EXPANDED.
                // Collapsing hides the list and the locate button and notifies the host; expanding
                // shows them again. The null check guards only the collapsed branch.
                if (state == 4 && mapController != null) {
                    locateFab.setVisibility(View.GONE);
                    resultsList.setVisibility(View.GONE);
                    mapController.onSheetCollapsed();
                } else if (state == 3) {
                    locateFab.setVisibility(View.VISIBLE);
                    resultsList.setVisibility(View.VISIBLE);
                }
            }
        });
        onScheduleExpand();
    }

    private void showFilterSheet() {
        // Nothing opens for a category FilterSupport rejects, which includes the null category
        // returned when there is no response.
        if (FilterSupport.INSTANCE.isSupported(getCategory())) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            String tag = FilterSheetDialog.class.getName();
            // The dialog is tagged with its class name, and a second one is not opened while a
            // lookup by that tag finds one, so repeated taps show a single sheet.
            if (childFragmentManager.o0(tag) == null) {
                FilterSheetDialog.newInstance(requireContext(), getCategory(),
                        FilterMapper.toRequestFilters(filters, cards, getCategory())).q0(childFragmentManager, tag);
            }
        }
    }

    private SearchCategory getCategory() {
        // Walks from state to response to category, returning null as soon as any link is missing.
        SearchState state = searchViewModel.state.f();
        RouteStep response;
        if (state == null)
            response = null;
        else
            response = state.getResponse();
        if (response == null)
            return null;
        return response.getCategory();
    }

    private FilterAnalytics getFilterAnalytics() {
        // Created lazily on first use and then cached, so every later filter event logs through
        // the same instance.
        FilterAnalytics analytics = filterAnalytics;
        if (analytics == null) {
            analytics = new FilterAnalytics(AnalyticsProvider.from(hostActivity).getTracker(), DEFAULT_SEARCH_MODE);
            filterAnalytics = analytics;
        }
        return analytics;
    }

    private void initViews(View view) {
        resultsList = (RecyclerView) view.findViewById(ViewIds.RESULTS_LIST);
        sheetContainer = (LinearLayout) view.findViewById(ViewIds.SHEET_CONTAINER);
        coordinator = (CoordinatorLayout) view.findViewById(ViewIds.COORDINATOR);
        locateFab = (ExtendedFloatingActionButton) view.findViewById(ViewIds.LOCATE_FAB);
        headerCard = (MaterialCardView) view.findViewById(ViewIds.HEADER_CARD);
        overlayView = view.findViewById(ViewIds.OVERLAY);
        filterRow = (FilterRowView) view.findViewById(ViewIds.FILTER_ROW);
        searchBar = (BelrotroSearchbarView) view.findViewById(ViewIds.SEARCH_BAR);
        titleText = (TextView) view.findViewById(ViewIds.TITLE_TEXT);
        titleLabel = (TextView) view.findViewById(ViewIds.TITLE_LABEL);
        subtitleText = (TextView) view.findViewById(ViewIds.SUBTITLE_TEXT);
        statusRow = (LinearLayout) view.findViewById(ViewIds.STATUS_ROW);
        searchCard = (MaterialCardView) view.findViewById(ViewIds.SEARCH_CARD);
        progressBar = (ContentLoadingProgressBar) view.findViewById(ViewIds.PROGRESS_BAR);
        locateFab.c0();
        searchBar.setupSearchBar(2);
        searchBar.setElevation(0.0f);
        // post defers these calls until after layout, so the host reads real header and sheet
        // sizes when it updates padding.
        headerCard.post(() -> mapController.updateMapPadding());
        sheetContainer.post(() -> mapController.onSheetLaidOut());
        // Size changes of the list feed onResultsLayoutChanged, which re-derives the sheet's lower
        // height.
        resultsList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onResultsLayoutChanged(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        compassView = (CompassView) view.findViewById(ViewIds.COMPASS);
    }

    private void hideFilters() {
        filterRow.setVisibility(View.GONE);
        // Tells the view model the row is gone, the counterpart of onFiltersShown in
        // refreshFilters.
        searchViewModel.onFiltersHidden();
    }

    private void listenForFilterResults() {
        // Results come back from FilterSheetDialog on the child fragment manager, where
        // showFilterSheet opened it. A missing list leaves everything unchanged.
        getChildFragmentManager().C1(FilterSheetDialog.REQUEST_KEY, getViewLifecycleOwner(), (requestKey, result) -> {
            List selected = (List) result.getSerializable(FilterSheetDialog.RESULT_FILTERS);
            if (selected == null)
                return;
            // The selection is merged into both the full and the quick lists so the row reflects
            // it. The search itself is sent with the raw selection, not with the merged lists.
            filters = FilterUtils.mergeSelection(filters, selected, getCategory());
            cards = FilterUtils.mergeSelection(cards, selected, getCategory());
            refreshFilters();
            MapPos center = mapController.getMapCenter();
            MapPos userLocation = mapController.getUserLocation();
            searchViewModel.searchWithFilters(selected, center, userLocation, nightMode,
                    mapController.getViewport(), mapController.getZoom());
        });
    }

    /**
     * The arguments are read back in setup: IS_NIGHT picks the theme, and uiMode is handed to the
     * view model.
     */
    public static MapSearchFragment newInstance(boolean isNight, SearchUiMode uiMode) {
        MapSearchFragment fragment = new MapSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_NIGHT", isNight);
        bundle.putParcelable("uiMode", uiMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void observeFilterTooltip() {
        searchViewModel.getTooltipLive().k(getViewLifecycleOwner(),
                tooltip -> filterRow.setShowTooltip(tooltip instanceof TooltipState.Visible));
    }

    private void refreshFilters() {
        filterRow.setFilters(filters, cards, getCategory());
        // The view model is told the filters are shown only in portrait, and only when at least
        // one filter is visible.
        if (portrait && filterRow.hasVisibleFilters())
            searchViewModel.onFiltersShown();
    }

    private void onSearchCleared() {
        searchViewModel.clearResults();
        searchBar.clearText();
        mapController.onSearchCleared();
    }

    /**
     * In portrait with filters, the row stays visible. Disabled means half alpha, no scrolling and
     * the overlay on top; enabled restores full alpha and scrolling. In landscape, or with no
     * filters, the row is hidden through hideFilters whatever the flag, though the flag is still
     * stored.
     */
    public final void setFiltersEnabled(boolean enabled) {
        filtersEnabled = enabled;
        if (portrait && filterRow.hasFilters()) {
            View overlay = this.overlayView;
            if (!enabled) {
                overlay.setVisibility(View.VISIBLE);
                filterRow.setScrollEnabled(false);
                filterRow.setAlpha(0.5f);
                filterRow.setVisibility(View.VISIBLE);
                return;
            }
            overlay.setVisibility(View.GONE);
            filterRow.setScrollEnabled(true);
            filterRow.setAlpha(1.0f);
            filterRow.setVisibility(View.VISIBLE);
            return;
        }
        this.overlayView.setVisibility(View.GONE);
        hideFilters();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        applyTheme();
    }

    public final void setupFilters() {
        // Starts from an empty list; real filters arrive with the first category response in
        // showFilters.
        filters = new ArrayList<>();
        filterRow.setNightMode(nightMode);
        // FilterOptionsSheet is shown on the activity's manager, so its result listener is
        // registered there too. A missing filter, or an index that no longer fits the current
        // list, changes nothing.
        hostActivity.getSupportFragmentManager().C1("filterSheetResult", getViewLifecycleOwner(), (requestKey, result) -> {
            int index = result.getInt("filterIndex");
            SearchFilter filter = (SearchFilter) result.getSerializable("searchFilter");
            if (filter != null && index >= 0 && index < filters.size()) {
                filters = FilterUtils.INSTANCE.replaceAt(filters, index, filter);
                refreshFilters();
                searchWithCurrentFilters();
            }
        });
        // Every edit below follows the same order: replace the entry, redraw with refreshFilters,
        // then search with searchWithCurrentFilters.
        filterRow.setEvents(new FilterRowEvents() {
            @Override
            public void onMoreFiltersClick() {
                searchViewModel.dismissTooltip();
                getFilterAnalytics().logFilterSheetOpened(FilterEntryPoint.MORE_FILTERS);
                showFilterSheet();
            }

            @Override
            public void onQuickOptionSelected(int index, int option) {
                if (index >= 0 && index < cards.size()) {
                    SearchFilter updated = FilterUtils.selectOption(cards.get(index), option);
                    getFilterAnalytics().logQuickFilterChanged(updated, option);
                    cards = FilterUtils.INSTANCE.replaceAt(cards, index, updated);
                    refreshFilters();
                    searchWithCurrentFilters();
                }
            }

            @Override
            public void onFilterExpandClick(int index) {
                FilterOptionsSheet.newExpandedInstance(filters.get(index), index)
                        .q0(hostActivity.getSupportFragmentManager(), FilterOptionsSheet.class.getName());
            }

            @Override
            public void onFilterRowTouched() {
                searchViewModel.dismissTooltip();
            }

            @Override
            public void onFilterReset(int index) {
                filters = FilterUtils.INSTANCE.resetAt(filters, index);
                refreshFilters();
                searchWithCurrentFilters();
            }

            @Override
            public void onFiltersEntryClick() {
                searchViewModel.dismissTooltip();
                getFilterAnalytics().logFilterSheetOpened(FilterEntryPoint.FILTERS_ENTRY);
                showFilterSheet();
            }

            @Override
            public void onFilterClick(int index) {
                FilterOptionsSheet.newInstance(filters.get(index), index)
                        .q0(hostActivity.getSupportFragmentManager(), FilterOptionsSheet.class.getName());
            }

            @Override
            public void onQuickFilterReset(int index) {
                if (index >= 0 && index < cards.size()) {
                    cards = FilterUtils.INSTANCE.resetAt(cards, index);
                    // The card is read after the reset, so the log records the cleared value
                    // together with a null option.
                    getFilterAnalytics().logQuickFilterChanged(cards.get(index), null);
                    refreshFilters();
                    searchWithCurrentFilters();
                }
            }

            @Override
            public void onTooltipShown() {
                searchViewModel.onTooltipShown();
            }
        });
        refreshFilters();
    }

    public final void setupResultsList() {
        // Keeps two off-screen card views cached.
        resultsList.setItemViewCacheSize(2);
        cardAdapter = new SearchCardAdapter(getContext());
        cardAdapter.setCenter(mapController.getMapCenter());
        // Card snaps and action taps go to SearchCardCallback, which reads this fragment's fields
        // directly.
        cardAdapter.setCallback(new SearchCardCallback(this));
        resultsList.setAdapter(cardAdapter);

        snapHelper = new androidx.recyclerview.widget.t();
        snapHelper.b(resultsList);

        // Horizontal with reverseLayout set to true, so items are laid out starting from the end
        // edge, with position 0 there.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true) {
            // Cards can only be swiped while the sheet is expanded
            @Override
            public boolean x() {
                return sheetBehavior.C0() == 3;
            }
        };

        resultsList.setOnTouchListener((view, motionEvent) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            view.onTouchEvent(motionEvent);
            return true;
        });
        resultsList.setLayoutManager(layoutManager);
        resultsList.setNestedScrollingEnabled(false);
        resultsList.n(new RecyclerView.v() {
            @Override
            public void d(RecyclerView recyclerView, int newState) {
                // A newState of 0 ends a scroll, and only then is the snapped card re-read, so
                // positions passed through mid-scroll select nothing.
                if (newState == 0) {
                    onSnapChanged();
                }
                super.d(recyclerView, newState);
            }

            @Override
            public void e(RecyclerView recyclerView, int dx, int dy) {
                // Finish a long jump with a smooth scroll to the target card
                if (userScrolling) {
                    recyclerView.E1(pendingScrollPosition);
                    userScrolling = false;
                }
                super.e(recyclerView, dx, dy);
            }
        });

        // The first callback logs each card seen with SelectionSource.CARD, and the second does
        // nothing. Both return Unit.INSTANCE because the Kotlin function types require it.
        cardScroller = new ResultsHelper(resultsList, cardAdapter, layoutManager, cardAdapter, (item, position) -> {
            searchViewModel.logCardSeen(item, SelectionSource.CARD);
            return Unit.INSTANCE;
        }, item -> Unit.INSTANCE);
    }

    public final void showFilters(RouteStep response) {
        // Only category results carry filters; any other or null response hides the row. After
        // both lists are replaced, the row is redrawn, the stored enabled flag is reapplied and
        // the row is scrolled back to its start.
        if (response != null && response.isCategoryResult()) {
            filters = response.getFilterSet().getFilters();
            cards = response.getFilterSet().getQuickFilters();
            refreshFilters();
            setFiltersEnabled(filtersEnabled);
            filterRow.scrollToStart();
            return;
        }
        hideFilters();
    }

    /**
     * Sets two layout fields as a pair, one to 0 and the other to -1, with alignStart deciding
     * which is which. The params are set back on the view so the change is laid out.
     */
    public final void alignCompass(View view, boolean alignStart) {
        ConstraintLayout.b layoutParams = (ConstraintLayout.b) view.getLayoutParams();
        if (alignStart) {
            layoutParams.t = -1;
            layoutParams.v = 0;
        } else {
            layoutParams.v = -1;
            layoutParams.t = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    public final void setSearchAreaState(int state) {
        // Only changes are acted on. The new value is stored even when the fragment is hidden or
        // detached, and in that case the views are left as they were.
        if (sheetState != state) {
            sheetState = state;
            if (isVisible() && isAdded()) {
                if (state != 0) {
                    if (state == 1) {
                        // State 1: the card shows the progress bar and ignores taps.
                        searchCard.setClickable(false);
                        searchCard.setVisibility(View.VISIBLE);
                        statusRow.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (state == 2) {
                        // State 2 needs an area in the last response. Without one, the value is
                        // stored but the views stay unchanged.
                        RouteStep response = searchViewModel.getLastResponse();
                        if (response != null && response.getArea() != null) {
                            String areaName = response.getArea().getName();
                            searchCard.setVisibility(View.VISIBLE);
                            searchCard.setClickable(true);
                            // The area name gets a space on each side, so "Harbor" becomes "
                            // Harbor ".
                            titleLabel.setText(String.format(" %s ", areaName));
                            searchCard.setContentDescription(String.format(hostActivity.getString(StringIds.SEARCH_AREA_DESCRIPTION), areaName));
                            progressBar.setVisibility(View.GONE);
                            statusRow.setVisibility(View.VISIBLE);
                            // Padding is recomputed after the card is laid out, because
                            // getTopInset adds the card's height.
                            searchCard.post(() -> mapController.updateMapPadding());
                            return;
                        }
                    }
                } else {
                    // State 0 hides the card and its rows, and leaves the card clickable for the
                    // next time it appears.
                    statusRow.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    searchCard.setVisibility(View.GONE);
                    searchCard.setClickable(true);
                }
            }
        }
    }

    /**
     * Sends the current full and quick filters, mapped with the current category, together with
     * map center, user location, theme, viewport and zoom.
     */
    public final void searchWithCurrentFilters() {
        MapPos center = mapController.getMapCenter();
        MapPos userLocation = mapController.getUserLocation();
        searchViewModel.searchWithFilters(FilterMapper.toRequestFilters(filters, cards, getCategory()), center, userLocation,
                nightMode, mapController.getViewport(), mapController.getZoom());
    }

    public final void setLoadedState(SearchState state) {
        try {
            // For status 3, a state that StateComparator treats as unchanged is stored but nothing
            // is redrawn. Any other status clears lastState, so the next status 3 is always
            // redrawn in full.
            if (state.getStatus() == 3) {
                if (StateComparator.isSame(lastState, state)) {
                    lastState = state;
                    return;
                }
                lastState = state;
            } else {
                lastState = null;
            }

            setSearchTitle(state.getQuery());

            // A negative index from indexOf is clamped to 0, which sends the list to the first
            // card.
            Runnable scrollToSelected = () -> {
                int index = cardAdapter.indexOf(searchViewModel.getSelectedId());
                resultsList.v1(Math.max(index, 0));
            };
            // Status 2 keeps the current cards and only re-scrolls once the list has laid out.
            // Every other status rebuilds the items and scrolls after they are submitted.
            if (state.getStatus() != 2) {
                List<Item3> items = ItemBuilder.buildItems(state, ItemPlacement.ON_MAP);
                cardAdapter.submitItems(items, scrollToSelected);
            } else {
                resultsList.post(scrollToSelected);
            }

            headerCard.post(() -> mapController.updateMapPadding());

            // Statuses 3 and 4 enable and show the filters and hide the area card. Status 5
            // disables the filters and shows the area card only when the last response has an
            // area. Any value not listed changes nothing here.
            switch (state.getStatus()) {
                case 0:
                    setFiltersEnabled(true);
                    showFilters(state.getResponse());
                    setSearchAreaState(0);
                    // falls through
                case 2:
                    setFiltersEnabled(false);
                    setSearchAreaState(1);
                    break;
                case 3:
                case 4:
                    setFiltersEnabled(true);
                    showFilters(state.getResponse());
                    setSearchAreaState(0);
                    break;
                case 5:
                    setFiltersEnabled(false);
                    setSearchAreaState(hasSearchArea() ? 2 : 0);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            searchViewModel.onStateError();
        }
    }

    public void setCompassAlignment(boolean alignStart) {
        alignCompass(compassView, alignStart);
    }

    public final void updateListPadding() {
        DisplayMetrics metrics = new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, if ScreenUtils.getWidth returns 1080, the padding is (int)(1080 × 0.075) =
        // 81 pixels on each side.
        int padding = (int) (ScreenUtils.getWidth(metrics, portrait) * paddingRatio);
        resultsList.setPadding(padding, 0, padding, 0);
    }

    public final boolean hasSearchArea() {
        RouteStep response = searchViewModel.getLastResponse();
        return response != null && response.getArea() != null;
    }

    public final void resetHostColor() {
        // Counterpart of updateHostColor, called from onStop with a null color under the same key.
        if (getActivity() instanceof StatusBarHost) {
            ((StatusBarHost) getActivity()).setStatusBarColor("search_in_map", null, null);
        }
    }

    public final void onScheduleExpand() {
        // The token is a string literal, and equal literals are the same interned object, so
        // removal matches earlier posts. Repeated calls within 100 ms therefore leave a single
        // pending post, which passes 3 (STATE_EXPANDED) to the behavior.
        animationHandler.removeCallbacksAndMessages("BT_ANIM_TOKEN");
        Handlers.postDelayed(animationHandler, () -> sheetBehavior.k1(3), "BT_ANIM_TOKEN", 100L);
    }

    public int getSheetHeight() {
        View container = this.coordinator;
        // Interpolates between peekRatio and the full height by the slide offset. With a
        // 2000-pixel container, offset 1.0 gives 2000 × (0.42 + 0.58) = 2000, and offset 0 gives
        // 1160. A missing container gives 0.
        return (int) ((container != null ? container.getHeight() : 0) * (sheetOffset * (1.0f - peekRatio) + peekRatio));
    }

    public int getContainerHeight() {
        View container = this.coordinator;
        if (container != null)
            return container.getHeight();
        return 0;
    }

    /**
     * Space the map loses at the top: the header height, plus the search card's height in portrait
     * unless the card is loading (state 1). For example, a 150-pixel header and a 120-pixel card
     * give 270 in portrait and 150 in landscape.
     */
    public int getTopInset() {
        View header = this.headerCard;
        int height;
        if (header != null)
            height = header.getHeight();
        else
            height = 0;
        if (sheetState != 1 && portrait) {
            View card = searchCard;
            if (card != null)
                height += card.getHeight();
        }
        return height;
    }

    /**
     * Combines the adapter's items, the snapped position and the current response's results. When
     * there is no state or no response, null results are passed.
     */
    public final SearchResult2 findSnappedResult() {
        SearchState state = searchViewModel.state.f();
        RouteStep response;
        if (state != null)
            response = state.getResponse();
        else
            response = null;
        List results = response != null ? response.getResults() : null;
        return SnappedResultFinder.find(cardAdapter.getItems(), getSnappedPosition(), results);
    }

    public final int getSnappedPosition() {
        // Falls back to position 0 when the snap helper reports no view.
        View view = snapHelper.h(layoutManager);
        if (view != null)
            return layoutManager.p0(view);
        return 0;
    }

    public final void onSnapChanged() {
        SearchResult2 result = findSnappedResult();
        // Acts only on a different result object, compared by reference. Map updates are stopped
        // before the host shows the result, and the list state is saved afterwards.
        if (result != null && selectedResult != result) {
            searchViewModel.stopMapUpdates();
            mapController.showResult(result);
            locateFab.o0();
            selectedResult = result;
            searchViewModel.saveListState(cardAdapter, layoutManager.j2());
        }
    }

    /**
     * Order matters. Views come first, then selection restore, sheet, list and filters; the list's
     * layout manager reads sheetBehavior, and applyTheme needs cardAdapter and filterRow.
     * Listeners come last, once everything they touch exists.
     */
    public final void setup(View view) {
        portrait = OrientationUtils.isPortrait(hostActivity);
        // Without arguments, nightMode keeps its default of false and the view model's UI mode is
        // left untouched.
        if (getArguments() != null) {
            nightMode = getArguments().getBoolean("IS_NIGHT");
            SearchUiMode uiMode = (SearchUiMode) getArguments().getParcelable("uiMode");
            searchViewModel.setUiMode(uiMode);
        }
        initViews(view);
        restoreSelection();
        setupBottomSheet();
        setupResultsList();
        setupFilters();
        updateListPadding();
        applyTheme();
        setCompassAlignment(portrait);
        bindListeners();
    }

    public void searchInVisibleRegion() {
        // Stops map-driven updates, then searches the map area left visible between the top inset
        // and the sheet, using the current zoom, center and user location.
        searchViewModel.stopMapUpdates();
        int top = getTopInset();
        int bottom = getSheetHeight();
        MapRegion region = mapController.getVisibleRegion(top, 0, bottom, 0);
        float zoom = mapController.getZoom();
        MapPos center = mapController.getMapCenter();
        MapPos userLocation = mapController.getUserLocation();
        searchViewModel.searchInRegion(zoom, region, center, userLocation, nightMode);
    }

    public void setCompassRotation(float rotation) {
        CompassView view = compassView;
        if (view != null)
            view.setRotation(rotation);
    }

    public void showSearchAreaButton() {
        // While the state's status is 2 the card shows loading. Otherwise it shows the area name,
        // which still requires an area in the last response.
        setSearchAreaState(searchViewModel.state.f().getStatus() == 2 ? 1 : 2);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation is refreshed before padding and theme, since both read portrait. The current
        // state is then reapplied so the filters and the area card follow the new orientation.
        portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        updateListPadding();
        applyTheme();
        setLoadedState(searchViewModel.state.f());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostActivity = (AppCompatActivity) getActivity();
        View view = inflater.inflate(LayoutIds.FRAGMENT_MAP_SEARCH, container, false);
        // Without a map host none of the setup runs, since nearly every step calls mapController.
        if (mapController == null) {
            getParentFragmentManager().beginTransaction().r(this).i();
            return view;
        }
        if (hostActivity != null) {
            // Scoped to the activity, so the view model outlives this fragment's view and is
            // shared with anything else that requests it from the same activity.
            searchViewModel = new ViewModelProvider(hostActivity, viewModelFactory).get(SearchViewModel2.class);
            setup(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching and nulling the scroller makes the impression observers skip it until
        // setupResultsList creates a new one.
        ResultsHelper scroller = cardScroller;
        if (scroller != null) {
            scroller.detach();
            cardScroller = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Both can be null when onCreateView skipped setup.
        if (searchViewModel != null && layoutManager != null)
            searchViewModel.saveListState(cardAdapter, layoutManager.j2());
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateHostColor();
    }

    @Override
    public void onStop() {
        resetHostColor();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the view exists, because the listener is bound to the view lifecycle
        // owner.
        listenForFilterResults();
    }

    public final void restoreSelection() {
        // Loads the saved selection, then shows it on the map when a result was selected and a
        // host exists.
        searchViewModel.loadSelection();
        SearchResult2 selected = searchViewModel.getSelectedResult();
        if (selected != null) {
            MapHost host = mapController;
            if (host != null)
                host.showResult(selected);
        }
    }

    public void cancelMapSearch() {
        searchViewModel.stopMapUpdates();
    }

    public final void onResultsLayoutChanged(int left, int top, int right, int bottom,
                                             int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes count; a move that keeps the same width and height is ignored. For
        // example, a sheet container 1500 pixels tall hands (int)(1500 × 0.58) = 870 to the
        // behavior, and then the host is told the sheet moved.
        if (bottom - top == oldBottom - oldTop && right - left == oldRight - oldLeft)
            return;
        sheetBehavior.f1((int) (sheetContainer.getHeight() * peekRatio));
        mapController.onSheetMoved();
    }

    public final void updateHostColor() {
        if (!(getActivity() instanceof StatusBarHost))
            return;
        // Portrait uses the theme's accent; landscape passes 0, a fully transparent color.
        Integer color = portrait
                ? Integer.valueOf(getResources().getColor(nightMode ? ColorIds.ACCENT_DARK : ColorIds.ACCENT_LIGHT))
                : Integer.valueOf(0);
        ((StatusBarHost) getActivity()).setStatusBarColor("search_in_map", color, null);
    }

    public void scrollToItem(int position) {
        if (getActivity() != null) {
            // Posted to the UI thread so it can be called from any thread. If the sheet is not
            // expanded (3), the scroll is replaced by a queued expand.
            getActivity().runOnUiThread(() -> {
                if (sheetBehavior.C0() == 3) {
                    if (resultsList != null) {
                        int distance = position - getSnappedPosition();
                        // Already on target: the post still runs onSnapChanged so the selection is
                        // applied.
                        if (distance == 0) {
                            resultsList.post(() -> onSnapChanged());
                            return;
                        }
                        // Jump close to far targets first, then smooth-scroll the rest
                        if (Math.abs(distance) > 2) {
                            userScrolling = true;
                            pendingScrollPosition = position;
                            // For example, going from snapped 0 to 7 gives distance 7, so the list
                            // jumps to 5 and leaves 7 pending. Going from 9 to 2 gives distance
                            // -7, so it jumps to 4.
                            resultsList.v1(position + (distance > 0 ? -2 : 2));
                            return;
                        }
                        // Within two cards the flag is cleared, so no stale pending target fires,
                        // and the list scrolls straight to the position.
                        userScrolling = false;
                        resultsList.E1(position);
                    }
                    return;
                }
                onScheduleExpand();
            });
        }
    }

    public void scrollToResult(String id, boolean flag) {
        // findIndex returns -1 when the id is not in the adapter, and then nothing scrolls.
        int index = cardAdapter.findIndex(id, flag);
        if (index != -1)
            scrollToItem(index);
    }

    public final void searchThisArea() {
        MapPos center = mapController.getMapCenter();
        MapPos userLocation = mapController.getUserLocation();
        int top = getTopInset();
        int bottom = getSheetHeight();
        MapRegion region = mapController.getVisibleRegion(top, 0, bottom, 0);
        RouteStep response = searchViewModel.getLastResponse();
        // The query is the last response's area name when there is one, and otherwise the current
        // state's query.
        String query = response != null && response.getArea() != null
                ? response.getArea().getName()
                : searchViewModel.state.f().getQuery();
        List requestFilters = null;
        if (response != null) {
            List<RequestFilter> merged = FilterMapper.toRequestFilters(response.getFilterSet().getFilters(),
                    response.getFilterSet().getQuickFilters(), response.getCategory());
            // An empty filter list is sent as null.
            if (!merged.isEmpty())
                requestFilters = merged;
        }
        // Unlike searchWithCurrentFilters, this uses the last response's own filters and
        // ResultMode.ACCUMULATE.
        searchViewModel.search(0, query, requestFilters, center, userLocation, nightMode, region,
                mapController.getZoom(), SearchOrigin.APP, ResultMode.ACCUMULATE);
    }
}
