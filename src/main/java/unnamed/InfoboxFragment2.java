/*
 * Shows one tab of the place infobox as a paged RecyclerView list and turns taps on its items into
 * actions. The list starts from the items given to newInstance, the view model extends it as the
 * user scrolls, and bindState applies each emitted TabState to the list, progress bars and retry
 * button. Every tapped item reaches handleAction as a Bundle, where the action link is normalized
 * and dispatched to a handler that reads the place from the activity-scoped RoutingViewModel and
 * its bottom sheet state; most branches also log an analytics event. Results from the photo,
 * comment, review and work-hours screens go back to the parent InfoBoxFragment, which is asked to
 * refresh.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.infobox.view.activities.InternalWebViewActivity;
import org.belrotro.infobox.view.tabs.review.ReviewActivity;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

public class InfoboxFragment2 extends Fragment implements
        InfoboxActionListener,
        PlaceDetailsListener,
        LoadMoreListener,
        StringCallback,
        ContributionListener {

    /**
     * Argument keys written by newInstance and read back in onViewCreated, so both sides must use
     * these same constants.
     */
    private static final String HASH_ID_KEY = "hash_id_key";
    private static final String SLUG_KEY = "slug_key";
    private static final String POSITION_KEY = "position_key";
    private static final String CONTAINER_LIST_KEY = "container_list_key";

    /**
     * Assigned in initViews, so they stay null until onViewCreated has run; bindState and the
     * scroll listener depend on them being set.
     */
    public RecyclerView recyclerView;
    public ProgressBar loadingProgress;
    public ProgressBar pagingProgress;
    public MaterialButton actionButton;

    /**
     * infoboxViewModel is scoped to this fragment, while placeViewModel and savedPlacesViewModel
     * come from the activity's ViewModelProvider and are shared with other fragments of that
     * activity; all three are assigned in onViewCreated.
     */
    public PlaceSearchViewModel infoboxViewModel;
    public RoutingViewModel placeViewModel;
    public StateViewModel savedPlacesViewModel;

    /**
     * Copied from the arguments in onViewCreated, with "" for a missing hashId or slug. slug picks
     * the analytics source strings and the tab that setPendingAction registers its overlay for;
     * hashId and slug together identify the page loads.
     */
    public String hashId;
    public String slug;
    public int position;
    /**
     * Set by openLink when a link needs login, and cleared only by the task that onResume posts
     * once the user is logged in.
     */
    public boolean pendingRefresh;

    /**
     * Registered in onCreate, before the fragment starts, as registerForActivityResult requires;
     * the photo and comment launchers make the parent refresh on any result.
     */
    public ResultLauncher<Intent> addPhotoLauncher;
    public ResultLauncher<Intent> addCommentLauncher;
    public ResultLauncher<Intent> reviewLauncher;
    /**
     * The viewer most recently opened by showPhotoViewer; the review launcher callback reaches it
     * after a review result.
     */
    public LocationPhotoFragment photoViewerDialog;

    /**
     * Does nothing while detached from an activity; every event sent here is tagged with the same
     * expand-infobox event type.
     */
    private void logInfoboxEvent(InfoboxButton event) {
        if (getActivity() == null) {
            return;
        }
        Analytics.from(getActivity()).getTracker().track(event, InfoboxEventType.BELROTRO_EXPAND_INFOBOX);
    }

    /**
     * The items are copied into a new ArrayList because putParcelableArrayList takes only an
     * ArrayList; onViewCreated reads them back under CONTAINER_LIST_KEY.
     */
    public static InfoboxFragment2 newInstance(
            List<InfoboxItem> items,
            String hashId,
            String slug,
            int position) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(CONTAINER_LIST_KEY, new ArrayList<>(items));
        args.putString(HASH_ID_KEY, hashId);
        args.putString(SLUG_KEY, slug);
        args.putInt(POSITION_KEY, position);
        InfoboxFragment2 fragment = new InfoboxFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the profile for the selected uuid with "photo_viewer" as its origin; ignored while
     * detached.
     */
    @Override
    public void onItemSelected(long uuid) {
        if (getActivity() == null) {
            return;
        }
        InfoboxNavigator.INSTANCE.openProfile(getActivity(), uuid, "photo_viewer");
    }

    /**
     * A null item is ignored. The intent is started through reviewLauncher, so its result arrives
     * in the callback registered in onCreate; the dark-mode flag follows
     * placeViewModel.isSharingEnabled().
     */
    @Override
    public void onWriteReview(ReportInfo item) {
        if (item == null) {
            return;
        }

        ReviewActivity.IntentBuilder intentBuilder = (new ReviewActivity.IntentBuilder(getContext()))
                .setDeletable(true)
                .setOpenKeyboard(false)
                .setDarkMode(placeViewModel.isSharingEnabled())
                .setOrigin("infobox-photo-viewer")
                .setReviewItem(ReviewMapper.map(item));
        reviewLauncher.launch(intentBuilder.build());
    }

    /**
     * A null secondaryFlagLive value counts as false. After opening navigation for the place's
     * name and location, the view model is told a navigation app was opened and
     * "NAVIGATE_EXPANDED" is tracked.
     */
    private void startNavigation() {
        Boolean isOverviewTab = savedPlacesViewModel.secondaryFlagLive.f();
        InfoboxNavigator.navigator.openNavigation((AppCompatActivity) getActivity(), placeViewModel.getPlaceInfo().getName(), placeViewModel.getPlaceInfo().getLocation(), isOverviewTab != null && isOverviewTab);
        placeViewModel.openNavigationApp();
        placeViewModel.trackSearchEvent("NAVIGATE_EXPANDED");
    }

    /**
     * Hands the received url straight to the navigator.
     */
    @Override
    public void onResult(String url) {
        InfoboxNavigator.navigator.openUrl(url);
    }

    /**
     * Login is requested first when needed. A place with a meaningful name opens the dialog by
     * name; otherwise it opens by timestamp, and a timestamp of -1 means nothing is shown. On
     * success both view models are marked unsaved, with -1 as id and null as name.
     */
    private void onSavedClick() {
        if (!InfoboxNavigator.navigator.isLoggedIn()) {
            InfoboxNavigator.navigator.requestLogin(this);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (placeViewModel.getPlaceInfo().getName() != null && PersianTextUtils.isMeaningful(placeViewModel.getPlaceInfo().getName())) {
            InfoboxNavigator.navigator.showPlaceDialog(getActivity().getSupportFragmentManager().beginTransaction(), placeViewModel.getPlaceInfo().getName(), success -> {
                placeViewModel.updatePlace(false, -1L, null);
                savedPlacesViewModel.updateItem(false, -1L, null);
            });
        } else {
            if (placeViewModel.getPlaceInfo().getTimestamp() != -1L) {
                InfoboxNavigator.navigator.showPlaceDialogById(getActivity().getSupportFragmentManager().beginTransaction(), placeViewModel.getPlaceInfo().getTimestamp(), success -> {
                    placeViewModel.updatePlace(false, -1L, null);
                    savedPlacesViewModel.updateItem(false, -1L, null);
                });
            }
        }
    }

    /**
     * Gives up without a view model, context, place, bottom sheet state or identifier. The
     * identifier value is cast to String, and Boolean.TRUE.equals turns a null secondary flag into
     * false.
     */
    private void sharePlace() {
        if (placeViewModel == null || getContext() == null) {
            return;
        }

        RadioStation radioStation = placeViewModel.getPlaceInfo();
        BottomSheetState bottomSheetState = placeViewModel.bottomSheetStateLive.f();

        if (radioStation == null || bottomSheetState == null || bottomSheetState.getIdentifier() == null) {
            return;
        }

        String title = bottomSheetState.getTitle();
        PlaceField placeField = bottomSheetState.getIdentifier();

        InfoboxNavigator.shareHelper
                .share(
                        getContext(),
                        getChildFragmentManager(),
                        radioStation.getLocation(),
                        (String) placeField.getValue(),
                        title,
                        radioStation.getName(),
                        radioStation.getRating(),
                        Boolean.TRUE.equals(savedPlacesViewModel.secondaryFlagLive.f()));
    }

    /**
     * The adapter gets suppliers rather than values, so each call reads the place and activity as
     * they are at that moment. isSharingEnabled is read only once, here, which is why
     * onViewCreated assigns the view models before calling this. Passing reviewLauncher routes
     * reviews started by the adapter to the same result callback.
     */
    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(ViewIds2.RECYCLER_VIEW);
        loadingProgress = (ProgressBar) view.findViewById(ViewIds2.LOADING_PROGRESS);
        pagingProgress = (ProgressBar) view.findViewById(ViewIds2.PAGING_PROGRESS);
        actionButton = (MaterialButton) view.findViewById(ViewIds2.ACTION_BUTTON);

        recyclerView.setAdapter(new InfoboxAdapter(
                (bundle) -> {
                    handleAction(bundle);
                },
                (action) -> {
                    infoboxViewModel.replaceGroupItems(hashId, action);
                },
                (items) -> {
                    infoboxViewModel.updateItemById(hashId, items);
                },
                () -> {
                    return placeViewModel.getPlaceInfo().getLocation();
                },
                () -> {
                    return (AppCompatActivity) getActivity();
                },
                () -> {
                    return shouldShowAddPoint();
                },
                () -> {
                    return (int) placeViewModel.getPlaceInfo().getRating();
                }, placeViewModel.isSharingEnabled(),
                reviewLauncher));
    }

    /**
     * position is checked against the full list, nulls included, but nulls are dropped when
     * building places, so the viewer is told which photo to show by uuid rather than by index.
     * Example: photos [A, null, B] with position 2 give places [A, B] and open on B's uuid.
     */
    private void showPhotoViewer(List<PhotoItem2> photos, int position) {
        if (position < 0 || position >= photos.size()) {
            return;
        }

        ArrayList<Place> places = new ArrayList<>();

        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i) != null) {
                places.add(PhotoItem2.toPlace(photos.get(i)));
            }
        }

        photoViewerDialog = LocationPhotoFragment.newInstance(false, places, photos.get(position).getUuid());
        photoViewerDialog.q0(getChildFragmentManager(), LocationPhotoFragment.class.getSimpleName());
    }

    /**
     * Each item is passed through InfoboxItem.copy into a new list, so the adapter gets a list
     * distinct from the one held by the state.
     */
    public final List<InfoboxItem> copyItems(List<InfoboxItem> items) {
        List<InfoboxItem> copiedItems = new ArrayList<>();
        for (InfoboxItem item : items) {
            copiedItems.add(InfoboxItem.copy(item));
        }
        return copiedItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any result, whatever its code, asks the parent to refresh; the cast assumes the parent
        // is an InfoBoxFragment.
        addPhotoLauncher = registerForActivityResult(new StartForResultContract(), result -> {
            ((InfoBoxFragment) getParentFragment()).refreshAfterUpload();
        });

        addCommentLauncher = registerForActivityResult(new StartForResultContract(), result -> {
            ((InfoBoxFragment) getParentFragment()).refreshAfterUpload();
        });

        // Only result code 5 is acted on: the open photo viewer, if one was shown, gets its a0
        // call, then the parent refreshes. Any other code is ignored.
        reviewLauncher = registerForActivityResult(new StartForResultContract(), result -> {
            if (result.getResultCode() == 5) {
                LocationPhotoFragment dialog = photoViewerDialog;
                if (dialog != null) {
                    dialog.a0();
                }
                ((InfoBoxFragment) getParentFragment()).refreshAfterUpload();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(LayoutIds8.INFOBOX_FRAGMENT, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clears the overlay registered on the parent before the view goes away, so the parent no
        // longer holds a runnable that calls back into this fragment's handlers.
        setPendingAction((InfoboxAction) null);
        super.onDestroyView();
    }

    /**
     * Reached from the tab-switch branch; the event is logged only when the source is the compact
     * tags link on the main tab.
     */
    public final void handleTagsMore(@NonNull Bundle args) {
        if (!"infobox/main_tab/compact_tags:open_tag_tab".equals(args.getString("source"))) {
            return;
        }

        logInfoboxEvent(InfoboxButton.BELROTRO_TAGS_OVERVIEW_MORE_BUTTON);
    }

    /**
     * The empty-state source logs the empty-state event; any other source, null included, logs the
     * regular edit-tags event.
     */
    public final void handleEditTags(@NonNull Bundle args) {
        String source = args.getString("source");

        InfoboxButton trackingEvent = "infobox/tag_tab/empty_state:open_edit".equals(source)
                ? InfoboxButton.BELROTRO_EDIT_PLACE_TAGS_EMPTY_BUTTON
                : InfoboxButton.BELROTRO_EDIT_PLACE_TAGS_BUTTON;

        logInfoboxEvent(trackingEvent);
    }

    /**
     * Only "location" and "address" log an event; any other copy type logs nothing.
     */
    public final void handleCopyClick(String copyType) {
        if (copyType.equals("location")) {
            logInfoboxEvent(InfoboxButton.BELROTRO_COPY_LOCATION_BUTTON);
        } else if (copyType.equals("address")) {
            logInfoboxEvent(InfoboxButton.BELROTRO_COPY_ADDRESS_BUTTON);
        }
    }

    /**
     * A missing "key_triggered_by_icon" reads as false and so logs the copy-address event.
     */
    public final void handleCopyWithIcon(Bundle args) {
        if (getActivity() == null || args == null) {
            return;
        }

        boolean isTriggeredByIcon = args.getBoolean("key_triggered_by_icon");
        InfoboxButton event = isTriggeredByIcon ? InfoboxButton.BELROTRO_COPY_BUTTON : InfoboxButton.BELROTRO_COPY_ADDRESS_BUTTON;
        logInfoboxEvent(event);
    }

    /**
     * The offline check comes before the login check, so an offline user who is logged out sees
     * only the toast. An explicit "source" in args wins; otherwise it follows slug. Example: slug
     * "photos" and no source give "infobox/photo_tab/add_new_photo:add_photo" with the PHOTOS_TAB
     * open source, while any slug other than "overview" or "photos" gives "infobox_unknown_source"
     * with the OVERVIEW_TAB open source.
     */
    public final void handleAddPhoto(@NonNull Bundle args) {
        if (InfoboxNavigator.navigator.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(MessageIds.NO_INTERNET), Toast.LENGTH_LONG);
            return;
        }

        if (!InfoboxNavigator.navigator.isLoggedIn()) {
            InfoboxNavigator.navigator.requestLogin(this);
            return;
        }

        String defaultSource = "infobox_unknown_source";
        String contextSlug = slug;

        if (contextSlug != null) {
            if (contextSlug.equals("overview")) {
                defaultSource = "infobox/main_tab/add_new_photo:add_photo";
            } else if (contextSlug.equals("photos")) {
                defaultSource = "infobox/photo_tab/add_new_photo:add_photo";
            }
        }

        AddPhotoOpenSource event2 = AddPhotoOpenSource.FROM_EXPAND_INFOBOX_ADD_PHOTO_OVERVIEW_TAB;
        if (contextSlug != null) {
            if (contextSlug.equals("overview")) {
                event2 = AddPhotoOpenSource.FROM_EXPAND_INFOBOX_ADD_PHOTO_OVERVIEW_TAB;
            } else if (contextSlug.equals("photos")) {
                event2 = AddPhotoOpenSource.FROM_EXPAND_INFOBOX_ADD_PHOTO_PHOTOS_TAB;
            }
        }

        String source = args.getString("source", defaultSource);

        InfoboxNavigator.navigator
                .addPhoto(
                        getActivity(),
                        addPhotoLauncher,
                        placeViewModel.getPlaceInfo().getName(),
                        placeViewModel.getPlaceInfo().getAddress(),
                        source,
                        event2);
    }

    /**
     * The refresh waits for a link that needed login, a logged-in user and a view. The view-model
     * work is posted to the view, and pendingRefresh is cleared only when that posted task runs.
     */
    @Override
    public void onResume() {
        if (pendingRefresh && InfoboxNavigator.navigator.isLoggedIn() && getView() != null) {
            InfoboxNavigator.clearState();
            getView().post(() -> {
                placeViewModel.resetMapState();
                placeViewModel.fetchRouteSummary();
                pendingRefresh = false;
            });
        }

        super.onResume();
    }

    /**
     * Needs the bottom sheet state for its title, and shows the no-internet toast when offline;
     * the place rating is cast to int.
     */
    public final void handleAddPoint() {
        BottomSheetState bottomSheetState = placeViewModel.bottomSheetStateLive.f();

        if (bottomSheetState == null) {
            return;
        }

        if (InfoboxNavigator.navigator.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(MessageIds.NO_INTERNET), Toast.LENGTH_LONG);
            return;
        }

        InfoboxNavigator.navigator
                .addPoint(
                        this,
                        bottomSheetState.getTitle(),
                        placeViewModel.getPlaceInfo().getLocation(),
                        (int) placeViewModel.getPlaceInfo().getRating(),
                        placeViewModel.getPlaceInfo().getRadius());
    }

    /**
     * Opens the map for the place's name and coordinate, with the rating cast to int.
     */
    public final void openPanorama() {
        if (placeViewModel == null) {
            return;
        }
        Coordinate4326 coordinate = placeViewModel.getPlaceInfo().getLocation();
        InfoboxNavigator.mapNavigator.openMap((AppCompatActivity) getActivity(), placeViewModel.getPlaceInfo().getName(), coordinate.getLat(), coordinate.getLng(), (int) placeViewModel.getPlaceInfo().getRating());
    }

    /**
     * "location" copies "lat,lng", so 35.7 and 51.4 give "35.7,51.4"; "address" copies the bottom
     * sheet title and stops when there is no state. Any other type copies nothing and shows no
     * toast. The text also serves as the clip label.
     */
    public final void copyToClipboard(String type) {
        if (type == null) {
            return;
        }

        String clipText = null;

        if (type.equals("location")) {
            Coordinate4326 coordinate = placeViewModel.getPlaceInfo().getLocation();
            clipText = coordinate.getLat() + "," + coordinate.getLng();
        } else if (type.equals("address")) {
            if (placeViewModel.bottomSheetStateLive.f() == null) {
                return;
            }
            clipText = placeViewModel.bottomSheetStateLive.f().getTitle();
        }

        if (clipText != null) {
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(clipText, clipText);
            clipboard.setPrimaryClip(clip);

            if (type.equals("location")) {
                Toaster.show(getContext(), getString(MessageIds.COPIED_LOCATION));
            } else if (type.equals("address")) {
                Toaster.show(getContext(), getString(MessageIds.COPIED_ADDRESS));
            }
        }
    }

    /**
     * editable and deletable default to true when absent; getBooleanQueryParameter reads "false"
     * or "0" as false. Example: "...?editable=false" gives isEdit false and isDeleted true. Any
     * missing identifier field is passed as null.
     */
    public final void handleEditPoint(String uri) {
        BottomSheetState bottomSheetState = placeViewModel.bottomSheetStateLive.f();

        if (bottomSheetState == null) {
            return;
        }

        if (InfoboxNavigator.navigator.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(MessageIds.NO_INTERNET), Toast.LENGTH_LONG);
            return;
        }

        Uri uri1 = Uri.parse(uri);

        boolean isEdit = uri1.getBooleanQueryParameter("editable", true);
        boolean isDeleted = uri1.getBooleanQueryParameter("deletable", true);

        String primaryIdentifier = bottomSheetState.getIdentifier() == null ? null : (String) bottomSheetState.getIdentifier().getValue();
        String secondaryIdentifier = bottomSheetState.getSecondaryIdentifier() == null ? null : (String) bottomSheetState.getSecondaryIdentifier().getValue();
        String categoryIdentifier = bottomSheetState.getCategoryField() != null ? (String) bottomSheetState.getCategoryField().getValue() : null;

        InfoboxNavigator.navigator
                .openEditPoint(getChildFragmentManager(),
                        primaryIdentifier,
                        secondaryIdentifier,
                        categoryIdentifier,
                        bottomSheetState.getTitle(),
                        (int) placeViewModel.getPlaceInfo().getRating(),
                        placeViewModel.getPlaceInfo().getRadius(),
                        placeViewModel.getPlaceInfo().getName(),
                        isEdit,
                        isDeleted);
    }

    /**
     * Nothing is posted unless the bundle has an "area_id" key; the parsed value goes to
     * savedPlacesViewModel.
     */
    public final void handleAreaId(Bundle areaIdTag) {
        if (!areaIdTag.containsKey("area_id")) {
            return;
        }
        savedPlacesViewModel.postMessage(AreaIdParser.parse(areaIdTag));
    }

    /**
     * uuid falls back to "" while slug and title may be null. A PhotoListFragment for them is
     * handed to the activity's transaction together with FRAGMENT_CONTAINER and its simple class
     * name.
     */
    public final void openDetailFragment(Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        String uuid = bundle.getString("uuid", "");
        String slug = bundle.getString("slug");
        String headline = bundle.getString("title");

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .c(ViewIds2.FRAGMENT_CONTAINER,
                        PhotoListFragment.newInstance(uuid, slug, headline, placeViewModel.isSharingEnabled()),
                        PhotoListFragment.class.getSimpleName())
                .g(PhotoListFragment.class.getSimpleName())
                .i();
    }

    /**
     * The page to show comes from the "url" query parameter of the action link; a missing or empty
     * value opens nothing. Any exception is printed and swallowed.
     */
    public final void openInternalWebView(String uri) {
        try {
            Uri uri1 = Uri.parse(uri);
            String url = uri1.getQueryParameter("url");

            if (url == null || url.isEmpty()) {
                return;
            }

            Intent internalWebViewActivity = InternalWebViewActivity.createIntent(getActivity(), url);
            startActivity(internalWebViewActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Central dispatcher for every tap from the adapter and for the overlay runnable built in
     * setPendingAction. A missing "action" does nothing. Links that InfoBoxUtils does not treat as
     * known actions go to openLink; known ones are normalized and matched against fixed strings,
     * and an unmatched one falls to the empty default.
     */
    public final void handleAction(Bundle args) {
        String action = args.getString("action", null);

        if (action == null) {
            return;
        }

        if (action.contains("tel://")) {
            logInfoboxEvent(InfoboxButton.BELROTRO_CALL_BUTTON);
        }

        // Unknown actions leave here after openLink, and telephone links among them also track
        // "CALL_EXPANDED".
        if (!InfoBoxUtils.isKnownAction(action)) {
            if (InfoBoxUtils.isTelLink(action)) {
                placeViewModel.trackSearchEvent("CALL_EXPANDED");
            }
            openLink(action);
            return;
        }

        // copyType is used only by the two copy branches; for the others it may be null.
        String copyType = args.getString("copyType");
        String normalized = InfoBoxUtils.normalizeUri(action);

        // Matching is on the normalized link, and "open-edit" shares the tag-edit branch.
        switch (normalized) {
            case "infobox://copy.belrotro.org":
                copyToClipboard(copyType);
                handleCopyClick(copyType);
                break;
            case "infobox://copy.belrotro.org/withIcon":
                copyToClipboard(copyType);
                handleCopyWithIcon(args);
                break;
            case "infobox://save.belrotro.org":
                handleSaveClick();
                logInfoboxEvent(InfoboxButton.BELROTRO_SAVE_BUTTON);
                break;
            case "infobox://saved.belrotro.org":
                onSavedClick();
                break;
            case "infobox://addphoto.belrotro.org":
                handleAddPhoto(args);
                logInfoboxEvent(InfoboxButton.BELROTRO_ADD_PHOTO_BUTTON);
                break;
            case "infobox://photo.belrotro.org":
                handlePhotoClick(args);
                break;
            case "infobox://reportnetwork.belrotro.org":
                handleReportNetwork();
                logInfoboxEvent(InfoboxButton.BELROTRO_REPORT_NETWORK_BUTTON);
                break;
            case "infobox://reportphoto.belrotro.org":
                handleReportPhoto(args);
                break;
            case "infobox://reportreview.belrotro.org":
                handleReportReview(args);
                break;
            // The parent opens the tag editor first, then the edit-tags event is logged from the
            // bundle's source.
            case "infobox://tag_edit.belrotro.org":
            case "open-edit":
                ((InfoBoxFragment) getParentFragment()).showPointTagEdit();
                handleEditTags(args);
                break;
            case "infobox://addpoint.belrotro.org":
                handleAddPoint();
                logInfoboxEvent(InfoboxButton.BELROTRO_ADD_POINT_BUTTON);
                break;
            case "infobox://editpoint.belrotro.org":
                handleEditPoint(action);
                logInfoboxEvent(InfoboxButton.BELROTRO_EDIT_POINT_BUTTON);
                break;
            case "infobox://CATEGORIZED_photo.belrotro.org":
                openDetailFragment(args);
                break;
            case "infobox://workhour.belrotro.org":
                handleWorkHours();
                logInfoboxEvent(InfoboxButton.BELROTRO_WORK_HOUR_BUTTON);
                break;
            case "infobox://radio_ctf.belrotro.org":
                handleQuestionAnswer(args);
                break;
            case "infobox://routing.belrotro.org":
                startRouting();
                logInfoboxEvent(InfoboxButton.BELROTRO_ROUTING_BUTTON);
                break;
            case "infobox://go.belrotro.org":
                startNavigation();
                logInfoboxEvent(InfoboxButton.BELROTRO_GO_BUTTON);
                break;
            // With both "show_photo" and "photos" present, the viewer opens at that index inside
            // the given list; otherwise the review input screen opens.
            case "infobox://review.belrotro.org":
                if (args.containsKey("show_photo") && args.containsKey("photos")) {
                    List<PhotoItem2> photoItems = args.getParcelableArrayList("photos");
                    int position = args.getInt("show_photo");
                    showPhotoViewer(photoItems, position);
                    break;
                } else {
                    handleReviewComment(args);
                    break;
                }
            case "infobox://internalwebview.belrotro.org":
                openInternalWebView(action);
                // an area id carried along with the link is handled as well
                handleAreaId(args);
                break;
            case "infobox://contribution_question.belrotro.org":
                handleContributionQuestion(args);
                break;
            case "infobox://likereview.belrotro.org":
                handleLikeReview(args);
                break;
            case "infobox://share.belrotro.org":
                sharePlace();
                logInfoboxEvent(InfoboxButton.BELROTRO_SHARE_BUTTON);
                break;
            case "infobox://panorama.belrotro.org":
                openPanorama();
                logInfoboxEvent(InfoboxButton.BELROTRO_PANORAMA_BUTTON);
                break;
            // The parent switches tab from the link's slug, and the tags-more event is logged only
            // when the source matches.
            case "infobox://tab.belrotro.org":
                handleTabSwitch(action);
                handleTagsMore(args);
                break;
            case "infobox://explore_area.belrotro.org":
                handleAreaId(args);
                break;
            default:
                break;
        }
    }

    /**
     * Only type "review" with a uuid changes anything; a missing "liked" flag reads as false.
     */
    public final void handleLikeReview(Bundle args) {
        String type = args.getString("type", "");

        if (type.equals("review")) {
            String uuid = args.getString("uuid", null);

            if (uuid != null) {
                boolean liked = args.getBoolean("liked", false);
                infoboxViewModel.setFavorite(uuid, liked);
            }
        }
    }

    /**
     * All photo items across every container are gathered in order, and position is the index
     * among photos only of the last one whose uuid matches. Example: containers [[photo A, text,
     * photo B], [photo C]] with uuid C give [A, B, C] and position 2; with no match the viewer
     * opens at 0. Items of type "photo" are cast to PhotoItem2, and nothing opens when no photo is
     * found.
     */
    public final void handlePhotoClick(Bundle args) {
        if (infoboxViewModel.state.f() == null) {
            return;
        }

        List<PhotoItem2> photoItems = new ArrayList<>();
        String uuid = args.getString("uuid", "");

        int position = 0;

        List<InfoboxItem> items = infoboxViewModel.state.f().getContainers();

        if (items == null) {
            return;
        }

        int index = 0;
        for (InfoboxItem group : items) {
            if (group.getItems() == null) {
                continue;
            }

            for (MediaItem item : group.getItems()) {
                if (item == null) {
                    continue;
                }

                if (item.getType() != null && item.getType().equals("photo")) {
                    PhotoItem2 photoItem = (PhotoItem2) item;

                    photoItems.add(photoItem);

                    if (photoItem.getUuid() != null && photoItem.getUuid().equals(uuid)) {
                        position = index;
                    }

                    index++;
                }
            }
        }

        if (photoItems.isEmpty()) {
            return;
        }

        showPhotoViewer(photoItems, position);
    }

    /**
     * Needs network info on the bottom sheet state and shows the toast when offline; the provider
     * id, name and code are passed with the place location.
     */
    public final void handleReportNetwork() {
        BottomSheetState bottomSheetState = placeViewModel.bottomSheetStateLive.f();

        if (bottomSheetState == null || bottomSheetState.getNetworkInfo() == null) {
            return;
        }

        if (InfoboxNavigator.navigator.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(MessageIds.NO_INTERNET), Toast.LENGTH_LONG);
            return;
        }

        String networkId = bottomSheetState.getNetworkInfo().getProviderId();
        String networkName = bottomSheetState.getNetworkInfo().getProviderName();
        String networkType = bottomSheetState.getNetworkInfo().getProviderCode();

        InfoboxNavigator.navigator
                .reportNetwork(this,
                        placeViewModel.getPlaceInfo().getLocation(),
                        networkId,
                        networkName,
                        networkType);
    }

    /**
     * Skipped when the fragment is not added or is detached, and for any type other than "photo".
     * The dismissal listener is set only when the sheet was shown, and it is tied to the view
     * lifecycle so it goes with the view. Report photo and report review use the same result key,
     * so whichever registered last handles the dismissal.
     */
    public final void handleReportPhoto(Bundle args) {
        if (!isAdded() || isDetached()) {
            return;
        }

        String type = args.getString("type", "");
        if (type.equals("photo")) {
            String uuid = args.getString("uuid", "");
            boolean shown = ReportBottomSheetFragment.show(
                    requireActivity(),
                    getChildFragmentManager(),
                    new ReportTarget.Photo(uuid));

            if (!shown) {
                return;
            }

            getChildFragmentManager().setFragmentResultListener("report_bottom_sheet_dismissed",
                    getViewLifecycleOwner(), (requestKey, bundle) -> {
                        boolean isSubmitted = bundle.getBoolean("report_is_submitted");
                        if (isSubmitted) {
                            showReportSuccessToast();
                        }
                    });
        }
    }

    /**
     * Same flow as handleReportPhoto but for type "review" and a review target, with the same
     * result key.
     */
    public final void handleReportReview(Bundle args) {
        if (!isAdded() || isDetached()) {
            return;
        }

        String type = args.getString("type", "");
        if (type.equals("review")) {
            String uuid = args.getString("uuid", "");
            boolean shown = ReportBottomSheetFragment.show(
                    requireActivity(),
                    getChildFragmentManager(),
                    new ReportTarget.Review(uuid));

            if (!shown) {
                return;
            }

            getChildFragmentManager().setFragmentResultListener("report_bottom_sheet_dismissed",
                    getViewLifecycleOwner(), (requestKey, bundle) -> {
                        boolean isSubmitted = bundle.getBoolean("report_is_submitted");
                        if (isSubmitted) {
                            showReportSuccessToast();
                        }
                    });
        }
    }

    /**
     * The isAdded check covers a dismissal result that arrives after the fragment has left; the
     * snackbar shows for 3000 ms.
     */
    private void showReportSuccessToast() {
        if (!isAdded()) {
            return;
        }

        new CustomSnackbar.Builder(requireActivity())
                .setDuration(3_000)
                .setBackgroundTint(ContextCompat.getColor(requireContext(), ColorIds.BACKGROUND_TINT))
                .setTextColor(ContextCompat.getColor(requireContext(), ColorIds.SNACKBAR_CONTENT))
                .setIconTint(ContextCompat.getColor(requireContext(), ColorIds.SNACKBAR_CONTENT))
                .setIconRes(DrawableIds.ICON_SUCCESS)
                .setText(getString(MessageIds.REPORT_SUCCESS))
                .show();
    }

    /**
     * Needs the bottom sheet identifier and shows the toast when offline. Type "my_review" opens
     * edit mode with the saved comment; otherwise the comment is null. The rating defaults to 0.
     * slug "overview" gives the main-tab source and any other slug the comment-tab source; the
     * result comes back through addCommentLauncher and refreshes the parent.
     */
    public final void handleReviewComment(Bundle args) {
        BottomSheetState bottomSheetState = placeViewModel.bottomSheetStateLive.f();

        if (bottomSheetState == null || bottomSheetState.getIdentifier() == null) {
            return;
        }

        if (InfoboxNavigator.navigator.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(MessageIds.NO_INTERNET), Toast.LENGTH_LONG);
            return;
        }

        boolean editMode = args.getString("type", "").equals("my_review");
        String slug = this.slug;

        String defaultSource = slug.equals("overview")
                ? "infobox/main_tab/rate_and_review_input:add_comment"
                : "infobox/comment_tab/rate_and_review_input:add_comment";

        if (editMode) {
            InfoboxNavigator.navigator
                    .openReview(getActivity(),
                            addCommentLauncher,
                            true,
                            placeViewModel.getPlaceInfo().getName(),
                            (String) bottomSheetState.getIdentifier().getValue(),
                            args.getString("review_comment", ""),
                            args.getInt("review_rate", 0),
                            defaultSource);
        } else {
            InfoboxNavigator.navigator
                    .openReview(getActivity(),
                            addCommentLauncher,
                            false,
                            placeViewModel.getPlaceInfo().getName(),
                            (String) bottomSheetState.getIdentifier().getValue(),
                            null,
                            args.getInt("review_rate", 0),
                            defaultSource);
        }
    }

    /**
     * Requires a route, place info and UI state. The dispatcher call happens before startRoute.
     * The start point is the view model's route only while its content is visible, otherwise null,
     * and the UI state's route latitude is passed as a separate value. Afterwards "ROUTE_EXPANDED"
     * is tracked.
     */
    public final void startRouting() {
        if (placeViewModel.getRoute() == null || placeViewModel.getPlaceInfo() == null) {
            return;
        }

        if (placeViewModel.uiStateLive.f() == null) {
            return;
        }

        requireActivity().getOnBackPressedDispatcher().j();

        Coordinate4326 start = placeViewModel.isContentVisible() ? placeViewModel.getRoute() : null;

        InfoboxNavigator.navigator
                .startRoute(
                        start,
                        placeViewModel.getPlaceInfo().getLocation(),
                        placeViewModel.uiStateLive.f().getRoute().getLat(),
                        (int) placeViewModel.getPlaceInfo().getRating(),
                        placeViewModel.getPlaceInfo().getName(),
                        placeViewModel.getPlaceInfo().getDescription(),
                        placeViewModel.getPlaceInfo().getId(),
                        placeViewModel.getPlaceInfo().getAddress());

        placeViewModel.openNavigationApp();
        placeViewModel.trackSearchEvent("ROUTE_EXPANDED");
    }

    /**
     * Guards run in order: state and identifier, activity, offline, login. The name is the
     * identifier value when available, else the title when meaningful, else the default name
     * string. Example: a title with no Arabic comma is used whole, while "X، Y" gives " Y" with
     * its leading space, since split does not trim. On success both view models get the returned
     * id as Long and name as String.
     */
    public final void handleSaveClick() {
        BottomSheetState bottomSheetState = placeViewModel.bottomSheetStateLive.f();

        if (bottomSheetState == null || bottomSheetState.getIdentifier() == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (InfoboxNavigator.navigator.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(MessageIds.NO_INTERNET), Toast.LENGTH_LONG);
            return;
        }

        if (!InfoboxNavigator.navigator.isLoggedIn()) {
            InfoboxNavigator.navigator.requestLogin(this);
            return;
        }

        String category = bottomSheetState.getIdentifier().isAvailable() ? (String) bottomSheetState.getIdentifier().getValue() : PersianTextUtils.isMeaningful(bottomSheetState.getTitle()) ? bottomSheetState.getTitle() : getString(MessageIds.DEFAULT_NAME);

        // the last part after the Arabic comma is used as the name
        String[] addressParts = category.split("\u060c");
        String addressPart = addressParts[(addressParts.length) - 1];

        InfoboxNavigator.navigator
                .savePlace(getActivity().getSupportFragmentManager().beginTransaction(),
                        addressPart,
                        placeViewModel.getPlaceInfo().getLocation(),
                        placeViewModel.getPlaceInfo().getName(),
                        result -> {
                            placeViewModel.updatePlace(true, (Long) result.first, (String) result.second);
                            savedPlacesViewModel.updateItem(true, (Long) result.first, (String) result.second);
                        });
    }

    /**
     * Only the offline guard applies here; a result from the work-hours screen asks the parent to
     * refresh.
     */
    public final void handleWorkHours() {
        if (InfoboxNavigator.navigator.isOffline(getActivity())) {
            Toaster.show(getActivity(), getString(MessageIds.NO_INTERNET), Toast.LENGTH_LONG);
            return;
        }

        InfoboxNavigator.navigator
                .openWorkHours(requireActivity().getSupportFragmentManager().beginTransaction(),
                        placeViewModel.getPlaceInfo().getName(),
                        result -> {
                            ((InfoBoxFragment) getParentFragment()).refreshAfterUpload();
                        });
    }

    /**
     * Needs an attached fragment whose parent is an InfoBoxFragment; the tab comes from the link's
     * "slug" query parameter, and without one nothing changes. The local slug shadows the field.
     */
    public final void handleTabSwitch(String action) {
        if (!isAdded() || !(getParentFragment() instanceof InfoBoxFragment)) {
            return;
        }

        Uri uri = Uri.parse(action);
        String slug = uri.getQueryParameter("slug");

        if (slug == null) {
            return;
        }

        ((InfoBoxFragment) getParentFragment()).selectTabById(slug);
    }

    /**
     * Uses the same "action" key that handleAction reads, so the overlay runnable goes through the
     * normal dispatch.
     */
    public final Bundle createActionArguments(@NonNull InfoboxAction action) {
        Bundle args = new Bundle();
        args.putString("action", action.getAction());
        return args;
    }

    /**
     * Registered on the parent under this tab's slug. A null action clears the overlay and passes
     * a null runnable; otherwise the runnable dispatches the action through handleAction. Without
     * an InfoBoxFragment parent nothing happens.
     */
    public final void setPendingAction(@Nullable InfoboxAction action) {
        if (!(getParentFragment() instanceof InfoBoxFragment)) {
            return;
        }

        InfoBoxFragment infoBoxFragment = ((InfoBoxFragment) getParentFragment());

        infoBoxFragment.setOverlay(slug, action, action == null ? null : () -> {
            handleAction(createActionArguments(action));
        });
    }

    /**
     * Returns false only for a place whose description is "poi", "air_pollution" or "bookmark";
     * missing place info or a missing description gives true. The adapter reads this through a
     * supplier on each call.
     */
    public final boolean shouldShowAddPoint() {
        if (placeViewModel.getPlaceInfo() == null) {
            return true;
        }

        if (placeViewModel.getPlaceInfo().getDescription() == null) {
            return true;
        }

        if (placeViewModel.getPlaceInfo().getDescription().equals("poi")) {
            return false;
        }

        if (placeViewModel.getPlaceInfo().getDescription().equals("air_pollution")) {
            return false;
        }

        if (placeViewModel.getPlaceInfo().getDescription().equals("bookmark")) {
            return false;
        }

        return true;
    }

    /**
     * The region is the place name; the event is reported only when question, region, option and
     * target id are all present, and state is cleared only then.
     */
    public final void handleQuestionAnswer(Bundle bundle) {
        String question = bundle.getString("question_uuid");
        String answer = bundle.getString("option");
        String point = bundle.getString("answer_target_id");
        String region = null;

        if (placeViewModel != null && placeViewModel.getPlaceInfo() != null) {
            region = placeViewModel.getPlaceInfo().getName();
        }

        if (question == null || region == null || answer == null || point == null) {
            return;
        }

        infoboxViewModel.reportEvent(question, region, answer, point);
        InfoboxNavigator.clearState();
    }

    /**
     * The route is updated only when both "id" and "option" are present, while state is cleared
     * every time. The review screen opens only when the question action has a "source" query
     * parameter and names the addComment host; the parent refresh runs after 2000 ms and only if
     * this fragment is still added under an InfoBoxFragment. Any exception is printed and
     * swallowed.
     */
    public final void handleContributionQuestion(Bundle args) {
        if (args.containsKey("id") && args.containsKey("option")) {
            infoboxViewModel.setRoute(args.getLong("id"), args.getString("option"));
        }

        InfoboxNavigator.clearState();

        if (args.containsKey("question_action")) {
            try {
                String action = args.getString("question_action");

                Uri uri = Uri.parse(action);
                String source = uri.getQueryParameter("source");

                if (source != null && action.contains("addComment.belrotro.org")) {
                    InfoboxNavigator.navigator
                            .openReview(getActivity(),
                                    addCommentLauncher,
                                    false,
                                    placeViewModel.getPlaceInfo().getName(),
                                    placeViewModel.bottomSheetStateLive.f().getIdentifier() == null ? "" : (String) placeViewModel.bottomSheetStateLive.f().getIdentifier().getValue(),
                                    null,
                                    0,
                                    source);

                    new Handler().postDelayed(() -> {
                        if (isAdded() && getParentFragment() != null && getParentFragment() instanceof InfoBoxFragment) {
                            ((InfoBoxFragment) getParentFragment()).refreshAfterUpload();
                        }
                    }, 2000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the parent to refresh only while this fragment is added and its parent is an
     * InfoBoxFragment.
     */
    @Override
    public void onDataChanged() {
        if (!isAdded()) {
            return;
        }

        if (getParentFragment() == null) {
            return;
        }

        if (getParentFragment() instanceof InfoBoxFragment) {
            ((InfoBoxFragment) getParentFragment()).refreshAfterUpload();
        }
    }

    /**
     * A link that needs login sets pendingRefresh, so onResume reloads once the user comes back
     * logged in; any exception is printed and swallowed.
     */
    public final void openLink(String link) {
        try {
            boolean loginRequired = InfoBoxUtils.isLoginRequired(link);

            if (loginRequired) {
                pendingRefresh = true;
            }

            WebLinkHandler.open(this, link, loginRequired);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null state is ignored, and each field is handled only when present. Non-empty containers
     * show the list, register the overlay action derived from them and give the adapter a copy;
     * null or empty containers hide the list and clear the overlay; a false showContent changes
     * nothing. loadingProgress follows showError, pagingProgress follows showLoading, and the
     * retry button follows showRetryButton.
     */
    public final void bindState(TabState state) {
        if (state == null) {
            return;
        }

        if (state.getShowContent() != null) {
            state.getShowContent().consume((showContent) -> {
                if (!showContent) {
                    return;
                }

                if (state.getContainers() != null && !state.getContainers().isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    setPendingAction(InfoboxItemUtils.toAction(state.getContainers()));
                    List<InfoboxItem> containers = copyItems(state.getContainers());
                    ((InfoboxAdapter) recyclerView.getAdapter()).setItems(containers);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    setPendingAction(null);
                }
            });
        }

        if (state.getShowError() != null) {
            state.getShowError().consume((showError) -> {
                loadingProgress.setVisibility(showError ? View.VISIBLE : View.GONE);
            });
        }

        if (state.getShowLoading() != null) {
            state.getShowLoading().consume((showLoadMore) -> {
                pagingProgress.setVisibility(showLoadMore ? View.VISIBLE : View.GONE);
            });
        }

        if (state.getShowRetryButton() != null) {
            state.getShowRetryButton().consume((showRetry) -> {
                actionButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
            });
        }
    }

    /**
     * Asks for the next page with the same slug and hashId the scroll listener uses.
     */
    @Override
    public void onRetry() {
        infoboxViewModel.loadNextPage(slug, hashId);
    }

    /**
     * Order matters here: the view models are assigned before initViews, which reads
     * isSharingEnabled, and hashId and slug are set before the scroll listener and the loads use
     * them. The passed items are published before loadIfEmpty runs, and an absent list is replaced
     * by an empty one.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        infoboxViewModel = new ViewModelProvider(this, new InfoboxViewModelFactory(new VenueRepository()))
                .get(PlaceSearchViewModel.class);
        placeViewModel = (new ViewModelProvider(requireActivity(),
                new PlaceViewModelFactory(getActivity().getApplication(),
                        new VenueRepository(),
                        new LocationProvider2(),
                        InfoboxNavigator.provider.get())))
                .get(RoutingViewModel.class);
        savedPlacesViewModel = (new ViewModelProvider(requireActivity())).get(StateViewModel.class);

        hashId = getArguments().getString(HASH_ID_KEY, "");
        slug = getArguments().getString(SLUG_KEY, "");
        position = getArguments().getInt(POSITION_KEY, 0);

        initViews(view);

        ArrayList<InfoboxItem> items = getArguments() != null ? getArguments().getParcelableArrayList(CONTAINER_LIST_KEY) : null;

        if (items == null) {
            items = new ArrayList<>();
        }

        infoboxViewModel.publishItems(items);
        infoboxViewModel.loadIfEmpty(hashId, slug);

        recyclerView.n(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: if j() returns 20, the next page is requested whenever m2() returns 18
                // or more, and again on each scroll event that still meets this.
                LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView(InfoboxFragment2.this).getLayoutManager();

                int lastVisibleItem = layoutManager.m2();

                // load the next page once the list is scrolled close to its end
                if (lastVisibleItem < getRecyclerView(InfoboxFragment2.this).getAdapter().j() - 2) {
                    return;
                }

                getInfoboxViewModel(InfoboxFragment2.this).loadNextPage(getSlug(InfoboxFragment2.this), getHashId(InfoboxFragment2.this));
            }
        });
        // Passed last, so bindState never runs before recyclerView and its adapter exist; it is
        // tied to the view lifecycle owner rather than the fragment's.
        infoboxViewModel.state.k(getViewLifecycleOwner(), this::bindState);
    }

    /**
     * Static accessors used by the anonymous scroll listener; they read the fields at call time,
     * so later changes are seen.
     */
    public static String getHashId(InfoboxFragment2 object) {
        return object.hashId;
    }

    public static PlaceSearchViewModel getInfoboxViewModel(
            InfoboxFragment2 object) {
        return object.infoboxViewModel;
    }

    public static String getSlug(InfoboxFragment2 object) {
        return object.slug;
    }

    public static RecyclerView getRecyclerView(InfoboxFragment2 object) {
        return object.recyclerView;
    }
}
