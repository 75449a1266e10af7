/*
 * Runs a screen for adding a new map point or editing an existing one, building its view tree in
 * code and sending the result through LayerViewModel. onCreate reads the launch intent (a deep
 * link or extras) into the shared `point` record and the mode flags, wires LiveData observers to
 * view updates, and then picks the first screen: the tutorial, the location picker, or the form.
 * Submitting sends a payload to the view model. Its LOADING/SUCCESS/ERROR states come back through
 * onPointResult or onEditResult, which open duplicate, score or appreciation dialogs that end the
 * activity. Location picking and bookmark selection use activity-result launchers registered
 * during construction. EventBus delivers a close command and carries a chosen bookmark back to its
 * subscribers.
 */
package org.zenvevex.belrotro.addpoint.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import org.zenvevex.belrotro.bookmark.views.activities.BookmarkActivity;
import org.zenvevex.belrotro.selectLocation.view.LocationSelectionActivity;

import unnamed.OptionsDialog;
import unnamed.BookmarkSource;
import unnamed.SearchType;
import unnamed.ViewIds;
import unnamed.StyleIds;
import org.belrotro.utils.model.StateData;
import androidx.core.view.ViewCompat;
import com.rallevia.core.MapPos;
import unnamed.LoginRequiredDialog;
import unnamed.PlaceRecord;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.LastLocationProvider;
import unnamed.Coordinate4326;
import org.zenvevex.belrotro.model.gamification.AppreciateMapperForGamification;
import org.zenvevex.belrotro.model.gamification.DuplicatePoint;
import unnamed.DimenIds;
import unnamed.ResourceIds4;
import org.zenvevex.belrotro.model.common.Coordinate;
import unnamed.DeviceUtils;
import org.zenvevex.belrotro.addpoint.data.model.AddPoint;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import unnamed.PagerDialogView;
import unnamed.EdgeToEdgeUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import org.zenvevex.belrotro.model.gamification.AddPointResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;
import unnamed.UserLocationRepository;
import androidx.activity.OnBackPressedCallback;
import unnamed.MapProjection;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.LoginDialogFragment;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupItemViewEntity;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import unnamed.PointScoreDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.Analytics;
import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;
import unnamed.AddPhotoOpenSource;
import unnamed.LayoutIds9;
import unnamed.PlaceInfoView;
import unnamed.FlowSession;
import unnamed.LoginManager;
import unnamed.ReasonDialog;
import unnamed.AnalyticsTracker;
import unnamed.LayerViewModel;
import unnamed.ColorIds3;
import unnamed.StringIds;
import org.belrotro.utils.FontUtils;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;

public class AddPointActivity extends BaseActivity {

    /**
     * Keys shared by the static launch helpers that write the extras and by restoreFromBundle and
     * handleLocationResult, which read them back. The remaining keys ("ZOOM", "ROTATION",
     * "POI_ID", "POINT_EDITABLES", "Starting Page") are written as literals at each use, so both
     * sides must be changed together.
     */
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_ADDRESS = "ADDRESS";
    private static final String EXTRA_LOCATION_LAT = "LOCATION_LAT";
    private static final String EXTRA_LOCATION_LNG = "LOCATION_LNG";

    /**
     * Serves as the initial zoom and as the threshold in isMapStart. A launch zoom below 17.5
     * sends the user to the location picker first.
     */
    private static final float DEFAULT_ZOOM = 17.5f;

    public FrameLayout rootLayout;
    public View hintView;
    public PlaceInfoView pointView;
    /**
     * Created in createContentView. pointView's callback shows it, and its own callback toggles
     * pointView's edit menu by login state before dismissing itself.
     */
    public LoginDialogFragment selectionFragment;

    public ActivityResultLauncher<Intent> bookmarkLauncher;
    public ProgressBar progressBar;

    public LayerViewModel viewModel;
    public UserLocationRepository locationSource;
    /**
     * Converts between map positions and lat/lng: in restoreFromBundle for the edit geometry, and
     * when building add and edit payloads.
     */
    public MapProjection projector = MapProjection.PROJECTION;

    public String source;
    public float zoom = DEFAULT_ZOOM;
    public float rotation;
    /**
     * fromMenu and fromDeepLink make isMapStart true. openLocationPicker clears both, so each one
     * triggers the picker at most once.
     */
    public boolean fromMenu;
    public boolean fromDeepLink;
    /**
     * Set only in restoreFromBundle when "POINT_EDITABLES" is present. It chooses the edit submit
     * path, the edit title, and a submit button that starts disabled.
     */
    public boolean editMode;

    /**
     * Working copy of the point. It is filled from the intent, the location picker or the
     * deep-link fallback, and submitEditedPoint replaces it with pointView's payload.
     */
    public PlaceRecord point = new PlaceRecord();

    public TextView titleText;
    public Button submitButton;

    public ImageView backButton;
    public MaterialButton closeButton;

    public ActivityResultLauncher<Intent> pickLocationLauncher;

    /**
     * Read by the picker result callback. When false, a cancelled pick ends this activity with
     * RESULT_CANCELED. openLocationPicker sets it on each launch.
     */
    public boolean keepOnCancel = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be assigned before handleIntent, because handleDeepLink reads the last known
        // location from it.
        locationSource = new LastLocationProvider(this).asUserLocationRepository();
        setContentView(createContentView());
        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, ColorIds3.statusBar));
        registerBackCallback();


        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The order matters. The views must exist before lookups and listeners. observeViewModel
        // must run before handleIntent, which calls into viewModel. handleIntent sets editMode,
        // the location and the address, which loadAddressIfAbsent and refreshUi then read.
        bindViews();
        observeViewModel();
        bindClickListeners();
        handleIntent(getIntent());
        loadAddressIfAbsent(point.getAddress());
        refreshUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the guarded registration, so destroy does not fail when registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the post comes from it. Command 50
     * closes the screen, and every other command is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            case 50:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Static entry point that the back callback uses to reach the private navigateBack.
     */
    public static void dispatchBack(AddPointActivity activity) {
        activity.navigateBack();
    }

    /**
     * With no fragments, the screen ends as cancelled. With back-stack entries, only the top one
     * is popped. With fragments but an empty back stack, the activity finishes without setting a
     * result code.
     */
    private void navigateBack() {
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }

        finish();
    }

    private void registerBackCallback() {
        // This enabled callback is bound to this activity's lifecycle and takes over system back.
        // The back and close buttons also route here through the dispatcher.
        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        dispatchBack(AddPointActivity.this);
                    }
                }
        );
    }

    public final ViewGroup createContentView() {
        // Hierarchy: root FrameLayout > [hintView, ScrollView > vertical LinearLayout >
        // (pointView, spacer, footer, progressBar)]. hintView is added first, so the ScrollView is
        // drawn above it.
        rootLayout = new FrameLayout(this);
        rootLayout.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout content = new LinearLayout(this);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setOrientation(LinearLayout.VERTICAL);

        hintView = LayoutInflater.from(this).inflate(LayoutIds9.hintOverlay, rootLayout, false);
        rootLayout.addView(hintView);

        // The lambda reads the selectionFragment field when it runs, not when it is created, so
        // assigning that field on the next statement is in time.
        pointView = PlaceInfoView.create(this, () -> selectionFragment.show(getSupportFragmentManager(), LoginDialogFragment.class.getSimpleName()));
        selectionFragment = LoginDialogFragment.newInstance(() -> {
            if(LoginManager.getInstance().isSessionActive()){
                pointView.showEditMenu();
            }
            else{
                pointView.hideEditMenu();
            }
            // dismiss() is called only while the fragment is attached. The callback can run when it
            // is not.
            if(selectionFragment != null && selectionFragment.isAdded()) {
                selectionFragment.dismiss();
            }
        });

        content.addView(pointView);

        Space space = new Space(this);
        space.setMinimumHeight(getResources().getDimensionPixelSize(DimenIds.sectionSpacing));
        content.addView(space);

        View footer = LayoutInflater.from(this).inflate(LayoutIds9.footer, content, false);
        content.addView(footer);

        // INVISIBLE rather than GONE keeps the bar's space reserved, so the form does not jump
        // when loading starts.
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(progressBar);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(content);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin offsets the scrolling content from the top of the root.
        params.setMargins(0, getResources().getDimensionPixelSize(DimenIds.contentTopMargin), 0, 0);

        scrollView.setLayoutParams(params);
        rootLayout.addView(scrollView);

        ViewCompat.setImportantForAccessibility(rootLayout, View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        return rootLayout;
    }

    /**
     * findViewById searches the content view set in onCreate, so this must run after
     * setContentView. These ids are not created in createContentView and come from the inflated
     * layouts or pointView.
     */
    private void bindViews() {
        titleText = findViewById(ViewIds.titleText);
        submitButton = findViewById(ViewIds.submitButton);

        backButton = findViewById(ViewIds.backButton);
        closeButton = findViewById(ViewIds.closeButton);
    }

    private void bindClickListeners() {
        // Both buttons send a back press through the dispatcher, so they behave exactly like
        // system back via the registered callback.
        backButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        closeButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        submitButton.setOnClickListener(v -> {
            DeviceUtils.hideKeyboard(this);

            // Invalid input stops the submit here. submitEditedPoint validates a second time and
            // so also stays safe when called from elsewhere.
            if (!pointView.validateInputs()) return;

            if (editMode) {
                submitEditedPoint();
            } else {
                submitPoint(AddPoint.Source.ONLINE);
            }
        });

        pointView.setOnDetailsClickListener(view -> {
            if (editMode) {
                AnalyticsTracker.getInstance(getApplicationContext()).trackEvent("belrotro_edit_point_expand_details", null);
            } else {
                AnalyticsTracker.getInstance(getApplicationContext()).trackEvent("belrotro_add_point_expand_details", null);
            }
        });

        pointView.setonMapClickListener(view -> openLocationPicker(true));
        // runOnUiThread runs the change at once on the main thread, or posts it there from any
        // other thread. Only edit mode reacts: the first edit enables submit.
        pointView.setOnPointEditListener(() -> runOnUiThread(() -> {
            if (editMode) setSubmitEnabled(true);
        }));
    }

    private void observeViewModel() {
        // AndroidViewModelFactory with this activity as owner returns the same LayerViewModel
        // across configuration changes.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(LayerViewModel.class);

        viewModel.selectedLayer.observe(this, layer -> {
            DeviceUtils.hideKeyboard(this);

            if (pointView != null) {
                // The menu shows in edit mode or when the layer cannot be claimed. A checked menu
                // is closed whenever the layer changes.
                pointView.setMenuVisibility(editMode || !layer.canClaim());
                pointView.setLayer(layer);
                if (pointView.isMenuChecked()) {
                    pointView.hideEditMenu();
                }
            }

            // Clears categories before loading the new layer's info, so tags from the previous
            // layer do not remain while the request runs.
            viewModel.clearCategories();
            viewModel.loadSelectedLayerInfo();
        });

        viewModel.pendingLayerChange.observe(this, pointView::bindPlace);
        viewModel.actionEvents.observe(this, this::onPointResult);
        viewModel.resultEvents.observe(this, this::onEditResult);
        viewModel.selectedLayersData.observe(this, this::updateFacilityHints);
        viewModel.getCategories().observe(this, this::updateTags);
        viewModel.getResults().observe(this, this::updateAddress);
        // reloadLayers runs after the observers are attached. The layerVisibilityData observer
        // added afterwards still receives the latest value, because LiveData sends the current
        // value to each new active observer.
        viewModel.reloadLayers();

        viewModel.layerVisibilityData.observe(this, pointView::applyMenuState);
    }

    public final void updateFacilityHints(List<AddPointTagItemViewEntity> data) {
        // With no facility data, the tags text is rebuilt from the current categories. If the
        // categories are also null, nothing changes.
        if (data == null || data.size() == 0) {
            List<AddPointTagGroupItemViewEntity> categories = viewModel.getCategories().getValue();
            if (categories == null) return;
            String tags = "";

            // Joins the titles of non-"hint" entries with an Arabic comma and space. Example: A
            // (type x), B (type "hint"), C (type y) gives "A، C". Only "hint" entries count as
            // hints.
            for (int i = 0; i < categories.size(); i++) {
                if (!"hint".equals(categories.get(i).getType())) {
                    if (tags.isEmpty())
                        tags = categories.get(i).getTitle();
                    else
                        tags = tags + "، " + categories.get(i).getTitle();
                }
            }

            TextView text = pointView.findViewById(ViewIds.tagsText);
            text.setText(tags);

        } else {
            // With facility data present, its titles go to pointView in list order.
            List<String> hints = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                hints.add(data.get(i).getTitle());
            }

            pointView.setFacilityTagHints(hints);
        }
    }

    public final void updateTags(List<AddPointTagGroupItemViewEntity> tagList) {
        // A null or empty list hides the tags container and sets the no-tags text, so the text is
        // already set when the container is shown again.
        if (tagList == null || tagList.size() == 0) {
            pointView.findViewById(ViewIds.tagsContainer).setVisibility(View.GONE);
            TextView tagText = pointView.findViewById(ViewIds.tagsText);
            tagText.setText(getString(StringIds.noTags));
        } else {
            pointView.findViewById(ViewIds.tagsContainer).setVisibility(View.VISIBLE);
            String tags = "";

            // Same join as updateFacilityHints: "hint" entries are skipped and the rest are
            // separated by "، ".
            for (int i = 0; i < tagList.size(); i++) {
                if (!"hint".equals(tagList.get(i).getType())) {
                    if (tags.isEmpty())
                        tags = tagList.get(i).getTitle();
                    else
                        tags = tags + "، " + tagList.get(i).getTitle();
                }
            }

            TextView text = pointView.findViewById(ViewIds.tagsText);
            text.setText(tags);
        }
    }

    public final void updateAddress(StateData<String> target) {
        // LOADING and ERROR states leave the current address unchanged.
        if (target.getStatus() != StateData.DataStatus.SUCCESS) return;
        pointView.setAddress(target.getData());
    }

    public final AddPoint buildPayload(AddPoint.Source mode) {
        // The payload comes from pointView's current values, the view model's current location,
        // the submit mode, and the launch source, projected through projector.
        return pointView.getPayload().toPayload(
                projector, viewModel.getCurrentLocation(), mode, source);
    }

    public final void resetSession() {
        Analytics.get(this).getSession().reset();
    }

    public final void handleIntent(Intent intent) {
        // A deep link takes priority: for ACTION_VIEW with data, the extras are not read at all.
        if (intent == null) return;

        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            handleDeepLink(intent.getData());
            return;
        }

        if (intent.getExtras() != null) {
            restoreFromBundle(intent.getExtras());
        }
    }

    public final void handleDeepLink(Uri uri) {
        // Either check alone is enough: a matching authority or a last path segment of "add_point"
        // marks the launch as a deep link.
        boolean validHost = "addpoint.example".equals(uri.getAuthority());
        boolean validPath = "add_point".equals(uri.getLastPathSegment());

        if (validHost || validPath) {
            fromDeepLink = true;
            viewModel.setRegionCode("STARTING_PAGE_DEEP_LINK");
        }

        // Runs whether or not the link matched, so every ACTION_VIEW launch starts from the last
        // known device location.
        point.setLocation(locationSource.getLastLocation());
    }

    public final void restoreFromBundle(Bundle bundle) {
        // Missing keys give 0f. A launch without "ZOOM" therefore makes isMapStart's zoom test (0
        // < 17.5) true.
        zoom = bundle.getFloat("ZOOM");
        rotation = bundle.getFloat("ROTATION");
        source = bundle.getString(EXTRA_SOURCE);
        // fromMenu is true only when the source extra is exactly "MENU".
        fromMenu = bundle.containsKey(EXTRA_SOURCE) && "MENU".equals(source);

        EditPoint editables = (EditPoint) bundle.getParcelable("POINT_EDITABLES");

        if (editables != null) {
            editMode = true;

            double[] coords = editables.getGeometry();
            // geometry[0] and geometry[1] are read as a map position and converted to lat/lng. The
            // same coordinate is used as the location and as the template's coordinate.
            Coordinate4326 coord = projector.toLatLng(new MapPos(coords[0], coords[1]));

            point.setLocation(coord);
            point.bindTemplate(
                    (EditPoint) bundle.getParcelable("POINT_EDITABLES"),
                    bundle.getString("POI_ID"),
                    coord);

        } else {
            // Without editables, missing lat/lng extras read as 0.0 each.
            point.setLocation(
                    new Coordinate4326(
                            bundle.getDouble(EXTRA_LOCATION_LAT),
                            bundle.getDouble(EXTRA_LOCATION_LNG)));
        }

        String address = bundle.getString(EXTRA_ADDRESS);
        // Placeholder texts such as the unknown or pending address are not stored, so
        // loadAddressIfAbsent still requests a lookup.
        if (isValidAddress(address)) point.setAddress(address);

        String name = bundle.getString(EXTRA_NAME);
        if (name != null) point.setName(name);

        String page = bundle.getString("Starting Page");
        if (page != null) viewModel.setRegionCode(page);

        // Passes the point's layer and the point to the view model before the map is positioned,
        // so layer-dependent observers see the restored point.
        viewModel.setSelectedSlug(point.getLayer());
        viewModel.onLayerChanged(point);

        pointView.applyMapTransform(point.getLocation(), zoom, rotation);
    }

    public final void refreshUi() {
        submitButton.setText(StringIds.submit);
        // Edit mode starts with submit disabled. An edit or a picked location enables it.
        setSubmitEnabled(!editMode);

        if (!editMode) {
            titleText.setText(getString(StringIds.addPointTitle));

            // With location disabled, the tutorial is shown and the analytics session is reset
            // instead of opening the picker.
            if (!viewModel.isLocationEnabled()) {
                showTutorial();
                resetSession();
            } else {
                // Passing false means that cancelling this first pick closes the screen.
                if (isMapStart()) openLocationPicker(false);
            }

        } else {
            titleText.setText(getString(StringIds.editPointTitle));
            pointView.setMenuVisibility(true);
        }
    }

    public final boolean isMapStart() {
        // Example: a plain launch with zoom 15 gives true (15 < 17.5), and zoom 18 gives false.
        // handleLocationResult writes the picked zoom back into the intent, so later checks use
        // it.
        return fromMenu
                || fromDeepLink
                || (getIntent().getAction() == null
                && getIntent().getExtras().getFloat("ZOOM") < DEFAULT_ZOOM);
    }

    public final boolean isValidAddress(String address) {
        // Valid means non-null and different from both placeholder strings. Any other text, even
        // empty, counts as valid.
        return address != null
                && !address.equals(getString(StringIds.unknownAddress))
                && !address.equals(getString(StringIds.pendingAddress));
    }

    public final void loadAddressIfAbsent(String address) {
        if (!isValidAddress(address)) {
            Coordinate4326 location = point.getLocation();
            // Coordinate takes longitude first, then latitude.
            Coordinate request = new Coordinate(location.getLng(), location.getLat());
            viewModel.loadLayerInfo(request, DeviceUtils.getCachedAndroidId(this));
        }
    }

    public final void submitPoint(AddPoint.Source mode) {
        // An online or submit-anyway add. The outcome arrives in onPointResult through
        // actionEvents.
        viewModel.submitSearch(buildPayload(mode));
    }

    public final void submitOffline() {
        // Logs the offline payload. onPointResult calls this after an error or an empty success.
        viewModel.logEvent(buildPayload(AddPoint.Source.OFFLINE));
    }

    public final void submitEditedPoint() {
        if (!pointView.validateInputs()) return;

        // Replaces the working point with the view's values so the place id and template match
        // what is sent.
        point = pointView.getPayload();

        // The outcome arrives in onEditResult through resultEvents.
        viewModel.searchLayers(
                point.getPlaceId(),
                point.fillTemplate(projector));
    }

    public final void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);

        // The background color follows the enabled state. showLoading and hideLoading change only
        // the enabled state.
        if (enabled) {
            submitButton.setBackgroundColor(ContextCompat.getColor(this, ColorIds3.submitEnabled));
        } else {
            submitButton.setBackgroundColor(ContextCompat.getColor(this, ColorIds3.submitDisabled));
        }
    }

    public final void openLocationPicker(boolean keepSelection) {
        // Passes the current address, location, zoom, rotation, edit flag and fromMenu to the
        // picker. The result comes back through pickLocationLauncher.
        pickLocationLauncher.launch(
                LocationSelectionActivity.createIntent(
                        this,
                        pointView.getAddress(),
                        point.getLocation(),
                        zoom,
                        rotation,
                        editMode,
                        null,
                        fromMenu
                )
        );

        // Cleared after launch so that a later isMapStart call depends only on the intent's zoom.
        fromMenu = false;
        fromDeepLink = false;
        // The map tap passes true and keeps the form on cancel. refreshUi and the tutorial pass
        // false and end the screen on cancel.
        this.keepOnCancel = keepSelection;
    }

    public final void finishWithAddPhoto() {
        // Needs the last add result to have data, because both branches need its hash id.
        // Otherwise the screen just finishes.
        if (viewModel.actionEvents.getValue() != null
                && viewModel.actionEvents.getValue().getData() != null) {
            // When opened from the add-photo flow, the hash id goes back to the caller as the
            // result. Otherwise a new AddPhotoActivity is started for it.
            if (viewModel.getRegionCode().equals("Gamification/add_photo")) {
                setResult(RESULT_OK, new AddPhotoActivity.ResultIntentBuilder()
                        .setResponseState(true)
                        .setPoiHashId(viewModel.actionEvents.getValue().getData().hashId())
                        .setSearchTerm(point.getName())
                        .setExitConfirmation(true)
                        .setOpenSource(AddPhotoOpenSource.FROM_ADD_PHOTO_IN_ADD_POINT)
                        .setSource(FlowSession.Trigger.addPoint().label + "/add_point:add_photo")
                        .build());
            } else {
                startActivity(new AddPhotoActivity.LaunchIntentBuilder(this)
                        .setPoiHashId(viewModel.actionEvents.getValue().getData().hashId())
                        .setSource(FlowSession.Trigger.addPoint().label + "/add_point:add_photo")
                        .setDisableSearchBar(true)
                        .setBottomSheetFullScreen(true)
                        .setExitConfirmation(true)
                        .setSearchTerm(point.getName())
                        .build());
            }
        }

        // Runs on every path, so the screen always closes after the add-photo choice.
        finish();
    }

    private void showLoading() {
        DeviceUtils.hideKeyboard(this);

        // Loading disables submit and clears field errors. hideLoading enables submit again no
        // matter what editMode is.
        submitButton.setEnabled(false);
        pointView.clearErrors();
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        submitButton.setEnabled(true);
        pointView.resetErrors();
        progressBar.setVisibility(View.INVISIBLE);
    }

    public final void showPointDialog(AddPointResponse rsp) {
        // metric is the first reward's amount, or -1 when there is no reward.
        int metric = rsp.getAppreciateResponseModel().hasReward()
                ? rsp.getAppreciateResponseModel().getRewards().get(0).getAmount()
                : -1;

        PointScoreDialog dialog = PointScoreDialog.create(this, rsp.hashId(), metric);
        dialog.show();
        // A close with flag false continues to the appreciation flow. With true, nothing more
        // happens here.
        dialog.setOnCloseListener(flag -> {
            if (!flag) showAppreciation(rsp.getAppreciateResponseModel());
        });
        // Choosing add photo ends the screen through finishWithAddPhoto instead of showing
        // appreciation.
        dialog.setOnAddPhotoClickListener(vw -> finishWithAddPhoto());
    }

    public final void showDuplicateWarnings(List<DuplicatePoint> list) {
        // Full-screen dialog that lists the server's near-duplicate points so the user can cancel
        // or submit anyway.
        Dialog dlg = new Dialog(this, StyleIds.fullScreenDialog);

        MaterialButton negativeButton;
        MaterialButton positiveButton;
        LinearLayout items;
        ViewGroup dupViews;

        dupViews = (ViewGroup) LayoutInflater
                .from(this)
                .inflate(LayoutIds9.duplicateDialog, rootLayout, false);

        negativeButton = dupViews.findViewById(ViewIds.cancelButton);
        positiveButton = dupViews.findViewById(ViewIds.submitAnywayButton);
        items = dupViews.findViewById(ViewIds.duplicatesList);

        // One inflated row per duplicate, with title, category and address. An empty list shows
        // only the buttons.
        for (DuplicatePoint info : list) {
            ViewGroup dItem = (ViewGroup) LayoutInflater
                    .from(this)
                    .inflate(LayoutIds9.duplicateItem, rootLayout, false);

            TextView tv;
            tv = dItem.findViewById(ViewIds.duplicateTitle);
            tv.setText(info.getTitle());

            tv = dItem.findViewById(ViewIds.duplicateLayer);
            tv.setText(info.getCategory());

            tv = dItem.findViewById(ViewIds.duplicateAddress);
            tv.setText(info.getAddress());

            items.addView(dItem);
        }

        negativeButton.setOnClickListener(v -> dlg.dismiss());

        // Dismisses first, then validates again, because the fields may have changed.
        // Submit-anyway uses its own source value.
        positiveButton.setOnClickListener(v -> {
            dlg.dismiss();
            if (!pointView.validateInputs()) return;
            submitPoint(AddPoint.Source.SUBMIT_ANYWAY);
        });

        FontUtils.setViewsFont(this, dupViews);

        Window window = dlg.getWindow();
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A black backdrop with alpha 200 of 255, about 78% opaque.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0, 0, 0)));
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        dlg.setCancelable(true);
        dlg.setContentView(dupViews);
        dlg.show();
    }

    public final void showTutorial() {
        PagerDialogView tutorialDialog = new PagerDialogView(this, rootLayout);
        // No close button, so the tutorial is left only through the last page's buttons. Back
        // navigation through pages stays available.
        tutorialDialog.setCloseVisible(false);
        tutorialDialog.setPrevVisible(true);

        List<PagerDialogView.Item> items = new ArrayList<>();

        items.add(PagerDialogView.Item.Builder.create()
                .setTitle(getString(StringIds.tutorialFirstTitle))
                .setMessage(getString(StringIds.tutorialFirstDescription))
                .setIconRes(ResourceIds4.tutorialFirstPage)
                .build());

        items.add(PagerDialogView.Item.Builder.create()
                .setTitle(getString(StringIds.tutorialSecondTitle))
                .setMessage(getString(StringIds.tutorialSecondDescription))
                .setIconRes(ResourceIds4.tutorialSecondPage)
                .build());

        items.add(PagerDialogView.Item.Builder.create()
                .setTitle(getString(StringIds.tutorialThirdTitle))
                .setMessage(getString(StringIds.tutorialThirdDescription))
                .setIconRes(ResourceIds4.tutorialThirdPage)
                .build());

        // Only the last page has actions. Secondary opens bookmarks, and primary continues to
        // picking a location.
        items.add(PagerDialogView.Item.Builder.create()
                .setTitle(getString(StringIds.tutorialLastTitle))
                .setMessage(getString(StringIds.tutorialLastDescription))
                .setIconRes(ResourceIds4.tutorialLastPage)
                .setPositiveText(getString(StringIds.tutorialPrimaryButton))
                .setNegativeText(getString(StringIds.tutorialSecondaryButton))
                .setSecondaryListener(vw -> openBookmarks())
                .setPrimaryListener(vw -> {
                    // Opens the picker only for map-start launches, with keepSelection false, then
                    // resets the view model's selection and shows the hint overlay.
                    if (isMapStart()) openLocationPicker(false);
                    viewModel.resetSelection();
                    tutorialDialog.hide();
                    hintView.setVisibility(View.VISIBLE);
                })
                .build());

        // The hint overlay stays hidden while the tutorial is on screen. The primary action shows
        // it again.
        hintView.setVisibility(View.GONE);

        tutorialDialog.show(items);
    }

    public final void showLegacyAppreciation(AppreciateResponseModel response) {
        // No dialog while finishing. Its callback sets a result and finishes, so a second finish
        // is avoided.
        if (!isFinishing()) {
            OptionsDialog dialog = new OptionsDialog(this, () -> {
                // Callers from the add-photo flow get an add-photo result with a false response
                // state. All others get a null result intent.
                setResult(RESULT_OK, viewModel.getRegionCode().equals("Gamification/add_photo") ? new AddPhotoActivity.ResultIntentBuilder()
                        .setOpenSource(AddPhotoOpenSource.FROM_OLD_APPRECIATE_DIALOG_ADD_POINT)
                        .setResponseState(false)
                        .build() : null);
                finish();
            });
            dialog.show();
            dialog
                    .setImage(response.getAppreciateImageUrl())
                    .setItems(response.getRewards())
                    .setSubtitle(response.getSubtitle())
                    .setFooterText(response.getHint())
                    .setTitle(response.getTitle());
        }
    }

    public final void showAppreciation(AppreciateResponseModel rsp) {
        if (isFinishing()) return;
        // Without categories, the older options dialog is used. Otherwise ReasonDialog shows the
        // mapped appreciation.
        if (rsp.getCategories() == null || rsp.getCategories().size() == 0) {
            showLegacyAppreciation(rsp);
            return;
        }
        // Like the legacy callback, it sets the result by region code and then finishes.
        new ReasonDialog(this, () -> {
            setResult(RESULT_OK, viewModel.getRegionCode().equals("Gamification/add_photo") ? new AddPhotoActivity.ResultIntentBuilder()
                    .setOpenSource(AddPhotoOpenSource.FROM_APPRECIATE_DIALOG_ADD_POINT)
                    .setResponseState(false)
                    .build() : null);
            finish();
        }, AppreciateMapperForGamification.mapAppreciateResponseToViewEntity(rsp)).show();
    }

    public final void showEmptyAppreciation() {
        showLegacyAppreciation(new AppreciateResponseModel());
    }

    public final void onEditResult(StateData<AppreciateResponse> poiData) {
        // Error shows the empty appreciation, whose callback ends the screen. Loading shows the
        // progress bar.
        switch (poiData.getStatus()) {
            case ERROR:
                hideLoading();
                submitButton.setEnabled(true);
                showEmptyAppreciation();
                break;
            case LOADING:
                showLoading();
                break;
            case SUCCESS:
                hideLoading();
                AppreciateResponse data = poiData.getData();

                // Null data on success is treated like an error. Non-null data without
                // appreciation only ends loading and leaves the screen open.
                if (data != null) {
                    if (data.hasAppreciate()) {
                        AnalyticsTracker.getInstance(getApplicationContext()).trackEvent("belrotro_edit_point_finish", null);
                        showAppreciation(data.getAppreciateResponseModel());
                    }
                } else {
                    showEmptyAppreciation();
                }
                break;
        }
    }

    public final void onPointResult(StateData<AddPointResponse> rsp) {
        switch (rsp.getStatus()) {
            case LOADING:
                showLoading();
                break;
            case SUCCESS:
                hideLoading();
                submitButton.setEnabled(true);

                // Null data on success takes the same offline path as ERROR: log the offline
                // payload and show the empty appreciation.
                if (rsp.getData() != null) {
                    AddPointResponse response = rsp.getData();
                    // Duplicates take priority. Their dialog keeps the screen open so the user can
                    // resubmit with SUBMIT_ANYWAY.
                    if (response.hasDuplicate()) {
                        showDuplicateWarnings(response.getDuplicates());
                    } else {
                        AnalyticsTracker.getInstance(getApplicationContext()).trackEvent("belrotro_add_point_finish", null);
                        // The score dialog needs the flag plus a non-null appreciation with a
                        // non-null item list. Any other case falls back to the appreciation flow,
                        // using an empty AppreciateResponseModel when none was sent.
                        if (response.hasAddPhoto() && response.getAppreciateResponseModel() != null && response.getAppreciateResponseModel().getRewards() != null) {
                            showPointDialog(response);
                        } else {
                            showAppreciation(response.getAppreciateResponseModel() == null ? new AppreciateResponseModel() : response.getAppreciateResponseModel());
                        }
                    }
                } else {
                    submitOffline();
                    showEmptyAppreciation();
                }
                break;
            case ERROR:
                hideLoading();
                submitButton.setEnabled(true);
                submitOffline();
                showEmptyAppreciation();
                break;
        }
    }

    public static Intent createIntent(Activity activity,
                                      String name,
                                      String source,
                                      Coordinate4326 latlng,
                                      float zoom,
                                      float rotation,
                                      String page) {
        // Builds the add intent without starting it and records the start event at build time. It
        // never sets editables, so the result is always an add flow.
        Intent intent = new Intent(activity, AddPointActivity.class);
        intent.putExtra("Starting Page", page);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("ROTATION", rotation);

        if (name != null) intent.putExtra(EXTRA_NAME, name);
        if (source != null) intent.putExtra(EXTRA_SOURCE, source);

        if (latlng != null) {
            intent.putExtra(EXTRA_LOCATION_LAT, latlng.getLat());
            intent.putExtra(EXTRA_LOCATION_LNG, latlng.getLng());
        }

        AnalyticsTracker.getInstance(activity.getApplicationContext()).trackEvent("belrotro_add_point_start", null);

        return intent;
    }

    public static void launch(Activity activity,
                              String name,
                              String source,
                              Coordinate4326 cor,
                              float zoom,
                              float rotation,
                              String page) {
        // Delegates with no address, place id or editables, so this opens an add flow.
        launchWithDetails(activity, name, source, null, page, null, cor, null, zoom, rotation);
    }

    public static void launchWithDetails(Activity activity,
                                         String name,
                                         String source,
                                         String address,
                                         String page,
                                         String phid,
                                         Coordinate4326 latlng,
                                         EditPoint ed,
                                         float zoom,
                                         float rotation) {
        // Same extras as createIntent plus optional address, place id and editables. Editables put
        // the screen into edit mode in restoreFromBundle.
        Intent intent = new Intent(activity, AddPointActivity.class);
        intent.putExtra("Starting Page", page);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("ROTATION", rotation);

        if (name != null) intent.putExtra(EXTRA_NAME, name);
        if (source != null) intent.putExtra(EXTRA_SOURCE, source);
        if (address != null) intent.putExtra(EXTRA_ADDRESS, address);
        if (phid != null) intent.putExtra("POI_ID", phid);
        if (latlng != null) {
            intent.putExtra(EXTRA_LOCATION_LAT, latlng.getLat());
            intent.putExtra(EXTRA_LOCATION_LNG, latlng.getLng());
        }
        if (ed != null) intent.putExtra("POINT_EDITABLES", ed);
        activity.startActivity(intent);

        // The start event is recorded after startActivity returns.
        AnalyticsTracker.getInstance(activity.getApplicationContext()).trackEvent("belrotro_add_point_start", null);
    }

    public static void launchFromFragment(androidx.fragment.app.Fragment fragment,
                                          EditPoint editables,
                                          float zoom,
                                          float rotation,
                                          String placeId,
                                          String page,
                                          String source) {
        // Does nothing when the fragment is null or not attached to an activity.
        if (fragment == null || fragment.getActivity() == null) return;
        AddPointActivity.launchWithDetails(fragment.getActivity(), source, null, null, page, placeId, null, editables, zoom, rotation);
    }

    public static void launch(androidx.fragment.app.Fragment fragment,
                              String src,
                              String address,
                              Coordinate4326 location,
                              float zoom,
                              float rotation,
                              String page) {
        if (fragment == null || fragment.getActivity() == null) return;
        // Forwards the given address, which the new screen keeps only if isValidAddress accepts
        // it.
        AddPointActivity.launchWithDetails(fragment.getActivity(), null, src, address, page, null, location, null, zoom, rotation);
    }

    public final void openBookmarks() {
        // Bookmarks need an active session. Without one, only the login prompt is shown.
        if(!LoginManager.getInstance().isSessionActive()){
            LoginRequiredDialog.showLoginDialog(this);
        }
        else {
            BookmarkActivity.Companion.start(
                    this,
                    SearchType.ADD_POINT_SOURCE_TYPE,
                    false,
                    BookmarkSource.ADD_POINT,
                    bookmarkLauncher);
        }
    }

    {
        // Registration happens in an instance initializer, during construction, before the
        // activity reaches STARTED, as the Activity Result API requires.
        pickLocationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        handleLocationResult(result.getData());
                    } else {
                        // A cancel ends the screen only when the picker was opened with
                        // keepSelection false.
                        if (!keepOnCancel) {
                            setResult(RESULT_CANCELED, null);
                            finish();
                        }
                    }
                });
    }

    {
        bookmarkLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only result code 41073 with data and extras is handled. Any other result
                    // leaves the screen unchanged.
                    if (result.getResultCode() != 41073) return;
                    if (result.getData() == null) return;
                    Bundle bundle = result.getData().getExtras();
                    if (bundle == null) return;

                    String bookmarkName = bundle.getString("TITLE", "");
                    String bookmarkCategory = bundle.getString("BOOKMARK_TYPE");
                    String ponitId = bundle.getString("HASH_ID");

                    // Latitude comes from "mapPosY" and longitude from "mapPosX". They are stored
                    // back as "Y" and "X" below.
                    double latitude = bundle.getDouble("mapPosY");
                    double longitude = bundle.getDouble("mapPosX");

                    int searchType = bundle.getInt("type");
                    long bookmarkID = bundle.getLong("BOOKMARK_ID");

                    // Only bookmarks of the add-point type are forwarded. Other types are ignored
                    // and the screen stays open.
                    if (searchType == SearchType.ADD_POINT_SOURCE_TYPE.getValue()) {
                        Bundle extra = new Bundle();
                        extra.putDouble("X", longitude);
                        extra.putDouble("Y", latitude);
                        extra.putString("POI_ID", ponitId);
                        extra.putLong("BOOKMARK_ID", bookmarkID);
                        // Stored as an int, so 16 is read back with getInt under "ZOOM".
                        extra.putInt("ZOOM", 16);
                        extra.putString("NAME", bookmarkName);
                        extra.putString("TYPE", bookmarkCategory);
                        extra.putBoolean("PERSONAL_POINT", true);

                        // Hands the bookmark as a one-element list in a MessageEvent with command
                        // 98 to EventBus subscribers, then closes this screen.
                        EventBus.getDefault().post(new MessageEvent(98, Collections.singletonList(extra)));
                        finish();
                    }
                });
    }

    public final void handleLocationResult(Intent data) {
        // A null result leaves everything unchanged. Non-null data is assumed to carry extras.
        if (data == null) return;

        // Writes the picked zoom and rotation back into this activity's intent so isMapStart
        // compares the new zoom. Example: a picked zoom of 18 makes it false unless fromMenu or
        // fromDeepLink is still set.
        getIntent().putExtra("ZOOM", data.getExtras().getFloat("ZOOM"));
        getIntent().putExtra("ROTATION", data.getExtras().getFloat("ROTATION"));

        // Missing lat/lng read as 0.0. The address is replaced only by a valid one, so a
        // placeholder keeps the old value.
        point.setLocation(new Coordinate4326(data.getExtras().getDouble("LOCATION_LAT"), data.getExtras().getDouble("LOCATION_LNG")));

        String address = data.getExtras().getString(EXTRA_ADDRESS);
        if (isValidAddress(address)) 
            point.setAddress(address);

        // Updates the fields for the next picker launch and for the map transform below.
        zoom = data.getExtras().getFloat("ZOOM");
        rotation = data.getExtras().getFloat("ROTATION");

        viewModel.setSelectedSlug(point.getLayer());
        viewModel.onLayerChanged(point);
        pointView.applyMapTransform(point.getLocation(), zoom, rotation);
        // A picked location counts as a change, so submit is enabled in both add and edit mode.
        setSubmitEnabled(true);
    }
}
