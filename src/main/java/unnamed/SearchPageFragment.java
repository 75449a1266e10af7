/*
 * Runs a map-based search screen as an Android fragment. It builds the views, then redraws them
 * whenever the shared SearchViewModel2 publishes a SearchState, picking a layout from the state's
 * integer type: 0 is home shortcuts, 1 suggestions, 2 a loading shimmer, 3 results in a bottom
 * sheet, 4 a filter view and 5 no results. Typed text is debounced into suggestion fetches, while
 * the search button, keyboard action, chips, suggestions and filter dialogs all end in
 * performSearch, which hands the query with camera, marker, viewport and zoom to
 * viewModel.runSearch. Actions that leave the screen go out through the static HomeScreenCallbacks
 * presenter. Setup order matters: onCreateView gets the view model before inflateContent reads
 * arguments and binds views, and onViewCreated adds the remaining observers and may run a queued
 * initial search.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.searchModule.csat.ui.view.CsatPinView;
import org.zenvevex.belrotro.searchModule.ui.filter.compose.FilterRowView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.HomePageLinearLayout;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.SearchResultRecyclerView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.BelrotroSearchbarView;

import view.customView.bottomsheet.MultiStateBottomSheet;
import org.belrotro.utils.UiUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Most fields are view references filled by bindViews and stay null until inflateContent runs, so
 * the render methods below assume the view already exists.
 */
public class SearchPageFragment extends BaseFragment2 {

    /**
     * Static, so one presenter is shared by every instance of this fragment. setSharedPresenter
     * replaces it, and getPresenter puts a stub here when it is null.
     */
    public static HomeScreenCallbacks sharedPresenter = null;

    public AppCompatImageView backIcon;
    public MaterialCardView headerCard;
    public View overlayView;
    public SearchResultRecyclerView resultsRecycler;
    public MaterialCardView cardView;
    public MultiStateBottomSheet bottomSheet;

    /**
     * Created in setupBottomSheet around resultsRecycler. Its top check is switched on or off by
     * collapseSheet, animateSheetState, showSuggestionState and showDefaultState.
     */
    public ScrollBottomSheetCallback sheetBehavior;

    /**
     * These collaborators are not assigned anywhere in this class, yet onCreateView,
     * inflateContent and the listeners read them, so they must be set before the view is created.
     */
    public ViewModelFactory viewModelFactory;
    public Analytics analyticsHelper;
    public TitleSource themeSource;
    public CurrentLocationSource locationSource;
    public EventTracker searchLogger;

    public View pageBackground;
    public FrameLayout footerFrame;
    public FrameLayout emptyFrame;
    public TextView hintText;
    public TextView footerTitle;
    public TextView footerSubtitle;
    public LinearLayout noResultsLayout;
    public RecyclerView suggestionsRecycler;
    public ShortcutAdapter shortcutAdapter;
    public ShimmerFrameLayout loadingShimmer;
    public LinearLayout suggestionLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView hintSubtext;
    public ImageView clearIcon;
    public LinearLayout emptyStateLayout;
    public MaterialButton retryButton;
    public ImageView emptyImage;
    public FilterRowView filterRow;
    public HomePageLinearLayout homeLayout;
    public AppCompatActivity activity;
    public SearchViewModel2 viewModel;
    public LinearLayout headerLayout;
    public ExtendedFloatingActionButton listFab;
    public InputMethodManager inputMethodManager;
    public ImageView searchIcon;
    public TextView searchButton;
    public TextView searchLabel;
    public BelrotroSearchbarView searchBar;
    public ExtendedFloatingActionButton mapFab;
    public NestedScrollView scrollView;
    public ImageView footerIcon;
    public TextView messageText;
    public ResultsHelper resultsHelper;
    /**
     * Holds the last theme applied; observeTheme compares against it so applyTheme runs only when
     * the dark flag actually changes.
     */
    public boolean isDarkTheme = false;
    /**
     * Read from the fragment arguments in readArguments and pushed to homeLayout by applyHomeState
     * and applyWorkState.
     */
    public boolean hasHome = false;
    public boolean hasWork = false;
    /**
     * Controls whether onViewCreated focuses the search bar on a fresh start, and then only in
     * portrait.
     */
    public boolean focusModeEnabled = false;
    public CsatPinView csatPinView;
    public ModeController modeController;
    /**
     * Set through setPendingSearch before the view exists. onViewCreated consumes it once, on a
     * fresh start only, and restoreLayout skips focusing the search bar while it is still set.
     */
    public InitialSearch pendingSearch;
    /**
     * Replaced by the "uiMode" argument. If that argument is missing the field becomes null, and
     * isMapMode then returns false.
     */
    public UiMode uiMode = UiMode.MAP;
    public static final SearchMode defaultMode = SearchMode.BELROTRO_SEARCH_PAGE_MODE;

    /**
     * The state observer acts only on states whose getSource() is 0, 1 or -1 and ignores states
     * from any other source.
     */
    public final ArrayList<Integer> allowedSearchTypes = new ArrayList<>(Arrays.asList(0, 1, -1));
    /**
     * filters holds every filter of the current result and activeFilters holds the active ones.
     * Both are replaced from the result's filter group or from filter dialogs, then redrawn by
     * refreshFilters.
     */
    public List<SearchFilter> filters = new ArrayList<>();
    public List<SearchResult2> searchResults = new ArrayList<>();
    /**
     * Remembers the last type-3 state that was drawn, so an equal state that is emitted again does
     * not redraw the list. Any other state type resets it to null.
     */
    public SearchState lastState = null;
    public List<SearchFilter> activeFilters = new ArrayList<>();
    public boolean isVisible = false;
    /**
     * Holds the delayed task that shows the CSAT pin, so hideCsatPin can cancel it before it runs.
     */
    public Runnable pendingRunnable = null;
    /**
     * Holds the text-change subscription from observeSearchText. It is disposed by resetSearch and
     * handleBack, after which observeSearchText may subscribe again.
     */
    public SearchTextSubscription searchDisposable;
    /**
     * Holds the session id of the last drawn result. When a new session arrives, the list is
     * scrolled to the saved selection after its items are set; onDestroyView clears it.
     */
    public String lastTitle = null;

    /**
     * Derived from uiMode in onCreateView and passed to ResultItemsBuilder. In MAP mode,
     * showSearchingState also hides the host's map buttons.
     */
    public ViewMode viewMode = ViewMode.MAP;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True while sheet state 70 is disabled. updateSheetStateForSlide uses it to enable or remove
     * that state once per crossing instead of on every slide event.
     */
    public boolean isMapSheetCompact = false;

    /**
     * Packs the three flags and the UiMode into the argument Bundle under keys that readArguments
     * reads back, so the key strings in both places must match.
     */
    public static SearchPageFragment newInstance(boolean isHomeSet, boolean isWorkSet, boolean isFocusModeEnable,
                                                 UiMode uiMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHomeSet", isHomeSet);
        bundle.putBoolean("isWorkSet", isWorkSet);
        bundle.putBoolean("isFocusModeEnable", isFocusModeEnable);
        bundle.putParcelable("uiMode", uiMode);
        SearchPageFragment fragment = new SearchPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static HomeScreenCallbacks getSharedPresenter() {
        return sharedPresenter;
    }

    public static void setSharedPresenter(HomeScreenCallbacks presenter) {
        sharedPresenter = presenter;
    }

    /**
     * Returns the shared host callbacks. When none is set, the fragment first removes itself
     * through a transaction on the activity's support fragment manager, then installs a stub whose
     * methods do nothing.
     */
    public HomeScreenCallbacks getPresenter() {
        if (sharedPresenter == null) {
            // Without host callbacks the fragment removes itself and falls back to no-op callbacks.
            if (activity != null) {
                activity.getSupportFragmentManager().beginTransaction().r(this).i();
            }

            // The stub is stored in the static field, so later calls from this or any other
            // instance get it until setSharedPresenter replaces it.
            sharedPresenter = new HomeScreenCallbacks() {
                @Override
                public Coordinate4326 getCameraLocation() {
                    // With the stub, searches and suggestion fetches send a camera and marker of
                    // (0, 0), a zoom of 0 and a null viewport.
                    return new Coordinate4326(0.0, 0.0);
                }

                @Override
                public Float getZoom() {
                    return 0.0F;
                }

                @Override
                public MapViewport getViewport() {
                    return null;
                }

                @Override
                public void choiceOnMapResultFabClickListener(View view) {
                }

                @Override
                public Coordinate4326 getMarkerLocation() {
                    return new Coordinate4326(0.0, 0.0);
                }

                @Override
                public void showSavedPlaceOptions(SavedPlace savedPlace, OnSavedCallback callback) {
                }

                @Override
                public void onSearchClosed() {
                }

                @Override
                public void openHistoryItem(ActionItem2 item) {
                }

                @Override
                public void onSheetHalfExpanded() {
                }

                @Override
                public void homeExistClickListener(View view) {
                }

                @Override
                public void homeNotExistClickListener(View view) {
                }

                @Override
                public void openLink(String link) {
                }

                @Override
                public void openRouting(RoutingAction routingAction) {
                }

                @Override
                public void openBrowser(BrowserAction browserAction) {
                }

                @Override
                public void share(ShareAction shareAction) {
                }

                @Override
                public void call(PhoneRecord phoneRecord) {
                }

                @Override
                public void onEndIconClick() {
                }

                @Override
                public void openAddComment(ActionItem2 item) {
                }

                @Override
                public void openResult(SearchResult2 result) {
                }

                @Override
                public void personalPointClickListener(View view) {
                }

                @Override
                public void setMapButtonsVisible(boolean visible) {
                }

                @Override
                public void showResultsOnMap() {
                }

                @Override
                public void openNormalizedPath(NormalizedPath path) {
                }

                @Override
                public void openExplore(ExploreAction exploreAction) {
                }

                @Override
                public void savePlace(SavedPlace savedPlace, OnSavedCallback callback, AlertState source) {
                }

                @Override
                public void reportError(Throwable error) {
                }

                @Override
                public void workExistClickListener(View view) {
                }

                @Override
                public void workNotExistClickListener(View view) {
                }
            };
        }
        return sharedPresenter;
    }

    public void setupBottomSheet() {
        // The parent height (screen height minus card height) is set before any state is added.
        // Three states tagged 100, 70 and 0 are then registered, and state 0 is selected without
        // animation.
        bottomSheet.setParentFrameHeight(getSheetParentHeight());
        setSheetHeight(100);
        setSheetHeight(70);
        setSheetHeight(0);
        bottomSheet.setSnapAnimationDuration(300L);
        bottomSheet.selectStateByTag(0, false);

        // The behavior wraps the results list. Its initial top-check flag is true only in map mode
        // when the current state is expandable.
        sheetBehavior = new ScrollBottomSheetCallback(resultsRecycler, shouldUseTopCheck());
        bottomSheet.setBottomSheetBehavior(sheetBehavior);
        bottomSheet.setBottomSheetCallback(new SheetStateListener(this));
    }

    /**
     * Passes the same number as both arguments of addState, so each state's tag equals its value;
     * the rest of the class selects states by these numbers (0, 70, 100).
     */
    public void setSheetHeight(int sheetHeight) {
        bottomSheet.addState(sheetHeight, sheetHeight);
    }

    public void observeTooltip() {
        // Any tooltip value other than TooltipState.Visible, including null, hides the tooltip in
        // the filter row.
        viewModel.getTooltipLive().observe(getViewLifecycleOwner(), tooltip -> {
            filterRow.setShowTooltip(tooltip instanceof TooltipState.Visible);
        });
    }

    public void observeTheme() {
        // Applies only changes in darkness, so repeated emissions of the same theme cost nothing.
        themeSource.getThemeChanges().observe(getViewLifecycleOwner(), theme -> {
            if (theme.isDark() != isDarkTheme) {
                applyTheme(theme.isDark());
            }
        });
    }

    private ChipActionHandler createChipActionHandler() {
        // A new handler is built on each call. Its text callback turns a chip's text into an
        // InitialSearch and runs it through runInitialSearch, which also hides the keyboard.
        return new ChipActionHandler(activity, text -> {
            runInitialSearch(new InitialSearch(text));
        });
    }

    private void observeFilterResults() {
        // Handles results of dialogs opened through ResultDialogs.show, such as from
        // onBannerClick. It selects the chip by key in the view model before the handler acts on
        // the result.
        ResultDialogs.observeResult(getViewLifecycleOwner(), getChildFragmentManager(), result -> {
            viewModel.selectChip(result.getKey());
            createChipActionHandler().handleResult(result);
        });
    }

    public void showRatingSheet() {
        // Returns early when FilterSpec does not support the current filter list; that list is
        // null when there is no result yet.
        if (!FilterSpec.INSTANCE.isSupported(getCurrentState())) {
            return;
        }

        FragmentManager fm = getChildFragmentManager();
        String tag = FilterPageFragment.class.getName();
        // A FilterPageFragment already present under the class-name tag blocks a second one, so
        // repeated taps open a single sheet.
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }

        // Current selections are built from both filter lists. The chosen filters come back
        // through observeFilterPageResults on the same child fragment manager.
        FilterPageFragment.newInstance(requireContext(), getCurrentState(),
                        ListHelper.buildSelections(activeFilters, filters, getCurrentState()))
                .q0(fm, tag);
    }

    public void applyHomeState(Boolean hasHome) {
        homeLayout.setHomeState(hasHome);
    }

    public void applyWorkState(Boolean hasWork) {
        homeLayout.setWorkState(hasWork);
    }

    public void resetSearch() {
        // Skips when the fragment is detached, since getChildFragmentManager-based work and the
        // view model would not be usable then.
        if (!isAdded()) {
            return;
        }
        // Notifies the host, clears the view model's search and disposes the text subscription.
        // This is the same sequence handleBack runs.
        getPresenter().onSearchClosed();
        viewModel.clearSearch();
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    public void collapseSheet() {
        // Disables state 0 and the top check. If the sheet currently sits at 0, it animates to 100
        // so it does not rest on a disabled state.
        bottomSheet.removeEnabledState(0);
        sheetBehavior.setTopCheckEnabled(false);
        if (bottomSheet.getActiveState() == 0) {
            bottomSheet.selectStateByTag(100, true);
        }
    }

    /**
     * Re-enables state 0 and chooses the sheet position. Without a top check it jumps to 100,
     * animated only in map mode. With one, the choice is posted 100 ms later under the
     * "BT_ANIM_TOKEN" token: 70 when wasExpanded is true and scrollY is 0, otherwise 100.
     */
    public void animateSheetState(boolean wasExpanded, int scrollY) {
        bottomSheet.enableState(0);
        boolean shouldCheck = shouldUseTopCheck();
        sheetBehavior.setTopCheckEnabled(shouldCheck);
        // The results list shows its handle icon only when the top check applies.
        resultsRecycler.setShowHandleIcon(shouldCheck);
        if (!shouldCheck) {
            bottomSheet.selectStateByTag(100, isMapMode());
        } else {
            Handlers.postWithToken(mainHandler, () -> {
                // showSearchingState passes viewModel.getSelectedId() as scrollY, so state 70 is
                // chosen only when the sheet was expanded and that id is 0.
                if (wasExpanded && scrollY == 0) {
                    bottomSheet.selectStateByTag(70, true);
                } else {
                    bottomSheet.selectStateByTag(100, true);
                }
                // The view model's pending-animation flag is cleared only after the delayed
                // selection runs, not when it is scheduled.
                viewModel.setSheetAnimationPending(false);
            }, "BT_ANIM_TOKEN", 100L);
        }
    }

    public ModeController getModeController() {
        // Created lazily on first use with the analytics tracker and defaultMode, then reused.
        if (modeController == null) {
            modeController = new ModeController(analyticsHelper.getTracker(), defaultMode);
        }
        return modeController;
    }

    public void closeSearchPage() {
        // Used by the clear button while suggestions are showing (type 1); other states close the
        // whole search through handleBack.
        viewModel.clearQuery();
        searchBar.resetState();
    }

    public int getPeekHeight() {
        // 70% of the sheet's parent height, truncated. For example, a 2000 px screen with a 200 px
        // card gives 1800 and a peek of 1260.
        int sheetHeight = getSheetParentHeight();
        return (int) (sheetHeight * 0.7f);
    }

    public int getCardHeight() {
        // Returns 0 when the card is not bound yet. A measured height of 0 means the card has not
        // been laid out, so a measure pass is forced before reading it again.
        if (cardView != null) {
            int height = cardView.getMeasuredHeight();
            if (height == 0) {
                cardView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                height = cardView.getMeasuredHeight();
            }
            return height;
        }
        return 0;
    }

    public int getSheetParentHeight() {
        // For example, a 2400 px display with a 180 px card gives a 2220 px parent for the bottom
        // sheet.
        int screenHeight = getScreenHeight();
        int cardHeight = getCardHeight();
        return screenHeight - cardHeight;
    }

    public int getScreenHeight() {
        // Read from the system Resources rather than the activity, so it is the display height and
        // does not depend on this fragment's layout.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The view model is scoped to the activity, so it is shared with other fragments there. It
        // must exist before inflateContent, because readArguments calls viewModel.setUiMode.
        if ((activity = (AppCompatActivity) getActivity()) != null) {
            viewModel = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory).get(SearchViewModel2.class);
        }
        View view = inflateContent(inflater, container, savedInstanceState);
        // On a recreation with saved state, restoreLayout is skipped and the state observer
        // redraws from the view model's current state.
        if (savedInstanceState == null) {
            restoreLayout(getResources().getConfiguration().orientation);
        }
        // Marks the view as live; handleBack acts only while this is true, and onDestroyView
        // resets it.
        isVisible = true;
        if (isMapMode()) {
            viewMode = ViewMode.MAP;
        } else {
            viewMode = ViewMode.NAVIGATION;
        }

        return view;
    }

    public View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each step needs the one before it: arguments before the theme read, bindViews before
        // setupBottomSheet and setupListeners (both use bound views), and applyTheme once every
        // view exists.
        View view = inflater.inflate(LayoutIds.fragmentSearchPage, container, false);
        readArguments();
        // Assumes the theme source already holds an AppTheme value.
        isDarkTheme = ((AppTheme) themeSource.getThemeState().getValue()).isDark();
        bindViews(view);
        inputMethodManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        setupBottomSheet();
        setupListeners();
        applyTheme(isDarkTheme);
        applyHomeState(hasHome);
        applyWorkState(hasWork);

        return view;
    }

    private void readArguments() {
        // With no arguments, the field defaults stay in place and the view model's UiMode is not
        // set.
        if (getArguments() != null) {
            hasHome = getArguments().getBoolean("isHomeSet");
            hasWork = getArguments().getBoolean("isWorkSet");
            focusModeEnabled = getArguments().getBoolean("isFocusModeEnable");
            // getParcelable returns null for a missing key, which makes isMapMode false.
            uiMode = getArguments().getParcelable("uiMode");
            viewModel.setUiMode(uiMode);
        }
    }

    public boolean shouldUseTopCheck() {
        // Also reads the current state's isExpandable, so the state's LiveData must already hold a
        // value.
        return viewModel != null && isMapMode() && viewModel.state.getValue().isExpandable();
    }

    public boolean isMapMode() {
        // Objects.equals keeps a null uiMode from throwing and treats it as not map mode.
        return Objects.equals(uiMode, UiMode.MAP);
    }

    private void applyTheme(boolean isDarkTheme) {
        // Posted to the UI thread because theme changes can arrive from observers. The flag is
        // stored first so later views (CSAT pin, status bar in onStart) use the new value.
        activity.runOnUiThread(() -> {
            try {
                this.isDarkTheme = isDarkTheme;
                searchBar.setupTheme(isDarkTheme);
                if (homeLayout != null) {
                    homeLayout.setTheme(isDarkTheme);
                }
                if (resultsRecycler != null) {
                    resultsRecycler.setLightTheme(isDarkTheme);
                }
                if (filterRow != null) {
                    filterRow.setNightMode(isDarkTheme);
                }
                if (shortcutAdapter != null) {
                    shortcutAdapter.setNightMode(isDarkTheme);
                }
                if (csatPinView != null) {
                    csatPinView.setNightMode(isDarkTheme);
                }
            } catch (Exception e) {
                getPresenter().reportError(e);
                e.printStackTrace();
                return;
            }

            try {
                // Each branch sets the same views from the dark or the light palette; the
                // background color also goes to the status bar through setStatusBarColor.
                if (isDarkTheme) {
                    backIcon.setImageTintList(ColorResources.getColorStateList(activity, ColorIds.iconTintDark));
                    int bgColor = getResources().getColor(ColorIds.backgroundDark);
                    setStatusBarColor(bgColor);
                    headerCard.setCardBackgroundColor(bgColor);
                    cardView.setBackgroundColor(bgColor);
                    pageBackground.setBackgroundColor(bgColor);
                    resultsRecycler.setBackgroundColor(bgColor);
                    headerLayout.setBackgroundColor(bgColor);
                    searchLabel.setTextColor(getResources().getColor(ColorIds.textPrimaryDark));
                    searchIcon.setColorFilter(getResources().getColor(ColorIds.textPrimaryDark));
                    mapFab.setBackgroundColor(getResources().getColor(ColorIds.fabBackgroundDark));
                    mapFab.setTextColor(getResources().getColor(ColorIds.accentDark));
                    mapFab.setIconTint(ColorResources.getColorStateList(activity, ColorIds.accentDark));

                    listFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.accentDark)));
                    listFab.setTextColor(getResources().getColor(ColorIds.listFabContentDark));
                    listFab.setIconTint(ColorStateList.valueOf(getResources().getColor(ColorIds.listFabContentDark)));

                    messageText.setTextColor(getResources().getColor(ColorIds.textPrimaryDark));
                    TintCompat.setImageTint(footerIcon, ColorStateList.valueOf(getResources().getColor(ColorIds.textSecondaryDark)));
                    emptyFrame.setBackgroundColor(ColorResources.getColor(activity, ColorIds.emptyFrameBackgroundDark));
                    footerFrame.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.iconTintDark)));
                    clearIcon.setColorFilter(getResources().getColor(ColorIds.textPrimaryDark));
                    emptyImage.setImageResource(DrawableIds.emptyImageDark);
                    retryButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.accentDark)));
                    retryButton.setTextColor(getResources().getColor(ColorIds.retryTextDark));
                    titleView.setTextColor(getResources().getColor(ColorIds.textPrimaryDark));
                    subtitleView.setTextColor(getResources().getColor(ColorIds.textPrimaryDark));
                    hintText.setTextColor(getResources().getColor(ColorIds.textSecondaryDark));
                    hintSubtext.setTextColor(getResources().getColor(ColorIds.textSecondaryDark));
                    footerTitle.setTextColor(getResources().getColor(ColorIds.textPrimaryDark));
                    footerSubtitle.setTextColor(getResources().getColor(ColorIds.textSecondaryDark));
                    searchButton.setTextColor(getResources().getColor(ColorIds.searchButtonTextDark));
                    searchButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.accentDark)));
                } else {
                    backIcon.setImageTintList(ColorResources.getColorStateList(activity, ColorIds.iconTintLight));
                    int bgColor = getResources().getColor(ColorIds.backgroundLight);
                    setStatusBarColor(bgColor);
                    headerCard.setCardBackgroundColor(bgColor);
                    cardView.setBackgroundColor(bgColor);
                    pageBackground.setBackgroundColor(bgColor);
                    resultsRecycler.setBackgroundColor(bgColor);
                    headerLayout.setBackgroundColor(bgColor);
                    searchLabel.setTextColor(getResources().getColor(ColorIds.textPrimaryLight));
                    searchIcon.setColorFilter(getResources().getColor(ColorIds.textPrimaryLight));
                    mapFab.setBackgroundColor(getResources().getColor(ColorIds.fabBackgroundLight));
                    mapFab.setTextColor(getResources().getColor(ColorIds.accentLight));
                    mapFab.setIconTint(ColorResources.getColorStateList(activity, ColorIds.accentLight));
                    listFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.accentLight)));
                    listFab.setTextColor(getResources().getColor(ColorIds.fabBackgroundLight));
                    listFab.setIconTint(ColorStateList.valueOf(getResources().getColor(ColorIds.fabBackgroundLight)));

                    clearIcon.setColorFilter(getResources().getColor(ColorIds.textPrimaryLight));
                    emptyImage.setImageResource(DrawableIds.emptyImageLight);
                    retryButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.accentLight)));
                    retryButton.setTextColor(getResources().getColor(ColorIds.retryTextLight));
                    titleView.setTextColor(getResources().getColor(ColorIds.textPrimaryLight));
                    subtitleView.setTextColor(getResources().getColor(ColorIds.textPrimaryLight));
                    hintSubtext.setTextColor(getResources().getColor(ColorIds.textSecondaryLight));
                    hintText.setTextColor(getResources().getColor(ColorIds.textSecondaryLight));
                    footerTitle.setTextColor(getResources().getColor(ColorIds.textPrimaryLight));
                    footerSubtitle.setTextColor(getResources().getColor(ColorIds.textSecondaryLight));
                    searchButton.setTextColor(getResources().getColor(ColorIds.fabBackgroundLight));
                    searchButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.accentLight)));
                    messageText.setTextColor(getResources().getColor(ColorIds.messageTextLight));
                    TintCompat.setImageTint(footerIcon, ColorStateList.valueOf(getResources().getColor(ColorIds.textSecondaryLight)));
                    emptyFrame.setBackgroundColor(ColorResources.getColor(activity, ColorIds.emptyFrameBackgroundLight));
                    footerFrame.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.iconTintLight)));
                }
            } catch (Exception e) {
                getPresenter().reportError(e);
                e.printStackTrace();
            }
        });
    }

    public void setStatusBarColor(int color) {
        // Only hosts that implement HostCallbacks are told; the screen name "search" is sent with
        // the same color twice. notifyTabSearch sends nulls instead.
        if (getActivity() instanceof HostCallbacks) {
            HostCallbacks host = ((HostCallbacks) getActivity());
            host.trackScreen("search", color, color);
        }
    }

    public void updateAddCommentReminder() {
        // A missing state leaves the reminder unchanged. Otherwise the reminder's POI id is
        // recomputed from the state's shortcuts.
        SearchState state = viewModel.state.getValue();
        if (state == null) {
            return;
        }
        homeLayout.setAddCommentReminderPoiId(viewModel.getAddCommentReminderPoiId(state.getShortcuts()));
    }

    public void observeSearchText() {

        // A live subscription blocks a second one, so calling this again after restoreLayout adds
        // no duplicate listener.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            return;
        }

        // skipInitialValue ignores the text already in the bar. Each keystroke calls onQueryInput
        // before the 300 ms debounce; after a quiet period the text goes through onQueryChanged
        // and may fetch suggestions. Typing "cafe" within 300 ms gives four early onQueryInput
        // calls and one fetch for "cafe".
        searchDisposable =
                TextChanges.of(searchBar.getSearchEditText())
                        .skipInitialValue()
                        .subscribeOn(MainExecutor.get())
                        .map(CharSequence::toString)
                        .observeOn(UiSchedulers.main())
                        .doOnNext(text -> viewModel.onQueryInput())
                        .debounce(300L, TimeUnit.MILLISECONDS)
                        .observeOn(UiSchedulers.main())
                        .doOnNext(text -> {
                            onQueryChanged(text);
                        })
                        .doOnError(Throwable::printStackTrace)
                        .doOnNext(text -> viewModel.onQueryInput())
                        .subscribe(s -> {
                            // The search bar decides per text whether to fetch. Fetching is then
                            // allowed again, because the keyboard search action disables it just
                            // before searching.
                            if (searchBar.shouldFetchSuggestions(s)) {
                                viewModel.fetchSuggestions(0, s,
                                        getPresenter().getCameraLocation(),
                                        getPresenter().getMarkerLocation());
                            }

                            searchBar.setFetchingSuggestionAllowed(true);
                        }, Throwable::printStackTrace);
    }

    public void refreshResults() {
        // Rebuilds the selections from both filter lists and the current filter list, then
        // searches with the bar's current text.
        List<FilterSelection> filterSelections = ListHelper.buildSelections(activeFilters, filters, getCurrentState());
        search(searchBar.getText(), filterSelections);
    }

    public void bindViews(View view) {
        searchLabel = view.findViewById(ViewIds.searchLabel);
        cardView = view.findViewById(ViewIds.cardView);
        backIcon = view.findViewById(ViewIds.backIcon);
        overlayView = view.findViewById(ViewIds.overlayView);
        resultsRecycler = view.findViewById(ViewIds.resultsRecycler);
        headerCard = view.findViewById(ViewIds.headerCard);
        bottomSheet = view.findViewById(ViewIds.bottomSheet);
        filterRow = view.findViewById(ViewIds.filterRow);
        suggestionsRecycler = view.findViewById(ViewIds.suggestionsRecycler);
        loadingShimmer = view.findViewById(ViewIds.loadingShimmer);
        scrollView = view.findViewById(ViewIds.scrollView);
        pageBackground = view.findViewById(ViewIds.pageBackground);
        suggestionLayout = view.findViewById(ViewIds.suggestionLayout);
        titleView = view.findViewById(ViewIds.titleView);
        hintSubtext = view.findViewById(ViewIds.hintSubtext);
        clearIcon = view.findViewById(ViewIds.clearIcon);
        emptyStateLayout = view.findViewById(ViewIds.emptyStateLayout);
        subtitleView = view.findViewById(ViewIds.subtitleView);
        hintText = view.findViewById(ViewIds.hintText);
        emptyImage = view.findViewById(ViewIds.emptyImage);
        // Needs emptyImage to be bound already, since updateGpsButton only toggles its visibility
        // by orientation.
        updateGpsButton(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        retryButton = view.findViewById(ViewIds.retryButton);
        // Retries with an empty filter list, unlike the search button, which passes null.
        retryButton.setOnClickListener(v -> searchWithEmptyFilters());

        noResultsLayout = view.findViewById(ViewIds.noResultsLayout);
        footerTitle = view.findViewById(ViewIds.footerTitle);
        footerSubtitle = view.findViewById(ViewIds.footerSubtitle);
        searchButton = view.findViewById(ViewIds.searchButton);
        mapFab = view.findViewById(ViewIds.mapFab);
        listFab = view.findViewById(ViewIds.listFab);
        csatPinView = view.findViewById(ViewIds.csatPinView);
        // The pin is given both FABs, which must therefore be bound before this call.
        csatPinView.setDependentViews(Arrays.asList(mapFab, listFab));
        headerLayout = view.findViewById(ViewIds.headerLayout);
        searchIcon = view.findViewById(ViewIds.searchIcon);
        searchBar = view.findViewById(ViewIds.searchBar);
        homeLayout = view.findViewById(ViewIds.homeLayout);
        emptyFrame = view.findViewById(ViewIds.emptyFrame);
        messageText = view.findViewById(ViewIds.messageText);
        footerFrame = view.findViewById(ViewIds.footerFrame);
        footerIcon = view.findViewById(ViewIds.footerIcon);
        searchBar.setupSearchBar(1);
        resultsRecycler.setIsPortrait(KeyboardUtils.isPortrait(activity));
        // The results adapter must be a SearchAdapter and the layout manager a
        // LinearLayoutManager, otherwise these casts throw. Impressions are reported to the view
        // model in LIST display mode, along with expired items.
        resultsHelper = new ResultsHelper(
                resultsRecycler,
                resultsRecycler.getAdapter(),
                (LinearLayoutManager) resultsRecycler.getLayoutManager(),
                (SearchAdapter) resultsRecycler.getAdapter(),
                (item, position) -> {
                    viewModel.onResultImpression(item, ResultDisplayMode.LIST);
                    return LambdaUnit.INSTANCE;
                },
                item -> {
                    viewModel.onResultExpired(item);
                    return LambdaUnit.INSTANCE;
                }
        );

        SearchAdapter adapter = (SearchAdapter) resultsRecycler.getAdapter();
        adapter.setOnItemOptionListener((item, option) -> {
            viewModel.onResultOptionClick(item, option);
            return LambdaUnit.INSTANCE;
        });
        adapter.setOnItemActionListener(item -> {
            // The item's link is opened only when the view model returns a non-null link for it.
            String option = viewModel.getResultLink(item);
            if (option != null) {
                getPresenter().openLink(option);
            }
            return LambdaUnit.INSTANCE;
        });
        // Registered on the activity's fragment manager and tied to the view lifecycle. It
        // receives edits from FilterBottomSheetDialogFragment opened by onFilterClick and
        // onFilterOptionsClick.
        activity.getSupportFragmentManager().setFragmentResultListener(
                "filterSheetResult",
                getViewLifecycleOwner(),
                (requestKey, bundle) -> {
                    int filterIndex = bundle.getInt("filterIndex");
                    SearchFilter filter = (SearchFilter) bundle.getSerializable("searchFilter");
                    // A missing filter or an index outside activeFilters is ignored. For example,
                    // index 2 with three active filters is accepted, while index 3 is dropped.
                    if (filter != null && filterIndex >= 0 && filterIndex < activeFilters.size()) {
                        activeFilters = FilterUtils.INSTANCE.replace(activeFilters, filterIndex, filter);
                        refreshFilters();
                        refreshResults();
                    }
                });

        filterRow.setNightMode(isDarkTheme);
        filterRow.setEvents(new FilterRowListener() {
            // Both filter-entry buttons log their own FilterAction and then open the same filter
            // page sheet.
            @Override
            public void onFiltersEntryClick() {
                viewModel.onFilterInteraction();
                getModeController().logFilterAction(FilterAction.FILTERS_ENTRY);
                showRatingSheet();
            }

            @Override
            public void onMoreFiltersClick() {
                viewModel.onFilterInteraction();
                getModeController().logFilterAction(FilterAction.MORE_FILTERS);
                showRatingSheet();
            }

            @Override
            public void onOptionSelected(int pos, int optionIndex) {
                // Positions outside the full filter list are ignored before the option is applied.
                if (pos < 0 || pos >= filters.size()) {
                    return;
                }

                SearchFilter updated = FilterUtils.withOption(
                        filters.get(pos),
                        optionIndex
                );
                getModeController().logFilterChange(updated, optionIndex);
                // The replaced list is reassigned, then the bar is redrawn and the search rerun
                // with the new selections.
                filters = FilterUtils.INSTANCE.replace(filters, pos, updated);
                refreshFilters();
                refreshResults();
            }

            @Override
            public void onActiveFilterRemoved(int index) {
                // The cleared list is reassigned, then the row is redrawn and the search rerun.
                activeFilters = FilterUtils.INSTANCE.clearAt(activeFilters, index);
                refreshFilters();
                refreshResults();
            }

            @Override
            public void onFilterClick(int index) {
                // Opens a dialog on the activity's fragment manager; its edit comes back through
                // the "filterSheetResult" listener above.
                FilterBottomSheetDialogFragment
                        .newInstance(activeFilters.get(index), index)
                        .q0(activity.getSupportFragmentManager(), FilterBottomSheetDialogFragment.class.getName());
            }

            @Override
            public void onFilterRowScrolled() {
                viewModel.onFilterInteraction();
            }

            @Override
            public void onOptionCleared(int index) {
                if (index >= 0 && index < filters.size()) {
                    filters = FilterUtils.INSTANCE.clearAt(filters, index);
                    // The log reads the entry after clearAt, so it records the cleared filter with
                    // a null option.
                    getModeController().logFilterChange(filters.get(index), null);
                    refreshFilters();
                    refreshResults();
                }
            }

            @Override
            public void onFilterOptionsClick(int index) {
                FilterBottomSheetDialogFragment
                        .newOptionsInstance(activeFilters.get(index), index)
                        .q0(activity.getSupportFragmentManager(), FilterBottomSheetDialogFragment.class.getName());
            }

            @Override
            public void onTooltipClick() {
                viewModel.onTooltipClick();
            }
        });

        // Rows report their position, which onSuggestionClick looks up in the view model, so
        // adapter positions must match the view model's suggestion indices.
        shortcutAdapter = new ShortcutAdapter(position -> {
            onSuggestionClick(position);
        });

        suggestionsRecycler.setLayoutManager(new LinearLayoutManager(activity));
        suggestionsRecycler.setAdapter(shortcutAdapter);
        suggestionsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The keyboard closes as soon as the user starts dragging the suggestion list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(activity);
                }
            }
        });

        listFab.o0();
        listFab.e0();

        // Each click calls getPresenter at click time, so a presenter set after binding is still
        // used.
        homeLayout.setPersonalPointClickListener(v -> {
            getPresenter().personalPointClickListener(v);
        });

        homeLayout.setHomeClickListeners(v -> getPresenter().homeExistClickListener(v), v -> getPresenter().homeNotExistClickListener(v));
        homeLayout.setWorkClickListeners(v -> getPresenter().workExistClickListener(v), v -> getPresenter().workNotExistClickListener(v));

        homeLayout.setSearchHistoryAdapterListeners(new SearchHistoryListener() {
            @Override
            public void onAddCommentClick(ActionItem2 item) {
                // Hides the keyboard, clears the new-comment badge and refreshes the reminder
                // before the host opens the comment screen.
                KeyboardUtils.hideKeyboard(activity);
                viewModel.onAddCommentClick();
                homeLayout.setShowAddCommentNewBadge(false);
                updateAddCommentReminder();
                analyticsHelper.getTracker().logHistoryAction(CommentAction.ADD_COMMENT);
                getPresenter().openAddComment(item);
            }

            @Override
            public void onDeleteClick(MenuItem2 item) {
                analyticsHelper.getTracker().logHistoryAction(CommentAction.DELETE);
                viewModel.deleteHistoryItem(item);
            }

            @Override
            public void onItemClick(MenuItem2 item) {
                try {
                    // A failure while hiding the keyboard is reported but does not stop the click
                    // from being handled.
                    if (inputMethodManager != null && activity.getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    getPresenter().reportError(e);
                    e.printStackTrace();
                }

                // A place entry opens through the host, closes search, sends tracking data only
                // when it is non-empty, and is re-added to history. A keyword entry runs a new
                // search. Other item types do nothing here.
                if (item instanceof ActionItem2) {
                    ActionItem2 actionItem2 = (ActionItem2) item;
                    getPresenter().openHistoryItem(actionItem2);
                    getPresenter().onSearchClosed();
                    if (actionItem2.getTrackingData() != null && !actionItem2.getTrackingData().isEmpty()) {
                        ServiceHelper.sendHistoryEvent(activity, actionItem2.getTrackingData());
                    }
                    viewModel.addToHistory(item);
                    analyticsHelper.getTracker().logHistoryClick(EventName.BELROTRO_LOCATION_HISTORY_CLICKED, false);
                } else if (item instanceof HeaderItem) {
                    HeaderItem menuItem = (HeaderItem) item;
                    runInitialSearch(new InitialSearch(menuItem.getKeyword()));
                    analyticsHelper.getTracker().logHistoryClick(EventName.BELROTRO_KEYWORD_HISTORY_CLICKED, false);
                }
            }

            @Override
            public void onAddBookmarkClick(ActionItem2 item) {
                KeyboardUtils.hideKeyboard(activity);
                analyticsHelper.getTracker().logHistoryAction(CommentAction.ADD_BOOKMARK);
                // The item's location is converted to a JTS Coordinate for SavedPlace. The save
                // result is reported to the view model as a history save (true).
                Coordinate coordinate = CoordinateConverter.toCoordinate(item.getLocation());
                SavedPlace savedPlace = new SavedPlace(
                        item.getTitle(),
                        coordinate,
                        item.getAddress()
                );

                getPresenter().savePlace(savedPlace, message -> viewModel.onHistoryPlaceSaved(message, true),
                        AlertState.SEARCH_HISTORY_ITEM_POPUP);
            }
        });
        // The badge starts from the view model's flag and is turned off after the first
        // add-comment click.
        homeLayout.setShowAddCommentNewBadge(viewModel.shouldShowAddCommentBadge());
        searchBar.setElevation(0.0f);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SearchState searchState = viewModel.state.getValue();
        // Only the results state (type 3) needs the sheet resized. After 500 ms the parent height
        // is recomputed from the new screen and card sizes, and the current state is reselected
        // without animation so the sheet snaps to them.
        if (searchState != null
                && searchState.getType() == 3) {
            mainHandler.postDelayed(() -> {
                        bottomSheet.setParentFrameHeight(getSheetParentHeight());
                        bottomSheet.selectStateByTag(bottomSheet.getActiveState(), false);
                    }
                    , 500
            );
        }
        // Runs on every configuration change, so the list layout and the empty image follow the
        // orientation even outside results.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        resultsRecycler.setIsPortrait(isPortrait);
        updateGpsButton(isPortrait);
    }

    public void refreshFilters() {
        // Passes false so the view model is told about the change when the bar shows a selection.
        updateFilters(false);
    }

    public SearchFilterList getCurrentState() {
        // Returns null when there is no state, no result, or no filter list on the result.
        SearchState state = viewModel.state.getValue();
        RouteStep step = state == null ? null : state.getResult();
        return (step == null ? null : step.getFilterList());
    }

    public void updateFilters(boolean isReset) {
        // Draws the bar from the active list, the full list and the result's filter list.
        filterRow.updateBar(
                activeFilters,
                filters,
                getCurrentState()
        );
        // showFilterState passes true, so filters merely restored from a result do not count as a
        // user change.
        if (!isReset && (filterRow.hasBarSelection())) {
            viewModel.onFiltersChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateKeyboardInsetTarget(view);
        // Only distinct personal-point values reach homeLayout, so repeated equal values do not
        // rebind it.
        LiveDataTransforms.distinct(locationSource.getPersonalPoints()).observe(getViewLifecycleOwner(),
                points -> {
                    homeLayout.bindPersonalPoint(points);
                });
        observeFilterResults();
        observeCsatCallbacks();
        observeFilterPageResults();
        observeTheme();
        analyticsHelper.getTracker().logPageOpened();
        boolean hasSavedInstanceState = savedInstanceState != null;

        // A queued search runs once on a fresh start and returns early, which skips the focus
        // logic below.
        if (!hasSavedInstanceState && pendingSearch != null) {
            InitialSearch search = pendingSearch;
            pendingSearch = null;
            runInitialSearch(search);
            return;
        }

        if (!hasSavedInstanceState) {
            // Posted so that focus changes happen after the bar is laid out. Focus is taken only
            // in portrait with focus mode on; otherwise it is cleared.
            searchBar.post(() -> {

                if (focusModeEnabled && activity.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    searchBar.focusSearch();
                } else {
                    searchBar.clearSearchFocus();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the status bar color for the current theme each time the fragment becomes
        // visible again.
        setStatusBarColor(getResources().getColor(isDarkTheme ? ColorIds.backgroundDark : ColorIds.backgroundLight));
    }

    @Override
    public void onStop() {
        // Tells the host before super.onStop, passing null colors, which differs from
        // setStatusBarColor.
        notifyTabSearch();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending pin so its delayed task cannot run against a destroyed view.
        hideCsatPin();
        if (resultsHelper != null) {
            // Stops impressions and drops the helper; the impression observers check for null
            // afterwards.
            resultsHelper.stop();
            resultsHelper = null;
        }
        isVisible = false;
        updateKeyboardInsetTarget(null);
        // Clearing the session id makes the next drawn result scroll to the saved selection again.
        lastTitle = null;
        super.onDestroyView();
    }

    public void observeLocationEvents(LiveEvent<LocationEvent> event) {
        // Each event is consumed once. On a location change, results (type 3) are rebuilt with the
        // new camera, and the home screen (type 0) gets fresh shortcuts and reminder; other types
        // ignore it.
        event.consume(locationEvent -> {
            if (locationEvent instanceof LocationEvent.Changed) {
                int type = viewModel.state.getValue().getType();
                if (type == 3) {
                    resultsRecycler.setItems(ResultItemsBuilder.build(viewModel.state.getValue(), viewMode, getCsatState()),
                            getPresenter().getCameraLocation());
                } else if (type == 0) {
                    homeLayout.setShortcutItems(viewModel.state.getValue().getShortcuts());
                    updateAddCommentReminder();
                }
            }
        });
    }

    public void searchWithEmptyFilters() {
        // Searches the bar's current text with an empty filter list.
        search(searchBar.getText(), new ArrayList<>());
    }

    public void closeSearch() {
        // Used for type 2: shows the overlay, sheet and loading shimmer, hides all content lists
        // and the map FAB, then collapses the sheet away from state 0.
        KeyboardUtils.hideKeyboard(activity);
        overlayView.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        hideLayout();
        homeLayout.setVisibility(View.GONE);
        pageBackground.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        resultsRecycler.setVisibility(View.GONE);
        suggestionsRecycler.setVisibility(View.GONE);
        suggestionsRecycler.setVisibility(View.GONE);
        emptyFrame.setVisibility(View.GONE);
        cardView.setCardElevation(0);
        mapFab.setVisibility(View.GONE);
        loadingShimmer.setVisibility(View.VISIBLE);
        activity.runOnUiThread(() -> {
            listFab.o0();
            listFab.e0();
        });
        collapseSheet();
    }

    private void setupListeners() {
        // Searches with null filters, unlike the retry button's empty list.
        searchButton.setOnClickListener(v -> search(searchBar.getText(), null));

        overlayView.setOnClickListener(v -> {
            SearchState state = viewModel.state.getValue();
            // Tapping the overlay during results moves the sheet to state 0.
            if (state != null && state.getType() == 3) {
                bottomSheet.selectStateByTag(0, true);
            }
        });

        emptyFrame.setOnClickListener(v -> {
            SearchState state = viewModel.state.getValue();
            // In the suggestion state (type 1), tapping the hint frame searches the state's query
            // and tracks the click.
            if (state != null && state.getType() == 1) {
                search(viewModel.state.getValue().getQuery(), null);
                viewModel.trackClick(ClickEvent.CLICK_ON_EMPTY_SUGGESTION_VIEW, activity);
            }
        });

        resultsRecycler.setListener(new ResultItemListener() {
            @Override
            public void onItemClick(int currentPosition) {
                try {
                    if (inputMethodManager != null && activity.getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }

                    // Maps the adapter position to a result using searchResults, which
                    // showSearchingState keeps in step with the drawn list.
                    ClickedSearchResult clickedSearchResult = ResultLookup.findResult(
                            resultsRecycler.getSearchResultAdapter(),
                            searchResults,
                            currentPosition);
                    RouteStep routeStep = viewModel.state.getValue().getResult();
                    // Needs both the result and the route step. The result id combines the result
                    // with the session id and is stored with the recent entry.
                    if (clickedSearchResult != null && routeStep != null) {
                        SearchResult2 result = clickedSearchResult.getResult();
                        String resultId = ResultLogger.buildResultId(result, routeStep.getSessionId());
                        openResult(result);

                        addResultToRecents(result, resultId);
                        // A selection event is sent only for tracked route steps, and only when a
                        // session could be built.
                        if (routeStep.isTracked()) {
                            Session2 session2 = ResultLogger.createSession(result, "SELECTED_ON_LIST", null);
                            if (session2 != null) {
                                ServiceHelper.sendEvent(
                                        activity,
                                        session2.getSessionId(),
                                        session2.getEvent()
                                );
                            }
                        }
                    }
                } catch (Exception e) {
                    getPresenter().reportError(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceClick(int currentPosition, int optionIndex, ServiceAction clickedService) {
                if (inputMethodManager != null && activity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }

                try {

                    // A new Gson is built per click. Each branch parses the payload for its type
                    // and acts only when the parsed action reports itself valid; types not listed
                    // do nothing.
                    Gson gson = new GsonFactory().create();
                    switch (clickedService.getType()) {
                        case BROWSER:
                            BrowserAction browserAction = BrowserAction.fromJson(
                                    gson,
                                    clickedService.getPayload()
                            );
                            if (browserAction.isValid()) {
                                getPresenter().openBrowser(browserAction);
                            }
                            break;
                        case SHARE:
                            ShareAction shareAction = ShareAction.fromJson(
                                    gson,
                                    clickedService.getPayload()
                            );

                            if (shareAction.isValid()) {
                                getPresenter().share(shareAction);
                            }
                            break;
                        case ROUTING:
                            RoutingAction routingPage = RoutingAction.fromJson(
                                    gson,
                                    clickedService.getPayload()
                            );
                            if (routingPage.isValid()) {
                                getPresenter().openRouting(routingPage);
                            }
                            break;
                        case CALL:
                            PhoneRecord phoneRecord = PhoneRecord.fromJson(
                                    gson,
                                    clickedService.getPayload()
                            );
                            if (phoneRecord.isValid()) {
                                getSharedPresenter().call(phoneRecord);
                            }
                            break;
                        case SAVE:
                            SavedPlace savedPlace = SavedPlace.fromJson(
                                    gson,
                                    clickedService.getPayload()
                            );

                            if (savedPlace.isValid()) {
                                getPresenter()
                                        .savePlace(savedPlace, message -> viewModel.onResultPlaceSaved(message, true)
                                                , AlertState.SEARCH_RESULT_ITEM_SAVE);
                            }
                            break;
                        case SAVED:
                            SavedPlace savedPlace2 = SavedPlace.fromJson(
                                    gson,
                                    clickedService.getPayload()
                            );

                            if (savedPlace2.isValid()) {
                                getPresenter().showSavedPlaceOptions(savedPlace2
                                        , message -> viewModel.onResultPlaceSaved(message, false));
                            }
                            break;
                        default:
                            break;
                    }
                    // Card type -1 skips selection logging. Otherwise the row's item is logged
                    // with the service's tag, provided a route step exists and it is tracked.
                    if (resultsRecycler.getSearchResultAdapter().getCardType(currentPosition) != -1) {
                        RouteStep routeStep = viewModel.state.getValue().getResult();
                        Item3 item = resultsRecycler.getSearchResultAdapter().getRowData(currentPosition);
                        if (routeStep != null && item != null) {
                            Session2 session2 = ResultLogger.createSession(item, "SELECTED_ON_LIST", clickedService.getTag());
                            if (session2 != null && routeStep.isTracked()) {
                                ServiceHelper.sendEvent(
                                        activity,
                                        session2.getSessionId(),
                                        session2.getEvent()
                                );
                            }
                        }

                    }
                } catch (ActionParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChipClick(int currentPosition, int optionIndex, SearchItem clickedService) {
                try {
                    if (inputMethodManager != null && activity.getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }

                    Gson gson = new GsonFactory().create();
                    // Explore and browser chips are opened without the validity checks used for
                    // services. Any exception is reported to the host.
                    switch (clickedService.getType()) {
                        case EXPLORE:
                            ExploreAction exploreAction = ExploreAction.fromJson(
                                    gson,
                                    clickedService.getPayload()
                            );
                            getPresenter().openExplore(exploreAction);
                            break;
                        case BROWSER:
                            BrowserAction browserAction = BrowserAction.fromJson(gson, clickedService.getPayload());
                            getPresenter().openBrowser(browserAction);
                            break;
                        default:
                            break;
                    }
                    if (resultsRecycler.getSearchResultAdapter().getCardType(currentPosition) != -1) {
                        RouteStep routeStep = viewModel.state.getValue().getResult();
                        Item3 item = resultsRecycler.getSearchResultAdapter().getRowData(currentPosition);
                        if (routeStep != null && item != null) {
                            Session2 session2 = ResultLogger.createSession(item, "SELECTED_ON_LIST", clickedService.getTag());
                            if (session2 != null && routeStep.isTracked()) {
                                ServiceHelper.sendEvent(
                                        activity,
                                        session2.getSessionId(),
                                        session2.getEvent()
                                );
                            }
                        }

                    }
                } catch (Exception e) {
                    getPresenter().reportError(e);
                    e.printStackTrace();
                }
            }
        });

        StateObserver<SearchState> stateObserver = searchState -> {
            try {
                // States from other sources, or arriving while the activity is finishing, are
                // ignored.
                if (allowedSearchTypes.contains(searchState.getSource()) && !activity.isFinishing()) {

                    if (searchState.getType() != 3) {
                        lastState = null;
                    }

                    // Types 2, 3 and 4 show the state's query in the bar when it has one.
                    if ((searchState.getType() == 2 || searchState.getType() == 3 || searchState.getType() == 4)
                            && searchState.getQuery() != null) {
                        searchBar.setSearchTitle(searchState.getQuery());
                    }
                    switch (searchState.getType()) {
                        case 0:
                            hideCsatPin();
                            showDefaultState(searchState);
                            break;
                        case 1:
                            hideCsatPin();
                            showSuggestionState(searchState);
                            break;
                        case 2:
                            hideCsatPin();
                            closeSearch();
                            break;
                        case 3:
                            // Intrinsics.areEqual is a null-safe equals, so the first type-3 state
                            // after a reset is always drawn.
                            if (!Intrinsics.areEqual(lastState, searchState)) {
                                showSearchingState(searchState);
                            }
                            lastState = searchState;
                            break;
                        case 4:
                            hideCsatPin();
                            showFilterState(searchState);
                            break;
                        case 5:
                            hideCsatPin();
                            showEmptyState();
                            break;
                    }
                }
            } catch (Exception e) {
                getPresenter().reportError(e);
                e.printStackTrace();
                viewModel.markEmpty();
            }
        };
        viewModel.getStateLive().observe(getViewLifecycleOwner(),
                stateObserver);
        // CSAT changes redraw the results list or hide the pin through observeCsatState.
        viewModel.getCsatStateLive().observe(getViewLifecycleOwner(), csatState -> {
            observeCsatState(csatState);
        });

        viewModel.getEventsLive().observe(getViewLifecycleOwner(), this::observeLocationEvents);

        observeTooltip();
        // Impression tracking starts or stops with the view model's active flag, but only while
        // the helper exists.
        viewModel.getImpressionState().getActive().observe(getViewLifecycleOwner(), active -> {
            if (resultsHelper != null) {
                if (((boolean) active)) {
                    resultsHelper.start(getViewLifecycleOwner());
                } else {
                    resultsHelper.stop();
                }
            }
        });
        viewModel.getImpressionState().getRefreshEvents().observe(getViewLifecycleOwner(),
                event -> event.consume(unit -> {
                    if (resultsHelper != null) {
                        resultsHelper.refresh();
                    }
                }));

        searchBar.setIconClickListener(new SearchBarListener() {
            @Override
            public void onEndIconClick() {
                getPresenter().onEndIconClick();
                analyticsHelper.getTracker().logEndIconClick();
            }

            @Override
            public void onClearClick() {
                // In the suggestion state, clear only resets the query and bar; in any other
                // state, the whole search closes through handleBack.
                int state = viewModel.state.getValue().getType();
                if (state == 1) {
                    closeSearchPage();
                } else {
                    handleBack();
                }
            }

            @Override
            public void onStartIconClick() {
                // The view model receives both the camera and marker locations from the host.
                viewModel.onLocateClick(getPresenter().getCameraLocation(), getPresenter().getMarkerLocation());
            }

            @Override
            public void onBackClick() {
                handleBack();
            }
        });

        // Shows the current query at startup; this assumes the state LiveData already holds a
        // value.
        searchBar.setSearchTitle(viewModel.state.getValue().getQuery());

        scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener)
                        (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                            // Any scroll of the home layout hides the keyboard. In the default
                            // state, mapFab gets one call when scrolling down (scrollY above
                            // oldScrollY) and another otherwise.
                            int state = viewModel.state.getValue().getType();
                            KeyboardUtils.hideKeyboard(activity);
                            if (state == 0) {
                                if (scrollY > oldScrollY) {
                                    mapFab.e0();
                                } else {
                                    mapFab.m0();
                                }
                            }
                        });

        mapFab.setOnClickListener(view -> {
            hideCsatPin();
            getPresenter().choiceOnMapResultFabClickListener(view);
            analyticsHelper.getTracker().logMapFabClick();
        });

        listFab.setOnClickListener(view -> {
            hideCsatPin();
            // With a top check, the sheet moves to state 0, which SheetStateListener maps to
            // showResultsOnMap; without it, the results go to the map directly.
            if (shouldUseTopCheck()) {
                listFab.e0();
                bottomSheet.selectStateByTag(0, true);
            } else {
                showResultsOnMap();
            }
        });

        searchBar.getSearchEditText().setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Queries shorter than two characters after trimming show a toast and return
                // false, leaving the action unconsumed.
                if (!isValidQuery(
                        view.getText().toString()
                )) {
                    Toaster.show(activity, activity.getString(StringIds.invalidQuery));
                } else {
                    // Suggestion fetching is switched off before searching; the text subscription
                    // switches it back on after its next debounced emission.
                    searchBar.setFetchingSuggestionAllowed(false);
                    search(
                            view.getText().toString(),
                            null
                    );
                    viewModel.trackClick(ClickEvent.CLICK_ON_SEARCH_IN_KEYBOARD, activity);
                    KeyboardUtils.hideKeyboard(activity);
                    return true;
                }
            }
            return false;
        });

        homeLayout.setShortcutAdapterListener(new ShortcutListener() {
            @Override
            public void onBannerClick(EventName item) {
                KeyboardUtils.hideKeyboard(activity);
                ResultDialogs.show(
                        activity,
                        getChildFragmentManager(),
                        item
                );
            }

            @Override
            public void onShortcutClick(SummarySource item) {
                // The label is converted to its English value for the search log only; the chip is
                // selected by key.
                String enValue = SpecialChipsKt.toEnglishValue(item.getLabel(), activity);

                KeyboardUtils.hideKeyboard(activity);
                viewModel.selectChip(item.getKey());
                createChipActionHandler().handleShortcut(item);
                searchLogger.log(EventData.SearchPage, enValue);
            }
        });
    }

    public void observeCsatState(
            CsatState csatState
    ) {

        // The passed value is not read, because showState fetches the current CSAT value itself.
        // Outside a results state with a result, the pin is hidden.
        SearchState searchState = viewModel.state.getValue();
        if (searchState != null
                && searchState.getType() == 3
                && searchState.getResult() != null) {
            showState(
                    searchState
            );
            return;
        }
        hideCsatPin();
    }

    public void submitCsatAnswer(CsatAnswer csatAnswer) {
        viewModel.submitCsatAnswer(csatAnswer);
    }

    public void clearCurrentSelection() {
        viewModel.dismissCsat();
    }

    public void showState(SearchState state) {
        // Draws without a scroll callback; only a new session uses showStateWithCallback with
        // scrollToSelected.
        showStateWithCallback(state, null);
    }

    public void showStateWithCallback(SearchState state, Runnable onScroll) {

        CsatState csatState = getCsatState();
        // Items are built from the state, the view mode and the current CSAT value, and onScroll,
        // when given, is passed on to the list.
        resultsRecycler.setItemsWithCallback(
                ResultItemsBuilder.build(state, viewMode, csatState),
                getPresenter().getCameraLocation(), onScroll
        );
        if (csatState instanceof CsatState.Shown) {
            CsatState.Shown displayed = (CsatState.Shown) csatState;
            CsatForm form = displayed.getForm();
            // A PIN form in the Ready state schedules the pin. A PIN form in any other Shown state
            // leaves the pin untouched. Non-PIN forms and any CSAT state other than Shown hide it.
            if (form.getDisplay() == CsatDisplay.PIN) {
                boolean pinned = displayed instanceof CsatState.Shown.Ready;
                if (pinned) {
                    scheduleCsatPin(form);
                    return;
                }

                return;
            }
            hideCsatPin();
        } else {
            hideCsatPin();
        }
    }

    public CsatState getCsatState() {
        CsatState state = (CsatState) viewModel.getCsatStateLive().getValue();
        // A null LiveData value is treated as CsatState.None, so callers never get null.
        return state == null ? CsatState.None.INSTANCE : state;
    }

    public void onQueryChanged(String text) {
        // Whitespace-only text, such as "   ", clears the query; any other text is left to the
        // suggestion fetch.
        if (text.trim().isEmpty()) {
            viewModel.clearQuery();
        }
    }

    public void hideFilters() {
        filterRow.setVisibility(View.GONE);
        // The view model is told whenever the filter row is hidden.
        viewModel.onFiltersHidden();
    }

    public void showEmptyState() {
        // Used for type 5: shows the no-results layout over the sheet, hides every other content
        // view and the filters, collapses the sheet, and empties the suggestion adapter.
        loadingShimmer.setVisibility(View.GONE);
        overlayView.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        loadingShimmer.setVisibility(View.GONE);
        pageBackground.setVisibility(View.GONE);
        hideLayout();
        resultsRecycler.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        suggestionsRecycler.setVisibility(View.GONE);
        emptyFrame.setVisibility(View.GONE);
        cardView.setCardElevation(0);
        homeLayout.setVisibility(View.GONE);
        hideFilters();
        noResultsLayout.setVisibility(View.VISIBLE);
        activity.runOnUiThread(() -> {
            mapFab.setVisibility(View.GONE);
            listFab.o0();
            listFab.e0();
        });
        collapseSheet();
        shortcutAdapter.setItems(new ArrayList<>());
    }

    public void toggleFilterRow(boolean show) {
        // true shows emptyStateLayout and hides suggestionLayout; false does the reverse.
        suggestionLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        emptyStateLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideLayout() {
        suggestionLayout.setVisibility(View.GONE);
        emptyStateLayout.setVisibility(View.GONE);
    }

    public void showSuggestionState(SearchState searchState) {
        // The suggestion view hides the sheet and overlay and turns the top check off, so no sheet
        // state change can take the list away.
        sheetBehavior.setTopCheckEnabled(false);
        bottomSheet.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        scrollView.scrollTo(0, 0);
        filterRow.scrollToStart();
        pageBackground.setVisibility(View.VISIBLE);
        hideLayout();
        resultsRecycler.setVisibility(View.GONE);
        hideFilters();
        noResultsLayout.setVisibility(View.GONE);
        loadingShimmer.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        homeLayout.setVisibility(View.GONE);
        cardView.setCardElevation(0);
        mapFab.setVisibility(View.GONE);
        listFab.setVisibility(View.GONE);
        emptyFrame.setVisibility(View.GONE);
        // With a query hint, the frame shows the highlighted hint and the adapter receives the
        // suggestions while the list stays hidden.
        if (searchState.showQueryHint && searchState.getQuery() != null) {
            messageText.setText(buildSpannableTitle(searchState.getQuery()));
            emptyFrame.setVisibility(View.VISIBLE);
            shortcutAdapter.setItems(searchState.getSuggestions().getItems());
            suggestionsRecycler.setVisibility(View.GONE);
            return;
        }
        // Otherwise the list is shown only when suggestions exist, and the follow-up call on the
        // list runs after the items are set; with no suggestions, both stay hidden.
        if (!searchState.getSuggestions().getItems().isEmpty()) {
            emptyFrame.setVisibility(View.GONE);
            suggestionsRecycler.setVisibility(View.VISIBLE);
            shortcutAdapter.setItemsThen(searchState.getSuggestions().getItems(), () -> suggestionsRecycler.v1(0));
        }
    }

    public void showDefaultState(SearchState state) {
        // The sheet goes to 100 without animation and the view model's results are reset before
        // the home layout is filled.
        bottomSheet.selectStateByTag(100, false);
        sheetBehavior.setTopCheckEnabled(false);

        viewModel.resetResults();
        scrollView.scrollTo(0, 0);
        filterRow.scrollToStart();
        searchBar.resetState();
        activity.runOnUiThread(() -> {
            listFab.o0();
            listFab.e0();
        });
        overlayView.setVisibility(View.GONE);
        bottomSheet.setVisibility(View.GONE);
        hideLayout();
        pageBackground.setVisibility(View.VISIBLE);
        resultsRecycler.setVisibility(View.GONE);
        hideFilters();
        noResultsLayout.setVisibility(View.GONE);
        loadingShimmer.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        emptyFrame.setVisibility(View.GONE);
        homeLayout.setVisibility(View.VISIBLE);
        cardView.setCardElevation(0);
        // The home layout gets the state's shortcuts, chips, reminder POI and incognito flag, and
        // the map FAB reappears.
        homeLayout.setShortcutItems(state.getShortcuts());
        homeLayout.setChips(state.getChips());
        homeLayout.setAddCommentReminderPoiId(viewModel.getAddCommentReminderPoiId(state.getShortcuts()));
        homeLayout.setIsIncognito(state.isIncognito());
        mapFab.setVisibility(View.VISIBLE);
        shortcutAdapter.setItems(new ArrayList<>());
        suggestionsRecycler.setVisibility(View.GONE);
    }

    public void scheduleCsatPin(CsatForm csatForm) {
        // Any earlier pending pin is cancelled first, so one pin task at most is waiting.
        hideCsatPin();

        if (csatPinView == null) {
            return;
        }


        pendingRunnable = () -> {
            // Skips the pin if the fragment was detached or the activity is finishing by the time
            // the delay ends.
            if (!isAdded() || activity.isFinishing()) return;

            csatPinView.bind(csatForm, isDarkTheme, new CsatPinCallback(this, csatForm));
            csatPinView.show();
        };

        // The form's delay is in seconds. For example, 5 gives 5000 ms, and a missing delay falls
        // back to 2000 ms.
        long delayMillis = csatForm.getDelaySeconds() != null
                ? csatForm.getDelaySeconds() * 1000L
                : 2000L;

        mainHandler.postDelayed(pendingRunnable, delayMillis);
    }

    /**
     * Routes pin answers back to the fragment: an answer is submitted and the pin switches to its
     * answered view, while a dismiss hides it and clears the selection.
     */
    public static class CsatPinCallback implements CsatPinView.Listener {
        public final SearchPageFragment fragment;
        public final CsatForm csatForm;

        public CsatPinCallback(SearchPageFragment fragment, CsatForm csatForm) {
            this.fragment = fragment;
            this.csatForm = csatForm;
        }

        @Override
        public void onAnswer(CsatAnswer csatAnswer) {
            fragment.submitCsatAnswer(csatAnswer);
            fragment.showCsatPinView(csatForm, csatAnswer);
        }

        @Override
        public void onDismiss() {
            fragment.csatPinView.hide();
            fragment.clearCurrentSelection();
        }
    }

    /**
     * Maps sheet states to fragment actions. State 0 shows the results on the map, 70 shows the
     * back icon and notifies the host after the next layout, and any other state hides the back
     * icon.
     */
    public static class SheetStateListener implements MultiStateBottomSheet.BottomSheetCallback {
        public final SearchPageFragment fragment;

        public SheetStateListener(SearchPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStateChanged(int state) {
            if (state == 0) {
                fragment.showResultsOnMap();
                return;
            }
            if (state == 70) {
                fragment.backIcon.setVisibility(View.VISIBLE);
                // Posted on cardView so the host hears about the half-expanded sheet after the
                // current layout pass.
                fragment.cardView.post(() -> fragment.getPresenter().onSheetHalfExpanded());
                return;
            }
            fragment.backIcon.setVisibility(View.GONE);
        }

        @Override
        public void onSlide(float offset) {
            // Each slide first updates which states are enabled, then rounds the header corners
            // for the new offset.
            fragment.updateSheetStateForSlide(offset);
            fragment.headerCard.setRadius(fragment.getHeaderCornerRadius(offset));
        }
    }

    public void showCsatPinView(CsatForm resolved, CsatAnswer answer) {
        if (csatPinView == null) return;

        // The answered pin ignores further answers; dismiss only hides it.
        csatPinView.showAnswered(
                resolved,
                isDarkTheme,
                new CsatPinView.Listener() {
                    @Override
                    public void onAnswer(CsatAnswer answer) {
                    }

                    @Override
                    public void onDismiss() {
                        csatPinView.hide();
                    }
                },
                answer
        );
    }

    public void showCsatModal(CsatForm form) {
        // Uses the parent fragment manager, matching observeCsatCallbacks, and skips when a dialog
        // with the same tag is already shown.
        FragmentManager fm = getParentFragmentManager();
        if (fm.findFragmentByTag("CsatModalDialogFragment") != null) {
            return;
        }

        CsatDialogFragment dialog = CsatDialogFragment.newInstance(form);
        dialog.q0(fm, "CsatModalDialogFragment");
    }

    /**
     * Returns true if the modal CSAT was triggered.
     */
    public boolean handleModalCsat() {

        // Returns true only for a Shown state whose form is MODAL and whose state is Ready;
        // otherwise it returns false without side effects.
        CsatState state = getCsatState();
        if (!(state instanceof CsatState.Shown)) {
            return false;
        }

        CsatState.Shown displayed = (CsatState.Shown) state;
        CsatForm form = displayed.getForm();
        boolean pinned = displayed instanceof CsatState.Shown.Ready;

        if (form.getDisplay() != CsatDisplay.MODAL || !pinned) {
            return false;
        }

        showCsatModal(form);
        return true;
    }

    public void observeFilterPageResults() {
        // The result list is cast without a check. When present, it is applied to both filter
        // lists, the row is redrawn, and the search runs with those selections.
        getChildFragmentManager().setFragmentResultListener(
                FilterPageFragment.REQUEST_KEY,
                getViewLifecycleOwner(),
                (requestKey, result) -> {
                    List<FilterSelection> bookmarkLabels =
                            (List<FilterSelection>) result.getSerializable(
                                    FilterPageFragment.RESULT_KEY
                            );
                    if (bookmarkLabels != null) {
                        activeFilters = FilterUtils.applySelections(
                                activeFilters,
                                bookmarkLabels,
                                getCurrentState()
                        );
                        filters = FilterUtils.applySelections(
                                filters,
                                bookmarkLabels,
                                getCurrentState()
                        );
                        refreshFilters();
                        search(searchBar.getText(), bookmarkLabels);
                    }
                });
    }

    public boolean handleBack() {
        // Acts only while the view is live and the view model exists. The true return, meaning
        // back was consumed, happens only when a modal CSAT is shown.
        if (isVisible) {
            SearchViewModel2 currentViewModel = viewModel;
            if (currentViewModel != null) {
                SearchState searchState = currentViewModel.state.getValue();
                // When the modal opens, the search is not closed yet; the dialog's answer or
                // dismiss later calls resetSearch.
                if (searchState != null && searchState.getResult() != null && handleModalCsat()) {
                    return true;
                }

                getPresenter().onSearchClosed();
                viewModel.clearSearch();
                if (searchDisposable != null && !searchDisposable.isDisposed()) {
                    searchDisposable.dispose();
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        // Saves the first selectable row and its top offset, which scrollToSelected reads back
        // through getSelectedId and getSelectedOffset.
        int firstVisiblePosition = resultsRecycler.getFirstSelectablePosition();
        viewModel.updateSelectedIndex(
                resultsRecycler.getSearchResultAdapter(),
                firstVisiblePosition,
                resultsRecycler.getChildTopOffset(firstVisiblePosition)
        );
        super.onPause();
    }

    public void showSearchingState(SearchState searchState) {
        // States without a result are not drawn, which also leaves lastState and the filters
        // unchanged.
        if (searchState == null || searchState.getResult() == null) {
            return;
        }

        boolean isTracked = searchState.getResult().isTracked();

        KeyboardUtils.hideKeyboard(activity);
        overlayView.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        loadingShimmer.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        hideLayout();
        homeLayout.setVisibility(View.GONE);
        suggestionsRecycler.setVisibility(View.GONE);
        resultsRecycler.setVisibility(View.VISIBLE);
        emptyFrame.setVisibility(View.GONE);
        pageBackground.setVisibility(View.INVISIBLE);
        cardView.setCardElevation(getResources().getDimensionPixelSize(DimenIds.resultsCardElevation));
        activity.runOnUiThread(() -> {
            mapFab.setVisibility(View.GONE);
            listFab.o0();
            listFab.e0();
        });
        if (searchState.getResult() != null) {
            RouteStep routeStep = searchState.getResult();

            // Filters come from the result's filter group. refreshFilters notifies the view model
            // when the bar has a selection, and the row stays visible only when it has items.
            activeFilters = routeStep.getFilterGroup().getActive();
            filters = routeStep.getFilterGroup().getAll();
            refreshFilters();
            if (filterRow.hasBarItems()) {
                filterRow.setVisibility(View.VISIBLE);
            } else {
                hideFilters();
            }
            filterRow.scrollToStart();
        } else {
            hideFilters();
        }
        // The header layout shows only for results that are not tracked.
        if (!isTracked) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }

        if (viewMode == ViewMode.MAP) {
            getPresenter().setMapButtonsVisible(false);
        }

        // CSAT cards in the list submit answers or clear the selection through the same view model
        // calls as the pin.
        resultsRecycler.setCsatCardAction(new CsatCardListener() {
            @Override
            public void onAnswer(CsatAnswer csatAnswer) {
                submitCsatAnswer(csatAnswer);
            }

            @Override
            public void onDismiss() {
                clearCurrentSelection();
            }
        });

        String currentTitle = searchState.getResult().getSessionId();

        // A redraw of the same session keeps the scroll position; a new session scrolls to the
        // saved selection once the items are set.
        if (Objects.equals(lastTitle, currentTitle)) {
            showState(searchState);
        } else {
            lastTitle = currentTitle;
            showStateWithCallback(searchState, this::scrollToSelected);
        }

        // Kept for onItemClick, which maps adapter positions back to results.
        searchResults = searchState.getResult().getResults();
        if (searchState.isExpandable()) {
            listFab.m0();
            // For expandable results, listFab gets a second call 500 ms after the first.
            new Handler().postDelayed(() -> listFab.c0(), 500L);
        }
        animateSheetState(viewModel.isSheetExpanded(), viewModel.getSelectedId());
        shortcutAdapter.setItems(new ArrayList<>());
    }

    public void restoreLayout(int orientation) {
        // Called from onCreateView on a fresh start: subscribes to typing, scrolls to the top, and
        // draws the home state when the state is type 0.
        observeSearchText();
        scrollView.scrollTo(0, 0);
        if (viewModel.state.getValue().getType() == 0) {
            showDefaultState(viewModel.state.getValue());
            // Focus is taken only in portrait and only when no queued search will run.
            if (orientation == Configuration.ORIENTATION_PORTRAIT && this.pendingSearch == null) {
                searchBar.focusSearch();
            }
        }
    }

    public boolean isValidQuery(String query) {
        // Trims first, so " a " (length 1) is rejected and "ab" is accepted; a null query would
        // throw.
        return query.trim().length() >= 2;
    }

    public void setPendingSearch(InitialSearch initialSearch) {
        this.pendingSearch = initialSearch;
    }

    public void runInitialSearch(InitialSearch initialSearch) {
        // Passes the InitialSearch so SearchParamsResolver can use its values, then hides the
        // keyboard.
        performSearch(initialSearch.getQuery(), null, initialSearch);
        KeyboardUtils.hideKeyboard(activity);
    }

    public void search(String searchText, List<FilterSelection> bookmarkLabels) {
        // Plain searches pass no InitialSearch, so location, viewport and zoom come from the host.
        performSearch(searchText, bookmarkLabels, null);
    }

    public void performSearch(
            String searchText,
            List<FilterSelection> bookmarkLabels,
            InitialSearch initialSearch
    ) {

        // The bar shows the text before anything else, even when it turns out to be a path.
        searchBar.setSearchTitle(searchText);
        PathNormalizer pathNormalizer = new PathNormalizer();
        // When the text normalizes to a path, the host opens it, the shimmer is hidden and no
        // search is sent.
        NormalizedPath controlItem = pathNormalizer
                .normalize(searchText, true);
        if (controlItem != null) {
            getPresenter().openNormalizedPath(controlItem);
            activity.runOnUiThread(() -> loadingShimmer.setVisibility(View.GONE));
            return;
        }

        // The camera comes from the host directly; marker, viewport, zoom and source come from the
        // resolver.
        Coordinate4326 camera = getPresenter().getCameraLocation();
        ResolvedSearchParams resolved = SearchParamsResolver.resolve(
                initialSearch,
                getPresenter().getMarkerLocation(),
                getPresenter().getViewport(),
                getPresenter().getZoom()
        );


        viewModel.runSearch(
                0,
                searchText,
                bookmarkLabels,
                camera,
                resolved.getMarkerLocation(),
                isDarkTheme,
                resolved.getSearchSource(),
                resolved.getViewport(),
                resolved.getZoom()
        );
        // The log flag is true when not in map mode.
        analyticsHelper.getTracker().logSearch(searchText, !isMapMode());
    }

    public void observeCsatCallbacks() {
        // Registered on the parent fragment manager, where showCsatModal shows the dialog. Both an
        // answer and a dismiss close the search afterwards.
        CsatDialogFragment.observeResult(
                getViewLifecycleOwner(),
                getParentFragmentManager(),
                new CsatDialogFragment.Listener() {
                    @Override
                    public void onAnswer(CsatAnswer csatAnswer) {
                        submitCsatAnswer(csatAnswer);
                        resetSearch();
                    }

                    @Override
                    public void onDismiss() {
                        clearCurrentSelection();
                        resetSearch();
                    }
                }
        );
    }

    public void notifyTabSearch() {
        if (getActivity() instanceof HostCallbacks) {
            HostCallbacks host = ((HostCallbacks) getActivity());
            host.trackScreen("search", null, null);
        }
    }

    public void openResult(SearchResult2 result) {
        getPresenter().openResult(result);
    }

    public void addResultToRecents(SearchResult2 searchResult2, String resultId) {
        Coordinate4326 location = searchResult2.getLocation();
        // The result id goes into the third argument. The rating is truncated, so 4.7 becomes 4.
        ActionItem2 clicked = new ActionItem2(
                0L,
                searchResult2.getTitle(),
                resultId,
                searchResult2.getAddress(),
                searchResult2.getType(),
                searchResult2.getCategory(),
                searchResult2.getIconUrl(),
                searchResult2.getDistance(),
                searchResult2.getHashId(),
                (int) searchResult2.getRating(),
                location,
                searchResult2.getPoiId(),
                searchResult2.getSource()
        );
        viewModel.addToHistory(clicked);

    }

    public void onSuggestionClick(int position) {
        // An unknown position yields null and nothing happens, including no tracking.
        SuggestionItem suggestionItem = viewModel.getSuggestion(position);
        if (suggestionItem == null) {
            return;
        }
        // A query suggestion searches its text, and a bookmark opens through the host and is
        // reported to the view model. The click is then tracked for any non-null item.
        if (suggestionItem instanceof QuerySuggestion) {
            QuerySuggestion querySuggestion = (QuerySuggestion) suggestionItem;
            search(querySuggestion.getQuery(), null);
        } else if (suggestionItem instanceof BookmarkItem) {
            BookmarkItem bookmarkItem = (BookmarkItem) suggestionItem;
            getPresenter().openBookmark(bookmarkItem);
            viewModel.onBookmarkSelected(bookmarkItem);
        }
        viewModel.trackItemClick(ClickEvent.CLICK_ON_ITEM, activity, position);
    }

    public Spannable buildSpannableTitle(String query) {
        // The query is formatted into the hint string and then highlighted inside it.
        String title = String.format(activity.getString(StringIds.suggestionHintFormat), query);
        return StringUtil.highlight(
                activity,
                title,
                query,
                SpanStyles.HIGHLIGHT
        );
    }

    public void hideCsatPin() {
        // Cancels a pending pin task and hides a visible pin directly, without going through the
        // pin's own hide call.
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }

        if (csatPinView != null && csatPinView.getVisibility() == View.VISIBLE) {
            csatPinView.setVisibility(View.GONE);
        }
    }

    public void updateGpsButton(boolean isPortrait) {
        // In landscape the empty-state image is removed; in portrait it is shown.
        emptyImage.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
    }

    public void showFilterState(SearchState state) {

        // States without a result are ignored, so the previous layout stays.
        if (state == null || state.getResult() == null) {
            return;
        }


        overlayView.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        loadingShimmer.setVisibility(View.GONE);
        pageBackground.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        resultsRecycler.setVisibility(View.GONE);
        suggestionsRecycler.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        cardView.setCardElevation(0);
        emptyFrame.setVisibility(View.GONE);

        // When ChipUtils.isEmpty reports the result as empty, emptyStateLayout is shown; otherwise
        // suggestionLayout is.
        toggleFilterRow(ChipUtils.isEmpty(state.getResult()));
        homeLayout.setVisibility(View.GONE);
        activity.runOnUiThread(() -> {
            mapFab.setVisibility(View.GONE);
            listFab.o0();
            listFab.e0();
        });

        RouteStep routeStep = state.getResult();

        // Filters are taken only from tracked results. They are drawn with isReset true so the
        // view model is not notified, and the sheet is then collapsed away from state 0.
        if (routeStep != null && routeStep.isTracked()) {
            activeFilters = routeStep.getFilterGroup().getActive();
            filters = routeStep.getFilterGroup().getAll();
            updateFilters(true);
            if (filterRow.hasBarItems()) {
                filterRow.setVisibility(View.VISIBLE);
            } else {
                hideFilters();
            }
            filterRow.scrollToStart();
        } else {
            hideFilters();
        }
        collapseSheet();
        shortcutAdapter.setItems(new ArrayList<>());
    }

    public void showResultsOnMap() {
        listFab.e0();

        SearchState state = viewModel.state.getValue();
        // Sends a SHOW_ON_MAP_BUTTON event for tracked results with the elapsed time since the
        // route step started. A start 12000 ms ago sends 12000. The host then shows the results
        // and the keyboard closes.
        if (state.getType() == 3 &&
                state.getResult() != null) {
            RouteStep step = state.getResult();

            if (step.isTracked()) {
                ServiceHelper.sendEvent(
                        getContext(),
                        step.getSessionId(),
                        new ShareOptions(
                                -1,
                                "",
                                System.currentTimeMillis() - step.getStartTime(),
                                "SHOW_ON_MAP_BUTTON",
                                false,
                                null
                        )
                );
            }
        }
        getPresenter().showResultsOnMap();
        KeyboardUtils.hideKeyboard(activity);
    }

    // The corner radius shrinks linearly to zero while the sheet slides from 0.7 to 1.0.
    public float getHeaderCornerRadius(float offset) {
        // Below 0.7 the factor stays 1.0. At 0.7 it is 1.0, at 0.85 it is 0.5, and at 1.0 it is 0,
        // so the header loses its rounding as the sheet reaches the top.
        return activity.getResources().getDimension(DimenIds.headerCornerRadius)
                * (offset >= 0.7F ? -3.3333333F * offset + 3.3333333F : 1.0F);
    }

    // The middle (70) state stays enabled only while the slide offset is close to it.
    public void updateSheetStateForSlide(float offset) {
        // For example, an offset of 0.70 re-enables state 70 if it was removed, while 0.5 or 0.9
        // removes it. The flag keeps each switch to one call per crossing.
        if (offset >= 0.68F && offset <= 0.72F) {
            if (isMapSheetCompact) {
                isMapSheetCompact = false;
                bottomSheet.enableState(70);
                return;
            }
        } else if (!isMapSheetCompact) {
            isMapSheetCompact = true;
            bottomSheet.removeEnabledState(70);
        }
    }

    private void updateKeyboardInsetTarget(View view) {
        // Given the view when created and null when destroyed, and only when the host implements
        // KeyboardInsetHost.
        if (getActivity() instanceof KeyboardInsetHost) {
            ((KeyboardInsetHost) getActivity()).setKeyboardInsetTarget(view);
        }
    }

    public void scrollToSelected() {
        RecyclerView.LayoutManager layoutManager = resultsRecycler.getLayoutManager();
        if (layoutManager != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int selectedId = viewModel.getSelectedId();
            // Looks up the saved selection's row. A missing row resets to position 0. A saved
            // offset is reused as is. A later row without a saved offset sits 64 dp below the top.
            // Row 0 resets to position 0.
            int targetPosition = resultsRecycler.getSearchResultAdapter().findPositionOfId(selectedId);
            if (targetPosition == RecyclerView.NO_POSITION) {
                linearLayoutManager.H1(0);
            } else {
                Integer offsetPx = viewModel.getSelectedOffset();
                if (offsetPx != null) {
                    linearLayoutManager.L2(
                            targetPosition,
                            offsetPx
                    );
                } else if (targetPosition > 0) {
                    int headerOffsetPx = UiUtils.dpToPx(activity, 64.0F);
                    linearLayoutManager.L2(targetPosition, headerOffsetPx);
                } else {
                    linearLayoutManager.H1(0);
                }
            }
        }
    }

}
