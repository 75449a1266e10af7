/*
 * Shows a search bar and a horizontal row of filter chips, and redraws them whenever the
 * activity's SearchViewModel publishes a new SearchUIState. onCreateView obtains the view model,
 * then initComponent inflates the layout, wires the FilterAdapter callbacks, fills the chips from
 * the current state and registers the observer. A chip tap either flips the chip or opens a bottom
 * sheet whose result replaces it. Every change re-runs the search through filterSearch with the
 * stored query and the mapped filters. Searches and most clicks go through mFunction, so
 * setFunctions must be called before any of them.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vividsolutions.jts.geom.Coordinate;

import i.b.k.d;
import i.p.d.h0;
import i.s.i0;
import i.s.v;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.SearchHeaderAction;
import org.zenvevex.belrotro.searchModule.ui.model.callback.filter.FilterAction;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.view.filter.MultipleFilterBottomSheetDialogFragment;
import org.zenvevex.belrotro.searchModule.ui.view.filter.SingleFilterBottomSheetDialogFragment;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.FilterAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.BelrotroSearchbarView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.listeners.SearchBarIconClickListener;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModel;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModelFactory;
import org.zenvevex.belrotro.searchModule.ui.viewModel.state.SearchUIState;

import app.search.core.module.R;
import app.search.core.module.ServiceProvider;
import app.search.core.module.data.repository.SearchRepository;
import app.search.core.module.util.CoordinateUtils;
import app.search.core.module.util.FilterMapper;
import app.search.core.module.util.ScreenUtils;

public class SearchHeaderFragment extends Fragment {

    /**
     * Read once in initComponent. In landscape the filter row and the disable overlay are always
     * hidden, and the background ignores night mode.
     */
    private boolean isPortrait;
    private View mParentView;
    /**
     * Shown while the state is locked in portrait. The no-op click listener set in setListeners
     * makes it absorb taps while it is visible.
     */
    private View mDisableView;
    private FilterAdapter mFilterAdapter;
    private d mActivity;
    private SearchHeaderAction mFunction;
    private BelrotroSearchbarView mSearchbarView;
    private SearchViewModel searchViewModel;
    private RecyclerView mFilterRecyclerView;
    /**
     * updateFilters replaces this list on each online response, and the chip callbacks change it
     * in place by position. Positions therefore refer to the list last given to the adapter.
     */
    private List<SearchFilter> mFilterList;
    /**
     * Defaults to false and comes from the "isNight" argument; applyTheme overwrites it later.
     * Every search and bottom sheet reads it.
     */
    private boolean isNight = false;

    private v<SearchUIState> getSearchUIStateObserver() {
        return searchUiState -> {
            handleUiState(searchUiState);
        };
    }

    private void handleIntentData() {
        if (getArguments() != null)
            isNight = getArguments().getBoolean("isNight");
    }

    /**
     * Status 0 rebuilds and unlocks the filters, then falls into case 1 and ends locked. Statuses
     * 2 and 3 rebuild and unlock, 4 only locks, and other values are ignored. Any exception,
     * including a null state, is only printed.
     */
    private void handleUiState(SearchUIState searchUIState) {
        try {
            switch (searchUIState.getStatus()) {
                case 0:
                    updateFilters();
                    updateStateFilters(false);
                    // falls through
                case 1:
                    updateStateFilters(true);
                    break;
                case 2:
                case 3:
                    updateFilters();
                    updateStateFilters(false);
                    break;
                case 4:
                    updateStateFilters(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. initView must run before the adapter and updateFilters, which use
     * mFilterRecyclerView. onCreateView must already have set searchViewModel, because its current
     * value is read here without a null check.
     */
    private View initComponent(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_search_header, container, false);
        isPortrait = ScreenUtils.isPortrait(getContext());
        handleIntentData();
        initView(rootView);
        // Starts empty; updateFilters below swaps in the real filters.
        mFilterList = new ArrayList<>();
        mFilterAdapter = new FilterAdapter(mActivity, mFilterList, isNight, new FilterAction() {
            @Override
            public void removeAllFilterClickListener() {
                search(mSearchbarView.getText(), null);
            }

            @Override
            public void toggleClickListener(int position) {
                // Flips selection in place and redraws only that chip. filterSearch then sends the
                // whole list through FilterMapper.
                mFilterList.get(position).setSelected(!mFilterList.get(position).isSelected());
                mFilterAdapter.notifyItemChanged(position);
                filterSearch();
            }

            @Override
            public void singleClickListener(int position) {
                // The sheet's callback hands back an edited filter, which replaces the one at the
                // same position and triggers a new search.
                SingleFilterBottomSheetDialogFragment
                        .newInstance(mFilterList.get(position), isNight, (singleFilter) -> {
                            replaceSingleFilter(position, singleFilter);
                        })
                        .show(mActivity.getSupportFragmentManager(), SingleFilterBottomSheetDialogFragment.class.getName());
            }

            @Override
            public void multipleClickListener(int position) {
                MultipleFilterBottomSheetDialogFragment
                        .newInstance(mFilterList.get(position), isNight, (multipleFilter) -> {
                            replaceMultipleFilter(position, multipleFilter);
                        })
                        .show(mActivity.getSupportFragmentManager(), MultipleFilterBottomSheetDialogFragment.class.getName());
            }

            private void replaceSingleFilter(int position, SearchFilter searchFilter) {
                mFilterList.set(position, searchFilter);
                filterSearch();
            }

            private void replaceMultipleFilter(int position, SearchFilter searchFilter) {
                mFilterList.set(position, searchFilter);
                filterSearch();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(layoutManager);
        mFilterRecyclerView.setAdapter(mFilterAdapter);
        mFilterRecyclerView.setDrawingCacheEnabled(true);
        // Fills the chips from the response the view model already holds when the view is built.
        updateFilters();
        setSearchTitle(searchViewModel.getSearchStateLiveData().getValue().getQuery());
        setListeners();
        // The night flag is passed despite the method's name, because applyTheme treats true as
        // the night colors.
        setLightTheme(isNight);
        show(getResources().getConfiguration().orientation);
        return rootView;
    }

    private void initView(View rootView) {
        mParentView = rootView.findViewById(R.id.parent_view);
        mDisableView = rootView.findViewById(R.id.disable_view);
        mFilterRecyclerView = rootView.findViewById(R.id.filter_recycler_view);
        mSearchbarView = rootView.findViewById(R.id.searchbar_view);
        mSearchbarView.setupSearchBar(2);
        mSearchbarView.setElevation(0);
    }

    /**
     * Stores the flag so later searches and bottom sheets use it. Landscape always uses the
     * landscape color. In portrait, b=true gives search_header_background_night and false gives
     * search_header_background_day.
     */
    private void applyTheme(boolean b) {
        isNight = b;
        mSearchbarView.setupTheme(b);
        if (mFilterAdapter != null) mFilterAdapter.updateTheme(b);
        int bgColor;
        if (!isPortrait)
            bgColor = getResources().getColor(R.color.search_header_background_landscape);
        else
            bgColor = b ? getResources().getColor(R.color.search_header_background_night) : getResources().getColor(R.color.search_header_background_day);
        mParentView.setBackgroundColor(bgColor);
    }

    private void onHeaderClick(View view) {
        mFunction.showSearchFragment();
    }

    /**
     * The flag is kept in the arguments so it survives recreation; handleIntentData reads it back.
     */
    public static SearchHeaderFragment newInstance(boolean b) {
        Bundle args = new Bundle();
        args.putBoolean("isNight", b);
        SearchHeaderFragment fragment = new SearchHeaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onSearchBarClick() {
        mFunction.showSearchFragment();
    }

    private void scrollFilterToStart() {
        mFilterRecyclerView.scrollToPosition(0);
    }

    /**
     * Called from the bar's clear icon. It resets the view model state and then empties the text.
     */
    private void removeResultSearchInMap() {
        searchViewModel.reset();
        mSearchbarView.clearEditText();
    }

    /**
     * Converts the host's location and center into JTS Coordinates on each call. A null filterList
     * searches without filters.
     */
    private void search(String query, Map<String, Object> filterList) {
        Coordinate location = CoordinateUtils.toCoordinate(mFunction.getLocation());
        Coordinate center = CoordinateUtils.toCoordinate(mFunction.getCenter());
        searchViewModel.search(0, query, filterList, location, center, isNight);
    }

    @SuppressLint("CheckResult")
    private void setListeners() {
        // Observing with the view lifecycle owner stops updates when the view is destroyed, even
        // if the fragment lives on.
        searchViewModel.getSearchStateLiveData().observe(getViewLifecycleOwner(), getSearchUIStateObserver());

        // The header, the back and voice icons, and the bar all just ask the host to show the
        // search fragment. Only the clear icon acts locally.
        mParentView.setOnClickListener(view -> {
            onHeaderClick(view);
        });

        mSearchbarView.setIconClickListener(new SearchBarIconClickListener() {
            @Override
            public void onBackItemClick() {
                mFunction.showSearchFragment();
            }

            @Override
            public void onClearItemClick() {
                removeResultSearchInMap();
            }

            @Override
            public void onVoiceItemClick() {
                mFunction.showSearchFragment();
            }

            @Override
            public void onEditTextClick() {
            }
        });

        mSearchbarView.setSearchBarListener(() -> {
            onSearchBarClick();
        });

        mDisableView.setOnClickListener(v -> {
        });
    }

    /**
     * Chips show only when a response exists, carries a filter and is online; otherwise the row is
     * hidden. The scroll back to the first chip is posted so it runs after the current update.
     */
    private void updateFilters() {
        SearchResponse searchResponse = searchViewModel.getSearchStateLiveData().getValue().getSearchResponse();
        if (searchResponse != null && searchResponse.getFilter() != null && searchResponse.isOnline()) {
            mFilterRecyclerView.setVisibility(View.VISIBLE);
            mFilterList = SearchFilter.getSearchFilters(searchResponse.getFilter());
            mFilterAdapter.updateData(mFilterList, searchResponse.getFilter().isHasAnySelected());
            mFilterRecyclerView.post(this::scrollFilterToStart);
        } else {
            mFilterRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * In landscape, isLocked has no effect and both views are hidden. Locking in portrait shows
     * the overlay, stops nested scrolling and dims the chips to half opacity.
     */
    private void updateStateFilters(boolean isLocked) {
        if (!isPortrait) {
            mDisableView.setVisibility(View.GONE);
            mFilterRecyclerView.setVisibility(View.GONE);
        } else if (isLocked) {
            mDisableView.setVisibility(View.VISIBLE);
            mFilterRecyclerView.setNestedScrollingEnabled(false);
            mFilterRecyclerView.setAlpha(0.5f);
        } else {
            mDisableView.setVisibility(View.GONE);
            mFilterRecyclerView.setNestedScrollingEnabled(true);
            mFilterRecyclerView.setAlpha(1f);
        }
    }

    /**
     * Uses the query stored in the view model's state rather than the bar's text, unlike
     * removeAllFilterClickListener.
     */
    public void filterSearch() {
        search(searchViewModel.getSearchStateLiveData().getValue().getQuery(), FilterMapper.toMap(mFilterList));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (d) getActivity();
        if (mActivity != null) {
            if (mFunction == null) {
                h0 manager = mActivity.getSupportFragmentManager().k();
                manager.r(this);
                manager.i();
            }
            searchViewModel = new i0(mActivity, new SearchViewModelFactory(new SearchRepository(ServiceProvider.getInstance().getApiService(), ServiceProvider.getInstance().getDataSource()))).a(SearchViewModel.class);
        }
        // initComponent relies on mActivity and searchViewModel having been set above.
        return initComponent(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //********************************** accessible methods **********************************
    public void setFunctions(SearchHeaderAction functions) {
        mFunction = functions;
    }


    public void setLightTheme(boolean lightTheme) {
        // Runs on the UI thread so callers may use any thread. mActivity must already be set by
        // onCreateView.
        mActivity.runOnUiThread(() -> {
            applyTheme(lightTheme);
        });
    }

    public void setSearchTitle(String title) {
        mSearchbarView.setSearchTitle(title);
    }

    public void show(int orientation) {
        // Opens the keyboard only when the status is 0 and the orientation is portrait.
        if (searchViewModel.getSearchStateLiveData().getValue().getStatus() == 0 && orientation == Configuration.ORIENTATION_PORTRAIT) {
            mSearchbarView.showKeyboard(true);
        }
    }
}
