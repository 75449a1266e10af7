/*
 * Lists the user's personal points and lets them open one, view its details, add one or remove
 * one. onCreate reads the launch mode from the intent and binds the views. Then, on a background
 * thread, it loads the list from tbl_bookmark through PersonalPointHelper, or from the server when
 * that table is empty; a swipe always reloads from the server, and that reload replaces the local
 * rows. updatePersonalPointList fills personalPoints, pinning home and work (or add placeholders)
 * on top, and filterPoints derives the shown subset from the search text. Tapping a point posts a
 * MessageEvent chosen by type and closes the screen.
 */
package org.zenvevex.belrotro.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.zenvevex.belrotro.ui.adapter.OnItemClickListener;
import org.zenvevex.belrotro.ui.adapter.PersonalPointAdapter;

import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.request.api.PersonalPointApi;

import org.zenvevex.belrotro.core.BaseActivity;

import com.rallevia.core.MapPos;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.annimon.stream.Stream;
import com.jakewharton.rxbinding2.widget.RxTextView;

import org.zenvevex.belrotro.ui.dialog.PersonalPointDialog;

import unnamed.FontLoader;
import unnamed.FontStyle;
import org.belrotro.utils.FontUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import unnamed.ConnectivityHelper;
import unnamed.NotificationHelper;
import unnamed.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointHelper;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.Subscribe;

public class PersonalPointActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public PersonalPointApi pointService;
    public RecyclerView recyclerView;
    public PersonalPointAdapter adapter;
    public View.OnClickListener addClickListener;
    public EditText searchEditText;
    public CardView otherPersonalPointCardView;

    /**
     * Full list behind the screen: rebuilt by updatePersonalPointList with home and work first,
     * then the rest; also handed to the adapter when it is created.
     */
    public List<PersonalPointModel> personalPoints;
    /**
     * Subset of personalPoints that matches the current search text; filterPoints replaces it and
     * gives it to the adapter.
     */
    public List<PersonalPointModel> filteredPoints;
    public TextView emptyListTextView;
    public ImageView clearTextImageView;
    public NestedScrollView nestedScrollView;
    /**
     * Y position of otherPersonalPointCardView, taken after each list update; filterPoints scrolls
     * there when a non-empty search has matches.
     */
    public int scrollOffset;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ExtendedFloatingActionButton addButton;
    /**
     * Launch mode from the "type" extra. -1, the default, opens the tapped point on the map with
     * command 98; 0, 1 and 2 post command 41073 carrying that number; any other value only closes
     * the screen.
     */
    public int type = -1;
    /**
     * Type given to a newly added point; onAddClick sets it from the clicked view's tag, and
     * showMapPosPointDialog passes it to the dialog.
     */
    public String selectedPointType = "PIN1";
    /**
     * Position picked in ChooseFromMapActivity, set in onActivityResult before the add dialog
     * opens.
     */
    public MapPos mapPos;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds the search-text subscription made in bindViews.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds an intent for MainActivity carrying the action, the position as X and Y, the title
     * and zoom 17. action and mapPos are dereferenced, so neither may be null.
     */
    public static Intent createIntent(Context context, MapPos mapPos, String title, String action) {
        Intent intent = new Intent(context, MainActivity.class);
        if (action.equals("org.zenvevex.belrotro.ACTION_GO_TO_PERSONAL_POINT_SHORTCUT")) {
            intent = new Intent(context, MainActivity.class);
        }
        intent.setAction(action);
        intent.putExtra("X", mapPos.getX());
        intent.putExtra("Y", mapPos.getY());
        intent.putExtra("TITLE", title);
        intent.putExtra("ZOOM", 17);
        intent.setClass(context, MainActivity.class);
        return intent;
    }

    private void onBackClick(View view) {
        goBack();
    }

    /**
     * Starts picking a position for a new point. The clicked view's tag becomes selectedPointType,
     * so a tag that is not a String makes the cast throw; the floating button is tagged PIN1 in
     * bindViews.
     */
    private void onAddClick(View view) {
        selectedPointType = (String) view.getTag();
        Intent intent = new Intent(this, ChooseFromMapActivity.class);
        // The last position the map screen saved, in map projection.
        MapPos mapPos = PrefsManager.getInstance(this).get(PrefKey.Main, "lastKnownPosition", (MapPos) null);
        if (mapPos != null) {
            intent.putExtra("mapPosX", mapPos.getX());
            intent.putExtra("mapPosY", mapPos.getY());
        }
        // Request code 1012 is the one onActivityResult checks before opening the add dialog.
        startActivityForResult(intent, 1012);
    }

    private void onClearTextClick(View view) {
        searchEditText.setText("");
    }

    private void updateOrderForPoint(PersonalPointModel personalPointModel) {
        PersonalPointHelper.updateOrder(this, personalPointModel.getId());
    }

    /**
     * Handles a tap according to type, then closes the screen in every case.
     */
    private void onPersonalPointClick(PersonalPointModel personalPointModel) {
        if (type == -1) {
            double x = personalPointModel.getPointX();
            double y = personalPointModel.getPointY();
            // Moves the point's updated_at to now, so getAll, which sorts newest first, lists it
            // at the top next time; the write runs off the main thread.
            AsyncTask.execute(() -> updateOrderForPoint(personalPointModel));
            Bundle bundle = new Bundle();
            bundle.putDouble("X", x);
            bundle.putDouble("Y", y);
            bundle.putString("POI_ID", null);
            bundle.putInt("ZOOM", 16);
            bundle.putString("NAME", personalPointModel.getTitle());
            bundle.putString("TYPE", personalPointModel.getType());
            bundle.putBoolean("PERSONAL_POINT", true);

            // Command 98 with one Bundle: X and Y, zoom 16, name, type, PERSONAL_POINT true and a
            // null POI_ID.
            EventBus.getDefault().post(new MessageEvent(98, Collections.singletonList(bundle)));
        } else if (type == 0) {
            // The payload is [type, MapPos(x, y, 0.0), title]; only the leading number differs
            // among the three branches.
            EventBus.getDefault().post(new MessageEvent(41073, Arrays.asList(new Object[]{0, new MapPos(personalPointModel.getPointX(), personalPointModel.getPointY(), 0.0), personalPointModel.getTitle()})));
        } else if (type == 1) {
            EventBus.getDefault().post(new MessageEvent(41073, Arrays.asList(new Object[]{1, new MapPos(personalPointModel.getPointX(), personalPointModel.getPointY(), 0.0), personalPointModel.getTitle()})));
        } else if (type == 2) {
            EventBus.getDefault().post(new MessageEvent(41073, Arrays.asList(new Object[]{2, new MapPos(personalPointModel.getPointX(), personalPointModel.getPointY(), 0.0), personalPointModel.getTitle()})));
        }
        finish();
    }

    /**
     * Opens the dialog for an existing point; a save reloads the list from the local table through
     * refreshPoints.
     */
    private void showPointDetails(PersonalPointModel personalPointModel) {
        PersonalPointDialog personalPointDialog = PersonalPointDialog.newInstance(personalPointModel.getId(), personalPointModel.getTitle(),
                personalPointModel.getType(), new MapPos(personalPointModel.getPointX(), personalPointModel.getPointY()));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        personalPointDialog.setOnSavedListener(this::refreshPoints);
        personalPointDialog.show(ft, PersonalPointDialog.class.getName());
    }

    /**
     * Reads tbl_bookmark on the calling thread, so it must be called off the main thread; the view
     * update is posted to the UI thread.
     */
    private void loadPersonalPoints() {
        List<PersonalPointModel> personalPointModels = PersonalPointHelper.getAll(this);
        runOnUiThread(() -> onPersonalPointsLoaded(personalPointModels));
    }

    private void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    private void onPersonalPointsLoaded(List<PersonalPointModel> personalPointModels) {
        updatePersonalPointList(personalPointModels);
    }

    private void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Called on the UI thread from fetchPointsFromServer when offline; it also stops the spinner,
     * since a swipe gesture may have started it.
     */
    private void showConnectionError() {
        Toaster.show(this, getString(R.string.personal_point_connection_error_message));
        runOnUiThread(this::hideLoading);
    }

    private void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Opens the dialog for a new point: id -1, empty title, selectedPointType and the position
     * picked on the map.
     */
    private void showMapPosPointDialog() {
        PersonalPointDialog personalPointDialog = PersonalPointDialog.newInstance(-1L, "", selectedPointType, mapPos);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        personalPointDialog.setOnSavedListener(this::refreshPoints);
        personalPointDialog.show(ft, PersonalPointDialog.class.getName());
    }

    /**
     * Runs on a background thread, since count queries the database. An empty table is filled from
     * the server; otherwise the local rows are shown without a network call.
     */
    private void checkAndLoad() {
        if (PersonalPointHelper.count(this) == 0) {
            fetchPointsFromServer();
        } else {
            refreshPoints();
        }
    }

    /**
     * True when personalPointModel is not null and either search is exactly "" or the trimmed,
     * lower-cased search occurs in its trimmed, lower-cased title and it is not an ADD_HOME or
     * ADD_WORK placeholder. So an empty search shows everything, placeholders included, while "Ab"
     * matches the title " abc " but never a placeholder. A search of only spaces is not "", so it
     * matches every real point and hides the placeholders.
     */
    public static boolean matchesSearch(String search, PersonalPointModel personalPointModel) {
        return personalPointModel != null && ((personalPointModel.getTitle().toLowerCase().trim().contains(search.trim().toLowerCase()) &&
                !personalPointModel.getType().equals("ADD_WORK") &&
                !personalPointModel.getType().equals("ADD_HOME") ||
                search.equals("")));
    }

    /*
        related to remove point
     */

    private void onRemoveConfirmed(PersonalPointModel personalPointModel, DialogInterface d, int which) {
        // Only asks the server to delete; PersonalPointRemoveCallback removes the local row after
        // an HTTP 200.
        pointService.deletePersonalPoint(personalPointModel.getId()).enqueue(new PersonalPointRemoveCallback(this, personalPointModel));
    }

    public static void onCancelClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Run from the dialog's show listener, because AlertDialog creates its buttons only when shown
     * and getButton returns null before that.
     */
    private void styleDialogButtons(AlertDialog alertDialog, Typeface iranSansFont, DialogInterface dialogInterface) {
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(iranSansFont);

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(iranSansFont);

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.colorPrimary));

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Hides the keyboard first and goes back 500 ms later.
     */
    public void goBack() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        new Handler().postDelayed(this::onBackPressed, 500);
    }

    /**
     * The type extra defaults to -1 when absent; with no extras at all, type keeps its field
     * default, also -1.
     */
    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.type = bundle.getInt("type", -1);
            NotificationHelper.scheduleFromBundle(this, bundle);
        }
    }

    /**
     * Must run after setContentView. The lists are created before the adapter that receives
     * personalPoints, and addClickListener is set here so that onCreate can attach it to addButton
     * afterwards.
     */
    public final void bindViews() {
        recyclerView = findViewById(R.id.personalPointsRecyclerView);
        emptyListTextView = findViewById(R.id.emptyListTextView);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        otherPersonalPointCardView = findViewById(R.id.otherPersonalPointCardView);
        searchEditText = findViewById(R.id.searchEditText);
        nestedScrollView = findViewById(R.id.nestedScrollView);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);

        findViewById(R.id.backCardView).setOnClickListener(this::onBackClick);
        ((ImageView) findViewById(R.id.backImageView)).setColorFilter(getResources().getColor(R.color.personalPointBackGroundColor));

        addButton = findViewById(R.id.cvAddPersonalPoint);
        addButton.setTag("PIN1");
        personalPoints = new ArrayList<>();
        filteredPoints = new ArrayList<>();
        pointService = ApiClient.getPersonalPointApi();
        addClickListener = this::onAddClick;
        clearTextImageView.setOnClickListener(this::onClearTextClick);
        // textChanges emits the current text on subscription, so filterPoints runs once right away
        // while the list is still empty, then again on each edit.
        Disposable searchDisposable = RxTextView.textChanges(searchEditText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::filterPoints);
        disposables.add(searchDisposable);
        OnItemClickListener<PersonalPointModel> longListener = this::showRemoveDialog;
        OnItemClickListener<PersonalPointModel> clickListener = this::onPersonalPointClick;
        OnItemClickListener<PersonalPointModel> infoClickListener = this::showPointDetails;

        // The adapter is built with personalPoints and the four listeners; the items shown later
        // come from filterPoints through setItems.
        adapter = new PersonalPointAdapter(this, personalPoints, longListener, infoClickListener, clickListener, addClickListener);
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        configureRecyclerView(recyclerView);
    }

    /*
        related to refresh
     */

    @Override
    public void onRefresh() {
        // A swipe always reloads from the server, which replaces the local table, unlike
        // checkAndLoad.
        fetchPointsFromServer();
    }

    /*
        on activity result
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from request 1012 is handled; a missing coordinate reads as 0.
        // The add dialog opens 500 ms later.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1012) {
                double x = data.getDoubleExtra("mapPosX", 0);
                double y = data.getDoubleExtra("mapPosY", 0);
                mapPos = new MapPos(x, y);
                new Handler().postDelayed(this::showMapPosPointDialog, 500);
            }
        }
    }

    /**
     * Order matters here: the extras set type before any tap, bindViews creates addClickListener
     * before it is attached, and the first load runs on a background thread. EventBus registration
     * is skipped when this screen is already registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_point);
        readIntentExtras();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bindViews();
        addButton.setOnClickListener(addClickListener);

        AsyncTask.execute(this::checkAndLoad);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters so that events no longer reach this screen once it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED delivers on the main thread without blocking the poster; command 50 closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 50) {
            finish();
        }
    }

    /**
     * Reloads from the local table. The list update and hideRefreshing are posted to the UI thread
     * in that order, so the spinner stops after the new list is shown.
     */
    public final void refreshPoints() {
        runOnUiThread(this::showRefreshing);
        AsyncTask.execute(() -> {
            loadPersonalPoints();
            runOnUiThread(this::hideRefreshing);
        });
    }

    /**
     * Replaces the local points with the server's list. When offline, it only shows the connection
     * toast.
     */
    public final void fetchPointsFromServer() {
        if (!ConnectivityHelper.isOnline(this)) {
            runOnUiThread(this::showConnectionError);
            return;
        }

        runOnUiThread(this::showLoading);
        pointService.getPersonalPoints().enqueue(new Callback<List<PersonalPointModel>>() {
            @Override
            public void onResponse(Call<List<PersonalPointModel>> call, Response<List<PersonalPointModel>> response) {
                // Only 200 counts as success; the spinner stops before the body is checked, so a
                // null body leaves both the table and the list unchanged.
                if (response.code() == 200) {
                    runOnUiThread(this::hideRefreshingAfterSuccess);
                    if (response.body() == null)
                        return;
                    //save to db
                    AsyncTask.execute(() -> {
                        // insertAll deletes every row first and keeps updated_at and hash_id for
                        // ids already stored, so an empty body empties the table; it returns a
                        // fresh read, newest first.
                        List<PersonalPointModel> personalPoints = PersonalPointHelper.insertAll(PersonalPointActivity.this, response.body());
                        // Commands 88 and 86 are posted only after the table has been written.
                        EventBus.getDefault().post(new MessageEvent(88, null));
                        EventBus.getDefault().post(new MessageEvent(86, null));
                        runOnUiThread(() -> onPointsLoaded(personalPoints));
                    });
                } else if (!isFinishing()) {
                    runOnUiThread(this::hideRefreshing);
                    runOnUiThread(this::showLoadErrorAfterResponse);
                }
            }

            @Override
            public void onFailure(Call<List<PersonalPointModel>> call, Throwable t) {
                // On a network failure the spinner stops even while the screen is finishing; only
                // the toast is skipped then.
                runOnUiThread(this::hideRefreshing);
                if (!isFinishing()) {
                    runOnUiThread(this::showLoadError);
                }
            }

            private void hideRefreshing() {
                swipeRefreshLayout.setRefreshing(false);
            }

            private void showLoadError() {
                Toaster.show(PersonalPointActivity.this, PersonalPointActivity.this.getString(R.string.error_in_loading_data));
            }

            private void hideRefreshingAfterSuccess() {
                swipeRefreshLayout.setRefreshing(false);
            }

            private void onPointsLoaded(List<PersonalPointModel> personalPoints) {
                PersonalPointActivity.this.updatePersonalPointList(personalPoints);
            }

            private void showLoadErrorAfterResponse() {
                Toaster.show(PersonalPointActivity.this, PersonalPointActivity.this.getString(R.string.error_in_loading_data));
            }
        });
    }

    /**
     * Fixed size tells RecyclerView that its own size does not depend on the adapter's contents;
     * up to 10 off-screen item views are cached.
     */
    public final void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    /**
     * Shows the clear icon only for non-empty text and gives the adapter the matching subset of
     * personalPoints. It then scrolls to the top for "", to scrollOffset when there are matches,
     * and not at all when a search matches nothing.
     */
    public final void filterPoints(String search) {
        if (search.equals("")) {
            clearTextImageView.setVisibility(View.GONE);
        } else {
            clearTextImageView.setVisibility(View.VISIBLE);
        }
        filteredPoints = Stream.of(personalPoints)
                .filter(personalPointModel -> matchesSearch(search, personalPointModel))
                .toList();
        adapter.setItems(filteredPoints);
        if (search.equals("")) {
            nestedScrollView.smoothScrollTo(0, 0);
        } else if (!filteredPoints.isEmpty()) {
            nestedScrollView.smoothScrollTo(0, scrollOffset);
        }
    }

    /**
     * Asks for confirmation; only the positive button goes on to the server, and the negative one
     * just cancels.
     */
    public void showRemoveDialog(PersonalPointModel personalPointModel) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setPositiveButton(FontUtils.getSpannableString(this, getString(R.string.remove)), (d, which) -> onRemoveConfirmed(personalPointModel, d, which));
        dialogBuilder.setNegativeButton(FontUtils.getSpannableString(this, getString(R.string.never_mind)), PersonalPointActivity::onCancelClick);
        dialogBuilder.setTitle(FontUtils.getSpannableString(this, getString(R.string.remove_personal_point)));
        dialogBuilder.setMessage(FontUtils.getSpannableString(this, getString(R.string.are_you_sure)));
        AlertDialog removeDialog = dialogBuilder.create();

        Typeface iranSansFont = FontLoader.getInstance().getTypeface(this, FontStyle.BOLD_FD);

        removeDialog.setOnShowListener(dialogInterface -> styleDialogButtons(removeDialog, iranSansFont, dialogInterface));

        removeDialog.show();
    }

    /**
     * Rebuilds personalPoints from a full list. HOME and WORK entries are taken out, retitled with
     * the localized names (this changes the passed models) and put back at the top as home, then
     * work; a missing one is replaced by an ADD_HOME or ADD_WORK placeholder. Example: [A,
     * H(HOME), B] gives [H, ADD_WORK placeholder, A, B]. If the list holds two HOME entries, the
     * later one is the one shown on top.
     */
    public final void updatePersonalPointList(List<PersonalPointModel> personalPointModelList) {
        personalPoints.clear();
        personalPoints.addAll(personalPointModelList);
        PersonalPointModel homePoint = null;
        PersonalPointModel workPoint = null;
        for (int i = 0; i < personalPointModelList.size(); i++) {
            if (personalPointModelList.size() > 0) {
                if (personalPointModelList.get(i).getType().equals("HOME")) {
                    homePoint = personalPointModelList.get(i);
                    homePoint.setTitle(getString(R.string.home));
                    personalPoints.remove(personalPointModelList.get(i));
                    continue;
                } else if (personalPointModelList.get(i).getType().equals("WORK")) {
                    workPoint = personalPointModelList.get(i);
                    workPoint.setTitle(getString(R.string.workplace));
                    personalPoints.remove(personalPointModelList.get(i));
                    continue;
                }
            }
        }
        // Home and work reach the map screen through tbl_bookmark (MainActivityViewModel observes it).
        // Checks the incoming list, so a list holding only home or work still hides the empty
        // label.
        if (personalPointModelList.size() == 0) {
            emptyListTextView.setVisibility(View.VISIBLE);
        } else emptyListTextView.setVisibility(View.GONE);

        if (workPoint == null) {
            workPoint = new PersonalPointModel(getString(R.string.add_workplace), "ADD_WORK");
        }
        // Work goes in first, so that inserting home at index 0 afterwards leaves home above work.
        personalPoints.add(0, workPoint);

        if (homePoint == null) {
            homePoint = new PersonalPointModel(getString(R.string.add_home), "ADD_HOME");
        }
        personalPoints.add(0, homePoint);

        // Reapplies the current search so that the adapter gets the new list.
        filterPoints(searchEditText.getText().toString());

        // Measured after the list update; it is the scroll target for searches that have matches.
        scrollOffset = (int) otherPersonalPointCardView.getY();
    }
}
