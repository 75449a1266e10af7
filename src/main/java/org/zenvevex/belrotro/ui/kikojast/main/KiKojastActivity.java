/*
 * Runs a map screen that shows the user's own position and their accepted friends, a friend list,
 * and sheets for user or friend status. onCreate gets the view models and observes login state
 * last; handleLoginState passes success to updateLoginState, which calls setupObservers once
 * location permission is available. setupObservers subscribes handleFriendsState and
 * handleUserState to styleFactory's live data. handleFriendsState filters and sorts the friends,
 * then redraws the map and adapter from the shared friends list. friendsVisible, selectedFriend
 * and mapReady are shared across these methods. Full-screen fragments go into container and need a
 * network connection; status sheets go into bottomSheet, and the chosen sheet type decides whether
 * map refocusing happens.
 */
package org.zenvevex.belrotro.ui.kikojast.main;

import android.content.Context;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevia.core.MapPos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import h.c.a.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.model.kiKojast.Friend;
import org.zenvevex.belrotro.model.kiKojast.LocationResponse;
import org.zenvevex.belrotro.model.kiKojast.UserData;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.PermissionAlertDialog;
import org.zenvevex.belrotro.ui.editProfile.EditProfileActivity;
import org.zenvevex.belrotro.ui.kikojast.addFriend.AddFriendFragment;
import org.zenvevex.belrotro.ui.kikojast.base.BaseKiKojastMapActivity;
import org.zenvevex.belrotro.ui.kikojast.friendsList.FriendsListFragment;
import org.zenvevex.belrotro.ui.kikojast.service.KiKojastService;
import org.zenvevex.belrotro.ui.kikojast.sheets.KiKojastSplashBottomSheet;
import org.zenvevex.belrotro.ui.kikojast.sheets.UserStatusBottomSheet;
import org.zenvevex.belrotro.ui.kikojast.sheets.friendStatus.FriendStatusBottomSheet;

import app.core.common.map.camera.MapCameraUtils;
import app.core.common.map.camera.coordinate.CoordinateUtils;
import app.core.common.ui.friends.main.FriendsAdapter;
import app.core.common.ui.friends.main.KiKojastViewModel;
import app.core.common.ui.friends.map.FriendsMapViewModel;
import app.core.common.ui.listener.FriendClickListener;
import org.zenvevex.belrotro.ui.custom.AppToast;
import app.core.common.utils.CollectionUtils;
import unnamed.DeviceUtils;
import unnamed.NetworkUtils;
import app.core.common.utils.PermissionUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import app.core.common.utils.ViewUtils;

public class KiKojastActivity extends BaseKiKojastMapActivity {
    @BindView(R.id.addFriendLayout)
    public View addFriendLayout;
    @BindView(R.id.addFriendTitle)
    public View addFriendTitle;
    @BindView(R.id.blurView)
    public View blurView;
    @BindView(R.id.bottomSheetContainer)
    public FrameLayout bottomSheet;
    @BindView(R.id.kikojastContainer)
    public FrameLayout container;
    @BindView(R.id.follow_floating_action_button)
    public FloatingActionButton follow;
    @BindView(R.id.friendListIcon)
    public ImageView friendListIcon;
    @BindView(R.id.friendsList)
    public RecyclerView friendsList;
    @BindView(R.id.notificationSpot)
    public View notificationSpot;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.toolbarTitle)
    public TextView toolbarTitle;

    /**
     * Static, so other code can tell whether this screen is between onStart and onStop.
     */
    public static boolean isActive = false;
    public boolean initialized = false;
    public FriendsAdapter friendsAdapter;
    public FriendStatusBottomSheet friendStatusSheet;
    public Friend selectedFriend;
    public FriendClickListener<Friend> friendClickListener;
    /**
     * Holds ViewUtils.dpToPx of 16, set in onCreate; it serves as the follow button's left margin
     * and as the base for its bottom margin.
     */
    public int margin;

    public UserData userData;

    /**
     * Built in the constructor, before onCreate runs; the adapter gets the inherited friends list,
     * and later code changes that list in place and then calls notifyDataSetChanged.
     */
    public KiKojastActivity() {
        friendClickListener = this::onFriendClick;
        friendsAdapter = new FriendsAdapter(friends, friendClickListener);
    }

    /**
     * The bottom margin comes from the argument and the left margin always from the field. With
     * margin 48, showUserStatus gives a bottom margin of 48 and onFriendSelected gives -96.
     */
    public final void setFollowButtonMargin(int margin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = margin;
        layoutParams.leftMargin = this.margin;
        follow.setLayoutParams(layoutParams);
    }

    // The hint is hidden once the user has friends
    public final void setAddFriendTitleVisible(boolean hasFriends) {
        addFriendTitle.setVisibility(hasFriends ? View.GONE : View.VISIBLE);
    }

    /**
     * mapReady becomes true only for a friend status sheet; handleFriendsState refocuses the
     * camera on selectedFriend only while it is true. Unlike showFragment, this method does not
     * check the network.
     */
    public final void showBottomSheet(Fragment fragment) {
        mapReady = fragment instanceof FriendStatusBottomSheet;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.m();
        ft.s(bottomSheet.getId(), fragment, fragment.getClass().getName());
        ft.i();
    }

    /**
     * Without a connection it only shows a toast, so deep links, the splash sheet, the add-friend
     * screen and the friend list all silently need a network connection to appear.
     */
    public final void showFragment(Fragment fragment, boolean addToStack) {
        if (!NetworkUtils.isConnected(this)) {
            AppToast.show(this, getString(R.string.check_internet));
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.m();
        ft.s(container.getId(), fragment, fragment.getClass().getName());
        if (addToStack)
            ft.g(null);
        ft.j();
    }

    public final void clearFragmentBackStack() {
        List<Fragment> fragmentList = getSupportFragmentManager().t0();
        for (Fragment f : fragmentList)
            getSupportFragmentManager().Z0();
    }

    /**
     * Before user data has loaded, the add-friend screen opens with an empty friend code.
     */
    public void showAddFriend() {
        if (userData != null) {
            showFragment(AddFriendFragment.newInstance(userData.getCode(), userData.getName(), userData.getUrl()), true);
        } else showFragment(AddFriendFragment.newInstanceWithFriendCode(""), true);
    }

    /**
     * Clears the map selection and the notification dot, then hands the list fragment a new
     * ArrayList built from styleFactory's saved friends, which is the unfiltered list saved in
     * handleFriendsState.
     */
    public final void showFriendsList() {
        styleFactory.clearSelection();
        setNotificationVisible(false);
        ArrayList<Friend> friendArrayList = new ArrayList<>(styleFactory.getFriends());
        showFragment(FriendsListFragment.newInstance(friendArrayList), true);
    }

    public final boolean hasDeepLink(Intent intent) {
        return intent != null && intent.getData() != null && intent.getData().getLastPathSegment() != null;
    }

    public final void showSplashSheet() {
        showFragment(KiKojastSplashBottomSheet.newInstance(this::onSplashAccepted), false);
    }

    public final boolean hasAction(Intent intent) {
        return intent != null && intent.getExtras() != null && intent.getExtras().containsKey("action");
    }

    /**
     * Dropping friendStatusSheet and selectedFriend stops refocusing on a friend, and
     * showBottomSheet also sets mapReady to false; this also lets the progress bar show again
     * during loading.
     */
    public void showUserStatus() {
        friendStatusSheet = null;
        selectedFriend = null;
        showBottomSheet(UserStatusBottomSheet.newInstance());
        setFollowButtonMargin(margin);
    }

    public final void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    /**
     * Listens to orientation at UI rate; it does nothing while sensorManager is still null.
     */
    public final void registerSensor() {
        if (sensorManager != null) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Setting selectedFriend first makes handleFriendsState focus the camera on this friend, but
     * only while a friend status sheet is showing (mapReady).
     */
    public final void addFriendToList(Friend friend) {
        selectedFriend = friend;
        List<Friend> friendList = friends;
        CollectionUtils.addFriend(friendList, friend);
        friends = friendList;
        handleFriendsState(new StateData<List<Friend>>().success(friends));
    }

    public final void setupViews() {
        setupPopupMenu();
        setNotificationVisible(styleFactory.isNotificationVisible());
        addFriendLayout.setOnClickListener(this::onAddFriendLayoutClick);
        follow.setImageResource(R.drawable.ic_gps_fixed);
        follow.setOnClickListener(this::onFollowClick);
    }

    public final boolean hasLocationPermission() {
        // Location services must be on and the permission must be granted.
        return NetworkUtils.isLocationEnabled(this, true)
                &&
                PermissionUtils.isLocationPermissionGranted(this);
    }

    /**
     * Handles both login outcomes and finally sets friendsVisible, which gates most friend actions
     * elsewhere in this class.
     */
    public final void updateLoginState(boolean loggedIn) {
        // initialized stays false when location permission is missing, because setupObservers then
        // returns early; the next call retries.
        if (!initialized) {
            setupObservers();
            initialized = hasLocationPermission();
        }
        friendsVisible = loggedIn;
        if (loggedIn) {
            KiKojastService.start(this, null);
            registerSensor();
            observeLocation();
            follow.t();
            // Reprocesses the friends styleFactory already holds, so the map fills before the
            // refresh answers.
            final StateData<List<Friend>> temp = new StateData<>();
            handleFriendsState(temp.success(styleFactory.getFriends()));
            refreshFriendLocations();
            fitMapToVisibleBounds();
            styleFactory.setPolling(true);

        } else {
            KiKojastService.stop(this);
            unregisterSensor();
            follow.l();
            friends.clear();
            if (friendsAdapter != null) {
                friendsAdapter.notifyDataSetChanged();
            }
            clearFriends();
            progressBar.setVisibility(View.INVISIBLE);
            styleFactory.setPolling(false);
            // Disposing the pending friends subscription keeps a late response from redrawing
            // friends after logout.
            if (styleFactory.friendsDisposable != null && !styleFactory.friendsDisposable.isDisposed())
                styleFactory.friendsDisposable.dispose();
        }
        // Pushes the last core location into styleFactory whether logged in or out.
        if (CoreService.coreViewModel != null && CoreService.coreViewModel.getLocation() != null && CoreService.coreViewModel.getLocation().getValue() != null)
            styleFactory.updateLocation(CoreService.coreViewModel.getLocation().getValue().getLocation());
        friendListIcon.setClickable(friendsVisible);
        friendListIcon.setFocusable(friendsVisible);
        blurView.setVisibility(friendsVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * On success, the full list is saved first. Then only non-null Accepted friends, sorted by
     * location time, are drawn, and only while friendsVisible. Any other status goes to
     * handleRequestState.
     */
    public final void handleFriendsState(StateData<List<Friend>> stateData) {
        if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
            progressBar.setVisibility(View.INVISIBLE);
            List<Friend> items = stateData.getData();
            styleFactory.saveFriends(items);
            if (CollectionUtils.isNotEmpty(items)) {
                List<Friend> sortedFriends = f_2.k(items)
                        .e(f -> f != null && f.getConfirmationStatus().equals(Friend.FriendStatus.Accepted))
                        .q();
                // Friends without a location sort first, then the rest by ascending location time.
                // For example, A with no location, B at 10:00 and C at 09:00 come out as A, C, B.
                Collections.sort(sortedFriends, (an, an1) ->
                {
                    if (an.getLocationResponse() != null && an1.getLocationResponse() != null)
                        return an.getLocationResponse().getTime().compareTo(an1.getLocationResponse().getTime());
                    else if (an.getLocationResponse() != null)
                        return 1;
                    else if (an1.getLocationResponse() != null)
                        return -1;
                    else return 0;
                });
                // The map markers and the shared list are cleared before redrawing, so friends
                // that are no longer returned disappear.
                clearFriends();
                friends.clear();
                if (friendsVisible) {
                    friends.addAll(sortedFriends);
                    showFriendsOnMap(friends);
                    if (mapReady && selectedFriend != null && selectedFriend.isAddable()) {
                        // The friend is looked up again by id so the camera uses the refreshed
                        // location; if the friend is gone, selectedFriend becomes null.
                        selectedFriend = CollectionUtils.findById(friends, selectedFriend.getId());
                        if (selectedFriend != null && selectedFriend.isAddable())
                            focusOnLocation(selectedFriend.getLocationResponse());
                    }
                }
            } else {
                // An empty or null list centres the map and leaves friends empty, which shows the
                // add-friend hint.
                clearFriends();
                centerMap();
                friends.clear();
            }
            if (friendsAdapter != null) {
                friendsAdapter.notifyDataSetChanged();
            }
            setAddFriendTitleVisible(CollectionUtils.isNotEmpty(friends));
        } else handleRequestState(stateData);
    }

    public void handleUserState(StateData<UserData> stateData) {
        if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
            progressBar.setVisibility(View.INVISIBLE);
            userData = stateData.getData();
            styleFactory.saveUserData(userData);
        }
    }

    /**
     * Error 404 opens the splash sheet. Any other error shows its message and closes the activity.
     * Loading shows the progress bar, and any other status hides it.
     */
    private void handleLoginState(StateData<Boolean> stateData) {
        if (stateData.isSuccessful()) {
            updateLoginState(stateData.getData());
        } else if (stateData.getStatus().equals(StateData.DataStatus.ERROR)) {
            if (stateData.getError().getCode() == 404) {
                showSplashSheet();
            } else {
                AppToast.show(this, stateData.getError().getMessage());
                finish();
            }
        } else if (stateData.getStatus().equals(StateData.DataStatus.LOADING)) {
            progressBar.setVisibility(View.VISIBLE);
        } else progressBar.setVisibility(View.GONE);
    }

    /**
     * Without location permission, it shows a toast and subscribes nothing. Otherwise it loads
     * user data, handles the launch intent with a deep link taking precedence over an action
     * extra, then observes friends and user data and sets up the views.
     */
    public void setupObservers() {
        if (!hasLocationPermission()) {
            AppToast.show(getApplicationContext(), getString(R.string.please_grant_location_permission));
            return;
        }
        styleFactory.getNotificationLiveData().observe(this, this::setNotificationVisible);
        initSensors();
        if (hasLocationPermission()) {
            refreshUserData();
            Intent intent = getIntent();
            if (hasDeepLink(intent)) {
                handleDeepLink(intent);
            } else if (hasAction(intent)) {
                handleActionIntent(getIntent());
            }
        }
        styleFactory.getFriendsLiveData().observe(this, this::handleFriendsState);
        styleFactory.getUserLiveData().observe(this, this::handleUserState);
        setupViews();
    }

    @Override
    public void onLocationUpdated() {
        follow.setImageResource(R.drawable.ic_gps_fixed);
    }

    private void onAddFriendLayoutClick(View view) {
        if (friendsVisible)
            showAddFriend();
    }

    private void onFollowClick(View view) {
        // The zoom only ever increases: at zoom 15 the camera goes to 18, and at zoom 20 it stays
        // at 20.
        MapCameraUtils.moveCamera(mapView, mapCenter, Math.max(mapView.getZoom(), 18), 0.3F);
    }

    /**
     * The popup is anchored to friendListIcon and sized to its widest item; the icon's click shows
     * it only if it isn't already showing. Positions in the kikojastPopupList array must match the
     * switch in onPopupItemClick.
     */
    public final void setupPopupMenu() {
        ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setModal(true);
        popupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            popupWindow.setDropDownGravity(Gravity.CENTER);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_popup_menu, getResources().getStringArray(R.array.kikojastPopupList));
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(friendListIcon);
        popupWindow.setContentWidth(ViewUtils.measureContentWidth(adapter, this));
        popupWindow.setOnItemClickListener((parent, itemView, position, id) -> onPopupItemClick(popupWindow, parent, itemView, position, id));
        friendListIcon.setOnClickListener(v ->
        {
            if (!popupWindow.isShowing()) {
                popupWindow.show();
            }
        });
    }

    /**
     * The popup closes first, even when the network check then stops the action.
     */
    private void onPopupItemClick(ListPopupWindow popupWindow, AdapterView parent, View view, int position, long id) {
        popupWindow.dismiss();
        if (!NetworkUtils.isConnected(this)) {
            AppToast.show(this, getString(R.string.check_internet));
            return;
        }
        switch (position) {
            case 0:
                showFriendsList();
                break;
            case 1:
                // Request code 101 is matched in onActivityResult to reload user data after a
                // profile edit.
                startActivityForResult(new Intent(this, EditProfileActivity.class), 101);
                break;
        }
    }

    /**
     * The last path segment of the link is used as the friend code. Links whose last segment is
     * empty are ignored.
     */
    public final void handleDeepLink(Intent intent) {
        if (intent.getData() != null) {
            String friendCode = intent.getData().getLastPathSegment();
            if (StringUtils.isNotEmpty(friendCode)) {
                clearFragmentBackStack();
                showFragment(AddFriendFragment.newInstanceWithFriendCode(friendCode), true);
                // Clears the data on the activity's own intent so setupObservers won't handle the
                // link again.
                getIntent().setData(null);
            }
        }
    }

    /**
     * Clicks are ignored while logged out.
     */
    private void onFriendClick(Friend friend) {
        if (friendsVisible) {
            friend.getLocationResponse();
            onFriendSelected(friend);
        }
    }

    /**
     * Refreshes friend locations when an action extra is present, then always resets the back
     * stack and opens the friend list.
     */
    public final void handleActionIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("action")) {
            refreshFriendLocations();
        }
        clearFragmentBackStack();
        showFriendsList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the last permission decides the outcome, and an empty array leaves 100, which
        // matches no branch. For example, a first permission needing a rationale (-1) followed by
        // a granted one (0) gives 0.
        int result = 100;
        for (String permission : permissions) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                result = -1;
            } else {
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    result = 0;
                } else {
                    result = -2;
                }
            }
        }
        // A rationale case stops the service; closing the dialog ends the activity.
        if (result == -1) {
            KiKojastService.stop(this);
            AppToast.show(this, getString(R.string.locationPermissionDialogAlert));
            new PermissionAlertDialog(this, getString(R.string.locationPermissionDialogAlert), this::onPermissionAlertDismissed).show();
        } else if (result == 0) {
            // The permission was granted, but location services may still be off, in which case
            // the splash sheet appears instead.
            if (!hasLocationPermission()) showSplashSheet();
            else {
                if (!initialized) {
                    setupObservers();
                    initialized = true;
                }
                KiKojastService.start(this, null);
            }
        } else if (result == -2) {
            KiKojastService.stop(this);
            new PermissionAlertDialog(this, getString(R.string.locationPermissionDialogAlert), this::onPermissionAlertExit).show();
        }
    }

    private void onPermissionAlertDismissed() {
        finish();
    }

    private void onPermissionAlertExit() {
        finish();
    }

    private void onSplashAccepted() {
        styleFactory.setSplashAccepted(true);
        centerMap();
        refreshUserData();
    }

    public final void setNotificationVisible(Boolean visible) {
        notificationSpot.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Loading shows the progress bar only while logged in and with no friend status sheet showing.
     * Complete and error both hide it.
     */
    public <T> void handleRequestState(StateData<T> stateData) {
        switch (stateData.getStatus()) {
            case LOADING:
                if (friendStatusSheet == null && friendsVisible)
                    progressBar.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case ERROR:
                org.zenvevex.belrotro.model.Error error = stateData.getError();
                int errorCode = error.getCode();
                // Codes 400 to 403, 405, 406, 409 and 410 get local messages; any other code keeps
                // the server's message.
                if (errorCode >= 400 && errorCode <= 403)
                    error.setMessage(getString(R.string.please_login_again));
                else if (errorCode == 410)
                    error.setMessage(getString(R.string.request_already_sent_wait_to_confirm));
                else if (errorCode == 406 || errorCode == 409)
                    error.setMessage(getString(R.string.entered_code_is_wrong));
                else if (errorCode == 405)
                    error.setMessage(getString(R.string.you_already_is_friend));
                // A toast appears only for a non-empty message.
                if (StringUtils.isNotEmpty(error.getMessage()))
                    AppToast.show(this, error.getMessage());
                progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void refreshFriendLocations() {
        if (friendsVisible) {
            styleFactory.refreshFriends();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 comes from the profile editor. For result 1001, the service restarts only if
        // location permission still holds.
        if (resultCode == RESULT_OK && requestCode == 101) {
            styleFactory.refreshUser();
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            if (hasLocationPermission()) {
                KiKojastService.start(this, null);
            }
        }
    }

    /**
     * Shows cached user data at once if there is any. The fresh copy requested from styleFactory
     * arrives through handleUserState.
     */
    public final void refreshUserData() {
        UserData data = styleFactory.getUserData();
        if (data != null) userData = data;
        showUserStatus();
        fitMapToVisibleBounds();
        styleFactory.refreshUser();
    }

    @Override
    public void onMapTouch() {
        selectedFriend = null;
    }

    @Override
    public void onMapMove() {

    }

    /**
     * Does nothing when a status sheet already shows this friend's id. Otherwise it updates the
     * visible sheet in place, or opens a new sheet and lowers the follow button. When no sheet
     * exists, friendId stays 0 and the check passes.
     */
    @Override
    public void onFriendSelected(Friend friend) {
        Fragment selectedFragment = null;
        long friendId = 0;
        for (Fragment fragment : getSupportFragmentManager().t0()) {
            if (fragment instanceof FriendStatusBottomSheet) {
                selectedFragment = fragment;
                FriendStatusBottomSheet friendBottom = (FriendStatusBottomSheet) selectedFragment;
                friendId = friendBottom.getFriendId();
                break;
            }
        }
        if (selectedFragment == null || friend.getId() != friendId) {
            if (friendStatusSheet != null && friendStatusSheet.isVisible()) {
                friendStatusSheet.updateFriend(friend);
            } else {
                showBottomSheet(friendStatusSheet = FriendStatusBottomSheet.newInstance(friend));
                setFollowButtonMargin(-2 * margin);
            }
        }
    }

    /**
     * Map view models are observed before setupMap. Login is observed last, because its handler
     * uses styleFactory and the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(getString(R.string.kikojast));
        margin = ViewUtils.dpToPx(getBaseContext(), 16);
        styleFactory = new ViewModelProvider(this).get(KiKojastViewModel.class);
        FriendsMapViewModel viewModel = new ViewModelProvider(this).get(FriendsMapViewModel.class);
        viewModel.getSelectedFriend().observe(this, this::addFriendToList);
        viewModel.getLocationLiveData().observe(this, this::onLocationResponse);
        viewModel.getLoginChangedLiveData().observe(this, this::onLoginChanged);
        viewModel.getRefreshLiveData().observe(this, this::onRefreshRequested);
        setupMap();
        friendsList.setAdapter(friendsAdapter);
        styleFactory.getLoginLiveData().observe(this, this::handleLoginState);
    }

    /**
     * Polling always restarts here; sensors and location follow friendsVisible, as in
     * updateLoginState.
     */
    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
        styleFactory.setPolling(true);
        if (friendsVisible) {
            refreshFriendLocations();
            registerSensor();
            observeLocation();
            follow.t();
        } else {
            unregisterSensor();
            follow.l();
        }
    }

    @Override
    public ArrayList<MapPos> getFriendPositions() {
        ArrayList<MapPos> mapPosArrayList = new ArrayList<>();
        if (CoreService.coreViewModel != null && CoreService.coreViewModel.getLocation() != null && CoreService.coreViewModel.getLocation().getValue() != null) {
            final Location location = CoreService.coreViewModel.getLocation().getValue().getLocation();
            mapPosArrayList.add(CoordinateUtils.fromLatLong(location.getLatitude(), location.getLongitude()));
        }

        for (Friend friend : friends) {
            if (friend.getLocationResponse() != null)
                mapPosArrayList.add(friend.getLocationResponse().getCoordinate().toMapPos());
        }
        return mapPosArrayList;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
        if (friendsAdapter.getItemCount() > 0) {
            KiKojastService.start(this, null);
        } else {
            KiKojastService.stop(this);
        }
        styleFactory.setPolling(false);
        if (styleFactory.friendsDisposable != null && !styleFactory.friendsDisposable.isDisposed())
            styleFactory.friendsDisposable.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ki_kojast;
    }

    /**
     * Moves the reset onto the UI thread before it touches views and fragments.
     */
    private void onRefreshRequested(Boolean aBoolean) {
        runOnUiThread(this::resetAndRefresh);
    }

    private void onLoginChanged(Boolean aBoolean) {
        showUserStatus();
        fitMapToVisibleBounds();
    }

    private void onLocationResponse(LocationResponse locationResponse) {
        moveToLocation(locationResponse, 18);
    }

    private void resetAndRefresh() {
        showUserStatus();
        refreshFriendLocations();
    }

    /**
     * Calls the default back handling directly, bypassing this class's onBackPressed, so the
     * status-sheet swap below never happens from the toolbar button.
     */
    @OnClick
    public void onBack() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().t0();
        if (fragments.size() > 0) {
            if (fragments.size() > 1) {
                DeviceUtils.hideKeyboard(this);
                super.onBackPressed();
                return;
            }
            Fragment first = fragments.get(0);
            if (first instanceof FriendStatusBottomSheet) {
                showUserStatus();
                fitMapToVisibleBounds();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Coordinates are added as extras only when mapPos is non-null.
     */
    public static void startWithPosition(Context context, MapPos mapPos) {
        final Intent intent = new Intent(context, KiKojastActivity.class);
        if (mapPos != null) {
            intent.putExtra("org.zenvevex.belrotro.ui.kikojast.main.mapPosX", mapPos.getX());
            intent.putExtra("org.zenvevex.belrotro.ui.kikojast.main.mapPosY", mapPos.getY());
        }
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (hasAction(intent)) {
            handleActionIntent(intent);
        }
        if (hasDeepLink(intent)) {
            handleDeepLink(intent);
        }
    }
}
