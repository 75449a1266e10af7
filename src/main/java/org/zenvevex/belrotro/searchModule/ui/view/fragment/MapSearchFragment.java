/*
 * Runs a search screen laid over a map: a search bar, a home page with history and shortcuts, a
 * suggestion list, and a multi-state bottom sheet that holds results, a not-found view or an error
 * view. Typed text passes through a delayed reactive pipeline into suggestion fetches. Submitted
 * queries, history picks, shortcuts and keyword suggestions all reach search(), which reads
 * location, center, bound and zoom from the static SearchAction callback. An activity-scoped
 * SearchViewModel publishes a SearchUIState, and the observer routes its status to one show method
 * that sets every panel's visibility and the sheet's enabled states.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.vividsolutions.jts.geom.Coordinate;

import developer.DeveloperSettingsDataSource;

import injection.ComponentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Toaster;

import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.SuggestionLogType;
import org.zenvevex.belrotro.searchModule.ui.model.callback.BookmarkUpdateAction;
import org.zenvevex.belrotro.searchModule.ui.model.callback.SearchAction;
import org.zenvevex.belrotro.searchModule.ui.model.callback.shortcut.ShortcutAction;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.BrowserMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.CallMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ExploreMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.RoutingMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.SaveMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ShareMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.KeywordSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.LocationSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.FilterAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.suggestion.SuggestionAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.HomePageLinearLayout;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.SearchResultRecyclerView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.BelrotroSearchbarView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.listeners.SearchBarIconClickListener;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModel;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModelFactory;
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.ShortcutUiState;
import org.zenvevex.belrotro.searchModule.ui.viewModel.state.SearchUIState;
import org.zenvevex.belrotro.searchModule.utils.worker.model.SearchLogModel;

import analytics.AnalyticsProvider;

import analytics.SearchAnalyticsEvent;
import org.zenvevex.belrotro.searchModule.ui.model.SearchItemSource;
import tracking.SearchPageMode;

import searchmodule.ExceptionLogger;
import searchmodule.R;

import vi.b_2;

import logging.SearchLogger;

import event.SearchEvent;
import event.SingleEvent;

import view.customView.bottomsheet.MultiStateBottomSheet;

import utils.DisplayUtils;
import utils.FilterUtils;
import unnamed.DeviceUtils;
import org.zenvevex.belrotro.utils.GeoUtils;
import unnamed.ScrollBottomSheetCallback;
import utils.TextHighlighter;

/**
 * Fragment that renders SearchViewModel state and forwards user actions to the shared SearchAction
 * callback; setFunctions should be called before the view is created, otherwise getFunction falls
 * back to a callback that does nothing.
 */
public class MapSearchFragment extends Fragment {
    /**
     * Argument keys written by newInstance and read back by handleIntentData; both sides must use
     * the same constant.
     */
    private static final String KEY_IS_NIGHT = "isNight";
    private static final String KEY_IS_HOME_SET = "isHomeSet";
    private static final String KEY_IS_WORK_SET = "isWorkSet";
    private static final String KEY_IS_FOCUS_MODE_ENABLE = "isFocusModeEnable";
    /**
     * Delay in milliseconds before the bottom sheet is re-measured after a configuration change;
     * showResultState reuses it as the wait between its two show-on-map button calls.
     */
    private final static int UPDATE_UI_ON_CONFIGURATION_CHANGED_DELAY = 500;
    /**
     * Snap animation duration in milliseconds, handed to the bottom sheet in setupBottomSheet.
     */
    private final static int BOTTOM_SHEET_ANIM_DURATION = 300;
    /**
     * Milliseconds passed into the text pipeline in initRxTextView, between the first suggestion
     * cancel and the empty-text check.
     */
    private final static int SEARCH_QUERY_DELAY = 300;
    /**
     * Delay in milliseconds before adjustBottomSheetStateInResultState moves a draggable sheet;
     * the posted runnable is tagged with BT_ANIM_TOKEN.
     */
    private final static int BT_ANIM_DELAY = 100;
    private final static String BT_ANIM_TOKEN = "BT_ANIM_TOKEN";
    /**
     * Sources the state observer accepts; a SearchUIState whose getSource() is not 0, 1 or -1 is
     * ignored entirely, so a new source value must be added here before it can render.
     */
    private final ArrayList<Integer> supportedSources = new ArrayList<>(Arrays.asList(0, 1, -1));
    /**
     * Static, so every instance shares one callback and it outlives any single fragment;
     * getFunction replaces a null value with a no-op implementation.
     */
    private static SearchAction mFunction;
    /**
     * Flags read from the arguments in handleIntentData; setLightTheme also rewrites isNight, and
     * later searches pass it to the view model.
     */
    private boolean isNight = false;
    private boolean isHomeSet = false;
    private boolean isWorkSet = false;
    private boolean isFocusModeEnable = false;

    private BelrotroSearchbarView mSearchbarView;
    private HomePageLinearLayout mHomePageLinearLayout;
    private MaterialCardView bottomSheetCardView;
    private RecyclerView mFilterRecyclerView;
    private FilterAdapter mFilterAdapter;
    /**
     * Raw items of the last rendered response, assigned in showResultState.
     */
    private List<SearchResponse.Item> mResultList = new ArrayList<>();
    /**
     * Current filter chips; each result or not-found render replaces the list, and filterSearch
     * reads it.
     */
    private List<SearchFilter> mFilterList = new ArrayList<>();

    private MaterialCardView headerMaterialCardView;
    private AppCompatActivity mActivity;
    private View mBackGroundView;

    private AppCompatImageView handleImageView;
    private SearchResultRecyclerView mSearchResultRecyclerView;

    /**
     * Subscription for the search-bar text pipeline, built in initRxTextView and disposed in
     * onDestroyView and isBackPressHandle.
     */
    private b_2 disposable;
    private SearchViewModel searchViewModel;
    private InputMethodManager inputMethodManager;
    /**
     * True from the end of onCreateView until onDestroyView; isBackPressHandle does nothing while
     * it is false.
     */
    private boolean isInStableMode = false;
    /**
     * Selects which result model the list requests from SearchUIState; onCreateView reassigns it
     * from isMapMode(), and in MAP mode showing results also turns off following the user
     * location.
     */
    private SearchResponse.UIState uiState = SearchResponse.UIState.MAP;
    private TextView notFoundErrorDescriptionTextView;
    private TextView generalErrorDescriptionTextView;
    private ImageView notifyOfflineIconImageView;
    private TextView notFoundErrorTitleTextView;
    private TextView generalErrorTitleTextView;
    private LinearLayout generalErrorLinearLayout;
    private LinearLayout notFoundErrorLinearLayout;
    private TextView generalErrorTryAgainTextView;
    private LinearLayout mNotifyOfflineData;
    private ShimmerFrameLayout mShimmerEffect;
    private ImageView notFoundErrorIconImageView;
    private TextView mNotifyOfflineDataTextView;
    private ExtendedFloatingActionButton mChoiceOnMapResultExtendedFloatingActionButton;
    private ExtendedFloatingActionButton mShowOnMapResultExtendedFloatingActionButton;
    private SuggestionAdapter mSuggestionAdapter;
    /**
     * Scroll-aware behavior attached to the sheet; showDefaultState, showSuggestionState,
     * adjustBottomSheetState and adjustBottomSheetStateInResultState each toggle its top check.
     */
    private ScrollBottomSheetCallback bottomSheetBehavior;
    private NestedScrollView mMainNestedScrollView;
    private MultiStateBottomSheet bottomSheet;
    private View touchOnMapView;
    /**
     * Main-looper handler used for the delayed sheet moves and for the re-measure after a
     * configuration change.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mSuggestionRecyclerView;
    private FrameLayout emptySuggestionIconFrameLayout;
    private ImageView emptySuggestionIconImageView;
    private FrameLayout emptySuggestionFrameLayout;
    private TextView emptySuggestionTitleTextView;
    /**
     * Records whether the 70 state is currently out of the sheet's enabled set, so
     * updateBottomSheetHalfState calls the sheet only when the slide offset crosses into or out of
     * its window.
     */
    private boolean isSkipBottomSheetHalfState = false;

    /**
     * Public no-argument constructor that Android uses to recreate the fragment; startup values
     * must come through the newInstance arguments, not constructor parameters.
     */
    public MapSearchFragment() {

    }

    /**
     * Sets the callbacks used for the search actions.
     *
     * @param function interface of {@link SearchAction}
     */
    public static void setFunctions(SearchAction function) {
        mFunction = function;
    }

    /**
     * Creates a new instance of {@link MapSearchFragment} with the given flags as arguments.
     *
     * @return new instance of {@link MapSearchFragment}
     */
    public static MapSearchFragment newInstance(boolean isNight, boolean isHomeSet, boolean isWorkSet,
                                                boolean isFocusModeEnable) {
        // Values stored in the arguments Bundle are restored with the fragment when it is
        // recreated, unlike fields set after construction.
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_NIGHT, isNight);
        args.putBoolean(KEY_IS_HOME_SET, isHomeSet);
        args.putBoolean(KEY_IS_WORK_SET, isWorkSet);
        args.putBoolean(KEY_IS_FOCUS_MODE_ENABLE, isFocusModeEnable);
        MapSearchFragment fragment = new MapSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the search callbacks. If none were set, the error is logged, this fragment is removed
     * and a callback that does nothing is used instead.
     */
    private SearchAction getFunction() {
        // Static fields start as null in a new process, so a fragment restored by the framework
        // can reach this point without setFunctions having run; the error is logged and a stub is
        // installed, so the method never returns null.
        if (mFunction == null) {
            ExceptionLogger.log(new Throwable("Function is Null!!"));
            if (mActivity != null) {
                // Runs only when an activity was captured; mActivity is assigned in onCreateView.
                mActivity.getSupportFragmentManager().beginTransaction().r(this).i();
            }
            // The stub reports position 0,0, zoom 0, a null bound, no bookmarks and non-map mode,
            // so any search issued through it carries those values and onCreateView picks the
            // NAVIGATION uiState.
            mFunction = new SearchAction() {
                @Override
                public MapPos getCenter() {
                    return new MapPos(0.0, 0.0);
                }

                @Override
                public MapPos getLocation() {
                    return new MapPos(0.0, 0.0);
                }

                @Override
                public Float getZoom() {
                    return 0.0F;
                }

                @Override
                public void openAddBookmark(SaveMetaData data, BookmarkUpdateAction action, SearchItemSource source) {
                }

                @Override
                public void captureException(Throwable e) {
                }

                @Override
                public void choiceOnMapResultFabClickListener(View view) {
                }

                @Override
                public void focusOnResultOnMap() {
                }

                @Override
                public BoundModel getBound() {
                    return null;
                }

                @Override
                public void hideSearch() {
                }

                @Override
                public void historyItemClickListener(LocationHistoryModel model) {
                }

                @Override
                public void homeExistClickListener(View view) {
                }

                @Override
                public void homeNotExistClickListener(View view) {
                }

                @Override
                public boolean isBookmark(String id) {
                    return false;
                }

                @Override
                public boolean isMapMode() {
                    return false;
                }

                @Override
                public void microphoneClickListener() {
                }

                @Override
                public void openBrowser(BrowserMetaData data) {
                }

                @Override
                public void openCall(CallMetaData data) {
                }

                @Override
                public void openExplore(ExploreMetaData data) {
                }

                @Override
                public void openRemoveBookmark(SaveMetaData data, BookmarkUpdateAction action) {
                }

                @Override
                public void openRouting(RoutingMetaData data) {
                }

                @Override
                public void openShare(ShareMetaData data) {
                }

                @Override
                public void openShowOnMap() {
                }

                @Override
                public void personalPointClickListener(View view) {
                }

                @Override
                public void searchItemClickListener(SearchResponse.Item item) {
                }

                @Override
                public void setFollowUserLocation(boolean follow) {
                }

                @Override
                public void workExistClickListener(View view) {
                }

                @Override
                public void workNotExistClickListener(View view) {
                }
            };
        }
        return mFunction;
    }

    private DeveloperSettingsDataSource getDeveloperSettingsDataSource() {
        // The application object must implement ComponentProvider, or the cast throws
        // ClassCastException; the data source is looked up on every call and not cached.
        return (DeveloperSettingsDataSource) ((ComponentProvider) requireContext().getApplicationContext())
                .getComponent().getCoreComponent().getDeveloperSettingsDataSource().get();
    }

    /**
     * A function that is called in the {@link MapSearchFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)};
     * inflates the layout and initializes the views, the listeners and the theme
     */
    private View initComponent(LayoutInflater inflater, ViewGroup container) {
        // Order matters: arguments are read before initView because the filter adapter takes
        // isNight, the bottom sheet is set up before the listeners, and the theme and home/work
        // states are applied last, once every view exists.
        View view = inflater.inflate(R.layout.fragment_map_search, container, false);
        handleIntentData();
        initView(view);
        inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // setupBottomSheet calls isBottomSheetDraggable, which reads searchViewModel, so
        // onCreateView must create the view model before this method runs.
        setupBottomSheet();
        // setListeners observes the view model's LiveData with the view lifecycle owner and reads
        // its current value, so it needs a non-null view model that already holds a state.
        setListeners();
        setLightTheme(isNight);
        setHomeState(isHomeSet);
        setWorkState(isWorkSet);
        return view;
    }

    private void initView(View view) {
        mNotifyOfflineDataTextView = view.findViewById(R.id.notify_offline_data_text);
        headerMaterialCardView = view.findViewById(R.id.header_card);
        handleImageView = view.findViewById(R.id.handle_image);
        touchOnMapView = view.findViewById(R.id.touch_on_map_view);
        mSearchResultRecyclerView = view.findViewById(R.id.search_result_recycler);
        bottomSheetCardView = view.findViewById(R.id.bottom_sheet_card);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        mFilterRecyclerView = view.findViewById(R.id.filter_recycler);
        mSuggestionRecyclerView = view.findViewById(R.id.suggestion_recycler);
        mShimmerEffect = view.findViewById(R.id.shimmer_effect);
        mMainNestedScrollView = view.findViewById(R.id.main_scroll);
        mBackGroundView = view.findViewById(R.id.background_view);
        notFoundErrorLinearLayout = view.findViewById(R.id.not_found_error_layout);
        notFoundErrorTitleTextView = view.findViewById(R.id.not_found_error_title);
        notFoundErrorDescriptionTextView = view.findViewById(R.id.not_found_error_description);
        notFoundErrorIconImageView = view.findViewById(R.id.not_found_error_icon);
        generalErrorLinearLayout = view.findViewById(R.id.general_error_layout);
        generalErrorTitleTextView = view.findViewById(R.id.general_error_title);
        generalErrorDescriptionTextView = view.findViewById(R.id.general_error_description);
        generalErrorTryAgainTextView = view.findViewById(R.id.general_error_try_again);
        mChoiceOnMapResultExtendedFloatingActionButton = view.findViewById(R.id.choice_on_map_fab);
        mShowOnMapResultExtendedFloatingActionButton = view.findViewById(R.id.show_on_map_fab);
        mNotifyOfflineData = view.findViewById(R.id.notify_offline_data_layout);
        notifyOfflineIconImageView = view.findViewById(R.id.notify_offline_icon);
        mSearchbarView = view.findViewById(R.id.searchbar);
        mHomePageLinearLayout = view.findViewById(R.id.home_page_layout);
        emptySuggestionFrameLayout = view.findViewById(R.id.empty_suggestion_layout);
        emptySuggestionTitleTextView = view.findViewById(R.id.empty_suggestion_title);
        emptySuggestionIconFrameLayout = view.findViewById(R.id.empty_suggestion_icon_layout);
        emptySuggestionIconImageView = view.findViewById(R.id.empty_suggestion_icon);

        mSearchbarView.setupSearchBar(1);
        // The portrait flag is taken from the activity here and kept current by
        // onConfigurationChanged.
        mSearchResultRecyclerView.setIsPortrait(DeviceUtils.isPortrait(mActivity));
        // Filter chip callback: a selected chip with non-empty bar text reruns the search with the
        // filter map, while deselecting a chip, or selecting one with an empty bar, cancels the
        // filter search in the view model instead.
        mFilterAdapter = new FilterAdapter(mActivity, mFilterList, isNight,
                (searchFilter -> {
                    if (searchFilter.isFilterSelected() && !mSearchbarView.getText().isEmpty()) {
                        filterSearch();
                    } else {
                        searchViewModel.onCancelFilterSearch(mActivity);
                    }
                }));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(linearLayoutManager);
        mFilterRecyclerView.setAdapter(mFilterAdapter);
        mFilterRecyclerView.setDrawingCacheEnabled(true);

        // Suggestion taps arrive as adapter positions; onSuggestionItemClicked resolves them back
        // to models through the view model.
        mSuggestionAdapter = new SuggestionAdapter(MapSearchFragment.this::onSuggestionItemClicked);
        mSuggestionRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSuggestionRecyclerView.setAdapter(mSuggestionAdapter);
        mSuggestionRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag hides the keyboard; the idle and settling scroll states
                // do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DeviceUtils.hideKeyboard(mActivity);
                }
            }
        });

        mShowOnMapResultExtendedFloatingActionButton.T();
        mShowOnMapResultExtendedFloatingActionButton.J();
        // Home, work and personal point clicks go to the callback unchanged; HomePageLinearLayout
        // decides whether the exist or the not-exist variant fires.
        mHomePageLinearLayout.setPersonalPointClickListener(view1 -> {
            getFunction().personalPointClickListener(view1);
        });

        mHomePageLinearLayout.setHomeClickListeners(view1 -> {
            getFunction().homeExistClickListener(view1);
        }, view1 -> {
            getFunction().homeNotExistClickListener(view1);
        });

        mHomePageLinearLayout.setWorkClickListeners(view1 -> {
            getFunction().workExistClickListener(view1);
        }, view1 -> {
            getFunction().workNotExistClickListener(view1);
        });

        mHomePageLinearLayout.setSearchHistoryAdapterListeners(new HomePageLinearLayout.SearchHistoryAdapterListeners() {
            @Override
            public void onHistoryItemClick(LocationHistoryModel locationHistoryModel) {
                // setSearchTitle starts a search for the history title before the callback hears
                // of the item; the analytics label joins latitude and longitude with an
                // underscore, so 35.7 and 51.4 give "35.7_51.4".
                setSearchTitle(locationHistoryModel.getTitle());
                getFunction().historyItemClickListener(locationHistoryModel);
                searchViewModel.logSuggestionAction(SuggestionLogType.CLICK_ON_HISTORY, mActivity,
                        locationHistoryModel.getTitle(), ("" + locationHistoryModel.getLatitude()) + "_" + locationHistoryModel.getLongitude());
            }

            @Override
            public void onHistoryItemHold(LocationHistoryModel locationHistoryModel) {
                // A hold opens bookmark removal for this history entry with the HISTORY action,
                // while a long click only logs and gives haptic feedback.
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logHistoryItemHold();
                getFunction().openRemoveBookmark(new BookmarkUpdateAction.BookmarkData(locationHistoryModel),
                        BookmarkUpdateAction.HISTORY);
            }

            @Override
            public void onHistoryItemLongClicked(View v, LocationHistoryModel locationHistoryModel) {
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logHistoryItemLongClicked();
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        });

        mSearchbarView.setElevation(0f);
    }

    /**
     * in this function, which is called in the {@link MapSearchFragment#initComponent(LayoutInflater, ViewGroup)},
     * sets the listeners on the buttons and their functions
     */
    private void setListeners() {
        // Try again repeats the search with the bar's current text and no filters.
        generalErrorTryAgainTextView.setOnClickListener(c -> search(mSearchbarView.getText(), null));
        touchOnMapView.setOnClickListener(view -> {
            // Tapping the map-touch view acts only in the result state (status 3), where it moves
            // the sheet to tag 0; in every other state the tap is ignored.
            SearchUIState searchUIState = searchViewModel.getSearchStateLiveData().getValue();
            if (searchUIState != null) {
                if (searchUIState.getStatus() == 3) {
                    bottomSheet.selectStateByTag(0, true);
                }
            }
        });

        emptySuggestionFrameLayout.setOnClickListener(view -> {
            // The empty-suggestion banner searches the stored query only while suggestions are
            // showing (status 1).
            SearchUIState searchUIState = searchViewModel.getSearchStateLiveData().getValue();
            if (searchUIState != null) {
                if (searchUIState.getStatus() == 1) {
                    search(searchViewModel.getSearchStateLiveData().getValue().getQuery(), null);
                    searchViewModel.logSuggestionAction(SuggestionLogType.CLICK_ON_EMPTY_SUGGESTION_VIEW, mActivity);
                }
            }
        });

        mSearchResultRecyclerView.setListener(new SearchResultRecyclerView.Listener() {
            @Override
            public void itemClickListener(SearchResponse.Item item) {
                // The callback hears of the item first, then the item is saved to history with the
                // bar text as the query that found it.
                setSearchClickResult(item);
                saveSearchHistory(item, mSearchbarView.getText());
                searchViewModel.logSearchResultAction(SearchAnalyticsEvent.ClickType.ITEM_CLICK, SearchItemSource.SEARCH_RESULT_LIST, item, mActivity);
            }

            @Override
            public void cancelSearchClickListener(int cancelType) {
                searchViewModel.onCancelSearchClick(cancelType, mSearchResultRecyclerView.getCurrentList(), mActivity);
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logCancelSearchClicked();
            }

            @Override
            public void shareItemClickListener(SearchResponse.Item item) {
                searchViewModel.onShareClick(item);
                // The analytics source depends on whether the item is bookmarked: the bookmark
                // header icon or the result header icon.
                SearchItemSource source = item.isBookmark() ?SearchItemSource.BOOKMARK_HEADER_SHARE_ICON:SearchItemSource.RESULT_HEADER_SHARE_ICON;
                ShareMetaData data = new ShareMetaData(item.getTitle(), item.getCategory(), item.getLocation(), source);
                getFunction().openShare(data);
                searchViewModel.logSearchResultAction(SearchAnalyticsEvent.ClickType.SHARE_CLICK, SearchItemSource.ORIGIN_SHARE_LOCATION, item, mActivity);
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logShareClicked();
            }

            @Override
            public void routeItemClickListener(SearchResponse.Item item) {
                searchViewModel.onRouteClick(item);
                // Routing data carries location, title and category; the split variant below
                // builds the same data and differs only in the analytics click type and source.
                RoutingMetaData routingMetaData = new RoutingMetaData(item.getLocation(), item.getTitle(), item.getCategory());
                getFunction().openRouting(routingMetaData);
                searchViewModel.logSearchResultAction(SearchAnalyticsEvent.ClickType.ROUTE_ITEM_CLICK, SearchItemSource.ORIGIN_SHARE_LOCATION, item, mActivity);
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logRouteClicked();
            }

            @Override
            public void splitRouteItemClickListener(SearchResponse.Item item) {
                searchViewModel.onRouteClick(item);
                RoutingMetaData routingMetaData = new RoutingMetaData(item.getLocation(), item.getTitle(), item.getCategory());
                getFunction().openRouting(routingMetaData);
                searchViewModel.logSearchResultAction(SearchAnalyticsEvent.ClickType.SPLIT_DESTINATION_CLICK, SearchItemSource.DESTINATION_HEADER_SPLIT_ICON, item, mActivity);
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logRouteClicked();
            }

            @Override
            public void resultItemShowOnMapFabClickListener(View view) {
                // showOnMap logs and forwards to the callback; this path adds the show-on-map
                // click log on top.
                showOnMap();
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logShowOnMapClicked();
            }

            @Override
            public void bookmarkItemClickListener(SearchResponse.Item item, boolean isAddState) {
                // The dialog is shown through the child fragment manager, so it belongs to this
                // fragment; isAddState is passed to it unchanged.
                AddBookmarkDialogFragment addBookmarkDialogFragment = AddBookmarkDialogFragment
                        .newInstance(item, isAddState);
                addBookmarkDialogFragment.show(getChildFragmentManager(), "AddBookmarkDialogFragment");
                searchViewModel.logSearchResultAction(SearchAnalyticsEvent.ClickType.BOOKMARK_CLICK, SearchItemSource.ORIGIN_BOOKMARK_ICON, item, mActivity);
            }

            @Override
            public void cancelChipDismissListener(View view) {
                searchViewModel.onCancelSearchChipDismiss(mFilterList, mActivity);
            }
        });

        // Central renderer: statuses 0 to 5 select default, suggestion, searching, result,
        // not-found and error rendering; other status values and unsupported sources change
        // nothing, and updates are skipped once the activity is finishing.
        Observer<SearchUIState> observer = state -> {
            try {
                if (supportedSources.contains(state.getSource()) && !mActivity.isFinishing()) {
                    int status = state.getStatus();
                    if (status == 0) {
                        showDefaultState(state);
                    } else if (status == 1) {
                        showSuggestionState(state);
                    } else if (status == 2) {
                        showSearchingState();
                    } else if (status == 3) {
                        showResultState(state);
                    } else if (status == 4) {
                        showNotFoundState(state);
                    } else if (status == 5) {
                        showErrorState();
                    }
                }
            } catch (Exception e) {
                // Any exception while rendering is reported through the callback, then
                // setErrorUiState is called; if that publishes status 5, it comes back through
                // this observer to showErrorState.
                getFunction().captureException(e);
                e.printStackTrace();
                searchViewModel.setErrorUiState();
            }
        };

        // Both observers use the view lifecycle owner, so they stop at onDestroyView and a new
        // view gets fresh ones without duplicates.
        searchViewModel.getSearchStateLiveData().observe(getViewLifecycleOwner(), observer);
        searchViewModel.getSearchEvent().observe(getViewLifecycleOwner(), this::handleEvents);

        mSearchbarView.setIconClickListener(new SearchBarIconClickListener() {
            @Override
            public void onBackItemClick() {
                isBackPressHandle();
            }

            @Override
            public void onClearItemClick() {
                // In the suggestion state the clear icon resets the view model and empties the
                // bar; in any other state it acts like back. The current state value must not be
                // null here.
                if (searchViewModel.getSearchStateLiveData()
                        .getValue().getStatus() == 1) {
                    resetSearch();
                } else {
                    isBackPressHandle();
                }
            }

            @Override
            public void onEditTextClick() {
                // Tapping the bar asks for the suggestion state, passing both the user location
                // and the map center as coordinates.
                searchViewModel.bringSuggestionStateUp(GeoUtils.toCoordinate(getFunction().getLocation()),
                        GeoUtils.toCoordinate(getFunction().getCenter()));
            }

            @Override
            public void onVoiceItemClick() {
                getFunction().microphoneClickListener();
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logVoiceSearchClicked();
            }
        });

        // Puts the query held by the activity-scoped view model back into the bar, so the text
        // survives recreation of this view; the state value must not be null here.
        mSearchbarView.setSearchTitle(searchViewModel.getSearchStateLiveData().getValue().getQuery());
        // Any scroll of the main content hides the keyboard; only on the home page (status 0) does
        // the direction matter: scrolling toward the end calls J() on the choice-on-map button and
        // scrolling back calls R().
        mMainNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int status = searchViewModel.getSearchStateLiveData().getValue().getStatus();
            DeviceUtils.hideKeyboard(mActivity);
            if (status == 0) {
                if (scrollY > oldScrollY) {
                    mChoiceOnMapResultExtendedFloatingActionButton.J();
                } else {
                    mChoiceOnMapResultExtendedFloatingActionButton.R();
                }
            }
        });
        mChoiceOnMapResultExtendedFloatingActionButton.setOnClickListener(view -> {
            getFunction().choiceOnMapResultFabClickListener(view);
            AnalyticsProvider.getInstance(mActivity).getSearchLogger().logChoiceOnMapClicked();
        });

        // When the sheet is draggable, the button calls J() on itself and moves the sheet to tag
        // 0; otherwise it goes straight to showOnMap.
        mShowOnMapResultExtendedFloatingActionButton.setOnClickListener(view -> {
            if (isBottomSheetDraggable()) {
                mShowOnMapResultExtendedFloatingActionButton.J();
                bottomSheet.selectStateByTag(0, true);
            } else {
                showOnMap();
            }
        });

        // The keyboard search action searches only when doesSearchingAllowed passes. Switching off
        // suggestion fetching first makes the last step of initRxTextView skip one fetch before it
        // switches fetching back on. Short queries show a toast and return false, so the editor
        // keeps its default handling.
        mSearchbarView.getSearchEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (doesSearchingAllowed(v.getText().toString())) {
                    mSearchbarView.setFetchingSuggestionAllowed(false);
                    search(v.getText().toString(), null);
                    searchViewModel.logSuggestionAction(SuggestionLogType.CLICK_ON_SEARCH_IN_KEYBOARD, mActivity);
                    DeviceUtils.hideKeyboard(mActivity);
                    return true;
                } else {
                    Toaster.show(mActivity, mActivity.getString(R.string.search_query_too_short));
                }
            }
            return false;
        });

        mHomePageLinearLayout.setShortcutAdapterListener(new ShortcutAction() {
            @Override
            public void moreClickListener(SearchAnalyticsEvent analyticsEvent) {
                DeviceUtils.hideKeyboard(mActivity);
                // The dialog's choice comes back through setupShortcutResultListener, not through
                // this listener.
                AllShortcutsDialogFragment.show(mActivity,
                        getChildFragmentManager(),
                        analyticsEvent);
            }

            @Override
            public void shortcutClickListener(SearchShortcutUiState.Static shortcut) {
                // Static shortcuts carry a string resource id and are reported to
                // notifyShortcutUsed; dynamic ones below already carry a title and are not
                // reported.
                String title = getString(shortcut.getTitleId());
                setSearchTitle(title);
                DeviceUtils.hideKeyboard(mActivity);
                searchViewModel.notifyShortcutUsed(shortcut);
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logShortcutClicked(title, SearchPageMode.BELROTRO_SEARCH_PAGE_MODE);

            }

            @Override
            public void shortcutClickListener(SearchShortcutUiState.Dynamic shortcut) {
                setSearchTitle(shortcut.getTitle());
                DeviceUtils.hideKeyboard(mActivity);
                AnalyticsProvider.getInstance(mActivity).getSearchLogger().logShortcutClicked(shortcut.getTitle(), SearchPageMode.BELROTRO_SEARCH_PAGE_MODE);

            }
        });


    }

    /**
     * One-off events from the view model: DataUpdated refreshes the result list in status 3 or the
     * history in status 0; in other statuses, and for other event types, nothing happens.
     */
    private void handleEvents(SingleEvent<SearchEvent> event) {
        event.consume(action -> {
            if (action instanceof SearchEvent.DataUpdated) {
                int status = searchViewModel.getSearchStateLiveData().getValue().getStatus();
                if (status == 3) {
                    // The result model is requested for the current uiState, and the list gets the
                    // callback's current location on each refresh.
                    mSearchResultRecyclerView.updateData(searchViewModel.getSearchStateLiveData().
                            getValue().getSearchResultModel(uiState), getFunction().getLocation());
                } else if (status == 0) {
                    mHomePageLinearLayout.updateHistory(searchViewModel.getSearchStateLiveData().
                            getValue().getHistoryModels());
                }
            }
        });
    }

    /**
     * Searching state: shows the sheet with the shimmer placeholder and hides every other panel,
     * then adjustBottomSheetState keeps the sheet off tag 0 while loading.
     */
    private void showSearchingState() {
        DeviceUtils.hideKeyboard(mActivity);
        touchOnMapView.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        notFoundErrorLinearLayout.setVisibility(View.GONE);
        mHomePageLinearLayout.setVisibility(View.GONE);
        mBackGroundView.setVisibility(View.GONE);
        generalErrorLinearLayout.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mSuggestionRecyclerView.setVisibility(View.GONE);
        mSuggestionRecyclerView.setVisibility(View.GONE);
        emptySuggestionFrameLayout.setVisibility(View.GONE);
        headerMaterialCardView.setCardElevation(0f);
        mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
        mShimmerEffect.setVisibility(View.VISIBLE);
        mActivity.runOnUiThread(() -> {
            mShowOnMapResultExtendedFloatingActionButton.T();
            mShowOnMapResultExtendedFloatingActionButton.J();
        });
        adjustBottomSheetState();
    }

    private void setSearchClickResult(SearchResponse.Item item) {
        getFunction().searchItemClickListener(item);
    }

    /**
     * Each sheet state uses the same number as both tag and value, so selectStateByTag(70, ...)
     * picks the state added with 70.
     */
    private void addStateToBottomSheet(int sheetState) {
        bottomSheet.addState(sheetState, sheetState);
    }

    /**
     * Registers the states 100, 70 and 0 and starts the sheet at 0 with the second flag false; the
     * behavior's draggable flag is computed once here, from the view model state at creation.
     */
    private void setupBottomSheet() {
        bottomSheet.setParentFrameHeight(getBottomSheetLayoutHeight());
        addStateToBottomSheet(100);
        addStateToBottomSheet(70);
        addStateToBottomSheet(0);
        bottomSheet.setSnapAnimationDuration(BOTTOM_SHEET_ANIM_DURATION);
        bottomSheet.selectStateByTag(0, false);
        bottomSheetBehavior = new ScrollBottomSheetCallback(mSearchResultRecyclerView, isBottomSheetDraggable());
        bottomSheet.setBottomSheetBehavior(bottomSheetBehavior);
        bottomSheet.setBottomSheetCallback(new MultiStateBottomSheet.BottomSheetCallback() {
            @Override
            public void onStateChanged(int state) {
                // Every state change goes to the view model before the button reacts; tag 0 also
                // hides the keyboard, and states other than 0, 70 and 100 reach only the view
                // model.
                searchViewModel.onBottomSheetStateChanged(state, mActivity);
                switch (state) {
                    case 0:
                        mShowOnMapResultExtendedFloatingActionButton.H();
                        DeviceUtils.hideKeyboard(mActivity);
                        break;
                    case 70:
                        mShowOnMapResultExtendedFloatingActionButton.J();
                        break;
                    case 100:
                        mShowOnMapResultExtendedFloatingActionButton.J();
                        break;
                }
            }

            @Override
            public void onSlide(float slideOffset) {
                // While the sheet slides, the handle and both error layouts fade with slideOffset,
                // the card radius follows getBottomSheetCornerRadius, and the 70 state is enabled
                // only near its own offset.
                mShowOnMapResultExtendedFloatingActionButton.H();
                handleImageView.setAlpha(slideOffset);
                bottomSheetCardView.setRadius(getBottomSheetCornerRadius(slideOffset));
                generalErrorLinearLayout.setAlpha(slideOffset);
                notFoundErrorLinearLayout.setAlpha(slideOffset);
                updateBottomSheetHalfState(slideOffset);
            }

            @Override
            public void onFlingToBottom() {
                mShowOnMapResultExtendedFloatingActionButton.H();
                // A fling to the bottom stops the map from following the user location.
                getFunction().setFollowUserLocation(false);
            }
        });
    }

    /**
     * In this function, which is called in the {@link MapSearchFragment#initComponent(LayoutInflater, ViewGroup)},
     * sets the night or day colors
     */
    public void setLightTheme(boolean isLightTheme) {
        // runOnUiThread runs the block at once on the main thread and posts it from any other
        // thread, so this method may be called off the main thread; exceptions are reported
        // through the callback instead of being thrown.
        mActivity.runOnUiThread(() -> {
            try {
                // A true argument selects the night colours below and is stored into isNight.
                isNight = isLightTheme;
                mSearchbarView.setupTheme(isLightTheme);

                if (mHomePageLinearLayout != null) mHomePageLinearLayout.setTheme(isLightTheme);

                if (mSearchResultRecyclerView != null)
                    mSearchResultRecyclerView.setLightTheme(isLightTheme);

                if (mFilterAdapter != null)
                    mFilterAdapter.updateTheme(isLightTheme);

                if (mSuggestionAdapter != null) {
                    mSuggestionAdapter.setupTheme(isLightTheme);
                }
                // Each colour set in one branch has a counterpart in the other; a newly themed
                // view must be added to both branches, or it keeps the previous theme's colour.
                if (isLightTheme) {
                    handleImageView.setImageTintList(ContextCompat.getColorStateList(mActivity, R.color.handle_tint_night));
                    int darkBackgroundColor = getResources().getColor(R.color.background_night);
                    bottomSheetCardView.setCardBackgroundColor(darkBackgroundColor);
                    headerMaterialCardView.setBackgroundColor(darkBackgroundColor);
                    mBackGroundView.setBackgroundColor(darkBackgroundColor);
                    mSearchResultRecyclerView.setBackgroundColor(darkBackgroundColor);
                    mNotifyOfflineData.setBackgroundColor(darkBackgroundColor);
                    mNotifyOfflineDataTextView.setTextColor(getResources().getColor(R.color.text_primary_night));
                    notifyOfflineIconImageView.setColorFilter(getResources().getColor(R.color.text_primary_night));
                    mChoiceOnMapResultExtendedFloatingActionButton.setBackgroundColor(getResources().getColor(R.color.fab_background_night));
                    mChoiceOnMapResultExtendedFloatingActionButton.setTextColor(getResources().getColor(R.color.accent_night));
                    mChoiceOnMapResultExtendedFloatingActionButton.setIconTint(ContextCompat.getColorStateList(mActivity, R.color.accent_night));
                    mShowOnMapResultExtendedFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accent_night)));
                    mShowOnMapResultExtendedFloatingActionButton.setTextColor(getResources().getColor(R.color.fab_text_night));
                    mShowOnMapResultExtendedFloatingActionButton.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.fab_text_night)));
                    emptySuggestionTitleTextView.setTextColor(getResources().getColor(R.color.text_primary_night));
                    ImageViewCompat.setImageTintList(emptySuggestionIconImageView, ColorStateList.valueOf(getResources().getColor(R.color.text_secondary_night)));
                    emptySuggestionFrameLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.empty_suggestion_background_night));
                    emptySuggestionIconFrameLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.handle_tint_night)));
                    notFoundErrorIconImageView.setColorFilter(getResources().getColor(R.color.text_primary_night));
                    notFoundErrorTitleTextView.setTextColor(getResources().getColor(R.color.text_primary_night));
                    notFoundErrorDescriptionTextView.setTextColor(getResources().getColor(R.color.text_secondary_night));
                    generalErrorTitleTextView.setTextColor(getResources().getColor(R.color.text_primary_night));
                    generalErrorDescriptionTextView.setTextColor(getResources().getColor(R.color.text_secondary_night));
                    generalErrorTryAgainTextView.setTextColor(getResources().getColor(R.color.try_again_text_night));
                    generalErrorTryAgainTextView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accent_night)));
                } else {
                    handleImageView.setImageTintList(ContextCompat.getColorStateList(mActivity, R.color.handle_tint_day));
                    int backgroundColor = getResources().getColor(R.color.background_day);
                    bottomSheetCardView.setCardBackgroundColor(backgroundColor);
                    headerMaterialCardView.setBackgroundColor(backgroundColor);
                    mBackGroundView.setBackgroundColor(backgroundColor);
                    mSearchResultRecyclerView.setBackgroundColor(backgroundColor);
                    mNotifyOfflineData.setBackgroundColor(backgroundColor);
                    mNotifyOfflineDataTextView.setTextColor(getResources().getColor(R.color.text_primary_day));
                    notifyOfflineIconImageView.setColorFilter(getResources().getColor(R.color.text_primary_day));
                    mChoiceOnMapResultExtendedFloatingActionButton.setBackgroundColor(getResources().getColor(R.color.surface_day));
                    mChoiceOnMapResultExtendedFloatingActionButton.setTextColor(getResources().getColor(R.color.accent_day));
                    mChoiceOnMapResultExtendedFloatingActionButton.setIconTint(ContextCompat.getColorStateList(mActivity, R.color.accent_day));
                    mShowOnMapResultExtendedFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accent_day)));
                    mShowOnMapResultExtendedFloatingActionButton.setTextColor(getResources().getColor(R.color.surface_day));
                    mShowOnMapResultExtendedFloatingActionButton.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.surface_day)));
                    notFoundErrorIconImageView.setColorFilter(getResources().getColor(R.color.text_primary_day));
                    notFoundErrorTitleTextView.setTextColor(getResources().getColor(R.color.text_primary_day));
                    notFoundErrorDescriptionTextView.setTextColor(getResources().getColor(R.color.text_secondary_day));
                    generalErrorTitleTextView.setTextColor(getResources().getColor(R.color.text_primary_day));
                    generalErrorDescriptionTextView.setTextColor(getResources().getColor(R.color.text_secondary_day));
                    generalErrorTryAgainTextView.setTextColor(getResources().getColor(R.color.surface_day));
                    generalErrorTryAgainTextView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accent_day)));
                    //suggestion view
                    emptySuggestionTitleTextView.setTextColor(getResources().getColor(R.color.empty_suggestion_text_day));
                    ImageViewCompat.setImageTintList(emptySuggestionIconImageView, ColorStateList.valueOf(getResources().getColor(R.color.text_secondary_day)));
                    emptySuggestionFrameLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.empty_suggestion_background_day));
                    emptySuggestionIconFrameLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.handle_tint_day)));
                }
            } catch (Exception e) {
                getFunction().captureException(e);
                e.printStackTrace();
            }

        });

    }

    /**
     * Single entry point for running a query: the bar text is set first, two fixed developer
     * strings toggle settings instead of searching, and any other text goes to the view model with
     * the callback's location, center, bound, zoom and map mode plus the night flag.
     */
    private void search(String title, Map filterMap) {
        mSearchbarView.setSearchTitle(title);

        // Hidden commands that toggle developer settings instead of searching
        if ("..dev toggle alpha".equals(title)) {
            // The setting is read before it is flipped, so the toast reports the new state: a
            // setting that was enabled shows the disabled message. The shimmer is hidden because
            // no view-model search starts for these commands.
            boolean isPointerFind = getDeveloperSettingsDataSource().isPointerFindEnabled();
            getDeveloperSettingsDataSource().setPointerFindEnabled(!isPointerFind);
            mActivity.runOnUiThread(() -> {
                Toast.makeText(MapSearchFragment.this.mActivity, isPointerFind ? getResources().getString(R.string.pointer_find_disabled) :
                        getResources().getString(R.string.pointer_find_enabled), Toast.LENGTH_LONG).show();
                mShimmerEffect.setVisibility(View.GONE);
            });

        } else if ("..dev toggle beta".equals(title)) {
            DeveloperSettingsDataSource settingDataResource = getDeveloperSettingsDataSource();
            boolean isDriverMode = settingDataResource.isDriverModeEnabled();
            settingDataResource.setDriverModeEnabled(!isDriverMode);
            mActivity.runOnUiThread(() -> {
                Toast.makeText(mActivity, isDriverMode ? getString(R.string.driver_mode_disabled) : getString(R.string.driver_mode_enabled)
                        , Toast.LENGTH_LONG).show();
                mShimmerEffect.setVisibility(View.GONE);
            });

        } else {
            // Both coordinates are converted from the callback's MapPos; with the stub callback
            // they are 0,0.
            Coordinate userLocation = GeoUtils.toCoordinate(getFunction().getLocation());
            Coordinate centerPos = GeoUtils.toCoordinate(getFunction().getCenter());
            searchViewModel.search(0,
                    title,
                    filterMap,
                    userLocation,
                    centerPos,
                    isNight, getFunction().getBound(),
                    getFunction().getZoom(),
                    getFunction().isMapMode());
            // The analytics flag is the inverse of map mode.
            AnalyticsProvider.getInstance(mActivity).getSearchLogger().logSearch(title, !getFunction().isMapMode());
        }
    }

    /**
     * Public entry point that searches for the given text and hides the keyboard; history taps,
     * shortcuts and shortcut dialog results all use it.
     */
    public void setSearchTitle(String text) {
        search(text, null);
        DeviceUtils.hideKeyboard(mActivity);
    }

    /**
     * Called from onCreateView on a fresh start: makes sure the text pipeline exists and scrolls
     * to the top; in the home state it renders that state again and opens the keyboard only in
     * portrait.
     */
    public void show(int orientation) {
        initRxTextView();
        mMainNestedScrollView.scrollTo(0, 0);
        if (searchViewModel.getSearchStateLiveData().getValue().getStatus() == 0) {
            showDefaultState(searchViewModel.getSearchStateLiveData().getValue());
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mSearchbarView.showKeyboard();
            }
        }
    }

    /**
     * Home state: the sheet is moved to 100 with the second flag false and hidden, the pending
     * search is cancelled, the bar is cleared, every search view is hidden, the home page is
     * filled from the state's history, shortcuts and incognito flag, and the suggestion list is
     * emptied.
     */
    private void showDefaultState(SearchUIState searchUIState) {
        bottomSheet.selectStateByTag(100, false);
        bottomSheetBehavior.setTopCheckEnabled(false);
        searchViewModel.cancelSearch();
        mMainNestedScrollView.scrollTo(0, 0);
        mFilterRecyclerView.scrollToPosition(0);
        mSearchbarView.clearEditText();
        mActivity.runOnUiThread(() -> {
            mShowOnMapResultExtendedFloatingActionButton.T();
            mShowOnMapResultExtendedFloatingActionButton.J();
        });
        touchOnMapView.setVisibility(View.GONE);
        bottomSheet.setVisibility(View.GONE);
        notFoundErrorLinearLayout.setVisibility(View.GONE);
        mBackGroundView.setVisibility(View.VISIBLE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mFilterRecyclerView.setVisibility(View.GONE);
        generalErrorLinearLayout.setVisibility(View.GONE);
        mShimmerEffect.setVisibility(View.GONE);
        mNotifyOfflineData.setVisibility(View.GONE);
        emptySuggestionFrameLayout.setVisibility(View.GONE);
        mHomePageLinearLayout.setVisibility(View.VISIBLE);
        headerMaterialCardView.setCardElevation(0f);
        mHomePageLinearLayout.updateHistory(searchUIState.getHistoryModels());
        mHomePageLinearLayout.setShortcutData(searchUIState.getShortcutObjects());
        mHomePageLinearLayout.setIsIncognito(searchUIState.isIncognito());
        mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.VISIBLE);
        mSuggestionAdapter.submitList(new ArrayList<>());
        mSuggestionRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Used by the searching, not-found and error states: tag 0 is taken out of the enabled states,
     * the top check is turned off, and a sheet sitting at 0 is moved up to 100;
     * adjustBottomSheetStateInResultState enables 0 again.
     */
    private void adjustBottomSheetState() {
        bottomSheet.removeEnabledState(0);
        bottomSheetBehavior.setTopCheckEnabled(false);
        if (bottomSheet.getActiveState() == 0) {
            bottomSheet.selectStateByTag(100, true);
        }
    }

    /**
     * Result state: tag 0 is enabled again, and the handle and top check follow
     * isBottomSheetDraggable. A sheet that is not draggable goes straight to 100. A draggable one
     * waits BT_ANIM_DELAY, then lands at 70 on a first show with the list at index 0, or at 100
     * otherwise, and the first-show flag is cleared so later renders open at 100.
     */
    private void adjustBottomSheetStateInResultState(boolean isFirstShowOfResult, int scrollIndex) {
        bottomSheet.enableState(0);
        boolean isDraggable = isBottomSheetDraggable();
        bottomSheetBehavior.setTopCheckEnabled(isDraggable);
        mSearchResultRecyclerView.setShowHandleIcon(isDraggable);
        if (!isDraggable) {
            // The second flag passed here is the callback's map mode.
            bottomSheet.selectStateByTag(100, getFunction().isMapMode());
        } else {
            HandlerCompat.postDelayed(mainHandler, () -> {
                if (isFirstShowOfResult && scrollIndex == 0) {
                    bottomSheet.selectStateByTag(70, true);
                } else {
                    bottomSheet.selectStateByTag(100, true);
                }
                searchViewModel.setIsFirstShowOfResult(false);
            }, BT_ANIM_TOKEN, BT_ANIM_DELAY);
        }

    }

    /**
     * The trimmed length must be at least two: " a " trims to "a" and is rejected, while "ab"
     * passes.
     */
    private boolean doesSearchingAllowed(String query) {
        return query.trim().length() >= 2;
    }


    /**
     * Empty or whitespace-only text resets the view model; other text leaves state alone here and
     * reaches fetchSuggestion later in the pipeline.
     */
    private void handleSearchViewsVisibilityOnTextChange(String string) {
        if (string.trim().isEmpty()) {
            searchViewModel.reset();
        }
    }

    /**
     * Builds the search-bar text pipeline only when disposable is null or f() returns true. Each
     * emission first cancels suggestions, then the delay value and unit are applied, empty text
     * resets the view model, suggestions are cancelled again, and the final consumer fetches
     * suggestions with location and center unless fetching was switched off, before switching it
     * back on.
     */
    private void initRxTextView() {
        if (disposable == null || disposable.f()) {
            disposable = ki.a_2.a(mSearchbarView.getSearchEditText())
                    .N0()
                    .w0(qj.a_2.c())
                    .W(CharSequence::toString)
                    .Z(ui.b_2.c())
                    .C((s) -> {
                        searchViewModel.canselSuggestion();
                    })
                    .n(SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS)
                    .Z(ui.b_2.c())
                    .C((s) -> {
                        handleSearchViewsVisibilityOnTextChange(s);
                    })
                    .A(Throwable::printStackTrace)
                    .C((s) -> {
                        searchViewModel.canselSuggestion();
                    })
                    .s0(s -> {
                        // Turning fetching off from the keyboard search path makes exactly one
                        // emission skip the fetch, because the next line always turns it back on.
                        if (mSearchbarView.isFetchingSuggestionAllowed()) {
                            searchViewModel.fetchSuggestion(0,
                                    s,
                                    GeoUtils.toCoordinate(getFunction().getLocation()),
                                    GeoUtils.toCoordinate(getFunction().getCenter()));
                        }
                        mSearchbarView.setFetchingSuggestionAllowed(true);
                    }, Throwable::printStackTrace);

        }
    }

    /**
     * The position is resolved through the view model, and a null model returns early without
     * logging. Keyword suggestions search for their title; location suggestions go to the callback
     * and the view model. Every non-null model is logged with its position.
     */
    private void onSuggestionItemClicked(int position) {
        SuggestionModel suggestionModel = searchViewModel.getSuggestionModelIfExist(position);
        if (suggestionModel == null) {
            return;
        }

        if (suggestionModel instanceof KeywordSuggestionModel) {
            KeywordSuggestionModel keywordSuggestionModel = (KeywordSuggestionModel) suggestionModel;
            search(keywordSuggestionModel.getTitle(), null);
        } else if (suggestionModel instanceof LocationSuggestionModel) {
            LocationSuggestionModel locationSuggestionModel = (LocationSuggestionModel) suggestionModel;
            getFunction().locationSuggestionItemClickListener(locationSuggestionModel);
            searchViewModel.onLocationSuggestionClicked(locationSuggestionModel);
        }
        searchViewModel.logSuggestionAction(SuggestionLogType.CLICK_ON_ITEM, mActivity, position);
    }

    /**
     * Not-found state: needs a state that holds a response, otherwise nothing changes. Shows the
     * not-found layout in the sheet and hides everything else; filter chips appear only for an
     * online response that has a filter.
     */
    private void showNotFoundState(SearchUIState searchUIState) {
        if (searchUIState == null || searchUIState.getSearchResponse() == null) {
            return;
        }
        touchOnMapView.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        mShimmerEffect.setVisibility(View.GONE);
        mBackGroundView.setVisibility(View.GONE);
        generalErrorLinearLayout.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mSuggestionRecyclerView.setVisibility(View.GONE);
        mNotifyOfflineData.setVisibility(View.GONE);
        headerMaterialCardView.setCardElevation(0f);
        emptySuggestionFrameLayout.setVisibility(View.GONE);
        notFoundErrorLinearLayout.setVisibility(View.VISIBLE);
        mHomePageLinearLayout.setVisibility(View.GONE);
        mActivity.runOnUiThread(() -> {
            mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
            mShowOnMapResultExtendedFloatingActionButton.T();
            mShowOnMapResultExtendedFloatingActionButton.J();
        });

        SearchResponse searchResponse = searchUIState.getSearchResponse();
        if (searchResponse != null && searchResponse.getFilter() != null && searchResponse.isOnline()) {
            mFilterRecyclerView.setVisibility(View.VISIBLE);
            // mFilterList is replaced, not updated in place, and the adapter receives the new
            // list; filterSearch reads this field, so the two must stay in step.
            mFilterList = SearchFilter.getSearchFilters(searchResponse.getFilter());
            mFilterAdapter.updateData(mFilterList, searchResponse.getFilter().isHasAnySelected());
            mFilterRecyclerView.post(() -> mFilterRecyclerView.scrollToPosition(0));
        } else {
            mFilterRecyclerView.setVisibility(View.GONE);
        }

        adjustBottomSheetState();
        mSuggestionAdapter.submitList(new ArrayList<>());
    }

    /**
     * Error state: shows the general error layout with its try-again button, hides the filters and
     * every other panel, and keeps the sheet off tag 0 as the searching state does.
     */
    private void showErrorState() {
        mShimmerEffect.setVisibility(View.GONE);
        touchOnMapView.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        mShimmerEffect.setVisibility(View.GONE);
        mBackGroundView.setVisibility(View.GONE);
        notFoundErrorLinearLayout.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mNotifyOfflineData.setVisibility(View.GONE);
        mSuggestionRecyclerView.setVisibility(View.GONE);
        emptySuggestionFrameLayout.setVisibility(View.GONE);
        headerMaterialCardView.setCardElevation(0f);
        mHomePageLinearLayout.setVisibility(View.GONE);
        mFilterRecyclerView.setVisibility(View.GONE);
        generalErrorLinearLayout.setVisibility(View.VISIBLE);
        mActivity.runOnUiThread(() -> {
            mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
            mShowOnMapResultExtendedFloatingActionButton.T();
            mShowOnMapResultExtendedFloatingActionButton.J();
        });

        adjustBottomSheetState();
        mSuggestionAdapter.submitList(new ArrayList<>());
    }

    /**
     * Suggestion state: the sheet, the map-touch view and the home page are hidden and the content
     * is scrolled to the top. With the empty-suggestion flag and a non-null query, the "search
     * for" banner shows with the query highlighted while the list stays hidden. Otherwise a
     * non-empty list is shown and scrolled to its top in the submit callback. If neither case
     * holds, the list keeps its previous visibility.
     */
    private void showSuggestionState(SearchUIState state) {
        bottomSheetBehavior.setTopCheckEnabled(false);
        bottomSheet.setVisibility(View.GONE);
        touchOnMapView.setVisibility(View.GONE);
        mMainNestedScrollView.scrollTo(0, 0);
        mFilterRecyclerView.scrollToPosition(0);
        mBackGroundView.setVisibility(View.VISIBLE);
        notFoundErrorLinearLayout.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mFilterRecyclerView.setVisibility(View.GONE);
        generalErrorLinearLayout.setVisibility(View.GONE);
        mShimmerEffect.setVisibility(View.GONE);
        mNotifyOfflineData.setVisibility(View.GONE);
        mHomePageLinearLayout.setVisibility(View.GONE);
        headerMaterialCardView.setCardElevation(0f);
        mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
        mShowOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
        emptySuggestionFrameLayout.setVisibility(View.GONE);

        if (state.isShowingSuggestionEmptyState() && state.getQuery() != null) {
            emptySuggestionTitleTextView.setText(getDesireTextForEmptySuggestionText(state.getQuery()));
            emptySuggestionFrameLayout.setVisibility(View.VISIBLE);
            mSuggestionAdapter.submitList(state.getSuggestionsModel().getItems());
            mSuggestionRecyclerView.setVisibility(View.GONE);
        } else if (!state.getSuggestionsModel().getItems().isEmpty()) {
            emptySuggestionFrameLayout.setVisibility(View.GONE);
            mSuggestionRecyclerView.setVisibility(View.VISIBLE);
            mSuggestionAdapter.submitList(state.getSuggestionsModel().getItems(), () -> {
                mSuggestionRecyclerView.scrollToPosition(0);
            });
        }

    }

    /**
     * Reset used by the clear icon in the suggestion state: the view model is reset and the bar
     * emptied.
     */
    private void resetSearch() {
        searchViewModel.reset();
        mSearchbarView.clearEditText();
    }


    /**
     * Builds a history entry from the clicked result, with 0 for two of its numeric fields, the
     * zoom truncated to an int (15.8 becomes 15) and the query that produced it, then hands it to
     * onHistoryClicked.
     */
    private void saveSearchHistory(SearchResponse.Item item, String searchQuery) {

        MapPos mapPos = GeoUtils.toMapPos(item.getLocation());
        LocationHistoryModel historyModel = new LocationHistoryModel(0, item.getTitle(), searchQuery,
                item.getId(), item.getSubtitle(), item.getCategory(),
                item.getType(), item.getCrowdId(), item.getUri(),
                (int) item.getZoom(), 0, mapPos, item.getInfoBoxHandler(),
                item.isBookmark());

        searchViewModel.onHistoryClicked(historyModel);
    }

    /**
     * Reruns the bar's query, with the chips in mFilterList turned into a map by FilterUtils.
     */
    public void filterSearch() {
        search(mSearchbarView.getText(), FilterUtils.toMap(mFilterList));
    }

    /**
     * Only a result state with a response is logged, with the milliseconds elapsed since the
     * response's time, so a response stamped 4200 ms ago logs 4200. The callback is then told to
     * show results on the map and the keyboard is hidden.
     */
    private void showOnMap() {
        mShowOnMapResultExtendedFloatingActionButton.J();
        SearchUIState searchUIUpdate = searchViewModel.getSearchStateLiveData().getValue();
        if (searchUIUpdate.getStatus() == 3) {
            if (searchUIUpdate.getSearchResponse() != null) {
                SearchResponse searchResponse = searchUIUpdate.getSearchResponse();
                SearchLogger.log(this.getContext(), searchResponse.getId(), new SearchLogModel(
                        -1, "", System.currentTimeMillis() - searchResponse.getTime(),
                        "SHOW_ON_MAP_BUTTON", false, null
                ));
            }
        }
        getFunction().openShowOnMap();
        DeviceUtils.hideKeyboard(mActivity);
    }

    /**
     * Forwarded to the home page; initComponent calls it with the argument flag, and the host may
     * call it again later.
     */
    public void setHomeState(Boolean isSet) {
        mHomePageLinearLayout.setHomeState(isSet);
    }

    public void setWorkState(Boolean isSet) {
        mHomePageLinearLayout.setWorkState(isSet);
    }

    /**
     * Result state: needs a response. Shows the list in the sheet, shows filter chips whenever the
     * response has a filter (online or not, unlike the not-found state), and shows the offline
     * banner for offline responses. The list receives the model for uiState plus the current
     * location, and the saved scroll position and sheet position are applied last.
     */
    private void showResultState(SearchUIState searchUIState) {
        if (searchUIState == null || searchUIState.getSearchResponse() == null) {
            return;
        }
        boolean isOnline = searchUIState.getSearchResponse().isOnline();
        DeviceUtils.hideKeyboard(mActivity);

        touchOnMapView.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        mShimmerEffect.setVisibility(View.GONE);
        generalErrorLinearLayout.setVisibility(View.GONE);
        notFoundErrorLinearLayout.setVisibility(View.GONE);
        mHomePageLinearLayout.setVisibility(View.GONE);
        mSuggestionRecyclerView.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.VISIBLE);
        emptySuggestionFrameLayout.setVisibility(View.GONE);
        mBackGroundView.setVisibility(View.INVISIBLE);
        // Only the result state gives the header an elevation; every other state sets it to 0.
        headerMaterialCardView.setCardElevation(getResources().getDimensionPixelSize(R.dimen.header_elevation));
        mActivity.runOnUiThread(() -> {
            mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
            mShowOnMapResultExtendedFloatingActionButton.T();
            mShowOnMapResultExtendedFloatingActionButton.J();
        });

        if (searchUIState.getSearchResponse() != null && searchUIState.getSearchResponse().getFilter() != null) {
            mFilterRecyclerView.setVisibility(View.VISIBLE);
            mFilterList = SearchFilter.getSearchFilters(searchUIState.getSearchResponse().getFilter());
            mFilterAdapter.updateData(mFilterList, searchUIState.getSearchResponse().getFilter().isHasAnySelected());
            mFilterRecyclerView.post(() -> mFilterRecyclerView.scrollToPosition(0));
        } else {
            mFilterRecyclerView.setVisibility(View.GONE);
        }

        if (!isOnline) {
            mNotifyOfflineData.setVisibility(View.VISIBLE);
        } else {
            mNotifyOfflineData.setVisibility(View.GONE);
        }

        if (uiState == SearchResponse.UIState.MAP) {
            getFunction().setFollowUserLocation(false);
        }

        mSearchResultRecyclerView.updateData(searchUIState.getSearchResultModel(uiState), getFunction().getLocation());
        mResultList = searchUIState.getSearchResponse().getItems();

        // When the map holds result items, the show-on-map button gets R() now and H() after
        // UPDATE_UI_ON_CONFIGURATION_CHANGED_DELAY, through a new Handler on the current thread's
        // looper.
        if (searchUIState.isHaveItemInMap()) {
            mShowOnMapResultExtendedFloatingActionButton.R();
            final Handler handler = new Handler();
            handler.postDelayed(() -> mShowOnMapResultExtendedFloatingActionButton.H(),
                    UPDATE_UI_ON_CONFIGURATION_CHANGED_DELAY);
        }

        updateRecycleViewScrollState();
        adjustBottomSheetStateInResultState(searchViewModel.isFirstShowOfResult(), searchViewModel.getScrollIndex());
        mSuggestionAdapter.submitList(new ArrayList<>());
    }

    /**
     * Applies the position saved in onPause: an index above 0 places that item 64 dp from the top,
     * so index 5 sits 64 dp down, and index 0 scrolls to the start. The cast assumes a
     * LinearLayoutManager.
     */
    private void updateRecycleViewScrollState() {
        RecyclerView.LayoutManager layoutManager = mSearchResultRecyclerView.getLayoutManager();
        if (layoutManager == null) return;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (searchViewModel.getScrollIndex() > 0) {
            linearLayoutManager.scrollToPositionWithOffset(searchViewModel.getScrollIndex(), DisplayUtils.dpToPx(64));
        } else {
            linearLayoutManager.scrollToPosition(searchViewModel.getScrollIndex());
        }
    }

    /**
     * Draggable only in map mode and when the state reports items in the map; the null check
     * covers calls made before onCreateView creates the view model, but the state value itself
     * must not be null.
     */
    private boolean isBottomSheetDraggable() {
        return getFunction().isMapMode() && searchViewModel != null &&
                searchViewModel.getSearchStateLiveData().getValue().isHaveItemInMap();
    }

    private void handleIntentData() {
        // Missing arguments leave all four flags false, and a Bundle without one of the keys also
        // reads as false.
        if (getArguments() != null) {
            isNight = getArguments().getBoolean(KEY_IS_NIGHT);
            isHomeSet = getArguments().getBoolean(KEY_IS_HOME_SET);
            isWorkSet = getArguments().getBoolean(KEY_IS_WORK_SET);
            isFocusModeEnable = getArguments().getBoolean(KEY_IS_FOCUS_MODE_ENABLE);
        }

    }

    /**
     * Fills the empty-suggestion format string with the query and styles the query's text with
     * EmptySuggestionQueryText.
     */
    private Spannable getDesireTextForEmptySuggestionText(String query) {
        String str = String.format(mActivity.getString(R.string.empty_suggestion_search_for), query);
        return TextHighlighter.highlight(mActivity, str, query, R.style.EmptySuggestionQueryText);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view model comes from the activity's ViewModelProvider, so it is shared within the
        // activity and survives this fragment's view and instance being recreated; its factory
        // checks bookmarks through the callback. It must exist before initComponent, which
        // observes it.
        mActivity = (AppCompatActivity) getActivity();
        if (mActivity != null) {
            searchViewModel = new ViewModelProvider(mActivity, new SearchViewModelFactory(id -> getFunction().isBookmark(id))).get(SearchViewModel.class);
        }
        View view = initComponent(inflater, container);
        // On a restore nothing is re-shown here; the observer renders whatever state the view
        // model currently holds once it becomes active.
        if (savedInstanceState == null) {
            show(getResources().getConfiguration().orientation);
        }
        // uiState is set after initComponent and show have run, so anything rendered before this
        // point uses the default MAP.
        isInStableMode = true;
        if (getFunction().isMapMode()) {
            uiState = SearchResponse.UIState.MAP;
        } else {
            uiState = SearchResponse.UIState.NAVIGATION;
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The shortcut listener and the page-open log run on every view creation; focusing the
        // search bar happens only on a fresh start.
        super.onViewCreated(view, savedInstanceState);
        setupShortcutResultListener();
        AnalyticsProvider.getInstance(mActivity).getSearchLogger().logSearchPageOpened();
        if (savedInstanceState != null) {
            return;
        }

        // Posted to the bar's queue so it runs after view creation finishes; focus mode in
        // portrait opens the keyboard, otherwise the bar only receives focus.
        mSearchbarView.post(() -> {
            if (isFocusModeEnable && mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mSearchbarView.showKeyboard();
            } else {
                mSearchbarView.focusOnSearchBar();
            }
        });
    }

    /**
     * Results from AllShortcutsDialogFragment come back through the child fragment manager, tied
     * to the view lifecycle; static shortcuts are converted and reported as used, and every result
     * searches for its title resolved with mActivity.
     */
    private void setupShortcutResultListener() {
        AllShortcutsDialogFragment.setupShortcutSelectionListener(getViewLifecycleOwner(),
                getChildFragmentManager(),
                shortcutUiObject -> {
                    if (shortcutUiObject instanceof ShortcutUiState.Static) {
                        ShortcutUiState.Static shortcutObj = (ShortcutUiState.Static) shortcutUiObject;
                        SearchShortcutUiState.Static searchShortcut = new SearchShortcutUiState.Static(shortcutObj.getShortcutResource());
                        searchViewModel.notifyShortcutUsed(searchShortcut);
                    }
                    String shortcutTitle = shortcutUiObject.getTitle(mActivity);
                    setSearchTitle(shortcutTitle);
                });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the result state is re-measured: after the delay the sheet height is recomputed for
        // the new screen and the active state is selected again with the second flag false. The
        // portrait flag is updated in every state.
        SearchUIState searchUIState = searchViewModel.getSearchStateLiveData().getValue();
        if (searchUIState != null && searchUIState.getStatus() == 3) {
            mainHandler.postDelayed(() -> {
                bottomSheet.setParentFrameHeight(getBottomSheetLayoutHeight());
                bottomSheet.selectStateByTag(bottomSheet.getActiveState(), false);
            }, UPDATE_UI_ON_CONFIGURATION_CHANGED_DELAY);
        }
        mSearchResultRecyclerView.setIsPortrait(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * The sheet area is the screen height minus the header: 2000 px minus a 160 px header gives
     * 1840 px.
     */
    private int getBottomSheetLayoutHeight() {
        return getScreenHeight() - getHeaderHeight();
    }

    /**
     * The radius stays full up to 70% and falls on a straight line to zero at 100%: 0.7 gives a
     * factor of 1.0, 0.85 gives 0.5 and 1.0 gives 0.
     */
    private float getBottomSheetCornerRadius(float slideOffset) {
        float cornerRadius;
        final float maxRadius = mActivity.getResources().getDimension(R.dimen.bottom_sheet_corner_radius);
        // Above 70% the radius shrinks linearly to zero at the fully expanded state
        if (slideOffset >= 0.7f) {
            final float mm = -3.3333333f * slideOffset + 3.3333333f;
            cornerRadius = maxRadius * mm;
        } else {
            cornerRadius = maxRadius;
        }
        return cornerRadius;
    }

    /**
     * Seventy percent of the sheet area, the same fraction as the 70 state: 1840 px gives 1288 px
     * after truncation.
     */
    public int getFooterHeight() {
        return (int) (getBottomSheetLayoutHeight() * 0.7f);
    }

    private int getScreenHeight() {
        // System resources give the whole display's metrics, not this window's.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Uses the measured height when there is one; when it is 0, the header is measured at the
     * exact screen width with an unconstrained height. Returns 0 while the header view does not
     * exist yet.
     */
    public int getHeaderHeight() {
        int headerHeight = 0;
        if (headerMaterialCardView != null) {
            headerHeight = headerMaterialCardView.getMeasuredHeight();
            if (headerHeight == 0) {
                headerMaterialCardView.measure(
                        View.MeasureSpec.makeMeasureSpec(Resources.getSystem().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                headerHeight = headerMaterialCardView.getMeasuredHeight();
            }
        }
        return headerHeight;
    }

    // Disables the half state while the sheet is outside its range and enables it again once inside
    private void updateBottomSheetHalfState(float slideOffset) {
        // The window from 0.68 to 0.72 surrounds the 70 state, and the flag makes each call change
        // the sheet only on a crossing: a slide from 0.5 to 0.69 enables 70 once, and moving on to
        // 0.9 removes it once.
        if (slideOffset >= 0.68f && slideOffset <= 0.72f) {
            if (isSkipBottomSheetHalfState) {
                isSkipBottomSheetHalfState = false;
                bottomSheet.enableState(70);
            }
        } else if (!isSkipBottomSheetHalfState) {
            isSkipBottomSheetHalfState = true;
            bottomSheet.removeEnabledState(70);
        }
    }

    @Override
    public void onPause() {
        // The first visible result position is saved in the activity-scoped view model, where
        // updateRecycleViewScrollState and the first-show check read it back later.
        searchViewModel.setScrollIndex(mSearchResultRecyclerView.findFirstVisibleItemPosition());
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the flag so back handling stops, and disposes the pipeline tied to this view's
        // search bar before the view goes away.
        isInStableMode = false;
        if (disposable != null && !disposable.f()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * While the view is live and the view model exists, hides search through the callback, cancels
     * all view-model requests and disposes the text pipeline; it returns false in every case.
     */
    public boolean isBackPressHandle() {
        if (isInStableMode && searchViewModel != null) {
            getFunction().hideSearch();
            searchViewModel.cancelAllRequest();
            if (disposable != null && !disposable.f()) {
                disposable.dispose();
            }
        }
        return false;
    }

}
