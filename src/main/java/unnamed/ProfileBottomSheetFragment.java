/*
 * Profile bottom-sheet dialog that shows the signed-in user or a guest header, a menu list, and
 * day or night colors. onCreateView binds views, obtains ScreenViewModel from viewModelFactory
 * with the night flag from arguments, builds the menu adapter and then observes state; each state
 * emission drives visibility, user binding, theme and menu items. Menu and avatar clicks start
 * login, profile, map-picking or claim screens or ask the view model to open the inbox, log an
 * analytics event, then call b0. The first global layout after view creation captures the sheet
 * dialog and sets cancel and dismiss listeners, corners and sheet behavior, and a configuration
 * change registers for that step again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;
import org.zenvevex.belrotro.ui.custom.CircleImageView;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import com.rallevia.core.MapPos;
import androidx.appcompat.app.AppCompatActivity;

public class ProfileBottomSheetFragment extends BaseDialogFragment2 implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Argument key written by newInstance and read by setupViewModel; a missing value reads as day
     * mode.
     */
    private static final String KEY_NIGHT = "IS_NIGHT_KEY";

    /**
     * Stays null until the dialog's show listener stores the view returned by
     * EdgeToEdgeUtils.setupNavBarColor; applyTheme paints it only when set.
     */
    public View windowBackground;
    /**
     * Last flag passed to applyTheme, kept even when the views are not bound yet, so the show
     * listener can apply it again once the window exists.
     */
    public boolean isNightMode;

    /**
     * Null until onGlobalLayout captures the dialog; collapseBottomSheet and
     * applyBottomSheetCorners do nothing while it is null, and the close button uses it to choose
     * who logs the close event.
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;

    public MaterialCardView profileCard, menuCard, headerCard;

    public TextView subtitleText;
    public TextView titleText;
    public RecyclerView menuList;

    public TextView nameText;
    public TextView emailText;

    public CircleImageView avatarImage;
    public AppCompatImageView coverImage;
    public AppCompatImageView closeButton;

    public MaterialButton actionButton;

    public FrameLayout bottomSheetContainer;

    public FrameLayout profileContainer;
    public LinearLayout inboxContainer;
    public LinearLayout guestContainer;

    /**
     * Created in setupMenu, which runs before setupListeners starts observing state, so
     * showMenuItems always has an adapter.
     */
    public ProfileMenuAdapter menuAdapter;

    public ScreenViewModel viewModel;

    /**
     * Assigned in onCreate and again in setupListeners; most launches, toasts and analytics calls
     * use it as their context.
     */
    public AppCompatActivity hostActivity;
    public WebSource appConfig;

    public MapProjection locationConverter;
    public UserLocationRepository locationProvider;

    /**
     * Passed to ViewModelProvider in setupViewModel, so it must be assigned before onCreateView
     * runs.
     */
    public ScreenViewModelFactory viewModelFactory;

    /**
     * Projects the last known location with locationConverter; with no fix it returns
     * DefaultMapCenter.webMercatorCenter, so the map pickers always receive a position.
     */
    public final MapPos currentLocation() {

        Coordinate4326 location = locationProvider.getLastLocation();

        if (location == null) {
            return DefaultMapCenter.webMercatorCenter;
        }

        return locationConverter.toPoint(location);
    }

    public final String getMapUrl() {
        return appConfig.getUrl();
    }

    /**
     * Runs once per view creation, after setupViewModel, because it reads the login state from
     * viewModel.
     */
    public final void logLoginStatus() {
        Analytics.getInstance(hostActivity)
                .getProfileTracker()
                .logLoginState(viewModel.isLoggedIn());
    }

    /**
     * Types 1 to 6 map to login, inbox, profile, home, work and claim; any other type launches and
     * logs nothing. The event is logged even when the action returns early, e.g. type 4 for a
     * guest logs the add-home event without starting the picker, and b0 is called for every type.
     */
    public final void onMenuItemClick(ProfileMenuItem item) {
        switch (item.getType()) {
            case 1:
                openLogin();
                Analytics.getInstance(hostActivity).getProfileTracker().logEvent(AnalyticsKey.BELROTRO_OPEN_LOGIN_ITEM_CLICKED);
                break;
            case 2:
                viewModel.openInbox();
                Analytics.getInstance(hostActivity).getProfileTracker().logEvent(AnalyticsKey.BELROTRO_INBOX_ITEM_CLICKED);
                break;
            case 3:
                openProfile("profile_bottom_sheet_item");
                Analytics.getInstance(hostActivity).getProfileTracker().logEvent(AnalyticsKey.BELROTRO_OPEN_PROFILE_ITEM_CLICKED);
                break;
            case 4:
                openHomeSelection();
                Analytics.getInstance(hostActivity).getProfileTracker().logEvent(AnalyticsKey.BELROTRO_ADD_HOME_ITEM_CLICKED);
                break;
            case 5:
                openWorkSelection();
                Analytics.getInstance(hostActivity).getProfileTracker().logEvent(AnalyticsKey.BELROTRO_ADD_WORK_ITEM_CLICKED);
                break;
            case 6:
                openClaim();
                Analytics.getInstance(hostActivity).getProfileTracker().logEvent(AnalyticsKey.BELROTRO_CLAIM_ITEM_CLICKED);
                break;
        }

        b0();
    }

    /**
     * Guests get no picker; for a signed-in user the current position goes out as mapPosX and
     * mapPosY, with SOURCE holding the enum constant's name.
     */
    public final void openHomeSelection() {

        if (!viewModel.isLoggedIn()) {
            return;
        }

        MapPos location = currentLocation();

        Intent intent = new Intent(hostActivity, ChooseFromMapActivity.class);

        intent.putExtra("mapPosX", location.getX());
        intent.putExtra("mapPosY", location.getY());

        intent.putExtra("SOURCE", ChooseFromMapSource.PROFILE_BOTTOM_SHEET_HOME_NOT_EXIST.name());

        // Home and work share ChooseFromMapActivity, so the request code (1013 here, 1014 for
        // work) is what tells their results apart.
        hostActivity.startActivityForResult(intent, 1013);
    }

    public final void openWorkSelection() {

        if (!viewModel.isLoggedIn()) {
            return;
        }

        MapPos location = currentLocation();

        Intent intent = new Intent(hostActivity, ChooseFromMapActivity.class);

        intent.putExtra("mapPosX", location.getX());
        intent.putExtra("mapPosY", location.getY());

        intent.putExtra("SOURCE", ChooseFromMapSource.PROFILE_BOTTOM_SHEET_WORK_NOT_EXIST.name());

        hostActivity.startActivityForResult(intent, 1014);
    }

    /**
     * Opens the URL taken from appConfig through UriLauncher, using getActivity() rather than the
     * cached hostActivity.
     */
    public final void openClaim() {
        UriLauncher.openUri(getActivity(), Uri.parse(getMapUrl()));
    }

    public final void openLogin() {
        Intent intent = new Intent(hostActivity, LoginActivity.class);
        hostActivity.startActivity(intent);
    }

    /**
     * The source string records where the profile was opened from: the menu item or the avatar.
     */
    private void openProfile(String source) {
        ProfileActivity.start(hostActivity, source);
    }

    /**
     * A guest without network gets a toast and the method returns before b0; a guest with network
     * is sent to login. A signed-in user opens the profile only if canOpenProfile allows it, and
     * b0 runs in both branches either way.
     */
    private void onAvatarClicked() {

        if (!viewModel.isLoggedIn()) {

            if (!DeviceUtils.isNetworkConnected(hostActivity)) {
                Toaster.show(hostActivity, getString(StringIds.noInternetConnection));
                return;
            }

            openLogin();
            Analytics.getInstance(hostActivity).getProfileTracker().logEvent(AnalyticsKey.BELROTRO_LOGIN_AVATAR_ITEM_CLICKED);

        } else {

            if (viewModel.canOpenProfile()) {
                openProfile("profile_bottom_sheet_avatar");
                Analytics.getInstance(hostActivity).getProfileTracker().logEvent(AnalyticsKey.BELROTRO_PROFILE_AVATAR_ITEM_CLICKED);
            }
        }

        b0();
    }

    /**
     * Passes STATE_EXPANDED to the captured dialog's behavior through k1; before onGlobalLayout it
     * does nothing.
     */
    private void collapseBottomSheet() {

        if (bottomSheetDialog != null) {
            bottomSheetDialog.getBehavior().k1(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Needs both the dialog and its sheet container from onGlobalLayout; the guard matters because
     * onConfigurationChanged calls this before they may exist. Passes 0 and the sheetCornerRadius
     * dimension to SheetUtils.applyCorners.
     */
    public final void applyBottomSheetCorners() {

        if (bottomSheetDialog != null && bottomSheetContainer != null) {

            SheetUtils.applyCorners(
                    bottomSheetDialog,
                    bottomSheetContainer,
                    0,
                    ResourceUtils2.getDimension(hostActivity.getResources(), DimenIds.sheetCornerRadius)
            );
        }
    }

    /**
     * Each known value leaves exactly one of the three containers visible; any other value leaves
     * visibility as it was.
     */
    public final void updateVisibility(int visibility) {

        // 1: profile header, 2: inactive inbox header, 3: guest layout
        switch (visibility) {

            case 1:

                profileContainer.setVisibility(View.VISIBLE);
                inboxContainer.setVisibility(View.GONE);
                guestContainer.setVisibility(View.GONE);

                break;

            case 2:

                profileContainer.setVisibility(View.GONE);
                inboxContainer.setVisibility(View.VISIBLE);
                guestContainer.setVisibility(View.GONE);

                break;

            case 3:

                profileContainer.setVisibility(View.GONE);
                inboxContainer.setVisibility(View.GONE);
                guestContainer.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Invalid URLs, null included, are replaced with an empty string before loading. The
     * placeholder follows the view model's night flag, not isNightMode, and the same drawable goes
     * to both f0 and l.
     */
    public final void loadAvatar(String avatarUrl) {

        if (!android.webkit.URLUtil.isValidUrl(avatarUrl)) {
            avatarUrl = "";
        }

        int avatarRes = viewModel.isNightMode()
                ? ResourceIds4.avatarPlaceholderNight
                : ResourceIds4.avatarPlaceholderDay;

        Glide.with(hostActivity)
                .load(avatarUrl)
                .f0(avatarRes)
                .l(avatarRes)
                .into(avatarImage);
    }

    /**
     * Same URL check as loadAvatar, but no placeholder, so the cover gets only what Glide loads
     * for that model.
     */
    public final void loadCover(String coverUrl) {

        if (!android.webkit.URLUtil.isValidUrl(coverUrl)) {
            coverUrl = "";
        }

        Glide.with(hostActivity)
                .load(coverUrl)
                .into(coverImage);
    }

    /**
     * A null user is the guest case: name and email show the guest strings from resources, and
     * both images load with null, which loadAvatar and loadCover turn into empty strings.
     */
    public final void bindUser(UserInfo user) {

        if (user != null) {

            nameText.setText(user.name);
            emailText.setText(user.email);

            loadAvatar(user.avatarUrl);
            loadCover(user.coverUrl);

        } else {

            nameText.setText(hostActivity.getString(StringIds.guestTitle));
            emailText.setText(hostActivity.getString(StringIds.guestSubtitle));

            loadAvatar(null);
            loadCover(null);
        }
    }

    public final void showMenuItems(List<ProfileMenuItem> items) {
        menuAdapter.submitList(items);
    }

    /**
     * The flag is stored before the menuCard check so an early call from observeState still leaves
     * the right mode for the show listener. Ten colors are chosen per mode and then applied to the
     * views.
     */
    private void applyTheme(boolean nightMode) {

        isNightMode = nightMode;

        if (menuCard == null) {
            return;
        }

        int titleColor;
        int subtitleColor;
        int buttonTextColor;
        int buttonBackgroundColor;
        int containerBackgroundColor;
        int cardBackgroundColor;
        int headerIconColor;
        int nameColor;
        int emailColor;
        int closeIconTint;

        if (nightMode) {

            titleColor = getResources().getColor(ColorIds3.nightTextPrimary);

            subtitleColor = getResources().getColor(ColorIds3.nightTextSecondary);

            // In night mode the button text reuses the night background color, drawn on the night
            // button background.
            buttonTextColor = getResources().getColor(ColorIds3.nightBackground);

            buttonBackgroundColor = getResources().getColor(ColorIds3.nightButtonBackground);

            containerBackgroundColor = getResources().getColor(ColorIds3.nightBackground);

            cardBackgroundColor = getResources().getColor(ColorIds3.nightCardBackground);

            nameColor = getResources().getColor(ColorIds3.nightTextPrimary);

            emailColor = getResources().getColor(ColorIds3.nightTextTertiary);

            headerIconColor = getResources().getColor(ColorIds3.nightTextSecondary);

            closeIconTint = getResources().getColor(ColorIds3.nightHeaderBackground);

        } else {

            titleColor = getResources().getColor(ColorIds3.dayTextPrimary);

            subtitleColor = getResources().getColor(ColorIds3.dayTextSecondary);

            buttonTextColor = getResources().getColor(ColorIds3.dayButtonText);

            buttonBackgroundColor = getResources().getColor(ColorIds3.dayButtonBackground);

            containerBackgroundColor = getResources().getColor(ColorIds3.dayBackground);

            cardBackgroundColor = getResources().getColor(ColorIds3.dayCardBackground);

            nameColor = getResources().getColor(ColorIds3.dayTextPrimary);

            emailColor = getResources().getColor(ColorIds3.dayTextSecondary);

            headerIconColor = getResources().getColor(ColorIds3.dayIconTint);

            closeIconTint = getResources().getColor(ColorIds3.dayHeaderBackground);
        }

        titleText.setTextColor(titleColor);
        subtitleText.setTextColor(subtitleColor);

        actionButton.setTextColor(buttonTextColor);
        actionButton.setBackgroundTintList(
                ColorStateList.valueOf(buttonBackgroundColor)
        );

        // The header card is given the value held in closeIconTint, and the close button below is
        // tinted with headerIconColor.
        headerCard.setCardBackgroundColor(closeIconTint);

        menuCard.setCardBackgroundColor(containerBackgroundColor);
        profileCard.setCardBackgroundColor(cardBackgroundColor);

        nameText.setTextColor(nameColor);
        emailText.setTextColor(emailColor);

        closeButton.setImageTintList(
                ColorStateList.valueOf(headerIconColor)
        );

        // The adapter gets the new mode so menu rows match the rest of the sheet.
        if (menuAdapter != null) {
            menuAdapter.setNightMode(nightMode);
        }

        // Reloads the avatar because its placeholder depends on night mode; this runs after
        // bindUser in observeState, so the image loaded from the view model's URL is the last one
        // requested.
        loadAvatar(
                viewModel.getAvatarUrl()
        );

        if (windowBackground != null) {

            windowBackground.setBackgroundColor(
                    containerBackgroundColor
            );
        }

        // Navigation bar styling applies only when d0 returns a dialog that already has a window.
        Dialog dialog = d0();

        if (dialog != null && dialog.getWindow() != null) {

            EdgeToEdgeUtils.setNavigationBarStyle(
                    dialog.getWindow(),
                    nightMode,
                    containerBackgroundColor
            );
        }
    }

    /**
     * The flag goes into the arguments bundle, which Android restores with the fragment, so
     * setupViewModel still reads it after recreation.
     */
    public static ProfileBottomSheetFragment newInstance(boolean nightMode) {

        ProfileBottomSheetFragment fragment = new ProfileBottomSheetFragment();

        Bundle bundle = new Bundle();

        bundle.putBoolean(
                KEY_NIGHT,
                nightMode
        );

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        hostActivity = (AppCompatActivity) getActivity();
    }

    /**
     * Order matters: setupMenu reads viewModel.isNightMode, setupListeners observes state that
     * calls showMenuItems on the adapter, and logLoginStatus reads viewModel, so the view model
     * must exist before the last three steps.
     */
    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater,
            android.view.ViewGroup container,
            Bundle savedInstanceState
    ) {

        android.view.View view =
                inflater.inflate(R.layout.bottom_sheet_dialog_profile,
                        container,
                        false);

        initViews(view);

        setupViewModel();

        setupMenu();

        setupListeners();

        logLoginStatus();

        return view;
    }

    /**
     * Every later setup step and callback uses these fields without null checks, so each id must
     * exist in bottom_sheet_dialog_profile.
     */
    private void initViews(android.view.View view) {

        profileCard =
                view.findViewById(R.id.profileCard);

        menuList =
                view.findViewById(R.id.menuList);

        avatarImage =
                view.findViewById(R.id.profileImage);

        coverImage =
                view.findViewById(R.id.coverImage);

        closeButton =
                view.findViewById(R.id.key10);

        emailText =
                view.findViewById(R.id.key12);

        nameText =
                view.findViewById(R.id.key11);

        menuCard =
                view.findViewById(R.id.menuContainer);

        headerCard =
                view.findViewById(R.id.profileContainer);

        profileContainer =
                view.findViewById(R.id.profileInfoHeader);

        inboxContainer =
                view.findViewById(R.id.inactiveInboxHeader);

        guestContainer =
                view.findViewById(R.id.linearLayout);

        subtitleText =
                view.findViewById(R.id.txt6);

        titleText =
                view.findViewById(R.id.txt7);

        actionButton =
                view.findViewById(R.id.button5);
    }

    /**
     * Missing arguments give day mode. The ViewModelProvider is scoped to this fragment, so
     * recreating the view returns the same ScreenViewModel, whose night flag is set again before
     * refresh.
     */
    private void setupViewModel() {

        boolean nightMode = getArguments() != null
                && getArguments().getBoolean(KEY_NIGHT);

        viewModel = new androidx.lifecycle.ViewModelProvider(
                this,
                viewModelFactory
        ).get(ScreenViewModel.class);

        viewModel.setNightMode(nightMode);

        viewModel.refresh();
    }

    /**
     * Vertical, non-reversed list; the click callback ignores the index and passes only the item
     * to onMenuItemClick.
     */
    private void setupMenu() {

        menuAdapter = new ProfileMenuAdapter(
                viewModel.isNightMode()
        );

        menuList.setLayoutManager(
                new androidx.recyclerview.widget.LinearLayoutManager(
                        hostActivity,
                        RecyclerView.VERTICAL,
                        false
                )
        );

        menuList.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener((item, index) -> {

            onMenuItemClick(item);
        });
    }

    /**
     * State is observed with the view lifecycle owner, so updates stop when the view is destroyed
     * and start again for a new view. Name, email and avatar share onAvatarClicked, and the action
     * button simply asks for another refresh.
     */
    private void setupListeners() {

        hostActivity = (AppCompatActivity) getActivity();

        viewModel.getState().observe(
                getViewLifecycleOwner(),
                this::observeState
        );

        closeButton.setOnClickListener(v -> {

            // Once the sheet setup has run, the dismiss listener logs the close event.
            if (bottomSheetDialog == null) {
                Analytics.getInstance(hostActivity)
                        .getProfileTracker()
                        .logEvent(AnalyticsKey.BELROTRO_PAGE_CLOSED);
            }

            b0();
        });

        nameText.setOnClickListener(v -> onAvatarClicked());

        emailText.setOnClickListener(v -> onAvatarClicked());

        avatarImage.setOnClickListener(v -> onAvatarClicked());

        actionButton.setOnClickListener(v -> viewModel.refresh());
    }

    /**
     * Order counts: visibility first, then the user, then the theme, whose avatar reload follows
     * bindUser's, then the menu list.
     */
    public final void observeState(ScreenState state) {

        state.getVisibility().handle(this::updateVisibility);

        state.getUser().handle(this::bindUser);

        state.getNightMode().handle(this::applyTheme);

        state.getMenuItems().handle(this::showMenuItems);
    }

    /**
     * Wraps the dialog from super.g0 with a show listener; the theme is applied again there
     * because the window, and so windowBackground, may not exist when the first state emission ran
     * applyTheme.
     */
    @Override
    public Dialog g0(Bundle savedInstanceState) {

        Dialog dialog =
                super.g0(savedInstanceState);

        dialog.setOnShowListener(d -> {

            // Skips the setup if the fragment has already been removed when the dialog is shown.
            if (!isAdded()) {
                return;
            }

            Window window =
                    dialog.getWindow();

            if (window != null) {

                windowBackground =
                        EdgeToEdgeUtils.setupNavBarColor(window);

                applyTheme(isNightMode);
            }
        });

        return dialog;
    }

    /**
     * Registers this fragment for one global layout; onGlobalLayout removes itself after the view
     * is attached, so the sheet setup runs once for each registration.
     */
    @Override
    public void onViewCreated(
            android.view.View view,
            Bundle savedInstanceState
    ) {

        super.onViewCreated(view, savedInstanceState);

        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {

        // While the check fails the listener stays registered and the next layout pass tries
        // again.
        if (!isViewAttached()) {
            return;
        }

        getView()
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);

        bottomSheetDialog =
                (com.google.android.material.bottomsheet.BottomSheetDialog) getDialog();

        if (bottomSheetDialog != null) {

            // Cancelling routes to b0; dismissing logs the close event and then calls b0, which is
            // why the close button skips its own log once this dialog is set.
            bottomSheetDialog.setOnCancelListener(dialog -> b0());

            bottomSheetDialog.setOnDismissListener(dialog -> {

                Analytics.getInstance(hostActivity)
                        .getProfileTracker()
                        .logEvent(AnalyticsKey.BELROTRO_PAGE_CLOSED);

                b0();
            });

            // Corners, dialog setup, transparent background and behavior changes all need the
            // sheet container, so nothing of this runs when it is not found.
            bottomSheetContainer =
                    SheetUtils.findBottomSheet(bottomSheetDialog);

            if (bottomSheetContainer != null) {

                applyBottomSheetCorners();

                SheetUtils.setupDialog(bottomSheetDialog);

                clearBackground(bottomSheetContainer);

                collapseBehavior(bottomSheetDialog.getBehavior());
            }
        }
    }

    public final void clearBackground(FrameLayout container) {
        container.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * collapseBottomSheet uses the captured dialog's own behavior, while j1(true) is called on the
     * passed behavior, which onGlobalLayout takes from the same dialog.
     */
    public final void collapseBehavior(BottomSheetBehavior behavior) {

        collapseBottomSheet();

        behavior.j1(true);
    }

    /**
     * Registers for layout again so the dialog listeners, corners and behavior are set up again
     * after the new layout, and also applies corners and the sheet state at once, both guarded
     * while the dialog is not yet captured.
     */
    @Override
    public void onConfigurationChanged(
            android.content.res.Configuration newConfig
    ) {

        super.onConfigurationChanged(newConfig);

        if (getView() != null) {

            getView()
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(this);
        }

        applyBottomSheetCorners();

        collapseBottomSheet();
    }

    /**
     * Requires a view, and e0 must return true as well.
     */
    public final boolean isViewAttached() {
        return getView() != null && e0();
    }
}
