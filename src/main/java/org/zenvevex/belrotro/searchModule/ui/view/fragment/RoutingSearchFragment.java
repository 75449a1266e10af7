/*
 * Runs a search screen for picking a routing origin or destination. It combines a search bar,
 * shortcut rows (my location, choose on map, home and work points), a history list, and panes for
 * loading, results, not-found and errors. Typed text goes through an Rx chain into search(), which
 * asks the activity-scoped SearchViewModel. The view model publishes SearchUIState values through
 * LiveData, and the observer decides which pane is visible from each state's status. User choices
 * go to the RoutingSearchAction callback, which must be set through setFunctions before the view
 * is created, because the lambdas and search() call it without null checks.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.Toaster;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.searchModule.ui.model.callback.RoutingSearchAction;
import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.KeywordHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.OnRecyclerViewItemClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.history.HistoryLocationAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.SearchResultRecyclerView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.SubItem;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.BelrotroSearchbarView;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.listeners.SearchBarIconClickListener;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModel;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModelFactory;
import org.zenvevex.belrotro.searchModule.ui.viewModel.state.SearchUIState;
import org.zenvevex.belrotro.searchModule.utils.worker.model.SearchLogModel;

import searchlog.SearchLogger;

import analytics.AnalyticsProvider;

import analytics.SearchAnalyticsEvent;


import textbinding.TextChangeObservables;

import background.BackgroundSchedulers;

import mainthread.MainThreadSchedulers;

import disposables.CompositeDisposable;

import unnamed.ImageViewTintUtils;

import view.customView.PersonalPointLinearLayout;

import unnamed.DeviceUtils;
import org.zenvevex.belrotro.utils.GeoUtils;
import androidx.appcompat.app.AppCompatActivity;

public class RoutingSearchFragment extends Fragment {

  /**
   * Minimum query length. The debounced path checks the raw length, while the keyboard search
   * action checks the trimmed length. So "  a" (3 characters) passes the first check, but "a"
   * after trimming fails the second.
   */
  private static final int MIN_CHAR_TO_SEARCH = 2;
  /**
   * Compared with mType to choose the destination hint and hide the my-location row. It is also
   * the type that search() passes to the view model on every call.
   */
  public static final int LOCATION_TYPE_DESTINATION = 2;
  /**
   * Debounce window in milliseconds: typing must pause this long before the latest text is
   * considered for a search.
   */
  private static final int SEARCH_QUERY_DELAY = 1000;
  /**
   * Passed as the last argument of every searchViewModel.search call made from this fragment.
   */
  private static final boolean IS_IN_MAP_MODE = false;
  private RecyclerView mHistoryLocationRecyclerView;
  private NestedScrollView mMainNestedScrollView;
  private HistoryLocationAdapter mHistoryLocationAdapter;

  private LinearLayout notFoundErrorLinearLayout;
  private TextView notFoundErrorTitleTextView;
  private TextView notFoundErrorDescriptionTextView;
  private ImageView notFoundErrorIconImageView;
  private LinearLayout generalErrorLinearLayout;
  private TextView generalErrorTitleTextView;
  private TextView generalErrorDescriptionTextView;
  private TextView generalErrorTryAgainTextView;

  private ShimmerFrameLayout mShimmerEffect;
  private TextView mNotifyOfflineDataTextView;
  private ImageView notifierOfflineIconImageView;
  private LinearLayout mNotifyOfflineData;

  private PersonalPointLinearLayout mPersonalPointLinearLayout;
  private LinearLayout mChoicesLinearLayout;
  private LinearLayout myLocationLinearLayout;
  private LinearLayout mChooseOnMapLinearLayout;
  private TextView mMyLocationTextView, mChooseFromMapTextView;
  private ImageView mMyLocationImageView, mChooseFromMapImageView;
  private View chooseFromMapSeparatorView, historySeparatorView, personalPointSectionSeparatorView;

  private LinearLayout mIncognitoLinearLayout;
  private SearchResultRecyclerView mSearchResultRecyclerView;
  private CoordinatorLayout rootViewCoordinatorLayout;

  private BelrotroSearchbarView mSearchbarView;
  private AppCompatActivity mActivity;

  /**
   * Host callback set by setFunctions. The click lambdas, search(), back() and showResultStateView
   * dereference it without a null check.
   */
  private RoutingSearchAction mFunction;
  /**
   * Set in onCreate only when a nonzero locationX argument exists; otherwise it stays null.
   */
  private MapPos mLocation;
  private boolean isNight;
  /**
   * Read from the "type" argument. It picks origin or destination layout and is passed back with
   * every chosen search result.
   */
  private int mType;
  private String mPersonalPointType;
  private boolean isHomeSet = false;
  private boolean isWorkSet = false;
  /**
   * Items of the last shown response. Result-row taps index into it by position, so its order must
   * match what the result list was given.
   */
  private List<SearchResponse.Item> mResultList;
  /**
   * Last shown response. Its id and time feed the result-click log and the history entry built
   * from a tapped item.
   */
  private SearchResponse mSearchResult;
  private SearchViewModel searchViewModel;
  private InputMethodManager inputMethodManager;
  /**
   * Wall-clock milliseconds at which the most recent status-3 state was handled.
   */
  private long mLastSearchTime;
  // search state sources this fragment reacts to
  private final ArrayList<Integer> supportedSources = new ArrayList<>(Arrays.asList(2, -1));
  /**
   * Holds the text-change subscription. It is cleared in onDestroyView, and the same instance
   * receives the new subscription when the view is created again.
   */
  private CompositeDisposable mCompositeHistoryDisposable = new CompositeDisposable();

  /**
   * Packs the arguments into a Bundle that onCreate reads back. The location is stored as two
   * doubles only when it is non-null. Rotation is stored here, but onCreate does not read it.
   */
  public static RoutingSearchFragment newInstance(
          boolean isNight,
          float rotation,
          MapPos location,
          int mType,
          boolean isHomeSet,
          boolean isWorkSet
  ) {
    final RoutingSearchFragment fragment = new RoutingSearchFragment();
    Bundle args = new Bundle();
    args.putBoolean("night", isNight);
    args.putFloat("rotation", rotation);
    if (location != null) {
      args.putDouble("locationX", location.getX());
      args.putDouble("locationY", location.getY());
    }
    args.putBoolean("isHomeSet", isHomeSet);

    args.putBoolean("isWorkSet", isWorkSet);
    args.putInt("type", mType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host must be a AppCompatActivity, or this cast throws. onCreate runs after attach, so
    // getActivity is set here.
    mActivity = (AppCompatActivity) getActivity();

    Bundle args = getArguments();
    if (args != null) {
      isHomeSet = args.getBoolean("isHomeSet");
      isWorkSet = args.getBoolean("isWorkSet");
      isNight = args.getBoolean("night");
      // A missing key and an X of exactly 0 both read as 0, so either case leaves mLocation null.
      // Y is only read when X is nonzero.
      if (args.getDouble("locationX", 0) != 0) {
        mLocation = new MapPos(args.getDouble("locationX", 0), args.getDouble("locationY", 0));
      }
      mType = args.getInt("type");
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public View onCreateView(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState
  ) {
    final View view = inflater.inflate(R.layout.fragment_routing_search, container, false);

    // The lambda reads mFunction when the view model calls it, not now, so it uses whatever
    // callback is set at that moment.
    SearchViewModelFactory searchViewModelFactory = new SearchViewModelFactory(s -> RoutingSearchFragment.this.mFunction.isBookmark(s));

    // Scoped to the activity, so this view model and its LiveData are shared with anything else
    // using the same activity and outlive this fragment's view. The observer below filters states
    // by source for that reason.
    searchViewModel =
            new ViewModelProvider(mActivity, searchViewModelFactory).get(SearchViewModel.class);

    // With no callback, no click here could be handled, so the fragment queues its own removal.
    // The commit is asynchronous, so the rest of this method still runs.
    if (mActivity != null && mFunction == null) {
      mActivity.getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    myLocationLinearLayout = view.findViewById(R.id.my_location_layout);
    mChooseOnMapLinearLayout = view.findViewById(R.id.choose_on_map_layout);
    mHistoryLocationRecyclerView = view.findViewById(R.id.history_location_recycler_view);
    mMyLocationTextView = view.findViewById(R.id.my_location_text);
    mChooseFromMapTextView = view.findViewById(R.id.choose_from_map_text);
    mMyLocationImageView = view.findViewById(R.id.my_location_icon);
    mChooseFromMapImageView = view.findViewById(R.id.choose_from_map_icon);
    chooseFromMapSeparatorView = view.findViewById(R.id.choose_from_map_separator);
    historySeparatorView = view.findViewById(R.id.history_separator);
    personalPointSectionSeparatorView = view.findViewById(R.id.personal_point_section_separator);
    mSearchResultRecyclerView = view.findViewById(R.id.search_result_recycler_view);
    mShimmerEffect = view.findViewById(R.id.shimmer_effect);
    notFoundErrorLinearLayout = view.findViewById(R.id.not_found_error_layout);
    notFoundErrorTitleTextView = view.findViewById(R.id.not_found_error_title);
    notFoundErrorDescriptionTextView = view.findViewById(R.id.not_found_error_description);
    notFoundErrorIconImageView = view.findViewById(R.id.not_found_error_icon);
    generalErrorLinearLayout = view.findViewById(R.id.general_error_layout);
    generalErrorTitleTextView = view.findViewById(R.id.general_error_title);
    generalErrorDescriptionTextView = view.findViewById(R.id.general_error_description);
    generalErrorTryAgainTextView = view.findViewById(R.id.general_error_try_again);
    mNotifyOfflineData = view.findViewById(R.id.notify_offline_data_layout);
    notifierOfflineIconImageView = view.findViewById(R.id.notifier_offline_icon);
    mNotifyOfflineDataTextView = view.findViewById(R.id.notify_offline_data_text);
    mMainNestedScrollView = view.findViewById(R.id.main_nested_scroll_view);
    mChoicesLinearLayout = view.findViewById(R.id.choices_layout);
    mIncognitoLinearLayout = view.findViewById(R.id.incognito_layout);
    rootViewCoordinatorLayout = view.findViewById(R.id.root_view);
    mSearchbarView = view.findViewById(R.id.searchbar_view);
    mPersonalPointLinearLayout = view.findViewById(R.id.personal_point_layout);

    // Lets the result list adapt its layout to the current orientation.
    mSearchResultRecyclerView.setIsPortrait(DeviceUtils.isPortrait(mActivity));
    setupSearchbarView();
    generalErrorTryAgainTextView.setOnClickListener(v -> search(mSearchbarView.getText()));
    mPersonalPointLinearLayout.setClickListener(v -> mFunction.personalPointClickListener(v));
    mPersonalPointLinearLayout.setHomeClickListeners(
            v -> mFunction.homeExistClickListener(v),
            v -> mFunction.homeNotExistClickListener(v)
    );
    mPersonalPointLinearLayout.setWorkClickListeners(
            v -> mFunction.workExistClickListener(v),
            v -> mFunction.workNotExistClickListener(v)
    );
    // Destination searches hide the my-location row and its separator. Origin searches show both.
    // The same check is repeated in showIdleStateViews whenever the idle panes come back.
    if (mType == LOCATION_TYPE_DESTINATION) {
      mSearchbarView.setHintText(getString(R.string.destination_search_hint));
      myLocationLinearLayout.setVisibility(View.GONE);
      chooseFromMapSeparatorView.setVisibility(View.GONE);
    } else {
      myLocationLinearLayout.setVisibility(View.VISIBLE);
      mSearchbarView.setHintText(getString(R.string.origin_search_hint));
      chooseFromMapSeparatorView.setVisibility(View.VISIBLE);
    }

    final OnSearchHistoryClickListener onSearchHistoryClickListener =
            new OnSearchHistoryClickListener();

    mResultList = new ArrayList<>();

    // Starts with an empty list. History rows arrive later from the view model state in
    // showIdleStateViews.
    mHistoryLocationAdapter =
            new HistoryLocationAdapter(
                    mActivity, isNight, new ArrayList<>(), onSearchHistoryClickListener);
    mHistoryLocationRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mHistoryLocationRecyclerView.setAdapter(mHistoryLocationAdapter);
    myLocationLinearLayout.setOnClickListener(v -> mFunction.myLocationLinearLayout(v));
    // Choosing on the map also hides the keyboard, so the map is not covered by it.
    mChooseOnMapLinearLayout.setOnClickListener(
            v -> {
              mFunction.choiceOnMapClickListener(v);
              DeviceUtils.hideKeyboard(mActivity);
            });
    mSearchResultRecyclerView.setListener(new OnSearchResultClickListener());

    // Drops states whose source is not listed in supportedSources, and every state once the
    // activity is finishing. Status 0 shows the idle panes, 2 the shimmer, 3 the results and
    // stamps mLastSearchTime, 4 the not-found pane, and 5 the general error pane. Any other status
    // changes nothing. An exception in a handler is printed and reported to the view model as an
    // error state.
    Observer<SearchUIState> uiStateObserver = state -> {
      try {
        if (!supportedSources.contains(state.getSource()) || mActivity.isFinishing()) return;
        switch (state.getStatus()) {
          case 0: {
            showIdleStateViews(state);
            break;
          }
          case 2: {
            showSearchingStateViews();
            break;
          }
          case 3: {
            mLastSearchTime = System.currentTimeMillis();
            showResultStateView();
            break;
          }
          case 4: {
            showNotFindStateView();
            break;
          }
          case 5: {
            showErrorStateView();
            break;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        searchViewModel.setErrorUiState();
      }
    };
    // Bound to the view lifecycle, so updates stop after onDestroyView and each recreated view
    // gets its own observer.
    searchViewModel.getSearchStateLiveData().observe(getViewLifecycleOwner(), uiStateObserver);

    // debounced search on text change
    EditText searchEditText = mSearchbarView.getSearchEditText();
    // Every keystroke first cancels the running search, so a response for older text cannot land
    // while the user is still typing. After the pause, text shorter than MIN_CHAR_TO_SEARCH resets
    // the view model. The search is then cancelled again before a new one starts. skipInitialValue
    // keeps the text already in the box at subscribe time from being treated as input.
    mCompositeHistoryDisposable.add(TextChangeObservables
            .textChanges(searchEditText).skipInitialValue()
            .subscribeOn(BackgroundSchedulers.worker())
            .map(CharSequence::toString)
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnNext(s -> searchViewModel.cancelSearch())
            .debounce(SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnNext(this::handleSearchViewsVisibilityOnTextChange)
            .doOnError(Throwable::printStackTrace)
            .doOnNext(s -> searchViewModel.cancelSearch())
            .subscribe(
                    s -> {
                      // The length here is untrimmed, so two spaces do trigger a search, while the
                      // keyboard action below rejects them.
                      if (s.length() >= MIN_CHAR_TO_SEARCH) {
                        search(s);
                      }
                    },
                    Throwable::printStackTrace
            ));

    // Handles only the keyboard's search action. Trimmed text of 2 or more characters starts a
    // search, hides the keyboard and returns true to consume the event. Shorter text shows a toast
    // and returns false, so default handling continues. For " a " the trim leaves "a", length 1,
    // so the toast appears.
    searchEditText.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        if (isSearchingAllowed(v.getText().toString())) {
          search(v.getText().toString());
          DeviceUtils.hideKeyboard(mActivity);
          return true;
        }
        Toaster.show(mActivity, mActivity.getString(R.string.search_min_length_error), Toast.LENGTH_SHORT, isNight);
      }
      return false;
    });

    // Runs after every view field above is assigned, since setTheme dereferences them.
    setTheme(isNight);
    inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

    // The keyboard opens automatically only in portrait.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      mSearchbarView.showKeyboard();
    }
    // Applies the home and work flags from the arguments to the personal-point row.
    setHomeState(isHomeSet);
    setWorkState(isWorkSet);

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Stops the text-change chain before the views it touches are released.
    mCompositeHistoryDisposable.clear();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AnalyticsProvider.getInstance(mActivity).getAnalytics().logScreenView();
  }

  /**
   * Must be called before onCreateView, which removes the fragment when no callback is set.
   */
  public void setFunctions(RoutingSearchAction function) {
    this.mFunction = function;
  }

  /**
   * Requires the view to exist. Keyword history taps use this to put their keyword into the search
   * bar.
   */
  public void setSearchTitle(String searchTitle) {
    mSearchbarView.setSearchTitle(searchTitle);
    DeviceUtils.hideKeyboard(mActivity);
  }

  /**
   * Requires the view to exist, since the personal-point layout is found in onCreateView.
   */
  public void setHomeState(Boolean state) {
    mPersonalPointLinearLayout.setHomeState(state);
  }

  public void setWorkState(Boolean state) {
    mPersonalPointLinearLayout.setWorkState(state);
  }

  /**
   * Wires the search-bar icons: back goes to back(), voice goes to the callback, clear resets the
   * view model and empties the text, and a tap on the edit text does nothing.
   */
  public void setupSearchbarView() {
    mSearchbarView.setupSearchBar(3);
    mSearchbarView.setElevation(0);
    mSearchbarView.setupTheme(isNight);

    mSearchbarView.setIconClickListener(
            new SearchBarIconClickListener() {
              @Override
              public void onBackItemClick() {
                back();
              }

              @Override
              public void onVoiceItemClick() {
                mFunction.microphoneClickListener();
              }

              @Override
              public void onEditTextClick() {
              }

              @Override
              public void onClearItemClick() {
                removeResultSearchInMap();
              }
            });
  }

  /**
   * Stores the flag first, so a call without a context still records the mode for later setup and
   * then returns before touching views. Each branch resolves six shared colors from night or day
   * resources and colors the error and offline panes. The common tail applies the shared colors to
   * lists, rows and separators, and forwards the flag to the adapter, the result list and the
   * personal-point layout.
   */
  public void setTheme(final boolean isNight) {
    this.isNight = isNight;

    if (getContext() == null) return;

    int belrotroBackgroundColor;
    int belrotroHistoryColor;
    int belrotroBackgroundColorTransparent;
    int belrotroLightGrey;
    int belrotroBlueColor;
    int belrotroTextColor;

    if (isNight) {
      belrotroHistoryColor = getResources().getColor(R.color.night_choose_from_map_separator);
      belrotroBackgroundColor = getResources().getColor(R.color.night_background);
      belrotroBackgroundColorTransparent = getResources().getColor(R.color.night_result_background);
      belrotroLightGrey = getResources().getColor(R.color.night_separator);
      belrotroBlueColor = getResources().getColor(R.color.night_icon_tint);
      belrotroTextColor = getResources().getColor(R.color.night_option_text);

      notFoundErrorIconImageView.setColorFilter(getResources().getColor(R.color.night_error_title));
      notFoundErrorTitleTextView.setTextColor(getResources().getColor(R.color.night_error_title));
      notFoundErrorDescriptionTextView.setTextColor(getResources().getColor(R.color.night_error_description));
      generalErrorTitleTextView.setTextColor(getResources().getColor(R.color.night_error_title));
      generalErrorDescriptionTextView.setTextColor(getResources().getColor(R.color.night_error_description));
      generalErrorTryAgainTextView.setTextColor(getResources().getColor(R.color.night_try_again_text));
      generalErrorTryAgainTextView.setBackgroundTintList(
              ColorStateList.valueOf(getResources().getColor(R.color.night_icon_tint))
      );
      mNotifyOfflineData.setBackgroundColor(belrotroBackgroundColorTransparent);
      mNotifyOfflineDataTextView.setTextColor(getResources().getColor(R.color.night_error_title));
      notifierOfflineIconImageView.setColorFilter(getResources().getColor(R.color.night_error_title));
    } else {
      belrotroHistoryColor = getResources().getColor(R.color.day_choose_from_map_separator);
      belrotroBackgroundColor = getResources().getColor(R.color.day_background);
      belrotroBackgroundColorTransparent = getResources().getColor(R.color.day_result_background);
      belrotroLightGrey = getResources().getColor(R.color.day_separator);
      belrotroBlueColor = getResources().getColor(R.color.day_icon_tint);
      belrotroTextColor = getResources().getColor(R.color.day_option_text);

      notFoundErrorIconImageView.setColorFilter(getResources().getColor(R.color.day_error_title));
      notFoundErrorTitleTextView.setTextColor(getResources().getColor(R.color.day_error_title));
      notFoundErrorDescriptionTextView.setTextColor(getResources().getColor(R.color.day_error_description));

      generalErrorTitleTextView.setTextColor(getResources().getColor(R.color.day_error_title));
      generalErrorDescriptionTextView.setTextColor(getResources().getColor(R.color.day_error_description));

      generalErrorTryAgainTextView.setTextColor(getResources().getColor(R.color.day_try_again_text));
      generalErrorTryAgainTextView.setBackgroundTintList(
              ColorStateList.valueOf(getResources().getColor(R.color.day_icon_tint))
      );
      mNotifyOfflineData.setBackgroundColor(belrotroBackgroundColorTransparent);
      mNotifyOfflineDataTextView.setTextColor(getResources().getColor(R.color.day_error_title));
      notifierOfflineIconImageView.setColorFilter(getResources().getColor(R.color.day_error_title));
    }
    mHistoryLocationRecyclerView.setBackgroundColor(belrotroBackgroundColor);
    mSearchResultRecyclerView.setBackgroundColor(belrotroBackgroundColorTransparent);

    rootViewCoordinatorLayout.setBackgroundColor(belrotroBackgroundColorTransparent);
    ImageViewTintUtils.setImageTintList(mMyLocationImageView, ColorStateList.valueOf(belrotroBlueColor));
    ImageViewTintUtils.setImageTintList(mChooseFromMapImageView, ColorStateList.valueOf(belrotroBlueColor));
    mMyLocationTextView.setTextColor(belrotroTextColor);
    mChooseFromMapTextView.setTextColor(belrotroTextColor);

    myLocationLinearLayout.setBackgroundColor(belrotroBackgroundColor);
    mChooseOnMapLinearLayout.setBackgroundColor(belrotroBackgroundColor);

    mHistoryLocationAdapter.setNight(isNight);
    mSearchResultRecyclerView.setLightTheme(isNight);
    // Rebinds the history rows so they pick up the new night flag.
    mHistoryLocationAdapter.notifyDataSetChanged();
    mChoicesLinearLayout.setBackgroundColor(belrotroBackgroundColor);

    mPersonalPointLinearLayout.setTheme(isNight);

    chooseFromMapSeparatorView.setBackgroundColor(belrotroHistoryColor);
    historySeparatorView.setBackgroundColor(belrotroLightGrey);
    personalPointSectionSeparatorView.setBackgroundColor(belrotroLightGrey);
  }

  /**
   * Does nothing while the fragment is not visible. In status 0 the whole search is closed through
   * the callback. In any other status it resets the view model and clears the text instead of
   * closing. It assumes the LiveData already holds a value.
   */
  public void back() {
    if (isVisible()) {
      SearchUIState uiState = searchViewModel.getSearchStateLiveData().getValue();
      if (uiState.getStatus() == 0) {
        mFunction.hideSearch();
      } else {
        removeResultSearchInMap();
      }
    }
  }

  public void hide() {
    mSearchbarView.hideSearchbar();
  }

  /**
   * In incognito state the personal points and history are replaced by the incognito panel;
   * otherwise they are shown. It then resets the view model and hides the result, shimmer, offline
   * and error panes. Finally it loads the state's history into the adapter and empties the search
   * text.
   */
  private void showIdleStateViews(SearchUIState state) {
    if (!state.isIncognito()) {
      mPersonalPointLinearLayout.setVisibility(View.VISIBLE);
      mHistoryLocationRecyclerView.setVisibility(View.VISIBLE);
      personalPointSectionSeparatorView.setVisibility(View.VISIBLE);
      mIncognitoLinearLayout.setVisibility(View.GONE);
    } else {
      mPersonalPointLinearLayout.setVisibility(View.GONE);
      mHistoryLocationRecyclerView.setVisibility(View.GONE);
      mIncognitoLinearLayout.setVisibility(View.VISIBLE);
      personalPointSectionSeparatorView.setVisibility(View.GONE);
    }
    mChoicesLinearLayout.setVisibility(View.VISIBLE);
    historySeparatorView.setVisibility(View.VISIBLE);
    if (mType == LOCATION_TYPE_DESTINATION) {
      chooseFromMapSeparatorView.setVisibility(View.GONE);
    } else {
      chooseFromMapSeparatorView.setVisibility(View.VISIBLE);
    }

    cancelLastRequest();

    // Scrolls back to the top, so the shortcut rows are what appears first.
    mMainNestedScrollView.scrollTo(0, 0);
    notFoundErrorLinearLayout.setVisibility(View.GONE);
    mSearchResultRecyclerView.setVisibility(View.GONE);
    mShimmerEffect.setVisibility(View.GONE);
    mNotifyOfflineData.setVisibility(View.GONE);
    generalErrorLinearLayout.setVisibility(View.GONE);
    mHistoryLocationAdapter.updateData(state.getHistoryModels());
    mSearchbarView.clearEditText();
  }

  /**
   * Hides every other pane and separator and shows only the shimmer placeholder.
   */
  private void showSearchingStateViews() {
    notFoundErrorLinearLayout.setVisibility(View.GONE);
    generalErrorLinearLayout.setVisibility(View.GONE);
    mHistoryLocationRecyclerView.setVisibility(View.GONE);
    mChoicesLinearLayout.setVisibility(View.GONE);
    mPersonalPointLinearLayout.setVisibility(View.GONE);
    mSearchResultRecyclerView.setVisibility(View.GONE);
    mIncognitoLinearLayout.setVisibility(View.GONE);
    historySeparatorView.setVisibility(View.GONE);
    personalPointSectionSeparatorView.setVisibility(View.GONE);
    chooseFromMapSeparatorView.setVisibility(View.GONE);
    mNotifyOfflineData.setVisibility(View.GONE);
    mShimmerEffect.setVisibility(View.VISIBLE);
  }

  /**
   * Reads the current LiveData value rather than a passed state, and returns early when it has no
   * response. Pane changes are skipped while the activity is finishing, but the response and items
   * are still stored. The offline banner shows only when the response reports it is not online.
   */
  private void showResultStateView() {
    SearchUIState uiState = searchViewModel.getSearchStateLiveData().getValue();
    if (uiState == null || uiState.getSearchResponse() == null) return;
    boolean isOnline = uiState.getSearchResponse().isOnline();
    SearchResponse model = uiState.getSearchResponse();

    if (!mActivity.isFinishing()) {
      mShimmerEffect.setVisibility(View.GONE);
      mHistoryLocationRecyclerView.setVisibility(View.GONE);
      mPersonalPointLinearLayout.setVisibility(View.GONE);
      mChoicesLinearLayout.setVisibility(View.GONE);
      historySeparatorView.setVisibility(View.GONE);
      personalPointSectionSeparatorView.setVisibility(View.GONE);
      chooseFromMapSeparatorView.setVisibility(View.GONE);
      generalErrorLinearLayout.setVisibility(View.GONE);
      notFoundErrorLinearLayout.setVisibility(View.GONE);
      mIncognitoLinearLayout.setVisibility(View.GONE);
      mSearchResultRecyclerView.setVisibility(View.VISIBLE);
      if (!isOnline) {
        mNotifyOfflineData.setVisibility(View.VISIBLE);
      } else {
        mNotifyOfflineData.setVisibility(View.GONE);
      }
    }

    mSearchResult = model;
    // The result list gets the routing form of the state's results together with the current
    // location from the callback.
    mSearchResultRecyclerView.updateData(uiState.getSearchResultModel(SearchResponse.UIState.ROUTING), mFunction.getLocation());
    mResultList = model.getItems();
  }

  /**
   * Shows the general error pane, whose try-again button re-runs search() with the current
   * search-bar text.
   */
  private void showErrorStateView() {
    notFoundErrorLinearLayout.setVisibility(View.GONE);
    mShimmerEffect.setVisibility(View.GONE);
    mNotifyOfflineData.setVisibility(View.GONE);
    mSearchResultRecyclerView.setVisibility(View.GONE);
    historySeparatorView.setVisibility(View.GONE);
    personalPointSectionSeparatorView.setVisibility(View.GONE);
    chooseFromMapSeparatorView.setVisibility(View.GONE);
    generalErrorLinearLayout.setVisibility(View.VISIBLE);
    mHistoryLocationRecyclerView.setVisibility(View.GONE);
    mPersonalPointLinearLayout.setVisibility(View.GONE);
    mHistoryLocationRecyclerView.setVisibility(View.GONE);
    mChoicesLinearLayout.setVisibility(View.GONE);
  }

  /**
   * Same effect as removeResultSearchInMap without clearing the text, since showIdleStateViews
   * clears the text itself afterwards.
   */
  private void cancelLastRequest() {
    searchViewModel.reset();
  }

  /**
   * Only resets on short text. Text of 2 or more characters is left for the subscriber, which
   * starts the search.
   */
  private void handleSearchViewsVisibilityOnTextChange(String searchText) {
    if (searchText.length() < MIN_CHAR_TO_SEARCH) {
      searchViewModel.reset();
    }
  }

  /**
   * Trims first, so leading and trailing spaces do not count toward the minimum.
   */
  private boolean isSearchingAllowed(String query) {
    return query.trim().length() >= MIN_CHAR_TO_SEARCH;
  }

  /**
   * Used by back() and the clear icon: resets the view model and empties the search bar.
   */
  private void removeResultSearchInMap() {
    searchViewModel.reset();
    mSearchbarView.clearEditText();
  }

  /**
   * Shows only the not-found pane and hides results, history, personal points, separators, offline
   * banner and the error pane.
   */
  private void showNotFindStateView() {
    mShimmerEffect.setVisibility(View.GONE);
    mSearchResultRecyclerView.setVisibility(View.GONE);

    mIncognitoLinearLayout.setVisibility(View.GONE);
    historySeparatorView.setVisibility(View.GONE);
    personalPointSectionSeparatorView.setVisibility(View.GONE);
    chooseFromMapSeparatorView.setVisibility(View.GONE);

    notFoundErrorLinearLayout.setVisibility(View.VISIBLE);
    mHistoryLocationRecyclerView.setVisibility(View.GONE);

    mNotifyOfflineData.setVisibility(View.GONE);
    mPersonalPointLinearLayout.setVisibility(View.GONE);
    generalErrorLinearLayout.setVisibility(View.GONE);
    mHistoryLocationRecyclerView.setVisibility(View.GONE);
    mPersonalPointLinearLayout.setVisibility(View.GONE);
  }

  /**
   * Converts the callback's location and map center to JTS coordinates and passes them with
   * bounds, zoom and theme to the view model. The type argument is always
   * LOCATION_TYPE_DESTINATION and the third argument is null. The query is then logged to
   * analytics as given.
   */
  private void search(String query) {
    Coordinate mapLocation = GeoUtils.toCoordinate(mFunction.getLocation());
    Coordinate mapCenter = GeoUtils.toCoordinate(mFunction.getCenter());
    searchViewModel.search(
            LOCATION_TYPE_DESTINATION,
            query,
            null,
            mapLocation, mapCenter, isNight,
            mFunction.getBound(),
            mFunction.getZoom(),
            IS_IN_MAP_MODE
    );

    AnalyticsProvider.getInstance(mActivity).getAnalytics().logSearch(query, false);
  }

  /**
   * Only plain row taps act. Action and sub-item taps are accepted and ignored.
   */
  public class OnSearchResultClickListener implements OnResultClickListener {

    @Override
    public void onActionClick(int itemPosition, int actionPosition, Action action) {
    }

    @Override
    public void onSubItemClick(int itemPosition, int subItemPosition, SubItem subItem) {
    }

    /**
     * Position -1 is ignored. In order, it saves the item to history, hides the keyboard (failures
     * are only printed), hands the item and mType to the callback, and resets the view model. It
     * then logs the click with the position and the milliseconds since the response time; for
     * example, a time of 1000 read at 4500 gives 3500.
     */
    @Override
    public void onClick(int position) {
      if (position != -1) {
        SearchResponse.Item item = mResultList.get(position);
        saveSearchHistory(item);

        try {
          if (inputMethodManager != null && mActivity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    mActivity.getCurrentFocus().getWindowToken(), 0);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        setSearchClickResult(item);
        SearchLogger.logResultClick(mActivity, mSearchResult.getId(), new SearchLogModel(
                position,
                item.getCrowdId(),
                System.currentTimeMillis() - mSearchResult.getTime(),
                "SELECTED_ON_LIST",
                item.isAd(),
                null
        ));
      }
    }

    /**
     * Builds a location history entry from the tapped item, tagged with the current search id, and
     * passes it to the view model's onHistoryClicked. The 0L and 0.0 arguments are fixed here. The
     * item's zoom is truncated to int, so 15.7 becomes 15.
     */
    private void saveSearchHistory(SearchResponse.Item item) {
      MapPos itemLocation = GeoUtils.toMapPos(item.getLocation());
      LocationHistoryModel locationHistoryModel = new LocationHistoryModel(
              0L,
              item.getTitle(),
              mSearchResult.getId(),
              item.getId(),
              item.getSubtitle(),
              item.getCategory(),
              item.getType(),
              item.getCrowdId(),
              item.getUri(), (int) item.getZoom(),
              0.0,
              itemLocation,
              item.getInfoBoxHandler(),
              item.isBookmark()
      );

      searchViewModel.onHistoryClicked(locationHistoryModel);
    }

    /**
     * Resets after handing the item on, so the screen leaves the result state once a choice is
     * made.
     */
    private void setSearchClickResult(SearchResponse.Item locationModel) {
      mFunction.searchItemClickListener(locationModel, mType);
      searchViewModel.reset();
    }
  }

  /**
   * Handles history-row taps by the type of the entry at the tapped position in the current view
   * model state.
   */
  public class OnSearchHistoryClickListener implements OnRecyclerViewItemClickListener {

    /**
     * Position -1 is ignored. The keyboard is hidden first, and any failure is only printed.
     */
    @Override
    public void onClick(int position) {
      if (position != -1) {
        try {
          if (inputMethodManager != null && mActivity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(
                    mActivity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
          e.printStackTrace();
        }

        SearchUIState value = searchViewModel.getSearchStateLiveData().getValue();

        // Checks the position against the state's current history list, so a position of 5 with 3
        // entries does nothing.
        if (value != null && value.getHistoryModels() != null && value.getHistoryModels().size() > position) {
          HistoryModel historyModel = searchViewModel.getSearchStateLiveData().getValue().getHistoryModels().get(position);
          // A location entry goes to the callback and back to the view model as a clicked entry.
          // It is logged to the search log only when it carries a non-empty search id, and always
          // to analytics.
          if (historyModel instanceof LocationHistoryModel) {
            LocationHistoryModel locationModel = (LocationHistoryModel) historyModel;
            mFunction.historyItemClickListener(locationModel);
            searchViewModel.onHistoryClicked(historyModel);
            if (locationModel.getSearchId() != null && !locationModel.getSearchId().isEmpty()) {
              SearchLogger.logHistoryClick(mActivity, locationModel.getSearchId());
            }
            AnalyticsProvider.getInstance(mActivity).getAnalytics().logEvent(SearchAnalyticsEvent.BELROTRO_LOCATION_HISTORY_CLICKED, true);
          } else if (historyModel instanceof KeywordHistoryModel) {
            KeywordHistoryModel historyModule = (KeywordHistoryModel) historyModel;
            setSearchTitle(historyModule.getTitle());
            AnalyticsProvider.getInstance(mActivity).getAnalytics().logEvent(SearchAnalyticsEvent.BELROTRO_KEYWORD_HISTORY_CLICKED, true);
          }
        }
      }
    }
  }
}
