package org.zenvevex.belrotro.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Consumer;
import androidx.core.util.Supplier;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.Variant;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.graphics.Color;
import com.rallevia.styles.LineStyleBuilder;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import analytics.AnalyticsProvider;
import kotlinx.coroutines.Job;
import app.main.core.data.voice.SpeakerPreferences;

import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.RoutesInfoWithExtra;
import org.belrotro.routing.model.CloseRoadItem;
import org.zenvevex.belrotro.closeRoad.CloseRoadResultListener;
import org.zenvevex.belrotro.closeRoad.view.CloseRoadFragment;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.infobox.model.responses.InfoboxRoutingError;
import org.belrotro.routing.model.Instruction;
import org.belrotro.routing.model.converter.CreateInstructionUseCase;
import org.belrotro.routing.model.converter.GetInstructionSpeedLimitsUseCase;
import org.belrotro.routing.model.converter.GetZoneResultListUseCase;
import org.belrotro.routing.router.OnResultListener;
import org.belrotro.routing.state.base.fragment.RouteSettingFragment;
import org.belrotro.utils.model.LocationExtra;

import org.zenvevex.belrotro.alterroute.AlterRouteHandler;
import org.zenvevex.belrotro.batterysaver.view.BatterySaverConfirmFragment;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.data.NavigatorMode;
import org.zenvevex.belrotro.navigator.data.RoadDetailModel;
import org.zenvevex.belrotro.navigator.data.VoiceType;
import org.zenvevex.belrotro.navigator.data.ZoomLevel;
import org.zenvevex.belrotro.navigator.model.NavigationState;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.ui.fragment.bottomSheetDialogFragment.CrowdReportBottomSheetDialogFragment;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.AppSettings;
import org.zenvevex.map.android.view.wrapper.MapView;

import spoofinfo.SpoofInfo;
import unnamed.Coordinate4326;
import unnamed.DriveSettings;
import unnamed.FlagStore;
import unnamed.InfoboxRoutingRepository;
import unnamed.LatLng;
import unnamed.RouteRequestParams;
import unnamed.RouteType;
import unnamed.RoutingApiBridge;
import unnamed.SpoofAlertViewManager;
import unnamed.SpoofUi;

import vs.LegResponse;
import vs.NavigationStep;
import vs.RouteResponse;
import vs.RouteTotals;
import vs.RoutesInfo;
import vs.CloseRoadItemResponse;
import vs.CloseRoadResponse;

/**
 * The navigator side of the main map screen: the header with the next step, the remaining time
 * and distance, the speed box, the step list and the navigator controls, all bound by
 * NavigationModeActivity_ViewBinding. NormalModeActivity calls the hooks below from the
 * navigator's MessageEvents; this class shows what they carry on the map and in these views. It
 * follows the core view model's navigator (its state, battery saver request and spoof verdicts) and
 * hosts the battery saver suggestion and the spoof alert.
 */
public abstract class NavigationModeActivity extends NormalModeActivity {

    private static final String KEY_ELEMENT_ID = "id";
    private static final String ROUTE_LINE_ID = "route_line";

    @BindView(R.id.vNavigatorHeader)
    protected View vNavigatorHeader;
    @BindView(R.id.vNavigatorHeaderTitles)
    protected View vNavigatorHeaderTitles;
    @BindView(R.id.tvMessage)
    protected TextView tvMessage;
    @BindView(R.id.tvTime)
    protected TextView tvTime;
    @BindView(R.id.tvRemainingTime)
    protected TextView tvRemainingTime;
    @BindView(R.id.tvRemainingDistance)
    protected TextView tvRemainingDistance;
    @BindView(R.id.ibExpand)
    protected ImageButton ibExpand;
    @BindView(R.id.ibSetting)
    protected ImageButton ibSetting;
    @BindView(R.id.ivSound)
    protected ImageView ivSound;
    @BindView(R.id.vSound)
    protected View vSound;
    @BindView(R.id.vSoundParent)
    protected View vSoundParent;
    @BindView(R.id.tvVia)
    protected TextView tvVia;
    @BindView(R.id.tvNavigationLocationStatus)
    protected TextView tvNavigationLocationStatus;
    @BindView(R.id.vStopNavigator)
    protected View vStopNavigator;
    @BindView(R.id.vSendEta)
    protected View vSendEta;
    @BindView(R.id.vOtherRoute)
    protected View vOtherRoute;
    @BindView(R.id.tvPosition)
    protected TextView tvPosition;
    @BindView(R.id.vTop)
    protected View vTop;
    @BindView(R.id.vNavigatorHeaderBox)
    protected View vNavigatorHeaderBox;
    @BindView(R.id.ivList)
    protected ImageView ivList;
    @BindView(R.id.ivIcon)
    protected ImageView ivIcon;
    @BindView(R.id.tvNextPosition)
    protected TextView tvNextPosition;
    @BindView(R.id.vList)
    protected View vList;
    @BindView(R.id.rvMain)
    protected RecyclerView rvMain;
    @BindView(R.id.vCrowdReportMessage)
    protected View vCrowdReportMessage;
    @BindView(R.id.tvCrowdReportMessage)
    protected TextView tvCrowdReportMessage;
    @BindView(R.id.tvIncreasePoint)
    protected TextView tvIncreasePoint;
    @BindView(R.id.apbNavigation)
    protected ActionProcessButton apbNavigation;
    @BindView(R.id.tvNavigationHelper)
    protected TextView tvNavigationHelper;
    @BindView(R.id.ivNavigationHelper)
    protected ImageView ivNavigationHelper;
    @BindView(R.id.ibFollowNavigator)
    protected ImageButton ibFollowNavigator;
    @BindView(R.id.ibMode)
    protected ImageButton ibMode;
    @BindView(R.id.ivSpeedCamera)
    protected ImageView ivSpeedCamera;
    @BindView(R.id.vNavigatorHandler)
    protected View vNavigatorHandler;
    @BindView(R.id.vNavigatorControl)
    protected View vNavigatorControl;
    @BindView(R.id.tvStopNav)
    protected TextView tvStopNav;
    @BindView(R.id.tvAlterRoute)
    protected TextView tvAlterRoute;
    @BindView(R.id.tvSendEta)
    protected TextView tvSendEta;
    @BindView(R.id.vZoneChoice)
    protected View vZoneChoice;
    @BindView(R.id.sep1)
    protected View sep1;
    @BindView(R.id.sep2)
    protected View sep2;
    @BindView(R.id.sep3)
    protected View sep3;
    @BindView(R.id.vNavigationTextsParent)
    protected View vNavigationTextsParent;
    @BindView(R.id.vBestView)
    protected View vBestView;
    @BindView(R.id.vBestViewContainer)
    protected View vBestViewContainer;
    @BindView(R.id.vShowBestView)
    protected View vShowBestView;
    @BindView(R.id.tvBestViewDistance)
    protected TextView tvBestViewDistance;
    @BindView(R.id.tvBestViewTime)
    protected TextView tvBestViewTime;
    @BindView(R.id.tvShowBestView)
    protected TextView tvShowBestView;
    @BindView(R.id.navBottomSheetHandler)
    protected View vNavBottomSheetHandler;
    @BindView(R.id.tvNextDistance)
    protected TextView tvNextDistance;
    @BindView(R.id.rlAlarmNotification)
    protected RelativeLayout rlAlertNotification;
    @BindView(R.id.vSpeed)
    protected View vSpeed;
    @BindView(R.id.vSpeedItem)
    protected View vSpeedItem;
    @BindView(R.id.tvSpeed)
    protected TextView tvSpeed;
    @BindView(R.id.tvMaxSpeed)
    protected TextView tvMaxSpeed;
    @BindView(R.id.ibReport)
    protected ImageButton ibReport;
    @BindView(R.id.vRoutingBottomSheet)
    protected View vRoutingBottomSheet;
    @BindView(R.id.chkStraightRoute)
    protected CheckBox chkStraightRoute;
    @BindView(R.id.chkOddEven)
    protected CheckBox chkOddEven;
    @BindView(R.id.chkTraffic)
    protected CheckBox chkTraffic;

    private final Handler timerHandler = new Handler();
    private final Runnable tripTimer = this::updateTripTime;
    private final List<RoadDetailModel> roadDetails = new ArrayList<>();
    private final RoadDetailAdapter roadDetailAdapter = new RoadDetailAdapter();
    private long tripStartTime;
    private float speedLimit;
    /** The last speed shown (m/s), coloured again when the limit changes. */
    private float speed;
    private boolean muted;
    private boolean bestViewShown;
    private String destinationTitle;
    private String destinationId;
    private Marker startMarker;
    private Marker stopMarker;
    private Marker endMarker;
    private BalloonPopup pointBalloon;
    private Line routeLine;
    private CoreViewModel coreViewModel;
    /**
     * Asks the route to a long-pressed point; previewRoute is its answer until accept starts it.
     */
    private final InfoboxRoutingRepository routePreview = new InfoboxRoutingRepository();
    private Disposable previewRequest;
    /** The route asked from the add-stop dialog while navigating. */
    private Job newNavigationRequest;
    private RoutesInfo previewRoute;
    /** The ends of the last route preview asked, asked again when a route option changes. */
    private MapPos previewStart;
    private MapPos previewEnd;
    private BatterySaverConfirmFragment batterySaverSuggestion;
    private boolean batterySaving;
    private SpoofAlertViewManager spoofAlertManager;
    /** The other-routes sheet of a running navigation, made on the first tap of vOtherRoute. */
    private AlterRouteHandler alterRouteHandler;

    @Override
    public void init() {
        super.init();
        // The navigator reaches this screen only through MessageEvents, so it listens for the
        // whole life of the activity, also while another screen covers it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The running navigator is the core view model's: the screen follows its state, also when
        // the navigation was started elsewhere (a routing screen, Android Auto).
        coreViewModel = BaseApplication.getViewModelProvider(getApplication());
        coreViewModel.navigationState.observe(this, this::onNavigationStateChanged);
        coreViewModel.isBatterySaverActive().observe(this, this::onBatterySaverChanged);
        coreViewModel.getLocationInfo().getSpoofInfo().observe(this, this::onSpoofInfoChanged);
        DriveSettings options = BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
        bindRouteOption(chkTraffic, options::isTrafficLimitZone, options::setTrafficLimitZone);
        bindRouteOption(chkOddEven, options::isOodEvenLimitZone, options::setOodEvenLimitZone);
        bindRouteOption(chkStraightRoute, options::isStraightRoute, options::setStraightRoute);
    }

    /**
     * The routing sheet's zone choice holds the stored route options the route requests read. A
     * change is saved and, as RouteControlDialog's confirm does, the route to the long-pressed
     * point is asked again with it.
     */
    private void bindRouteOption(CheckBox box, Supplier<Boolean> stored, Consumer<Boolean> save) {
        box.setChecked(stored.get());
        box.setOnCheckedChangeListener((button, checked) -> {
            // Showing the stored value again (showRoutingDetail) is no change.
            if (checked == stored.get())
                return;
            save.accept(checked);
            if (previewStart != null && viewMode == InputMode.LongPress) {
                disableRoutingAccept();
                requestRoutePreview(previewStart, previewEnd);
            }
        });
    }

    /**
     * The navigator skips spoofed fixes; while navigating the spoof alert tells the user why.
     */
    private void onSpoofInfoChanged(SpoofInfo spoofInfo) {
        if (spoofInfo != null && spoofInfo.isSpoofed() && getNavigationState() == NavigatorMode.Navigator)
            spoofUi().getTaskProvider().onSpoofDetected();
    }

    private SpoofUi spoofUi() {
        return ((BaseApplication) getApplication()).getSpoofUi();
    }

    /**
     * The navigator asks for battery saving when the user has stood still for a while and ends it
     * when they move on. With the saver enabled in the settings, saving starts at once when it was
     * switched on by hand, else on the suggestion sheet's consent or at the end of its countdown;
     * while charging only if the settings keep it active on power.
     */
    private void onBatterySaverChanged(Boolean active) {
        if (active == null || !active) {
            dismissBatterySaverSuggestion();
            setBatterySaving(false);
            return;
        }
        FlagStore settings = BaseApplication.getAppGraph().getSettingsComponent().getBatterySaverSettings();
        if (getNavigationState() != NavigatorMode.Navigator || !settings.isPlaying()
                || (isPowerConnected() && !settings.isBuffering()))
            return;
        if (settings.isMuted()) {
            setBatterySaving(true);
            return;
        }
        if (batterySaverSuggestion != null || getSupportFragmentManager().isStateSaved())
            return;
        batterySaverSuggestion = BatterySaverConfirmFragment.newInstance(viewModel.isNightValue())
                .setResultListener(new BatterySaverConfirmFragment.ResultListener() {
                    @Override
                    public void onActivatedBySuggestion() {
                        batterySaverSuggestion = null;
                        setBatterySaving(true);
                    }

                    @Override
                    public void onAutomaticallyActivated() {
                        batterySaverSuggestion = null;
                        setBatterySaving(true);
                    }

                    @Override
                    public void onDeactivatedBySuggestion() {
                        batterySaverSuggestion = null;
                    }
                });
        batterySaverSuggestion.show(getSupportFragmentManager(), BatterySaverConfirmFragment.class.getName());
    }

    private void dismissBatterySaverSuggestion() {
        if (batterySaverSuggestion != null) {
            batterySaverSuggestion.cancelCountdown();
            batterySaverSuggestion.dismissAllowingStateLoss();
            batterySaverSuggestion = null;
        }
    }

    /**
     * Battery saving dims the screen (5% brightness, still readable); ending it gives the
     * brightness back to the system.
     */
    private void setBatterySaving(boolean saving) {
        if (batterySaving == saving)
            return;
        batterySaving = saving;
        // The spoof alert takes the same place on screen and yields to the battery saver.
        spoofUi().getTaskProvider().setBatterySaverEnabled(saving);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = saving ? 0.05f
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    private boolean isPowerConnected() {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /**
     * Navigating, or a progress while the map is still in normal mode, starts the navigator
     * session (NavigatorService posts the mode and start events); a progress fills the header;
     * a stop leaves the navigator mode.
     */
    private void onNavigationStateChanged(NavigationState state) {
        if (state == null)
            return;
        if (state instanceof NavigationState.Stopped) {
            if (getNavigationState() == NavigatorMode.Navigator)
                stopNavigation();
            return;
        }
        if (getNavigationState() != NavigatorMode.Navigator)
            startRoutingSession();
        if (state instanceof NavigationState.Active)
            showProgress((NavigationState.Active) state);
    }

    /**
     * Distance in meters and duration in seconds to the destination, the speed in m/s, the
     * share of the route done (0..1), the heading and the current street. The step to come, its
     * distance and the speed limit arrive as NavigatorService's commands. The navigator leaves the
     * camera to this screen: the user's dot moves with each fix, and the map keeps it in the centre,
     * heading up (turned against the heading, as in the driving view), until the user moves the map
     * or shows the whole route.
     */
    private void showProgress(NavigationState.Active progress) {
        tvRemainingDistance.setText(formatDistance((int) Math.round(progress.getDistance())));
        setTripDuration(progress.getDuration() * 1000L);
        setSpeed(progress.getSpeed());
        setRouteProgress(Math.round(progress.getProgress() * 100));
        float rotation = NavigatorService.normalizeBearing(-progress.getBearing());
        MapPos position = viewModel.getLastKnownLocation().getValue();
        if (position != null) {
            Float accuracy = viewModel.getLastKnownAccuracy().getValue();
            updateMapPosition(position, accuracy == null ? 0.0f : accuracy);
            boolean following = !bestViewShown && !Boolean.FALSE.equals(viewModel.isFollow().getValue());
            // Tilted unless the settings' map type is two-dimensional (index 0).
            if (following)
                setCameraAt(position, rotation, PrefsManager.getInstance(this).getInt(PrefKey.Setting, "mapMode", 1) != 0);
            // Not following shows the follow button.
            setCameraState(following, progress.getSpeed(), position);
        } else {
            setBearing(rotation);
        }
        if (progress.getCurrentInstruction() != null)
            setTitleText(progress.getCurrentInstruction());
    }

    @Override
    public void loadUi() {
        super.loadUi();
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setAdapter(roadDetailAdapter);
        // loadUi runs again with a new layout after a configuration change.
        if (spoofAlertManager != null)
            spoofAlertManager.dispose();
        spoofAlertManager = new SpoofAlertViewManager(spoofUi(), (FrameLayout) findViewById(R.id.vSpoofAlert), this);
    }

    @Override
    public void listener() {
        super.listener();
        vStopNavigator.setOnClickListener(v -> stopNavigation());
        ibFollowNavigator.setOnClickListener(v -> followNavigator());
        ibExpand.setOnClickListener(v -> toggleStepList());
        ivList.setOnClickListener(v -> toggleStepList());
        vShowBestView.setOnClickListener(v -> toggleBestView());
        vSendEta.setOnClickListener(v -> sendEta());
        vOtherRoute.setOnClickListener(v -> showOtherRoutes());
        vSound.setOnClickListener(v -> toggleVoice());
        ibSetting.setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        ibReport.setOnClickListener(v -> showCrowdReport());
    }

    @Override
    protected void onDestroy() {
        stopRouteTimer();
        if (previewRequest != null)
            previewRequest.dispose();
        routePreview.dispose();
        if (newNavigationRequest != null)
            newNavigationRequest.cancel(null);
        if (spoofAlertManager != null)
            spoofAlertManager.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the points the user earned with a crowd report, for a few seconds.
     */
    public void showReportPoint(int point) {
        tvIncreasePoint.setText(String.format(Locale.US, "+%d", point));
        tvIncreasePoint.setVisibility(View.VISIBLE);
        timerHandler.postDelayed(() -> tvIncreasePoint.setVisibility(View.GONE), 3000);
    }

    /**
     * Opens the crowd report sheet for the last fix (the screen keeps no separate snapped position),
     * with the fix's speed in km/h and its bearing; the sheet sends the report (CrowdReportJob). It
     * reads its data bundle without a null check.
     */
    private void showCrowdReport() {
        MapPos pos = viewModel.getLastKnownLocation().getValue();
        if (pos == null)
            return;
        Bundle data = new Bundle();
        data.putDouble("GPS_MAP_POS_X", pos.getX());
        data.putDouble("GPS_MAP_POS_Y", pos.getY());
        data.putDouble("SNAPPED_MAP_POS_X", pos.getX());
        data.putDouble("SNAPPED_MAP_POS_Y", pos.getY());
        data.putString("ROUTING_SESSION_ID", viewModel.getRoutingSessionId().getValue());
        LocationExtra fix = CoreService.coreViewModel == null ? null : CoreService.coreViewModel.getLocation().getValue();
        if (fix != null) {
            data.putInt("SPEED", Math.round(fix.getLocation().getSpeed() * 3.6f));
            data.putFloat("DEGREE", fix.getLocation().getBearing());
        }
        Bundle args = new Bundle();
        args.putBundle("SEND_DATA_BUNDLE_TAG", data);
        CrowdReportBottomSheetDialogFragment sheet = new CrowdReportBottomSheetDialogFragment();
        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), "bottom_sheet_dialog_fragment_crowd_report");
    }

    /**
     * The sound button mutes or unmutes the guidance; the choice is the speaker setting's sound
     * mode, which the navigator's voice (NavigatorService) reads.
     */
    private void toggleVoice() {
        setNavigationMuted(!muted);
        SpeakerPreferences.getInstance(this).setSpeakerMode((muted ? VoiceType.Mute : VoiceType.Full).ordinal());
    }

    private void followNavigator() {
        bestViewShown = false;
        vBestView.setVisibility(View.GONE);
        viewModel.isFollow().setValue(true);
        ibFollowNavigator.setVisibility(View.GONE);
    }

    private void toggleStepList() {
        boolean show = vList.getVisibility() != View.VISIBLE;
        vList.setVisibility(show ? View.VISIBLE : View.GONE);
        ibExpand.setRotation(show ? 180.0f : 0.0f);
    }

    /**
     * The best view shows the whole route; while it is up the camera does not follow the user.
     */
    private void toggleBestView() {
        bestViewShown = !bestViewShown;
        vBestView.setVisibility(bestViewShown ? View.VISIBLE : View.GONE);
        if (bestViewShown && routeLine != null) {
            tvBestViewDistance.setText(tvRemainingDistance.getText());
            tvBestViewTime.setText(tvRemainingTime.getText());
            mapView.moveToFitBounds(routeLine.getBounds(),
                    new com.rallevia.core.ScreenBounds(new com.rallevia.core.ScreenPos(0, 0),
                            new com.rallevia.core.ScreenPos(mapView.getWidth(), mapView.getHeight())),
                    false, true, true, 0.5f);
            setCameraState(false, 0.0f, null);
        } else {
            followNavigator();
        }
    }

    /**
     * While navigating: the other routes from the user's fix to the destination, in the sheet over
     * the map (AlterRouteHandler); picking one restarts the navigator on it.
     */
    private void showOtherRoutes() {
        LocationExtra fix = CoreService.coreViewModel == null ? null : CoreService.coreViewModel.getLocation().getValue();
        if (fix == null || !coreViewModel.isNavigationRunning() || coreViewModel.getDestination() == null) {
            errorToast.show();
            return;
        }
        if (alterRouteHandler == null) {
            alterRouteHandler = new AlterRouteHandler((MainActivity) this, viewModel, android.R.id.content);
            alterRouteHandler.setMapFunctions(new AlterRouteMap());
        }
        alterRouteHandler.setNightMode(viewModel.isNightValue());
        Location location = fix.getLocation();
        Coordinate4326 origin = new Coordinate4326(location.getLatitude(), location.getLongitude());
        alterRouteHandler.updateRouteParams(new RouteTotals(), origin, origin, location.getBearing(), location.getBearing());
        alterRouteHandler.showRoutes();
    }

    /** A tap on one of the other routes' lines or labels selects that route in the sheet. */
    @Override
    protected void onRouteElementClicked(VectorElementClickInfo clickInfo) {
        Variant id = clickInfo.getVectorElement().getMetaDataElement("id");
        if (alterRouteHandler != null && id != null && id.getString().matches("(line|balloon)_.*"))
            runOnUiThread(() -> alterRouteHandler.onVectorElementClick(clickInfo));
    }

    /**
     * The other-routes sheet's lines, labels and markers on the route layer (the selected line over
     * them on the secondary layer); starting a navigation restarts the core navigator on the
     * picked route.
     */
    private class AlterRouteMap implements AlterRouteHandler.MapFunctions {
        private final List<VectorElement> alterElements = new ArrayList<>();

        @Override
        public void fitToBound(int topPadding, MapPos minBound, MapPos maxBound) {
            mapView.moveToFitBounds(new com.rallevia.core.MapBounds(minBound, maxBound),
                    new com.rallevia.core.ScreenBounds(new com.rallevia.core.ScreenPos(0, 0),
                            new com.rallevia.core.ScreenPos(mapView.getWidth(), Math.max(1, mapView.getHeight() - topPadding))),
                    false, true, true, 0.5f);
        }

        @Override
        public void clearAlterLayer() {
            for (VectorElement element : alterElements)
                routeSource.remove(element);
            alterElements.clear();
        }

        @Override
        public void removeElementFromAlterLayer(VectorElement element) {
            alterElements.remove(element);
            routeSource.remove(element);
        }

        @Override
        public void removeElementFromOverMapLayer(VectorElement element) {
            secondarySource.remove(element);
        }

        @Override
        public void addMarker(Marker marker) {
            secondarySource.add(marker);
        }

        @Override
        public void removeMarker(Marker marker) {
            secondarySource.remove(marker);
        }

        @Override
        public void addElementToAlterLayer(VectorElement element) {
            alterElements.add(element);
            routeSource.add(element);
        }

        @Override
        public void addElementToOverMapLayer(VectorElement element) {
            secondarySource.add(element);
        }

        /**
         * The route settings sheet in its navigation form, with the zones the shown routes cross (its
         * traffic and odd-even rows show for those); a changed option asks the other routes again
         * with it.
         */
        @Override
        public void openRouteSetting() {
            RouteSettingFragment sheet = RouteSettingFragment.newInstance(true, 0.46f, 4);
            RoutesInfo routes = alterRouteHandler.routesInfo;
            if (routes != null && routes.getTotals() != null)
                sheet.setZoneResults(new GetZoneResultListUseCase().invoke(routes.getTotals().getZoneResults()));
            sheet.setChangeListener((setting, enabled) -> alterRouteHandler.getAlterRoutes(false));
            sheet.show(getSupportFragmentManager(), RouteSettingFragment.class.getName());
        }

        @Override
        public void startNavigation(MapPos destination, RoutesInfo request, int routeIndex, String desName) {
            alterRouteHandler.dismiss();
            if (request == null || !coreViewModel.isNavigationRunning())
                return;
            // The navigator reads the travel mode from the answer's request, which this answer
            // lacks: from the user's fix to the destination in the current mode.
            if (request.getRequest() == null) {
                MapPos to = MapView.BASEPROJECTION.toWgs84(destination);
                LocationExtra fix = CoreService.coreViewModel.getLocation().getValue();
                LatLng from = fix == null ? new LatLng(to.getY(), to.getX())
                        : new LatLng(fix.getLocation().getLatitude(), fix.getLocation().getLongitude());
                request.setRequest(new RoutingRequestModel(from, new LatLng(to.getY(), to.getX()), "", null,
                        InfoboxRoutingType.valueOf(coreViewModel.getCurrentRoutingType().getValue().name())));
            }
            coreViewModel.startNavigator(request, routeIndex, null, null, AnalyticsProvider.getInstance(NavigationModeActivity.this));
        }
    }

    private void sendEta() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String destination = destinationTitle == null ? "" : destinationTitle;
        intent.putExtra(Intent.EXTRA_TEXT, destination + " " + tvRemainingTime.getText() + " " + tvRemainingDistance.getText());
        startActivity(Intent.createChooser(intent, tvSendEta.getText()));
    }

    private void startRouteTimer() {
        timerHandler.removeCallbacks(tripTimer);
        timerHandler.post(tripTimer);
    }

    private void updateTripTime() {
        if (tripStartTime > 0)
            tvTime.setText(formatDuration(System.currentTimeMillis() - tripStartTime));
        timerHandler.postDelayed(tripTimer, 60_000L);
    }

    private static String formatDistance(int meters) {
        if (meters < 1000)
            return meters + " \u0645\u062a\u0631";
        return String.format(Locale.US, "%.1f \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631", meters / 1000.0f);
    }

    private static String formatDuration(long millis) {
        long minutes = millis / 60_000L;
        if (minutes < 60)
            return minutes + " \u062f\u0642\u06cc\u0642\u0647";
        return (minutes / 60) + " \u0633\u0627\u0639\u062a " + (minutes % 60) + " \u062f\u0642\u06cc\u0642\u0647";
    }

    private Marker placeMarker(Marker marker, MapPos pos, int drawable) {
        if (marker != null)
            secondarySource.remove(marker);
        if (pos == null)
            return null;
        Marker newMarker = new Marker(pos, buildMarkerStyle(bitmapOf(drawable), 30.0f));
        secondarySource.add(newMarker);
        return newMarker;
    }

    /**
     * Draws a drawable resource, vector or bitmap, into a bitmap of its intrinsic size.
     */
    private Bitmap bitmapOf(int drawableRes) {
        Drawable drawable = AppCompatResources.getDrawable(this, drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private MarkerStyle buildMarkerStyle(Bitmap bitmap, float size) {
        MarkerStyleBuilder builder = new MarkerStyleBuilder();
        builder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bitmap));
        builder.setSize(size);
        return builder.buildStyle();
    }

    private void clearRoute() {
        if (routeLine != null) {
            routeSource.remove(routeLine);
            routeLine = null;
        }
        startMarker = placeMarker(startMarker, null, 0);
        stopMarker = placeMarker(stopMarker, null, 0);
        endMarker = placeMarker(endMarker, null, 0);
        if (pointBalloon != null) {
            secondarySource.remove(pointBalloon);
            pointBalloon = null;
        }
        roadDetails.clear();
        roadDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void stopRouteTimer() {
        timerHandler.removeCallbacks(tripTimer);
    }

    @Override
    protected void stopNavigation() {
        stopRouteTimer();
        if (coreViewModel != null)
            coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        stopService(new Intent(this, NavigatorService.class));
        onNavigatorStopped();
    }

    @Override
    protected void startRoutingSession() {
        // Accept on a previewed route starts the core navigator on it; its navigating state then
        // calls this again, with no preview left, to start the service.
        if (previewRoute != null && !coreViewModel.isNavigationRunning()) {
            RoutesInfo route = previewRoute;
            previewRoute = null;
            CloseRoadResponse closeRoad = route.getRoutes().get(0).getCloseRoad();
            if (closeRoad != null && !closeRoad.getCloseRoads().isEmpty()) {
                askClosedRoad(route, closeRoad);
                return;
            }
            // The previewed point's address names the destination ("Send arrival time").
            setDestination(route.getRequest().getAddress());
            coreViewModel.startNavigator(route, 0, null, null, AnalyticsProvider.getInstance(this));
        }
        startService(new Intent(this, NavigatorService.class));
    }

    /**
     * The route passes a closed road: the closed-road sheet (its first closed stretch) asks before
     * the navigation starts; going anyway starts it, going back (or closing the sheet) keeps the
     * preview for another accept.
     */
    private void askClosedRoad(RoutesInfo route, CloseRoadResponse closeRoad) {
        previewRoute = route;
        // The sheet reads the stretch's names and reason (the positions may be missing here).
        CloseRoadItemResponse closed = closeRoad.getCloseRoads().get(0);
        CloseRoadItem item = new CloseRoadItem();
        item.setShortName(closed.getShortName());
        item.setLongName(closed.getLongName());
        item.setReason(closed.getReason());
        CloseRoadFragment sheet = CloseRoadFragment.newInstance(viewModel.isNightValue(), false, item);
        sheet.setResultListener(new CloseRoadResultListener() {
            @Override
            public void onPositive() {
                if (previewRoute != route || coreViewModel.isNavigationRunning())
                    return;
                previewRoute = null;
                setDestination(route.getRequest().getAddress());
                coreViewModel.startNavigator(route, 0, null, null, AnalyticsProvider.getInstance(NavigationModeActivity.this));
                startService(new Intent(NavigationModeActivity.this, NavigatorService.class));
            }

            @Override
            public void onNegative() {
                // Going back: the preview stays for another accept.
            }
        });
        sheet.show(getSupportFragmentManager(), "CloseRoadFragment");
    }

    @Override
    protected void onNavigatorStarted() {
        setNavigatorMode(NavigatorMode.Navigator);
        pbNavigatorHeader.setVisibility(View.GONE);
        apbNavigation.setProgress(0);
        if (tripStartTime == 0)
            tripStartTime = System.currentTimeMillis();
        startRouteTimer();
        spoofUi().getTaskProvider().setShowingAllowed(true);
        int soundMode = SpeakerPreferences.getInstance(this).getSpeakerMode();
        setVoiceType(VoiceType.values()[Math.max(0, Math.min(soundMode, VoiceType.values().length - 1))]);
    }

    @Override
    protected void onNavigatorStopped() {
        stopRouteTimer();
        dismissBatterySaverSuggestion();
        setBatterySaving(false);
        spoofUi().getTaskProvider().setShowingAllowed(false);
        tripStartTime = 0;
        destinationTitle = null;
        clearRoute();
        setNavigatorMode(NavigatorMode.Normal);
    }

    @Override
    protected void hideRoutingExtras() {
        vBestView.setVisibility(View.GONE);
        vCrowdReportMessage.setVisibility(View.GONE);
        rlAlertNotification.setVisibility(View.GONE);
        ivSpeedCamera.setVisibility(View.GONE);
        vZoneChoice.setVisibility(View.GONE);
        tvIncreasePoint.setVisibility(View.GONE);
    }

    @Override
    protected void onRouteEnded() {
        stopRouteTimer();
        apbNavigation.setProgress(100);
        tvMessage.setText("\u0628\u0647 \u0645\u0642\u0635\u062f \u0631\u0633\u06cc\u062f\u06cc\u062f");
        tvMessage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRerouteStart() {
        pbNavigatorHeader.setVisibility(View.VISIBLE);
        tvMessage.setText("\u062f\u0631 \u062d\u0627\u0644 \u0645\u0633\u06cc\u0631\u06cc\u0627\u0628\u06cc \u0645\u062c\u062f\u062f ...");
        tvMessage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNavigationPaused() {
        stopRouteTimer();
        tvNavigationLocationStatus.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNavigationResumed() {
        tvNavigationLocationStatus.setVisibility(View.GONE);
        startRouteTimer();
    }

    /**
     * The user marker's icon is the drawable of that name; "NONE" or an unknown name takes the
     * navigator arrow.
     */
    @Override
    protected MarkerStyle createMarkerStyle(String markerIconName) {
        int icon = getResources().getIdentifier(markerIconName.toLowerCase(Locale.US), "drawable", getPackageName());
        if (icon == 0)
            icon = R.drawable.ic_navigator_control;
        return buildMarkerStyle(bitmapOf(icon), 40.0f);
    }

    /**
     * The speed comes in m/s and shows in km/h, in red above the current limit.
     */
    @Override
    protected void setSpeed(float speed) {
        this.speed = speed;
        int kmh = Math.round(speed * 3.6f);
        tvSpeed.setText(String.valueOf(kmh));
        tvSpeed.setTextColor(speedLimit > 0 && kmh > speedLimit ? android.graphics.Color.RED
                : getResources().getColor(R.color.base_color));
    }

    @Override
    protected void setTripStartTime(long time) {
        tripStartTime = time;
        startRouteTimer();
    }

    /**
     * A fleet trip: the tag names the trip and shows under the header; an offline trip cannot
     * send reports.
     */
    @Override
    protected void startTrip(long deviceId, long fleetId, String tag, String tag1, boolean offlineMode, boolean trackingMode) {
        tripStartTime = System.currentTimeMillis();
        startRouteTimer();
        showRouteLabel(tag1 != null && !tag1.isEmpty() ? tag + " - " + tag1 : tag, tag != null && !tag.isEmpty());
        ibReport.setVisibility(offlineMode ? View.GONE : View.VISIBLE);
        ibFollowNavigator.setVisibility(trackingMode ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void startRouteTrip(long deviceId, long fleetId, String tag, List<Long> stops, String avoidTag) {
        startTrip(deviceId, fleetId, tag, stops == null ? null : String.valueOf(stops.size()), false, true);
    }

    @Override
    protected void setAlertLevel(String alertLevel, int alertSignIcon) {
        boolean alert = alertLevel != null && !alertLevel.isEmpty();
        rlAlertNotification.setVisibility(alert ? View.VISIBLE : View.GONE);
        if (alert && alertSignIcon != 0) {
            ivSpeedCamera.setImageResource(alertSignIcon);
            ivSpeedCamera.setContentDescription(alertLevel);
            ivSpeedCamera.setVisibility(View.VISIBLE);
        } else {
            ivSpeedCamera.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a titled balloon at the point; the map moves there only when zoomed in beyond
     * fromZoom. The opacity (0-255) is the balloon's.
     */
    @Override
    protected void showPoint(String title, MapPos point, int opacity, float fromZoom) {
        if (pointBalloon != null)
            secondarySource.remove(pointBalloon);
        int color = (opacity << 24) | (getResources().getColor(R.color.base_color) & 0x00FFFFFF);
        pointBalloon = new BalloonPopup(point, buildBalloonStyle(color, null, true), title, "");
        secondarySource.add(pointBalloon);
        if (mapView.getZoom() >= fromZoom)
            mapView.setFocusPos(point, 0.5f);
    }

    @Override
    protected void startNavigation(String title, MapPos position, String address, ZoomLevel zoom, int trafficType, int trafficSize, int trafficAlpha) {
        tvNavigationHelper.setText(address == null || address.isEmpty() ? title : title + "\n" + address);
        ivNavigationHelper.setVisibility(View.GONE);
        vNavigationTextsParent.setVisibility(View.VISIBLE);
        showPointAtZoom(position, zoom);
    }

    @Override
    protected void startNavigationWithImage(String title, MapPos position, byte[] imageBytes, Bitmap imageBitmap, long alertId, ZoomLevel zoom, int distance) {
        Bitmap image = imageBitmap;
        if (image == null && imageBytes != null)
            image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        tvNavigationHelper.setText(title + "\n" + formatDistance(distance));
        if (image != null) {
            ivNavigationHelper.setImageBitmap(image);
            ivNavigationHelper.setVisibility(View.VISIBLE);
        } else {
            ivNavigationHelper.setVisibility(View.GONE);
        }
        vNavigationTextsParent.setVisibility(View.VISIBLE);
        showPointAtZoom(position, zoom);
    }

    private void showPointAtZoom(MapPos position, ZoomLevel zoom) {
        if (position != null)
            mapView.setZoomCentre(position, zoom == ZoomLevel.Far ? 15.0f : 17.0f, 0.5f);
    }

    /**
     * Runs on a background task: only the data source is touched.
     */
    @Override
    protected void addRouteLine(String id, LineGeometry geometry, float width, MapPos position) {
        LineStyleBuilder builder = new LineStyleBuilder();
        builder.setColor(new Color(getResources().getColor(R.color.base_color)));
        builder.setWidth(width);
        Line line = new Line(geometry.getPoses(), builder.buildStyle());
        line.setMetaDataElement(KEY_ELEMENT_ID, new Variant(id));
        routeSource.add(line);
    }

    /**
     * Shows only the elements of the given layer whose id is the highlighted one, plus the
     * elements without an id (balloons, markers).
     */
    @Override
    protected void setHighlight(String id, VectorElementVector vectorElementVector, MapLayerType mapLayerType) {
        for (int i = 0; i < vectorElementVector.size(); i++) {
            VectorElement element = vectorElementVector.get(i);
            if (element.containsMetaDataKey(KEY_ELEMENT_ID)) {
                String elementId = element.getMetaDataElement(KEY_ELEMENT_ID).getString();
                element.setVisible(elementId.equals(id) || elementId.equals(ROUTE_LINE_ID));
            }
        }
    }

    @Override
    protected void showRouteLabel(String label, boolean visible) {
        tvVia.setText(label);
        tvVia.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setRoadDetails(List<RoadDetailModel> details) {
        roadDetails.clear();
        if (details != null)
            roadDetails.addAll(details);
        roadDetailAdapter.notifyDataSetChanged();
        ivList.setVisibility(roadDetails.isEmpty() ? View.GONE : View.VISIBLE);
        int total = 0;
        for (RoadDetailModel detail : roadDetails)
            total += detail.getDistance();
        tvRemainingDistance.setText(formatDistance(total));
        setNavigationStep(0);
    }

    @Override
    protected void setCameraAt(MapPos position, float rotation, boolean tilt) {
        mapView.setFocusPos(position, 0.5f);
        mapView.setMapRotation(rotation, 0.5f);
        mapView.setTilt(tilt ? 54.0f : 90.0f, 0.5f);
    }

    @Override
    protected void setRouteDestination(MapPos destination, String destinationId) {
        this.destinationId = destinationId;
        endMarker = placeMarker(endMarker, destination, R.drawable.add_stop);
    }

    @Override
    protected void setRouteEndpoints(MapPos start, MapPos end) {
        startMarker = placeMarker(startMarker, start, R.drawable.ic_navigator_control);
        setRouteDestination(end, destinationId);
        requestRoutePreview(start, end);
    }

    /**
     * Asks a car route from start to the long-pressed point (both in map projection). Its
     * distance, duration and steps fill the routing panel, and accept is enabled.
     */
    private void requestRoutePreview(MapPos start, MapPos end) {
        // The request reads the fix from CoreService's view model, which exists once the service runs.
        if (start == null || end == null || getNavigationState() != NavigatorMode.Normal
                || CoreService.coreViewModel == null)
            return;
        previewStart = start;
        previewEnd = end;
        if (previewRequest != null)
            previewRequest.dispose();
        // The earlier point's request is cancelled too: its answer would reach this subscriber.
        routePreview.dispose();
        previewRoute = null;
        MapPos from = MapView.BASEPROJECTION.toWgs84(start);
        MapPos to = MapView.BASEPROJECTION.toWgs84(end);
        // The answer keeps the address as a non-null string.
        String address = viewModel.getDestination().getValue();
        // The travel mode is the app's current routing type (car until another is used), as the
        // place card's route event carries it.
        RoutingRequestModel request = new RoutingRequestModel(new LatLng(from.getY(), from.getX()),
                new LatLng(to.getY(), to.getX()), address == null ? "" : address, null,
                InfoboxRoutingType.valueOf(coreViewModel.getCurrentRoutingType().getValue().name()));
        previewRequest = routePreview.requestRouting(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showRoutePreview(end, result), Throwable::printStackTrace);
    }

    /**
     * Answers for a point that is no longer selected are dropped. A failed request leaves accept
     * disabled and shows the screen's routing error toast.
     */
    private void showRoutePreview(MapPos end, Response<Boolean, InfoboxRoutingError> result) {
        RoutesInfoWithExtra answer = routePreview.getRoutesInfoWithExtra();
        if (!end.equals(viewModel.getLongPressedMapPos().getValue()))
            return;
        if (!(result instanceof Success) || answer == null || answer.getRoutesInfo().getRoutes().isEmpty()) {
            errorToast.show();
            return;
        }
        RouteResponse route = answer.getRoutesInfo().getRoutes().get(0);
        CreateInstructionUseCase createInstruction = new CreateInstructionUseCase(this, new GetInstructionSpeedLimitsUseCase());
        List<RoadDetailModel> details = new ArrayList<>();
        int meters = 0;
        for (LegResponse leg : route.getLegs()) {
            meters += leg.getRealDistance();
            for (NavigationStep step : leg.getSteps()) {
                Instruction instruction = createInstruction.invoke(0, step, 0, null, false);
                details.add(new RoadDetailModel(instruction.getMessage(), step.getRealDistance(), instruction.getIcon()));
            }
        }
        previewRoute = answer.getRoutesInfo();
        viewModel.getDistance().setValue(formatDistance(meters));
        viewModel.getDuration().setValue(formatDuration(route.getDuration() * 1000L));
        viewModel.getRouteDetails().setValue(details);
        enableRoutingAccept();
    }

    /**
     * From the add-stop dialog while navigating: a stop between the two ends, or (stop null) a new
     * destination. The route line is asked for again to the destination, and the route from the
     * user's fix through the stop, after which the navigator restarts on it.
     */
    @Override
    protected void setRoutePoints(MapPos start, MapPos stop, MapPos end) {
        setRouteEndpoints(start, end);
        stopMarker = placeMarker(stopMarker, stop, R.drawable.add_stop);
        if (end != null)
            requestRouteLine(end);
        if (start != null && end != null && coreViewModel.isNavigationRunning() && CoreService.coreViewModel != null)
            requestNewNavigation(start, stop, end);
    }

    /**
     * Asks the route with the preview's options (InfoboxRoutingRepository.buildRequest) and the stop as
     * its middle destination; the re-routing notice shows until the answer.
     */
    private void requestNewNavigation(MapPos start, MapPos stop, MapPos end) {
        MapPos from = MapView.BASEPROJECTION.toWgs84(start);
        MapPos to = MapView.BASEPROJECTION.toWgs84(end);
        RoutingRequestModel request = new RoutingRequestModel(new LatLng(from.getY(), from.getX()),
                new LatLng(to.getY(), to.getX()), "", null,
                InfoboxRoutingType.valueOf(coreViewModel.getCurrentRoutingType().getValue().name()));
        LocationExtra fix = CoreService.coreViewModel.getLocation().getValue();
        RouteRequestParams p = routePreview.buildRequest(request, fix == null ? null : fix.getLocation(), null);
        List<LatLng> middle = null;
        if (stop != null) {
            MapPos via = MapView.BASEPROJECTION.toWgs84(stop);
            middle = Collections.singletonList(new LatLng(via.getY(), via.getX()));
        }
        p = new RouteRequestParams(p.routingType, RouteType.ROUTING, p.originSnapped, p.originNonSnapped,
                p.isUserLocationAsOrigin, middle, p.destination, p.routeGuide, p.sessionData, p.routeIndex,
                p.reRouteSequence, p.alterCount, p.isUseVpn, p.destinationPoiId, p.straightRoute, p.isDriver,
                p.dynamicRoute, p.avoidTraffic, p.avoidOddEven, p.avoidToll, p.currentEta, p.currentDistance,
                p.bearingBetweenCurrentAndLastLocation, p.lineBearing, p.locationAccuracy, p.locationBearing,
                p.locationBearingAccuracy, p.locationSpeed, p.locationSpeedAccuracy, p.compassBearing,
                p.compassAccuracy, p.alterRouteOnMapEnable);
        onRerouteStart();
        if (newNavigationRequest != null)
            newNavigationRequest.cancel(null);
        newNavigationRequest = new RoutingApiBridge().getRoute(p, p.routingType, 12000, new OnResultListener<RoutesInfo>() {
            @Override
            public void onSuccess(RoutesInfo routesInfo) {
                setRouteStatus("");
                routesInfo.setRequest(request);
                if (coreViewModel.isNavigationRunning() && !routesInfo.getRoutes().isEmpty())
                    coreViewModel.startNavigator(routesInfo, 0, null, null, AnalyticsProvider.getInstance(NavigationModeActivity.this));
            }

            @Override
            public void onError(Throwable error) {
                setRouteStatus("");
                errorToast.show();
            }
        });
    }

    @Override
    protected void setMapCentered(MapPos centerPos, boolean centered) {
        if (centered && centerPos != null)
            mapView.setFocusPos(centerPos, 0.5f);
        ibFollowNavigator.setVisibility(centered ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setRouteGeometry(LineGeometry routeGeometry) {
        if (routeLine != null)
            routeSource.remove(routeLine);
        LineStyleBuilder builder = new LineStyleBuilder();
        builder.setColor(new Color(getResources().getColor(R.color.base_color)));
        builder.setWidth(8.0f);
        routeLine = new Line(routeGeometry.getPoses(), builder.buildStyle());
        routeLine.setMetaDataElement(KEY_ELEMENT_ID, new Variant(ROUTE_LINE_ID));
        routeSource.add(routeLine);
    }

    @Override
    protected void setRoadDetail(RoadDetailModel model) {
        tvNextPosition.setText(model.getTitle());
        tvNextDistance.setText(formatDistance(model.getDistance()));
        if (model.getIconRes() != 0)
            ivIcon.setImageResource(model.getIconRes());
    }

    @Override
    protected void setVoiceType(VoiceType type) {
        setNavigationMuted(type == VoiceType.Mute);
        vSoundParent.setAlpha(type == VoiceType.AlertsOnly ? 0.5f : 1.0f);
    }

    @Override
    protected void setLocationEnabled(boolean flag) {
        tvNavigationLocationStatus.setText(flag ? "" : getString(R.string.gps_wait));
        tvNavigationLocationStatus.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setCameraState(boolean following, float speed, MapPos desiredPosition) {
        runOnUiThread(() -> {
            ibFollowNavigator.setVisibility(following ? View.GONE : View.VISIBLE);
            if (following)
                setSpeed(speed);
        });
    }

    @Override
    protected void setCruiseMode(boolean enabled, int alertSpeed) {
        setCruiseControl(enabled, alertSpeed);
    }

    @Override
    protected void setLabel(boolean flag, String text) {
        tvMessage.setText(text);
        tvMessage.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Dialog showDialogForTitle(String title, boolean visible) {
        Dialog titleDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .create();
        if (visible)
            titleDialog.show();
        return titleDialog;
    }

    @Override
    protected void setSpeedLimit(float speedLimit) {
        this.speedLimit = speedLimit;
        tvMaxSpeed.setText(String.valueOf(Math.round(speedLimit)));
        vSpeedItem.setVisibility(speedLimit > 0 ? View.VISIBLE : View.GONE);
        // The limit of a new step comes after that fix's speed.
        setSpeed(speed);
    }

    @Override
    protected void setTripDuration(long milliseconds) {
        tvRemainingTime.setText(formatDuration(milliseconds));
    }

    @Override
    protected void setDestination(String titleText) {
        destinationTitle = titleText;
        apbNavigation.setText(titleText);
    }

    @Override
    protected void setLightMode(AppSettings.LightMode mapMode) {
        applyLightMode(mapMode, true);
    }

    @Override
    protected void setNavigationMuted(boolean muteMode) {
        muted = muteMode;
        ivSound.setImageLevel(muteMode ? 1 : 0);
        ivSound.setAlpha(muteMode ? 0.4f : 1.0f);
    }

    @Override
    protected void setZoomDelta(float zoomDelta) {
        mapView.zoom(zoomDelta, 0.5f);
    }

    @Override
    protected void setTitleText(String location) {
        tvPosition.setText(location);
    }

    /**
     * Runs on a background task; the stop marker is shown or hidden, its title kept as metadata.
     */
    @Override
    protected void setStopVisible(String stopTitle, boolean stopPosition) {
        Marker marker = stopMarker;
        if (marker != null) {
            marker.setMetaDataElement("title", new Variant(stopTitle == null ? "" : stopTitle));
            marker.setVisible(stopPosition);
        }
    }

    @Override
    protected void setBearing(float bearing) {
        if (!bestViewShown)
            mapView.setMapRotation(bearing, 0.5f);
    }

    @Override
    protected void setRouteTitle(String route) {
        showRouteLabel(route, route != null && !route.isEmpty());
    }

    /**
     * The routing type picks the level of the mode button's icon.
     */
    @Override
    protected void setRoutingMode(int type) {
        ibMode.setImageLevel(type);
    }

    @Override
    protected void setRouteStatus(String status) {
        setLabel(status != null && !status.isEmpty(), status);
        pbNavigatorHeader.setVisibility(View.GONE);
    }

    @Override
    protected void setStepDistance(int distance) {
        tvNextDistance.setText(formatDistance(distance));
    }

    @Override
    protected void setLocationDetails(String details) {
        tvNavigationLocationStatus.setText(details);
    }

    @Override
    protected void setRouteProgress(int progress) {
        apbNavigation.setProgress(progress);
    }

    @Override
    protected void setOverlayText(String status) {
        tvCrowdReportMessage.setText(status);
        vCrowdReportMessage.setVisibility(status == null || status.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Moves to the given step of the list: it shows as the next step and the list scrolls to it.
     * The remaining distance is the navigator's (showProgress); a new list shows its whole length
     * until the first progress.
     */
    @Override
    protected void setNavigationStep(int nextStep) {
        if (nextStep < 0 || nextStep >= roadDetails.size())
            return;
        setRoadDetail(roadDetails.get(nextStep));
        rvMain.scrollToPosition(nextStep);
    }

    /**
     * NormalModeActivity.onStart calls this on every return to the screen (e.g. from the settings
     * opened while navigating): a running navigation keeps its views.
     */
    @Override
    protected void showMapMode() {
        if (getNavigationState() == NavigatorMode.Navigator)
            return;
        vNavigatorHeader.setVisibility(View.GONE);
        vNavigatorControl.setVisibility(View.GONE);
        vSpeed.setVisibility(View.GONE);
        vList.setVisibility(View.GONE);
        vBestView.setVisibility(View.GONE);
        vNavigationTextsParent.setVisibility(View.GONE);
        ibFollowNavigator.setVisibility(View.GONE);
        vRoutingBottomSheet.setVisibility(View.GONE);
        vFooter.setVisibility(View.VISIBLE);
        ibFollow.setVisibility(View.VISIBLE);
        vLocation.setVisibility(View.GONE);
        vRoutingAction.setVisibility(View.GONE);
    }

    @Override
    protected void showNavigationDetail() {
        vNavigatorHeader.setVisibility(View.VISIBLE);
        vNavigatorControl.setVisibility(View.VISIBLE);
        vSpeed.setVisibility(View.VISIBLE);
        vRoutingBottomSheet.setVisibility(View.GONE);
        vRoutingDetail.setVisibility(View.GONE);
        // The long-press panel whose accept started the navigation goes too.
        vRoutingAction.setVisibility(View.GONE);
        vFooter.setVisibility(View.GONE);
        updateHeaderPadding();
    }

    @Override
    protected void showRoutingDetail() {
        boolean longPress = viewMode == InputMode.LongPress;
        vRoutingDetail.setVisibility(longPress ? View.VISIBLE : View.GONE);
        vRoutingBottomSheet.setVisibility(longPress ? View.VISIBLE : View.GONE);
        vZoneChoice.setVisibility(longPress ? View.VISIBLE : View.GONE);
        // The options may have changed meanwhile, in the settings or while navigating.
        DriveSettings options = BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
        chkTraffic.setChecked(options.isTrafficLimitZone());
        chkOddEven.setChecked(options.isOodEvenLimitZone());
        chkStraightRoute.setChecked(options.isStraightRoute());
        vNavigatorHeader.setVisibility(View.GONE);
    }

    @Override
    protected void refreshStatesWithHeader() {
        vNavigatorHeader.setVisibility(View.GONE);
        vNavigatorControl.setVisibility(View.GONE);
        vSpeed.setVisibility(View.GONE);
        pbNavigatorHeader.setVisibility(View.GONE);
        vList.setVisibility(View.GONE);
        ibExpand.setRotation(0.0f);
        vFooter.setVisibility(View.VISIBLE);
        updateHeaderPadding();
    }

    @Override
    protected void updateHeaderLayout() {
        updateHeaderPadding();
        vNavigatorHeaderBox.requestLayout();
    }

    /**
     * While the best view shows the whole route, a touch on the map does not end following.
     */
    @Override
    protected boolean followingNavigation() {
        return bestViewShown;
    }

    /**
     * Rows of the step list: the step's icon, title and distance in one text view.
     */
    private class RoadDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(sidePadding, marginSmall, sidePadding, marginSmall);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RoadDetailModel model = roadDetails.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(model.getTitle() + "  " + formatDistance(model.getDistance()));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, model.getIconRes(), 0);
        }

        @Override
        public int getItemCount() {
            return roadDetails.size();
        }
    }
}
