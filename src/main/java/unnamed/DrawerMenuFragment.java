/*
 * Builds and runs the app's side drawer menu. onCreate grabs the auth manager and host activity.
 * onCreateView binds the views. onViewCreated then connects an activity-scoped map view model, a
 * fragment-scoped menu view model and the login state, and wires clicks and the menu list. The
 * menu view model publishes a MenuUiState, and applyMenuState turns it into list items, header
 * contents, the toggle switch, a promo card and a day or night palette. It also emits
 * SettingsAction events, which onMenuItemSelected routes to activities, dialogs or sharing. Login
 * flows through authManager and the loginLauncher result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Arrays;
import java.util.Collection;

import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import org.zenvevex.belrotro.addpoint.ui.main.AddPointActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import navigator.NavigatorHelper;
import org.zenvevex.belrotro.routing.RoutingType;
import org.zenvevex.belrotro.offline.views.OfflineActivity;
import org.zenvevex.belrotro.setting.shared.ui.SettingActivity;
import org.zenvevex.belrotro.ui.activity.AboutUsActivity;
import org.zenvevex.belrotro.ui.activity.FeedbackActivity;
import org.zenvevex.belrotro.ui.activity.LeaderBoardActivity;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.ui.custom.CircleImageView;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import com.rallevia.core.MapPos;

public final class DrawerMenuFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * This holds the last avatar drawn, so onAvatarLoaded can skip a bitmap with identical pixels.
     * It stays null until the first load arrives.
     */
    public Bitmap avatarBitmap;
    /**
     * This holds the last header background drawn, with the same skip rule as avatarBitmap.
     */
    public Bitmap backgroundBitmap;
    public ExtendedFloatingActionButton incognitoFab;
    public LinearLayout switchContainer;
    public CircleImageView avatarImage;
    public ImageView backgroundImage;

    public SwitchMaterial toggleSwitch;
    /**
     * This is true only while applyMenuState calls setChecked on toggleSwitch. onToggleChanged
     * reads it to tell a user tap from a state update.
     */
    private boolean applyingState;
    public TextView switchLabel;
    public ImageView switchIcon;
    public TextView actionText;


    public ImageView iconImage;

    /**
     * Scoped to the host activity, so other users of the same activity and factory get the same
     * instance. It is set in setupViewModels.
     */
    public MapViewModel2 profileViewModel;
    /**
     * Scoped to this fragment. It supplies the menu state and events and receives the menu
     * actions.
     */
    public NavigationMenuViewModel drawerViewModel;
    public AppCompatActivity hostActivity;
    public AuthManager authManager;

    public RecyclerView menuList;
    /**
     * This is null until setupMenuList runs. applyMenuState and applyTheme check it before using
     * it.
     */
    public MenuAdapter2 menuAdapter;
    public LinearLayout sectionLayout;
    public LinearLayout showProfileLayout;
    public TextView nameText;
    public TextView subtitleText;
    public TextView detailText;
    public TextView promoText;

    public TextView versionText;

    public RelativeLayout headerLayout;
    public RelativeLayout userInfoLayout;
    public MaterialButton loginButton;


    public ConstraintLayout profileCard;
    public TextView labelText;

    public Labeled shareLinkProvider;

    /**
     * Like the other getters below, this returns the field unchanged, null included. Callers that
     * dereference the result need the field assigned first.
     */
    public final Labeled getShareLinkProvider() {
        Labeled labeled = this.shareLinkProvider;
        if (labeled != null) {
            return labeled;
        }
        return null;
    }

    public MapProjection locationMapper;

    public final MapProjection getLocationMapper() {
        MapProjection mapProjection = this.locationMapper;
        if (mapProjection != null) {
            return mapProjection;
        }
        return null;
    }

    public DriverModePrefs flavorProvider;

    public final DriverModePrefs getFlavorProvider() {
        DriverModePrefs driverModePrefs = this.flavorProvider;
        if (driverModePrefs != null) {
            return driverModePrefs;
        }
        return null;
    }

    public LoadingCapable deepLinkNavigator;

    public final LoadingCapable getDeepLinkNavigator() {
        LoadingCapable loadingCapable = this.deepLinkNavigator;
        if (loadingCapable != null) {
            return loadingCapable;
        }
        return null;
    }

    public LocaleRepository localeManager;

    public final LocaleRepository getLocaleManager() {
        LocaleRepository localeRepository = this.localeManager;
        if (localeRepository != null) {
            return localeRepository;
        }
        return null;
    }

    public SettingsViewModelFactory viewModelFactory;

    public final SettingsViewModelFactory getViewModelFactory() {
        SettingsViewModelFactory settingsViewModelFactory = this.viewModelFactory;
        if (settingsViewModelFactory != null) {
            return settingsViewModelFactory;
        }
        return null;
    }

    public SpotlightViewModelFactory drawerViewModelFactory;

    public final SpotlightViewModelFactory getDrawerViewModelFactory() {
        SpotlightViewModelFactory spotlightViewModelFactory = this.drawerViewModelFactory;
        if (spotlightViewModelFactory != null) {
            return spotlightViewModelFactory;
        }
        return null;
    }

    /**
     * Registered in a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. The result goes to onLoginResult.
     */
    public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContract2(),
            result -> onLoginResult(this, result)
    );


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both fields are read by initViews and later callbacks, so they must be set here before
        // onCreateView. The cast throws if the host activity is not an AppCompatActivity.
        this.authManager = BaseApplication.getCrashHandler();
        this.hostActivity = (AppCompatActivity) requireActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated without attaching it to container. The fragment manager attaches
        // the returned view itself.
        View view = inflater.inflate(LayoutIds9.fragmentDrawerMenu, container, false);
        initViews(view);
        return view;
    }


    private final void initViews(View view) {
        this.headerLayout = (RelativeLayout) view.findViewById(ViewIds.headerLayout);
        this.userInfoLayout = (RelativeLayout) view.findViewById(ViewIds.userInfoLayout);
        this.nameText = (TextView) view.findViewById(ViewIds.nameText);
        this.subtitleText = (TextView) view.findViewById(ViewIds.subtitleText);
        this.detailText = (TextView) view.findViewById(ViewIds.detailText);
        this.loginButton = (MaterialButton) view.findViewById(ViewIds.loginButton);
        this.avatarImage = (CircleImageView) view.findViewById(ViewIds.avatarImage);
        this.backgroundImage = (ImageView) view.findViewById(ViewIds.backgroundImage);
        this.menuList = (RecyclerView) view.findViewById(ViewIds.menuList);
        this.profileCard = (ConstraintLayout) view.findViewById(ViewIds.profileCard);
        this.promoText = (TextView) view.findViewById(ViewIds.promoText);
        this.versionText = (TextView) view.findViewById(ViewIds.versionText);
        this.actionText = (TextView) view.findViewById(ViewIds.actionText);
        this.sectionLayout = (LinearLayout) view.findViewById(ViewIds.sectionLayout);
        this.showProfileLayout = (LinearLayout) view.findViewById(ViewIds.showProfileLayout);
        this.iconImage = (ImageView) view.findViewById(ViewIds.iconImage);
        this.labelText = (TextView) view.findViewById(ViewIds.labelText);
        this.incognitoFab = (ExtendedFloatingActionButton) view.findViewById(ViewIds.incognitoFab);
        this.switchContainer = (LinearLayout) view.findViewById(ViewIds.switchContainer);
        this.toggleSwitch = (SwitchMaterial) view.findViewById(ViewIds.toggleSwitch);
        this.switchLabel = (TextView) view.findViewById(ViewIds.switchLabel);
        this.switchIcon = (ImageView) view.findViewById(ViewIds.switchIcon);
        // The login switch row is shown only when the auth manager reports auth as available. It
        // uses View.VISIBLE (0) or View.GONE (8). authManager must already be set by onCreate.
        View view2 = this.switchContainer;
        AuthManager authManager = this.authManager;
        view2.setVisibility(authManager.isAuthAvailable() ? 0 : 8);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. View models must exist before setupMenuList calls
        // drawerViewModel.publishState. setupMenuList runs last, so the adapter exists when that
        // first published state is applied.
        setupViewModels();
        updateSectionVisibility();
        setupClickListeners();
        setupMenuList();
    }

    public static void onLoginResult(DrawerMenuFragment drawerMenuFragment, ActivityResultData result) {
        // -1 is Activity.RESULT_OK. After a successful login the menu view model re-emits its
        // state, so the header shows the logged-in user. Cancelled or failed logins change
        // nothing.
        if (result.getResultCode() == -1) {
            drawerMenuFragment.drawerViewModel.publishState();
        }
    }

    public final void setupViewModels() {
        this.profileViewModel = new androidx.lifecycle.ViewModelProvider(this.hostActivity, getViewModelFactory()).get(MapViewModel2.class);
        this.drawerViewModel = new androidx.lifecycle.ViewModelProvider(this, getDrawerViewModelFactory()).get(NavigationMenuViewModel.class);
        // Each of the four streams below gets a LiveDataObserver around a callback that forwards
        // to a static handler. Each one is tied to the view lifecycle owner, so the observers end
        // with the view, not with the fragment.
        LiveData<ConfigState> themeState = this.profileViewModel.getThemeState();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final Function1 function1 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return DrawerMenuFragment.onConfigStateChanged(DrawerMenuFragment.this, (ConfigState) obj);
            }
        };
        themeState.k(viewLifecycleOwner, new LiveDataObserver(function1));
        LiveData<MenuUiState> state = this.drawerViewModel.getState();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        final Function1 function12 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return DrawerMenuFragment.onMenuStateChanged(DrawerMenuFragment.this, (MenuUiState) obj);
            }
        };
        state.k(viewLifecycleOwner2, new LiveDataObserver(function12));
        PlaceListFlow events = this.drawerViewModel.getEvents();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        final Function1 function13 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return DrawerMenuFragment.onMenuEvent(DrawerMenuFragment.this, (SettingsAction) obj);
            }
        };
        events.observe(viewLifecycleOwner3, new LiveDataObserver(function13));
        LiveData<Boolean> loginState = this.authManager.getLoginState();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        final Function1 function14 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return DrawerMenuFragment.onLoginStateChanged(DrawerMenuFragment.this, (Boolean) obj);
            }
        };
        loginState.k(viewLifecycleOwner4, new LiveDataObserver(function14));
        // If the auth manager says a login is needed for this context, login starts right away,
        // before any user action.
        if (this.authManager.isLoginRequired(requireContext())) {
            this.authManager.login(requireActivity());
        }
    }

    public static Unit onConfigStateChanged(DrawerMenuFragment drawerMenuFragment, ConfigState it) {
        // The drawer's expanded flag follows the isDrawerExpanded value from the shared theme
        // state.
        drawerMenuFragment.drawerViewModel.setExpanded(it.isDrawerExpanded());
        return Unit.INSTANCE;
    }

    public static Unit onMenuStateChanged(DrawerMenuFragment drawerMenuFragment, MenuUiState state) {
        drawerMenuFragment.applyMenuState(state);
        return Unit.INSTANCE;
    }

    public static Unit onMenuEvent(DrawerMenuFragment drawerMenuFragment, SettingsAction action) {
        drawerMenuFragment.onMenuItemSelected(action);
        return Unit.INSTANCE;
    }

    public static Unit onLoginStateChanged(DrawerMenuFragment drawerMenuFragment, Boolean isReady) {
        // The Boolean login state is passed straight to setBusy. onResume passes the same value,
        // with null treated as false.
        drawerMenuFragment.drawerViewModel.setBusy(isReady);
        return Unit.INSTANCE;
    }

    public final void setupClickListeners() {
        this.versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view3) {
                // Tapping the version label asks WhatsNewHandler to show available what's-new
                // content in a child fragment manager of this fragment.
                WhatsNewHandler.showAvailableWhatsNew(hostActivity, getChildFragmentManager(), true);
            }
        });
        this.userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view4) {
                // The avatar area and the show-profile row share openProfileScreen. They differ
                // only in the source tag passed on.
                openProfileScreen("menu_avatar");
            }
        });
        this.showProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view5) {
                openProfileScreen("menu_show_profile_button");
            }
        });
        this.incognitoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view6) {
                // Incognito is toggled first, then any running navigation is stopped with a reason
                // naming the incognito change.
                NetworkUtils.toggleIncognito(hostActivity);
                NavigatorHelper.stopNavigation(hostActivity, NavigatorStopReason.STOP_NAVIGATION_BY_CHANGING_INCOGNITO_STATE);
            }
        });
        this.switchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view7) {
                // A tap anywhere on the row is forwarded to the switch. performClick flips it and
                // fires onCheckedChanged just like a direct tap.
                toggleSwitch.performClick();
            }
        });
        CompoundButton compoundButton = this.toggleSwitch;
        compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton2, boolean z) {
                DrawerMenuFragment.onToggleChanged(DrawerMenuFragment.this, compoundButton2, z);
            }
        });
    }

    /**
     * Checked starts login and unchecked logs out. applyMenuState calls setChecked, and
     * CompoundButton fires this listener when the value changes, so changes made while a
     * view-model state is being applied are ignored here.
     */
    public static void onToggleChanged(DrawerMenuFragment drawerMenuFragment, CompoundButton compoundButton, boolean isChecked) {
        // This returns early while applyMenuState sets the switch from view-model state. Without
        // it, every state publish that flips the switch would start a login or logout.
        if (drawerMenuFragment.applyingState) {
            return;
        }
        if (isChecked) {
            drawerMenuFragment.authManager.login(drawerMenuFragment.requireActivity());
            return;
        }
        drawerMenuFragment.authManager.logout();
    }

    public final void setupMenuList() {
        // The adapter starts with an empty item array. Real items come later through
        // applyMenuState.
        this.menuAdapter = new MenuAdapter2(
                new MenuOptionsItem[0],
                this.hostActivity,
                new MenuAdapter2.Callback() {
                    @Override
                    public void onIncognitoInfoRequested() {
                        NetworkUtils.showIncognitoHelp(DrawerMenuFragment.this.hostActivity);
                    }

                    @Override
                    public void onFeedbackRequested(int lvl) {
                        DrawerMenuFragment drawerMenuFragment = DrawerMenuFragment.this;
                        // The feedback screen is opened with the level from the adapter in the
                        // "lvl" extra.
                        drawerMenuFragment.startActivity(new Intent(drawerMenuFragment.hostActivity, FeedbackActivity.class).putExtra("lvl", lvl));
                    }

                    @Override
                    public void onMenuActionRequested(MenuAction action) {
                        DrawerMenuFragment.this.drawerViewModel.onMenuAction(action);
                    }
                }
        );
        this.menuList.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        this.menuList.setAdapter(this.menuAdapter);
        this.versionText.setText(getVersionText());
        // This asks the view model to emit its current state so the freshly built list fills in.
        this.drawerViewModel.publishState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The version text is rebuilt on each resume as well as in setupMenuList.
        this.versionText.setText(getVersionText());
        refreshUserPoints();
        this.drawerViewModel.setExpanded(this.profileViewModel.isOffline());
        // Intrinsics.areEqual treats a null login value as not equal to TRUE. So an unset state
        // gives setBusy(false), and only TRUE gives true.
        this.drawerViewModel.setBusy(Intrinsics.areEqual(this.authManager.getLoginState().f(), Boolean.TRUE));
        // This re-emits the state after the expanded and busy updates above, so applyMenuState
        // sees them together.
        this.drawerViewModel.publishState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs each time the fragment starts, not only once.
        this.drawerViewModel.runAfterLogin();
    }

    public final void updateSectionVisibility() {
        // In incognito mode the user info block is hidden. Otherwise the section layout is hidden
        // instead, so the two are never both hidden by this call.
        if (NetworkUtils.isIncognitoEnabled(this.hostActivity)) {
            this.userInfoLayout.setVisibility(8);
            return;
        }
        this.sectionLayout.setVisibility(8);
    }

    public final void refreshUserPoints() {
        UpdateArgs updateArgs;
        // The application context must implement ComponentHolder and the provider must yield a
        // ComponentProvider, or these casts throw ClassCastException. A null pref is allowed.
        AppUpdatePref appUpdatePref = ((ComponentProvider) ((ComponentHolder) requireActivity().getApplicationContext()).getAppComponent().getUpdateComponent().getUpdateProvider().get()).getAppUpdatePref();
        if (appUpdatePref != null) {
            updateArgs = UpdateArgsMapper.toUpdateArgs(appUpdatePref);
        } else {
            updateArgs = null;
        }
        // With no pref, both values passed are null. Otherwise the version code is boxed and sent
        // with the version name.
        this.drawerViewModel.updateCarInfo(updateArgs != null ? Integer.valueOf(updateArgs.getVersionCode()) : null, updateArgs != null ? updateArgs.getVersionName() : null);
    }

    public final void applyMenuState(MenuUiState state) {
        MenuAdapter2 menuAdapter = this.menuAdapter;
        if (menuAdapter != null) {
            // While the adapter is still null, the items are skipped, but the header, switch,
            // promo and theme steps below still run.
            menuAdapter.setItems((MenuOptionsItem[]) ((Collection) state.getOptions()).toArray(new MenuOptionsItem[0]));
        }
        updateUserState(state.getHeader());
        // The flag is set before setChecked and cleared in finally. That way, even if setChecked
        // throws, later real taps are not ignored.
        this.applyingState = true;
        try {
            this.toggleSwitch.setChecked(state.isDevToolsActive());
        } finally {
            this.applyingState = false;
        }
        showPromo(state.getAppUpdate());
        applyTheme(state.isNight());
    }

    public final void showPromo(final PromoState promo) {
        // A null promo returns without hiding anything. Promo views already shown by an earlier
        // state stay visible.
        if (promo == null) {
            return;
        }
        this.profileCard.setVisibility(0);
        this.promoText.setVisibility(0);
        this.promoText.setText(StringIds.promoMessage);
        // Each call replaces the action listener, so the click always opens the target of the most
        // recent promo.
        this.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                getDeepLinkNavigator().openLink(requireActivity(), promo.getTarget());
            }
        });
        this.actionText.setVisibility(0);
    }

    public final void updateUserState(LoginState loginState) {
        // Logged out: the avatar, background, detail and profile row are hidden, the login button
        // is shown, and the texts switch to the login prompts.
        if (Intrinsics.areEqual(loginState, LoginState.LoggedOut.INSTANCE)) {
            this.avatarImage.setVisibility(8);
            this.backgroundImage.setVisibility(8);
            this.detailText.setVisibility(8);
            this.showProfileLayout.setVisibility(8);
            this.loginButton.setVisibility(0);
            this.nameText.setText(getString(StringIds.loginTitle));
            this.subtitleText.setText(getString(StringIds.loginSubtitle));
            this.loginButton.setText(getString(StringIds.loginButton));
            return;
        }
        // Any state that is neither LoggedOut nor LoggedIn goes to Stubs.fail without touching the
        // views.
        if (!(loginState instanceof LoginState.LoggedIn)) {
            Stubs.fail();
            return;
        }
        this.avatarImage.setVisibility(0);
        this.backgroundImage.setVisibility(0);
        this.detailText.setVisibility(0);
        this.showProfileLayout.setVisibility(0);
        this.loginButton.setVisibility(8);
        LoginState.LoggedIn loggedIn = (LoginState.LoggedIn) loginState;
        this.nameText.setText(loggedIn.getUsername());
        this.detailText.setText(loggedIn.getUserIdentifier());
        String userLevel = loggedIn.getUserLevel();
        // A null user level hides the subtitle line. A non-null one shows it with the level text.
        if (userLevel == null) {
            this.subtitleText.setVisibility(8);
        } else {
            this.subtitleText.setVisibility(0);
            this.subtitleText.setText(loggedIn.getUserLevel());
        }
        // Only email logins switch the detail text to the medium default typeface. Other logins
        // leave its typeface as it is.
        if (loggedIn.getLoggedInWithEmail()) {
            FontLoader fontLoader = FontLoader.getInstance();
            this.detailText.setTypeface(fontLoader.getTypeface(this.hostActivity, FontStyle.MEDIUM_DEFAULT));
        }
        String badgeUrl = loggedIn.getBadgeUrl();
        if (badgeUrl != null) {
            // A URL that URLUtil rejects is dropped. When the URL is null or invalid, no load
            // starts, and whatever bitmap the view already had stays shown.
            if (!URLUtil.isValidUrl(badgeUrl)) {
                badgeUrl = null;
            }
            if (badgeUrl != null) {
                loadImage(this.hostActivity, badgeUrl, new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DrawerMenuFragment.onBackgroundLoaded(DrawerMenuFragment.this, (Bitmap) obj);
                    }
                });
            }
        }
        String avatarUrl = loggedIn.getAvatarUrl();
        if (avatarUrl != null) {
            String str = URLUtil.isValidUrl(avatarUrl) ? avatarUrl : null;
            if (str != null) {
                // The avatar follows the same checks as the badge. Its bitmap goes to
                // onAvatarLoaded rather than to the background image.
                loadImage(this.hostActivity, str, new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return DrawerMenuFragment.onAvatarLoaded(DrawerMenuFragment.this, (Bitmap) obj);
                    }
                });
            }
        }
    }

    public static final Unit onBackgroundLoaded(DrawerMenuFragment drawerMenuFragment, Bitmap bitmap) {
        Bitmap bitmap2 = drawerMenuFragment.backgroundBitmap;
        // Bitmap.sameAs compares size, config and pixel data. A reload that returns the same
        // picture keeps the current bitmap and skips the redraw.
        if (bitmap2 != null && bitmap.sameAs(bitmap2)) {
            return Unit.INSTANCE;
        }
        drawerMenuFragment.backgroundBitmap = bitmap;
        drawerMenuFragment.backgroundImage.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }

    public static final Unit onAvatarLoaded(DrawerMenuFragment drawerMenuFragment, Bitmap bitmap) {
        Bitmap bitmap2 = drawerMenuFragment.avatarBitmap;
        // This uses the same duplicate check as onBackgroundLoaded, here against avatarBitmap.
        if (bitmap2 != null && bitmap.sameAs(bitmap2)) {
            return Unit.INSTANCE;
        }
        drawerMenuFragment.avatarBitmap = bitmap;
        drawerMenuFragment.avatarImage.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }

    public final void loadImage(Context context, String url, final Function1<? super Bitmap, Unit> callback) {
        // The request's result is delivered through a BitmapLoadTarget wrapping callback, so
        // callback receives the bitmap once it is ready.
        BitmapLoadTarget sizedTarget = new BitmapLoadTarget(callback);
        com.bumptech.glide.a.z(context).g().X0(url).L0(sizedTarget);
    }

    public final String getVersionText() {
        String versionName = RouteFormatter.format("15.1.0.4");
        String versionCode = RouteFormatter.format("70813");
        // The formatted name and code fill the two placeholders of the versionFormat string
        // resource, in that order.
        String versionTemplate = String.format(getString(StringIds.versionFormat), versionName, versionCode);
        // When the flavor provider reports visible, the whole version string is wrapped again with
        // a fixed store name via versionWithStoreFormat.
        if (!getFlavorProvider().isVisible()) {
            return versionTemplate;
        }
        return String.format(getString(StringIds.versionWithStoreFormat), versionTemplate, "myket");
    }

    public final void shareApp() {
        AnalyticsTracker.getInstance(this.hostActivity).trackEvent("belrotro_share_app", null);
        String string = getString(StringIds.shareAppText);
        Labeled shareLinkProvider = getShareLinkProvider();
        Object[] objArr = {string, shareLinkProvider.getLabel()};
        // The share text and the link label are joined with CRLF. For example, "Try it" and "link"
        // become "Try it\r\nlink".
        String format = String.format("%s\r\n%s", Arrays.copyOf(objArr, objArr.length));
        AppActions.shareText(this.hostActivity, format);
    }

    private void resetVehicleType() {
        // The current routing type is reset to CAR on the core view model, then a fresh
        // search-result map state is pushed to the shared view model.
        CoreService.coreViewModel.setCurrentRoutingType(RoutingType.CAR);
        RouteCategory routeCategory = new RouteCategory();
        this.profileViewModel.setMapState(new MapState3.SearchResultBuilder(2, routeCategory).build());
    }

    public final void openProfileScreen(String source) {
        boolean loggedIn = TokenChecker.getInstance().isLoggedIn();
        // Logged out and offline shows a no-connection toast. Logged out and online launches
        // LoginActivity through loginLauncher, and the profile is not opened in either case.
        if (!loggedIn) {
            if (!DeviceUtils.isNetworkConnected(this.hostActivity)) {
                Toaster.show(this.hostActivity, getString(StringIds.noInternetConnection));
                return;
            } else {
                this.loginLauncher.launch(new Intent(requireActivity(), LoginActivity.class));
                return;
            }
        }
        // A logged-in user reaches the profile only when the app locale is FARSI. Other locales
        // return without doing anything.
        if (getLocaleManager().getLocale() != AppLocale.FARSI) {
            return;
        }
        ProfileActivity.openProfile(this.hostActivity, source);
    }

    public final void openDrawer() {
        AppCompatActivity hostActivity = this.hostActivity;
        // This only works when hosted by MainActivity with a bookmark handler. In that case the
        // handler is reloaded, and otherwise nothing happens.
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            BookmarkUiHandler bookmarkUiHandler = mainActivity.getBookmarkUiHandler();
            if (bookmarkUiHandler != null) {
                bookmarkUiHandler.reload();
            }
        }
    }

    public final void openAddPhoto() {
        // The map center may have no value yet. Then the add-photo screen opens without a user
        // location. Otherwise longitude is passed before latitude.
        Coordinate4326 coordinate4326 = (Coordinate4326) this.profileViewModel.getMapCenter().f();
        AppCompatActivity hostActivity = this.hostActivity;
        if (coordinate4326 == null) {
            Intent intentBuild = new AddPhotoActivity.LaunchIntentBuilder(hostActivity).setOpenSource(AddPhotoOpenSource.FROM_MENU_ADD_PHOTO_ITEM).build();
            startActivity(intentBuild);
        } else {
            Intent intentBuild2 = new AddPhotoActivity.LaunchIntentBuilder(hostActivity).setUserLocation(coordinate4326.getLng(), coordinate4326.getLat()).setOpenSource(AddPhotoOpenSource.FROM_MENU_ADD_PHOTO_ITEM).build();
            startActivity(intentBuild2);
        }
    }

    public final void openUri(Uri uri) {
        UriLauncher.openUri(getActivity(), uri);
    }

    public final void applyTheme(boolean isNight) {
        MenuAdapter2 menuAdapter = this.menuAdapter;
        // Without an adapter no colors are applied. A theme carried by a state that arrives before
        // setupMenuList is therefore skipped until the next state.
        if (menuAdapter == null) {
            return;
        }
        if (isNight) {
            this.headerLayout.setBackgroundColor(getThemeColor(ColorIds3.headerBackgroundNight));
            this.profileCard.setBackgroundColor(getThemeColor(ColorIds3.profileCardBackgroundNight));
            this.actionText.setTextColor(getThemeColor(ColorIds3.accentNight));
            this.userInfoLayout.setBackgroundColor(getThemeColor(ColorIds3.userInfoBackgroundNight));
            this.nameText.setTextColor(getThemeColor(ColorIds3.nameTextNight));
            this.subtitleText.setTextColor(getThemeColor(ColorIds3.subtitleTextNight));
            this.detailText.setTextColor(getThemeColor(ColorIds3.detailTextNight));
            this.versionText.setTextColor(getThemeColor(ColorIds3.lightText));
            this.versionText.setBackgroundResource(ResourceIds4.versionBackgroundNight);
            this.promoText.setTextColor(getThemeColor(ColorIds3.lightText));
            // The login button is tinted through a single-color ColorStateList, so every button
            // state gets the same accent.
            this.loginButton.setBackgroundTintList(ColorStateList.valueOf(getThemeColor(ColorIds3.accentNight)));
            this.loginButton.setTextColor(getThemeColor(ColorIds3.loginButtonTextNight));
            this.sectionLayout.setBackgroundColor(getThemeColor(ColorIds3.sectionBackgroundNight));
            this.incognitoFab.setBackgroundColor(getThemeColor(ColorIds3.incognitoFabNight));
            this.iconImage.setColorFilter(getThemeColor(ColorIds3.accentNight));
            this.labelText.setTextColor(getThemeColor(ColorIds3.accentNight));
            this.switchLabel.setTextColor(getThemeColor(ColorIds3.switchTintNight));
            this.switchIcon.setColorFilter(getThemeColor(ColorIds3.switchTintNight));
        } else {
            this.headerLayout.setBackgroundColor(getThemeColor(ColorIds3.headerBackgroundDay));
            this.profileCard.setBackgroundColor(getThemeColor(ColorIds3.profileCardBackgroundDay));
            this.actionText.setTextColor(getThemeColor(ColorIds3.actionTextDay));
            this.userInfoLayout.setBackgroundColor(getThemeColor(ColorIds3.userInfoBackgroundDay));
            this.nameText.setTextColor(getThemeColor(ColorIds3.primaryTextDay));
            this.subtitleText.setTextColor(getThemeColor(ColorIds3.secondaryTextDay));
            this.detailText.setTextColor(getThemeColor(ColorIds3.secondaryTextDay));
            this.versionText.setTextColor(getThemeColor(ColorIds3.versionTextDay));
            this.versionText.setBackgroundResource(ResourceIds4.versionBackgroundDay);
            this.promoText.setTextColor(getThemeColor(ColorIds3.versionTextDay));
            this.loginButton.setBackgroundTintList(ColorStateList.valueOf(getThemeColor(ColorIds3.accentDay)));
            this.loginButton.setTextColor(getThemeColor(ColorIds3.lightText));
            this.sectionLayout.setBackgroundColor(getThemeColor(ColorIds3.sectionBackgroundDay));
            this.incognitoFab.setBackgroundColor(getThemeColor(ColorIds3.incognitoFabDay));
            this.iconImage.setColorFilter(getThemeColor(ColorIds3.accentDay));
            this.labelText.setTextColor(getThemeColor(ColorIds3.accentDay));
            this.switchLabel.setTextColor(getThemeColor(ColorIds3.primaryTextDay));
            this.switchIcon.setColorFilter(getThemeColor(ColorIds3.primaryTextDay));
        }
        // The adapter gets the same night flag, so the list items follow the header palette.
        menuAdapter.setSelectionMode(isNight);
    }

    public final int getThemeColor(int colorIds) {
        // Colors are resolved against the host activity, so its theme and configuration decide the
        // final values.
        return ContextCompat.getColor(this.hostActivity, colorIds);
    }

    public final void onMenuItemSelected(SettingsAction item) {
        // Each action is matched by equality with a singleton instance. The first match runs and
        // returns.
        if (Intrinsics.areEqual(item, SettingsAction.OpenContribute.INSTANCE)) {
            ProfileActivity.openProfileSection(this.hostActivity, "contributions", "menu_contribution_item");
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.OpenOffline.INSTANCE)) {
            OfflineActivity.launch(this.hostActivity);
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.OpenOfflineMap.INSTANCE)) {
            // OpenOffline and OpenOfflineMap both end in OfflineActivity. One goes through its
            // launch helper, the other through a plain Intent.
            startActivity(new Intent(this.hostActivity, OfflineActivity.class));
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.OpenLeaderBoard.INSTANCE)) {
            LeaderBoardActivity.launch(this.hostActivity);
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.OpenAbout.INSTANCE)) {
            startActivity(new Intent(this.hostActivity, AboutUsActivity.class));
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.OpenSetting.INSTANCE)) {
            startActivity(new Intent(this.hostActivity, SettingActivity.class));
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.OpenContactUs.INSTANCE)) {
            AppActions.openContactUs(this.hostActivity);
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.OpenComment.INSTANCE)) {
            startActivity(new Intent(this.hostActivity, FeedbackActivity.class));
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.OpenAccount.INSTANCE)) {
            openProfileScreen("menu_account_item");
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.OpenSavedPlaces.INSTANCE)) {
            openDrawer();
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.AddPlace.INSTANCE)) {
            AppCompatActivity hostActivity2 = this.hostActivity;
            Coordinate4326 currentLocation = getCurrentLocation();
            // Scale and rotation are read from the shared view model and unboxed. Both LiveData
            // values must already hold a number, because a null here throws when unboxed.
            float fFloatValue = ((Number) this.profileViewModel.getScale().f()).floatValue();
            AddPointActivity.launch(hostActivity2, null, "MENU", currentLocation, fFloatValue, ((Number) this.profileViewModel.getRotation().f()).floatValue(), "Drawer");
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.AddPhoto.INSTANCE)) {
            openAddPhoto();
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.StartDrivingMode.INSTANCE)) {
            showResetVehicleDialog();
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.ShowLoginAlert.INSTANCE)) {
            LoginRequiredDialog.showLoginDialog(this.hostActivity);
            return;
        }
        if (Intrinsics.areEqual(item, SettingsAction.ShareApp.INSTANCE)) {
            shareApp();
        } else if (item instanceof SettingsAction.OpenBrowser) {
            openUri(Uri.parse(((SettingsAction.OpenBrowser) item).getUrl()));
        } else {
            Stubs.fail();
        }
    }

    public final Coordinate4326 getCurrentLocation() {
        MapPos mapPoint;
        NavigationViewModel2 navigationViewModel2 = CoreService.navigatorController;
        // This returns null when there is no navigator controller or it has no selected route.
        // Otherwise that route point is projected by locationMapper.
        if (navigationViewModel2 == null || (mapPoint = navigationViewModel2.getSelectedRoute()) == null) {
            return null;
        }
        return getLocationMapper().project(mapPoint);
    }

    private final void showResetVehicleDialog() {
        // The vehicle reset runs only if the user confirms the dialog.
        AppActions.showConfirmDialog(this.hostActivity, getText(StringIds.resetVehicleMessage), new Runnable() {
            @Override
            public final void run() {
                resetVehicleType();
            }
        }, 667);
    }

    public static final DrawerMenuFragment newInstance() {
        return Companion.create();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DrawerMenuFragment create() {
            DrawerMenuFragment drawerMenuFragment = new DrawerMenuFragment();
            // An empty arguments bundle is attached, so getArguments() returns non-null for
            // instances built here.
            drawerMenuFragment.setArguments(new Bundle());
            return drawerMenuFragment;
        }
    }
}
