/*
 * Shows a player profile: a PlayerProfileFragment in the top container and a tab pager below,
 * whose pages are built once the fragment reports its tab list through the ProfileView callbacks.
 * onCreate reads the intent or deep link to pick the player id, opening source and requested tab,
 * then creates or restores the profile fragment and adds it. onTabsLoaded leads to setupTabs,
 * which builds one page per known slug and selects the requested one. Several shared flags
 * (loading, scrollingToTop, currentTabIndex, contributionsTabIndex, cardsShown, atTop) feed
 * updateFabVisibility, which decides whether the floating button is offered. Edit and login
 * results clear the app cache directory and refresh the profile fragment.
 */
package org.zenvevex.belrotro.ui.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.editProfile.view.EditProfileActivity;
import org.zenvevex.belrotro.ui.activity.LeaderBoardActivity;

import unnamed.ActionDialog;
import unnamed.ApiError;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import unnamed.AppHost;
import unnamed.BaseInjectActivity;
import unnamed.CardsFragment;
import unnamed.ColorIds3;
import androidx.core.content.ContextCompat;
import unnamed.Analytics;
import unnamed.Coordinate4326;
import unnamed.EdgeToEdgeUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FlowSession;
import unnamed.FragmentTabsAdapter;
import unnamed.LayoutIds9;
import org.zenvevex.belrotro.utils.CollectionUtils;
import unnamed.LocaleSettings;
import org.zenvevex.belrotro.model.profile.MapPosition;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;
import unnamed.OpenedFrom;
import unnamed.PlayerBadgesFragment;
import unnamed.PlayerProfileFragment;
import unnamed.PoiListFragment;
import unnamed.ProfileActions;
import org.zenvevex.belrotro.ui.dialog.LogoutAlertDialog;
import unnamed.ProfilePhotosFragment;
import org.zenvevex.profile.api.model.response.TabsModel;
import unnamed.ProfileView;
import org.zenvevex.profile.views.fragments.CommentsTabFragment;
import unnamed.StringIds;
import org.zenvevex.belrotro.utils.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.view.ViewCompat;
import unnamed.ViewIds;
import androidx.core.view.WindowInsetsCompat;

/**
 * Acts as both the view and the action handler for the profile fragment, so the fragment's clicks,
 * errors and tab data all come back into this activity.
 */
public class ProfileActivity extends BaseInjectActivity implements ProfileView, ProfileActions {
    public FrameLayout fragmentContainer;
    public FloatingActionButton fab;
    public CoordinatorLayout coordinatorLayout;
    public ProgressBar progressBar;
    public ImageView avatarImage;
    public TextView headerText;
    public View editButton;
    public ViewPager2 viewPager;
    public AppBarLayout appBarLayout;
    public TabLayout tabLayout;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Stays -1 unless a positive id arrives by extra or deep link. A negative value enables
     * editing and the leaderboard, and only a positive one is passed to the fragment, so 0 does
     * neither.
     */
    public long playerId = -1;
    /**
     * Set by openEditProfile and never cleared, so once editing starts, tabs built later ignore
     * the POSITION extra.
     */
    public boolean editing = false, loading = false;
    public TabLayoutMediator tabMediator;
    public PlayerProfileFragment profileFragment;
    public TextView titleText;
    public boolean scrollingToTop;
    public CollapsingToolbarLayout collapsingToolbar;
    public View toolbarOverlay;
    public boolean atTop;
    /**
     * Filled only from the MAP_POSITION extra and handed to the contributions tab; it stays null
     * when the extra is absent.
     */
    public MapPosition mapPosition;
    /**
     * tabSlug is the tab to select; an intent value wins because onTabsLoaded fills it only while
     * it is null. The other two carry the avatar and badge URLs into the reviews tab.
     */
    public String tabSlug, reviewsParamA, reviewsParamB;
    public String source;
    /**
     * After setupTabs this holds only the tabs that got a page, so a pager position indexes it
     * directly.
     */
    public List<TabsModel> tabs;
    public int currentTabIndex = 0;
    /**
     * Position of the contributions page, or -1 when there is none, in which case currentTabIndex
     * never matches and the FAB stays hidden.
     */
    public int contributionsTabIndex;
    /**
     * Set by the contributions tab: false while it has no cards, which leaves nothing to scroll to.
     */
    public boolean cardsShown = true;
    /**
     * Started in onCreate and finished in onDestroy; tab switches are recorded on it as actions.
     */
    public FlowSession flowSession = FlowSession.create();
    /**
     * Replaced by the label of the trigger chosen in initTriggerAndSource before the profile
     * fragment is created with it.
     */
    public String triggerName = "UNKNOWN";
    public ProfileViewModel viewModel;
    /**
     * Logs the selected tab's slug, records its index and re-evaluates the FAB; it reads tabs by
     * position, which holds because setupTabs narrows tabs to the built pages.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            flowSession.addAction(FlowSession.Action.fromName(tabs.get(position).getSlug()));
            currentTabIndex = position;
            updateFabVisibility();
        }
    };

    private void initViews() {
        titleText = findViewById(ViewIds.title);
        appBarLayout = findViewById(ViewIds.appBar);
        tabLayout = findViewById(ViewIds.tabLayout);
        shimmerLayout = findViewById(ViewIds.tabShimmer);
        viewPager = findViewById(ViewIds.viewPager);
        editButton = findViewById(ViewIds.editProfileButton);
        headerText = findViewById(ViewIds.headerText);
        avatarImage = findViewById(ViewIds.avatar);
        progressBar = findViewById(ViewIds.progressBar);
        coordinatorLayout = findViewById(ViewIds.coordinator);
        fab = findViewById(ViewIds.scrollTopFab);
        fragmentContainer = findViewById(ViewIds.fragmentContainer);
        collapsingToolbar = findViewById(ViewIds.collapsingToolbar);
        toolbarOverlay = findViewById(ViewIds.toolbarOverlay);
        // Uses the top inset of the system bars and display cutout as the collapsing toolbar's
        // minimum height, so the collapsed bar stops below the status area, and sizes the overlay
        // to cover that same strip.
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, (v, insets) -> {
            int topInset = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() |
                            WindowInsetsCompat.Type.displayCutout()
            ).top;
            // Setting the height only when it differs avoids a new layout request on every inset
            // dispatch.
            if (collapsingToolbar.getMinimumHeight() != topInset)
                collapsingToolbar.setMinimumHeight(topInset);
            EdgeToEdgeUtils.setViewHeight(toolbarOverlay, topInset);
            return insets;
        });
        // Asks for a fresh dispatch so the listener above runs with the current insets.
        ViewCompat.requestApplyInsets(coordinatorLayout);
        // Placeholder shimmer and a hidden FAB until the tab list arrives.
        setShimmerVisible(true);
        fab.hide();
        editButton.setOnClickListener(v -> openEditProfile());
        // Swiping is off, so pages change only through the tab strip.
        viewPager.setUserInputEnabled(false);
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        // The overlay fades in with the collapse: with a range of 300, an offset of -150 gives
        // alpha 0.5 and -300 gives 1. A range of 0 gives 0 and avoids dividing by zero.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            this.atTop = (verticalOffset == 0);
            updateFabVisibility();
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            float alpha = totalScrollRange > 0
                    ? Math.min(1f, (float) -verticalOffset / (float) totalScrollRange)
                    : 0f;
            toolbarOverlay.setAlpha(alpha);
        });
        // Animates the app bar behaviour's offset from 0 to minus the full scroll range over 400
        // ms, which collapses the bar. scrollingToTop hides the FAB while it runs, and the end
        // listener clears it and re-evaluates. Nothing happens if the bar has no behaviour.
        fab.setOnClickListener(v -> {
            CoordinatorLayout.LayoutParams params =
                    (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            if (behavior != null) {
                ValueAnimator va = ValueAnimator.ofInt();
                va.setInterpolator(new DecelerateInterpolator());
                va.addUpdateListener(animation -> {
                    behavior.setTopAndBottomOffset((Integer) animation.getAnimatedValue());
                    appBarLayout.requestLayout();
                });
                va.setIntValues(0, -appBarLayout.getTotalScrollRange());
                va.setDuration(400L);
                va.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        scrollingToTop = false;
                        updateFabVisibility();
                    }
                });
                va.start();
                scrollingToTop = true;
                viewModel.trackFabClick();
            }
        });
    }

    /**
     * Opens the caller's own profile, passing a POSITION for the activities tab and a map position
     * for the contributions tab; latLng must be non-null.
     */
    public static void startForPosition(Activity activity, int position, Coordinate4326 latLng, String source) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("POSITION", position);
        intent.putExtra("MAP_POSITION", new MapPosition(latLng.getLat(), latLng.getLng()));
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, 1011);
    }

    /**
     * Each value in flags is added to the intent, so several launch flags combine.
     */
    public static void startWithPlayerId(Context context, long playerId, String source, int... flags) {
        Intent result = new Intent(context, ProfileActivity.class);
        result.putExtra("playerId", playerId);
        result.putExtra("source", source);
        for (int each : flags) {
            result.addFlags(each);
        }
        context.startActivity(result);
    }

    public static void startFromSource(Context context, String source) {
        Intent profileIntent = new Intent(context, ProfileActivity.class);
        profileIntent.putExtra("source", source);
        context.startActivity(profileIntent);
    }

    /**
     * A TAB_SLUG extra also makes initTriggerAndSource pick the drawer trigger.
     */
    public static void startWithTabSlug(Context context, String tab, String source) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("TAB_SLUG", tab);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        updateFabVisibility();
    }

    /**
     * After recreation, the fragment manager has already restored the fragment under its
     * class-name tag. The callbacks are set on it again instead of creating a second instance. On
     * a fresh start, a new fragment gets the player id only if it is positive, and null otherwise.
     */
    public final void initProfileFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Fragment fragment =
                    getSupportFragmentManager().findFragmentByTag(PlayerProfileFragment.class.getName());
            if (fragment instanceof PlayerProfileFragment) {
                profileFragment = (PlayerProfileFragment) fragment;
                profileFragment.setActions(this);
                profileFragment.setPresenter(this);
            }
        } else
            profileFragment = PlayerProfileFragment.newInstance(
                    isValidPlayerId(playerId) ? playerId : null,
                    this,
                    this,
                    triggerName);
    }

    public final boolean isValidPlayerId(Long playerId) {
        return playerId != null && playerId > 0;
    }

    /**
     * Content is made visible before the pages are built, so the pager exists on screen when the
     * adapter is set.
     */
    public final void onTabsReady(List<TabsModel> tabs) {
        setContentVisibility(View.VISIBLE);
        this.tabs = tabs;
        setupTabs(tabs);
    }

    /**
     * Maps a tab slug to its page; any other slug yields null and setupTabs drops that tab. The
     * activities page gets the POSITION extra only when shouldUsePositionExtra allows it, and the
     * reviews page gets a callback that expands the app bar with animation.
     */
    public final Fragment createFragment(String slug) {
        switch (slug) {
            case "activities":
                return PoiListFragment.newInstance(shouldUsePositionExtra() ? getIntent().getExtras().getInt("POSITION", 0) : 0);
            case "badges":
                return PlayerBadgesFragment.newInstance(playerId);
            case "photos":
                return ProfilePhotosFragment.newInstance(playerId);
            case "contributions":
                return CardsFragment.newInstance(mapPosition);
            case "reviews":
                return CommentsTabFragment.newInstance(playerId, reviewsParamA, reviewsParamB, () -> appBarLayout.setExpanded(true, true));
            default:
                return null;
        }
    }

    @Override
    public void onMenuOptionClicked() {
        showOptions();
    }

    /**
     * Only the viewer's own profile (negative id) opens the editor from the avatar.
     */
    public final void handleEditIfNoPlayer() {
        if (playerId < 0)
            openEditProfile();
    }

    /**
     * The connectivity check comes first, so when offline the no-connection message shows even on
     * another player's profile, where the leaderboard would not open.
     */
    public final void handleLeaderboard() {
        if (NetworkUtils.isOffline(this)) {
            NetworkUtils.showNoConnection(this);
            return;
        }
        if (playerId < 0)
            LeaderBoardActivity.start(this);
    }

    /**
     * Example: slugs activities, foo, contributions produce two pages, foo is dropped, and
     * contributionsTabIndex becomes 1. Only a list that CollectionUtils counts as non-empty builds
     * anything; the shimmer is hidden either way.
     */
    public final void setupTabs(List<TabsModel> tabs) {
        List<Fragment> fragments = new ArrayList<>();
        List<CharSequence> titles = new ArrayList<>();
        List<TabsModel> shown = new ArrayList<>();
        setShimmerVisible(false);
        contributionsTabIndex = -1;
        if (CollectionUtils.isNotEmpty(tabs)) {
            for (TabsModel entry : tabs) {
                Fragment fragment = createFragment(entry.getSlug());
                if (fragment != null) {
                    if ("contributions".equals(entry.getSlug()))
                        contributionsTabIndex = fragments.size();
                    titles.add(entry.getTitle());
                    shown.add(entry);
                    fragments.add(fragment);
                }
            }
            // Pages and their callback go by the built tabs only.
            this.tabs = shown;
            // More than four titles, for example five, switch the strip to scrollable, centred
            // tabs.
            if (titles.size() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            // The callback is registered before the adapter and the initial selection, so the
            // first page selection also updates currentTabIndex and the FAB.
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
            viewPager.setAdapter(new FragmentTabsAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
            tabMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles.get(position)));
            tabMediator.attach();
            // -1 leaves the ViewPager2 default limit
            viewPager.setOffscreenPageLimit(tabs.size() > 1 ? tabs.size() - 1 : -1);
            // Searches the built list, so the index matches a real page; no smooth scroll on the
            // first selection.
            viewPager.setCurrentItem(findTabIndex(shown), false);
        }
    }

    public final void setShimmerVisible(boolean visible) {
        if (visible) {
            tabLayout.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
        }
    }

    /**
     * Hiding content hides the FAB directly, because updateFabVisibility does not look at content
     * visibility.
     */
    public final void setContentVisibility(int visibility) {
        appBarLayout.setVisibility(visibility);
        viewPager.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            updateFabVisibility();
        } else {
            fab.hide();
        }
    }

    /**
     * Request code 101 is the one onActivityResult treats as a finished edit.
     */
    public final void openEditProfile() {
        editing = true;
        startActivityForResult(new Intent(ProfileActivity.this, EditProfileActivity.class), 101);
    }

    /**
     * HTTP codes 400 to 403 inclusive, for example 401, turn the positive button into a login
     * prompt that opens LoginActivity with request code 1111. Other codes keep Retry, which
     * refreshes the profile fragment. An empty message is replaced by a login-required or general
     * text, a null error gets a default message, and the other button goes back.
     */
    public final void showError(ApiError error) {
        progressBar.setVisibility(View.INVISIBLE);
        setContentVisibility(View.GONE);
        String positive = getString(StringIds.retry);
        View.OnClickListener positiveListener = v -> profileFragment.refresh();
        if (error != null) {
            if (error.getCode() >= 400 && error.getCode() <= 403) {
                positive =
                        getString(StringIds.login);
                error.setMessage(StringUtils.hasText(error.getMessage()) ? error.getMessage() :
                        getString(StringIds.loginRequiredMessage));
                positiveListener = v -> {
                    startActivityForResult(new Intent(ProfileActivity.this,
                            LoginActivity.class), 1111);
                };
            } else {
                error.setMessage(StringUtils.hasText(error.getMessage()) ? error.getMessage() :
                        getString(StringIds.generalErrorMessage));
            }
        } else error = new ApiError(getString(StringIds.defaultErrorMessage));

        ActionDialog dialog = new ActionDialog(this, positiveListener, v -> getOnBackPressedDispatcher().onBackPressed());
        dialog.setMessage(error.getMessage())
                .setPositiveText(positive)
                .show();
    }

    @Override
    public void onCompleteProfileClicked() {
        openEditProfile();
    }

    /**
     * Uses the class name as the tag so initProfileFragment can find this fragment after
     * recreation; a fragment that is already added is left alone.
     */
    public final void addProfileFragment() {
        if (!profileFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(fragmentContainer.getId(), profileFragment, PlayerProfileFragment.class.getName());
            transaction.commit();
        }
    }

    /**
     * An intent-supplied tab slug takes precedence over the one loaded with the tabs.
     */
    @Override
    public void onTabsLoaded(List<TabsModel> tabs, String tabSlug, String avatarUrl, String badgeUrl) {
        if (this.tabSlug == null) {
            this.tabSlug = tabSlug;
        }
        this.reviewsParamA = avatarUrl;
        this.reviewsParamB = badgeUrl;
        onTabsReady(tabs);
    }

    public final void showOptions() {
        LogoutAlertDialog dialog = new LogoutAlertDialog(this, this);
        dialog.show();
    }

    /**
     * The contributions tab tells whether it shows cards; the FAB is offered only while it does.
     */
    public void updateCardsState(boolean cardsShown) {
        this.cardsShown = cardsShown;
        updateFabVisibility();
    }

    /**
     * The FAB shows only when all six hold: not loading, enabled by the view model, no collapse
     * animation, contributions tab selected with cards shown, and bar fully expanded.
     */
    public final void updateFabVisibility() {
        if (loading || !viewModel.isFabEnabled() || scrollingToTop || currentTabIndex != contributionsTabIndex || !cardsShown || !atTop)
            fab.hide();
        else
            fab.show();
    }

    @Override
    public void onError(ApiError error) {
        showError(error);
    }

    @Override
    public void onAvatarClicked() {
        handleEditIfNoPlayer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit (101) or any return from login (1111), whatever its result code,
        // clears the cache directory and reloads the profile.
        if ((resultCode == Activity.RESULT_OK && requestCode == 101) ||
                requestCode == 1111) {
            AppHost.deleteRecursively(AppHost.cacheDir);
            profileFragment.refresh();
        }
    }

    /**
     * The order matters. The view model must exist before initTriggerAndSource reads its location.
     * readIntentExtras must run before the source is tracked and before the fragment gets the
     * player id. Views must be found before anything touches them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getApplication()).startLocationServices();
        setContentView(LayoutIds9.activityProfile);
        EdgeToEdgeUtils.setBarsStyle(this,
                false,
                ContextCompat.getColor(this, ColorIds3.profileBarsColor));

        // The check prevents a second registration of this same instance on the event bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        flowSession.start();
        initTriggerAndSource();
        readIntentExtras();
        trackOpenSource();
        initProfileFragment(savedInstanceState);
        addProfileFragment();
        // The player id is attached to the session only for another player's profile.
        if (playerId > 0) {
            flowSession.putParam("player_id", String.valueOf(playerId));
        }
    }

    /**
     * Detaches the mediator, removes the page callback and leaves the event bus before super, so
     * nothing calls back into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        flowSession.finish();
        if (tabMediator != null) {
            tabMediator.detach();
        }
        if (viewPager != null && pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread in posting order; command 50 closes this screen and any other
     * command is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            case 50:
                finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // When the language is not "ar", passes the intent to super and takes a positive numeric
        // playerId from its data; only the field changes here.
        if (!LocaleSettings.getLanguage().equals("ar")) {
            super.onNewIntent(intent);
            Uri data = intent.getData();
            if (data != null && org.apache.commons.lang3.StringUtils.isNumeric(data.getQueryParameter("playerId"))) {
                long playerId = Long.parseLong(data.getQueryParameter("playerId"));
                if (playerId > 0)
                    this.playerId = playerId;
            }
        }
    }

    @Override
    public void onBackClicked() {
        goBack();
    }

    public final void goBack() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Returns the first tab whose slug equals tabSlug, or 0. For example, with slugs badges,
     * photos and tabSlug photos it returns 1; a null tabSlug gives 0.
     */
    public final int findTabIndex(List<TabsModel> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getSlug() != null && tabs.get(i).getSlug().equals(tabSlug)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onHeaderClicked() {
        handleLeaderboard();
    }

    /**
     * A playerId extra wins over the deep link. A query value must be all digits and above zero:
     * "42" gives 42, while "0" and "-3" leave -1. Without a source extra, any data URI marks the
     * source as a push notification.
     */
    public final void readIntentExtras() {
        NotificationHelper.scheduleFromBundle(this, getIntent().getExtras());
        if (getIntent().hasExtra("MAP_POSITION"))
            mapPosition = getIntent().getParcelableExtra("MAP_POSITION");
        Uri data = getIntent().getData();
        if (getIntent().hasExtra("playerId")) {
            playerId = getIntent().getLongExtra("playerId", -1);
        } else if (data != null && org.apache.commons.lang3.StringUtils.isNumeric(data.getQueryParameter("playerId"))) {
            long playerId = Long.parseLong(data.getQueryParameter("playerId"));
            if (playerId > 0)
                this.playerId = playerId;
        }
        if (getIntent().hasExtra("source")) {
            source = getIntent().getStringExtra("source");
        } else if (data != null) {
            source = "push_notification";
        }

        if (getIntent().hasExtra("TAB_SLUG")) {
            tabSlug = getIntent().getStringExtra("TAB_SLUG");
        }
    }

    /**
     * Each known source string maps to one tracked event; unknown strings return without tracking
     * anything.
     */
    public final void trackOpenSource() {
        OpenedFrom enumValue;
        switch (source) {
            case "push_notification":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_PUSH_NOTIFICATION;
                break;
            case "back_press_from_activities_infobox":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_BACK_PRESS_FROM_ACTIVITIES_INFOBOX;
                break;
            case "infobox_reply_details":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_INFOBOX_REPLY_DETAILS;
                break;
            case "infobox_comment_item":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_INFOBOX_COMMENT_ITEM;
                break;
            case "infobox_review_details":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_INFOBOX_REVIEW_DETAILS;
                break;
            case "infobox_reply_comment_item":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_INFOBOX_REPLY_COMMENT_ITEM;
                break;
            case "menu_contribution_item":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_MENU_CONTRIBUTION_ITEM;
                break;
            case "profile_bottom_sheet_item":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_PROFILE_BOTTOM_SHEET_ITEM;
                break;
            case "profile_bottom_sheet_avatar":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_PROFILE_BOTTOM_SHEET_AVATAR;
                break;
            case "leader_board_item":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_MENU_LEADER_BOARD_ITEM;
                break;
            case "menu_avatar":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_MENU_AVATAR;
                break;
            case "menu_show_profile_button":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_MENU_SHOW_PROFILE;
                break;
            case "likers_item":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_PROFILE_LIKERS_ITEM;
                break;
            case "photo_viewer":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_PHOTO_VIEWER;
                break;
            case "explore_experience":
                enumValue = OpenedFrom.BELROTRO_OPENED_FROM_EXPLORE_EXPERIENCE;
                break;
            default:
                return;
        }
        Analytics.get(this).tracker().track(enumValue);
    }

    /**
     * Checks in order: a TAB_SLUG extra means drawer, a playerId extra means leaderboard, a
     * numeric deep-link id means push, and no data at all means main. A URI without a numeric id
     * stays unknown. For example, startWithPlayerId gives leaderboard and startFromSource gives
     * main.
     */
    public final void initTriggerAndSource() {
        FlowSession.Trigger trigger = FlowSession.Trigger.unknown();
        if (getIntent().getExtras() != null && getIntent().hasExtra("TAB_SLUG")) {
            trigger = FlowSession.Trigger.drawer();
        } else if (getIntent().hasExtra("playerId")) {
            trigger = FlowSession.Trigger.leaderBoard();
        } else if (getIntent().getData() != null && org.apache.commons.lang3.StringUtils.isNumeric(getIntent().getData().getQueryParameter("playerId"))) {
            trigger = FlowSession.Trigger.push();
        } else if (getIntent().getData() == null) {
            trigger = FlowSession.Trigger.main();
        }
        triggerName = trigger.label;
        flowSession
                .withLocation(viewModel.getLocation())
                .withTrigger(trigger);
    }

    /**
     * getInt defaults to 0 when POSITION is missing, so only a positive position counts, and never
     * once editing has started.
     */
    public final boolean shouldUsePositionExtra() {
        return getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().getInt("POSITION") > 0 &&
                !editing;
    }
}
