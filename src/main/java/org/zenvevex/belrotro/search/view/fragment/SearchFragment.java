/*
 * Drives the search screen. Each change in the text field runs through a reactive chain that
 * cancels the pending request and updates views. For texts of at least two characters, it then
 * calls SearchRequestManager.search with the last map position, map centre, visible bound and
 * zoom. searchViewModel carries the answer back: applyUiMode observes its UI state (0 idle, 1
 * searching, 2 result, 3 not found, 4 error) and picks one show…State method, while its search
 * result fills the result list and the filter row. Taps on results, history entries, personal
 * points and map picks build a Bundle with X, Y, POI_ID, ZOOM and NAME keys and send it as
 * MessageEvent command 98. onCreateView must set mActivity and both view models before
 * initComponent builds the views that read them.
 */
package org.zenvevex.belrotro.search.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vividsolutions.jts.geom.Coordinate;

import common.app.core.map.config.MapDefaults;
import common.app.core.preferences.AppPreferences;
import common.app.core.preferences.PreferenceGroup;
import common.app.core.search.history.SearchHistory;
import common.app.core.search.history.SearchHistoryRepository;
import common.app.core.search.listener.FilterClickListener;
import common.app.core.search.listener.ShortcutClickListener;
import common.app.core.search.request.SearchRequestManager;
import common.app.core.search.util.FilterParams;
import common.app.core.search.util.ShortcutStore;
import common.app.core.search.util.ShortcutTracker;
import common.app.core.search.view.adapter.FilterAdapter;
import common.app.core.search.view.adapter.ShortcutAdapter;
import common.app.core.search.view.category.CategoryDialog;
import common.app.core.search.view.dialog.MultipleFilterDialog;
import common.app.core.search.view.dialog.SingleFilterDialog;
import common.app.core.search.viewmodel.SearchViewModel;
import common.app.core.ui.dialog.PersonalPointDialog;
import common.app.core.ui.listener.OnItemClickListener;
import common.app.core.ui.toast.ToastUtils;
import common.app.core.util.AnalyticsUtils;
import common.app.core.util.GeoUtils;
import common.app.core.util.StringUtils;
import common.app.core.util.UserSession;
import common.app.core.util.ViewUtils;

import f.b.k.d;
import f.n.d.x;
import f.q.c0;
import f.q.t;

import j.a.v.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.model.HomeAndWorkPoint;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.search.view.PersonalPointCardView;
import org.zenvevex.belrotro.search.view.SearchResultRecyclerView;
import org.zenvevex.belrotro.search.view.adapter.SearchHistoryAdapter;
import org.zenvevex.belrotro.searchModule.model.BoundModel;
import org.zenvevex.belrotro.searchModule.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.model.SearchResult;
import org.zenvevex.belrotro.searchModule.model.ShortcutObject;
import org.zenvevex.belrotro.searchModule.worker.SearchHistoryReportWorker;
import org.zenvevex.belrotro.searchModule.worker.SearchReportWorker;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.ui.activity.PersonalPointActivity;

/**
 * Results, result items and filters are held in fields that are replaced each time a new result
 * arrives. The click listeners index into whichever list is current when the tap happens, so these
 * fields must stay in step with what the adapters display.
 */
public class SearchFragment extends Fragment {

    private ShortcutAdapter mShortcutAdapter;
    private FilterAdapter mFilterAdapter;
    /**
     * Set in onCreateView from getActivity(). Used as the context, for its fragment manager, for
     * runOnUiThread and for startActivityForResult.
     */
    private d mActivity;
    //Ui components
    private EditText mSearchEditText;
    private MaterialCardView mMenuCardView;
    private CardView mSearchCardView;
    private FloatingActionButton mSearchVoiceFloatingActionButton;
    private ImageView mClearTextImageView;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private ShimmerFrameLayout mShimmerEffect;
    private SearchResultRecyclerView mSearchResultRecyclerView;
    private PersonalPointCardView mPersonalPointCardView;
    private RecyclerView mSearchHistoryRecyclerView;
    private RecyclerView mShortcutRecyclerView;
    private RecyclerView mFilterRecyclerView;
    private ExtendedFloatingActionButton mShowOnMapResultExtendedFloatingActionButton;
    private ExtendedFloatingActionButton mChoiceOnMapResultExtendedFloatingActionButton;
    private ImageView mOfflineImageView;
    private TextView mMessageTextView;
    private MaterialButton mRetryButton;
    private LinearLayout mRetryLinearLayout;
    private TextView notifyOfflineDataTextView;
    private NestedScrollView mMainNestedScrollView;
    private LinearLayout mNotifyOfflineData;
    private ImageView mBackImageView;
    //Data objects
    private List<SearchHistory> mSearchHistoryList;
    private List<SearchResult.Result.Item> mResultList;
    /**
     * The last category dialog opened from the shortcut row's more action, kept so that
     * applyThemeColors can pass later theme changes to it. It stays null until that action first
     * fires.
     */
    private SearchCategoryDialogFragment searchCategoryDialogFragment;

    //Data
    private static final int SEARCH_QUERY_DELAY = 1000;
    /**
     * The shortcut row holds up to COLUMN_COUNT - 1 stored shortcuts plus one empty entry.
     */
    private static final int COLUMN_COUNT = 5;
    /**
     * Texts shorter than this never start a search. handleSearchViewsVisibilityOnTextChange
     * returns such texts to state 0, and the predicate in the text chain rejects them.
     */
    private static final int MIN_CHAR_TO_SEARCH = 2;
    /**
     * Starts from the isNight argument and is overwritten by each applyThemeColors call. Adapters
     * and dialogs created afterwards receive the value current at their creation.
     */
    private boolean isNight = false;
    /**
     * The last result shown. Its id tags search reports and saved history entries, and its items
     * are scanned for getShowOnMap when command 101 arrives.
     */
    private SearchResult.Result mSearchResult;
    /**
     * Records which flow opened a map screen: 0 for choose on map, 1 for setting home or work, 3
     * for adding a personal point. onActivityResult acts only on 0 and 1.
     */
    private int mWhereGotoMap = 0;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set when UI state 2 is applied, and sent with every SearchReportWorker report so that clicks
     * can be tied to the time of the result.
     */
    private long mLastSearchTime;
    /**
     * Either HOME or WORK. It is set just before the map picker opens and handed to
     * PersonalPointDialog when the picked position comes back.
     */
    private String mPersonalPointType;
    private InputMethodManager inputMethodManager;
    private View mBackGroundView;
    /**
     * Receives the subscription handle returned by each loadHistory call.
     */
    private a mCompositeDisposable = new a();
    private int mColorText = Color.BLACK;
    private MainActivityViewModel viewModel;
    private SearchViewModel searchViewModel;
    private List<SearchFilter> mFilterList;
    /**
     * Posted to the filter list after setFilters, so the scroll runs in a later main-thread pass
     * than the data change.
     */
    private void scrollFilterToStartAfterResult() {
        mFilterRecyclerView.scrollToPosition(0);
    }

    /**
     * Replaces the field as well as the adapter data, because OnSearchHistoryClickListener reads
     * mSearchHistoryList by adapter position.
     */
    private void updateSearchHistory(List<SearchHistory> history) {
        mSearchHistoryList = history;
        mSearchHistoryAdapter.updateData(mSearchHistoryList);
    }

    private void hideMapButtonsWhileSearching() {
        mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
        mShowOnMapResultExtendedFloatingActionButton.G();
        mShowOnMapResultExtendedFloatingActionButton.z();
    }

    /**
     * Opens PersonalPointDialog with id -1, an empty title, the HOME or WORK type from
     * mPersonalPointType, and a fresh MapPos built from the picked X and Y.
     */
    private void showPersonalPointDialog(MapPos mapPos) {
        PersonalPointDialog.newInstance( -1, "", mPersonalPointType, new MapPos(mapPos.getX(), mapPos.getY()))
                .show(mActivity.getSupportFragmentManager().m(), PersonalPointDialog.class.getName());
    }

    private void extendShowOnMapButton() {
        mShowOnMapResultExtendedFloatingActionButton.y();
    }

    /**
     * Runs for the first of the two fixed query strings in search, after the debug preference has
     * been set. It hides the shimmer because no request follows for that query.
     */
    private void showDebugModeToast() {
        ToastUtils.show(mActivity, "خطایابی فعال شد");
        mShimmerEffect.setVisibility(View.GONE);
    }

    /**
     * isDriver holds the value from before search flipped the preference, so the message is chosen
     * from the old state. For example, false means the preference is now true and the second
     * message is shown.
     */
    private void showDriverModeToast(boolean isDriver) {
        ToastUtils.show(mActivity, isDriver ? "حالت راننده غیر فعال شد" : "حالت راننده فعال شد");
        mShimmerEffect.setVisibility(View.GONE);
    }

    /**
     * Stores the flag and repaints each themed view with either the night or the day colour set.
     * The shortcut and filter adapters are null-checked, but the other views are used directly, so
     * this must run after initView and the adapter setup in initComponent.
     */
    private void applyThemeColors(boolean isNight) {
        this.isNight = isNight;
        mSearchHistoryAdapter.setNight(isNight);
        mSearchHistoryAdapter.notifyDataSetChanged();
        mSearchResultRecyclerView.setLightTheme(isNight);
        mPersonalPointCardView.setTheme(isNight);
        if (mShortcutAdapter != null){
            mShortcutAdapter.updateTheme(isNight);
        }
        if (mFilterAdapter != null){
            mFilterAdapter.updateTheme(isNight);
        }

        // Night colours: backgrounds come from the night resources, while text, the clear icon and
        // the back icon turn white.
        if (isNight) {
            int editTextColor = getResources().getColor(R.color.searchTintEditTextNight);
            int searchNestedScrollViewColor = getResources().getColor(R.color.background_night);
            int searchRecyclerViewColor = getResources().getColor(R.color.backGroundSearchNight);
            mMenuCardView.setCardBackgroundColor(ColorStateList.valueOf(searchNestedScrollViewColor));
            mSearchCardView.setCardBackgroundColor(searchNestedScrollViewColor);
            mSearchEditText.setHintTextColor(editTextColor);
            mSearchEditText.setTextColor(Color.WHITE);
            mClearTextImageView.setColorFilter(Color.WHITE);
            mBackGroundView.setBackgroundColor(searchRecyclerViewColor);
            mSearchResultRecyclerView.setBackgroundColor(searchRecyclerViewColor);
            mSearchVoiceFloatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(searchRecyclerViewColor));
            mSearchVoiceFloatingActionButton.setSupportImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.search_fab_image_color)));
            mBackImageView.setColorFilter(Color.WHITE);
            mMessageTextView.setTextColor(Color.WHITE);
            mNotifyOfflineData.setBackgroundColor(searchRecyclerViewColor);
            notifyOfflineDataTextView.setTextColor(Color.WHITE);
            mChoiceOnMapResultExtendedFloatingActionButton.setBackgroundColor(getResources().getColor(org.belrotro.sandwich.R.color.black));
            mChoiceOnMapResultExtendedFloatingActionButton.setTextColor(getResources().getColor(org.belrotro.sandwich.R.color.white));
            mChoiceOnMapResultExtendedFloatingActionButton.setIconTint(f.i.f.a.e(mActivity, org.belrotro.sandwich.R.color.white));
        } else {
            int editTextColor = getResources().getColor(R.color.searchTintEditTextDay);
            int searchCardViewAndFabColor = getResources().getColor(org.belrotro.sandwich.R.color.white);
            int searchRecyclerViewColor = getResources().getColor(R.color.backGroundSearchDay);
            mMenuCardView.setCardBackgroundColor(ColorStateList.valueOf(searchCardViewAndFabColor));
            mSearchCardView.setCardBackgroundColor(searchCardViewAndFabColor);
            mSearchEditText.setTextColor(Color.BLACK);
            mSearchEditText.setHintTextColor(editTextColor);
            mClearTextImageView.setColorFilter(Color.BLACK);
            mBackGroundView.setBackgroundColor(searchRecyclerViewColor);
            mSearchResultRecyclerView.setBackgroundColor(searchRecyclerViewColor);
            mSearchVoiceFloatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.search_fab_back_color)));
            mSearchVoiceFloatingActionButton.setSupportImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.search_fab_image_color)));
            mBackImageView.setColorFilter(Color.BLACK);
            mMessageTextView.setTextColor(Color.BLACK);
            mNotifyOfflineData.setBackgroundColor(searchRecyclerViewColor);
            notifyOfflineDataTextView.setTextColor(Color.BLACK);
            mChoiceOnMapResultExtendedFloatingActionButton.setBackgroundColor(getResources().getColor(org.belrotro.sandwich.R.color.white));
            mChoiceOnMapResultExtendedFloatingActionButton.setTextColor(getResources().getColor(R.color.searchFABColor));
            mChoiceOnMapResultExtendedFloatingActionButton.setIconTint(f.i.f.a.e(mActivity, R.color.searchFABColor));
        }

        // A category dialog that is still held keeps following theme changes.
        if (searchCategoryDialogFragment != null){
            searchCategoryDialogFragment.setIsNight(isNight);
        }
    }

    /*The method to stop the previous search request since the title was changed*/
    private void cancelOnQueryText(String pIgnored) {
        // Runs in the text chain just before searchQueryText, so a request still pending for older
        // text is dropped before the new one is sent.
        cancelLastRequest();
    }

    /*The method to search on the server*/
    private void searchQueryText(String query) {
        // No filter map is passed, so filter selections are not carried into a search started by
        // typing.
        search(query, null);
    }

    private void onClearTextClick(View pIgnored) {
        // Clears the view model's query and the field, and sets the UI state back to 0 so the
        // observer shows the idle views.
        removeResultSearchInMap();
    }

    private void onRetryClick(View pIgnored) {
        cancelLastRequest();
        String currentTexValue = mSearchEditText.getText().toString();
        // Setting the field to its own text raises a new text change. That sends the same query
        // through the text chain again, which repeats the search. The cursor is then moved to the
        // end.
        mSearchEditText.setText(currentTexValue);
        mSearchEditText.setSelection(mSearchEditText.getText().length());
    }

    /**
     * Any scroll of the main list hides the keyboard. In idle state, the choose-on-map button gets
     * z() when scrollY grows (for example 120 after 80) and F() when it shrinks or stays the same.
     */
    private void onMainScrollChanged(NestedScrollView pView, int pScrollX, int pScrollY, int pOldScrollX, int pOldScrollY) {
        ViewUtils.hideKeyboard(mActivity);
        int currentUiMode = searchViewModel.getUiState().getValue();
        if (currentUiMode == 0) {
            if (pScrollY > pOldScrollY) {
                mChoiceOnMapResultExtendedFloatingActionButton.z();
            } else {
                mChoiceOnMapResultExtendedFloatingActionButton.F();
            }
        }
    }

    private void onVoiceSearchClick(View pIgnored) {
        // Starts speech input through ViewUtils with the please_speak prompt, then logs the
        // microphone analytics event.
        ViewUtils.startSpeechInput(mActivity,
                getString(R.string.please_speak), 1500);
        sendMicrophoneClickFirebaseEvent();
    }

    /*The onClick event action of menuIcon*/
    private void onMenuClick(View pIgnored) {
        // Closes the history popup first. In idle state the click hides the keyboard and sends
        // command 103 after 200 ms. In any other state it clears the search, which returns the
        // screen to idle.
        mSearchHistoryAdapter.hidePopup();
        int currentUiMode = searchViewModel.getUiState().getValue();
        if (currentUiMode == 0) {
            ViewUtils.hideKeyboard(mActivity);
            new Handler().postDelayed(() -> p.b.a.c.c().m(new MessageEvent(103, null)), 200);
        } else {
            removeResultSearchInMap();
        }
    }

    private void onChooseOnMapClick(View pIgnored) {
        // Sets mWhereGotoMap to 0 so onActivityResult forwards the picked point to the map with
        // zoom 16. The picker opens at the last map position, or at MapDefaults.DEFAULT_POSITION
        // when none is known, under request code 1012.
        mWhereGotoMap = 0;
        MapPos currentMapPos = ViewUtils.getLastMapPos(mActivity);
        if (null == currentMapPos) {
            currentMapPos = MapDefaults.DEFAULT_POSITION;
        }
        Intent intent = new Intent(mActivity, ChooseFromMapActivity.class);
        intent.putExtra("mapPosX", currentMapPos.getX());
        intent.putExtra("mapPosY", currentMapPos.getY());
        mActivity.startActivityForResult(intent, 1012);
        AnalyticsUtils.getInstance(mActivity).logEvent("belrotro_search_choose_on_map", null);
    }

    /*omit request*/
    private void cancelLastRequest() {
        SearchRequestManager.cancel();
    }

    private void onShowOnMapResultClick(View pIgnored) {
        // Report search Item On Map
        SearchReportWorker.enqueue(getContext(), mSearchResult.getId(), null, -1, mLastSearchTime);
        ViewUtils.hideKeyboard(mActivity);
        //show result
        p.b.a.c.c().m(new MessageEvent(104, null));
        // Command 104 goes out at once and command 103 follows 200 ms later.
        new Handler().postDelayed(() -> p.b.a.c.c().m(new MessageEvent(103, null)), 200);
    }

    /*The code that run when Enter Key clicked (On software keyboard)*/
    private boolean onEditorAction(TextView pIgnored, int pActionId, KeyEvent pIgnored2) {
        // Only the done action is consumed, by closing the keyboard. Any other action returns
        // false so the editor's default handling still runs.
        boolean handled = false;
        if (pActionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideKeyboard(mActivity);
            handled = true;
        }
        return handled;
    }

    private void handleClearTextVisibility(String pText) {
        // When text is present, the clear button is animated in only if it is currently GONE. When
        // the text is empty, it is always animated out.
        if (pText.length() > 0) {
            if (mClearTextImageView.getVisibility() == View.GONE) {

                // Snaps to scale 0 before showing the button, so it grows from nothing over 220 ms
                // instead of appearing at full size.
                mClearTextImageView.animate().scaleX(0).scaleY(0)
                        .setDuration(0)
                        .start();
                mClearTextImageView.setVisibility(View.VISIBLE);
                mClearTextImageView.animate().scaleX(1).scaleY(1)
                        .setDuration(220)
                        .start();
            }
        } else {
            // Shrinks over 220 ms and leaves the final visibility to hideClearTextButton, which
            // checks the text again once the animation ends.
            mClearTextImageView.animate().scaleX(0).scaleY(0)
                    .setDuration(220)
                    .withEndAction(this::hideClearTextButton)
                    .start();

        }
    }

    private void handleIntentData() {
        // With no arguments, isNight keeps its default of false.
        if (getArguments() != null) {
            isNight = getArguments().getBoolean("isNight");
        }
    }

    private void handleSearchViewsVisibilityOnTextChange(String pText) {
        // For texts shorter than two characters the state is forced to 0 through setValue, which
        // reaches applyUiMode at once. For example, deleting a result query down to one character
        // runs showIdleStateViews, which then empties the field.
        mRetryLinearLayout.setVisibility(View.GONE);
        if (pText.length() < MIN_CHAR_TO_SEARCH) {
            int currentUiMode = searchViewModel.getUiState().getValue();
            if (currentUiMode != 0) {
                searchViewModel.getUiState().setValue(0);
            }
        }
        handleClearTextVisibility(pText);
    }

    /*Init Fragment and set Adapter*/
    private View initComponent(LayoutInflater pInflater, ViewGroup pContainer) {
        // Order matters here. handleIntentData sets isNight before initView draws the personal
        // point card. The lists exist before the adapters that wrap them. loadShortcutList creates
        // mShortcutAdapter before setLightTheme touches it.
        View view = pInflater.inflate(R.layout.fragment_search, pContainer, false);
        handleIntentData();
        initView(view);
        inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

        // An inner-class instance, so it reads mSearchHistoryList and mActivity at click time
        // rather than at creation.
        OnSearchHistoryClickListener onSearchHistoryClickListener = new OnSearchHistoryClickListener();

        mResultList = new ArrayList<>();
        mSearchHistoryList = new ArrayList<>();
        mFilterList = new ArrayList<>();

        mSearchHistoryAdapter = new SearchHistoryAdapter(mActivity, isNight, mSearchHistoryList, onSearchHistoryClickListener);
        mSearchHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSearchHistoryRecyclerView.setAdapter(mSearchHistoryAdapter);

        // All four callbacks index mFilterList by adapter position. mFilterList is replaced
        // whenever a result carries filters, so positions refer to the newest list.
        mFilterAdapter = new FilterAdapter(mActivity, mFilterList, isNight, new FilterClickListener() {
            @Override
            public void toggleClickListener(int position) {
                // A toggle filter flips its selected flag, refreshes that one row, and searches
                // again at once with the current text and every filter.
                mFilterList.get(position).setSelected(!mFilterList.get(position).isSelected());
                mFilterAdapter.notifyItemChanged(position);
                filterSearch();
            }

            @Override
            public void singleClickListener(int position) {
                // The dialog hands back an edited filter, which replaces the entry at the same
                // position before the search runs again.
                SingleFilterDialog.newInstance(mFilterList.get(position), isNight, searchFilter -> {
                    mFilterList.set(position, searchFilter);
                    filterSearch();
                }).show(mActivity.getSupportFragmentManager(), SingleFilterDialog.class.getName());
            }

            @Override
            public void multipleClickListener(int position) {

                MultipleFilterDialog.newInstance(mFilterList.get(position), isNight, searchFilter -> {
                    mFilterList.set(position,searchFilter);
                    filterSearch();
                }).show(mActivity.getSupportFragmentManager(),MultipleFilterDialog.class.getName());
            }

            @Override
            public void removeAllFilterClickListener() {
                // Removing all filters searches the current text with no filter map.
                search(mSearchEditText.getText().toString(), null);
            }
        });
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(filterLayoutManager);
        mFilterRecyclerView.setAdapter(mFilterAdapter);
        mFilterRecyclerView.setDrawingCacheEnabled(true);

        // Only the result list gets a fixed size, an item view cache of 10 and a high-quality
        // drawing cache.
        optimiseRecyclerView(mSearchResultRecyclerView);

        setListeners();

        // The shortcut row is built before the theme call, so applyThemeColors finds
        // mShortcutAdapter.
        loadShortcutList();

        // setLightTheme queues applyThemeColors through runOnUiThread rather than calling it
        // directly.
        setLightTheme(isNight);

        loadHistory();

        // Applies the start-up behaviour for the current orientation: scroll resets, plus history
        // reload and keyboard in the idle state.
        show(getResources().getConfiguration().orientation);

        return view;
    }

    private void initView(View pView) {
        // Binds every view field. The personal point card is drawn with isNight here, and
        // viewModel must already be set because it is observed at the end.
        mFilterRecyclerView = pView.findViewById(R.id.filterRecyclerView);
        notifyOfflineDataTextView = pView.findViewById(R.id.notifyOfflineDataTextView);
        mBackGroundView = pView.findViewById(R.id.backGroundView);
        mSearchResultRecyclerView = pView.findViewById(R.id.rvSearchResult);
        mShortcutRecyclerView = pView.findViewById(R.id.rvShortcut);
        mSearchHistoryRecyclerView = pView.findViewById(R.id.rvSearchHistory);
        mShimmerEffect = pView.findViewById(R.id.shimmerEffect);
        mRetryButton = pView.findViewById(R.id.retryButton);
        mMainNestedScrollView = pView.findViewById(R.id.nested_scroll_view);
        mMessageTextView = pView.findViewById(R.id.messageTextView);
        mRetryLinearLayout = pView.findViewById(R.id.retryLinearLayout);
        mMenuCardView = pView.findViewById(R.id.backCardView);
        mSearchVoiceFloatingActionButton = pView.findViewById(R.id.searchVoiceFloatingActionButton);
        mSearchEditText = pView.findViewById(R.id.searchEditText);
        mChoiceOnMapResultExtendedFloatingActionButton = pView.findViewById(R.id.choiceOnMapResultExtendedFloatingActionButton);
        mShowOnMapResultExtendedFloatingActionButton = pView.findViewById(R.id.showOnMapResultExtendedFloatingActionButton);
        mClearTextImageView = pView.findViewById(R.id.clearTextImageView);
        mSearchCardView = pView.findViewById(R.id.search_card_view);
        mNotifyOfflineData = pView.findViewById(R.id.notifyOfflineData);
        mOfflineImageView = pView.findViewById(R.id.offlineImageView);
        mBackImageView = pView.findViewById(R.id.backImageView);
        mPersonalPointCardView = pView.findViewById(R.id.personalPointCardView);

        mShowOnMapResultExtendedFloatingActionButton.G();
        mShowOnMapResultExtendedFloatingActionButton.z();

        // set personal point listeners
        mPersonalPointCardView.setClickListener(this::onAddPersonalPointClick);
        mPersonalPointCardView.setHomeClickListeners(this::onHomePointOnMapClick, this::onHomeSetClick);
        mPersonalPointCardView.setWorkClickListeners(this::onWorkPointOnMapClick, this::onWorkSetClick);
        mPersonalPointCardView.update(isNight);

        // Each home or work change redraws the personal point card with the current theme. The
        // observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.getHomeAndWorkPointMutableLiveData().observe(getViewLifecycleOwner(), this::onHomeAndWorkChanged);

    }

    private boolean isUserSignIn() {
        // Returns true only for a signed-in user whose token has not expired. Otherwise it opens
        // sign-in and returns false, so callers simply skip their action.
        if (UserSession.isSignedIn(mActivity) && !UserSession.isTokenExpired()) {
            return true;
        }
        UserSession.openSignIn(mActivity);
        return false;
    }

    private void applyUiMode(Integer currentUiMode) {
        // Exceptions from any state branch are caught and logged, so a failing view update does
        // not escape the LiveData observer.
        try {
            String query = mSearchEditText.getText().toString();

            // An empty field always means idle. The stored state is corrected with postValue,
            // which is delivered later, while this call goes on as mode 0 immediately.
            if (query.isEmpty()) {
                int value = searchViewModel.getUiState().getValue();

                if(value != 0){
                    searchViewModel.getUiState().postValue(0);
                }

                currentUiMode = 0;

            }
            switch (currentUiMode) {
                case 0:
                    showIdleStateViews();
                    break;
                case 1:
                    // Modes 1 to 4 update views only while the main view model's UI mode is not 4.
                    if (viewModel.getUiMode().getValue() != 4) {
                        showSearchingStateViews();
                    }
                    break;
                case 2:
                    // Recorded even when the view update is skipped, so later reports carry the
                    // time state 2 was applied.
                    mLastSearchTime = System.currentTimeMillis();
                    if (viewModel.getUiMode().getValue() != 4) {
                        showResultStateView();
                    }
                    break;
                case 3:
                    if (viewModel.getUiMode().getValue() != 4) {
                        showNotFindStateView();
                    }
                    break;
                case 4:
                    if (viewModel.getUiMode().getValue() != 4) {
                        showErrorStateView();
                    }
                    break;
            }

        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    private void cancelOnTextChanged(String pIgnored) {
        cancelLastRequest();
    }

    private void loadHistory() {
        // Loads all history entries, with a predicate requiring a non-empty list.
        // updateSearchHistory is the success consumer and printStackTrace the error consumer.
        j.a.v.b disposable = SearchHistoryRepository.loadAll(mActivity)
                .h(j.a.c0.a.c())
                .b(searchHistories -> searchHistories.size() > 0)
                .d(j.a.u.c.a.c())
                .e(this::updateSearchHistory, Throwable::printStackTrace);
        // The handle is kept in mCompositeDisposable. loadHistory runs on every return to idle and
        // in show, so each call adds another handle.
        mCompositeDisposable.b(disposable);
    }

    private void loadShortcutList() {
        // Extras are prepended one by one, so they end up in reverse order ahead of the stored
        // shortcuts. For example, extras [A, B] and stored [S1, S2, S3] give [B, A, S1, S2, S3],
        // of which the first four are kept.
        mShortcutRecyclerView.removeAllViewsInLayout();
        LinkedList<ShortcutObject> shortcutObjects = ShortcutStore.getShortcuts(mActivity);
        final LinkedList<ShortcutObject> extraShortcutObjects = ShortcutStore.getExtraShortcuts(mActivity);
        for (int i = 0; i < extraShortcutObjects.size(); i++) {
            shortcutObjects.addFirst(extraShortcutObjects.get(i));
        }
        // The loop ends once COLUMN_COUNT - 1 = 4 shortcuts have been added or the list runs out.
        // Together with the empty ShortcutObject appended below, the row holds at most
        // COLUMN_COUNT (5) entries.
        int showItemCount = 0;
        List<ShortcutObject> realShortcutObjects = new ArrayList<>();
        for (int i = 0; showItemCount < COLUMN_COUNT - 1 && i < shortcutObjects.size(); i++) {
            try {
                realShortcutObjects.add(shortcutObjects.get(i));
                showItemCount++;
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
        // Added even when no shortcuts exist, so the row always holds at least one entry.
        realShortcutObjects.add(new ShortcutObject());
        // Each call builds a new adapter with the current isNight, replacing the previous one and
        // its click handlers.
        mShortcutAdapter = new ShortcutAdapter(getContext(), realShortcutObjects, isNight, new ShortcutClickListener() {
            @Override
            public void moreClickListener() {
                ShortcutTracker.track(mActivity);
                // The new dialog is kept in searchCategoryDialogFragment so later theme changes
                // reach it.
                searchCategoryDialogFragment = SearchCategoryDialogFragment.newInstance(isNight);
                x fragmentTransaction = mActivity.getSupportFragmentManager().m();
                searchCategoryDialogFragment.show(fragmentTransaction, CategoryDialog.class.getName());
                mShortcutRecyclerView.smoothScrollToPosition(0);
            }

            @Override
            public void shortcutClickListener(String searchWordPre) {
                // A trailing space is added to the word. Setting the text triggers the text chain,
                // and with two or more characters that starts a search.
                mSearchEditText.setText(String.format("%s ", searchWordPre));
                mSearchEditText.setSelection(mSearchEditText.getText().length());
                ShortcutTracker.track(mActivity);
                ShortcutStore.saveShortcut(mActivity, String.format("%s", searchWordPre));
                mShortcutRecyclerView.scrollToPosition(0);
            }
        });
        // reverseLayout set to true places position 0 at the end edge of the horizontal row, and
        // the scrollToPosition(0) calls bring that entry into view.
        mShortcutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        mShortcutRecyclerView.setAdapter(mShortcutAdapter);
    }

    private void hideClearTextButton() {
        // If text was typed again while the shrink animation ran, the button grows back instead of
        // being hidden.
        if (mSearchEditText.getText().length() > 0) {
            mClearTextImageView.animate().scaleX(1).scaleY(1)
                    .setDuration(220)
                    .start();
            return;
        }
        mClearTextImageView.setVisibility(View.GONE);
    }

    /*Create An instance of SearchFragment and save isNight Bundle Value*/
    public static SearchFragment newInstance(boolean isNight) {

        // The flag travels through the arguments Bundle, which handleIntentData reads back when
        // the view is created.
        Bundle args = new Bundle();
        args.putBoolean("isNight", isNight);

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onAddPersonalPointClick(View view) {
        // Signed-in users open PersonalPointActivity at the last map position, or at (0, 0) when
        // none is known. The activity is started with startActivity, so no result comes back for
        // mWhereGotoMap 3.
        if (isUserSignIn()) {
            mWhereGotoMap = 3;
            Intent intent = new Intent(mActivity, PersonalPointActivity.class);
            MapPos currentMapPos = ViewUtils.getLastMapPos(mActivity);
            if (null == currentMapPos) {
                currentMapPos = new MapPos(0, 0);
            }
            intent.putExtra("mapPosX", currentMapPos.getX());
            intent.putExtra("mapPosY", currentMapPos.getY());
            startActivity(intent);
        }
    }

    private void showKeyboard() {
        // Focus is requested first because showSoftInput acts on the view that currently has
        // focus.
        mSearchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchEditText, 0);
        }
    }

    /*set some optimisation to recycler view*/
    private void optimiseRecyclerView(RecyclerView pRv) {
        // Suits a list whose size does not depend on its content: up to 10 off-screen item views
        // are kept for reuse, and the drawing cache is enabled at high quality.
        pRv.setHasFixedSize(true);
        pRv.setItemViewCacheSize(10);
        pRv.setDrawingCacheEnabled(true);
        pRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private void onHomePointOnMapClick(View pView) {
        // Sends the static MainActivity.homePoint to the map as command 98, with zoom 16, no POI
        // id, PERSONAL_POINT true, and both balloon flags false.
        ViewUtils.hideKeyboard(mActivity);
        Bundle bundle = new Bundle();
        bundle.putDouble("X", MainActivity.homePoint.getPointX());
        bundle.putDouble("Y", MainActivity.homePoint.getPointY());
        bundle.putString("POI_ID", null);
        bundle.putInt("ZOOM", 16);
        bundle.putString("NAME", MainActivity.homePoint.getTitle());
        bundle.putString("TYPE", MainActivity.homePoint.getType());
        bundle.putBoolean("PERSONAL_POINT", true);
        bundle.putBoolean("SHOW_ALL_BALLOON", false);
        bundle.putBoolean("BACK_TO_SEARCH", false);

        p.b.a.c.c().m(new MessageEvent(98, Collections.singletonList(bundle)));
    }

    private void hideMapButtonsOnError() {
        // Posted through runOnUiThread from showErrorStateView. Like the other hideMapButtons
        // methods, it hides the choose-on-map button and calls G() and then z() on the show-on-map
        // button.
        mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
        mShowOnMapResultExtendedFloatingActionButton.G();
        mShowOnMapResultExtendedFloatingActionButton.z();
    }

    private void removeResultSearchInMap() {
        // Clearing the field also raises a text change, which cancels any pending request. Setting
        // state 0 then runs showIdleStateViews through the observer.
        searchViewModel.getQueryText().setValue("");
        mSearchEditText.setText("");
        searchViewModel.getUiState().setValue(0);
    }

    private void onHomeSetClick(View pView) {
        // After sign-in succeeds, stores HOME and mWhereGotoMap 1, then opens the picker under
        // code 1012. The picked point later opens PersonalPointDialog.
        ViewUtils.hideKeyboard(mActivity);
        if (isUserSignIn()) {
            mWhereGotoMap = 1;
            mPersonalPointType = "HOME";
            MapPos currentMapPos = ViewUtils.getLastMapPos(mActivity);
            if (null == currentMapPos) {
                currentMapPos = MapDefaults.DEFAULT_POSITION;
            }
            Intent intent = new Intent(mActivity, ChooseFromMapActivity.class);
            intent.putExtra("mapPosX", currentMapPos.getX());
            intent.putExtra("mapPosY", currentMapPos.getY());
            mActivity.startActivityForResult(intent, 1012);
        }
    }

    private void showMapButtonsOnIdle() {
        // The idle state is the only one that makes the choose-on-map button visible.
        mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.VISIBLE);
        mShowOnMapResultExtendedFloatingActionButton.G();
        mShowOnMapResultExtendedFloatingActionButton.z();
    }

    private void search(String query, Map<String, Object> pFilter) {
        // Two fixed query strings are handled locally, with no request sent. The first sets the
        // debug preference to true. The second flips the isDriver preference and shows a message
        // chosen from its old value.
        if ("..نمونه نقشه".equals(query)) {
            AppPreferences.getInstance(mActivity).setBoolean(PreferenceGroup.Main,
                    "debug", true);
            mActivity.runOnUiThread(this::showDebugModeToast);
        } else if ("..نقشه راننده".equals(query)) {
            boolean isDriver = AppPreferences.getInstance(getContext()).getBoolean(PreferenceGroup.Main, "isDriver", false);
            AppPreferences.getInstance(mActivity).setBoolean(PreferenceGroup.Main, "isDriver", !isDriver);
            mActivity.runOnUiThread(() -> showDriverModeToast(isDriver));
        } else {
            // myLocation comes from the last map position, mapCenter from viewModel's map centre,
            // and the bound from searchViewModel. Zoom is truncated to an int, so 15.7 is sent as
            // 15.
            Coordinate myLocation = GeoUtils.toCoordinate(ViewUtils.getLastMapPos(mActivity));
            Coordinate mapCenter = GeoUtils.toCoordinate((MapPos) viewModel.getMapCenter().getValue());
            BoundModel currentVisibleRegion = searchViewModel.getVisibleBound().getValue();
            float zoom = viewModel.getMapZoom().getValue();

            SearchRequestManager.search(
                    searchViewModel,
                    mActivity,
                    query, pFilter,
                    myLocation,
                    mapCenter,
                    currentVisibleRegion,
                    (int) zoom,
                    0,
                    isNight
            );
        }
    }

    private void sendMicrophoneClickFirebaseEvent() {
        String eventName = "belrotro_click_on_microphone_search";
        AnalyticsUtils.getInstance(requireActivity()).logEvent(eventName, null);
    }

    @SuppressLint("CheckResult")
    private void setListeners() {
        // The result list reports taps by position to OnSearchResultClickListener, which reads
        // mResultList.
        mSearchResultRecyclerView.setListener(new OnSearchResultClickListener());

        t<Integer> integerObserver = this::applyUiMode;

        // The state observer is bound to the view lifecycle. Every state change, including the
        // setValue calls in this class, goes through applyUiMode.
        searchViewModel.getUiState().observe(getViewLifecycleOwner(), integerObserver);

        // Each change becomes a String. It then passes cancelOnTextChanged and
        // handleSearchViewsVisibilityOnTextChange, then a predicate that admits only texts of two
        // or more characters, then the SEARCH_QUERY_DELAY of 1000 ms. Finally cancelOnQueryText
        // runs before searchQueryText, which is the consumer, and errors are logged.
        g.i.b.d.a.a(mSearchEditText).
                L0()
                .v0(j.a.c0.a.c())
                .V(CharSequence::toString)
                .Y(j.a.u.c.a.c())
                .B(this::cancelOnTextChanged)
                .B(this::handleSearchViewsVisibilityOnTextChange)
                .G(textViewTextChangeEvent -> textViewTextChangeEvent.length() >= MIN_CHAR_TO_SEARCH)
                .l(SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS)
                .Y(j.a.u.c.a.c())
                .z(Throwable::printStackTrace)
                .h0()
                .B(this::cancelOnQueryText)
                .s0(this::searchQueryText, Throwable::printStackTrace);
        mClearTextImageView.setOnClickListener(this::onClearTextClick);
        mRetryButton.setOnClickListener(this::onRetryClick);
        mMainNestedScrollView.setOnScrollChangeListener((NestedScrollView.b) this::onMainScrollChanged);
        mSearchVoiceFloatingActionButton.setOnClickListener(this::onVoiceSearchClick);
        mMenuCardView.setOnClickListener(this::onMenuClick);
        mChoiceOnMapResultExtendedFloatingActionButton.setOnClickListener(this::onChooseOnMapClick);
        mShowOnMapResultExtendedFloatingActionButton.setOnClickListener(this::onShowOnMapResultClick);
        mSearchEditText.setOnEditorActionListener(this::onEditorAction);
    }

    private void showErrorStateView() {
        // The error state hides the results, shimmer, offline notice and filters, and shows the
        // retry row with its button. onRetryClick then re-sends the current text.
        mFilterRecyclerView.setVisibility(View.GONE);
        mOfflineImageView.setVisibility(View.GONE);
        mShimmerEffect.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mNotifyOfflineData.setVisibility(View.GONE);
        mMessageTextView.setText("پاسخی از سرور دریافت نشد");
        mRetryButton.setVisibility(View.VISIBLE);
        mRetryLinearLayout.setVisibility(View.VISIBLE);
        mActivity.runOnUiThread(this::hideMapButtonsOnError);
    }

    private void showIdleStateViews() {
        // Resets the screen to shortcuts, history and personal points: reloads history, cancels
        // any request, scrolls to the top, clears the field and animates the clear button out.
        mFilterRecyclerView.scrollToPosition(0);
        mFilterRecyclerView.setVisibility(View.GONE);
        loadHistory();
        cancelLastRequest();
        mMainNestedScrollView.scrollTo(0, 0);
        mRetryLinearLayout.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mShimmerEffect.setVisibility(View.GONE);
        mNotifyOfflineData.setVisibility(View.GONE);
        mShortcutRecyclerView.setVisibility(View.VISIBLE);
        mSearchHistoryRecyclerView.setVisibility(View.VISIBLE);
        mPersonalPointCardView.setVisibility(View.VISIBLE);
        mSearchEditText.setText("");
        handleClearTextVisibility("");
        mActivity.runOnUiThread(this::showMapButtonsOnIdle);
    }

    private void showNotFindStateView() {
        // Unlike the error state, the retry button stays hidden here. The offline image appears
        // only when the view model reports no online state.
        boolean isOnline = searchViewModel.getOnlineState().getValue();
        mShimmerEffect.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mNotifyOfflineData.setVisibility(View.GONE);
        mMessageTextView.setText("نتیجه\u200cای یافت نشد");
        mRetryButton.setVisibility(View.GONE);
        mRetryLinearLayout.setVisibility(View.VISIBLE);
        mActivity.runOnUiThread(this::hideMapButtonsOnNotFound);
        if (isOnline) {
            mOfflineImageView.setVisibility(View.GONE);
        } else {
            mOfflineImageView.setVisibility(View.VISIBLE);
        }
        SearchResult.Result result = searchViewModel.getSearchResult().getValue();
        // A result with filters still shows the filter row, rebuilt from result.getFilter(), so a
        // filter can be changed and the search re-run.
        if (result != null && result.hasFilter()){
            mFilterRecyclerView.setVisibility(View.VISIBLE);
            mFilterList = SearchFilter.getSearchFilters(result.getFilter());
            mFilterAdapter.setFilters(mFilterList, result.getFilter().getHasAnySelected());
            mFilterRecyclerView.post(this::scrollFilterToStartAfterNotFound);
        } else {
            mFilterRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showResultStateView() {
        // Forces the stored state to 2 when this is reached in any other way.
        int currentUiMode = searchViewModel.getUiState().getValue();

        if (currentUiMode != 2){
            searchViewModel.getUiState().setValue(2);
        }
        SearchResult.Result result = searchViewModel.getSearchResult().getValue();
        // View changes are skipped while the activity is finishing.
        if (!mActivity.isFinishing()){
            mShimmerEffect.setVisibility(View.GONE);
            mRetryLinearLayout.setVisibility(View.GONE);
            mSearchHistoryRecyclerView.setVisibility(View.GONE);
            mPersonalPointCardView.setVisibility(View.GONE);
            mSearchResultRecyclerView.setVisibility(View.VISIBLE);
            mActivity.runOnUiThread(this::hideMapButtonsOnResult);

            if (result != null && result.hasFilter()){
                mFilterRecyclerView.setVisibility(View.VISIBLE);
                mFilterList = SearchFilter.getSearchFilters(result.getFilter());
                mFilterAdapter.setFilters(mFilterList, result.getFilter().getHasAnySelected());
                mFilterRecyclerView.post(this::scrollFilterToStartAfterResult);
            } else {
                mFilterRecyclerView.setVisibility(View.GONE);
            }
        }
        // Stored even when views are skipped, because click handlers, reports and command 101 read
        // mSearchResult and mResultList.
        mSearchResult = result;
        if (!searchViewModel.getOnlineState().getValue()){
            mNotifyOfflineData.setVisibility(View.VISIBLE);
        }
        mSearchResultRecyclerView.updateData(result);
        mResultList = result.getItemsList();
    }

    private void showSearchingStateViews() {
        // The shimmer is shown last, after every other content list has been hidden.
        mShortcutRecyclerView.setVisibility(View.GONE);
        mSearchHistoryRecyclerView.setVisibility(View.GONE);
        mPersonalPointCardView.setVisibility(View.GONE);
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mFilterRecyclerView.setVisibility(View.GONE);
        mActivity.runOnUiThread(this::hideMapButtonsWhileSearching);
        mShimmerEffect.setVisibility(View.VISIBLE);
    }

    private void onWorkPointOnMapClick(View pView) {
        // Same flow as onHomePointOnMapClick, but built from MainActivity.workPoint.
        ViewUtils.hideKeyboard(mActivity);
        ViewUtils.hideKeyboard(mActivity);
        Bundle bundle = new Bundle();
        bundle.putDouble("X", MainActivity.workPoint.getPointX());
        bundle.putDouble("Y", MainActivity.workPoint.getPointY());
        bundle.putString("POI_ID", null);
        bundle.putInt("ZOOM", 16);
        bundle.putString("NAME", MainActivity.workPoint.getTitle());
        bundle.putString("TYPE", MainActivity.workPoint.getType());
        bundle.putBoolean("PERSONAL_POINT", true);
        bundle.putBoolean("SHOW_ALL_BALLOON", false);
        bundle.putBoolean("BACK_TO_SEARCH", false);

        p.b.a.c.c().m(new MessageEvent(98, Collections.singletonList(bundle)));

    }

    private void hideMapButtonsOnNotFound() {
        mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
        mShowOnMapResultExtendedFloatingActionButton.G();
        mShowOnMapResultExtendedFloatingActionButton.z();
    }

    private void onWorkSetClick(View pView) {
        // Same flow as onHomeSetClick with the type WORK. Both use mWhereGotoMap 1 and code 1012,
        // so mPersonalPointType alone tells the two apart when the result returns.
        ViewUtils.hideKeyboard(mActivity);
        if (isUserSignIn()) {
            mWhereGotoMap = 1;
            mPersonalPointType = "WORK";
            MapPos currentMapPos = ViewUtils.getLastMapPos(mActivity);
            if (null == currentMapPos) {
                currentMapPos = MapDefaults.DEFAULT_POSITION;
            }
            Intent intent = new Intent(mActivity, ChooseFromMapActivity.class);
            intent.putExtra("mapPosX", currentMapPos.getX());
            intent.putExtra("mapPosY", currentMapPos.getY());
            mActivity.startActivityForResult(intent, 1012);
        }
    }



    private void scrollFilterToStartAfterNotFound() {
        mFilterRecyclerView.scrollToPosition(0);
    }

    /**
     * Redraws the personal point card with the current theme on each home or work change.
     */
    private void onHomeAndWorkChanged(HomeAndWorkPoint point) {
        mPersonalPointCardView.update(isNight);
    }

    private void hideMapButtonsOnResult() {
        mChoiceOnMapResultExtendedFloatingActionButton.setVisibility(View.GONE);
        mShowOnMapResultExtendedFloatingActionButton.G();
        mShowOnMapResultExtendedFloatingActionButton.z();
    }

    /**
     * Handles taps on search results. It saves the item to history in the background, sends the
     * map to the item, and reports the click with the result id and position.
     */
    public class OnSearchResultClickListener implements OnItemClickListener {
        private OnSearchResultClickListener() {
        }

        @Override
        public void onClick(int position) {
            // Taps without a valid adapter position are ignored.
            if (position != RecyclerView.NO_POSITION) {
                try {
                    // Closes the keyboard through the focused view's window token. Failures are
                    // only logged, so the click still goes ahead.
                    if (inputMethodManager != null && mActivity.getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                }
                // The position indexes mResultList directly, so that list must match what the
                // result view displays.
                SearchResult.Result.Item item = mResultList.get(position);
                saveSearchHistory(item);
                setSearchClickResult(item);

                // Report search Item Click
                SearchReportWorker.enqueue(getContext(), mSearchResult.getId(), item, position, mLastSearchTime);
            }
        }

        private void setSearchClickResult(SearchResult.Result.Item item) {
            // The item location becomes a MapPos, rebuilt with a third coordinate of 0. The crowd
            // id becomes the POI id only when the item has one.
            MapPos mapPos = GeoUtils.toMapPos(item.getLocation());
            mapPos = new MapPos(mapPos.getX(), mapPos.getY(), 0);
            String poiId = null;
            if (item.hasCrowdId()) {
                poiId = item.getCrowdId();
            }
            String itemTitle = item.getTitle();
            // Command 103 goes out before the command 98 Bundle.
            p.b.a.c.c().m(new MessageEvent(103, null));
            Bundle bundle = new Bundle();
            bundle.putDouble("X", mapPos.getX());
            bundle.putDouble("Y", mapPos.getY());
            bundle.putString("POI_ID", poiId);
            bundle.putInt("ZOOM", (int) item.getZoom());
            bundle.putString("NAME", itemTitle);
            bundle.putString("TYPE", item.getType());
            bundle.putString("HUB_URI", item.getUri());
            bundle.putBoolean("PERSONAL_POINT", false);
            // Result taps set SHOW_ALL_BALLOON and BACK_TO_SEARCH to true, unlike history,
            // personal point and map-pick taps.
            bundle.putBoolean("SHOW_ALL_BALLOON", true);
            bundle.putBoolean("BACK_TO_SEARCH", true);
            bundle.putString("INFO_BOX_HANDLER", item.getInfoBoxHandler());
            p.b.a.c.c().m(new MessageEvent(98, Collections.singletonList(bundle)));
        }

        private void saveSearchHistory(SearchResult.Result.Item item) {
            // AsyncTask.execute runs the save on AsyncTask's serial background executor, off the
            // main thread.
            AsyncTask.execute(() -> persistSearchItem(item));
        }

        private void persistSearchItem(SearchResult.Result.Item item) {
            // Copies the result id, the item fields, and the location converted to a MapPos into
            // one SearchHistory entry, then saves it through SearchHistoryRepository.
            MapPos mapPos = GeoUtils.toMapPos(item.getLocation());
            SearchHistory searchHistory =
                    new SearchHistory(
                            mSearchResult.getId(),
                            item.getId(),
                            item.getTitle(),
                            item.getSubtitle(),
                            item.getCategory(),
                            item.getType(),
                            item.getCrowdId(),
                            item.getUri(),
                            (int) item.getZoom(),
                            mapPos,
                            item.getInfoBoxHandler()
                    );
            SearchHistoryRepository.save(
                   getContext(),
                    searchHistory);
        }
    }

    /**
     * Handles taps on history entries. It refreshes and saves the tapped entry, then sends its
     * stored position and details to the map as command 98.
     */
    public class OnSearchHistoryClickListener implements OnItemClickListener {
        private OnSearchHistoryClickListener() {
        }

        @Override
        public void onClick(int position) {
            if (position == RecyclerView.NO_POSITION) return;
            try {
                if (inputMethodManager != null && mActivity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception pE) {
                pE.printStackTrace();
            }

            SearchHistory clickedItem = mSearchHistoryList.get(position);
            // The entry is saved again with the current time as its last used date.
            clickedItem.setLastUsedDate(new Date(System.currentTimeMillis()));
            SearchHistoryRepository.save(
                    mActivity.getApplicationContext(),
                    clickedItem);

            MapPos mapPos = new MapPos(clickedItem.getMapPos().getX(), clickedItem.getMapPos().getY(), 0);
            String poiId = null;
            String itemTitle = null;
            // The POI id and title travel together: both stay null unless the entry has a
            // non-empty POI id.
            if (StringUtils.isNotEmpty(clickedItem.getPoiId())) {
                poiId = clickedItem.getPoiId();
                itemTitle = clickedItem.getTitle();
            }
            p.b.a.c.c().m(new MessageEvent(103, null));
            ViewUtils.hideKeyboard(mActivity);
            Bundle bundle = new Bundle();
            bundle.putDouble("X", mapPos.getX());
            bundle.putDouble("Y", mapPos.getY());
            bundle.putString("POI_ID", poiId);
            bundle.putInt("ZOOM", clickedItem.getZoom());
            bundle.putString("NAME", itemTitle);
            bundle.putString("TYPE", clickedItem.getType());
            bundle.putBoolean("PERSONAL_POINT", false);
            bundle.putBoolean("SHOW_ALL_BALLOON", false);
            bundle.putBoolean("BACK_TO_SEARCH", false);
            bundle.putString("HUB_URI", clickedItem.getUri());
            bundle.putString("HASH_ID", clickedItem.getHashId());
            bundle.putString("INFO_BOX_HANDLER", clickedItem.getInfoBoxHandler());

            p.b.a.c.c().m(new MessageEvent(98, Collections.singletonList(bundle)));

            // Only entries with a non-empty hash id are reported.
            if (clickedItem.getHashId() != null && !clickedItem.getHashId().equals(""))
                SearchHistoryReportWorker.enqueue(mActivity, clickedItem);
        }
    }

    public void filterSearch() {
        // Turns the current filter list into a request map with FilterParams.toMap and searches
        // the current text with it.
        String currentText = mSearchEditText.getText().toString();
        Map<String, Object> map = FilterParams.toMap(mFilterList);
        search(currentText, map);
    }

    public void hide() {
        // Acts as a click on the menu card. In idle state that closes the keyboard and sends
        // command 103 after 200 ms; otherwise it clears the search.
        mMenuCardView.performClick();
        mMenuCardView.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the activity returns RESULT_OK and this fragment is
        // visible. A missing coordinate extra reads as 0.
        if (resultCode == Activity.RESULT_OK && isVisible()) {
            if (requestCode == 1012) {
                double x = data.getDoubleExtra("mapPosX", 0);
                double y = data.getDoubleExtra("mapPosY", 0);
                MapPos mapPos = new MapPos(x, y);
                if (mWhereGotoMap == 1) {
                    // The dialog opens after a 500 ms delay, using the type stored when the picker
                    // was opened.
                    new Handler().postDelayed(() -> showPersonalPointDialog(mapPos), 500);
                } else if (mWhereGotoMap == 0) {
                    // A plain map pick is sent to the map at zoom 16 with no name, type or POI id.
                    ViewUtils.hideKeyboard(mActivity);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("X", mapPos.getX());
                    bundle.putDouble("Y", mapPos.getY());
                    bundle.putString("POI_ID", null);
                    bundle.putInt("ZOOM", 16);
                    bundle.putString("NAME", null);
                    bundle.putString("TYPE", null);
                    bundle.putBoolean("PERSONAL_POINT", false);
                    bundle.putBoolean("SHOW_ALL_BALLOON", false);
                    bundle.putBoolean("BACK_TO_SEARCH", false);

                    p.b.a.c.c().m(new MessageEvent(98,
                            Collections.singletonList(bundle)));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        // Registers with the message source only when not already registered, so recreating the
        // view does not register twice.
        mActivity = (d) getActivity();
        if (!p.b.a.c.c().k(this))
            p.b.a.c.c().r(this);
        // Both view models are obtained through c0 with mActivity, and must exist before
        // initComponent, because initView and setListeners read them.
        viewModel = new c0(mActivity).a(MainActivityViewModel.class);
        searchViewModel = new c0(mActivity).a(SearchViewModel.class);
        return initComponent(pInflater, pContainer);
    }

    @Override
    public void onDestroy() {
        // Unregisters in onDestroy rather than when the view goes, so events can still arrive
        // between those two points.
        if (p.b.a.c.c().k(this)) {
            p.b.a.c.c().t(this);
        }
        super.onDestroy();
    }

    @p.b.a.m_2(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(MessageEvent pEvent) {
        // Commands 100, 53 and 101 are handled here. Case 87 reads its data and does nothing more.
        switch (pEvent.getCommand()) {
            case 100:
                // Setting the text drives the text chain, so a query of two or more characters is
                // searched as if typed. The shortcut row is rebuilt afterwards.
                String offlineSearchQuery = (String) pEvent.getData().get(0);
                mSearchEditText.setText(String.format("%s", offlineSearchQuery));
                mSearchEditText.setSelection(mSearchEditText.getText().length());
                ViewUtils.hideKeyboard(mActivity);
                loadShortcutList();
                break;
            case 53:
                // The first data item is the night flag passed to setLightTheme.
                boolean isNight = (Boolean) pEvent.getData().get(0);
                setLightTheme(isNight);
                break;
            case 87:
                PersonalPointModel pointModel = (PersonalPointModel) pEvent.getData().get(0);
                break;
            case 101:
                // Acts only in result state. The first item with getShowOnMap set calls F() on the
                // show-on-map button and schedules extendShowOnMapButton 500 ms later, then the
                // scan stops.
                if (searchViewModel.getUiState().getValue() == 2) {
                    for (int i = 0; i < mSearchResult.getItemsCount(); i++) {
                        if (mSearchResult.getItems(i).getShowOnMap()) {
                            mShowOnMapResultExtendedFloatingActionButton.F();
                            new Handler().postDelayed(this::extendShowOnMapButton, 500);
                            break;
                        }
                    }
                }
                break;
        }
    }

    public void setLightTheme(boolean pLight) {
        // The flag becomes applyThemeColors's isNight. Queuing the call through runOnUiThread lets
        // callers on other threads reach the views on the UI thread.
        mActivity.runOnUiThread(() -> applyThemeColors(pLight));
    }

    public void show(int orientation) {
        // Resets both scroll positions. In idle state it also reloads history and, in portrait
        // only, shows the keyboard after 200 ms.
        mMainNestedScrollView.scrollTo(0, 0);
        mShortcutRecyclerView.smoothScrollToPosition(0);
        int currentUiMode = searchViewModel.getUiState().getValue();
        if (currentUiMode == 0) {
            loadHistory();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mSearchEditText.postDelayed(this::showKeyboard, 200);
            }
        }
    }
}
