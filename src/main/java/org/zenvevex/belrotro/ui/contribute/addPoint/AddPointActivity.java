/*
 * Runs a form for adding a new map point or editing an existing one, with the mode chosen by the
 * intent action and the starting values taken from intent extras. onCreate builds the view tree in
 * code, binds views and listeners, subscribes to the AddPointViewModel's LiveData, loads the
 * extras into pointPayload, then sets up the submit button, tutorial or location picker. Submits
 * and edits go through the view model, and their states come back to onSubmitState and
 * onEditState, which show loading, duplicates, reward or appreciate dialogs, or save offline.
 * Picker results arrive through activity-result launchers, EventBus carries finish and bookmark
 * messages, and eventParams gathers analytics that onPause sends and clears.
 */
package org.zenvevex.belrotro.ui.contribute.addPoint;

import map.MapHolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import login.LoginDialog;
import login.LoginPrompt;

import origin.AddPhotoOrigin;
import origin.BookmarkOrigin;

import com.rallevia.core.MapPos;
import com.google.android.material.button.MaterialButton;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.utils.model.Coordinate;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import org.zenvevex.belrotro.bookmark.views.activities.BookmarkActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.model.gamification.AddPointRequestModel;
import org.zenvevex.belrotro.model.gamification.AddPointResponse;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupItemViewEntity;
import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;
import org.zenvevex.belrotro.model.gamification.AppreciateMapperForGamification;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;
import org.zenvevex.belrotro.model.gamification.DuplicatePoint;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.model.gamification.PointPayload;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import org.zenvevex.belrotro.selectLocation.view.LocationSelectionActivity;
import org.zenvevex.belrotro.utils.flow.Flow;

import tutorial.TutorialShowcaseScreen;

import workhours.WorkHoursCalculator;

import viewmodel.AddPointViewModel;

import appreciate.AppreciateBottomSheet;
import appreciate.AppreciateDialog;

/**
 * Screen for adding or editing a point; the fields below are shared state that the callbacks read
 * and write across the whole flow.
 */
public class AddPointActivity extends base.BaseActivity {
    /**
     * Root FrameLayout built in createContentView; it is also the inflation parent for dialog rows
     * and the host of the tutorial screen.
     */
    public FrameLayout rootLayout;

    /**
     * Form widget that owns the user's input; submits read their payload from it rather than from
     * pointPayload.
     */
    public widget.AddPointView pointView;
    /**
     * Also a threshold: shouldOpenLocationPicker opens the picker on its own when the starting
     * zoom is below this value.
     */
    public static final float DEFAULT_ZOOM = 17.5f;
    public AddPointViewModel viewModel;
    public Button saveButton;
    public ProgressBar progressBar;
    /**
     * Set in onResume and read in onPause to compute the Duration analytics value for each visible
     * stretch.
     */
    public long startTime;
    /**
     * Seeded by readIntentExtras and changed by applyLocationResult; updateEditPoint replaces it
     * with the widget's payload.
     */
    public PointPayload pointPayload = new PointPayload();
    public float zoom = DEFAULT_ZOOM;
    public float rotation;
    public TextView titleView;
    public ImageView backButton;
    public MaterialButton cancelButton;
    /**
     * Created in createContentView, shown through the widget's callback, and dismissed by
     * refreshAndDismissDialog.
     */
    public LoginDialog confirmDialog;
    public String source;
    /**
     * True when the intent action equals "EDIT_POINT", ignoring case; it picks the edit branch in
     * submit, titles and analytics.
     */
    public boolean editMode;
    public View toolbarView;
    /**
     * Tells onLocationResult what to do on a cancelled picker: when false, this activity also
     * finishes with RESULT_CANCELED.
     */
    public boolean finishOnBack = true;
    /**
     * Intent action kept so it can be forwarded to the location picker.
     */
    public String action;

    /**
     * Analytics pairs gathered from clicks, location picks and the form; onPause sends them as one
     * event and then clears the list.
     */
    public final List<Pair<String, String>> eventParams = new ArrayList<>();
    /**
     * True when source is "MENU"; it forces one automatic opening of the picker and is cleared in
     * openLocationPicker.
     */
    public boolean fromMenu;

    /**
     * Registered while the field initialises, because the activity-result API requires
     * registration before the activity is started.
     */
    public ActivityResultLauncher<Intent> locationResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLocationResult);

    /**
     * Receives the bookmark picker's result; see onBookmarkResult for the result code it accepts.
     */
    public ActivityResultLauncher<Intent> bookmarkResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBookmarkResult);

    /**
     * "Submit anyway" handler of the duplicate dialog: the dialog closes first, so if validation
     * then fails the user is back on the form with nothing sent.
     */
    private void submitAnyway(final Dialog dialog, final View view) {
        dialog.dismiss();
        if (!pointView.validate()) {
            return;
        }
        submitPoint(AddPointRequestModel.Mode.SUBMIT_ANYWAY);
    }

    /**
     * Negative button of the last splash page; reads the start extras, where absent coordinates
     * come back as 0.0 from getDouble.
     */
    private void onSplashBookmarkClick(final View view) {
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        openBookmarkPicker(extras.getDouble("LOCATION_X"), extras.getDouble("LOCATION_Y"));
    }

    /**
     * "Got it" on the last splash page: opens the picker if the start conditions need it, saves
     * the tutorial as seen, and restores the toolbar that showSplashTutorial hid.
     */
    private void onSplashGotItClick(final TutorialShowcaseScreen tutorialShowcaseScreen, final View view) {
        if (shouldOpenLocationPicker()) {
            openLocationPicker(false);
        }
        viewModel.setTutorialSeen();
        tutorialShowcaseScreen.dismiss();
        toolbarView.setVisibility(View.VISIBLE);
    }

    /**
     * Close callback of the appreciate bottom sheet; the result carries add-photo data only when
     * the starting page is "Gamification/add_photo", otherwise the data is null.
     */
    private void finishAfterReward() {
        Intent extraData = null;
        if (viewModel.getStartingPage().equals("Gamification/add_photo")) {
            extraData = new AddPhotoActivity.ResultBuilder()
                    .source(AddPhotoOrigin.FROM_OLD_APPRECIATE_DIALOG_ADD_POINT)
                    .addPhoto(false)
                    .build();
        }
        setResult(RESULT_OK, extraData);
        finish();
    }

    /**
     * Builds the same core extras as launchAddPoint, without address, POI id or edit data, and
     * logs the start event; the caller must start the returned intent itself.
     */
    public static Intent createStartIntent(final Activity activity, final String name, final String source,
                                           final MapPos xy, final float zoom, final float rotation,
                                           final String startingPage) {
        final Intent intent = new Intent(activity, AddPointActivity.class);
        intent.putExtra("Starting Page", startingPage);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("ROTATION", rotation);
        if (name != null) {
            intent.putExtra("name", name);
        }
        if (source != null) {
            intent.putExtra("source", source);
        }
        if (xy != null) {
            intent.putExtra("LOCATION_X", xy.getX());
            intent.putExtra("LOCATION_Y", xy.getY());
        }
        analytics.AnalyticsLogger.getInstance(activity.getApplicationContext()).logEvent("belrotro_add_point_start", null);
        return intent;
    }

    /**
     * Add-mode launch with no address, POI id or edit data.
     */
    public static void startAddPoint(final Activity activity, final String name, final String source,
                                     final MapPos xy, final float zoom, final float rotation,
                                     final String startingPage) {
        launchAddPoint(activity, name, source, null, startingPage, null, xy, null, zoom, rotation);
    }

    /**
     * Shared launcher; null arguments are left out, so readIntentExtras then gets defaults (0 for
     * numbers, null for strings). Passing pointEditables also sets the "EDIT_POINT" action, which
     * turns on edit mode.
     */
    public static void launchAddPoint(final Activity activity, final String name, final String source,
                                      final String address, final String startingPage, final String poiId,
                                      final MapPos xy, final EditPoint pointEditables, final float zoom,
                                      final float rotation) {
        final Intent intent = new Intent(activity, AddPointActivity.class);
        intent.putExtra("Starting Page", startingPage);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("ROTATION", rotation);
        if (name != null) {
            intent.putExtra("name", name);
        }
        if (source != null) {
            intent.putExtra("source", source);
        }
        if (address != null) {
            intent.putExtra("ADDRESS", address);
        }
        if (poiId != null) {
            intent.putExtra("POI_ID", poiId);
        }
        if (xy != null) {
            intent.putExtra("LOCATION_X", xy.getX());
            intent.putExtra("LOCATION_Y", xy.getY());
        }
        if (pointEditables != null) {
            intent.putExtra("POINT_EDITABLES", pointEditables);
            intent.setAction("EDIT_POINT");
        }
        activity.startActivity(intent);
        analytics.AnalyticsLogger.getInstance(activity.getApplicationContext()).logEvent("belrotro_add_point_start", null);
    }

    /**
     * Does nothing when the fragment is null or detached, since no activity is available to start
     * from.
     */
    public static void launchFromFragment(final Fragment fragment, final String source, final String address,
                                          final MapPos xy, final float zoom, final float rotation,
                                          final String startingPage) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        launchAddPoint(fragment.getActivity(), null, source, address, startingPage, null, xy, null, zoom,
                rotation);
    }

    /**
     * Edit launch: xId goes in as the POI id and no location extras are set, so readIntentExtras
     * takes the coordinates from the EditPoint geometry.
     */
    public static void launchEditFromFragment(final Fragment fragment,
                                              final EditPoint editablePoint,
                                              final float x, final float y,
                                              final String xId, final String startingPage, final String name) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        launchAddPoint(fragment.getActivity(), name, null, null, startingPage, xId, null, editablePoint, x, y);
    }

    /**
     * Callback of the login dialog: reapplies the widget state depending on whether
     * WorkHoursCalculator is enabled, then dismisses the dialog only if it is still attached, so a
     * dialog that is not added is never dismissed.
     */
    private void refreshAndDismissDialog() {
        if (WorkHoursCalculator.getInstance().isEnabled()) {
            pointView.applyEnabledState();
        } else {
            pointView.applyDefaultState();
        }
        if (confirmDialog != null && confirmDialog.isAdded()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Shown through the fragment manager under the class's simple name as tag, which also makes
     * onBackPressed see a fragment while it is open.
     */
    private void showConfirmDialog() {
        confirmDialog.show(getSupportFragmentManager(), LoginDialog.class.getSimpleName());
    }

    /**
     * Back and cancel both record "Confirmed" as false before running the normal back handling.
     */
    private void onBackButtonClick(final View v) {
        eventParams.add(new Pair<>("Confirmed", String.valueOf(false)));
        onBackPressed();
    }

    private void onCancelButtonClick(final View v) {
        eventParams.add(new Pair<>("Confirmed", String.valueOf(false)));
        onBackPressed();
    }

    /**
     * "Confirmed" is recorded as true before validation, so an attempt that fails validation still
     * counts as confirmed in analytics.
     */
    private void onSubmitClick(final View v) {
        eventParams.add(new Pair<>("Confirmed", String.valueOf(true)));

        AppUtils.hideKeyboard(this);

        if (!pointView.validate()) {
            return;
        }

        // Edit mode sends an edit through updateEditPoint; add mode sends an online add request.
        if (editMode) {
            updateEditPoint();
        } else {
            submitPoint(AddPointRequestModel.Mode.ONLINE);
        }
    }

    /**
     * Sends the extra-info event, then the mode-specific analytics event.
     */
    private void onDetailsClick(final View view) {
        trackExtraInfoExpanded();
        if (editMode) {
            analytics.AnalyticsLogger.getInstance(getApplicationContext()).logEvent("belrotro_edit_point_expand_details", null);
        } else {
            analytics.AnalyticsLogger.getInstance(getApplicationContext()).logEvent("belrotro_add_point_expand_details", null);
        }
    }

    private void onMapClick(final View view) {
        openLocationPicker(true);
    }

    /**
     * Submit starts disabled in edit mode (see initSubmitState), and this turns it on once the
     * widget reports an edit.
     */
    private void enableSubmitForEdit() {
        if (editMode) {
            setSubmitEnabled(true);
        }
    }

    /**
     * Posted with runOnUiThread so the button change runs on the main thread whichever thread the
     * listener fires on.
     */
    private void onEditPointReady() {
        runOnUiThread(this::enableSubmitForEdit);
    }

    /**
     * Observer of selectedLayer: the form expands in edit mode or outside quick mode; tags are
     * then reset and reloaded so the old category's tags do not carry over.
     */
    private void onCategorySelected(final Layer layer) {
        AppUtils.hideKeyboard(this);
        if (pointView != null) {
            trackCategorySelected(layer);
            pointView.setExpanded(editMode || !viewModel.isQuickMode());
            pointView.setLayer(layer);
            if (pointView.needsDefaultState()) {
                pointView.applyDefaultState();
            }
        }
        viewModel.resetTags();
        viewModel.loadTags();
    }

    /**
     * RESULT_OK applies the picked location. Otherwise, if the picker was opened automatically
     * with finishOnBack false (for example by initSubmitState), backing out of it also cancels and
     * finishes this activity; a manual map tap leaves the form open.
     */
    private void onLocationResult(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            applyLocationResult(result.getData());
        } else if (!finishOnBack) {
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }

    /**
     * Acts only on result code 41073 with data and on bookmarks of the add-point source type; the
     * bookmark is forwarded as MessageEvent 98 with zoom fixed at 16, and this activity finishes.
     * Any other result leaves the form as it is.
     */
    private void onBookmarkResult(final ActivityResult result) {
        if (result.getResultCode() == 41073 && result.getData() != null) {
            final Intent intent = result.getData();
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                final String name = extras.getString("TITLE", "");
                final String type = extras.getString("BOOKMARK_TYPE");
                final String hashId = extras.getString("HASH_ID");
                final double y = extras.getDouble("mapPosY");
                final double x = extras.getDouble("mapPosX");
                final int sourceType = extras.getInt("type");
                final long bookmarkId = extras.getLong("BOOKMARK_ID");
                if (sourceType == bookmarks.BookmarkSourceType.ADD_POINT_SOURCE_TYPE.getValue()) {
                    final Bundle bundle = new Bundle();
                    bundle.putDouble("X", x);
                    bundle.putDouble("Y", y);
                    bundle.putString("POI_ID", hashId);
                    bundle.putLong("BOOKMARK_ID", bookmarkId);
                    bundle.putInt("ZOOM", 16);
                    bundle.putString("NAME", name);
                    bundle.putString("TYPE", type);
                    bundle.putBoolean("PERSONAL_POINT", true);
                    EventBus.getDefault().post(new MessageEvent(98, Collections.singletonList(bundle)));
                    finish();
                }
            }
        }
    }

    /**
     * Reward dialog closed with false leads on to the appreciate dialog; true does nothing here.
     */
    private void onRewardDialogResult(final AddPointResponse response, final Boolean aBoolean) {
        if (!aBoolean) {
            showAppreciateDialog(response.getAppreciateResponseModel());
        }
    }

    /**
     * Add-photo button of the reward dialog starts the photo flow, which also finishes this
     * activity.
     */
    private void onAddPhotoDialogClick(final Void unused) {
        startAddPhotoFlow();
    }

    /**
     * Close callback of AppreciateDialog; same as finishAfterReward but reports a different
     * AddPhotoOrigin.
     */
    private void finishWithAppreciateResult() {
        Intent extras = null;
        if (viewModel.getStartingPage().equals("Gamification/add_photo")) {
            extras = new AddPhotoActivity.ResultBuilder()
                    .source(AddPhotoOrigin.FROM_APPRECIATE_DIALOG_ADD_POINT)
                    .addPhoto(false)
                    .build();
        }
        setResult(RESULT_OK, extras);
        finish();
    }

    public static void dismissDialog(final Dialog dialog, final View view) {
        dialog.dismiss();
    }

    /**
     * "Searched" is true only for a non-null, non-empty search query; "User Coordinates" is null
     * when there is no core view model or no location value yet.
     */
    public final void trackCategorySelected(final Layer selectedLayer) {
        BaseApplication.eventTracker.sendOneTimeEvent("Add Point Category Selected", new Pair[]{
                new Pair<>("Index", String.valueOf(viewModel.categoryIndex)),
                new Pair<>("Mode", editMode ? "Edit" : "Add"),
                new Pair<>("Searched", String.valueOf(viewModel.getSearchQuery() != null
                        && !viewModel.getSearchQuery().isEmpty() ? true : false)),
                new Pair<>("Category Slug", selectedLayer.getSlug()),
                new Pair<>("Pin Coordinates", pointPayload.getX() + "," + pointPayload.getY()),
                new Pair<>("User Coordinates", CoreService.coreViewModel != null && CoreService.coreViewModel
                        .getLocation().getValue() != null ? CoreService.coreViewModel.getLocation().getValue()
                        .getLocation().getLatitude() + "," + CoreService.coreViewModel.getLocation().getValue()
                        .getLocation().getLongitude() : null)
        });
    }

    /**
     * Category slug is null when no layer is selected yet; the coordinate fields follow the same
     * rules as trackCategorySelected.
     */
    public final void trackExtraInfoExpanded() {
        BaseApplication.eventTracker.sendOneTimeEvent("Add Point Extra Info Expanded", new Pair[]{
                new Pair<>("Category Slug", viewModel.selectedLayer.getValue() == null ? null :
                        viewModel.selectedLayer.getValue().getSlug()),
                new Pair<>("Mode", editMode ? "Edit" : "Add"),
                new Pair<>("Pin Coordinates", pointPayload.getX() + "," + pointPayload.getY()),
                new Pair<>("User Coordinates", CoreService.coreViewModel != null
                        && CoreService.coreViewModel.getLocation().getValue() != null ?
                        CoreService.coreViewModel.getLocation().getValue().getLocation().getLatitude() + "," +
                        CoreService.coreViewModel.getLocation().getValue().getLocation().getLongitude() : null)
        });
    }

    /**
     * Null data (for example a picker that returned no intent) changes nothing. Zoom and rotation
     * are also written back into getIntent, so later reads of the start extras, such as
     * shouldOpenLocationPicker, see the picked values.
     */
    public final void applyLocationResult(final Intent data) {
        if (data == null) {
            return;
        }
        getIntent().putExtra("ZOOM", data.getExtras().getFloat("ZOOM"));
        getIntent().putExtra("ROTATION", data.getExtras().getFloat("ROTATION"));
        pointPayload.setX(data.getExtras().getDouble("LOCATION_X"));
        pointPayload.setY(data.getExtras().getDouble("LOCATION_Y"));
        final String address = data.getExtras().getString("ADDRESS");
        // Addresses that are placeholder strings are skipped, so the previous address is kept
        // rather than overwritten with "selected point" or loading text.
        if (isValidAddress(address)) {
            pointPayload.setAddress(address);
        }
        zoom = data.getExtras().getFloat("ZOOM");
        rotation = data.getExtras().getFloat("ROTATION");

        // Same view-model sync and map update as the end of readIntentExtras, so the view model
        // and map preview follow the new pin.
        viewModel.setCategorySlug(pointPayload.getCategorySlug());
        viewModel.setPayload(pointPayload);
        pointView.setMapPosition(new MapPos(pointPayload.getX(), pointPayload.getY()), zoom, rotation);

        // "Map Mode" is recorded only when the picker sent it; pin coordinates are always added.
        if (data.hasExtra("Map Mode")) {
            eventParams.add(new Pair<>("Map Mode", data.getStringExtra("Map Mode")));
        }
        eventParams.add(new Pair<>("Pin Coordinates", pointPayload.getX() + "," + pointPayload.getY()));

        // A picked location enables submit in both modes, edit mode included.
        setSubmitEnabled(true);
    }

    /**
     * Needs non-null extras; every launcher in this class sets at least zoom and rotation. Missing
     * numeric extras read as 0, so a launch without location puts the pin at (0, 0).
     */
    public final void readIntentExtras(final Intent intent) {
        final Bundle extras = intent.getExtras();
        editMode = "EDIT_POINT".equalsIgnoreCase(intent.getAction());

        zoom = extras.getFloat("ZOOM");
        rotation = extras.getFloat("ROTATION");
        action = intent.getAction();

        source = extras.getString("source");
        fromMenu = extras.containsKey("source") && "MENU".equals(source);
        if (editMode) {
            // Edit mode takes the pin from the EditPoint geometry, index 0 as x and index 1 as y,
            // then fills the rest of the payload from the same parcelable and the POI id.
            final EditPoint editPoint = extras.getParcelable("POINT_EDITABLES");
            if (editPoint != null) {
                final double[] geometry = editPoint.getGeometry();
                pointPayload.setX(geometry[0]);
                pointPayload.setY(geometry[1]);
                pointPayload.update(extras.getParcelable("POINT_EDITABLES"), extras.getString("POI_ID"),
                        pointPayload.getX(), pointPayload.getY());
            }
        } else {
            pointPayload.setX(extras.getDouble("LOCATION_X"));
            pointPayload.setY(extras.getDouble("LOCATION_Y"));
        }

        final String address = extras.getString("ADDRESS");
        if (isValidAddress(address)) {
            pointPayload.setAddress(address);
        }

        final String name = extras.getString("name");
        if (name != null) {
            pointPayload.setName(name);
        }

        // Added to analytics even when null; the view model keeps its own starting page when the
        // extra is missing.
        final String startingPage = extras.getString("Starting Page");
        eventParams.add(new Pair<>("Starting Page", startingPage));
        if (startingPage != null) {
            viewModel.setStartingPage(startingPage);
        }

        // Must follow the payload setup above, since the view model and map preview are seeded
        // from the finished payload.
        viewModel.setCategorySlug(pointPayload.getCategorySlug());
        viewModel.setPayload(pointPayload);
        pointView.setMapPosition(new MapPos(pointPayload.getX(), pointPayload.getY()), zoom, rotation);
    }


    /**
     * Builds the request from the widget's current payload and the given mode, then hands it to
     * the view model; the result arrives in onSubmitState.
     */
    public final void submitPoint(final AddPointRequestModel.Mode mode) {
        final AddPointRequestModel addPointRequestModel = buildAddPointRequest(mode);
        viewModel.submit(addPointRequestModel);
    }

    /**
     * Validates again, then replaces pointPayload with the widget's payload before sending its
     * hash id and edit data; the result arrives in onEditState.
     */
    public final void updateEditPoint() {
        if (pointView.validate()) {
            pointPayload = pointView.getPayload();
            viewModel.submitEdit(pointPayload.getHashId(), pointPayload.getEditPoint());
        }
    }

    /**
     * Colour follows the enabled state because the button's background is set by hand rather than
     * by a state list.
     */
    public final void setSubmitEnabled(final boolean isEnabled) {
        saveButton.setEnabled(isEnabled);
        if (isEnabled) {
            saveButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_states_materialbutton));
        } else {
            saveButton.setBackgroundColor(ContextCompat.getColor(this,
                    org.zenvevex.belrotro.traffic.tehran.navigator.R.color.add_point_bottomsheet_grey));
        }
    }

    /**
     * Add mode starts with submit enabled; edit mode starts with it disabled and the form
     * expanded. On first use the splash tutorial and hint show, and the picker waits for "Got it";
     * otherwise the picker opens at once if shouldOpenLocationPicker says so.
     */
    public final void initSubmitState() {
        saveButton.setText(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.submit);
        setSubmitEnabled(!editMode);
        if (!editMode) {
            titleView.setText(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.add_point));
            if (!viewModel.isTutorialSeen()) {
                showSplashTutorial();
                showTutorialHint();
            } else if (shouldOpenLocationPicker()) {
                openLocationPicker(false);
            }
        } else {
            titleView.setText(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.edit_point));
            pointView.setExpanded(true);
        }
    }

    /**
     * Needs a successful add response for the new hash id. With starting page
     * "Gamification/add_photo" it returns a result to the caller; otherwise it starts
     * AddPhotoActivity. The activity finishes in every case, also when no response data exists.
     */
    public final void startAddPhotoFlow() {
        if (viewModel.addPointState.getValue() != null && viewModel.addPointState.getValue().getData() != null) {
            if (viewModel.getStartingPage().equals("Gamification/add_photo")) {
                setResult(RESULT_OK, new AddPhotoActivity.ResultBuilder().addPhoto(true)
                        .hashId(viewModel.addPointState.getValue().getData().hashId())
                        .name(pointPayload.getName())
                        .newPoint(true)
                        .source(AddPhotoOrigin.FROM_ADD_PHOTO_IN_ADD_POINT)
                        .flow((String) Flow.Source.addPoint().value + "/add_point:add_photo")
                        .build());
            } else {
                final Intent intent = new AddPhotoActivity.IntentBuilder(this)
                        .hashId(viewModel.addPointState.getValue().getData().hashId())
                        .flow((String) Flow.Source.addPoint().value + "/add_point:add_photo")
                        .newPoint(true)
                        .showAppreciate(true)
                        .finishOnDone(true)
                        .name(pointPayload.getName())
                        .build();
                startActivity(intent);
            }

        }
        finish();
    }

    /**
     * The amount of the first reward is shown, with -1 when there is none; for rewards [5, 10] the
     * dialog gets 5. Closing leads to onRewardDialogResult and the add-photo button leads to the
     * photo flow.
     */
    public final void showAddPhotoRewardDialog(final AddPointResponse response) {
        int reward;
        if (response.getAppreciateResponseModel().hasReward()) {
            reward = response.getAppreciateResponseModel().getRewards().get(0).getAmount();
        } else {
            reward = -1;
        }
        final addphoto.AddPhotoRewardDialog dialog = addphoto.AddPhotoRewardDialog.create(this, response.hashId(), reward);
        dialog.show();
        dialog.setOnCloseListener(aBoolean -> onRewardDialogResult(response, aBoolean));
        dialog.setOnAddPhotoListener(unused -> onAddPhotoDialogClick(unused));
    }

    /**
     * Fallback used on offline saves and errors: an empty model gives the bottom sheet, whose
     * close finishes the activity.
     */
    public final void showDefaultAppreciate() {
        showAppreciateSheet(new AppreciateResponseModel());
    }

    /**
     * Does nothing while finishing. A model with no categories goes to the bottom sheet; otherwise
     * the dialog is shown with mapped view entities, and closing it finishes through
     * finishWithAppreciateResult.
     */
    public final void showAppreciateDialog(final AppreciateResponseModel appreciateResponseModel) {
        if (!isFinishing()) {
            if (appreciateResponseModel.getCategories() == null ||
                    appreciateResponseModel.getCategories().size() == 0) {
                showAppreciateSheet(appreciateResponseModel);
                return;
            }
            final AppreciateDialog appreciateDialog =
                    new AppreciateDialog(this,
                            this::finishWithAppreciateResult,
                            AppreciateMapperForGamification.
                                    mapAppreciateResponseToViewEntity(appreciateResponseModel));
            appreciateDialog.show();
        }
    }

    /**
     * One inflated row per duplicate is added to the list. Back only dismisses and leaves the form
     * open; "submit anyway" resubmits in SUBMIT_ANYWAY mode.
     */
    public final void showDuplicateDialog(final List<DuplicatePoint> duplicates) {
        final Dialog dialog = new Dialog(this, R.style.FullWidthDialog);
        final ViewGroup view = (ViewGroup) LayoutInflater
                .from(this)
                .inflate(org.zenvevex.belrotro.traffic.tehran.navigator.R.layout.add_point_duplicate, rootLayout, false);
        final MaterialButton mbBack = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.btnBack);
        final MaterialButton mbSubmitAnyway =
                view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.btnSubmitAnyway);
        final LinearLayout llDuplicatePoint =
                view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.llDuplicatePoint);
        for (DuplicatePoint duplicate : duplicates) {
            final ViewGroup itemView = (ViewGroup) LayoutInflater
                    .from(this)
                    .inflate(org.zenvevex.belrotro.traffic.tehran.navigator.R.layout.add_point_duplicate_item,
                            rootLayout, false);
            final TextView tvTitle = itemView.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.tvTitle);
            final TextView tvCategory =
                    itemView.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.tvCategory);
            final TextView tvAddress =
                    itemView.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.tvAddress);
            tvTitle.setText(duplicate.getTitle());
            tvCategory.setText(duplicate.getCategory());
            tvAddress.setText(duplicate.getAddress());
            llDuplicatePoint.addView(itemView);
        }
        mbBack.setOnClickListener(v -> dismissDialog(dialog, v));
        mbSubmitAnyway.setOnClickListener(v -> submitAnyway(dialog, v));
        style.ViewStyler.apply(this, view);
        // requestFeature must run before setContentView below, as Android rejects window features
        // requested after content is added.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // Alpha 200 of 255 gives a mostly opaque black backdrop over the full-screen dialog
        // window.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0, 0, 0)));
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Four pages that cannot be dismissed by tapping outside; only the last page has buttons. The
     * toolbar is hidden while the tutorial shows and is restored by the "Got it" handler.
     */
    public final void showSplashTutorial() {
        final TutorialShowcaseScreen tutorialShowcaseScreen = new TutorialShowcaseScreen(this, rootLayout);
        tutorialShowcaseScreen.setDismissible(false);
        tutorialShowcaseScreen.setShowIndicator(true);
        final List<TutorialShowcaseScreen.Page> tutorials = new ArrayList<>();
        tutorials.add(TutorialShowcaseScreen.Page.Builder.builder()
                .title(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.splash_add_point_1_title))
                .subtitle(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.splash_add_point_1_subtitle))
                .image(org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.splash_add_point_1)
                .build());
        tutorials.add(TutorialShowcaseScreen.Page.Builder.builder()
                .title(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.splash_add_point_2_title))
                .subtitle(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.splash_add_point_2_subtitle))
                .image(org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.splash_add_point_2)
                .build());
        tutorials.add(TutorialShowcaseScreen.Page.Builder.builder()
                .title(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.splash_add_point_3_title))
                .subtitle(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.splash_add_point_3_subtitle))
                .image(org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.splash_add_point_3)
                .build());
        tutorials.add(TutorialShowcaseScreen.Page.Builder.builder()
                .title(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.splash_add_point_4_title))
                .subtitle(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.splash_add_point_4_subtitle))
                .image(org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.splash_add_point_4)
                .positiveText(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.got_it))
                .negativeText(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.goto_bookmark))
                .onNegativeClick(this::onSplashBookmarkClick)
                .onPositiveClick(v -> onSplashGotItClick(tutorialShowcaseScreen, v))
                .build());
        toolbarView.setVisibility(View.GONE);
        tutorialShowcaseScreen.show(tutorials);
    }

    /**
     * Skipped while finishing; the sheet is shown first, then filled with the model's image,
     * rewards and texts; closing it runs finishAfterReward.
     */
    public final void showAppreciateSheet(final AppreciateResponseModel appreciateResponseModel) {
        if (!isFinishing()) {
            final AppreciateBottomSheet appreciateBottomSheet =
                    new AppreciateBottomSheet(this, this::finishAfterReward);
            appreciateBottomSheet.show();
            appreciateBottomSheet.setImageUrl(appreciateResponseModel.getAppreciateImageUrl())
                    .setRewards(appreciateResponseModel.getRewards())
                    .setTitle(appreciateResponseModel.getTitle())
                    .setHint(appreciateResponseModel.getHint())
                    .setSubtitle(appreciateResponseModel.getSubtitle());
        }
    }

    /**
     * Opens the bookmark picker when WorkHoursCalculator is enabled; otherwise asks the user to
     * log in.
     */
    public final void openBookmarkPicker(final double x, final double y) {
        if (WorkHoursCalculator.getInstance().isEnabled()) {
            BookmarkActivity.Companion.start(this, bookmarks.BookmarkSourceType.ADD_POINT_SOURCE_TYPE, false,
                    BookmarkOrigin.ADD_POINT, bookmarkResultLauncher);
        } else {
            LoginPrompt.show(this);
        }
    }

    /**
     * Observer of tagItems. With no tags it rebuilds the hint from group titles, skipping groups
     * of type "hint" and joining the rest with the separator; groups A, a "hint" group, then B
     * give "A", the separator, then "B". With tags, their titles go to the widget as hints.
     */
    public final void updateFacilityHints(final List<AddPointTagItemViewEntity> tags) {
        if (tags == null || tags.size() == 0) {
            final List<AddPointTagGroupItemViewEntity> groupItemViewEntities = viewModel.getTagGroups().
                    getValue();
            // Tag groups may not have loaded yet; then the hint text is left unchanged.
            if (groupItemViewEntities == null) {
                return;
            }
            String facilityHint = "";
            for (int i = 0; i < groupItemViewEntities.size(); i++) {
                final String type = groupItemViewEntities.get(i).getType();
                if ("hint".equals(type)) {
                    continue;
                }
                if (facilityHint.isEmpty()) {
                    facilityHint = groupItemViewEntities.get(i).getTitle();
                } else {
                    facilityHint = facilityHint + "، " +
                            groupItemViewEntities.get(i).getTitle();
                }
            }
            final TextView textView =
                    pointView.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.facilityHintTextView);
            textView.setText(facilityHint);
        } else {
            final int size = tags.size();
            final List<String> hints = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                hints.add(tags.get(i).getTitle());
            }
            pointView.setFacilityTagHints(hints);
        }
    }

    /**
     * Only a successful lookup fills the address; loading and error states leave the field as it
     * is.
     */
    public final void onAddressState(final StateData<String> data) {
        if (data.getStatus() == StateData.DataStatus.SUCCESS) {
            pointView.setAddress(data.getData());
        }
    }

    public final void showTutorialHint() {
        hint.HintGuide.with(this).addPointHint().show();
    }

    /**
     * Only runs when the current address is missing or a placeholder; the pin is converted from
     * map projection to WGS84 through MapHolder.projection before the view model looks up the
     * address.
     */
    public final void fetchAddressIfNeeded(final String address) {
        if (!isValidAddress(address)) {
            final MapPos mapPos = MapHolder.projection
                    .toWgs84(new MapPos(pointPayload.getX(), pointPayload.getY()));
            viewModel.fetchAddress(new Coordinate(mapPos.getX(), mapPos.getY(), zoom),
                    zoom, AppUtils.getAddressParam(this));
        }
    }

    /**
     * Passes the current address, pin, zoom, rotation and action to the picker. fromMenu is
     * cleared after launch so shouldOpenLocationPicker will not force another automatic open, and
     * finishOnBack records how onLocationResult treats a cancel.
     */
    public final void openLocationPicker(final boolean finishOnBack) {
        final Intent intent = LocationSelectionActivity.createIntent(this, pointView.getAddress(),
                pointPayload.getX(), pointPayload.getY(), this.zoom, this.rotation, this.action,
                null, fromMenu);
        locationResultLauncher.launch(intent);
        fromMenu = false;
        this.finishOnBack = finishOnBack;
    }

    /**
     * Builds root FrameLayout, toolbar on top, then a ScrollView holding pointView, a spacer, the
     * submit buttons and a progress bar. bindViews later finds views in this tree, so this must be
     * set as content first.
     */
    public final ViewGroup createContentView() {
        rootLayout = new FrameLayout(this);
        rootLayout.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        final LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.VERTICAL);
        toolbarView = LayoutInflater
                .from(this)
                .inflate(org.zenvevex.belrotro.traffic.tehran.navigator.R.layout.toolbar2, rootLayout, false);
        rootLayout.addView(toolbarView);
        pointView = widget.AddPointView.create(this, this::showConfirmDialog);
        // The login dialog's close callback re-checks the login-dependent widget state.
        confirmDialog = LoginDialog.newInstance(this::refreshAndDismissDialog);
        layout.addView(pointView);
        final Space space = new Space(this);
        space.setMinimumHeight(getResources().getDimensionPixelSize(
                org.zenvevex.belrotro.traffic.tehran.navigator.R.dimen.material_filled_textinputlayout_padding_top2));
        layout.addView(space);
        layout.addView(LayoutInflater
                .from(this)
                .inflate(org.zenvevex.belrotro.traffic.tehran.navigator.R.layout.add_point_submit_buttons, layout, false));
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(progressBar);
        final ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(layout);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Top margin equal to the toolbar height keeps the scroll content below the toolbar, since
        // both sit in the same FrameLayout.
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.toolbarHeight), 0, 0);
        scrollView.setLayoutParams(params);
        rootLayout.addView(scrollView);
        e1.m0_2.F0(rootLayout, 0);
        return rootLayout;
    }

    /**
     * SUCCESS with data: duplicates open the duplicate dialog and keep the form; otherwise the
     * finish event is logged and the reward dialog shows when add-photo and rewards are present,
     * else the appreciate dialog, with an empty model when none came back. SUCCESS without data
     * and ERROR both save offline and show the default appreciate sheet.
     */
    public final void onSubmitState(final StateData<AddPointResponse> data) {
        switch (data.getStatus()) {
            case LOADING:
                showLoading();
                break;
            case SUCCESS:
                hideLoading();
                saveButton.setEnabled(true);
                if (data.getData() != null) {
                    final AddPointResponse response = data.getData();
                    if (response.hasDuplicate()) {
                        showDuplicateDialog(response.getDuplicates());
                    } else {
                        analytics.AnalyticsLogger.getInstance(getApplicationContext())
                                .logEvent("belrotro_add_point_finish", null);
                        if (response.hasAddPhoto() &&
                                response.getAppreciateResponseModel() != null &&
                                response.getAppreciateResponseModel().getRewards() != null) {
                            showAddPhotoRewardDialog(response);
                        } else {
                            showAppreciateDialog((response.getAppreciateResponseModel() == null) ?
                                    new AppreciateResponseModel() : response.getAppreciateResponseModel());
                        }
                    }
                } else {
                    saveOffline();
                    showDefaultAppreciate();
                }
                break;
            case ERROR:
                hideLoading();
                saveButton.setEnabled(true);
                saveOffline();
                showDefaultAppreciate();
                break;
        }
    }

    /**
     * Builds an OFFLINE-mode request from the widget's current payload and lets the view model
     * store it.
     */
    public final void saveOffline() {
        viewModel.saveOffline(buildAddPointRequest(AddPointRequestModel.Mode.OFFLINE));
    }

    /**
     * A successful response with an appreciate payload logs the finish event and shows the dialog;
     * a null response or an error falls back to the default sheet.
     */
    public final void onEditState(final StateData<AppreciateResponse> data) {
        switch (data.getStatus()) {
            case LOADING:
                showLoading();
                break;
            case SUCCESS:
                hideLoading();
                final AppreciateResponse response = data.getData();
                if (response != null) {
                    if (response.hasAppreciate()) {
                        analytics.AnalyticsLogger.getInstance(getApplicationContext())
                                .logEvent("belrotro_edit_point_finish", null);
                        showAppreciateDialog(response.getAppreciateResponseModel());
                    }
                } else {
                    showDefaultAppreciate();
                }
                break;
            case ERROR:
                hideLoading();
                saveButton.setEnabled(true);
                showDefaultAppreciate();
                break;
        }
    }

    /**
     * Observer of tag groups. An empty list hides the facilities card and resets the hint to the
     * default string; otherwise the card shows with titles joined as in updateFacilityHints.
     */
    public final void updateFacilitiesCard(final List<AddPointTagGroupItemViewEntity> categories) {
        if (categories == null || categories.size() == 0) {
            final View facilityCardView =
                    pointView.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.addFacilitiesCardView);
            facilityCardView.setVisibility(View.GONE);
            final TextView textView =
                    pointView.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.facilityHintTextView);
            textView.setText(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.add_place_facilities_hint));
        } else {
            final View facilityCardView =
                    pointView.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.addFacilitiesCardView);
            facilityCardView.setVisibility(View.VISIBLE);
            String facilityHint = "";
            for (int i = 0; i < categories.size(); i++) {
                final String type = categories.get(i).getType();
                if ("hint".equals(type)) {
                    continue;
                }
                if (facilityHint.isEmpty()) {
                    facilityHint = categories.get(i).getTitle();
                } else {
                    facilityHint = facilityHint + "، " +
                            categories.get(i).getTitle();
                }
            }
            final TextView textView =
                    pointView.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.facilityHintTextView);
            textView.setText(facilityHint);
        }
    }

    /**
     * Reads from pointView, not from the pointPayload field, so any unsynced edits in the form are
     * included; the user's location and the launch source are attached.
     */
    public final AddPointRequestModel buildAddPointRequest(final AddPointRequestModel.Mode mode) {
        return pointView
                .getPayload()
                .getAddPoint(viewModel.getUserLocation(), mode, source);
    }

    /**
     * Null and the two placeholder strings count as invalid, so "selected point" or loading text
     * is never stored as an address.
     */
    public final boolean isValidAddress(final String address) {
        return address != null &&
                !address.equals(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.selected_point)) &&
                !address.equals(getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.search_loading_message));
    }

    /**
     * Reverse of showLoading: enables submit and inputs again and hides the progress bar.
     */
    public final void hideLoading() {
        saveButton.setEnabled(true);
        pointView.enableInputs();
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs createContentView and bindViews first, since every target view must already exist.
     */
    public final void bindClickListeners() {
        backButton.setOnClickListener(this::onBackButtonClick);
        cancelButton.setOnClickListener(this::onCancelButtonClick);
        saveButton.setOnClickListener(this::onSubmitClick);
        pointView.setOnDetailsClickListener(this::onDetailsClick);
        pointView.setonMapClickListener(this::onMapClick);
        pointView.setOnPointEditListener(this::onEditPointReady);
    }

    /**
     * Locks submit and inputs while a request runs, so a second tap cannot send it again.
     */
    public final void showLoading() {
        AppUtils.hideKeyboard(this);
        saveButton.setEnabled(false);
        pointView.disableInputs();
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the view model, which readIntentExtras uses, so it must run before that. Each
     * observer maps one LiveData to a handler, and categories are requested last, once all
     * observers are attached.
     */
    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(AddPointViewModel.class);
        viewModel.selectedLayer.observe(this, this::onCategorySelected);
        viewModel.categories.observe(this, pointView::setCategories);
        viewModel.addPointState.observe(this, this::onSubmitState);
        viewModel.editPointState.observe(this, this::onEditState);
        viewModel.tagItems.observe(this, this::updateFacilityHints);
        viewModel.getTagGroups().observe(this, this::updateFacilitiesCard);
        viewModel.getAddressState().observe(this, this::onAddressState);
        viewModel.loadCategories();
    }

    /**
     * Looks up toolbar and submit-row views from the tree set as content in onCreate.
     */
    public final void bindViews() {
        titleView = findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.toolbarTitle);
        saveButton = findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.saveAndSend);
        backButton = findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.back);
        cancelButton = findViewById(R.id.cancel);
    }

    /**
     * True when launched from the menu, or when there is no intent action (add mode) and the start
     * zoom is below 17.5: zoom 15 gives true, 17.5 gives false. The zoom read here is the one
     * applyLocationResult may have written back.
     */
    public final boolean shouldOpenLocationPicker() {
        return fromMenu || (getIntent().getAction() == null &&
                getIntent().getExtras().getFloat("ZOOM") < DEFAULT_ZOOM);
    }

    /**
     * With no fragment showing it cancels and finishes; otherwise the default back handling runs,
     * which handles an open fragment such as the login dialog first.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            setResult(RESULT_CANCELED, null);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters: content, views, view model, listeners, then extras, which need the view model
     * and widget. The address lookup then uses the loaded payload, and submit state is set last.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        // Guarded so a second registration of the same subscriber is avoided.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindViews();
        observeViewModel();
        bindClickListeners();
        readIntentExtras(getIntent());
        fetchAddressIfNeeded(pointPayload.getAddress());
        initSubmitState();
    }

    /**
     * Unregisters so the bus keeps no reference to the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread after the posting code returns; command 50 closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(final MessageEvent event) {
        if (event.getCommand() == 50) {
            finish();
        }
    }

    /**
     * Runs on every pause, so each visible stretch sends its own "Add Point Opened" event with the
     * form snapshot and the pairs gathered since, then clears them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pointView != null && pointView.getPayload() != null) {
            eventParams.add(new Pair<>("Name", pointView.getPayload().getName()));
            eventParams.add(new Pair<>("Address", pointView.getPayload().getAddress()));
            eventParams.add(new Pair<>("Number", pointView.getPayload().getPhone()));
            eventParams.add(new Pair<>("Website", pointView.getPayload().getWebsite()));
            eventParams.add(new Pair<>("Category Slug", pointView.getPayload().getCategorySlug()));
            eventParams.add(new Pair<>("Work Hours", pointView.getPayload().getWorkHours().toString()));
            eventParams.add(new Pair<>("Is Owner", String.valueOf(pointView.getPayload().isOwner())));
            // Counts as changed only when a fetched address exists and differs from the form's
            // address; with no fetch it stays false.
            boolean addressChanged = false;
            if (viewModel.fetchedAddress != null && viewModel.fetchedAddress.getValue() != null &&
                    viewModel.fetchedAddress.getValue().getData() != null) {
                addressChanged = !viewModel.fetchedAddress.getValue().getData()
                        .equals(pointView.getPayload().getAddress());
            }
            eventParams.add(new Pair<>("AddressChangedByUser", String.valueOf(addressChanged)));
        }
        // Tags are joined as "slug:selection, " with a trailing separator; empty when no tag items
        // have loaded.
        String tags = "";
        if (viewModel.getTagItems() != null && viewModel.getTagItems().getValue() != null) {
            for (int i = 0; i < viewModel.getTagItems().getValue().size(); i++) {
                tags += viewModel.getTagItems().getValue().get(i).getSlug() + ":" +
                        viewModel.getTagItems().getValue().get(i).getSelectionString() + ", ";
            }
        }
        eventParams.add(new Pair<>("Tags", tags));
        // Elapsed milliseconds since the last onResume.
        eventParams.add(new Pair<>("Duration", String.valueOf(System.currentTimeMillis() -
                startTime)));
        eventParams.add(new Pair<>("User Coordinates", viewModel.getUserLocation() == null ? "Unknown" :
                viewModel.getUserLocation().getX() + "," + viewModel.getUserLocation().getY()));

        BaseApplication.eventTracker.sendOneTimeEvent("Add Point Opened", eventParams);
        eventParams.clear();
    }

    /**
     * Restarts the Duration clock each time the screen becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }
}
