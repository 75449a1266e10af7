/*
 * Drives the main map screen: it loads the tracking state, friends and user data through
 * KiKojastViewModel and reflects them in a friend list, map markers and fragment panels. onCreate
 * checks for a session token, wires FriendViewModel events and observes the service state. The
 * first state result calls setTrackingEnabled, which installs the remaining observers once and
 * starts or stops KiKojastService, the sensors and the markers. Friend lists from the view model
 * or from detail updates all pass through onFriendsLoaded, which filters, sorts and redraws them
 * into the shared list. The static inForeground flag, set in onStart and cleared in onStop, is
 * read by the service to choose between showing a notification and leaving the foreground.
 */
package org.zenvevex.belrotro.kikojast.ui.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.rallevia.core.MapPos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.zenvevex.belrotro.kikojast.R;
import org.zenvevex.belrotro.kikojast.SessionStore;
import org.zenvevex.belrotro.kikojast.map.MapConfig;
import org.zenvevex.belrotro.kikojast.model.Friend;
import org.zenvevex.belrotro.kikojast.model.LocationResponse;
import org.zenvevex.belrotro.kikojast.model.StateData;
import org.zenvevex.belrotro.kikojast.model.UserData;
import org.zenvevex.belrotro.kikojast.service.KiKojastService;
import org.zenvevex.belrotro.kikojast.ui.base.BaseMapActivity;
import org.zenvevex.belrotro.kikojast.ui.base.FriendViewModel;
import org.zenvevex.belrotro.kikojast.ui.dialog.MessageDialog;
import org.zenvevex.belrotro.kikojast.ui.friends.FriendsFragment;
import org.zenvevex.belrotro.kikojast.ui.home.FriendsAdapter;
import org.zenvevex.belrotro.kikojast.ui.home.KiKojastViewModel;
import org.zenvevex.belrotro.kikojast.ui.panel.RetryFragment;
import org.zenvevex.belrotro.kikojast.ui.panel.SummaryFragment;
import org.zenvevex.belrotro.kikojast.ui.panel.friend.FriendDetailFragment;
import org.zenvevex.belrotro.kikojast.ui.profile.UserCodeFragment;
import org.zenvevex.belrotro.kikojast.ui.util.ToastUtils;
import org.zenvevex.belrotro.kikojast.ui.util.ViewUtils;
import org.zenvevex.belrotro.kikojast.util.AppUtils;
import org.zenvevex.belrotro.kikojast.util.FriendListUtils;
import org.zenvevex.belrotro.kikojast.util.MapUtils;
import org.zenvevex.belrotro.utils.StringUtils;

public class KiKojastActivity extends BaseMapActivity {

    public FrameLayout friendFragmentContainer;
    public ImageView menuButton;
    public RecyclerView friendsList;
    public View progressOverlay;
    public TextView statusText;
    public View offlineView;
    public ProgressBar progressBar;
    public FrameLayout mainFragmentContainer;
    public View friendsEmptyView;
    public View userInfoButton;
    public TextView titleText;
    public FloatingActionButton fab;

    public UserData userData;
    public boolean initialized = false;
    /**
     * Static so KiKojastService can read it without a reference to the activity; onStart sets it
     * and onStop clears it.
     */
    public static boolean inForeground = false;

    public FriendsAdapter.OnFriendClickListener friendSelectListener =
            this::onFriendSelected;

    /**
     * Built at field initialization around the inherited friends list, which this activity changes
     * in place and then reports to the adapter through notifyDataSetChanged, rather than handing
     * it new lists.
     */
    public FriendsAdapter friendsAdapter =
            new FriendsAdapter(friends, friendSelectListener);

    public int margin;
    public Friend selectedFriend;
    public FriendDetailFragment friendFragment;

    private void onFriendSelected(Friend friend) {
        // Taps are ignored while tracking is off, so the detail panel opens only on a live list.
        if (this.trackingEnabled) {
            friend.getLocationResponse();
            this.showFriendDetails(friend);
        }
    }

    private void centerOnResponse(LocationResponse response) {
        // Uses zoom 18, the same floor that onMyLocationClicked applies.
        focusOn(response, 18);
    }

    private void onStateReset(Boolean shouldReset) {
        resetSelection();
        fitCamera();
    }

    private void refreshUi() {
        resetSelection();
        refreshLocation();
    }

    private void onUiRefreshRequested(Boolean requested) {
        runOnUiThread(() -> refreshUi());
    }

    private void handleState(StateData<Boolean> state) {
        // A successful state carries the tracking flag. A 404 error shows the retry panel instead
        // of closing, other errors toast their message and finish, LOADING shows the progress bar,
        // and any other status hides it.
        if (state.isSuccessful()) {
            setTrackingEnabled(state.getData());
        }

        else if (state.getStatus().equals(StateData.DataStatus.ERROR)) {
            if (state.getError().getCode() == 404) {
                showRetryScreen();
            }else {
                ToastUtils.show(
                        this,
                        state.getError().getMessage()
                );
                finish();
            }
        } else if (state.getStatus().equals(StateData.DataStatus.LOADING)) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void finishActivity() {
        finish();
    }

    private void exitApp() {
        finish();
    }

    private void retryLoad() {
        // Clears the registration flag and the map before reloading, so the new load starts from
        // an unregistered, empty map.
        viewModel.setRegistered(false);
        clearMap();
        reloadUserData();
    }

    private void onBackClicked(View view) {
        navigateBack();
    }

    private void onMyLocationClicked(View view) {
        // Keeps a closer current zoom but never goes below 18: at zoom 20 it stays 20, at zoom 12
        // it animates to 18, passing 0.3f as the last argument.
        MapUtils.animateTo(
                mapView, myLocationPos, Math.max(mapView.getZoom(), 18), 0.3f
        );
    }

    private void onUserInfoClicked(View view) {
        if (this.trackingEnabled) {
            showUserInfo();
        }
    }

    private void onMenuItemSelected(ListPopupWindow menu, AdapterView parent, View view, int position, long id) {
        // The popup closes before the connectivity check, so an offline tap still dismisses it.
        menu.dismiss();
        if (!AppUtils.isConnected(this)) {
            ToastUtils.show(this, getString(R.string.no_connection));
            return;
        }
        // Position 0 opens the friends list; position 1 launches a file picker with request code
        // 3654, whose successful result reloads data in onActivityResult; any other position does
        // nothing.
        switch (position) {
            case 0:
                showFriendsList();
                break;
            case 1:
                AppUtils.openFilePicker(this, 3654);
                break;
        }
    }

    @Override
    public int getLayoutId() { return R.layout.activity_ki_kojast; }

    @Override
    public ArrayList<MapPos> getVisiblePositions(){
        // Returns the user's own position, converted from latitude and longitude when the view
        // model holds one, plus each friend with a location response; friends without one are
        // skipped.
        ArrayList<MapPos> positions = new ArrayList<>();
        if(viewModel != null && viewModel.getMyLocation() != null && viewModel.getMyLocation().getValue() != null) {
            Location location = viewModel.getMyLocation().getValue().getLocation();
            positions.add(MapConfig.PROJECTION.fromLatLong(location.getLatitude(), location.getLongitude()));
        }
        for (Friend friend: friends) {
            if(friend.getLocationResponse() != null){
                positions.add(MapConfig.PROJECTION.fromWgs84(friend.getLocationResponse().getCoordinate().toMapPos()));
            }
        }
        return positions;
    }

    public void bindViews() {
        friendsList = findViewById(R.id.friends_list);
        friendFragmentContainer = findViewById(R.id.friend_fragment_container);
        menuButton = findViewById(R.id.menu_button);
        progressOverlay = findViewById(R.id.progress_overlay);
        offlineView = findViewById(R.id.offline_view);
        progressBar = findViewById(R.id.progress_bar);
        mainFragmentContainer = findViewById(R.id.main_fragment_container);
        friendsEmptyView = findViewById(R.id.friends_empty_view);
        userInfoButton = findViewById(R.id.user_info_button);
        titleText = findViewById(R.id.title_text);
        fab = findViewById(R.id.my_location_fab);
        statusText = findViewById(R.id.status_text);
        findViewById(R.id.back_button)
                .setOnClickListener(this::onBackClicked);

        // Shutdown notice: before the date it is announced, after it reported as done
        Calendar calendar = Calendar.getInstance();

        // The deprecated Date constructor takes the year minus 1900 and a zero-based month; the
        // notice switches wording once the device clock passes that day.
        calendar.setTime(new Date(2023 - 1900, 2, 1));
        Calendar today = Calendar.getInstance();
        if (today.before(calendar)) {
            statusText.setText("سرویس «کی‌کجاست؟!» در تاریخ ۱۰ اسفند ۱۴۰۱ غیرفعال خواهد شد.");
        } else {
            statusText.setText("سرویس «کی‌کجاست؟!» در تاریخ ۱۰ اسفند ۱۴۰۱ غیرفعال شده است.");
        }
    }

    public final void setupMenu() {
        ListPopupWindow menu = new ListPopupWindow(this);
        menu.setModal(true);
        menu.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);

        // setDropDownGravity exists only from API 19, so older devices keep the default gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            menu.setDropDownGravity(Gravity.CENTER);
        }

        ArrayAdapter adapter = new ArrayAdapter<>(
                this,
                R.layout.item_menu,
                getResources().getStringArray(R.array.menu_items)
        );

        menu.setAdapter(adapter);
        menu.setAnchorView(menuButton);
        menu.setContentWidth(ViewUtils.measureContentWidth(adapter, this));
        menu.setOnItemClickListener((parent, view, position, id) -> onMenuItemSelected(menu, parent, view, position, id));
        // A tap while the popup is already open is ignored, so show is not called twice.
        menuButton.setOnClickListener(v -> {
            if (!menu.isShowing()) {
                menu.show();
            }
        });
    }

    public void navigateBack() {
        super.onBackPressed();
    }

    public final void handleDeepLink(Intent intent) {
        // The last path segment is taken as a user code, and an empty segment is ignored.
        // Afterwards the data of getIntent() is cleared, because that is the intent setupObservers
        // checks with hasDataUri.
        if (intent.getData() != null) {
            String currentUserCode = intent.getData().getLastPathSegment();
            if (StringUtils.isNotEmpty(currentUserCode)) {
                clearFragmentStack();
                showFragment(UserCodeFragment.newInstance(currentUserCode), true);
                getIntent().setData(null);
            }
        }
    }

    public final void handleActionIntent(Intent intent) {
        // Only an "action" extra triggers a location refresh, but every call resets the fragment
        // stack and shows the friends list.
        if (intent.getExtras() != null && intent.getExtras().containsKey("action")) {
            refreshLocation();
        }
        clearFragmentStack();
        showFriendsList();
    }

    @Override
    public void showFriendDetails(Friend friend) {
        // Scans the attached fragments for an existing detail panel and its friend id. If a panel
        // for the same friend is attached, nothing happens. Otherwise a new panel is built when
        // friendFragment is missing or hidden, and the visible panel is updated in place when it
        // is not.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean added = false;
        long id = 0;
        for (Fragment fragment :
                fragments) {
            if (fragment instanceof FriendDetailFragment) {
                added = true;
                id = ((FriendDetailFragment)fragment).getFriendId();
                break;
            }
        }
        if (!added || friend.getId() != id) {
            if (friendFragment == null || !friendFragment.isVisible()) {
                friendFragment = FriendDetailFragment.newInstance(friend);
                showFriendFragment(friendFragment);
                // Twice the base margin set in onCreate, negated: a base of 48 px gives -96.
                setFabBottomMargin(-2 * margin);
            }else {
                friendFragment.updateFriend(friend);
            }
        }
    }


    public final void setTrackingEnabled(boolean enabled) {

        // Observers are installed on the first state result only; later calls just toggle
        // tracking.
        if (!this.initialized) {
            setupObservers();
            this.initialized = true;
        }

        this.trackingEnabled = enabled;

        if (enabled) {
            // Enabling starts the service, the orientation sensors and the own marker, replays the
            // view model's cached friends through onFriendsLoaded, then refreshes friend locations
            // and fits the camera.
            KiKojastService.start(this, null);
            startSensors();
            showMyLocationMarker();
            fab.show();
            onFriendsLoaded(new StateData<List<Friend>>().success(viewModel.getFriends()));
            refreshLocation();
            fitCamera();
            viewModel.setActive(true);
        } else {
            // Disabling stops the service and sensors, empties the shared list and its markers,
            // and disposes a friends subscription that is still running.
            KiKojastService.stop(this);
            stopSensors();
            fab.hide();
            friends.clear();
            if (friendsAdapter != null) {
                friendsAdapter.notifyDataSetChanged();
            }
            removeFriendMarkers();
            progressBar.setVisibility(View.INVISIBLE);
            viewModel.setActive(false);
            if (viewModel.friendsDisposable != null && !viewModel.friendsDisposable.isDisposed()) {
                viewModel.friendsDisposable.dispose();
            }
        }
        // In both cases the last known position, if any, is handed back to the view model.
        if (viewModel != null && viewModel.getMyLocation() != null && viewModel.getMyLocation().getValue() != null) {
            viewModel.updateLocation(viewModel.getMyLocation().getValue().getLocation());
        }
        // The menu is usable only while tracking is on, and the offline view shows exactly when
        // tracking is off.
        menuButton.setClickable(trackingEnabled);
        menuButton.setFocusable(trackingEnabled);

        offlineView.setVisibility(trackingEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * On SUCCESS it stores the raw list in the view model, then keeps only non-null friends whose
     * status is Accepted, sorted by location time; any other status goes to handleStateError.
     */
    public final void onFriendsLoaded(StateData<List<Friend>> friendsState) {
        if (friendsState.getStatus() == StateData.DataStatus.SUCCESS) {
            progressBar.setVisibility(View.INVISIBLE);
            List<Friend> friends = friendsState.getData();
            viewModel.setFriends(friends);
            if (FriendListUtils.isNotEmpty(friends)) {
                friends = Stream.of(friends)
                        .filter(
                                friend -> friend != null
                                        && friend.getConfirmationStatus().equals(
                                                Friend.FriendStatus.Accepted
                                        )
                        )
                        .toList();

                // Friends without a location response sort first, the rest by ascending response
                // time: B at time 5, A with none and C at time 1 become A, C, B.
                Collections.sort(friends, (o1, o2) -> {
                    if (o1.getLocationResponse() != null && o2.getLocationResponse() != null) {
                        return o1.getLocationResponse().getTime().compareTo(o2.getLocationResponse().getTime());
                    } else {
                        if (o1.getLocationResponse() != null) {
                            return 1;
                        } else if (o2.getLocationResponse() != null) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });

                removeFriendMarkers();
                // The shared list is always cleared but refilled only while tracking is on, so
                // with tracking off the filtered result is dropped and the list stays empty.
                this.friends.clear();
                if (trackingEnabled) {
                    this.friends.addAll(friends);
                    showFriendMarkers(this.friends);

                    // While a detail panel is open, the selection is looked up again by id in the
                    // new list so that it refers to the fresh object; if that friend is gone,
                    // selectedFriend becomes null.
                    if (friendDetailShown && selectedFriend != null && selectedFriend.isAddable()) {
                        selectedFriend = FriendListUtils.findById(
                                this.friends, selectedFriend.getId()
                        );
                        if (selectedFriend != null && selectedFriend.isAddable()) {
                            showLocation(selectedFriend.getLocationResponse());
                        }
                    }

                }
            } else {
                // When FriendListUtils reports the list empty, the whole map is cleared, not just
                // the friend markers.
                removeFriendMarkers();
                clearMap();
                this.friends.clear();
            }
            if (friendsAdapter != null) {
                friendsAdapter.notifyDataSetChanged();
            }

            // The empty view is hidden whenever the shared list has entries, so it also shows
            // while tracking is off.
            setEmptyVisible(FriendListUtils.isNotEmpty(this.friends));
        } else {
            handleStateError(friendsState);
        }
    }

    @Override
    public void resetMyLocationIcon() {
        fab.setImageResource(R.drawable.ic_my_location);
    }

    public void onUserDataLoaded(StateData<UserData> state) {
        if (state.getStatus() == StateData.DataStatus.SUCCESS) {
            progressBar.setVisibility(View.INVISIBLE);
            userData = state.getData();
            viewModel.setUserData(userData);
        }
    }

    public <T> void handleStateError(StateData<T> state) {
        // LOADING shows the bar only when no detail panel exists and tracking is on. ERROR
        // replaces the message for some HTTP codes: 400 to 403 unauthorized, 405 not allowed, 406
        // and 409 conflict, 410 old version, while other codes keep the server text. ERROR then
        // falls through into COMPLETE, so both hide the bar.
        switch (state.getStatus()) {
            case LOADING:
                if (friendFragment == null && trackingEnabled) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case ERROR:
                org.zenvevex.belrotro.kikojast.model.Error error = state.getError();

                //Handle http codes for specific messages
                int code = error.getCode();
                if (code >= 400 && code <= 403) {
                    error.setMessage(getString(R.string.error_unauthorized));
                } else if (code == 406 || code == 409) {
                    error.setMessage(getString(R.string.error_conflict));
                } else if (code == 410) {
                    error.setMessage(getString(R.string.error_old_version));
                } else if (code == 405) {
                    error.setMessage(getString(R.string.error_not_allowed));
                }
                if (StringUtils.isNotEmpty(error.getMessage())) {
                    ToastUtils.show(this, error.getMessage());
                }
            case COMPLETE:
                progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectionCleared() {
        selectedFriend = null;

    }

    public void setupObservers() {
        // Without location permission and either a user id or the registered flag, this returns
        // before registering any observer.
        if (!hasAccess()) {
            ToastUtils.show(getApplicationContext(), getString(R.string.error_not_logged_in));
            return;
        }

        KiKojastActivity.this.viewModel.getLoadingState().observe(this, this::setLoadingVisible);
        initLocationTracking();
        if (hasAccess()) {
            reloadUserData();

            Intent intent = getIntent();


            // A data URI on the launch intent takes precedence over an action extra, so only one
            // of the two is handled here.
            if (hasDataUri(intent)) {
                handleDeepLink(intent);
            } else if (hasActionExtra(intent)) {
                handleActionIntent(getIntent());
            }
        }

        KiKojastActivity.this.viewModel.getFriendsState()
                .observe(this,
                        this::onFriendsLoaded);

        KiKojastActivity.this.viewModel.getUserDataState()
                .observe(this, this::onUserDataLoaded);

        setupMainViews();
    }

    public final void setLoadingVisible(Boolean visible) {
        // INVISIBLE rather than GONE keeps the overlay's layout space.
        progressOverlay.setVisibility(visible
                ? View.VISIBLE
                : View.INVISIBLE
        );
    }

    public final void reloadUserData() {
        // A user record cached in the view model is reused until loadData delivers a new one
        // through onUserDataLoaded.
        UserData data = viewModel.getUserData();
        if (data != null) {
            userData = data;
        }
        resetSelection();
        fitCamera();
        viewModel.loadData();
    }

    public final void setFabBottomMargin(int margin) {
        // Fresh params are built on every call, so the button ends up with this bottom margin and
        // the fixed base left margin only.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.bottomMargin = margin;
        params.leftMargin = KiKojastActivity.this.margin;
        fab.setLayoutParams(params);
    }

    public void showUserInfo() {
        // Without loaded user data, an empty code is passed.
        if (userData != null) {
            showFragment(UserCodeFragment.newInstance(
                    userData.getCode(),
                    userData.getName(),
                    userData.getUrl()
            ), true);
        } else {
            showFragment(UserCodeFragment.newInstance(""), true);
        }
    }

    public final void clearFragmentStack() {
        // Pops once per attached fragment; popBackStack is asynchronous, and pops beyond the back
        // stack depth have no effect.
        for (Fragment ignored : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public final void setEmptyVisible(boolean visible) {
        // true hides the empty view and false shows it; onFriendsLoaded passes whether the list
        // has entries.
        friendsEmptyView.setVisibility(visible
                ? View.GONE
                : View.VISIBLE);
    }

    public final boolean hasDataUri(Intent intent) {
        return intent != null && intent.getData() != null
                && intent.getData().getLastPathSegment() != null;
    }

    public final void showFriendFragment(Fragment fragment) {
        // Records whether the panel holds friend details, which onFriendsLoaded checks before
        // looking up the selection again. This container is never added to the back stack.
        friendDetailShown = fragment instanceof FriendDetailFragment;
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.replace(
                friendFragmentContainer.getId(),
                fragment,
                fragment.getClass().getName()
        );
        transaction.commit();
    }


    public final boolean hasActionExtra(Intent intent) {
        return intent != null && intent.getExtras() != null
                && intent.getExtras().containsKey("action");
    }

    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        // Offline, no fragment is shown and a toast explains why. commitAllowingStateLoss lets the
        // transaction run even after the state has been saved.
        if (!AppUtils.isConnected(this)) {
            ToastUtils.show(this, getString(R.string.no_connection));
            return;
        }
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.replace(
                mainFragmentContainer.getId(),
                fragment,
                fragment.getClass().getName()
        );
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public final void stopSensors() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
    }

    public final void showFriendsList() {
        viewModel.resetSearch();
        setLoadingVisible(false);
        // The fragment receives a copy of the view model's unfiltered list, not the filtered
        // shared list.
        ArrayList<Friend> copy = new ArrayList<>(viewModel.getFriends());
        Fragment listFragment = FriendsFragment.newInstance(copy);
        showFragment(listFragment, true);

    }

    public final void startSensors() {
        if (this.sensorManager != null) {
            // Registers the inherited sensorListener at UI rate; stopSensors unregisters the same
            // listener.
            Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            this.sensorManager.registerListener(this.sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public final void showRetryScreen() {
        // Shown without a back stack entry; its callback runs retryLoad.
        showFragment(
                RetryFragment.newInstance(() -> retryLoad()),
                false
        );
    }

    public final void setupMainViews() {
        setupMenu();
        setLoadingVisible(viewModel.isLoading());
        userInfoButton.setOnClickListener(this::onUserInfoClicked);

        fab.setImageResource(R.drawable.ic_my_location);
        fab.setOnClickListener(this::onMyLocationClicked);
    }

    public void resetSelection() {
        // Clearing friendFragment makes the next showFriendDetails build a new panel rather than
        // update the old one.
        friendFragment = null;
        selectedFriend = null;

        showFriendFragment(SummaryFragment.newInstance());
        setFabBottomMargin(margin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3654 is the menu's file-picker request and reloads data; 1001 restarts the service when
        // access is present.
        if (resultCode == RESULT_OK
                && requestCode == 3654) {
            viewModel.loadData();
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            if (hasAccess()) {
                KiKojastService.start(this, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // With no fragments Back behaves normally, and with several it hides the keyboard first.
        // With exactly one it closes a detail panel and refits the camera instead of leaving.
        boolean hasFriendMap = fragments.size() > 0;

        if (!hasFriendMap) {
            super.onBackPressed();
        } else if (fragments.size() > 1) {
            AppUtils.hideKeyboard(this);
            super.onBackPressed();
        } else {
            if (fragments.get(0) instanceof FriendDetailFragment) {
                resetSelection();
                fitCamera();
            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        titleText.setText(getString(R.string.app_title));
        margin = ViewUtils.dpToPx(getBaseContext(), 16);

        // Without a session token it opens the app's launch activity and finishes before any view
        // model exists, so nothing below runs.
        if (SessionStore.getInstance(getApplicationContext()).getToken() == null) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                startActivity(intent);
            }
            finish();
            return;
        }

        // viewModel is the static field of BaseMapActivity that KiKojastService also reads, so
        // assigning it here makes positions visible to the service.
        viewModel = new ViewModelProvider(this).get(KiKojastViewModel.class);
        FriendViewModel friendViewModel = new ViewModelProvider(this).get(FriendViewModel.class);

        friendViewModel.getUpdatedFriend().observe(this, this::onSelectedFriendUpdated);
        friendViewModel.getFocusLocation().observe(this, this::centerOnResponse);
        friendViewModel.getCloseDetails().observe(this, this::onStateReset);
        friendViewModel.getRefreshRequest().observe(this, this::onUiRefreshRequested);

        initMap();

        friendsList.setAdapter(friendsAdapter);

        // This observer is the entry point: its results drive handleState and, through it,
        // setTrackingEnabled.
        viewModel.getServiceState().observe(this, this::handleState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike setupObservers, both an action extra and a data URI can be handled for one
        // intent, the action first.
        if (hasActionExtra(intent)) {
            handleActionIntent(intent);
        }

        if (hasDataUri(intent)) {
            handleDeepLink(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 100: no permission handled, -1 and -2: refused, 0: granted
        int permissionAcquired = 100;

        // Each iteration overwrites the code, so only the last permission decides the outcome:
        // fine refused with rationale followed by coarse granted ends as 0.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                permissionAcquired = -1;
            } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                permissionAcquired = 0;
            } else {
                permissionAcquired = -2;
            }
        }

        // -1 and -2 both stop the service and show a dialog whose callback finishes the activity.
        // 0 starts the service, or shows retry if access still fails. An empty array leaves 100
        // and does nothing.
        if (permissionAcquired == -1) {
            KiKojastService.stop(this);
            int messageId = R.string.location_permission_required;
            ToastUtils.show(this, getString(messageId));
            MessageDialog dialog = new MessageDialog(this, getString(messageId), this::finishActivity);
            dialog.show();
        } else if (permissionAcquired == 0) {
            if (!hasAccess()) {
                showRetryScreen();
            } else {
                KiKojastService.start(this, null);
            }
        } else if (permissionAcquired == -2) {
            KiKojastService.stop(this);
            MessageDialog dialog = new MessageDialog(
                    this, getString(R.string.location_permission_required),
                    this::exitApp
            );
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        inForeground = true;
        viewModel.setActive(true);

        // Returning to the screen restarts the sensors and the own marker only while tracking is
        // on.
        if (trackingEnabled) {
            refreshLocation();
            startSensors();
            showMyLocationMarker();
            fab.show();
        } else {
            stopSensors();
            fab.hide();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        inForeground = false;
        // Leaving with a non-empty list keeps the service running in the background; an empty list
        // stops it.
        if (friendsAdapter.getItemCount() > 0) {
            KiKojastService.start(this, null);
        } else {
            KiKojastService.stop(this);
        }
        viewModel.setActive(false);
        if (viewModel.friendsDisposable != null && !viewModel.friendsDisposable.isDisposed()) {
            viewModel.friendsDisposable.dispose();
        }
    }

    public final boolean hasAccess() {
        // Requires location permission plus either a stored user id or the registered flag.
        return AppUtils.checkLocationPermission(this, true)
                && (SessionStore.getInstance(getApplicationContext()).getUserId() != null
                || SessionStore.getInstance(getApplicationContext()).isRegistered());
    }

    /**
     * FriendListUtils.update edits a copy of the view model's unfiltered list, which is then
     * refiltered, resorted and redrawn through onFriendsLoaded.
     */
    public final void onSelectedFriendUpdated(Friend friend) {
        selectedFriend = friend;
        // A null list from the view model starts from an empty copy.
        List<Friend> list = viewModel.getFriends() != null
                ? new ArrayList<>(viewModel.getFriends()) : new ArrayList<>();
        FriendListUtils.update(list, friend);
        onFriendsLoaded(new StateData<List<Friend>>().success(list));
    }

    public void refreshLocation() {
        // Friend locations are fetched only while tracking is on.
        if (trackingEnabled) {
            viewModel.loadFriendLocations();
        }
    }

    @Override
    public void onMapClicked() {}

}
