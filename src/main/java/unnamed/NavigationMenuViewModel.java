/*
 * View model for the navigation drawer menu. It keeps the current MenuUiState in a mutable live
 * holder that observers read through state, and it sends one-off navigation commands as
 * SettingsAction values on eventChannel. Menu items come from stateBuilder based on the session's
 * login and busy flags, and user details are built from the session's UserInfo. Most updates take
 * currentState(), build a copy with MenuUiState.copy, and publish it, so changes replace the whole
 * state value instead of mutating it. Taps arrive through onMenuAction and are turned into routes
 * in onMenuItem.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import timber.log.Timber;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class NavigationMenuViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    public static final int CAPACITY = 8;
    public final Environment environment;
    public final PlaceListFlow<SettingsAction> events;
    public final PlaceListFlow<SettingsAction> eventChannel;
    public final MutableLiveState<MenuUiState> mutableState;
    public final LiveData<MenuUiState> state;
    public final Session session;
    public final WebSource claimSource;
    public final ItemSource stateBuilder;

    public NavigationMenuViewModel(ItemSource itemSource, Session session,
            WebSource webSource, Environment environment) {
        this.stateBuilder = itemSource;
        this.session = session;
        this.claimSource = webSource;
        this.environment = environment;
        // initialState() reads session and stateBuilder, so those fields must already be assigned
        // before this line runs.
        this.mutableState = new MutableLiveState<>(initialState());
        this.state = mutableState;
        this.eventChannel = new PlaceListFlow<>();
        this.events = eventChannel;
    }

    public final PlaceListFlow<SettingsAction> getEvents() {
        return events;
    }

    public final LiveData<MenuUiState> getState() {
        return state;
    }

    /**
     * Adapter for the login callback: it republishes the full state once login completes.
     */
    public static Unit reloadState(NavigationMenuViewModel navigationMenuViewModel) {
        navigationMenuViewModel.publishState();
        return Unit.INSTANCE;
    }

    /**
     * Does nothing while the session is busy, so repeated taps do not start a second login.
     */
    public final void runAfterLogin() {
        if (session.isBusy()) {
            return;
        }
        session.login(() -> reloadState(this));
    }

    /**
     * Publishes a copy of the current state that carries the new busy value.
     */
    public final void setBusy(boolean busy) {
        mutableState.setValue(MenuUiState.copy(currentState(), null, null, false, busy, null, 23, null));
    }

    /**
     * Recomputes the items and the login state from the session, so a change in login status shows
     * up in both the list and the header in one update.
     */
    public final void publishState() {
        boolean loggedIn = session.isLoggedIn();
        mutableState.setValue(MenuUiState.copy(
                currentState(),
                stateBuilder.fetchItems(loggedIn, session.isBusy()),
                buildUserInfo(loggedIn),
                false,
                false,
                null,
                28, null));
    }

    /**
     * Falls back to a default-built state if the holder has no value, so copy never receives null.
     */
    public final MenuUiState currentState() {
        MenuUiState value = mutableState.getValue();
        return value != null ? value : new MenuUiState(null, null, false, false, null, 31, null);
    }

    public final MenuUiState initialState() {
        boolean loggedIn = session.isLoggedIn();
        MenuUiState menuUiState = new MenuUiState(
                stateBuilder.fetchItems(loggedIn, session.isBusy()),
                buildUserInfo(loggedIn),
                false,
                false,
                null,
                28, null);
        return menuUiState;
    }

    public final void setExpanded(boolean expanded) {
        mutableState.setValue(MenuUiState.copy(currentState(), null, null, expanded, false, null, 27, null));
    }

    /**
     * Car info is shown only outside the "automobile" flavor, and only when num is greater than
     * 70813 and str is not blank. For example, num 70814 with str "A1" gives CarInfo("A1"); num
     * 70813, or a blank str, gives null, as does the automobile flavor whatever the inputs.
     */
    public final void updateCarInfo(Integer num, String str) {
        boolean z = false;
        if (!Intrinsics.areEqual(environment.getFlavor(), "automobile")) {
            if (num != null && num.intValue() > 70813) {
                z = true;
            }
            if (z && str != null && !StringsKt.isBlank(str)) {
                z = true;
            } else {
                z = false;
            }
        }
        mutableState.setValue(MenuUiState.copy(
                currentState(),
                null,
                null,
                false,
                false,
                z ? new CarInfo(str) : null,
                15, null));
    }

    /**
     * Action taps are routed through onMenuItem, and URL taps open the browser. The unsupported
     * marker is only logged, and any other subtype goes to Errors.fail.
     */
    public final void onMenuAction(MenuAction menuAction) {
        if (menuAction instanceof MenuAction.Action) {
            onMenuItem(((MenuAction.Action) menuAction).getItem());
        } else if (menuAction instanceof MenuAction.Url) {
            emitRoute(new SettingsAction.OpenBrowser(((MenuAction.Url) menuAction).getUrl()));
        } else if (Intrinsics.areEqual(menuAction, MenuAction.Unsupported.INSTANCE)) {
            Timber.w("Unsupported menu action tapped");
        } else {
            Errors.fail();
        }
    }

    /**
     * Returns LoggedOut when the flag is false or the session has no user info. Avatar, badge and
     * identifier strings that are blank are turned into null, while username and userLevel are
     * passed through as they are.
     */
    public final LoginState buildUserInfo(boolean z) {
        if (!z) {
            return LoginState.LoggedOut.INSTANCE;
        }
        UserInfo userInfo = session.getUserInfo();
        if (userInfo == null) {
            return LoginState.LoggedOut.INSTANCE;
        }
        String username = userInfo.username;
        String avatarUrlValue = userInfo.avatarUrl;
        String avatarUrl = (avatarUrlValue == null || StringsKt.isBlank(avatarUrlValue)) ? null : avatarUrlValue;
        String userLevel = userInfo.userLevel;
        String badgeUrlValue = userInfo.badgeUrl;
        String badgeUrl = (badgeUrlValue == null || StringsKt.isBlank(badgeUrlValue)) ? null : badgeUrlValue;
        String userIdentifierValue = userInfo.userIdentifier;
        String userIdentifier = (userIdentifierValue == null || StringsKt.isBlank(userIdentifierValue)) ? null : userIdentifierValue;
        boolean loggedInWithEmail = userInfo.loggedInWithEmail();
        return new LoginState.LoggedIn(username, avatarUrl, userLevel, badgeUrl, userIdentifier, loggedInWithEmail);
    }

    public final void onMenuItem(MenuItem menuItem) {
        switch (menuItem) {
            case SETTINGS:
                emitRoute(SettingsAction.OpenSetting.INSTANCE);
                return;
            case ACCOUNT:
                emitRoute(SettingsAction.OpenAccount.INSTANCE);
                return;
            case SAVED_PLACES:
                emitRoute(SettingsAction.OpenSavedPlaces.INSTANCE);
                return;
            case CONTRIBUTE:
                emitRoute(SettingsAction.OpenContribute.INSTANCE);
                return;
            case LEADER_BOARD:
                emitRoute(SettingsAction.OpenLeaderBoard.INSTANCE);
                return;
            case ADD_PHOTO:
                // Adding a photo requires a signed-in session; otherwise a login alert is emitted
                // in its place.
                emitRoute(session.isLoggedIn() ? SettingsAction.AddPhoto.INSTANCE : SettingsAction.ShowLoginAlert.INSTANCE);
                return;
            case DRIVING_MODE:
                emitRoute(SettingsAction.StartDrivingMode.INSTANCE);
                return;
            case CLAIM:
                // The claim link is taken from claimSource each time, not fixed here.
                emitRoute(new SettingsAction.OpenBrowser(claimSource.getClaimUrl()));
                return;
            case OFFLINE:
                emitRoute(SettingsAction.OpenOffline.INSTANCE);
                return;
            case OFFLINE_MAP:
                emitRoute(SettingsAction.OpenOfflineMap.INSTANCE);
                return;
            case COMMENT:
                emitRoute(SettingsAction.OpenComment.INSTANCE);
                return;
            case ADD_PLACE:
                emitRoute(SettingsAction.AddPlace.INSTANCE);
                return;
            case HELP:
                emitRoute(new SettingsAction.OpenBrowser("https://help.mapapp.example/navigator"));
                return;
            case INSTAGRAM:
                emitRoute(new SettingsAction.OpenBrowser("https://www.instagram.com/example_nav"));
                return;
            case PRIVACY_POLICY:
                emitRoute(new SettingsAction.OpenBrowser("https://mapapp.example/privacy_policy"));
                return;
            case TERMS_OF_SERVICES:
                emitRoute(new SettingsAction.OpenBrowser("https://mapapp.example/terms-of-service"));
                return;
            case ABOUT:
                emitRoute(SettingsAction.OpenAbout.INSTANCE);
                return;
            case SHARE:
                emitRoute(SettingsAction.ShareApp.INSTANCE);
                return;
            case CONTACT_US:
                emitRoute(SettingsAction.OpenContactUs.INSTANCE);
                return;
            // Explore emits no route at all.
            case EXPLORE:
                return;
            default:
                Errors.fail();
                return;
        }
    }

    /**
     * Every navigation command goes through this single emit point on eventChannel, which is the
     * same object exposed as events.
     */
    public final void emitRoute(SettingsAction settingsAction) {
        eventChannel.emit(settingsAction);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
