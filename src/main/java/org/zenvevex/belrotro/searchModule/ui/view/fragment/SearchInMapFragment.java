/*
 * Shows search results over a map: a search bar with filter chips, a "search in this area" chip,
 * and a horizontal snapping card list inside a bottom-sheet footer. onCreateView gets a
 * SearchViewModel scoped to the activity, and initComponent then sets up the views, the bottom
 * sheet, the result and filter adapters, the theme and the observers in that order. updateState
 * redraws the screen from each SearchUIState the view model emits. Card scrolls, taps, action
 * buttons, filter changes and map moves go either to the view model (new searches, scroll index,
 * bookmark state) or to the static SearchOnMapAction set through setFunctions. That action moves
 * the map, opens other screens and re-reads header and footer heights, and it must be set before
 * the view is created because many paths use it without a null check.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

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

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.v_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.t_2;
import com.vividsolutions.jts.geom.Coordinate;

import f1.h_2;

import i.c_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.SearchOnMapAction;
import org.zenvevex.belrotro.searchModule.ui.model.callback.filter.FilterAction;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.BrowserMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.CallMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.RoutingMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.SaveMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ShareMetaData;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.FilterAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.ResultOnMapAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Item;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.SubItem;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.BelrotroSearchbarView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.listeners.SearchBarIconClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.filter.MultipleFilterBottomSheetDialogFragment;
import org.zenvevex.belrotro.searchModule.ui.view.filter.SingleFilterBottomSheetDialogFragment;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModel;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModelFactory;
import org.zenvevex.belrotro.searchModule.ui.viewModel.state.SearchUIState;
import org.zenvevex.belrotro.searchModule.utils.worker.model.SearchLogModel;

import analytics.AnalyticsProvider;

import logging.SearchLogger;


import utils.FilterMapper;
import unnamed.DeviceUtils;
import org.zenvevex.belrotro.utils.GeoUtils;
import utils.ScreenUtils;

import androidx.core.content.ContextCompat;

public class SearchInMapFragment extends Fragment {
    private static final String ARG_IS_NIGHT = "IS_NIGHT";
    private static final boolean IS_IN_MAP_MODE = true;

    /**
     * Fraction of the screen width used as left and right padding of the card list. For example, a
     * width of 1080 from ScreenUtils gives 1080 * 0.075 = 81.
     */
    private final float HORIZONTAL_MARGIN_PERCENT = 0.075f;

    /**
     * Share of the footer height used at slide offset 0. getBottomSheetHeight interpolates from
     * this value up to the full height, and updateState passes this share of the footer height to
     * W0.
     */
    private final float FOOTER_PEEK_RATIO = 0.58f;
    private static final int BT_ANIM_DELAY = 100;
    /**
     * Tag for the delayed runnables queued by expandBottomSheet, so that earlier queued runnables
     * can be removed before a new one is queued.
     */
    private static final String BT_ANIM_TOKEN = "BT_ANIM_TOKEN";

    /**
     * Static, so one action object is shared by every instance of this fragment, and it stays set
     * after a view is destroyed. onCreateView skips all setup when it is null.
     */
    private static SearchOnMapAction functions;
    private boolean isNight;
    private boolean isPortrait;
    private LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;
    private BottomSheetBehavior bottomSheet;
    private List<SearchFilter> filterList;
    private FilterAdapter filterAdapter;
    private ResultOnMapAdapter resultOnMapAdapter;
    private SearchViewModel searchViewModel;
    private ExtendedFloatingActionButton showListExtendedFloatingActionButton;
    private LinearLayout footerLinearLayout;
    private CoordinatorLayout footerCoordinatorLayout;
    private MaterialCardView headerMaterialCardView;
    private View disableView;
    private c_2 activity;
    private RecyclerView filterRecyclerView;
    private RecyclerView footerRecyclerView;
    private BelrotroSearchbarView searchbarView;
    /**
     * Last slide offset reported by the bottom sheet callback. It starts at 1 so that
     * getBottomSheetHeight returns the full footer height until the first onSlide.
     */
    private float footerSlideOffset;
    private LinearLayout mTextSearchInAreaLinearLayout;
    private MaterialCardView mSearchInAreaCardView;
    private ContentLoadingProgressBar mLoadingSearchInAreaContentLoadingProgressBar;
    private TextView mTextSearchInAreaTextView1;
    private TextView mTextSearchInAreaTextView2;
    private TextView mTextSearchInAreaTextView3;
    /**
     * Starts at Hide, so the first request to hide the area chip returns early in
     * updateSearchInArea without touching the views.
     */
    private int lastStateOfSearchInArea = SearchInAreaState.Hide;
    /**
     * Set together with positionForScroll when scrollToPosition jumps near a far target. The next
     * onScrolled call then smooth-scrolls the rest of the way and clears this flag.
     */
    private boolean isScrolling = false;
    private int positionForScroll = -1;
    /**
     * Item whose card was last settled on. It is compared by reference in onScrollStateChanged, so
     * a new response object with equal content still counts as a change.
     */
    private SearchResponse.Item itemSelected;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SearchInMapFragment() {
        // Required empty public constructor
    }

    private void expandBottomSheet() {
        // Removing everything tagged BT_ANIM_TOKEN first clears any runnable still waiting from an
        // earlier call. The lambda and the same token are then handed to h_2.b with the 100 ms
        // delay.
        mainHandler.removeCallbacksAndMessages(BT_ANIM_TOKEN);
        h_2.b(mainHandler, () -> bottomSheet.b1(BottomSheetBehavior.STATE_EXPANDED), BT_ANIM_TOKEN, BT_ANIM_DELAY);
    }

    /**
     * Returns the response item at the snapped card's index. This relies on the adapter's cards
     * and the response items sharing the same order. It returns null when there is no response or
     * it has no items.
     */
    private SearchResponse.Item getItemFocused() {
        SearchUIState state = searchViewModel.getSearchStateLiveData().getValue();
        SearchResponse response = state.getSearchResponse();
        if (response != null && response.getItems() != null && !response.getItems().isEmpty()) {
            return response.getItems().get(getItemFocusedIndex());
        }
        return null;
    }

    /**
     * Adapter position of the view the snap helper would settle on. It falls back to 0 when no
     * child view is attached yet, for example before the first layout.
     */
    private int getItemFocusedIndex() {
        View view = snapHelper.findSnapView(layoutManager);
        if (view != null) {
            return layoutManager.getPosition(view);
        }
        return 0;
    }

    private void initComponent(View view) {
        // Screen width comes from the activity's display metrics and the current orientation. It
        // is read once here, so the card padding does not change on later configuration changes.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        isPortrait = DeviceUtils.isPortrait(activity);
        int horizontalMarginInDp = (int) (ScreenUtils.getScreenWidth(displayMetrics, isPortrait) * HORIZONTAL_MARGIN_PERCENT);

        // initViews must run first because every later step reads the view fields. setTheme needs
        // both adapters created beforehand. setListeners comes last because observing the LiveData
        // can call updateState right away, which uses the adapters and the bottom sheet.
        initViews(view);
        moveScrollToFirstNotAdsItem();
        setupBottomSheet();
        setupResultsViews(isPortrait, horizontalMarginInDp);
        setupFilterViews();
        setTheme();
        setListeners();
    }

    private void initViews(View view) {
        footerRecyclerView = view.findViewById(R.id.footer_recycler_view);
        footerLinearLayout = view.findViewById(R.id.footer_linear_layout);
        footerCoordinatorLayout = view.findViewById(R.id.footer_coordinator_layout);
        showListExtendedFloatingActionButton = view.findViewById(R.id.show_list_button);
        headerMaterialCardView = view.findViewById(R.id.header_card_view);
        disableView = view.findViewById(R.id.disable_view);
        filterRecyclerView = view.findViewById(R.id.filter_recycler_view);
        searchbarView = view.findViewById(R.id.searchbar_view);
        mTextSearchInAreaTextView1 = view.findViewById(R.id.search_in_area_text_1);
        mTextSearchInAreaTextView2 = view.findViewById(R.id.search_in_area_text_2);
        mTextSearchInAreaTextView3 = view.findViewById(R.id.search_in_area_text_3);
        mTextSearchInAreaLinearLayout = view.findViewById(R.id.search_in_area_text_layout);
        mSearchInAreaCardView = view.findViewById(R.id.search_in_area_card_view);
        mLoadingSearchInAreaContentLoadingProgressBar = view.findViewById(R.id.search_in_area_loading);
        showListExtendedFloatingActionButton.H();
        searchbarView.setupSearchBar(2);
        searchbarView.setElevation(0);
        // Posting defers the height callbacks until after layout, so SearchOnMapAction reads
        // measured heights instead of zero.
        headerMaterialCardView.post(() -> functions.updatedHeaderHeight());
        // The footer height is reported before focusing the map on the results, so the map can
        // allow for the footer that covers it.
        footerLinearLayout.post(() -> {
            functions.updatedFooterHeight();
            functions.focusOnResultOnMap();
        });

    }

    /**
     * Lets the view model choose the first card that is not an ad, then moves the map to that item
     * before the card list exists. Nothing happens when there is no such item.
     */
    private void moveScrollToFirstNotAdsItem() {
        searchViewModel.moveScrollToFirstNotAdsItem();
        SearchResponse.Item item = searchViewModel.getCurrentScrollItem();
        if (item != null && functions != null) {
            functions.scrollOnItem(item);
        }
    }

    private void setupBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(footerLinearLayout);
        // Passes STATE_HIDDEN to b1 and false to T0 before the callback is attached. This initial
        // state therefore produces no onStateChanged call to showList.
        bottomSheet.b1(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheet.T0(false);
        footerSlideOffset = 1f;
        bottomSheet.c0(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                // When the sheet reports STATE_COLLAPSED (for example after the show-list button
                // sets it), the card list and the button are hidden and the full list is requested
                // through showList.
                if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (functions != null) {
                        showListExtendedFloatingActionButton.setVisibility(View.GONE);
                        footerRecyclerView.setVisibility(View.GONE);
                        functions.showList();
                    }
                }
            }

            @Override
            public void onSlide(View view, float v) {
                // The stored offset feeds getBottomSheetHeight, which updatedFooterHeight can then
                // read while the sheet is sliding.
                footerSlideOffset = v;
                functions.updatedFooterHeight();
            }
        });
        // Queued with a delay, so the sheet is asked to expand after the setup above has finished.
        expandBottomSheet();
    }

    /**
     * Sets up the horizontal card list: padding, the adapter with its click handling, the snap
     * helper, a layout manager that only scrolls while the sheet is expanded, and scroll listeners
     * that keep the map and the view model in step with the focused card.
     */
    private void setupResultsViews(boolean isPortrait, int horizontalMarginInDp) {
        footerRecyclerView.setPadding(horizontalMarginInDp, 0, horizontalMarginInDp, 0);
        footerRecyclerView.setItemViewCacheSize(2);
        resultOnMapAdapter = new ResultOnMapAdapter(getContext());
        resultOnMapAdapter.setCurrentLocation(functions.getLocation());
        resultOnMapAdapter.setPortraitMode(isPortrait);
        resultOnMapAdapter.setClickListener(new OnResultClickListener() {
            @Override
            public void onSubItemClick(int resultPosition, int p, SubItem subItem) {

            }

            @Override
            public void onActionClick(int itemPosition, int p, Action action) {
                // Each case parses the action's metadata with Gson into the matching type and
                // calls SearchOnMapAction only if the parsed metadata reports itself valid. An
                // action type with no case does nothing here.
                try {
                    Gson gson = new GsonBuilder().create();
                    RoutingMetaData routingMetaData;
                    BrowserMetaData browserMetaData;
                    ShareMetaData shareMetaData;
                    SaveMetaData saveMetaData;
                    CallMetaData callMetaData;
                    switch (action.getType()) {
                        case ROUTING:
                            routingMetaData = RoutingMetaData.asJson(gson, action.getMetaData());
                            if (routingMetaData.isValid()) {
                                functions.openRouting(routingMetaData);
                            }
                            break;
                        case SHARE:
                            shareMetaData = ShareMetaData.asJson(gson, action.getMetaData());
                            if (shareMetaData.isValid()) {
                                functions.openShare(shareMetaData);
                            }
                            break;
                        case SAVE:
                            saveMetaData = SaveMetaData.asJson(gson, action.getMetaData());
                            if (saveMetaData.isValid()) {
                                // Once the bookmark is added, the callback marks that id as
                                // bookmarked in the view model. The SAVED case below does the same
                                // with false after removal.
                                functions.openAddBookmark(saveMetaData, belrotroId -> searchViewModel.updateBookmarkState(belrotroId, true));
                            }
                            break;
                        case SAVED:
                            saveMetaData = SaveMetaData.asJson(gson, action.getMetaData());
                            if (saveMetaData.isValid()) {
                                functions.openRemoveBookmark(saveMetaData, belrotroId -> searchViewModel.updateBookmarkState(belrotroId, false));
                            }
                            break;
                        case BROWSER:
                            browserMetaData = BrowserMetaData.asJson(gson, action.getMetaData());
                            if (browserMetaData.isValid()) {
                                functions.openBrowser(browserMetaData);
                            }
                            break;
                        case CALL:
                            callMetaData = CallMetaData.asJson(gson, action.getMetaData());
                            if (callMetaData.isValid()) {
                                functions.openCall(callMetaData);
                            }
                            break;
                    }
                } catch (t_2 e) {
                    e.printStackTrace();
                }
                // The log entry records the card position, the crowd id, the milliseconds since
                // the response time, whether the item is an ad, and the action id. The item is
                // read from the adapter's list, not from the response.
                if (itemPosition != -1) {
                    SearchUIState state = searchViewModel.getSearchStateLiveData().getValue();
                    SearchResponse response = state.getSearchResponse();
                    if (response != null) {
                        Item item = resultOnMapAdapter.getItems().get(itemPosition);
                        long time = System.currentTimeMillis() - response.getTime();

                        SearchLogger.log(activity, response.getId(), new SearchLogModel(itemPosition, item.getCrowdId(), time, "SELECTED_ON_CARD", item.isAd(), action.getId()));
                    }
                }
            }

            @Override
            public void onClick(int itemPosition) {
                try {
                    boolean isBottomSheetExpanded = bottomSheet.w0() == BottomSheetBehavior.STATE_EXPANDED;
                    if (!isBottomSheetExpanded) {
                        expandBottomSheet();
                        return;
                    }
                    int focusedIndex = getItemFocusedIndex();
                    if (focusedIndex != itemPosition) {
                        scrollToPosition(itemPosition);
                        return;
                    }
                    SearchUIState state = searchViewModel.getSearchStateLiveData().getValue();
                    SearchResponse response = state.getSearchResponse();
                    if (functions != null && response != null) {
                        SearchResponse.Item item = response.getItems().get(itemPosition);
                        functions.onClickOnItem(item);
                        SearchLogger.log(getContext(), response.getId(), new SearchLogModel(itemPosition, item.getCrowdId(), System.currentTimeMillis() - response.getTime(), "SELECTED_ON_CARD", item.isAd(), null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        footerRecyclerView.setAdapter(resultOnMapAdapter);
        snapHelper = new v_2();
        snapHelper.attachToRecyclerView(footerRecyclerView);
        // The third argument reverses the layout, so position 0 sits at the end where a reversed
        // horizontal list starts. Horizontal scrolling is allowed only while w0 reports
        // STATE_EXPANDED, so drags on a collapsed sheet do not move the cards.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true) {
            @Override
            public boolean canScrollHorizontally() {
                return bottomSheet.w0() == BottomSheetBehavior.STATE_EXPANDED;
            }
        };
        footerRecyclerView.setOnTouchListener((v, event) -> {
            // Stops parent views, including the bottom sheet, from intercepting drags on the
            // cards. The event is passed to the list directly, and every event is reported as
            // consumed.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            v.onTouchEvent(event);
            return true;
        });
        footerRecyclerView.setLayoutManager(layoutManager);
        footerRecyclerView.setNestedScrollingEnabled(false);
        footerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Runs only once scrolling has settled. The map is moved and the index saved only
                // when the settled item is a different object from the last one, so settling again
                // on the same card does nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SearchResponse.Item item = getItemFocused();
                    if (item != null && itemSelected != item) {
                        searchViewModel.notifyUserMovedMap();
                        functions.scrollOnItem(item);
                        // The callback passed to U reports the footer height again once the
                        // show-list button has shrunk, since the footer layout changes with the
                        // button's size.
                        showListExtendedFloatingActionButton.U(new ExtendedFloatingActionButton.OnChangedCallback() {
                            @Override
                            public void onShrunken(@NonNull ExtendedFloatingActionButton extendedFab) {
                                super.onShrunken(extendedFab);
                                functions.updatedFooterHeight();
                            }
                        });
                        itemSelected = item;
                        // The saved index is the first visible position, which updateState scrolls
                        // back to after new data arrives.
                        searchViewModel.setScrollIndex(layoutManager.findFirstVisibleItemPosition());
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Second half of a long jump from scrollToPosition: the instant jump triggers this
                // callback, which then smooth-scrolls the last few cards to the target.
                if (isScrolling) {
                    recyclerView.smoothScrollToPosition(positionForScroll);
                    isScrolling = false;
                }
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    /**
     * Can be called from outside the fragment, so the work is moved onto the UI thread. Nothing
     * happens when the fragment has no activity. If the sheet is not expanded, the call only
     * expands it and does not scroll.
     */
    public void scrollToPosition(int position) {
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                boolean isBottomSheetExpanded = bottomSheet.w0() == BottomSheetBehavior.STATE_EXPANDED;
                if (isBottomSheetExpanded) {
                    if (footerRecyclerView != null) {
                        // Long moves jump close to the target and leave a short animated scroll.
                        // For example, with card 1 focused and a target of 10, the distance is 9,
                        // so the list jumps to 8 and onScrolled smooth-scrolls to 10. A target of
                        // 3 gives a distance of 2, which smooth-scrolls directly. Going from 10 to
                        // 0 jumps to 2.
                        int scrollDistance = position - getItemFocusedIndex();
                        if (Math.abs(scrollDistance) > 2) {
                            isScrolling = true;
                            positionForScroll = position;
                            footerRecyclerView.scrollToPosition(position + (scrollDistance > 0 ? -2 : 2));
                        } else {
                            isScrolling = false;
                            footerRecyclerView.smoothScrollToPosition(position);
                        }
                    }
                } else {
                    expandBottomSheet();
                }
            });
    }

    /**
     * The callbacks below read the filterList field at call time, so after updateFilters replaces
     * the list they act on the new list.
     */
    private void setupFilterViews() {
        filterList = new ArrayList<>();
        filterAdapter = new FilterAdapter(activity, filterList, isNight, new FilterAction() {
            @Override
            public void toggleClickListener(int position) {
                // Toggle chips flip their selection in place and then re-run the search with the
                // whole filter list.
                filterList.get(position).setSelected(!filterList.get(position).isSelected());
                filterAdapter.notifyItemChanged(position);
                updateSearchWithFilter();
            }

            @Override
            public void singleClickListener(int position) {
                // The dialog returns an edited filter that replaces the one at the same position
                // before the search is re-run.
                SingleFilterBottomSheetDialogFragment.newInstance(filterList.get(position), isNight, filter -> {
                    filterList.set(position, filter);
                    updateSearchWithFilter();
                }).show(activity.getSupportFragmentManager(), SingleFilterBottomSheetDialogFragment.class.getName());
            }

            @Override
            public void multipleClickListener(int position) {
                MultipleFilterBottomSheetDialogFragment.newInstance(filterList.get(position), isNight, filter -> {
                    filterList.set(position, filter);
                    updateSearchWithFilter();
                }).show(activity.getSupportFragmentManager(), MultipleFilterBottomSheetDialogFragment.class.getName());
            }

            @Override
            public void removeAllFilterClickListener() {
                // Clearing all filters runs a plain search on the current search bar text, and
                // search passes null as its filters.
                search(searchbarView.getText());
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(mLayoutManager);
        filterRecyclerView.setAdapter(filterAdapter);
        filterRecyclerView.setDrawingCacheEnabled(true);
    }

    /**
     * Re-runs the current search with the filter list turned into a map, the user location, the
     * camera center, the visible bound and the zoom, all read from SearchOnMapAction at call time.
     */
    private void updateSearchWithFilter() {
        Coordinate center = GeoUtils.toCoordinate(functions.getLocation());
        Coordinate centerOfCam = GeoUtils.toCoordinate(functions.getCenter());
        BoundModel bound = functions.getBound();
        searchViewModel.updateFilters(FilterMapper.toMap(filterList), center, centerOfCam, isNight, bound, functions.getZoom(), IS_IN_MAP_MODE);
    }

    private void setListeners() {
        mSearchInAreaCardView.setOnClickListener(v -> searchInBound());
        searchViewModel.getSearchStateLiveData().observe(getViewLifecycleOwner(), this::updateState);
        // The event only refreshes the cards, and only when the current status is 3, using the
        // on-map result model of the current state.
        searchViewModel.getSearchEvent().observe(getViewLifecycleOwner(), action -> action.handle(aBoolean -> {
            if (searchViewModel.getSearchStateLiveData().getValue().getStatus() == 3) {
                resultOnMapAdapter.updateData(searchViewModel.getSearchStateLiveData().getValue().getSearchResultModel(SearchResponse.UIState.ON_MAP));
            }
        }));

        showListExtendedFloatingActionButton.setOnClickListener(v -> {
            // Passes true to T0 and STATE_COLLAPSED to b1. The callback from setupBottomSheet then
            // hides the cards and shows the list.
            bottomSheet.T0(true);
            bottomSheet.b1(BottomSheetBehavior.STATE_COLLAPSED);
        });
        headerMaterialCardView.setOnClickListener(v -> functions.showSearchFragment(true));
        searchbarView.setIconClickListener(new SearchBarIconClickListener() {
            @Override
            public void onBackItemClick() {
                functions.showSearchFragment(false);
            }

            @Override
            public void onClearItemClick() {
                removeResultSearchInMap();
            }

            @Override
            public void onEditTextClick() {

            }

            @Override
            public void onVoiceItemClick() {
                functions.showSearchFragment(true);
            }
        });
        searchbarView.setSearchBarListener(() -> functions.showSearchFragment(true));
        // An empty click listener makes this view take taps, so while it is visible the filter
        // chips beneath cannot be clicked.
        disableView.setOnClickListener(v -> { });

        // This listener is the same as the one set in setupResultsViews and takes its place.
        footerRecyclerView.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            v.onTouchEvent(event);
            return true;
        });

    }

    /**
     * Clears the view model state and the search bar text, then closes the search through
     * SearchOnMapAction.
     */
    private void removeResultSearchInMap() {
        searchViewModel.reset();
        searchbarView.clearEditText();
        functions.closeSearch();
    }

    private void search(String query) {
        Coordinate center = GeoUtils.toCoordinate(functions.getLocation());
        Coordinate centerOfCam = GeoUtils.toCoordinate(functions.getCenter());
        BoundModel bound = functions.getBound();
        // Always requests the first page (0) with no filters, and the analytics event is logged
        // right after the request is made.
        searchViewModel.search(0, query, null, center, centerOfCam, isNight, bound, functions.getZoom(), true);
        AnalyticsProvider.getInstance(activity).getSearchEvents().logQuery(query, false);
    }

    /**
     * The cards are refreshed on every state. Restoring the scroll position, reporting the footer
     * height and passing 58% of the footer height to W0 are posted until after layout, so
     * getHeight returns the new size. For example, a 500 px footer gives (int) (500 * 0.58) = 290.
     */
    private void updateState(SearchUIState state) {
        try {
            setSearchTitle(state.getQuery());

            resultOnMapAdapter.updateData(state.getSearchResultModel(SearchResponse.UIState.ON_MAP));
            footerRecyclerView.post(() -> {
                footerRecyclerView.scrollToPosition(searchViewModel.getScrollIndex());
                functions.updatedFooterHeight();
                bottomSheet.W0((int) (footerLinearLayout.getHeight() * FOOTER_PEEK_RATIO));
            });
            headerMaterialCardView.post(() -> functions.updatedHeaderHeight());
            // The status numbers choose the chip and filter layout: 2 shows loading with the
            // filters disabled, 3 and 4 show the filters with the chip hidden, and 5 hides both.
            // Any other status changes only the title and the cards.
            switch (state.getStatus()) {
                case 0:
                    setFiltersVisibility(true);
                    updateFilters(state.getSearchResponse());
                    updateSearchInArea(SearchInAreaState.Hide);
                    // falls through to the loading state
                case 2:
                    setFiltersVisibility(false);
                    updateSearchInArea(SearchInAreaState.Loading);
                    break;
                case 3:
                case 4:
                    setFiltersVisibility(true);
                    updateFilters(state.getSearchResponse());
                    updateSearchInArea(SearchInAreaState.Hide);
                    break;
                case 5:
                    setFiltersVisibility(false);
                    updateSearchInArea(SearchInAreaState.Hide);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            searchViewModel.setErrorUiState();
        }

    }

    /**
     * The filter list is rebuilt only for an online response that has filter data. Otherwise the
     * filter row is hidden, even if setFiltersVisibility has just shown it.
     */
    private void updateFilters(SearchResponse response) {
        if (response != null && response.getFilter() != null && response.isOnline()) {
            filterList = SearchFilter.getSearchFilters(response.getFilter());
            filterAdapter.updateData(filterList, response.getFilter().isHasAnySelected());
            // Posted so that the reset to the first chip runs after the adapter has laid out the
            // new data.
            filterRecyclerView.post(() -> filterRecyclerView.scrollToPosition(0));
        } else {
            filterRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The requested state is stored before the visibility check, so a change made while the
     * fragment is not visible is not applied later by a repeated request for the same state. The
     * Search case also returns without changing any views when the response has no smart-search
     * term.
     */
    private void updateSearchInArea(@SearchInAreaState int state) {
        if (lastStateOfSearchInArea == state) {
            return;
        }
        lastStateOfSearchInArea = state;
        if (!(isVisible() && isAdded())) {
            return;
        }
        switch (state) {
            case SearchInAreaState.Hide:
                mTextSearchInAreaLinearLayout.setVisibility(View.GONE);
                mLoadingSearchInAreaContentLoadingProgressBar.setVisibility(View.GONE);
                mSearchInAreaCardView.setVisibility(View.GONE);
                // Clickable is restored while hidden, so the card can be tapped again the next
                // time it is shown through the Search case.
                mSearchInAreaCardView.setClickable(true);
                break;
            case SearchInAreaState.Loading:
                mSearchInAreaCardView.setClickable(false);
                mSearchInAreaCardView.setVisibility(View.VISIBLE);
                mTextSearchInAreaLinearLayout.setVisibility(View.GONE);
                mLoadingSearchInAreaContentLoadingProgressBar.setVisibility(View.VISIBLE);
                break;
            case SearchInAreaState.Search:
                // The chip shows the response's smart-search term in the middle text view and in
                // the content description. Posting the header update makes SearchOnMapAction read
                // the header height after the chip has been laid out.
                SearchResponse response = searchViewModel.getSearchStateLiveData().getValue().getSearchResponse();
                if (response == null || response.getSmartSearch() == null) {
                    return;
                }
                String query = response.getSmartSearch().getTerm();
                mSearchInAreaCardView.setVisibility(View.VISIBLE);
                mSearchInAreaCardView.setClickable(true);
                mTextSearchInAreaTextView2.setText(String.format(" %s ", query));
                mSearchInAreaCardView.setContentDescription(String.format(activity.getString(R.string.search_in_area_description), query));
                mLoadingSearchInAreaContentLoadingProgressBar.setVisibility(View.GONE);
                mTextSearchInAreaLinearLayout.setVisibility(View.VISIBLE);
                mSearchInAreaCardView.post(() -> functions.updatedHeaderHeight());
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no SearchOnMapAction set, the fragment passes itself to r on a transaction from the
        // parent manager, commits it with i, and returns the inflated view without any setup.
        // Every other field then stays null.
        activity = (c_2) getActivity();
        View view = inflater.inflate(R.layout.fragment_search_in_map, container, false);
        if (functions == null) {
            getParentFragmentManager().beginTransaction().r(this).i();
            return view;
        }
        if (activity != null) {
            // Scoped to the activity, so the search state is shared with other screens that get
            // the same view model. The factory's bookmark check is left to SearchOnMapAction.
            searchViewModel = new ViewModelProvider(activity, new SearchViewModelFactory(id -> functions.isBookmark(id))).get(SearchViewModel.class);
            initComponent(view);
        }
        return view;
    }

    public int getHeaderHeight() {
        int headerHeight = headerMaterialCardView != null ? headerMaterialCardView.getHeight() : 0;
        // The area chip adds to the header height only in portrait and while it is visible.
        if (isPortrait && mSearchInAreaCardView != null && mSearchInAreaCardView.getVisibility() == View.VISIBLE) {
            headerHeight += mSearchInAreaCardView.getHeight();
        }
        return headerHeight;
    }

    /**
     * Interpolates between the peek share and the full footer height. For example, with a footer
     * of 1000 px and an offset of 0.5, the result is 0.58 + 0.5 * 0.42 = 0.79, which gives 790. An
     * offset of 1 gives 1000, and 0 gives 580.
     */
    public int getBottomSheetHeight() {
        int footerCoordinatorLayoutHeight = footerCoordinatorLayout != null ? footerCoordinatorLayout.getHeight() : 0;
        float currentBottomSheetHeight = FOOTER_PEEK_RATIO + (footerSlideOffset * (1.0f - FOOTER_PEEK_RATIO));
        return (int) (footerCoordinatorLayoutHeight * currentBottomSheetHeight);
    }

    /**
     * Returns 0 until the view is created or before layout has measured the footer.
     */
    public int getFooterHeight() {
        return footerCoordinatorLayout != null ? footerCoordinatorLayout.getHeight() : 0;
    }

    private void setSearchTitle(String title) {
        searchbarView.setSearchTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isNight = getArguments().getBoolean(ARG_IS_NIGHT);
        }
    }

    /**
     * Searches the visible map area using the response's smart-search term when there is one, or
     * the last query otherwise. The filters are rebuilt from the response's own filter data, not
     * from the chips in filterList.
     */
    private void searchInBound() {
        Coordinate center = GeoUtils.toCoordinate(functions.getLocation());
        Coordinate centerOfCam = GeoUtils.toCoordinate(functions.getCenter());
        BoundModel boundModel = functions.getBound();
        SearchUIState state = searchViewModel.getSearchStateLiveData().getValue();
        SearchResponse response = state.getSearchResponse();
        String query;
        if (response != null && response.getSmartSearch() != null) {
            query = response.getSmartSearch().getTerm();
        } else {
            query = searchViewModel.getSearchStateLiveData().getValue().getQuery();
        }

        Map<String, Boolean> selectedFilters = null;
        if (response != null && response.getFilter() != null) {
            selectedFilters = FilterMapper.toMap(SearchFilter.getSearchFilters(response.getFilter()));
        }
        searchViewModel.searchInBound(0, query, selectedFilters, center, centerOfCam, isNight, boundModel, functions.getZoom());
    }

    /**
     * In landscape the filter row and its cover are always hidden. In portrait a disabled row
     * stays visible at half opacity behind disableView, which swallows taps. An enabled row shows
     * at full opacity with no cover.
     */
    private void setFiltersVisibility(boolean isEnabled) {
        if (!isPortrait) {
            disableView.setVisibility(View.GONE);
            filterRecyclerView.setVisibility(View.GONE);
        } else if (!isEnabled) {
            disableView.setVisibility(View.VISIBLE);
            filterRecyclerView.setNestedScrollingEnabled(false);
            filterRecyclerView.setAlpha(0.5f);
            filterRecyclerView.setVisibility(View.VISIBLE);
        } else {
            disableView.setVisibility(View.GONE);
            filterRecyclerView.setNestedScrollingEnabled(true);
            filterRecyclerView.setAlpha(1.0f);
            filterRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The night flag travels in the arguments bundle and is read back in onCreate.
     */
    public static SearchInMapFragment newInstance(boolean isNight) {
        SearchInMapFragment fragment = new SearchInMapFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_NIGHT, isNight);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callers must only use this after the view has been created, because setTheme uses the
     * adapters and views set up in initComponent.
     */
    public void setTheme(boolean isNight) {
        this.isNight = isNight;
        setTheme();
    }

    private void setTheme() {
        // The adapters and the search bar are themed before the context check. The colors below
        // need resources and so are skipped when the fragment is detached.
        resultOnMapAdapter.setTheme(isNight);
        filterAdapter.updateTheme(isNight);
        searchbarView.setupTheme(isNight);
        if (getContext() == null) return;
        @ColorRes int fabBackgroundRes, fabForegroundRes;
        int fabBackground, fabForeground;
        int headerBackground, headerText, headerIcon;
        if (isNight) {
            fabBackgroundRes = R.color.fab_background_night;
            fabForegroundRes = R.color.fab_foreground_night;
            fabBackground = getResources().getColor(fabBackgroundRes);
            fabForeground = getResources().getColor(fabForegroundRes);
            headerBackground = getResources().getColor(R.color.header_background_night);
            headerIcon = getResources().getColor(R.color.header_icon_night);
            headerText = -1;
        } else {
            fabBackgroundRes = R.color.fab_background_day;
            fabForegroundRes = R.color.fab_foreground_day;
            fabBackground = getResources().getColor(fabBackgroundRes);
            fabForeground = getResources().getColor(fabForegroundRes);
            headerBackground = getResources().getColor(R.color.header_background_day);
            headerIcon = getResources().getColor(R.color.header_icon_day);
            headerText = Color.BLACK;
        }
        // In landscape the header background always uses its own color, whatever the night
        // setting.
        if (!isPortrait) headerBackground = getResources().getColor(R.color.header_background_landscape);
        showListExtendedFloatingActionButton.setBackgroundColor(fabBackground);
        showListExtendedFloatingActionButton.setTextColor(fabForeground);
        showListExtendedFloatingActionButton.setIconTint(ContextCompat.getColorStateList(getContext(), fabForegroundRes));

        // The area chip shares the show-list button's background. Its outer text views use the
        // header icon color and the middle text view, which holds the term, uses the header text
        // color.
        mSearchInAreaCardView.setCardBackgroundColor(fabBackground);
        mTextSearchInAreaTextView1.setTextColor(headerIcon);
        mTextSearchInAreaTextView2.setTextColor(headerText);
        mTextSearchInAreaTextView3.setTextColor(headerIcon);
        headerMaterialCardView.setBackgroundColor(headerBackground);

    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the new configuration, then the current state and theme are
        // applied again, so the filter visibility and header background follow the new
        // orientation.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        updateState(searchViewModel.getSearchStateLiveData().getValue());
        setTheme();
    }

    @Override
    public void onPause() {
        // Saves the first visible card so that the next updateState can scroll back to it.
        searchViewModel.setScrollIndex(layoutManager.findFirstVisibleItemPosition());
        super.onPause();
    }

    /**
     * After a map move, the area chip shows loading while the status is 2, the status that
     * updateState also shows as loading, and otherwise offers a search in the new area.
     */
    public void mapMoved() {
        searchViewModel.notifyUserMovedMap();
        boolean isLoading = searchViewModel.searchStateLiveData.getValue().getStatus() == 2;
        updateSearchInArea(isLoading ? SearchInAreaState.Loading : SearchInAreaState.Search);
    }

    /**
     * Notifies the view model only, leaving the area chip as it is.
     */
    public void notifyUserMovedMapToUserCoordinates() {
        searchViewModel.notifyUserMovedMap();
    }

    /**
     * Must be called before the fragment's view is created. The value is shared by every instance
     * and replaces any action set earlier.
     */
    public static void setFunctions(SearchOnMapAction onMapAction) {
        functions = onMapAction;
    }

    public static SearchOnMapAction getFunctions() {
        return functions;
    }

    /**
     * Int constants for the area chip states, checked only at compile time through the SOURCE
     * retention.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchInAreaState {
        int Hide = 0;
        int Loading = 1;
        int Search = 2;
    }
}
