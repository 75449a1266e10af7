/*
 * Shows a brief information box for one selected place as an AndroidX fragment: its title,
 * address, icon, banner, a list of action rows and an optional panorama preview. The place arrives
 * as a parcelable argument and is handed in onCreate to two activity-scoped view models. From then
 * on, state changes flow one way: LiveData from those models drives bindInfobox, applyTheme and
 * bindCardState, which write into the views found in initViews. Row clicks come back through
 * handleActionClick, which turns each action string into a view-model call, a dialog or a system
 * screen. Views must exist before any binding runs, so initViews and the adapter setup in
 * onViewCreated come before the observers that bind data.
 */
package unnamed;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;
import org.belrotro.utils.UiUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds view references, the two shared view models and the resources whose lifetimes it manages:
 * a broadcast receiver tied to onCreate and onDestroy, and the WebView and Rx disposables tied to
 * onCreateView and onDestroyView.
 */
public class InfoboxFragment3 extends androidx.fragment.app.Fragment {

    /**
     * Activity-scoped, so other fragments of the same activity see the same instance; its
     * secondaryFlagLive value is read throughout as the night-mode switch.
     */
    public StateViewModel infoboxViewModel;
    /**
     * Also activity-scoped, built through a custom factory in onCreate; uiStateLive is the state
     * that bindInfobox and populateActions render.
     */
    public RoutingViewModel locationViewModel;
    /**
     * Created in onCreate and cleared in onDestroyView, so subscriptions added while a view exists
     * do not outlive that view.
     */
    public CompositeDisposable disposables;
    /**
     * Registered in onCreate and unregistered in onDestroy; rebuilds the action rows whenever
     * location providers change, so the GPS-off row can appear or vanish.
     */
    public BroadcastReceiver providerChangeReceiver;

    public RecyclerView itemsRecycler;

    public ConstraintLayout contentLayout;
    public LinearLayout headerContainer, footerContainer, itemsContainer, actionsContainer;
    public AppCompatImageView closeButton;
    public ProgressBar progressBar;
    public FrameLayout bannerContainer;
    public BannerController bannerController;
    public View headerDivider, placeholderView, contentView;
    public TextView titleView, infoText, subtitleView;
    public ImageView iconView;
    public MaterialButton secondaryButton, primaryButton, actionButton, addressButton;
    public MaterialCardView contentCard, photoCard;
    public AppCompatImageView panoramaImage;

    /**
     * Receives LocationState2 models from bindCardState and a visibility flag from applyTheme.
     */
    public CardVisibilityController cardStyler;
    /**
     * Fed touch events from the header and footer containers; only an upward fling does anything
     * beyond the default listener.
     */
    public GestureDetector gestureDetector;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The result is a map keyed by permission name; when fine location is
     * granted, the action rows are rebuilt so the permission-denied row is dropped.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new MultiplePermissionsContract(),
                    result -> {
                        // A missing key yields null, and Boolean.TRUE.equals(null) is false, so a
                        // null here is treated the same as a refusal.
                        Boolean fine = null;
                        try {
                            fine = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
                        } catch (NullPointerException | ClassCastException e) {
                            fine = false;
                        }

                        if (Boolean.TRUE.equals(fine)) {
                            populateActions(locationViewModel.uiStateLive.getValue());
                        }
                    }

            );

    public Chip moreChip;
    /**
     * Switched between InfoBoxTypes.DARK and InfoBoxTypes.LIGHT by applyTheme.
     */
    public int styleMode = InfoBoxTypes.LIGHT;

    public WebView webView;
    public FrameLayout webContainer;
    /**
     * A blank view added to webContainer after the WebView, so it is drawn above it and fills the
     * whole container.
     */
    public View webOverlay;

    /**
     * Skipped when the fragment is not attached, because the analytics instance needs an activity
     * context.
     */
    private void logInfoboxOpened() {
        if (getActivity() == null) return;
        Analytics.getInstance(getActivity())
                .getTracker()
                .logEvent(BriefInfoboxEvent.BELROTRO_LOCATION_CIRCLE_BRIEF_INFOBOX_OPENED);
    }

    /**
     * Sends one button-click event for the given button under the brief-infobox event type; like
     * logInfoboxOpened, it does nothing while detached.
     */
    private void logInfoboxEvent(InfoboxButton button) {
        if (getActivity() == null) return;

        Analytics.getInstance(getActivity())
                .getTracker()
                .logButtonClick(button, InfoboxEventType.BELROTRO_LOCATION_CIRCLE_BRIEF_INFOBOX);
    }

    /**
     * Stores the place under the key that onCreate reads back; the two strings must stay identical
     * or the place is never restored.
     */
    public static InfoboxFragment3 newInstance(RadioStation infoboxRequestModel){
        Bundle args = new Bundle();
        InfoboxFragment3 fragment = new InfoboxFragment3();
        args.putParcelable("infobox_request_model", infoboxRequestModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passed to BannerController as its link handler; once the URI is opened, the click is
     * reported as an ad interaction on the location view model.
     */
    private void openUri(Uri uri) {
        UriLauncher.openUriThen(getContext(), uri,
                ()->{
                    locationViewModel.trackGeneralAdInteraction();
                });
    }

    /**
     * Must run before any bind or apply method, since they all dereference the fields assigned
     * here. Nearly all fields come from findViewById on the inflated layout; the WebView and its
     * overlay are built in code instead.
     */
    private void initViews(View view) {
        closeButton = view.findViewById(ViewIds2.close_button);
        webContainer= view.findViewById(ViewIds2.web_container);
        bannerContainer = view.findViewById(ViewIds2.banner_container);
        // The empty second callback means nothing extra happens on that banner event.
        bannerController = new BannerController(requireActivity(),
                bannerContainer,
                this::openUri, ()->{});

        // Any exception while building the WebView is printed and swallowed. webView then stays
        // null, which applyTheme and onDestroyView both check for.
        try {
            if (getActivity() != null) {
                webView = new WebView(getActivity());
                BridgeInstaller.install(
                        webView,
                        new WebViewClient(),
                        "infobox-brief-message"
                );
                webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                // Full width with wrap-content height, so the container grows with the rendered
                // page.
                ViewGroup.MarginLayoutParams params =
                        new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                webView.setLayoutParams(params);
                webContainer.addView(webView);
                webView.setLongClickable(false);
                webOverlay = new View(getActivity());

                ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                webOverlay.setLayoutParams(params2);
                webContainer.addView(webOverlay);
            }
        } catch (Exception e) { e.printStackTrace(); }

        headerContainer = view.findViewById(ViewIds2.header_container);
        footerContainer = view.findViewById(ViewIds2.footer_container);
        progressBar = view.findViewById(ViewIds2.progress_bar);
        contentLayout = view.findViewById(ViewIds2.content_layout);
        itemsContainer = view.findViewById(ViewIds2.items_container);


        // Looked up inside contentLayout rather than the root view, so these IDs must live under
        // that layout.
        primaryButton = contentLayout.findViewById(ViewIds2.primary_button);

        headerDivider = contentLayout.findViewById(ViewIds2.header_divider);

        actionsContainer = view.findViewById(ViewIds2.actions_container);
        panoramaImage = view.findViewById(ViewIds2.panorama_image);
        photoCard = view.findViewById(ViewIds2.photo_card);
        contentCard = view.findViewById(ViewIds2.content_card);

        itemsRecycler = view.findViewById(ViewIds2.items_recycler);
        placeholderView = view.findViewById(ViewIds2.placeholder_view);
        contentView = view.findViewById(ViewIds2.content_view);
        secondaryButton = view.findViewById(ViewIds2.secondary_button);
        actionButton = view.findViewById(ViewIds2.action_button);
        addressButton = view.findViewById(ViewIds2.address_button);
        infoText = view.findViewById(ViewIds2.info_text);
        titleView = view.findViewById(ViewIds2.title_view);
        subtitleView = view.findViewById(ViewIds2.subtitle_view);
        iconView = view.findViewById(ViewIds2.icon_view);
        moreChip = view.findViewById(ViewIds2.more_chip);
        MaterialCardView stateCard = view.findViewById(ViewIds2.state_card);
        // The card is not kept as a field; it is reached only through this controller.
        cardStyler = new CardVisibilityController(stateCard, new LocationStatusMapper());
        gestureDetector =  new GestureDetector(
                getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // Flings slower than 20 pixels per second on the vertical axis are
                        // ignored.
                        if (Math.abs(velocityY) < 20) return super.onFling(e1, e2, velocityX, velocityY);
                        // A zero or positive y difference is a downward or flat fling. Example:
                        // starting at y=500 and ending at y=300 gives -200, an upward fling, which
                        // passes this check.
                        if (e2.getY() - e1.getY() >= 0) return super.onFling(e1, e2, velocityX, velocityY);
                        // This guard stops closeInfobox from dereferencing a missing view model;
                        // the method always returns the superclass result, so the gesture never
                        // consumes the event.
                        if (infoboxViewModel == null) return super.onFling(e1, e2, velocityX, velocityY);
                        closeInfobox(); // open the full infobox on swipe up
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                });

        // Sets the starting visibility: the real content is shown, while the subtitle, web area
        // and placeholder are hidden until other code reveals them.
        subtitleView.setVisibility(View.GONE);
        webContainer.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
    }

    /**
     * The receiver reads uiStateLive when it fires and skips rebuilding while that value is null.
     */
    public final void registerProviderReceiver() {
        providerChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (locationViewModel.uiStateLive.getValue() != null) {
                    // The action string is used as a regular expression, and only the
                    // providers-changed action rebuilds the rows.
                    if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                        populateActions(locationViewModel.uiStateLive.getValue());
                    }
                }

            }
        };

        // If the fragment is detached, the receiver is created but never registered.
        if (getActivity() != null)
            getActivity().registerReceiver(providerChangeReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
    }

    /**
     * Must pair with a successful registerProviderReceiver call; it is called from onDestroy.
     */
    public final void unregisterProviderReceiver() {
        if (getActivity() != null)
            getActivity().unregisterReceiver(providerChangeReceiver);
    }

    /**
     * Checks only fine location; coarse location alone still counts as denied here.
     */
    public final boolean isLocationPermissionDenied() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Builds the action rows in a fixed order. Expanded: the report-road row, then the config
     * items, then at most one location-problem row. Otherwise the config items come first, then
     * that location row, then saved or save while loading, then share. Example: not expanded,
     * loading, collapsed, permission granted, GPS off gives config items, GPS-off, saved, share.
     */
    public final List<InfoBoxItem> buildActions(BriefInfoboxState info) {
        List<InfoBoxItem> items = new ArrayList<>();
        if (info.isExpanded()) items.add(InfoBoxUtils.reportClosedRoadInfo());
        items.addAll(info.getConfig().getItems());

        // The permission row takes precedence: when the permission is denied, the GPS-off row is
        // never added, even if location is also off.
        if (isLocationPermissionDenied()) {
            items.add(InfoBoxUtils.createPermissionDeniedInfo());
        } else if (!InfoBoxUtils.isLocationOn(getContext())) {
            items.add(InfoBoxUtils.createGpsOffInfo());
        }

        if (!info.isExpanded()) {
            if (info.isLoading()) {
                // A collapsed state gets the saved row, whose click removes the place; any other
                // state gets the save row.
                if (info.isCollapsed()) items.add(InfoBoxUtils.savedInfo(null));
                else items.add(InfoBoxUtils.saveInfo(null));
            }

            items.add(InfoBoxUtils.shareInfo(null));
        }

        return items;
    }

    /**
     * Sets every row's enabled flag from the config's disabled IDs. A row whose ID appears in that
     * list is disabled, and every other row is explicitly enabled, so reused items never keep a
     * stale flag. Example: IDs [a, b, c] with disabled [b] give a on, b off, c on.
     */
    public final void markSelectedActions(BriefInfoboxState info, List<InfoBoxItem> items) {
        for (InfoBoxItem item : items) {
            boolean selected = false;
            // Stops at the first match, so repeated IDs in the disabled list have no extra effect.
            for (String id : info.getConfig().getDisabledIds()) {
                if (item.getId().equals(id)) {
                    item.setEnabled(false);
                    selected = true;
                    break;
                }
            }
            if (!selected) item.setEnabled(true);
        }
    }

    /**
     * Renders one state into every view. A null state is swapped for a default one with the
     * default title string and empty title fields.
     */
    public final void bindInfobox(BriefInfoboxState info) {
        if (info == null) {
            info = new BriefInfoboxState();
            info.setSummaryState(null);
            info.setSubtitleState(null);
            info.setSubtitle(getString(StringIds.default_title));
            // An empty-string event is still non-null, so bindBanner passes it on rather than
            // hiding the banner.
            info.setTitleState(new SingleEvent2<String>(""));
            info.setTitle("");
        }

        // bind data
        bindTitle(info.getSubtitle());
        // Each getter feeds a binder with a matching field: subtitle to the title view, summary
        // state to the icon, title to the address button and title state to the banner.
        bindIcon(info.getSummaryState());
        bindAddress(info.getTitle());
        bindBanner(info.getTitleState());
        // Relies on the adapter that onViewCreated attaches before it starts observing
        // uiStateLive.
        populateActions(info);
        bindMessages(info.getLinksState());

        ValueHolder mapPointHolder = info.getMapPoint();

        // A missing map point clears the one held by infoboxViewModel rather than leaving the
        // previous place's point.
        if (mapPointHolder == null) {
            infoboxViewModel.setMapPoint(null);
        } else {
            infoboxViewModel.setMapPoint(info.getMapPoint().getValue());
        }

        footerContainer.setVisibility(info.isReady() ? View.VISIBLE : View.GONE);
        // The expanded-state event toggles the progress bar, which is shown while it carries true.
        if (info.getExpandedState() != null) {
            info.getExpandedState().handle((e) -> {
                this.progressBar.setVisibility(e ? View.VISIBLE : View.GONE);
            });
        }
    }

    /**
     * A null, empty or whitespace-only string falls back to the default title. Example: "   "
     * trims to "" and shows the default.
     */
    public final void bindTitle(String subtitle) {
        if (subtitle == null || subtitle.trim().isEmpty()) {
            titleView.setText(getString(StringIds.default_title));
        } else {
            titleView.setText(subtitle);
        }
    }

    /**
     * Null hides the address button entirely. A non-null value that PersianTextUtils reports as
     * empty keeps the button visible but labels it with the default address string.
     */
    public final void bindAddress(String title) {
        if (title == null) {
            addressButton.setVisibility(View.GONE);
        } else {
            addressButton.setVisibility(View.VISIBLE);
            if (PersianTextUtils.isNotEmpty(title)) {
                addressButton.setText(title);
            } else {
                addressButton.setText(getString(StringIds.default_address));
            }
        }
    }

    /**
     * An empty or missing holder hides the icon and zeroes the top margin; a resource ID or a URL
     * loaded through Glide shows it with a margin of 16. The margin is set in raw pixels, not dp.
     */
    public final void bindIcon(Holder<String> iconState) {
        if (iconState == null || iconState.isEmpty()) {
            setImageTopMargin(0);
            iconView.setVisibility(View.GONE);
        } else {
            if (iconState.isResource()) {
                iconView.setVisibility(View.VISIBLE);
                setImageTopMargin(16);
                iconView.setImageResource(iconState.getResId());
            } else {
                iconView.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(iconState.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DEFAULT)
                        .into(iconView);
                setImageTopMargin(16);
            }
        }

    }

    public final void bindBanner(SingleEvent2<String> bannerText) {
        // The banner shows only when there is text and the controller allows it; otherwise it is
        // hidden, so a stale banner never lingers.
        if (bannerText != null && bannerController.canShow()) {
            bannerText.handle(t -> {
                bannerController.show(t, isNightMode());
            });
        } else {
            bannerController.hide();
        }
    }

    /**
     * The toast shows the text itself for a text holder, or the string resource for a resource
     * holder; empty holders are ignored.
     */
    public final void bindMessages(SingleEvent2<Holder<String>> linksState) {
        if (linksState == null) return;
        linksState.handle(holder -> {
            if (holder.isEmpty()) return;
            if (holder.isText())
                Toast.makeText(getContext(), holder.getUrl(), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getContext(), getString(holder.getResId()), Toast.LENGTH_LONG).show(); // resource id
        });
    }

    /**
     * A null flag counts as day mode.
     */
    public final boolean isNightMode() {
        Boolean secondaryFlag = infoboxViewModel.secondaryFlagLive.getValue();
        return secondaryFlag != null ? secondaryFlag : false;
    }

    /**
     * Icon size goes through dpToPx. The setTextSize calls use the platform's default unit, scaled
     * pixels, and the two helpers take dp values.
     */
    public final void applyDefaultSizes() {
        actionButton.setIconSize(UiUtils.dpToPx(getContext(), 22));
        actionButton.setTextSize(14);
        secondaryButton.setTextSize(14);
        titleView.setTextSize(18);
        setCloseButtonSize(36, 12);
        setImageSize(24);
    }

    /**
     * A null state hides the list and submits an empty one, so no rows from a previous place
     * remain. The adapter cast assumes an ActionAdapter is set, which onViewCreated does.
     */
    public final void populateActions(BriefInfoboxState info) {
        if (info == null) {
            itemsRecycler.setVisibility(View.GONE);
            ((ActionAdapter) itemsRecycler.getAdapter()).submitItems(new ArrayList<>());
            return;
        }

        itemsRecycler.setVisibility(View.VISIBLE);

        List<InfoBoxItem> items = buildActions(info);
        markSelectedActions(info, items);
        ((ActionAdapter) itemsRecycler.getAdapter()).submitItems(items);
    }

    /**
     * Needs a current state and a user-places service that is not blocked. Style and icon may be
     * null and are passed through as is.
     */
    public final void openEditPoint() {
        BriefInfoboxState info = locationViewModel.uiStateLive.getValue();
        if (info == null) return;

        if (InfoboxNavigator.userPlaces.isBlocked(getActivity())) {
            WebUtils.toast(getActivity(), getString(StringIds.action_unavailable), Toast.LENGTH_LONG);
            return;
        }

        String style = info.getStyle() == null
                ? null
                : (String) info.getStyle().getValue();

        String icon = info.getSummaryState() != null
                ? info.getSummaryState().getUrl()
                : null;

        InfoboxNavigator.userPlaces.openEditPoint(getChildFragmentManager(),
                info.getSubtitle(),
                style,
                icon,
                info.getTitle(),
                (int) locationViewModel.getPlaceInfo().getRating(),
                locationViewModel.getPlaceInfo().getRadius(),
                locationViewModel.getPlaceInfo().getName(),
                true,
                false);
    }

    public final void openLocationSettings() {
        getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Records that the expanded view was seen, then asks infoboxViewModel to post the selected
     * item. The header, footer, more chip and upward fling all route here.
     */
    public final void closeInfobox() {
        locationViewModel.trackExpandedSeen();
        infoboxViewModel.postSelectedItem();
    }

    /**
     * Any action containing a telephone scheme is logged as a call first. Unknown actions are
     * tracked with the row's event value and handed to WebLinkHandler, and failures there are
     * printed, not thrown. Known actions use the switch below.
     */
    public final void handleActionClick(RowAction item) {
        if (item == null) return;
        String action = item.getUrl();
        if (action.contains("tel://"))
            logInfoboxEvent(InfoboxButton.BELROTRO_CALL_BUTTON);

        if (!InfoBoxUtils.isKnownAction(action)) {
            locationViewModel.trackEventWithValue(null, item.getEventValue());
            try {
                WebLinkHandler.open(requireActivity(), action);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Each case must match the exact strings InfoBoxUtils uses for its rows. Only the share,
        // save and report-road cases log a button event.
        switch (action) {
            case "infobox://nogps.belrotro.org":
                openLocationSettings();
                break;
            case "infobox://permissiondenied.belrotro.org":
                requestLocationPermission();
                break;
            case "infobox://share.belrotro.org":
                shareLocation();
                logInfoboxEvent(InfoboxButton.BELROTRO_SHARE_BUTTON);
                break;
            case "infobox://editpoint.belrotro.org":
                openEditPoint();
                break;
            case "infobox://saved.belrotro.org":
                removeSavedLocation();
                break;
            case "infobox://save.belrotro.org":
                saveLocation();
                logInfoboxEvent(InfoboxButton.BELROTRO_SAVE_BUTTON);
                break;
            case "infobox://reportclosedroad.belrotro.org":
                // Passes the last known device location.
                locationViewModel.reportRoadClosure(DeviceLocation.getLast(getContext()));
                logInfoboxEvent(InfoboxButton.BELROTRO_REPORT_CLOSED_ROAD_BUTTON);
                break;
        }
    }

    public final void bindCardState(LocationState2 state) {
        cardStyler.setModel(state);
    }

    /**
     * The result arrives in permissionLauncher's callback, which rebuilds the rows when fine
     * location is granted.
     */
    public final void requestLocationPermission() {
        permissionLauncher.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
        });
    }

    /**
     * Stops with a toast when the service is blocked, and asks for a login when no user is signed
     * in. It then opens the save dialog with a default name; the dialog's result updates both view
     * models with the new ID and name.
     */
    public final void saveLocation() {
        if (InfoboxNavigator.userPlaces.isBlocked(getActivity())) {
            WebUtils.toast(getActivity(), getString(StringIds.action_unavailable), Toast.LENGTH_LONG);
            return;
        }
        if (!InfoboxNavigator.userPlaces.isLoggedIn()) {
            InfoboxNavigator.userPlaces.requestLogin(this);
            return;
        }

        boolean useStreetAsDefaultName = PersianTextUtils.isNotEmpty(locationViewModel.uiStateLive.getValue().getSubtitle());
        String[] names = useStreetAsDefaultName ? locationViewModel.uiStateLive.getValue().getSubtitle().split("\u060c") :
                (PersianTextUtils.isNotEmpty(locationViewModel.uiStateLive.getValue().getTitle()) ? locationViewModel.uiStateLive.getValue().getTitle().split("\u060c") : getString(StringIds.default_place_name).split("\u060c"));
        String defaultName = names[names.length - 1];

        InfoboxNavigator.userPlaces.openSaveDialog(getActivity().getSupportFragmentManager().beginTransaction(),
                defaultName,
                locationViewModel.getPlaceInfo().getLocation(),
                null,
                p -> {
                    locationViewModel.updatePlace(true, (Long) p.first, (String) p.second);
                    infoboxViewModel.updateItem(true, (Long) p.first, (String) p.second);
                });
    }

    /**
     * Removes by name when a non-empty name exists; otherwise it removes by timestamp when that is
     * not -1. With neither, no dialog opens. Either path resets both view models to the unsaved
     * state with ID -1.
     */
    public final void removeSavedLocation() {
        if (!InfoboxNavigator.userPlaces.isLoggedIn()) {
            InfoboxNavigator.userPlaces.requestLogin(this);
            return;
        }

        if (getActivity() != null) {
            if (locationViewModel.getPlaceInfo().getName() != null && PersianTextUtils.isNotEmpty(locationViewModel.getPlaceInfo().getName())) {
                InfoboxNavigator.userPlaces.openRemoveByName(getActivity().getSupportFragmentManager().beginTransaction(), locationViewModel.getPlaceInfo().getName(),
                        p -> {
                            locationViewModel.updatePlace(false, -1L , null);
                            infoboxViewModel.updateItem(false, -1L, null);
                        });
            } else if (locationViewModel.getPlaceInfo().getTimestamp() != -1) {
                InfoboxNavigator.userPlaces.openRemoveById(getActivity().getSupportFragmentManager().beginTransaction(), locationViewModel.getPlaceInfo().getTimestamp(),
                        p -> {
                            locationViewModel.updatePlace(false, -1L , null);
                            infoboxViewModel.updateItem(false, -1L, null);
                        });
            }
        }
    }

    /**
     * Shares only when the place and a bottom-sheet state with a name are all present. The night
     * flag is passed through as a boxed value and may be null.
     */
    public final void shareLocation() {
        if (locationViewModel == null || getContext() == null) return;
        RadioStation model = locationViewModel.getPlaceInfo();
        BottomSheetState state = locationViewModel.bottomSheetStateLive.getValue();
        if (model != null &&
                state != null && state.getName() != null) {
            InfoboxNavigator.sharing.shareLocation(getContext(),
                    getChildFragmentManager(),
                    model.getLocation(),
                    (String) state.getName().getValue(),
                    state.getAddress(),
                    model.getName(),
                    model.getRating(),
                    infoboxViewModel.secondaryFlagLive.getValue()
            );
        }
    }

    /**
     * Day mode uses -1 as the header background, the ARGB int with all bits set, which is opaque
     * white. Border and text tint are given as resource IDs where the button API takes resources,
     * and as resolved colors elsewhere.
     */
    public final void applyHeaderTheme(boolean night) {
        int headerBackground,
                dividerColor, borderColor, textColorRes, textColor;
        if (night) {
            headerBackground = getResources().getColor(ColorIds.dark);
            dividerColor = getResources().getColor(ColorIds.stroke_night);
            borderColor = ColorIds.button_stroke_night;
            textColorRes = ColorIds.accent_night;
            textColor = getResources().getColor(textColorRes);
        } else {
            headerBackground = -1;
            dividerColor = getResources().getColor(ColorIds.stroke_day);
            borderColor = ColorIds.button_stroke_day;
            textColorRes = ColorIds.accent_day;
            textColor = getResources().getColor(textColorRes);
        }

        headerDivider.setBackgroundColor(dividerColor);
        contentLayout.setBackgroundColor(headerBackground);

        primaryButton.setStrokeColorResource(borderColor);
        primaryButton.setTextColor(textColor);
        primaryButton.setIconTintResource(textColorRes);

        // Recolors the rows already present, then installs a hierarchy listener so rows added
        // later get the same colors.
        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            View child = itemsContainer.getChildAt(i);
            applyItemColors(child, night);
        }

        // A ViewGroup keeps only one such listener, so each call replaces the previous one and its
        // captured night value.
        itemsContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                applyItemColors(child, night);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) { }

        });
    }


    /**
     * Each child view may lack any of the looked-up views; every one is null-checked except the
     * animation view, which the subtitle branches use directly. Night-mode titles and icons use
     * -1, the same white as the header.
     */
    public final void applyItemColors(View child, boolean night) {
        int bg, bd, cl, ic, aIc;
        if (night) {
            bg = getResources().getColor(ColorIds.divider_night);
            bd = getResources().getColor(ColorIds.accent_night);
            aIc = ResIds4.dialogBodyRes;
            ic = ResIds4.dialogNegativeRes;
            cl = -1;
        } else {
            bg = getResources().getColor(ColorIds.divider_day);
            bd = getResources().getColor(ColorIds.accent_day);
            aIc = ResIds4.dialogTitleRes;
            ic = ResIds4.dialogPositiveRes;
            cl = getResources().getColor(ColorIds.dark);
        }

        TextView title = child.findViewById(ViewIds2.item_title);
        TextView subtitle = child.findViewById(ViewIds2.item_subtitle);
        ImageView img = child.findViewById(ViewIds2.icon_view);
        View divider = child.findViewById(ViewIds2.item_divider);
        LottieAnimationView anim = child.findViewById(ViewIds2.item_animation);
        if (title != null) title.setTextColor(cl);
        if (img != null) img.setColorFilter(cl);
        if (divider != null) divider.setBackgroundColor(bg);

        if (subtitle != null) {
            // Matched by substring against localized status strings: active text gets the accent
            // color and one animation, inactive text gets the other, and any other subtitle is
            // left untouched.
            if (subtitle.getText().toString().contains(getString(StringIds.status_active)) ||
                    subtitle.getText().toString().contains(getString(StringIds.status_active_alt))) {
                subtitle.setTextColor(bd);
                anim.setAnimation(ic);
            } else if (subtitle.getText().toString().contains(getString(StringIds.status_inactive))) {
                anim.setAnimation(aIc);
            }
        }
    }

    /**
     * Expects a non-null flag, because callers pass a Boolean that is unboxed here. The same flag
     * is also passed to setSharingEnabled and the card controller's setVisible.
     */
    public final void applyTheme(boolean night) {
        locationViewModel.setSharingEnabled(night);
        applyHeaderTheme(night);

        if (itemsRecycler.getAdapter() != null)
            ((ActionAdapter) itemsRecycler.getAdapter()).setNightMode(night);

        if (cardStyler != null) cardStyler.setVisible(night);

        int cardColor, contentBg, cardStrokeColor,
                chipBgColor, chipTextColor;
        if (night) {
            cardColor = getResources().getColor(ColorIds.dark);
            contentBg = getResources().getColor(ColorIds.content_night);
            cardStrokeColor = getResources().getColor(ColorIds.stroke_night);
            chipBgColor = getResources().getColor(ColorIds.chip_night);
            // -1 again gives white text and icons on the dark cards; day mode uses the dark color.
            chipTextColor = -1;
            styleMode = InfoBoxTypes.DARK;
        } else {
            cardColor = -1;
            contentBg = getResources().getColor(ColorIds.content_day);
            cardStrokeColor = getResources().getColor(ColorIds.stroke_day);
            chipBgColor = getResources().getColor(ColorIds.chip_day);
            chipTextColor = getResources().getColor(ColorIds.dark);
            styleMode = InfoBoxTypes.LIGHT;
        }
        moreChip.setChipBackgroundColor(ColorStateList.valueOf(chipBgColor));

        photoCard.setCardBackgroundColor(ColorStateList.valueOf(cardColor));
        ViewStyler.setBackgroundTint(closeButton, ColorStateList.valueOf(cardColor));

        closeButton.setColorFilter(chipTextColor);
        contentCard.setCardBackgroundColor(ColorStateList.valueOf(cardColor));
        // The WebView is null when its creation failed or after onDestroyView.
        if (webView != null) {
            webView.setBackgroundColor(cardColor);
        }

        headerContainer.setBackgroundColor(cardColor);
        titleView.setTextColor(chipTextColor);
        subtitleView.setTextColor(chipTextColor);

        footerContainer.setBackgroundColor(cardColor);
        addressButton.setTextColor(chipTextColor);
        actionButton.setTextColor(chipTextColor);
        secondaryButton.setTextColor(chipTextColor);
        addressButton.setIconTint(ColorStateList.valueOf(chipTextColor));
        actionButton.setIconTint(ColorStateList.valueOf(chipTextColor));
        secondaryButton.setIconTint(ColorStateList.valueOf(chipTextColor));

        headerDivider.setBackgroundColor(cardStrokeColor);
    }

    /**
     * Sets width, height and padding in dp. The layout params must be FrameLayout params, or the
     * cast throws.
     */
    public final void setCloseButtonSize(int size, int padding) {
        FrameLayout.LayoutParams water = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        water.width = UiUtils.dpToPx(getContext(), size);
        water.height = UiUtils.dpToPx(getContext(), size);
        closeButton.setLayoutParams(water);

        int paddingInPixel = UiUtils.dpToPx(getContext(), padding);
        closeButton.setPadding(paddingInPixel, paddingInPixel, paddingInPixel, paddingInPixel);
    }

    /**
     * Needs the icon's parent to supply RelativeLayout params, or the cast throws.
     */
    public final void setImageSize(int size) {
        RelativeLayout.LayoutParams water = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        water.width = UiUtils.dpToPx(getContext(), size);
        water.height = UiUtils.dpToPx(getContext(), size);
        iconView.setLayoutParams(water);
    }

    /**
     * Writes the margin into the existing params objects without calling setLayoutParams, so the
     * change appears on the next layout pass.
     */
    public final void setImageTopMargin(int size) {
        ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
        iconParams.topMargin = size;

        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        titleParams.topMargin = size;
    }

    /**
     * Runs before any view exists. It resolves both activity-scoped view models, clears any route
     * left from a previous place and then installs the new place from the arguments. Only after
     * that does it start observing map state, register the receiver and fetch the route summary,
     * so the fetch sees the new place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        infoboxViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(StateViewModel.class);
        locationViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity(),
                new PlaceViewModelFactory(
                        getActivity().getApplication(),
                        new VenueRepository(),
                        new LocationProvider2(),
                        InfoboxNavigator.services.placeService()))
                .get(RoutingViewModel.class);

        locationViewModel.resetRouteResult();

        if (getArguments() != null) {
            RadioStation model = getArguments().getParcelable("infobox_request_model");
            infoboxViewModel.setSelectedItem(model);
            locationViewModel.setPlaceInfo(model);
        }
        // Observed with the fragment itself as owner, not the view lifecycle, so it keeps working
        // while the view is torn down.
        infoboxViewModel.getMapState().observe(this, mapState -> locationViewModel.setRoute(mapState));

        registerProviderReceiver();

        locationViewModel.fetchRouteSummary();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds8.fragment_infobox_brief, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        applyDefaultSizes();
        // The theme flag must already hold a value, since applyTheme takes a primitive boolean.
        applyTheme(infoboxViewModel.secondaryFlagLive.getValue());
        logInfoboxOpened();
        ViewStyler.setElevation(closeButton, UiUtils.dpToPx(getContext(), 4));
        closeButton.setOnClickListener(v -> {
            // The close button posts a flag rather than calling closeInfobox.
            infoboxViewModel.postFlag(true);
            logInfoboxEvent(InfoboxButton.BELROTRO_CLOSE_BUTTON);
        });
        moreChip.setOnClickListener(v -> {
            closeInfobox();
            logInfoboxEvent(InfoboxButton.BELROTRO_MORE_BUTTON);
        });
        headerContainer.setOnClickListener(v -> closeInfobox());
        footerContainer.setOnClickListener(v -> closeInfobox());
        // Returning false lets the click listeners on the same containers still fire after the
        // gesture detector sees the event.
        headerContainer.setOnTouchListener((v, e) -> {
            gestureDetector.onTouchEvent(e);
            return false;
        });
        footerContainer.setOnTouchListener((v, e) -> {
            gestureDetector.onTouchEvent(e);
            return false;
        });
        // The adapter starts with the current night flag; applyTheme updates it later through
        // setNightMode.
        itemsRecycler.setAdapter(new ActionAdapter(
                infoboxViewModel.secondaryFlagLive.getValue(),
                2,
                action -> handleActionClick(action))
        );

        locationViewModel.uiStateLive.observe(getViewLifecycleOwner(), info -> bindInfobox(info));

        locationViewModel.getContentState().observe(getViewLifecycleOwner(), state -> bindCardState(state));
        infoboxViewModel.secondaryFlagLive.observe(getViewLifecycleOwner(), night -> applyTheme(night));
        infoboxViewModel.getClearSignal().observeEvent(getViewLifecycleOwner(), event -> locationViewModel.releaseResources());
        // Set to true while the view is alive and back to false in onDestroy.
        infoboxViewModel.setFlag(true);
        photoCard.setVisibility(View.GONE);
        // The panorama preview loads on the IO scheduler and is delivered on the main thread. The
        // card stays hidden unless a bitmap arrives; load errors are only printed.
        disposables.add(InfoboxNavigator.panorama.loadPreview((AppCompatActivity) getActivity(),
                locationViewModel.getPlaceInfo().getLocation(),
                (int) locationViewModel.getPlaceInfo().getRating())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (bitmap == null) return;
                    photoCard.setVisibility(View.VISIBLE);
                    panoramaImage.setImageBitmap(bitmap);
                }, e -> e.printStackTrace()));
        panoramaImage.setOnClickListener(v -> {
            // Uses the place's coordinates as x and y, and its rating truncated to int.
            final Coordinate4326 location = locationViewModel.getPlaceInfo().getLocation();
            InfoboxNavigator.panorama.openPanorama((AppCompatActivity) getActivity(),
                    locationViewModel.getPlaceInfo().getName(),
                    location.getX(),
                    location.getY(),
                    (int) locationViewModel.getPlaceInfo().getRating());

            logInfoboxEvent(InfoboxButton.BELROTRO_PANORAMA_BUTTON);
        });
    }

    @Override
    public void onDestroy() {
        infoboxViewModel.setFlag(false);
        unregisterProviderReceiver();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        bannerController.destroy();
        disposables.clear();
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * Only calls the superclass; this fragment has no pause work.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only calls the superclass; this fragment does no extra work on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
