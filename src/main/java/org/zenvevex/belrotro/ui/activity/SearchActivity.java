/*
 * Lets the user type or speak a place query; while the query is short it shows shortcut tiles and
 * stored history, and once the text is long enough it sends an online search, falling back to an
 * offline search when there is no connection or the request fails. Text changes flow through an Rx
 * pipeline into performSearch. Online and offline streams both feed the single
 * SearchResponseObserver, which stores the live subscription in searchDisposable so a new
 * keystroke, the clear button or the retry button can cancel it. A picked result or history entry
 * is returned to the caller as X, Y, ZOOM and POI_ID extras before finishing. The last non-empty
 * response is saved Base64-encoded in preferences, so an intent carrying ACTION_BACK_TO_SEARCH can
 * show it again without searching. onCreate binds the views and reads the extras before it builds
 * the adapters and listeners, because both use the bound views and the locations.
 */
package org.zenvevex.belrotro.ui.activity;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.rallevia.core.MapPos;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vividsolutions.jts.geom.Coordinate;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.request.body.SearchReport;
import org.zenvevex.belrotro.request.body.SearchRequest;
import org.zenvevex.belrotro.request.jobs.ReportJobScheduler;

import org.zenvevex.belrotro.model.Shortcut;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.searchModule.data.source.database.HistoryDatasource;
import org.zenvevex.belrotro.searchModule.data.source.database.HistoryDatasourceImpl;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.adapter.OnRecyclerViewItemClickListener;
import org.zenvevex.belrotro.ui.adapter.SearchAdapter;
import org.zenvevex.belrotro.ui.adapter.SearchHistoryAdapter;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

import org.zenvevex.belrotro.request.proto.SearchProto.SearchResponse;
import org.zenvevex.belrotro.request.proto.SearchProto.SearchResponse.SearchResult;

import unnamed.DeviceUtils;
import unnamed.Toaster;

import org.belrotro.utils.Tools;
import org.zenvevex.belrotro.utils.AnalyticsUtils;
import org.zenvevex.belrotro.utils.ConnectionUtils;
import org.belrotro.utils.UiUtils;
import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.utils.MapUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import org.zenvevex.belrotro.utils.SpeechUtils;

public class SearchActivity extends AppCompatActivity {


    /**
     * Intent action that makes handleIntent restore the saved response. While the intent carries
     * it, the filter in subscribeSearchInput also drops text changes, so a QUERY set by
     * handleQueryExtra, which runs earlier in onCreate, does not start a new search over the
     * restored one.
     */
    public static final String ACTION_BACK_TO_SEARCH = "ACTION_BACK_TO_SEARCH";
    public static final int ROW_COUNT = 1;
    /**
     * Shortcuts per row in setupShortcuts; it is also the weight sum of each row, so every tile
     * with weight 1 takes a quarter of the row.
     */
    public static final int COLUMN_COUNT = 4;
    public static final String CLASS_NAME = SearchActivity.class.getName();
    /**
     * Debounce window in milliseconds: only text left unchanged this long reaches performSearch.
     */
    public static final int SEARCH_QUERY_DELAY = 500;
    /**
     * Upper bound of the retry counter in searchOnline's retryWhen; with 1, the first failure goes
     * straight to the offline search.
     */
    public static final int REQUEST_RETRY = 1;
    /**
     * Texts shorter than this show the history panels instead of searching; onNext also checks it
     * to drop responses that arrive after the text was shortened.
     */
    public static final int MIN_CHAR_TO_SEARCH = 2;
    public static final Integer RETRY_DELAY_SECONDS = 2;

    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.cvBack)
    public CardView cvBack;
    @BindView(R.id.ivClearText)
    public ImageView ivClearText;
    @BindView(R.id.vVoice)
    public View vVoice;
    @BindView(R.id.llShortcut)
    public LinearLayout llShortcut;
    @BindView(R.id.llPersonalPoints)
    public LinearLayout llPersonalPoints;
    @BindView(R.id.llSearchActions)
    public LinearLayout llSearchActions;
    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;
    @BindView(R.id.rvSearchHistory)
    public RecyclerView rvSearchHistory;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.clSearchParent)
    public CoordinatorLayout clSearchParent;
    @BindView(R.id.shimmerEffect)
    public ShimmerFrameLayout shimmerEffect;
    @BindView(R.id.llChooseOnMap)
    public LinearLayout llChooseOnMap;
    @BindView(R.id.llSearchHolder)
    public LinearLayout llSearchHolder;
    @BindView(R.id.retryLinearLayout)
    public LinearLayout retryLinearLayout;
    @BindView(R.id.retryButton)
    public MaterialButton retryButton;
    @BindView(R.id.notifyOfflineData)
    public LinearLayout notifyOfflineData;

    @BindView(R.id.messageTextView)
    public TextView messageTextView;
    @BindView(R.id.offlineImageView)
    public ImageView offlineImageView;

    public ReportJobScheduler reportService;
    public FirebaseAnalytics analytics;
    /**
     * Response whose items are on screen; its id tags report jobs and history entries made from a
     * clicked result.
     */
    public SearchResponse searchResponse;
    /**
     * List that result clicks index into; it is replaced with each response, not changed in place.
     */
    public List<SearchResult> resultItems;
    public List<SearchHistoryEntity> searchHistory;
    public HistoryDatasource history;
    public InputMethodManager inputMethodManager;
    public Typeface boldFont;

    /**
     * Subscription of the search stream currently running, set in
     * SearchResponseObserver.onSubscribe and disposed by cancelSearch.
     */
    public Disposable searchDisposable;
    /**
     * Holds the text, history and search subscriptions; onDestroy clears it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public SearchResponseObserver resultObserver;
    public SearchAdapter resultAdapter;
    public SearchHistoryAdapter historyAdapter;

    /**
     * Set from intent extras; stays null when the intent has no extras at all.
     */
    public MapPos centerLocation;
    /**
     * Only set when both GPS extras are present, so it may stay null; searchOffline then falls
     * back to centerLocation.
     */
    public MapPos gpsLocation;
    /**
     * Set by searchOnline and searchOffline and read by onNext to decide between the offline
     * notice, the no-result message and the error view.
     */
    public boolean onlineSearch = true;
    public int zoom;

    /**
     * Returns false so the touch is not consumed and the bound views still scroll.
     */
    @OnTouch({R.id.clSearchParent, R.id.nestedScrollView, R.id.retryLinearLayout})
    public boolean hideKeyboardOnScroll() {
        DeviceUtils.hideKeyboard(this);
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void listener() {
        subscribeSearchInput();
        cvBack.setOnClickListener(view -> onBackPressed());
        ivClearText.setOnClickListener(view -> {
            // Clearing non-empty text also emits a text change, which cancels again and hides the
            // clear button through onSearchTextChanged.
            if (etSearch.getText().toString().length() > 0) {
                showHistoryViews();
                etSearch.setText("");
                cancelSearch();
            }
        });
        llSearchHolder.setOnClickListener(view -> {
            etSearch.performClick();
        });

        vVoice.setOnClickListener(view -> {
            AnalyticsUtils.logEvent(analytics, "MAP", "SPEAKER");
            // Request code 1000 is the case onActivityResult reads recognised speech from.
            DeviceUtils.startVoiceRecognition(SearchActivity.this, "صحبت کنید", 1000);
        });
        llPersonalPoints.setOnClickListener(view -> {
            // Request code 801 is handled in onActivityResult, which opens the personal point
            // screen once login returns RESULT_OK.
            if (ConnectionUtils.isLoggedIn(this) && !ConnectionUtils.isGuest()) {
                Intent intent = new Intent(this, PersonalPointActivity.class);
                // Relies on centerLocation having been read from the intent extras.
                intent.putExtra("mapPosX", centerLocation.getX());
                intent.putExtra("mapPosY", centerLocation.getY());
                startActivity(intent);
            } else {
                ConnectionUtils.startLogin(SearchActivity.this, 801);
            }
        });

        llChooseOnMap.setOnClickListener(view -> {
            // Clearing the saved response keeps a later back-to-search intent from showing these
            // old results.
            clearSavedSearchState();
            ChooseFromMapActivity.startChooseFromMapActivity(SearchActivity.this, centerLocation);
        });

        // Setting the same text again emits a fresh text change, so the whole pipeline reruns:
        // cancel, loading view, debounce, then search.
        retryButton.setOnClickListener(view -> {
            cancelSearch();
            String text = etSearch.getText().toString();
            etSearch.setText(text);
            etSearch.setSelection(etSearch.getText().length());
        });

    }

    public final void subscribeSearchInput() {
        // Order matters here. cancelSearch runs on every change before the length filter, so a
        // pending request is dropped even when the text falls below two characters.
        // onSearchTextChanged updates the views for each change, while debounce passes only the
        // last text held steady for 500 ms: typing "ca" then "caf" within 300 ms searches only
        // "caf". skipInitialValue avoids searching the text present at subscription. retry()
        // resubscribes after any error, such as an IOException from performSearch, so input
        // handling keeps running.
        final Disposable disposable = RxTextView.textChanges(etSearch)
                .skipInitialValue()
                .subscribeOn(Schedulers.io())
                .filter(charSequence -> !isBackToSearchAction())
                .doOnNext(charSequence -> cancelSearch())
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSearchTextChanged)
                .filter(s -> s.length() >= MIN_CHAR_TO_SEARCH)
                .debounce(SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .retry()
                .subscribe(this::performSearch);

        disposables.add(disposable);
    }

    public final void showHistoryViews() {
        // Emptying the results adapter keeps stale rows from showing when the results list becomes
        // visible again.
        resultAdapter.updateData(new ArrayList<>());
        retryLinearLayout.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.GONE);
        notifyOfflineData.setVisibility(View.GONE);
        shimmerEffect.setVisibility(View.GONE);
        llShortcut.setVisibility(View.VISIBLE);
        llSearchActions.setVisibility(View.VISIBLE);
        rvSearchHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the retry and result panels as they are; onSearchTextChanged hides the retry panel
     * before calling this.
     */
    public final void showLoadingView() {
        llShortcut.setVisibility(View.GONE);
        llSearchActions.setVisibility(View.GONE);
        rvSearchHistory.setVisibility(View.GONE);
        shimmerEffect.setVisibility(View.VISIBLE);
    }

    /**
     * Used only on the restore path in handleIntent.
     */
    public final void showResultView() {
        llShortcut.setVisibility(View.GONE);
        shimmerEffect.setVisibility(View.GONE);
        rvSearchHistory.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled voice input, login or other screens return without RESULT_OK and change
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // Only the first recognised candidate is used: an exit phrase closes the
                    // screen, other voice commands are ignored, and anything else goes into the
                    // search box, whose text change starts a search.
                    final ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String speakingResult = result.get(0);
                    if (SpeechUtils.isExitCommand(speakingResult)) {
                        finish();
                    } else if (!SpeechUtils.isVoiceCommand(speakingResult)) {
                        etSearch.setText(speakingResult);
                    }
                    break;

                case 801:
                    startActivity(new Intent(this, PersonalPointActivity.class)
                            .putExtra("mapPosX", centerLocation.getX())
                            .putExtra("mapPosY", centerLocation.getY()));
                    break;
                default:
                    break;
            }
            // Checked after the switch, not inside it; the mapPosX and mapPosY extras of this
            // result are passed on to the caller as X and Y.
            if (requestCode == 6969) {
                Intent intent = new Intent();
                intent.putExtra("X", data.getExtras().getDouble("mapPosX"));
                intent.putExtra("Y", data.getExtras().getDouble("mapPosY"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: every later step uses views bound here.
        initViews();
        // Runs before the result adapter is built, because the adapter receives gpsLocation.
        readIntentExtras();
        boldFont = FontUtils.getInstance().getFontBold(this);
        analytics = FirebaseAnalytics.getInstance(this);
        resultObserver = new SearchResponseObserver();
        reportService = ReportJobScheduler.getInstance(this);
        history = new HistoryDatasourceImpl(SearchDataBase.buildDatabase(this).getSearchHistoryDao());
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        ResultClickListener resultClickListener = new ResultClickListener();

        HistoryClickListener historyClickListener = new HistoryClickListener();
        resultItems = new ArrayList<>();
        searchHistory = new ArrayList<>();
        resultAdapter = new SearchAdapter(this, resultItems, gpsLocation, resultClickListener);
        historyAdapter = new SearchHistoryAdapter(this, searchHistory, historyClickListener);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        // Stable ids must be set before setAdapter, since RecyclerView rejects the change once the
        // adapter has observers.
        resultAdapter.setHasStableIds(true);
        rvSearchResult.setAdapter(resultAdapter);
        rvSearchHistory.setAdapter(historyAdapter);
        setupRecyclerView(rvSearchResult);
        // Swipe-to-delete is attached only to the history list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback());
        itemTouchHelper.attachToRecyclerView(rvSearchHistory);
        // The text pipeline is subscribed before handleQueryExtra sets any QUERY text, so that
        // text starts a search.
        listener();
        handleQueryExtra();
        setupShortcuts();
        loadSearchHistory();
        handleIntent();
        // Unregistered in onDestroy; onMessageEvent receives events only while registered.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds rows of COLUMN_COUNT tiles from the raw shortcut list, then adds "more" and "less"
     * tiles. With 10 shortcuts, i takes 0, 4 and 8, giving rows of 4, 4 and 2. Row 0 is read
     * without a check, so the list must yield at least one shortcut.
     */
    public final void setupShortcuts() {
        List<Shortcut> shortcuts = Shortcut.parsJsonArray(StringUtils.loadFromRaw(this, R.raw.shortcut_list));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1);
        // The tapped tile's tag is its name; a trailing space is added and the cursor moved to the
        // end, and the text change starts a search.
        View.OnClickListener clickListener = v -> {
            AnalyticsUtils.logEvent(analytics, "SEARCH", "OPEN_ITEM", v.getTag().toString());
            etSearch.setText(String.format("%s ", v.getTag()));
            etSearch.setSelection(etSearch.getText().length());
            DeviceUtils.hideKeyboard(SearchActivity.this);
        };

        for (int i = 0; i < shortcuts.size(); i += COLUMN_COUNT) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setWeightSum(COLUMN_COUNT);
            linearLayout.setGravity(Gravity.END);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Each tile is inserted at index 0, so with END gravity the first shortcut of a row
            // ends up at its right end and later ones fill toward the left.
            for (int j = i; j < Math.min(i + COLUMN_COUNT, shortcuts.size()); j++) {
                // Icons are looked up by drawable name; getIdentifier returns 0 when no such
                // drawable exists. Color.parseColor throws on a malformed colour string.
                int resID = getResources().getIdentifier(shortcuts.get(j).icon, "drawable", getPackageName());
                View shortcutView = createShortcutView(shortcuts.get(j).name, resID, Color.parseColor(shortcuts.get(j).color), false);
                shortcutView.setTag(shortcuts.get(j).name);
                shortcutView.setOnClickListener(clickListener);

                linearLayout.addView(shortcutView, 0, itemLayoutParam);
            }
            // i only takes multiples of four, so every row after the first starts hidden.
            if (i >= 3) {
                linearLayout.setVisibility(View.GONE);
            }
            llShortcut.addView(linearLayout, lp);
        }
        ((LinearLayout) llShortcut.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        // Row 0's child 0 is hidden just before this, and "more" is then inserted at index 0, so
        // the hidden tile becomes child 1. Tapping "more" shows child 1 and every later row;
        // tapping "less" hides them again and brings "more" back.
        View moreShortcut = createShortcutView(getString(R.string.more), R.drawable.ic_keyboard_arrow_down_black_48dp, ContextCompat.getColor(this, R.color.expanderBgSearch), true);
        moreShortcut.setOnClickListener(v -> {
            AnalyticsUtils.logEvent(analytics, "SEARCH", "EXPAND_SEARCH_SUGGESTION");
            v.setVisibility(View.GONE);
            LinearLayout tempLinearLayout = (LinearLayout) llShortcut.getChildAt(0);
            tempLinearLayout.getChildAt(1).setVisibility(View.VISIBLE);
            for (int j = 1; j < llShortcut.getChildCount(); j++) {
                llShortcut.getChildAt(j).setVisibility(View.VISIBLE);
            }
            DeviceUtils.hideKeyboard(this);
        });

        View lessShortcut = createShortcutView(getString(R.string.less), R.drawable.ic_keyboard_arrow_up_black_48dp, ContextCompat.getColor(this, R.color.expanderBgSearch), true);
        // Restores the collapsed state: "more" visible, row 0's fourth tile hidden, every later
        // row hidden.
        lessShortcut.setOnClickListener(v -> {
            ((LinearLayout) llShortcut.getChildAt(0)).getChildAt(0).setVisibility(View.VISIBLE);
            LinearLayout tempLinearLayout = (LinearLayout) llShortcut.getChildAt(0);
            tempLinearLayout.getChildAt(1).setVisibility(View.GONE);
            for (int j = 1; j < llShortcut.getChildCount(); j++) {
                llShortcut.getChildAt(j).setVisibility(View.GONE);
            }
        });

        ((LinearLayout) llShortcut.getChildAt(0)).addView(moreShortcut, 0, itemLayoutParam);

        // "Less" joins the last row when it has room. With 10 shortcuts that row holds 2 tiles and
        // gains a third; with 8 it is full, so a new hidden row is added, shown only by "more".
        if (((LinearLayout) llShortcut.getChildAt(llShortcut.getChildCount() - 1)).getChildCount() < COLUMN_COUNT) {
            ((LinearLayout) llShortcut.getChildAt(llShortcut.getChildCount() - 1)).addView(lessShortcut, 0, itemLayoutParam);
        } else {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setWeightSum(COLUMN_COUNT);
            linearLayout.setGravity(Gravity.END);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setVisibility(View.GONE);
            linearLayout.addView(lessShortcut, 0, itemLayoutParam);
            llShortcut.addView(linearLayout, lp);
        }
    }

    /**
     * Inflated against llShortcut with attachToRoot false, so layout params resolve against that
     * parent while callers add the view to a row. arrowIcon tints the icon for the expander tiles.
     */
    public final View createShortcutView(String text, int iconResource, int bgColor, boolean arrowIcon) {
        View shortcutView = LayoutInflater.from(this).inflate(R.layout.search_activity_shortcut, llShortcut, false);
        ImageView imageView = shortcutView.findViewById(R.id.iv);
        TextView textView = shortcutView.findViewById(R.id.tv);
        CardView cardView = shortcutView.findViewById(R.id.card_view);
        textView.setTypeface(boldFont);
        textView.setText(text);
        imageView.setImageResource(iconResource);
        cardView.setCardBackgroundColor(bgColor);
        if (arrowIcon) {
            imageView.setColorFilter(getResources().getColor(R.color.expanderArrowSearch));
        }
        return shortcutView;
    }

    /**
     * Applied only to the results list.
     */
    public final void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // clear() disposes every held subscription but leaves the container usable, unlike
        // dispose().
        disposables.clear();
        super.onDestroy();
    }

    public final void initViews() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        FontUtils.setViewsFont(this);
    }

    /**
     * Hides the search actions and sets the text; the text change then runs the search pipeline
     * unless the intent is a back-to-search one.
     */
    public final void handleQueryExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && getIntent().hasExtra("QUERY") && StringUtils.hasText(bundle.getString("QUERY"))) {
            String query = getIntent().getExtras().getString("QUERY");
            if (StringUtils.hasText(query)) {
                llSearchActions.setVisibility(View.GONE);
                updateClearButton(query);
                etSearch.setText(query);
                etSearch.setSelection(etSearch.getText().length());
            }
        }
    }

    public final void readIntentExtras() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getDouble returns 0.0 for a missing key, so without CENTER_X and CENTER_Y the
            // center becomes (0, 0); a missing ZOOM gives 0.
            centerLocation = new MapPos(bundle.getDouble("CENTER_X"), bundle.getDouble("CENTER_Y"));
            if (getIntent().hasExtra("GPS_LOCATION_X") && getIntent().hasExtra("GPS_LOCATION_Y")) {
                gpsLocation = new MapPos(bundle.getDouble("GPS_LOCATION_X"), bundle.getDouble("GPS_LOCATION_Y"));
            }
            zoom = bundle.getInt("ZOOM");

        }
    }


    public final void loadSearchHistory() {
        // Reads on the io scheduler and delivers on the main thread; empty lists are filtered out,
        // so the adapter keeps its initial empty list until an entry exists.
        Disposable disposable = history.getAllLocation()
                .subscribeOn(Schedulers.io())
                .filter(items -> items.size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    searchHistory = items;
                    historyAdapter.updateData(items);
                }, Throwable::printStackTrace);

        disposables.add(disposable);
    }


    public final void handleIntent() {
        if (isBackToSearchAction()) {
            // The action is cleared right after the check, so the restore happens once and later
            // text changes pass the filter in subscribeSearchInput.
            getIntent().setAction("");
            String searchData = PrefsManager.getInstance(getBaseContext()).getString(PrefKey.Search, "searchRes", null);
            if (searchData != null) {
                showLoadingView();
                // Reverses saveSearchResults: Base64 text back to protobuf bytes, then parsed.
                byte[] dataToDecode = android.util.Base64.decode(searchData, android.util.Base64.DEFAULT);
                try {
                    searchResponse = SearchResponse.parseFrom(dataToDecode);
                    showResultView();
                    if (searchResponse != null)
                        showResults(searchResponse);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without a restore, the box gets focus and the keyboard; showSoftInput is asked again
            // 200 ms later through the view's message queue.
            DeviceUtils.showKeyboard(this);
            etSearch.requestFocus();
            etSearch.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.showSoftInput(etSearch, 0);
            }, 200);
        }
    }

    public final boolean isBackToSearchAction() {
        return ACTION_BACK_TO_SEARCH.equals(getIntent().getAction());
    }

    /**
     * Called only for responses with items; stored under the Search group as searchRes for
     * handleIntent to read back.
     */
    public final void saveSearchResults(SearchResponse searchResponse) {
        byte[] dataToEncode = searchResponse.toByteArray();
        String data = android.util.Base64.encodeToString(dataToEncode, android.util.Base64.DEFAULT);
        PrefsManager.getInstance(getBaseContext()).putString(PrefKey.Search, "searchRes", data);
    }

    /**
     * Run before leaving for the map or a history entry, so a later back-to-search finds no
     * response to restore.
     */
    public final void clearSavedSearchState() {
        PrefsManager preferences = PrefsManager.getInstance(this);
        preferences.putString(PrefKey.Search, "searchRes", null);
        preferences.putString(PrefKey.Search, "searchTitle", "");
    }

    public final void showResults(SearchResponse responses) {
        searchResponse = responses;
        resultItems = responses.getItemsList();
        resultAdapter.updateData(resultItems);
    }

    public final void showErrorView(Throwable throwable) {
        // Posted to the UI thread because searchOffline can call this from a background task.
        runOnUiThread(() -> {
            String message;
            // The retry button shows only when the device is online and the error is neither a TLS
            // handshake nor a host lookup failure. instanceof is false for null, so
            // showErrorView(null) while online takes this branch; while offline it takes the
            // other.
            if (Tools.isConnectingToInternet(this) && !(throwable instanceof SSLHandshakeException) && !(throwable instanceof UnknownHostException)) {
                retryLinearLayout.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                message = "پاسخی از سرور دریافت نشد";
            } else {
                retryLinearLayout.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                offlineImageView.setVisibility(View.VISIBLE);
                message = "برای این عبارت نتیجه ای یافت نشد";
            }
            // The panel visibility above is set either way; the remaining updates are skipped
            // while the screen is finishing.
            if (!isFinishing()) {
                shimmerEffect.setVisibility(View.GONE);
                rvSearchResult.setVisibility(View.GONE);
                notifyOfflineData.setVisibility(View.GONE);
                resultAdapter.updateData(new ArrayList<>());
                messageTextView.setText(message);
            }
        });

    }

    /**
     * Needs MainActivity.search to be set, else it shows the error view at once. Searches around
     * the GPS position when known, otherwise the map center. Exceptions thrown while building the
     * stream are caught on the background task and shown as an error.
     */
    public final void searchOffline(String term) {
        if (MainActivity.search != null) {
            onlineSearch = false;
            MapPos pos = gpsLocation == null ? centerLocation : gpsLocation;
            Coordinate coordinate = MapUtils.get4326Coordinate(pos);
            AsyncTask.execute(() -> {
                try {
                    MainActivity.search.search(coordinate, term)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultObserver);
                } catch (Exception e) {
                    showErrorView(null);
                    e.printStackTrace();
                }
            });
        } else {
            showErrorView(null);
        }
    }

    /**
     * searchDisposable always points at the latest stream passed to resultObserver, online or
     * offline.
     */
    public final void cancelSearch() {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    public final void updateClearButton(String charSequence) {
        // When the button appears from GONE, its scale is set to 0 instantly and then grows to 1
        // over 220 ms. For empty text it shrinks over 220 ms and becomes GONE when the animation
        // ends.
        if (charSequence.length() > 0) {
            if (ivClearText.getVisibility() == View.GONE) {
                ivClearText.animate().scaleX(0).scaleY(0).setDuration(0).start();
                ivClearText.setVisibility(View.VISIBLE);
                ivClearText.animate().scaleX(1).scaleY(1).setDuration(220).start();
            }
        } else {
            ivClearText.animate().scaleX(0).scaleY(0).setDuration(220).withEndAction(() -> ivClearText.setVisibility(View.GONE)).start();
        }
    }

    @SuppressLint("CheckResult")
    public final void performSearch(String term) throws IOException {
        // A fixed phrase typed into the search box turns on debug mode.
        if ("..حالت آزمایشی".equals(term)) {
            PrefsManager.getInstance(SearchActivity.this).putBoolean(PrefKey.Main, "debug", true);
            runOnUiThread(() -> {
                Toaster.show(SearchActivity.this, "خطایابی فعال شد");
                shimmerEffect.setVisibility(View.GONE);
            });
            return;
        }
        // The term is stored as searchTitle before the online or offline path is chosen;
        // clearSavedSearchState resets it.
        PrefsManager.getInstance(getBaseContext()).putString(PrefKey.Search, "searchTitle", term);
        if (Tools.isConnectingToInternet(SearchActivity.this)) {
            searchOnline(term);
        } else {
            searchOffline(term);
        }
    }

    public final void searchOnline(String term) {
        onlineSearch = true;
        // The request carries the term, the map center and GPS position as 4326 coordinates, the
        // zoom and the Android id.
        SearchRequest param = new SearchRequest(
                term,
                MapUtils.get4326Coordinate(centerLocation),
                MapUtils.get4326Coordinate(gpsLocation),
                zoom,
                Tools.getAndroidId(SearchActivity.this)
        );
        // On failure of the online request, the offline search is started.
        ApiClient.getSearchApi().search2(param, Tools.getAndroidId(SearchActivity.this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retryWhen(errors -> {
            // Observable.range(1, REQUEST_RETRY) pairs each error with a count. With REQUEST_RETRY at 1
            // the only count is 1, and 1 < 1 is false, so the first error goes straight to the
            // offline search with no timed retry. With a value of 3, counts 1 and 2 would wait 2 s
            // and 4 s first. Once the offline search is started, the online stream ends quietly.
            Observable<Integer> retryCounts = Observable.range(1, REQUEST_RETRY);
            return errors.zipWith(retryCounts, Pair::new).flatMap(pair -> {
                int retryCount = pair.second;
                if (retryCount < REQUEST_RETRY)
                    return Observable.timer(retryCount * RETRY_DELAY_SECONDS, TimeUnit.SECONDS);
                // searchOffline subscribes the same resultObserver, whose onSubscribe replaces
                // searchDisposable, so cancelSearch then stops the offline stream. Online failures
                // therefore lead to the offline search rather than to onError.
                searchOffline(term);
                return Observable.empty();
            });
        }).subscribe(resultObserver);
    }

    /**
     * Runs on the main thread for every change, before the length filter: "a" shows the history
     * panels, "ab" shows the loading shimmer.
     */
    public final void onSearchTextChanged(String s) {
        retryLinearLayout.setVisibility(View.GONE);
        if (s.length() >= MIN_CHAR_TO_SEARCH) showLoadingView();
        else showHistoryViews();
        updateClearButton(s);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, even when the event is posted from the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {

            case 50:
                // Command 50 closes the screen; commands with no case are ignored.
                finish();
                break;
            // A personal point picked in the list opened from here goes back to the map as a
            // picked result does, its name as the title.
            case 98:
                // Expects the first data element to be a Bundle with the point's extras and a NAME
                // string.
                Bundle point = (Bundle) event.getData().get(0);
                setResult(RESULT_OK, new Intent().putExtras(point).putExtra("TITLE", point.getString("NAME")));
                finish();
                break;
        }
    }


    /**
     * Searches the offline data around a WGS84 coordinate.
     */
    public interface OfflineSearch {
        /**
         * searchOffline subscribes the returned stream on io with resultObserver; an exception
         * thrown by this call itself is caught there.
         */
        Observable<SearchResponse> search(Coordinate location, String term);
    }

    /**
     * One instance, made in onCreate, serves both online and offline searches.
     */
    public class SearchResponseObserver implements Observer<SearchResponse> {


        @Override
        public void onSubscribe(Disposable d) {
            // Adding to a disposed CompositeDisposable would dispose d at once, so both the
            // assignment and the add are skipped in that case.
            if (!disposables.isDisposed()) {
                searchDisposable = d;
                disposables.add(d);
            }
        }

        @Override
        public void onNext(SearchResponse response) {

            // Drops a response that arrives after the text was shortened below two characters.
            if (etSearch.getText().toString().length() < MIN_CHAR_TO_SEARCH) {
                cancelSearch();
                return;
            }
            if (!isFinishing()) {
                // A non-empty response is shown, flagged with the offline notice when the offline
                // search produced it, and saved for back-to-search.
                if (response.getItemsCount() > 0) {
                    shimmerEffect.setVisibility(View.GONE);
                    retryLinearLayout.setVisibility(View.GONE);
                    rvSearchHistory.setVisibility(View.GONE);
                    rvSearchResult.setVisibility(View.VISIBLE);
                    notifyOfflineData.setVisibility(onlineSearch ? View.GONE : View.VISIBLE);
                    searchResponse = response;
                    resultItems = response.getItemsList();
                    saveSearchResults(response);
                } else {
                    // An empty online response shows the no-result message without a retry button.
                    if (onlineSearch) {
                        resultItems = new ArrayList<>();
                        rvSearchResult.setVisibility(View.GONE);
                        notifyOfflineData.setVisibility(View.GONE);
                        offlineImageView.setVisibility(View.GONE);
                        messageTextView.setText("نتیجه\u200cای یافت نشد");
                        retryButton.setVisibility(View.GONE);
                        retryLinearLayout.setVisibility(View.VISIBLE);
                        shimmerEffect.setVisibility(View.GONE);
                    } else {
                        // An empty offline response goes to showErrorView, which chooses the panel
                        // by connectivity.
                        showErrorView(null);
                    }
                }
            }
            // Runs even while finishing, with whatever list resultItems holds at this point.
            resultAdapter.updateData(resultItems);
        }

        @Override
        public void onError(Throwable e) {
            // Reached from offline streams and from errors not handled by retryWhen.
            e.printStackTrace();
            showErrorView(e);
        }

        @Override
        public void onComplete() {
        }
    }

    public class ResultClickListener implements OnRecyclerViewItemClickListener {
        @Override
        public void onClick(final int position) {
            // NO_POSITION comes from clicks during layout changes, when there is no valid item to
            // index.
            if (position == RecyclerView.NO_POSITION)
                return;

            // The position must index the same list the adapter shows, which showResults and
            // onNext keep in step.
            SearchResult item = resultItems.get(position);
            // Only sets the result; the screen closes at finish() below.
            setResultAndFinish(item);
            // The report job pairs the response id with the chosen item's id and position.
            reportService.createSearchReportJob(searchResponse.getId(), new SearchReport(item.getId(), position));
            saveSearchHistory(item);

            try {
                if (inputMethodManager != null && getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(
                            SearchActivity.this.getCurrentFocus()
                                    .getWindowToken(),
                            0
                    );
            } catch (Exception e) {
                e.printStackTrace();
            }

            finish();
        }

        /**
         * Converts the result's location to 3857 for the caller. POI_ID is the crowd id or a null
         * extra, and the zoom is truncated to int.
         */
        public final void setResultAndFinish(SearchResult item) {
            Intent intent = new Intent();
            MapPos pointAt3857 = MapUtils.get3857Position(item.getLocation());
            intent.putExtra("X", pointAt3857.getX());
            intent.putExtra("Y", pointAt3857.getY());
            intent.putExtra("POI_ID", item.hasCrowdId() ? item.getCrowdId() : null);
            intent.putExtra("ZOOM", (int) item.getZoom());
            setResult(RESULT_OK, intent);
        }

        /**
         * Runs on a background task and reads searchResponse when it runs, not when the click
         * happened. The location is stored already in 3857, as HistoryClickListener returns it.
         */
        public final void saveSearchHistory(SearchResult item) {
            AsyncTask.execute(() -> {
                MapPos pointAt3857 = MapUtils.get3857Position(item.getLocation());
                SearchHistoryEntity searchHistoryModel = new SearchHistoryEntity();
                searchHistoryModel.setSearchId(searchResponse.getId());
                searchHistoryModel.setResultId(item.getId());
                searchHistoryModel.setTitle(item.getTitle());
                searchHistoryModel.setSubtitle(item.getSubtitle());
                searchHistoryModel.setCategory(item.getCategory());
                searchHistoryModel.setType(item.getType());
                searchHistoryModel.setPoiId(item.getCrowdId());
                searchHistoryModel.setZoom((int) item.getZoom());
                searchHistoryModel.setLocation(pointAt3857);
                history.insert(searchHistoryModel);
            });
        }

    }

    /**
     * Returns a stored history entry to the caller without a new search.
     */
    public class HistoryClickListener implements OnRecyclerViewItemClickListener {
        @Override
        public void onClick(final int position) {
            if (position == RecyclerView.NO_POSITION)
                return;
            clearSavedSearchState();
            SearchHistoryEntity item = searchHistory.get(position);
            // The entry gets the current time and is written back off the main thread.
            item.setCreateTime(new Date(System.currentTimeMillis()));
            AsyncTask.execute(() -> history.insert(item));
            Intent intent = new Intent();
            intent.putExtra("X", item.getLocation().getX());
            intent.putExtra("Y", item.getLocation().getY());
            // Location and zoom come as stored, with no conversion; an empty poiId becomes a null
            // extra.
            intent.putExtra("ZOOM", item.getZoom());
            intent.putExtra("TITLE", item.getTitle());
            intent.putExtra("POI_ID", StringUtils.hasText(item.getPoiId()) ? item.getPoiId() : null);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
        public SwipeToDeleteCallback() {
            // No drag directions and only right swipes, so entries can be swiped away but not
            // reordered.
            super(0, ItemTouchHelper.RIGHT);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            // Returning false means a drag never moves an item.
            return false;

        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            if (direction == ItemTouchHelper.RIGHT) {
                // The entity is read before removal; the database delete runs in the background
                // while the list and adapter are updated on the main thread.
                SearchHistoryEntity item = searchHistory.get(viewHolder.getAdapterPosition());
                AsyncTask.execute(() -> history.delete(item));
                searchHistory.remove(viewHolder.getAdapterPosition());
                historyAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }

        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {

            // Draws a tinted trash icon on the list canvas during a right swipe; it shows beneath
            // the item as the item slides away. The icon box is 32 dp square, 8 dp from the item's
            // left edge and vertically centred. Example: at density 2 with an item from y 100 to
            // 172, the center is 136 and the icon spans y 104 to 168 and x left+16 to left+80.
            Paint p = new Paint();
            float halfOfCircle =  UiUtils.dpToPx(SearchActivity.this, 16);

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                View itemView = viewHolder.itemView;
                float height = (float) itemView.getBottom() - (float) itemView.getTop();
                float centerOfImage = (float) itemView.getBottom() - height / 2.0f;

                float circleDiameter = UiUtils.dpToPx(SearchActivity.this, 32);

                if (dX > 0) {
                    Bitmap icon;

                    float width = UiUtils.dpToPx(SearchActivity.this, 8);

                    icon = BitmapFactory.decodeResource(SearchActivity.this.getResources(),
                            R.drawable.ic_action_trash);
                    RectF destination = new RectF((float) itemView.getLeft() + width, centerOfImage - halfOfCircle,
                            (float) itemView.getLeft() + width + circleDiameter, centerOfImage + halfOfCircle);

                    p.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getBaseContext(),R.color.purpleSearch), PorterDuff.Mode.SRC_ATOP));
                    c.drawBitmap(icon, null, destination, p);
                }

            }
            // Always called last, so the item view is translated by dX whether or not the icon was
            // drawn.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }
}
