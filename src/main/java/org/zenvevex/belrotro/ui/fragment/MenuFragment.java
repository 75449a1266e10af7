/*
 * Builds the main screen's side menu. It has a profile header, a list of options read from a raw
 * JSON resource, a version and update strip, and an incognito banner, all recolored for night or
 * day. onViewCreated binds the host's MainActivityViewModel, sets incognito visibility, wires
 * clicks and creates the adapter, which then fills the list, the version strip and the profile.
 * onResume and a successful login rerun updateMenuItems, and profile data comes from
 * SimpleProfileRepository's cache, refreshed by fetchProfile, with avatar and badge images loaded
 * through Glide. List clicks arrive as action id strings and are sent to activities, external
 * links, dialogs or view-model changes.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.rallevia.core.MapPos;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;

import unnamed.DeviceUtils;
import navigator.NavigatorHelper;
import ia0.DialogUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import unnamed.PersianTextUtils;

import unnamed.Toaster;

import com.bumptech.glide.request.target.CustomTarget;


import op.ClaimUrlProvider;

import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.addpoint.ui.main.AddPointActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.logger.OldEventLogger;
import org.zenvevex.belrotro.model.MenuOptionsItem;
import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingFollowSubMode;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.offline.views.OfflineActivity;
import org.zenvevex.belrotro.ui.activity.SettingActivity;
import unnamed.Coordinate4326;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.AboutUsActivity;
import org.zenvevex.belrotro.ui.activity.FeedbackActivity;
import org.zenvevex.belrotro.ui.activity.LeaderBoardActivity;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.ui.adapter.MenuOptionsAdapter;
import org.zenvevex.belrotro.ui.custom.CircleImageView;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import org.zenvevex.belrotro.ui.profile.ProfileSource;
import org.zenvevex.profile.api.model.response.SimpleProfileModel;
import org.zenvevex.profile.repository.SimpleProfileRepository;

import w10.UpdateAppModel;

import org.zenvevex.belrotro.routing.RoutingType;
import unnamed.LocaleSettings;
import unnamed.AddPhotoOpenSource;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import unnamed.FontLoader;
import unnamed.FontStyle;
import unnamed.LoginManager;
import unnamed.WhatsNewHandler;
import org.zenvevex.belrotro.logger.Logger;
import org.zenvevex.belrotro.incognito.IncognitoUtils;
import org.zenvevex.core.domain.repository.entity.AppTheme;

/**
 * Must be hosted by MainActivity: onCreate casts the host to AppCompatActivity and
 * observeViewModel casts it to MainActivity, so any other host throws ClassCastException.
 */
public class MenuFragment extends Fragment {

    /**
     * Host activity captured in onCreate and used as the Context for the view, resource and launch
     * calls below, so it is null until onCreate runs.
     */
    public AppCompatActivity activity;
    /**
     * Parses the cached update model JSON in updateMenuItems.
     */
    public Gson gson = new Gson();
    public CircleImageView avatarImageView;
    public MaterialButton profileLoginButton;
    public RelativeLayout headerLayout;
    public TextView profileTitleTextView;
    public TextView profileSubtitleTextView;
    public TextView userIdentifierTextView;
    public TextView versionStatusTextView;
    public TextView updateTextView;
    public TextView versionTextView;
    /**
     * Current option list; every updateMenuItems call replaces it with a fresh parse of the raw
     * resource.
     */
    public MenuOptionsItem[] menuOptions;
    /**
     * Null until setupMenuAdapter runs; updateMenuItems and applyNightTheme treat this null as a
     * sign that the menu is not built yet and return early.
     */
    public MenuOptionsAdapter menuOptionsAdapter;
    public RecyclerView itemsRecyclerView;
    public ConstraintLayout versionRootLayout;
    /**
     * Last badge and avatar bitmaps shown, kept so setBadgeBitmap and setAvatarBitmap can skip
     * reapplying identical pixels.
     */
    public Bitmap badgeBitmap;
    public Bitmap avatarBitmap;
    public ImageView badgeImageView;
    /**
     * Assigned in observeViewModel; updateMenuItems, onResume and several menu actions read it, so
     * observeViewModel must run before setupMenuAdapter.
     */
    public MainActivityViewModel mainViewModel;
    public RelativeLayout menuRootView;

    public LinearLayout incognitoLayout;
    public LinearLayout viewProfileLayout;
    public ImageView viewProfileIconImageView;
    public TextView viewProfileTextView;

    public ExtendedFloatingActionButton turnOffIncognitoButton;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; openProfile and the add-photo action launch it for logged-out
     * users.
     */
    public ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onLoginResult(result));
    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static MenuFragment newInstance() {
        MenuFragment fragment = new MenuFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callback from the asynchronous profile refresh; the guard drops it once the fragment is
     * detached, because the header updates below need the views and the activity.
     */
    private void refreshProfileIfAdded() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        updateLoginUi();
        loadProfileInfo();
    }

    /**
     * Theme observer; before the adapter exists applyNightTheme ignores it, and setupMenuAdapter
     * later applies the current night value itself.
     */
    private void onThemeChanged(AppTheme theme) {
        applyNightTheme(theme.isDark());
    }

    /**
     * Only a RESULT_OK login rebuilds the list, which for a now logged-in user also loads the
     * cached profile; a cancelled login leaves the menu unchanged.
     */
    private void onLoginResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            updateMenuItems();
        }
    }

    /**
     * The caller has already checked that the link is non-blank; the catch covers failures such as
     * no installed app handling the URI, shown as a generic error toast.
     */
    private void openUpdateLink(UpdateAppModel updateModel, View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(updateModel.getLink()));
            startActivity(intent);
        } catch (Exception exception) {
            Toaster.show(activity, getString(R.string.unexpected_error));
        }
    }

    /**
     * Bitmap.sameAs compares dimensions, config and pixels, so a reload that returns an identical
     * image does not reset the ImageView; the first call always sets the image because the cached
     * field is null.
     */
    private void setBadgeBitmap(Bitmap badge) {
        if (badgeBitmap != null && badge.sameAs(badgeBitmap)) {
            return;
        }

        badgeBitmap = badge;
        badgeImageView.setImageBitmap(badge);
    }

    /**
     * Same pixel comparison as setBadgeBitmap, applied to the avatar.
     */
    private void setAvatarBitmap(Bitmap avatar) {
        if (avatarBitmap != null && avatar.sameAs(avatarBitmap)) {
            return;
        }

        avatarBitmap = avatar;
        avatarImageView.setImageBitmap(avatar);
    }

    /**
     * Passes the child fragment manager and a true flag through to WhatsNewHandler.
     */
    private void onVersionTextClicked(View view) {
        WhatsNewHandler.showAvailableWhatsNew(activity, getChildFragmentManager(), true);
    }

    /**
     * The header tap and the view-profile row log the same event name with different labels and
     * pass different ProfileSource strings to openProfile.
     */
    private void onHeaderClicked(View view) {
        BaseApplication.getInstance().eventTracker.log("View Profile", "Menu Header");
        openProfile("menu_avatar");
    }

    private void onViewProfileClicked(View view) {
        BaseApplication.getInstance().eventTracker.log("View Profile", "View Profile CTA");
        openProfile("menu_show_profile_button");
    }

    /**
     * Turning incognito off also stops any running navigation, giving a reason tied to the
     * incognito change.
     */
    private void onTurnOffIncognitoClicked(View view) {
        IncognitoUtils.turnOffIncognito(activity);
        NavigatorHelper.stopNavigation(activity, NavigatorStopReason.STOP_NAVIGATION_BY_CHANGING_INCOGNITO_STATE);
    }

    /**
     * Decodes the URL as a Bitmap through Glide. A CustomTarget built without a size requests the
     * original size, and the listener runs on the main thread once the resource is ready.
     * onLoadFailed is not overridden, so a failed load leaves the current image in place.
     */
    public final void loadImage(Context context, String url, MenuImageLoaderResponse listener) {
        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(
                            @NonNull Bitmap resource,
                            @Nullable Transition<? super Bitmap> transition) {
                        listener.onUrlLoaded(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Logged-out users go to login only when a network connection exists and otherwise see a
     * toast. Logged-in users reach the profile screen only when the app language is "fa"; for any
     * other language the tap does nothing.
     */
    public final void openProfile(@ProfileSource String profileSource) {

        if (!LoginManager.getInstance().isLoggedIn()) {
            if (DeviceUtils.isNetworkConnected(activity)) {
                Intent LoginIntent = new Intent(requireActivity(), LoginActivity.class);
                loginLauncher.launch(LoginIntent);
            } else {
                Toaster.show(activity, getString(R.string.network_connection_required));
            }
        } else {
            if (LocaleSettings.getLanguage().equals("fa")) {
                ProfileActivity.startFromSource(activity, profileSource);
            }
        }
    }

    /**
     * Rebuilds the version strip and option list and reapplies the theme. It returns early until
     * setupMenuAdapter has created the adapter, which also guarantees the views from initViews are
     * bound.
     */
    public final void updateMenuItems() {
        if (menuOptionsAdapter == null) {
            return;
        }

        versionTextView.setText(getVersionText());

        // Reads the update model saved under the Splash preferences; a missing key passes null to
        // Gson, which returns null, so no update view is shown.
        UpdateAppModel updateModel = gson.fromJson(
                PrefsManager.getInstance(activity).getString(PrefKey.Splash, "update_app_model", null),
                UpdateAppModel.class);

        // Show update view
        if (updateModel != null &&
                updateModel.getCurrentVersion() > 70570 &&
                updateModel.getLink() != null &&
                !updateModel.getLink().trim().isEmpty()
        ) {
            // Reached only when the advertised version is above 70570, the build number
            // getVersionText prints, and the link is non-blank. For example, a cached model with
            // version 70571 and a link shows the strip, while 70570 does not. This method never
            // hides these views again.
            versionRootLayout.setVisibility(View.VISIBLE);
            versionStatusTextView.setVisibility(View.VISIBLE);
            versionStatusTextView.setText(R.string.new_version_release);
            // The listener captures this parsed model, so a later call replaces it with the newer
            // model.
            updateTextView.setOnClickListener(view -> openUpdateLink(updateModel, view));
            updateTextView.setVisibility(View.VISIBLE);
        }

        // Parsed again on each call so the login-based reshaping below always starts from the full
        // list.
        menuOptions = MenuOptionsItem.parseJsonArray(StringUtils.loadFromRaw(activity,
                R.raw.menu_options));

        // Logged-out users get the list as reshaped by MenuOptionsItem.refactorForLogin; logged-in
        // users keep the full list and get the cached profile pushed into the header.
        if (!LoginManager.getInstance().isLoggedIn()) {
            menuOptions = MenuOptionsItem.refactorForLogin(
                    menuOptions);
        } else {
            loadProfileInfo();
        }

        menuOptionsAdapter.setItems(menuOptions);

        // Runs last so the adapter's dark-mode flag and the header colors match the view model
        // after the items are replaced.
        applyNightTheme(mainViewModel.isNightValue());
    }

    /**
     * Fills the header from the cached profile only; a logged-out state or an empty cache leaves
     * the header as updateLoginUi set it. Any exception thrown while filling, such as from a null
     * userLevel, is logged instead of propagating.
     */
    public final void loadProfileInfo() {
        try {
            SimpleProfileModel profileModel = SimpleProfileRepository.getCachedSimpleProfile();
            if (!LoginManager.getInstance().isLoggedIn() || profileModel == null) {
                return;
            }
            profileTitleTextView.setText(profileModel.username);
            userIdentifierTextView.setText(profileModel.userIdentifier);

            // An empty level hides the subtitle line; a non-empty one shows it with the level
            // text, replacing the login subtitle.
            if (profileModel.userLevel.isEmpty()) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    profileSubtitleTextView.setVisibility(View.GONE);
                }
            } else {
                profileSubtitleTextView.setVisibility(View.VISIBLE);
                profileSubtitleTextView.setText(profileModel.userLevel);
            }

            // Email identifiers get the medium default font; other identifiers keep the typeface
            // from the layout.
            if (profileModel.isLoggedInWithEmail()) {
                userIdentifierTextView.setTypeface(FontLoader.getInstance()
                        .getTypeface(
                                activity,
                                FontStyle.MEDIUM_DEFAULT));
            }

            // Load badge
            if (URLUtil.isValidUrl(profileModel.userBadge)) {
                // Images load only for strings URLUtil accepts as URLs, so a null or empty badge
                // or avatar keeps the current image.
                loadImage(activity, profileModel.userBadge, badge -> {
                    setBadgeBitmap(badge);
                });
            }

            // Load Avatar
            if (URLUtil.isValidUrl(profileModel.userAvatar)) {
                loadImage(activity, profileModel.userAvatar, avatar -> {
                    setAvatarBitmap(avatar);
                });
            }
        } catch (Exception exception) {
            Logger.logError(exception);
        }
    }


    /**
     * Requires the views bound by initViews.
     */
    public final void bindClickListeners() {
        versionTextView.setOnClickListener(this::onVersionTextClicked);
        headerLayout.setOnClickListener(this::onHeaderClicked);
        viewProfileLayout.setOnClickListener(this::onViewProfileClicked);
        turnOffIncognitoButton.setOnClickListener(this::onTurnOffIncognitoClicked);
    }

    /**
     * Creates the adapter with a listener that maps action id strings from the raw menu resource
     * to screens, links and dialogs; unknown ids do nothing. It then calls updateMenuItems, which
     * parses the resource again and applies login reshaping, and updateLoginUi to set header
     * visibility.
     */
    public final void setupMenuAdapter() {
        menuOptions = MenuOptionsItem.parseJsonArray(StringUtils.loadFromRaw(activity,
                R.raw.menu_options));
        menuOptionsAdapter = new MenuOptionsAdapter(menuOptions, activity, new MenuOptionsAdapter.MenuOptionsListener() {
            @Override
            public void onMenuOptionClicked(String actionId) {
                switch (actionId) {
                    case "action_setting":
                        startActivity(new Intent(activityOf(MenuFragment.this), SettingActivity.class));
                        break;
                    case "action_comment":
                        startActivity(new Intent(activityOf(MenuFragment.this), FeedbackActivity.class));
                        break;
                    case "action_contribute":
                        // The contributions tab opens for every language except "ar", and the
                        // view-profile event is logged only when it opens.
                        if (!LocaleSettings.getLanguage().equals("ar")) {
                            BaseApplication.getInstance().eventTracker.log("View Profile", "Contribution Item");
                            ProfileActivity.startWithTabSlug(activityOf(MenuFragment.this), "contributions", "menu_contribution_item");
                        }
                        break;
                    case "action_add_place":
                        BaseApplication.getInstance().eventTracker.log("Add/Edit Point Clicked", "Drawer");
                        // A null map center is passed on as a null coordinate. Zoom and rotation
                        // are passed as the current LiveData values, which are null if the view
                        // model has not set them.
                        MapPos center = viewModelOf(MenuFragment.this).getMapCenter().getValue();
                        AddPointActivity.launch(
                                activityOf(MenuFragment.this),
                                null,
                                "MENU",
                                center == null ? null : AddPhotoActivity.converter.toLatLng(center),
                                viewModelOf(MenuFragment.this).getMapZoom().getValue(),
                                viewModelOf(MenuFragment.this).getMapRotation().getValue(),
                                "Drawer"
                        );
                        break;
                    case "action_open_instagram":
                        Intent instagramIntent = new Intent(Intent.ACTION_VIEW);
                        instagramIntent.setData(Uri.parse("https://www.instagram.com/example_account"));
                        startActivity(instagramIntent);
                        break;
                    case "action_share":
                        // Logs the share event, then shares the download title string and a
                        // download link on two lines joined by CRLF.
                        OldEventLogger.getInstance(activityOf(MenuFragment.this))
                                .logEvent("belrotro_share_app", null);
                        DialogUtils.share(activityOf(MenuFragment.this),
                                String.format("%s\r\n%s",
                                        getString(R.string.download_belrotro_address_title),
                                        "https://app.example/dl"));
                        break;
                    case "action_open_url":
                        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                        openUrlIntent.setData(Uri.parse("https://help.app.example/navigator"));
                        startActivity(openUrlIntent);
                        break;
                    case "action_about_belrotro":
                        Intent aboutUsIntent = new Intent(activityOf(MenuFragment.this), AboutUsActivity.class);
                        startActivity(aboutUsIntent);
                        break;
                    case "action_terms_of_services":
                        Intent termsOfServiceIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms-of-service"));
                        startActivity(termsOfServiceIntent);
                        break;
                    case "action_privacy_policy":
                        Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW);
                        privacyPolicyIntent.setData(Uri.parse("https://app.example/privacy_policy"));
                        startActivity(privacyPolicyIntent);
                        break;
                    case "action_contact_us":
                        DialogUtils.showContactUs(activityOf(MenuFragment.this));
                        break;
                    case "action_new_add_photo":
                        // With no current map position the photo screen opens without a user
                        // location. Otherwise the position is converted and passed longitude
                        // first, matching setUserLocation's argument order. Logged-out users are
                        // sent to login instead.
                        if (LoginManager.getInstance().isLoggedIn()) {
                            if (viewModelOf(MenuFragment.this).getCurrentMapPos().getValue() == null) {
                                startActivity(
                                        new AddPhotoActivity.LaunchIntentBuilder(activityOf(MenuFragment.this))
                                                .setOpenSource(AddPhotoOpenSource.FROM_MENU_ADD_PHOTO_ITEM)
                                                .build());
                                break;
                            }

                            Coordinate4326 latLng = AddPhotoActivity.converter
                                    .toLatLng(viewModelOf(MenuFragment.this).getCurrentMapPos().getValue());
                            startActivity(
                                    new AddPhotoActivity.LaunchIntentBuilder(activityOf(MenuFragment.this))
                                            .setUserLocation(latLng.getLng(),
                                                    latLng.getLat())
                                            .setOpenSource(AddPhotoOpenSource.FROM_MENU_ADD_PHOTO_ITEM)
                                            .build());
                        } else
                            loginLauncher.launch(new Intent(requireActivity(), LoginActivity.class));
                        break;
                    case "action_claim":
                        Intent claimIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ClaimUrlProvider.getClaimUrl()));
                        startActivity(claimIntent);
                        break;
                    case "action_offline":
                        Intent offlineIntent = new Intent(activityOf(MenuFragment.this), OfflineActivity.class);
                        startActivity(offlineIntent);
                        break;
                    // This id and action_offline both open OfflineActivity.
                    case "offline_map":
                        Intent offlineFragmentContainerIntent = new Intent(activityOf(MenuFragment.this), OfflineActivity.class);
                        startActivity(offlineFragmentContainerIntent);
                        break;
                    case "action_leader_board":
                        LeaderBoardActivity.start(activityOf(MenuFragment.this));
                        break;
                    case "action_driving_mode":
                        // The GPS dialog receives the driving-mode switch as a Runnable along with
                        // a number; enableDrivingMode runs only if the dialog invokes it.
                        final Runnable enableGPSRunnable = () -> enableDrivingMode();
                        DialogUtils.showEnableGpsDialog(activityOf(MenuFragment.this),
                                getText(R.string.enable_gps_before_free_driving), enableGPSRunnable, 667);
                        break;
                }
            }


            @Override
            public void onVoteOptionClicked(int lvl) {
                // The chosen rating level travels to the feedback screen as the int extra "lvl".
                Intent voteIntent = new Intent(activityOf(MenuFragment.this), FeedbackActivity.class);
                voteIntent.putExtra("lvl", lvl);
                startActivity(voteIntent);
            }

            @Override
            public void showIncognitoMessage() {
                IncognitoUtils.showIncognitoMessage(activityOf(MenuFragment.this));
            }

            // Sets the core routing type to car before switching the main view model to a driving
            // UI mode with the follow sub-mode.
            private void enableDrivingMode() {
                CoreService.coreViewModel.setCurrentRoutingType(RoutingType.CAR);
                UiMode DefaultDrivingMode = new UiMode.Factory(2, new DrivingFollowSubMode()).build();
                viewModelOf(MenuFragment.this).setUiMode(DefaultDrivingMode);
            }
        });
        // The list gets its layout manager and adapter before updateMenuItems, so setItems and
        // setDarkMode act on an attached adapter.
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        itemsRecyclerView.setAdapter(menuOptionsAdapter);

        updateMenuItems();

        updateLoginUi();
    }

    /**
     * Switches the header between the logged-out prompt (login text and button) and the logged-in
     * avatar, badge, identifier and view-profile row. It sets no profile data; loadProfileInfo
     * supplies that.
     */
    public final void updateLoginUi() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            avatarImageView.setVisibility(View.GONE);
            badgeImageView.setVisibility(View.GONE);
            userIdentifierTextView.setVisibility(View.GONE);
            profileLoginButton.setVisibility(View.VISIBLE);
            viewProfileLayout.setVisibility(View.GONE);
            profileTitleTextView.setText(activity.getString(R.string.login_alert_title));
            profileSubtitleTextView.setText(activity.getString(R.string.login_alert_subtitle));
            profileLoginButton.setText(activity.getString(R.string.login));
        } else {
            //showing UI elements applicable to the state in which the user has logged in
            avatarImageView.setVisibility(View.VISIBLE);
            badgeImageView.setVisibility(View.VISIBLE);
            userIdentifierTextView.setVisibility(View.VISIBLE);
            viewProfileLayout.setVisibility(View.VISIBLE);
            profileLoginButton.setVisibility(View.GONE);
        }
    }
    /**
     * Colors the header, version, incognito and profile views for night or day; both branches set
     * the same views, so switching in either direction overwrites every earlier color. Returns
     * early until setupMenuAdapter has run, and tells the adapter last so list rows follow the
     * same mode.
     */
    public void applyNightTheme(boolean isNight) {
        if (menuOptionsAdapter == null)
            return;

        if (isNight) {
            menuRootView.setBackgroundColor(ContextCompat.getColor(
                    activity,
                    R.color.menuBackgroundNightColor)
            );
            versionRootLayout.setBackgroundColor(ContextCompat.getColor(
                    activity,
                    R.color.menuUpdateBackgroundNight)
            );
            updateTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    org.zenvevex.belrotro.explore.R.color.colorPrimary_night)
            );
            headerLayout.setBackgroundColor(ContextCompat.getColor(
                    activity,
                    R.color.menuBackgroundHeaderNightColor)
            );
            profileTitleTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    R.color.menuNameTextColor)
            );
            profileSubtitleTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    R.color.menuSubtitleTextNightColor)
            );
            userIdentifierTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    R.color.menuIdentifierNightColor)
            );
            versionTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    org.belrotro.sandwich.R.color.white)
            );
            versionTextView.setBackgroundResource(R.drawable.xml_round_frame_stroke_grey_night);
            versionStatusTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    org.belrotro.sandwich.R.color.white)
            );
            profileLoginButton.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.colorPrimary_night))
            );
            profileLoginButton.setTextColor(ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.colorOnPrimary_night));

            // initiate customized elements for night mode
            incognitoLayout.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.menuIncognitoBackgroundNight)
            );
            turnOffIncognitoButton.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.menuIncognitoContentBackgroundNight)
            );
            viewProfileIconImageView.setColorFilter(
                    ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.colorPrimary_night)
            );
            viewProfileTextView.setTextColor(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.colorPrimary_night));

        } else {
            menuRootView.setBackgroundColor(ContextCompat.getColor(
                    activity,
                    R.color.menuBackgroundColor)
            );
            versionRootLayout.setBackgroundColor(ContextCompat.getColor(
                    activity,
                    R.color.myBlueGrey)
            );
            updateTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    org.zenvevex.belrotro.explore.R.color.active_switch_border_blue)
            );
            headerLayout.setBackgroundColor(ContextCompat.getColor(
                    activity,
                    R.color.menuBackgroundHeaderColor)
            );
            profileTitleTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    R.color.menuActionTextColor)
            );
            profileSubtitleTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    R.color.menuSubtitleTextColor)
            );
            userIdentifierTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    R.color.menuSubtitleTextColor)
            );
            versionTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    org.belrotro.sandwich.R.color.black)
            );
            versionTextView.setBackgroundResource(R.drawable.xml_round_frame_stroke_grey);
            versionStatusTextView.setTextColor(ContextCompat.getColor(
                    activity,
                    org.belrotro.sandwich.R.color.black)
            );
            profileLoginButton.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.colorPrimary_light))
            );
            profileLoginButton.setTextColor(ContextCompat.getColor(activity, org.belrotro.sandwich.R.color.white));

            //inititate customized elements for light mode
            incognitoLayout.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.menuIncognitoBackgroundDay)
            );
            turnOffIncognitoButton.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.menuIncognitoContentBackgroundDay)
            );
            viewProfileIconImageView.setColorFilter(
                    ContextCompat.getColor(activity, org.zenvevex.belrotro.explore.R.color.colorPrimary_light)
            );
            viewProfileTextView.setTextColor(activity.getResources().getColor(org.zenvevex.belrotro.explore.R.color.colorPrimary_light));
        }

        menuOptionsAdapter.setDarkMode(isNight);
    }

    /**
     * Static accessors the anonymous adapter listener uses to read the fragment's view model and
     * host activity at click time.
     */
    public static MainActivityViewModel viewModelOf(MenuFragment menuFragment) {
        return menuFragment.mainViewModel;
    }

    public static AppCompatActivity activityOf(MenuFragment menuFragment) {
        return menuFragment.activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because onCreate runs after attach; the cast requires an
        // AppCompatActivity host.
        this.activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Only inflates and looks up views; listeners, data and theme are applied in
        // onViewCreated.
        return initComponent(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateMenuItems already applies the theme once the adapter exists, so this repeats it
        // with the same value; both calls return early if the adapter is missing.
        updateMenuItems();
        applyNightTheme(mainViewModel.isNightValue());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only fetch data if user is not in incognito mode
        if (!IncognitoUtils.isIncognitoEnabled(activity)) {
            // Unlike the refresh in observeViewModel, this one does not require a logged-in user;
            // on first display both run, so a logged-in user outside incognito triggers two
            // refreshes.
            fetchProfile();
        }
    }

    public final View initComponent(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching because the fragment manager attaches the returned root.
        View root = inflater.inflate(R.layout.fragment_menu, container, false);
        this.initViews(root);

        return root;
    }

    /**
     * Binds every view field each time the view is created; all later methods assume these lookups
     * found their views.
     */
    public final void initViews(View view) {
        menuRootView = view.findViewById(R.id.menuRootView);

        headerLayout = view.findViewById(R.id.headerRelativeLayout);
        profileTitleTextView = view.findViewById(R.id.profileTitleTextView);
        profileSubtitleTextView = view.findViewById(R.id.profileSubtitleTextView);
        userIdentifierTextView = view.findViewById(R.id.userIdentifierTextView);
        profileLoginButton = view.findViewById(R.id.profileLoginMaterialButton);
        avatarImageView = view.findViewById(R.id.profileCircleImageView);
        badgeImageView = view.findViewById(R.id.profileBadgeImageView);

        itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView);

        versionRootLayout = view.findViewById(R.id.versionRootConstraintLayout);
        versionStatusTextView = view.findViewById(R.id.versionStatusTextView);
        versionTextView = view.findViewById(R.id.versionTextView);
        updateTextView = view.findViewById(R.id.updateTextView);

        incognitoLayout = view.findViewById(R.id.incognitoParentLinearLayout);
        viewProfileLayout = view.findViewById(R.id.viewProfileViewGroup);
        viewProfileIconImageView = view.findViewById(R.id.viewProfileIconImageView);
        viewProfileTextView = view.findViewById(R.id.viewProfileTextView);
        turnOffIncognitoButton = view.findViewById(R.id.turnOffIncognitoModeExtendedFloatingActionButton);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: observeViewModel must set the view model before setupMenuAdapter, whose
        // updateMenuItems reads isNightValue, and the views must already be bound for
        // bindClickListeners.
        observeViewModel();
        updateIncognitoVisibility();
        bindClickListeners();
        setupMenuAdapter();
    }

    public final void observeViewModel() {
        // The cast requires MainActivity as host; the theme is observed with the view lifecycle,
        // so the observer stops when the view is destroyed.
        mainViewModel = MainActivityViewModel.provideMainViewModel((MainActivity) activity);
        mainViewModel.appTheme().observe(
                getViewLifecycleOwner(),
                this::onThemeChanged
        );

        // At view creation, refreshes the profile only for a logged-in user outside incognito.
        if (LoginManager.getInstance().isLoggedIn() && !IncognitoUtils.isIncognitoEnabled(activity)) {
            fetchProfile();
        }
    }
    /**
     * Incognito hides the profile header; otherwise the incognito banner is hidden. This class
     * never makes either view visible again, so the choice holds for the life of the view.
     */
    public final void updateIncognitoVisibility() {
        // hide/show the view according to the incognito mode
        if (IncognitoUtils.isIncognitoEnabled(activity)) {
            headerLayout.setVisibility(View.GONE);
        } else {
            incognitoLayout.setVisibility(View.GONE);
        }
    }

    public final void fetchProfile() {
        // The repository calls back when the refresh finishes, possibly after the fragment is
        // detached, which is why refreshProfileIfAdded checks isAdded first.
        SimpleProfileRepository.refreshSimpleProfile(this::refreshProfileIfAdded);
    }

    /**
     * Converts the version name and build number to Persian digits, then passes them to the
     * app_version_name format string as name followed by build number.
     */
    public final String getVersionText() {
        String versionName = PersianTextUtils.toPersianDigits("14.5.7");
        String versionCode = PersianTextUtils.toPersianDigits(String.valueOf(70570));

        return String.format(
                getString(R.string.app_version_name),
                versionName,
                versionCode);
    }

    /**
     * Callback for loadImage, called with the decoded bitmap once Glide delivers it.
     */
    public interface MenuImageLoaderResponse {
        void onUrlLoaded(Bitmap bitmap);
    }
}
