/*
 * Shows a bottom-sheet style summary card for one selected place and turns each tapped action into
 * routing, navigation, saving, sharing, editing, photo or settings calls. onCreate reads the place
 * from the arguments, hands it to an activity-scoped RoutingViewModel and a shared StateViewModel,
 * and starts route fetches. onCreateView and initViews find the views. onViewCreated wires
 * listeners and the action list adapter, then observes uiState, so each emitted BriefInfoboxState
 * flows through bindState into the bind* helpers. Taps on list items come back through handleLink,
 * which dispatches on the item's URL. The theme follows secondaryFlag on the shared model. A
 * providers-changed receiver re-runs bindActions between onCreate and onDestroy.
 */
package unnamed;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import org.belrotro.utils.UiUtils;

public class InfoboxFragment extends Fragment {

    /**
     * Its callback reads the fine-location entry from the result; a missing or non-Boolean entry
     * counts as not granted. When permission is granted, the action list is rebuilt from the
     * current state, so the permission-denied entry that buildActionList added is replaced by the
     * go entry or the GPS-off entry.
     */
    public final la<String[]> permissionLauncher = registerForActivityResult(
            new ha(),
            result -> {
                Boolean fineLocationGranted = null;
                try {
                    fineLocationGranted = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
                } catch (ClassCastException | NullPointerException e) {
                    fineLocationGranted = false;
                }

                if (Boolean.TRUE.equals(fineLocationGranted)) {
                    bindActions(this.viewModel.uiState.getValue());
                }
            });

    /**
     * Registered in onCreate with an empty result callback and passed to showAddPhotoDialog by
     * addPhoto.
     */
    public la<Intent> addPhotoLauncher;

    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so it is scoped to the activity
     * and outlives this fragment's view.
     */
    public RoutingViewModel viewModel;

    public GestureDetector gestureDetector;

    public AppCompatImageView closeButton;
    public RecyclerView recyclerView;
    public ImageView iconView;
    public TextView titleView;

    public MaterialButton secondaryButton;
    public MaterialButton primaryButton;
    public MaterialButton directionsButton;
    public MaterialButton tertiaryButton;

    public TextView subtitleView;
    public View addressRow;
    public View linkRow;

    public Chip chip;

    /**
     * Overwritten by applyTheme on every theme change; it starts as light until the first
     * applyTheme call in onViewCreated.
     */
    public int themeMode = FragmentUtils.MODE_LIGHT;

    public View extraView;

    public LinearLayout bottomLayout;
    public MaterialCardView actionCard;
    public MaterialCardView topCard;

    public TextView descriptionView;
    public View dividerView;
    public View overlayView;

    /**
     * Activity-scoped model that other code shares. Its secondaryFlag drives dark mode, and
     * setFlag/postFlag carry whether the card is showing or should close.
     */
    public StateViewModel sharedModel;

    public MediaController mediaController;
    public View headerView;
    public LinearLayout previewsLayout;
    public LinearLayout previewContainer;
    public AppCompatImageView logoView;
    public com.google.android.material.button.MaterialButton morePreviewsButton;
    public android.widget.ProgressBar progressBar;
    public LinearLayout contentLayout;
    public FrameLayout containerLayout;
    public ConstraintLayout actionsLayout;
    /**
     * Kept in a field so unregisterLocationReceiver can pass the same instance that
     * registerLocationReceiver registered.
     */
    public BroadcastReceiver providersReceiver;

    public MaterialButton addressButton;

    /**
     * Stores the place under "infobox_request_model"; onCreate reads it back with that same key,
     * so both strings must stay equal.
     */
    public static InfoboxFragment newInstance(PlaceInfo placeModel) {
        Bundle b = new Bundle();

        InfoboxFragment instance = new InfoboxFragment();
        b.putParcelable("infobox_request_model", placeModel);
        instance.setArguments(b);

        return instance;
    }

    private void handleLink(LinkAction link) {
        if (link == null) {
            return;
        }

        String url = link.getUrl();

        if (!InfoBoxUtils.isKnownAction(url)) {
            viewModel.trackEventWithValue(null, link.getValue());
            if (InfoBoxUtils.isTelLink(url))
                callAction();

            // Errors from opening an external link are printed and swallowed, so a bad URL never
            // breaks the card.
            try {
                WebLinkHandler.openLink(requireActivity(), url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        switch (url) {
            case "infobox://routing.belrotro.org":
                startRouting();
                logButtonClick(InfoboxButton.BELROTRO_ROUTING_BUTTON);
                break;
            case "infobox://go.belrotro.org":
                startNavigation();
                logButtonClick(InfoboxButton.BELROTRO_GO_BUTTON);
                break;
            case "infobox://save.belrotro.org":
                saveBrief();
                logButtonClick(InfoboxButton.BELROTRO_SAVE_BUTTON);
                break;
            case "infobox://saved.belrotro.org":
                toggleSaved();
                break;
            case "infobox://share.belrotro.org":
                openShare();
                logButtonClick(InfoboxButton.BELROTRO_SHARE_BUTTON);
                break;
            case "infobox://editpoint.belrotro.org":
                openEditPoint();
                break;
            case "infobox://addphoto.belrotro.org":
                addPhoto();
                break;
            case "infobox://reportclosedroad.belrotro.org":
                // The GPS state is read at tap time and passed along with the report.
                viewModel.reportRoadClosure(LocationChecker.isGpsOn(getContext()));
                logButtonClick(InfoboxButton.BELROTRO_REPORT_CLOSED_ROAD_BUTTON);
                break;
            case "infobox://permissiondenied.belrotro.org":
                requestLocationPermission();
                logButtonClick(InfoboxButton.BELROTRO_PERMISSION_DENIED_BUTTON);
                break;
            case "infobox://nogps.belrotro.org":
                openLocationSettings();
                logButtonClick(InfoboxButton.BELROTRO_GPS_DISABLED_BUTTON);
                break;
            case "infobox://CATEGORIZED_photo.belrotro.org":
                openCategorizedPhoto(url);
                break;
            default:
                // do nothing
        }
    }

    /**
     * Passes a one-element array holding only fine location to permissionLauncher. The outcome
     * arrives in that field's callback.
     */
    private void requestLocationPermission() {
        permissionLauncher.a(new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION
        });
    }

    /**
     * Pulls id, slug and title from the URL query, with "" as the fallback for each, and stacks a
     * PhotoListFragment over the activity's content on the back stack. The sharing flag comes from
     * the view model, which applyTheme sets from dark mode.
     */
    public final void openCategorizedPhoto(String url) {
        if (getActivity() == null) {
            return;
        }

        Uri uri = Uri.parse(url);

        String id = UriParams.getQueryParam(uri, "id", "");
        String slug = UriParams.getQueryParam(uri, "slug", "");
        String title = UriParams.getQueryParam(uri, "title", "");

        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(PhotoListFragment.newInstance(id, slug, title, viewModel.isSharingEnabled()),
                        PhotoListFragment.class.getSimpleName())
                .addToBackStack(PhotoListFragment.class.getSimpleName())
                .i();
    }

    /**
     * Only records the call button click. The dial itself happens when handleLink opens the tel
     * URL afterwards.
     */
    public final void callAction() {
        logButtonClick(InfoboxButton.BELROTRO_CALL_BUTTON);
    }

    /**
     * Checks run in a fixed order: offline shows a toast, logged-out asks for login, and only then
     * does the dialog open with the place name and address.
     */
    public final void addPhoto() {
        if (InfoboxNavigator.actions.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(R.string.no_internet), 1);
            return;
        }

        if (!InfoboxNavigator.actions.isLoggedIn()) {
            InfoboxNavigator.actions.requestLogin(this);
            return;
        }

        InfoboxNavigator.actions.showAddPhotoDialog(
                getActivity(),
                addPhotoLauncher,
                viewModel.getPlaceInfo().getName(),
                viewModel.getPlaceInfo().getAddress(),
                "infobox/brief/add_new_photo:add_photo",
                InfoboxNavigator.PHOTO_REQUEST_CODE);
    }

    /**
     * A null secondaryFlag counts as false, so the dark-mode argument is never null.
     */
    public final void startNavigation() {
        Boolean secondaryFlag = sharedModel.secondaryFlag.getValue();
        boolean darkMode = secondaryFlag != null && secondaryFlag;

        InfoboxNavigator.actions.navigateTo(
                (HostActivity) getActivity(),
                this.viewModel.getPlaceInfo().getName(),
                this.viewModel.getPlaceInfo().getLocation(),
                darkMode);
        this.viewModel.openNavigationApp();
        this.viewModel.trackEventWithValue("NAVIGATE_BRIEF", null);
    }

    /**
     * Returns without doing anything until the shared map state has supplied a route through
     * onCreate's observer and a place is set. The saved flag comes from the current uiState style.
     */
    private void startRouting() {
        if (this.viewModel.getRoute() == null || this.viewModel.getPlaceInfo() == null)
            return;

        InfoboxNavigator.actions.routeTo(
                this.viewModel.getRoute(),
                this.viewModel.getPlaceInfo().getLocation(),
                this.viewModel.uiState.getValue().getStyle().isSaved(),
                (int) this.viewModel.getPlaceInfo().getRating(),
                this.viewModel.getPlaceInfo().getName(),
                this.viewModel.getPlaceInfo().getDescription(),
                this.viewModel.getPlaceInfo().getId(),
                this.viewModel.getPlaceInfo().getAddress());
        this.viewModel.openNavigationApp();
        this.viewModel.trackEventWithValue("ROUTE_BRIEF", null);
    }

    /**
     * True only when the fine-location check returns PERMISSION_DENIED; buildActionList uses this
     * to choose the first action entry.
     */
    private boolean lacksLocationPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Needs the place, the bottom-sheet state and its title holder; if any of them is missing, the
     * share is skipped without any message.
     */
    private void openShare() {
        if (viewModel == null || getContext() == null)
            return;

        PlaceInfo p = viewModel.getPlaceInfo();
        BottomSheetState model = viewModel.bottomSheetState.getValue();

        if (p == null || model == null || model.getTitleHolder() == null)
            return;

        InfoboxNavigator.sharer.share(
                getContext(), getChildFragmentManager(), p.getLocation(),
                model.getTitleHolder().getText(), model.getPageId(), p.getName(),
                p.getRating(), sharedModel.secondaryFlag.getValue());
    }

    /**
     * A null uiState or offline state stops here. A subtitle or summary holder that is missing is
     * passed on as null, not as an empty string.
     */
    private void openEditPoint() {
        BriefInfoboxState uiState = viewModel.uiState.getValue();
        if (uiState == null)
            return;

        if (InfoboxNavigator.actions.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(R.string.no_internet), 1);
            return;
        }

        String smallSubtitle = null;
        String longSubtitle = null;

        if (uiState.getSubtitleState() != null)
            smallSubtitle = uiState.getSubtitleState().getText();

        if (uiState.getSummaryState() != null)
            longSubtitle = uiState.getSummaryState().getText();

        InfoboxNavigator.actions.showEditPoint(getChildFragmentManager(), uiState.getSubtitle(),
                smallSubtitle, longSubtitle, uiState.getTitle(),
                (int) viewModel.getPlaceInfo().getRating(), viewModel.getPlaceInfo().getRadius(),
                viewModel.getPlaceInfo().getName(), true, false);
    }

    /**
     * Opens the URI with a completion callback that does nothing; MediaController calls this for
     * URIs the user taps.
     */
    private void openUri(Uri uri) {
        UriLauncher.openUriThen(getContext(), uri, () -> { });
    }

    /**
     * Picks the text to save: the subtitle if meaningful, else the title if meaningful, else the
     * default title string. The save callback updates both view models with the pair's values, so
     * the card and the shared list stay in step.
     */
    private void saveBrief() {
        if (InfoboxNavigator.actions.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(R.string.no_internet), 1);
            return;
        }

        if (!InfoboxNavigator.actions.isLoggedIn()) {
            InfoboxNavigator.actions.requestLogin(this);
            return;
        }

        boolean fullSubMeaningful = PersianTextUtils.isMeaningful(
                viewModel.uiState.getValue().getSubtitle());
        BriefInfoboxState uiState = viewModel.uiState.getValue();
        String fullSubtitle = fullSubMeaningful
                ? uiState.getSubtitle()
                : (PersianTextUtils.isMeaningful(uiState.getTitle())
                        ? uiState.getTitle()
                        : getString(R.string.default_title));
        // keep only the part after the last Arabic comma
        String[] split = fullSubtitle.split("،");
        // For example "A، B" splits into "A" and " B" and keeps " B" with its leading space; text
        // with no Arabic comma is kept whole.
        String lastFull = split[split.length - 1];

        InfoboxNavigator.actions.showSaveDialog(
                getActivity().getSupportFragmentManager().beginTransaction(), lastFull,
                viewModel.getPlaceInfo().getLocation(), viewModel.getPlaceInfo().getName(), savedInfo -> {
                    viewModel.updatePlace(true, savedInfo.first, savedInfo.second);
                    sharedModel.updateItem(true, savedInfo.first, savedInfo.second);
                });
    }

    /**
     * Removes by name when the place has a meaningful name. Otherwise it removes by timestamp,
     * unless the timestamp is the -1 sentinel, in which case nothing happens. Both callbacks reset
     * the saved state to false, -1 and null in both models.
     */
    private void toggleSaved() {
        if (!InfoboxNavigator.actions.isLoggedIn()) {
            InfoboxNavigator.actions.requestLogin(this);
            return;
        }

        if (getActivity() != null) {
            if ((viewModel.getPlaceInfo().getName() != null) && PersianTextUtils.isMeaningful(viewModel.getPlaceInfo().getName())) {
                InfoboxNavigator.actions.removeSavedByName(
                        getActivity().getSupportFragmentManager().beginTransaction(),
                        viewModel.getPlaceInfo().getName(),
                        id -> {
                            viewModel.updatePlace(false, -1L, null);
                            sharedModel.updateItem(false, -1L, null);
                        });
            } else if (viewModel.getPlaceInfo().getTimestamp() != -1L) {
                InfoboxNavigator.actions.removeSavedById(
                        getActivity().getSupportFragmentManager().beginTransaction(),
                        viewModel.getPlaceInfo().getTimestamp(),
                        id -> {
                            viewModel.updatePlace(false, -1L, null);
                            sharedModel.updateItem(false, -1L, null);
                        });
            }
        }
    }

    /**
     * Shared by chip, overlay, layout taps, upward flings and MediaController. It records the
     * expanded view and re-posts the selected item on the shared model.
     */
    private void reload() {
        viewModel.trackExpandedSeen();
        sharedModel.postSelectedItem();
    }

    private void trackInfoboxOpened() {
        if (getActivity() == null)
            return;

        Analytics
                .getInstance(getActivity())
                .getTracker()
                .trackEvent(AnalyticsKey.BELROTRO_NAVIGATION_BRIEF_INFOBOX_OPENED);
    }

    /**
     * Dark mode swaps roles: the surface colour becomes the background and white the foreground,
     * while light mode uses white as the background and the surface colour for text and icons. The
     * dark flag is also stored as the view model's sharing flag, which openCategorizedPhoto reads.
     */
    private void applyTheme(boolean darkMode) {
        int dividerColor;
        int backgroundColor;
        int brightColor;

        viewModel.setSharingEnabled(darkMode);
        // The adapter is only set later in onViewCreated, so the first call from onViewCreated
        // finds none and skips this.
        if (recyclerView.getAdapter() != null)
            ((InfoboxAdapter) recyclerView.getAdapter()).setDarkMode(darkMode);

        if (darkMode) {
            dividerColor = getResources().getColor(ColorIds.NIGHT_DIVIDER);
            backgroundColor = getResources().getColor(ColorIds.SURFACE);
            brightColor = Color.WHITE;
            themeMode = FragmentUtils.MODE_DARK;
            chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(ColorIds.NIGHT_CHIP)));
        } else {
            dividerColor = getResources().getColor(ColorIds.DAY_DIVIDER);
            backgroundColor = Color.WHITE;
            brightColor = getResources().getColor(ColorIds.SURFACE);
            themeMode = FragmentUtils.MODE_LIGHT;
            chip.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(ColorIds.DAY_CHIP)));
        }

        actionCard.setCardBackgroundColor(ColorStateList.valueOf(backgroundColor));
        c1n.o0(closeButton, ColorStateList.valueOf(backgroundColor));
        closeButton.setColorFilter(brightColor);
        topCard.setCardBackgroundColor(ColorStateList.valueOf(backgroundColor));
        containerLayout.setBackgroundColor(backgroundColor);
        bottomLayout.setBackgroundColor(backgroundColor);
        titleView.setTextColor(brightColor);
        subtitleView.setTextColor(brightColor);
        dividerView.setBackgroundColor(dividerColor);
        contentLayout.setBackgroundColor(backgroundColor);
        addressButton.setTextColor(brightColor);
        directionsButton.setTextColor(brightColor);
        tertiaryButton.setTextColor(brightColor);
        secondaryButton.setTextColor(brightColor);
        primaryButton.setRippleColor(ColorStateList.valueOf(brightColor));
        addressButton.setIconTint(ColorStateList.valueOf(brightColor));
        directionsButton.setIconTint(ColorStateList.valueOf(brightColor));
        tertiaryButton.setIconTint(ColorStateList.valueOf(brightColor));
    }

    /**
     * Treats a null flag as false; startNavigation repeats the same check inline.
     */
    private boolean isNightModeOn() {
        Boolean secondaryFlag = sharedModel.secondaryFlag.getValue();
        return secondaryFlag != null && secondaryFlag;
    }

    private void logButtonClick(InfoboxButton infoboxButton) {
        if (getActivity() == null)
            return;

        Analytics
                .getInstance(getActivity())
                .getTracker()
                .trackButtonClick(infoboxButton, InfoboxEventType.BELROTRO_NAVIGATION_BRIEF_INFOBOX);
    }

    private void openLocationSettings() {
        getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * A null URL, or a controller that reports itself disabled, clears the media area; otherwise
     * the URL is passed to handle and shown with the current night mode.
     */
    private void bindMediaUrl(PromptValue<String> mediaUrl) {
        if (mediaUrl == null || !mediaController.isEnabled()) {
            mediaController.clear();
            return;
        }

        mediaUrl.handle(url -> mediaController.show(url, isNightModeOn()));
    }

    /**
     * Hidden when the group or its name is missing or not meaningful; otherwise the name is
     * rendered as HTML.
     */
    public final void bindDescription(SearchGroup description) {
        if (description == null || !PersianTextUtils.isMeaningful(description.getName())) {
            descriptionView.setVisibility(View.GONE);
            return;
        }

        descriptionView.setVisibility(View.VISIBLE);

        descriptionView.setText(Html.fromHtml(description.getName()));
    }

    /**
     * A null state is replaced by a placeholder with empty title, "unnamed place" subtitle and no
     * summary or subtitle holders, so every binder below gets a non-null state.
     */
    private void bindState(BriefInfoboxState uiState) {
        if (uiState == null) {
            uiState = new BriefInfoboxState();
            uiState.setSummaryState(null);
            uiState.setSubtitleState(null);
            uiState.setSubtitle(getString(R.string.unnamed_place));
            uiState.setTitleState(new PromptValue<>(""));
            uiState.setTitle("");
        }

        bindDetails(uiState);
        bindMediaUrl(uiState.getTitleState());
        bindDescription(uiState.getImage());
        bindPreviewList(uiState.getInfoRows());
        bindAddress(uiState.getTitle());
        bindTitle(uiState.getSubtitle(), uiState.getSubtitleState());
        bindImage(uiState.getSummaryState());
        bindActions(uiState);
        bindToasts(uiState.getLinksState());
        bindLoadingState(uiState.getLoadingState());

        // Publishes the map point's name to the shared model, or null when there is none.
        if (uiState.getMapPoint() == null)
            sharedModel.postText(null);
        else
            sharedModel.postText(uiState.getMapPoint().getName());

        contentLayout.setVisibility(uiState.isReady() ? View.VISIBLE : View.GONE);

        // The expanded flag only drives the progress bar, and only when a value is handed to the
        // callback.
        if (uiState.getExpandedState() != null) {
            uiState.getExpandedState().handle(flag ->
                    progressBar.setVisibility(flag ? View.VISIBLE : View.GONE));
        }
    }

    /**
     * The first argument sets both width and height in dp, and the second sets equal padding on
     * all sides. For example (40, 14) gives a 40dp square with 14dp padding, which leaves a 12dp
     * icon area.
     */
    private void sizeCloseButton(int marginDp, int paddingDp) {
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        layout.width = UiUtils.dpToPx(getContext(), marginDp);
        layout.height = UiUtils.dpToPx(getContext(), marginDp);

        closeButton.setLayoutParams(layout);
        int paddingPx = UiUtils.dpToPx(getContext(), paddingDp);
        closeButton.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
    }

    /**
     * Sets the icon to a square of the given dp size; setupTextSizes passes 28.
     */
    private void sizeIcon(int marginTopDp) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        p.width = UiUtils.dpToPx(getContext(), marginTopDp);
        p.height = UiUtils.dpToPx(getContext(), marginTopDp);
        iconView.setLayoutParams(p);
    }

    /**
     * The value goes straight into topMargin, which layout params read as pixels. The icon and the
     * title are always given the same margin, so they stay aligned.
     */
    private void setIconMargin(int top) {
        ((ViewGroup.MarginLayoutParams) iconView.getLayoutParams()).topMargin = top;
        ((ViewGroup.MarginLayoutParams) titleView.getLayoutParams()).topMargin = top;
    }

    /**
     * Empty holders show nothing. HTML holders show their text as is, without HTML parsing; other
     * holders show the string resource named by getIconRes.
     */
    private void bindToasts(PromptValue<Holder<String>> toasts) {
        if (toasts == null)
            return;

        toasts.handle(holder -> {
            if (holder.isEmpty())
                return;

            if (holder.isHtml()) {
                Toast.makeText(getContext(), holder.getText(), Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(getContext(), getString(holder.getIconRes()), Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Null hides the button. Any other value shows it, with "no address" text standing in for text
     * that is not meaningful.
     */
    private void bindAddress(String address) {
        if (address == null) {
            addressButton.setVisibility(View.GONE);
            return;
        }

        addressButton.setVisibility(View.VISIBLE);
        if (PersianTextUtils.isMeaningful(address)) {
            addressButton.setText(address);
        } else {
            addressButton.setText(getString(R.string.no_address));
        }
    }

    /**
     * Shows at most two previews. When there are more, the button shows the overflow count: for 5
     * rows it formats "3" into more_previews. Tapping it performs a click on the top card.
     */
    private void bindPreviewList(List<PreviewItem> infoRows) {
        if (infoRows == null || infoRows.isEmpty()) {
            previewsLayout.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.GONE);
            return;
        }

        previewsLayout.setVisibility(View.VISIBLE);
        actionsLayout.setVisibility(View.VISIBLE);
        morePreviewsButton.setOnClickListener(v -> {
            topCard.performClick();
        });

        if (infoRows.size() > 2) {
            String moreText = String.format(getString(R.string.more_previews),
                    String.valueOf(infoRows.size() - 2));
            morePreviewsButton.setText(moreText);
            morePreviewsButton.setVisibility(View.VISIBLE);
        } else {
            morePreviewsButton.setVisibility(View.GONE);
        }
        bindPreviews(infoRows);
    }

    /**
     * Rebuilds the container from scratch on every bind. The last inflated preview hides its arrow
     * but keeps its space, since INVISIBLE, not GONE, is used.
     */
    private void bindPreviews(List<PreviewItem> infoRows) {
        int previewCount = Math.min(infoRows.size(), 2);

        previewContainer.removeAllViews();

        for(int i = 0; i < previewCount; i++) {
            PreviewItem item = infoRows.get(i);
            View previewView = LayoutInflater.from(previewsLayout.getContext())
                    .inflate(LayoutIds8.PREVIEW_ITEM_LAYOUT, actionsLayout, false);

            PreviewViewHolder holder = new PreviewViewHolder(previewView);
            holder.bind(item);

            previewContainer.addView(previewView);

            if (i == previewCount - 1) {
                previewView.findViewById(ViewIds2.ARROW_ICON).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An icon holder loads a drawable resource, and any other holder is treated as an image URL
     * loaded through Glide. Both show the icon with a 16 margin; an empty holder hides it with
     * margin 0.
     */
    private void bindImage(Holder<String> summaryState) {
        if (summaryState == null || summaryState.isEmpty()) {
            setIconMargin(0);
            iconView.setVisibility(View.GONE);
            return;
        }

        if (summaryState.isIcon()) {
            iconView.setVisibility(View.VISIBLE);
            setIconMargin(16);
            iconView.setImageResource(summaryState.getIconRes());
        } else {
            iconView.setVisibility(View.VISIBLE);
            ((och) Glide.with(getContext())
                    .load(summaryState.getText())
                    .j(co5.a))
                    .O0(iconView);
            setIconMargin(16);
        }
    }

    /**
     * A blank or whitespace-only title falls back to "unnamed place". An HTML subtitle holder is
     * parsed as HTML, while others set a string resource id.
     */
    public final void bindTitle(String title, Holder<String> subtitleState) {
        if (title != null && !title.trim().isEmpty()) {
            titleView.setText(title);
        } else {
            titleView.setText(getString(R.string.unnamed_place));
        }

        if (subtitleState != null && !subtitleState.isEmpty()) {
            if (subtitleState.isHtml()) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(Html.fromHtml(subtitleState.getText()));
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitleState.getIconRes());
            }
        }else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * The loading value itself is ignored. Each value handed to the callback only pushes the
     * current location-enabled state into the shared model.
     */
    private void bindLoadingState(PromptValue<Boolean> loadingState) {
        if (loadingState == null)
            return;

        loadingState.handle(loading ->
                sharedModel.setLocationEnabled(InfoboxNavigator.location.isLocationEnabled()));
    }

    /**
     * The null branch shows a "-" placeholder, but bindState never passes null. When expanded, it
     * returns right after hiding the address row and divider, so the button texts, icons and
     * listeners keep their previous values.
     */
    public final void bindDetails(BriefInfoboxState uiState) {
        if (uiState == null) {
            this.addressRow.setVisibility(View.VISIBLE);
            this.directionsButton.setVisibility(View.VISIBLE);
            this.directionsButton.setText("-");
            this.dividerView.setVisibility(View.GONE);
            this.tertiaryButton.setVisibility(View.GONE);
            this.linkRow.setVisibility(View.GONE);
            sharedModel.setEnabled(false);
            return;
        }

        // The shared model's enabled flag mirrors the style's saved state on every non-null bind,
        // including expanded ones.
        sharedModel.setEnabled(uiState.getStyle().isSaved());

        if (uiState.isExpanded()) {
            this.addressRow.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
            return;
        } else {
            this.addressRow.setVisibility(View.VISIBLE);
        }

        if (uiState.getStyle().getPrimaryText() == null) {
            this.directionsButton.setVisibility(View.GONE);
        } else {
            this.directionsButton.setVisibility(View.VISIBLE);
            this.directionsButton.setText(uiState.getStyle().getPrimaryText());
        }

        if (uiState.getStyle().getSecondaryText() == null) {
            this.tertiaryButton.setVisibility(View.GONE);
        } else {
            this.tertiaryButton.setVisibility(View.VISIBLE);
            this.tertiaryButton.setText(uiState.getStyle().getSecondaryText());
        }

        // The link row needs both texts non-null and the secondary text non-blank.
        if (uiState.getStyle().getSecondaryText() == null
                || uiState.getStyle().getSecondaryText().trim().isEmpty()
                || uiState.getStyle().getPrimaryText() == null) {
            this.linkRow.setVisibility(View.GONE);
        } else {
            this.linkRow.setVisibility(View.VISIBLE);
        }

        // A 0 icon id leaves whatever icon the button already had.
        if (uiState.getStyle().getIconRes() != 0)
            this.directionsButton.setIcon(ContextCompat.getDrawable(getContext(), uiState.getStyle().getIconRes()));


        // The divider shows when at least one of the two text buttons has content.
        if ((uiState.getStyle().getSecondaryButton() == null
                        || uiState.getStyle().getSecondaryButton().isEmpty())
                && (uiState.getStyle().getPrimaryButton() == null
                        || uiState.getStyle().getPrimaryButton().isEmpty())) {
            this.dividerView.setVisibility(View.GONE);
        } else {
            this.dividerView.setVisibility(View.VISIBLE);
        }

        if (uiState.getStyle().getSecondaryButton() == null
                || uiState.getStyle().getSecondaryButton().isEmpty()) {
            this.secondaryButton.setVisibility(View.GONE);
        } else {
            this.secondaryButton.setVisibility(View.VISIBLE);
            if (uiState.getStyle().getSecondaryButton().isHtml()) {
                this.secondaryButton.setText(uiState.getStyle().getSecondaryButton().getText());
            } else {
                this.secondaryButton.setText(uiState.getStyle().getSecondaryButton().getIconRes());
            }
        }

        if (uiState.getStyle().getPrimaryButton() == null
                || uiState.getStyle().getPrimaryButton().isEmpty()) {
            this.primaryButton.setVisibility(View.GONE);
        } else {
            this.primaryButton.setVisibility(View.VISIBLE);
            if (uiState.getStyle().getPrimaryButton().isHtml()) {
                this.primaryButton.setText(uiState.getStyle().getPrimaryButton().getText());
            } else {
                this.primaryButton.setText(uiState.getStyle().getPrimaryButton().getIconRes());
            }
        }

        // Action code 1 opens more options and 2 opens the default web link. Null or any other
        // code removes the listener so a stale one does not remain.
        if (uiState.getStyle().getPrimaryAction() == null) {
            this.primaryButton.setOnClickListener(null);
        } else {
            if (uiState.getStyle().getPrimaryAction() == 1) {
                this.primaryButton.setOnClickListener(v -> {
                    InfoboxNavigator.actions.openMoreOptions(getContext());
                });
            } else if (uiState.getStyle().getPrimaryAction() == 2) {
                this.primaryButton.setOnClickListener(v -> {
                    WebLinkHandler.openDefault(getContext());
                });
            } else {
                this.primaryButton.setOnClickListener(null);
            }
        }
    }

    /**
     * Null hides the list and clears it. Otherwise the list is built, filtered by hidden actions,
     * has its go entry relabelled, and is then submitted; relabelling must come before submitItems
     * to take effect in what the adapter receives.
     */
    private void bindActions(BriefInfoboxState uiState) {
        if (uiState == null) {
            recyclerView.setVisibility(View.GONE);
            ((InfoboxAdapter) recyclerView.getAdapter()).submitItems(new ArrayList<>());
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        List<InfoBoxItem> actions = buildActionList(uiState);

        markSelectedActions(uiState, actions);

        bindGoButton(uiState, actions);

        ((InfoboxAdapter) recyclerView.getAdapter()).submitItems(actions);
    }

    /**
     * Route status defaults to DRIVE when the config is missing. Only the go entry is changed:
     * ROUTING and LOCATION_SEARCHING get their own labels and stay enabled, and every other status
     * gets the "directions" label and is disabled. The adapter also receives the status.
     */
    private void bindGoButton(BriefInfoboxState uiState, List<InfoBoxItem> actions) {
        RouteStatus routeStatus = RouteStatus.DRIVE;

        if (uiState != null && uiState.getConfig() != null) {
            routeStatus = uiState.getConfig().getRouteStatus();
        }

        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).getAction().equals("infobox://go.belrotro.org")) {
                switch (routeStatus) {
                    case ROUTING:
                        actions.get(i).setLabel(getString(R.string.routing));
                        actions.get(i).setEnabled(true);
                        break;
                    case LOCATION_SEARCHING:
                        actions.get(i).setLabel(getString(R.string.location_search));
                        actions.get(i).setEnabled(true);
                        break;
                    default:
                        actions.get(i).setLabel(getString(R.string.directions));
                        actions.get(i).setEnabled(false);
                }
            }
        }

        ((InfoboxAdapter) recyclerView.getAdapter()).setRouteStatus(routeStatus);
    }

    /**
     * Each item starts selected and is deselected on the first equal URL in the config's hidden
     * actions; an empty hidden list leaves all items selected.
     */
    private void markSelectedActions(BriefInfoboxState uiState, List<InfoBoxItem> actions) {
        for (InfoBoxItem item : actions) {
            boolean selected = true;

            for (String hidden : uiState.getConfig().getHiddenActions()) {
                if (item.getAction().equals(hidden)) {
                    selected = false;
                    break;
                }
            }

            item.setSelected(selected);
        }
    }

    /**
     * Builds the list in a fixed order. First comes one status entry: report closed road when
     * expanded, otherwise permission denied, GPS off, or go when routing is enabled. Then come
     * config items of type "dial" or "go", then a share entry whenever the state is not expanded,
     * and finally the first save entry, if any, is removed.
     */
    private List<InfoBoxItem> buildActionList(BriefInfoboxState uiState) {
        List<InfoBoxItem> actions = new ArrayList<>();

        boolean hasShare = false;

        if (uiState.isExpanded()) {
            actions.add(InfoBoxUtils.reportClosedRoadInfo());
        } else {
            boolean locationEnabled = InfoboxNavigator.location.isProviderEnabled(getContext());
            if (lacksLocationPermission()) {
                actions.add(InfoBoxUtils.createPermissionDeniedInfo());
            } else if(!InfoBoxUtils.isLocationOn(getContext())) {
                actions.add(InfoBoxUtils.createGpsOffInfo());
            } else {
                if (uiState.getConfig().isRoutingEnabled()) {
                    // The go entry is built from the adapter's current items, so the adapter must
                    // already be set before this runs.
                    actions.add(InfoBoxUtils.createGoInfo(
                            false,
                            ((InfoboxAdapter) recyclerView.getAdapter()).getActionItems(),
                            locationEnabled,
                            viewModel.getPlaceInfo().getCategory()));
                }
            }
        }

        for (InfoBoxItem a : uiState.getConfig().getItems()) {
            if ("dial".equals(a.getType()) || "go".equals(a.getType())) {
                if ("share".equals(a.getType()))
                    hasShare = true;

                actions.add(a);
            }
        }

        if (!hasShare && !uiState.isExpanded())
            actions.add(InfoBoxUtils.shareInfo(null));

        int saveIndex = indexOfSave(actions);

        if (saveIndex != -1)
            actions.remove(saveIndex);

        return actions;
    }

    /**
     * Returns the index of the first save URL, or -1 when none is present, which buildActionList
     * treats as nothing to remove.
     */
    public final int indexOfSave(List<InfoBoxItem> actions) {
        for (int i = 0; i < actions.size(); i++) {
            if ("infobox://save.belrotro.org".equals(actions.get(i).getAction()))
                return i;
        }

        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPhotoLauncher = registerForActivityResult(
                new ja(),
                activityResult -> {

                });

        // Both view models come from the activity's provider, so other fragments of the same
        // activity see the same instances.
        sharedModel =  new ViewModelProvider(requireActivity()).get(StateViewModel.class);

        viewModel = new ViewModelProvider(
                requireActivity(),
                new PlaceViewModelFactory(
                        getActivity().getApplication(),
                        new VenueRepository(),
                        new LocationProvider2(),
                        InfoboxNavigator.factory.getLocationSource()))
                .get(RoutingViewModel.class);
        // Clears any route result left from an earlier place before the new place is set.
        viewModel.resetRouteResult();

        if (getArguments() != null) {
            PlaceInfo placeModel = getArguments().getParcelable("infobox_request_model");
            sharedModel.setSelectedItem(placeModel);
            viewModel.setPlaceInfo(placeModel);
        }

        // Observed with the fragment as owner, not the view owner, so routes keep flowing into the
        // view model while no view exists; startRouting depends on this route.
        sharedModel.getMapState().observe(this, route -> viewModel.setRoute(route));

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment instance.
        registerLocationReceiver();

        viewModel.fetchRouteSummary();
        viewModel.fetchRoute();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(LayoutIds8.INFOBOX_LAYOUT, viewGroup, false);
        initViews(view);
        return view;
    }

    /**
     * Called from onCreateView, so every new view gets fresh references and a new MediaController,
     * which onDestroyView releases.
     */
    private void initViews(View mainView) {
        closeButton = mainView.findViewById(ViewIds2.CLOSE_BUTTON);
        containerLayout = mainView.findViewById(ViewIds2.CONTAINER_LAYOUT);
        bottomLayout = mainView.findViewById(ViewIds2.BOTTOM_LAYOUT);
        contentLayout = mainView.findViewById(ViewIds2.CONTENT_LAYOUT);
        progressBar = mainView.findViewById(ViewIds2.PROGRESS_BAR);
        actionsLayout = mainView.findViewById(ViewIds2.ACTIONS_LAYOUT);
        previewContainer = mainView.findViewById(ViewIds2.PREVIEW_CONTAINER);
        morePreviewsButton = actionsLayout.findViewById(ViewIds2.MORE_PREVIEWS_BUTTON);
        headerView = actionsLayout.findViewById(ViewIds2.HEADER_VIEW);
        previewsLayout = mainView.findViewById(ViewIds2.PREVIEWS_LAYOUT);
        logoView = mainView.findViewById(ViewIds2.LOGO_VIEW);

        actionCard = mainView.findViewById(ViewIds2.ACTION_CARD);
        topCard = mainView.findViewById(ViewIds2.TOP_CARD);
        recyclerView = mainView.findViewById(ViewIds2.RECYCLER_VIEW);
        dividerView = mainView.findViewById(ViewIds2.DIVIDER_VIEW);
        addressRow = mainView.findViewById(ViewIds2.ADDRESS_ROW);
        linkRow = mainView.findViewById(ViewIds2.LINK_ROW);
        extraView = mainView.findViewById(ViewIds2.EXTRA_VIEW);

        tertiaryButton = mainView.findViewById(ViewIds2.TERTIARY_BUTTON);
        primaryButton = mainView.findViewById(ViewIds2.PRIMARY_BUTTON);
        secondaryButton = mainView.findViewById(ViewIds2.SECONDARY_BUTTON);
        directionsButton = mainView.findViewById(ViewIds2.DIRECTIONS_BUTTON);
        addressButton = mainView.findViewById(ViewIds2.ADRESS_BUTTON);
        descriptionView = mainView.findViewById(ViewIds2.DESCRIPTION_VIEW);
        titleView = mainView.findViewById(ViewIds2.TITLE_VIEW);
        subtitleView = mainView.findViewById(ViewIds2.SUBTITLE_VIEW);
        iconView = mainView.findViewById(ViewIds2.ICON_VIEW);
        overlayView = mainView.findViewById(ViewIds2.OVERLAY_VIEW);
        chip = mainView.findViewById(ViewIds2.CHIP);

        mediaController = new MediaController(requireActivity(), containerLayout, uri -> {
            openUri(uri);
        }, () -> {
            reload();
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // react only to a fast upward fling
                if(Math.abs(velocityY) < 20){
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                // A non-negative y change means a downward or flat fling. For example, going from
                // y 500 to y 200 is upward and triggers reload when the speed is at least 20.
                if(e2.getY() - e1.getY() >= 0f){
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                if (sharedModel == null) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                reload();
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Undoes the setFlag(true) made at the end of onViewCreated before the receiver is
        // removed.
        sharedModel.setFlag(false);
        unregisterLocationReceiver();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        mediaController.release();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTextSizes();

        // The theme is applied before the adapter is set, so this first call skips the adapter's
        // dark-mode update; the adapter instead gets the flag through its constructor.
        applyTheme(sharedModel.secondaryFlag.getValue());
        trackInfoboxOpened();

        c1n.q0(closeButton, UiUtils.dpToPx(getContext(), 4f));

        closeButton.setOnClickListener(v -> {
            sharedModel.postFlag(true);
            logButtonClick(InfoboxButton.BELROTRO_CLOSE_BUTTON);
        });

        chip.setOnClickListener(v -> {
            reload();
            logButtonClick(InfoboxButton.BELROTRO_MORE_BUTTON);
        });

        this.overlayView.setOnClickListener(v -> reload());
        this.bottomLayout.setOnClickListener(v -> reload());
        this.contentLayout.setOnClickListener(v -> reload());

        // Both touch listeners feed the gesture detector and return false, so the click listeners
        // on the same layouts still fire.
        this.bottomLayout.setOnTouchListener((viewToTouch, motionEvent) -> {
            gestureDetector.onTouchEvent(motionEvent);
            return false;
        });

        this.contentLayout.setOnTouchListener((viewToTouch, motionEvent) -> {
            gestureDetector.onTouchEvent(motionEvent);
            return false;
        });

        recyclerView.setAdapter(new InfoboxAdapter(
                sharedModel.secondaryFlag.getValue(),
                1,
                action -> handleLink(action)));

        overlayView.setVisibility(View.GONE);

        // Registered after setAdapter because bindActions casts the adapter and calls submitItems
        // on it.
        viewModel.uiState.observe(getViewLifecycleOwner(), state -> bindState(state));

        sharedModel.secondaryFlag.observe(getViewLifecycleOwner(), secondary -> applyTheme(secondary));

        sharedModel.getClearSignal().observeEvent(getViewLifecycleOwner(), signal -> viewModel.releaseResources());

        // Marks the card as shown only after all observers and listeners are in place.
        sharedModel.setFlag(true);
    }

    private void registerLocationReceiver() {
        providersReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Skipped until a state exists. After that, each providers-changed broadcast
                // rebuilds the action list, so the GPS-off or go entry follows the location
                // setting.
                if (viewModel.uiState
                     .getValue() != null && intent.getAction().matches("android.location.PROVIDERS_CHANGED"))
                 bindActions(viewModel.uiState.getValue());
            }
        };
        if (getActivity() != null)
            getActivity().registerReceiver(providersReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
    }

    private void unregisterLocationReceiver() {
        if (getActivity() != null)
            getActivity().unregisterReceiver(providersReceiver);
    }

    /**
     * Runs before the first state bind, so the address button starts hidden until bindAddress
     * receives a non-null address.
     */
    private void setupTextSizes() {
        addressButton.setVisibility(View.GONE);
        directionsButton.setIconSize(UiUtils.dpToPx(getContext(), 24f));
        directionsButton.setTextSize(16f);
        tertiaryButton.setTextSize(16f);
        titleView.setTextSize(20f);
        sizeCloseButton(40, 14);
        sizeIcon(28);
    }
}
