/*
 * Runs the main map screen and leaves the navigation-specific work to subclasses through the
 * abstract hooks at the end. It builds one map view with four local vector sources and a stack of
 * tile, POI and marker layers. The screen switches between a plain Map mode and a LongPress mode:
 * in LongPress mode a chosen point is reverse-geocoded, shown with its address, POI card and road
 * line, and can then be routed to. Location fixes arrive as view-model LiveData and as event-bus
 * commands; updateMapPosition stores each one and decides from the speed whether the camera
 * follows the user. Numbered MessageEvent commands drive the subclass setters, and results from
 * search, speech, settings and login come back by request code. State shared across these paths
 * lives in the view model (long-pressed point, zoom, title, track flag) and in the synchronized
 * navigationState and viewMode fields.
 */
package org.zenvevex.belrotro.ui.activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKBReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.rallevia.components.Layers;
import com.rallevia.core.BinaryData;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.MapRange;
import com.rallevia.core.ScreenPos;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.geometry.PointGeometry;
import com.rallevia.geometry.VectorTileFeature;
import com.rallevia.graphics.Color;
import com.rallevia.layers.Layer;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileEventListener;
import com.rallevia.layers.VectorTileLayer;
import org.zenvevex.map.android.view.wrapper.MapView;
import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.core.ConfirmDialog;
import org.zenvevex.belrotro.database.searchHistory.SearchHistoryHelper;
import org.zenvevex.belrotro.database.searchHistory.SearchHistoryModel;
import org.zenvevex.belrotro.map.LocationTracker;
import org.zenvevex.belrotro.map.RoutingRequest;
import org.zenvevex.belrotro.map.TrafficOverlay;
import org.zenvevex.belrotro.model.Promotion;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.model.viewModel.MainViewModelFactory;
import org.zenvevex.belrotro.navigator.NavigatorConstants;
import org.zenvevex.belrotro.navigator.data.NavigatorMode;
import org.zenvevex.belrotro.navigator.data.RoadDetailModel;
import org.zenvevex.belrotro.navigator.data.VoiceType;
import org.zenvevex.belrotro.navigator.data.ZoomLevel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.odmatrox.ODLocationService;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.request.api.PersonalPointApi;
import org.zenvevex.belrotro.request.body.PersonalPointRequest;
import org.zenvevex.belrotro.request.body.ReportRequest;
import org.zenvevex.belrotro.request.jobs.JobSendingService;
import org.zenvevex.belrotro.request.jobs.ReportJobScheduler;
import org.zenvevex.belrotro.request.proto.ReverseGeocode;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.AppToast;
import org.zenvevex.belrotro.ui.dialog.NearbyDialog;
import org.zenvevex.belrotro.ui.fragment.InfoDialog;
import org.zenvevex.belrotro.ui.update.VersionDialog;
import org.zenvevex.belrotro.utils.AnalyticsHelper;
import org.zenvevex.belrotro.utils.AppSettings;
import org.zenvevex.belrotro.utils.ConnectionUtils;
import org.zenvevex.belrotro.utils.DimensionUtils;
import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.utils.GeoUtils;
import org.zenvevex.belrotro.utils.LocationCheck;
import app.core.base.util.DayNightUtils;
import org.zenvevex.belrotro.utils.MapStyleHelper;
import unnamed.MapLayerPreferences;
import unnamed.CruiseControlComponent;
import unnamed.CruiseControlSettingBottomSheet;
import unnamed.RouteSummaryProvider;
import unnamed.DeviceUtils;
import unnamed.MapProjection;
import unnamed.NetworkUtils;
import unnamed.RoutingParams;
import org.zenvevex.belrotro.utils.PromotionChecker;
import org.zenvevex.belrotro.utils.SearchLauncher;
import org.zenvevex.belrotro.utils.SpeechUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import org.zenvevex.belrotro.utils.TextBitmapUtils;
import com.rallevia.styles.AnimationStyleBuilder;
import com.rallevia.styles.AnimationType;
import com.rallevia.styles.BalloonPopupMargins;
import com.rallevia.styles.BalloonPopupStyle;
import com.rallevia.styles.BalloonPopupStyleBuilder;
import com.rallevia.styles.CartoCSSStyleSet;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.LineStyleBuilder;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.ui.VectorTileClickInfo;
import com.rallevia.utils.AssetUtils;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.utils.ZippedAssetPackage;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.VectorElementVector;
import com.rallevia.vectortiles.MBVectorTileDecoder;
import com.rallevia.vectortiles.VectorTileDecoder;

/**
 * Receives orientation readings as a SensorEventListener (registered in onStart, removed in
 * onStop). The abstract methods below are what the event dispatcher, the long-press flow and the
 * lifecycle methods call, so a subclass must supply all of them.
 */
public abstract class NormalModeActivity extends BaseActivity implements SensorEventListener, RouteSummaryProvider {

    // whether the device has been online; the first reconnect rebuilds the map layers
    private static boolean connectedOnce;
    public static final String TAG = "NormalModeActivity";
    /**
     * Created once in init with markerLayer. It receives every position through update and every
     * averaged compass heading through setHeading.
     */
    protected LocationTracker locationTracker;
    /**
     * Holds the tracker's drawings and the user marker that updateUserMarker creates on demand.
     * refreshLayers adds it last, after every other layer.
     */
    protected VectorLayer markerLayer;
    protected MainActivityViewModel viewModel;
    protected Unbinder unbinder;
    protected Tracker analyticsTracker;
    protected Dialog dialog;
    protected long lastUpdateTime;
    /**
     * Shown for one traffic type, shown for all types, or hidden by trafficTiles, according to the
     * traffic settings.
     */
    protected TrafficOverlay trafficOverlay;
    protected String pendingTitle;
    protected ConfirmDialog exitDialog;
    protected NearbyDialog nearbyDialog;
    protected androidx.appcompat.app.AlertDialog noInternetDialog;
    protected DisplayMetrics displayMetrics;
    protected Toast errorToast;
    /**
     * Pixel sizes that loadDimensions fills from fixed dp values. They stay 0 until init has
     * called it.
     */
    protected int navHeaderPadding;
    protected int marginTiny;
    protected int marginSmall;
    protected int marginMicro;
    protected int marginMedium;
    protected int marginLarge;
    protected int headerPadding;
    protected int longPressMargin;
    protected int sidePadding;
    protected int headerPaddingLarge;
    protected int followSizeSmall;
    protected int followSizeLarge;
    /**
     * The four sources survive a second init, because init only creates the ones that are still
     * null. refreshLayers wraps each one in a new VectorLayer every time it rebuilds the stack.
     */
    protected LocalVectorDataSource mainSource;
    /**
     * Holds the road line of the long-pressed point. requestAddressAt clears it on every geocoder
     * reply before drawing the new line.
     */
    protected LocalVectorDataSource secondarySource;
    protected LocalVectorDataSource poiSource;
    /**
     * Holds route elements, the navigator-mode long-press balloon and the road line drawn by
     * requestRouteLine. setHighlight is reapplied to its contents whenever the balloon changes.
     */
    protected LocalVectorDataSource routeSource;
    /**
     * Compared in updateMapLocation: route endpoints are set only when more than 500 ms have
     * passed since this time.
     */
    protected long lastPanTime;
    protected PrefsManager settingsStore;
    /**
     * The one balloon placed by a long press in navigator mode. It is removed from routeSource
     * before a replacement is added, and AddStopClickListener reads its position.
     */
    protected BalloonPopup longPressBalloon;
    /**
     * Intermediate stop passed to setRoutePoints. It is null when the balloon point was chosen as
     * a new destination instead of a stop.
     */
    protected MapPos selectedStop;
    /**
     * The two latest route states from command 13. Their geometries and bearings decide whether
     * the old bearing is kept when the camera or marker turns.
     */
    private RouteState previousRoute;
    private RouteState currentRoute;
    /**
     * Created in init, on the thread that runs init. It delays route endpoint updates by 500 ms.
     */
    private Handler handler;
    /**
     * Holds the polling subscriptions of showLongPressAfterDelay, so that onDestroy can dispose
     * any that are still waiting for a location.
     */
    private final CompositeDisposable personalPointDisposables = new CompositeDisposable();
    @BindView(R.id.btnPoiAction)
    protected MaterialButton btnPoiAction;
    @BindView(R.id.cruiseControlImageView)
    protected ImageView cruiseControlImageView;
    @BindView(R.id.ibFollow)
    protected ImageButton ibFollow;
    @BindView(R.id.ibMore)
    protected ImageButton ibMore;
    @BindView(R.id.ibPopUpMenu)
    protected ImageButton ibPopUpMenu;
    @BindView(R.id.ibRoutingReport)
    protected ImageView ibRoutingReport;
    @BindView(R.id.ibTraffic)
    protected ImageButton ibTraffic;
    @BindView(R.id.ibVoice)
    protected ImageButton ibVoice;
    @BindView(R.id.ivCompass)
    protected ImageView ivCompass;
    @BindView(R.id.ivCopyright)
    protected ImageView ivCopyright;
    @BindView(R.id.ivLongPress)
    protected ImageView ivLongPress;
    @BindView(R.id.ivNewMessageBadge)
    protected ImageView ivNewMessageBadge;
    @BindView(R.id.ivPoi)
    protected ImageView ivPoi;
    @BindView(R.id.ivPromotion)
    protected ImageView ivPromotion;
    @BindView(R.id.ivRateStar)
    protected ImageView ivRateStar;
    @BindView(R.id.mvMainHolder)
    protected ViewGroup mvMainHolder;
    /**
     * Buffers orientation readings in pairs. onSensorChanged averages the pair and clears the list
     * once it holds two.
     */
    private ArrayList<Float> sensorValues;
    /**
     * Built by createAddStopDialog the first time a balloon is tapped, then reused.
     */
    private Dialog addStopDialog;
    /**
     * Set when the long-press view was opened from a search result. While it is set, back reopens
     * search instead of returning to the map.
     */
    private boolean pendingSearchBack;
    @BindView(R.id.pbNavigatorHeader)
    protected ProgressBar pbNavigatorHeader;
    @BindView(R.id.pbRequestAddress)
    protected ProgressBar pbRequestAddress;
    /**
     * Created on demand by updateUserMarker. exitNavigationView only hides it; it is never
     * removed.
     */
    private Marker userMarker;
    /**
     * Latest and previous projected fixes. Their heading gives the marker and camera bearing. A
     * null currentPos means no fix has arrived yet, and onLongPressMap then refuses long presses.
     */
    private MapPos currentPos;
    private MapPos previousPos;
    /**
     * Time of the last fix faster than 10 km/h. It anchors the two-minute window in
     * updateMapPosition.
     */
    private long lastSpeedTime;
    @BindView(R.id.tvCopyright)
    protected TextView tvCopyright;
    @BindView(R.id.tvDistance)
    protected TextView tvDistance;
    @BindView(R.id.tvDuration)
    protected TextView tvDuration;
    @BindView(R.id.tvLocation)
    protected TextView tvLocation;
    @BindView(R.id.tvLocationStatus)
    protected TextView tvLocationStatus;
    @BindView(R.id.tvPoiCategory)
    protected TextView tvPoiCategory;
    @BindView(R.id.tvPoiDesc)
    protected TextView tvPoiDesc;
    @BindView(R.id.tvPoiRate)
    protected TextView tvPoiRate;
    @BindView(R.id.tvPoiTitle)
    protected TextView tvPoiTitle;
    @BindView(R.id.tvSearch)
    protected TextView tvSearch;
    /**
     * Holds an InputMode value. It is read and written through the synchronized accessors
     * storeViewMode and getViewMode.
     */
    protected Enum<?> viewMode;
    @BindView(R.id.vFooter)
    protected View vFooter;
    @BindView(R.id.vFooterAction)
    protected View vFooterAction;
    @BindView(R.id.vHeaderObjectParent)
    protected RelativeLayout vHeaderObjectParent;
    @BindView(R.id.vLocation)
    protected View vLocation;
    @BindView(R.id.vMain)
    protected ViewGroup vMain;
    @BindView(R.id.vPoi)
    protected View vPoi;
    @BindView(R.id.vPromotion)
    protected View vPromotion;
    @BindView(R.id.vPromotionAction)
    protected View vPromotionAction;
    @BindView(R.id.vRoutingAction)
    protected View vRoutingAction;
    @BindView(R.id.vRoutingActionAccept)
    protected View vRoutingActionAccept;
    @BindView(R.id.vRoutingActionCancel)
    protected View vRoutingActionCancel;
    @BindView(R.id.vRoutingDetail)
    protected View vRoutingDetail;
    @BindView(R.id.vShadow)
    protected View vShadow;
    /**
     * Holds a NavigatorMode value. init defaults it to Normal when nothing has set it yet.
     */
    protected Enum<?> navigationState;
    protected volatile boolean longPressActive;
    /**
     * Registered once, in init, and unregistered in onDestroy.
     */
    protected BroadcastReceiver networkReceiver;
    protected MapView mapView;
    /**
     * True while the camera follows the user. enterNavigationView sets it and exitNavigationView
     * clears it. It decides the focus-point offset in setViewMode and applyNavigatorMode, and the
     * following filter in applyLightMode.
     */
    protected boolean followingLocation = false;
    /**
     * Passed to createMarkerStyle only when the user marker is first created. Later changes do not
     * restyle an existing marker.
     */
    protected String markerIconName = "NONE";
    /**
     * Set by requestAddressAt when no location is known. The next fix in updateMapPosition
     * consumes it and runs showLongPressResult again.
     */
    boolean pendingRequest = false;

    /**
     * Sets up objects that outlive the bound views: map view, view model, data sources, tracker,
     * dialogs, dimensions and the connectivity receiver. Objects kept from an earlier call are
     * reused, not rebuilt.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        analyticsTracker = ((BaseApplication) getApplicationContext()).getDefaultTracker();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ODLocationService.start(getApplicationContext());
        // Runs before the receiver is registered and sets connectedOnce from the current state.
        // The receiver therefore rebuilds the layers only after a start while offline.
        showInternetDialog();

        if (!ConnectionUtils.isLoggedIn(this))
            ConnectionUtils.loginAnonymously();

        mapView = new MapView(getApplicationContext());
        mapView.getOptions().setTileDrawSize(320);
        trafficOverlay = new TrafficOverlay(getApplicationContext());

        // MainViewModelFactory.INSTANCE builds the view model. ViewModelProvider keeps one per
        // activity scope, so repeated calls to init get the same instance.
        this.viewModel = new ViewModelProvider(this, MainViewModelFactory.INSTANCE).get(MainActivityViewModel.class);
        viewModel.refreshDynamicShortcuts();

        // The data sources are created only once. A second init keeps the existing sources and
        // everything already drawn in them.
        if (mainSource == null) {
            mainSource = new LocalVectorDataSource(MapView.BASEPROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
            // A tolerance of 1.0 for Douglas-Peucker simplification of the geometry stored in this
            // source. The same setting is repeated for each source below.
            DouglasPeuckerGeometrySimplifier sim = new DouglasPeuckerGeometrySimplifier(1.0f);
            mainSource.setGeometrySimplifier(sim);
        }
        if (secondarySource == null) {
            secondarySource = new LocalVectorDataSource(MapView.BASEPROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
            DouglasPeuckerGeometrySimplifier sim = new DouglasPeuckerGeometrySimplifier(1.0f);
            secondarySource.setGeometrySimplifier(sim);
        }
        if (routeSource == null) {
            routeSource = new LocalVectorDataSource(MapView.BASEPROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
            DouglasPeuckerGeometrySimplifier sim1 = new DouglasPeuckerGeometrySimplifier(1.0f);
            routeSource.setGeometrySimplifier(sim1);
        }
        if (poiSource == null) {
            poiSource = new LocalVectorDataSource(MapView.BASEPROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
            DouglasPeuckerGeometrySimplifier sim1 = new DouglasPeuckerGeometrySimplifier(1.0f);
            poiSource.setGeometrySimplifier(sim1);
        }
        // The marker layer gets its own source rather than one of the four above. updateUserMarker
        // casts getDataSource back to LocalVectorDataSource on that basis.
        if (markerLayer == null) {
            markerLayer = new VectorLayer(new LocalVectorDataSource(MapView.BASEPROJECTION));
        }
        if (locationTracker == null) {
            locationTracker = new LocationTracker(this, markerLayer);
        }

        // A navigator state set before init is kept. Only a null state falls back to Normal.
        if (getNavigationState() == null)
            navigationState = NavigatorMode.Normal;

        // The user's fixes come from the core service's location pipeline through the core view
        // model; each reaches the map as a command 12 would.
        BaseApplication.getViewModelProvider(getApplication()).getLocation().observe(this,
                fix -> updateMapPosition(fix.getLocation(), Math.round(fix.getLocation().getAccuracy())));

        // Gives the promotion flag a value before showPromotion reads it. showPromotion unboxes
        // the Boolean, which needs a non-null value.
        viewModel.isShowingPromotion().setValue(false);

        // The positive button runs exitApp and the negative button runs dismissExitDialog.
        // onBackPressed shows this dialog in Map mode.
        exitDialog = (ConfirmDialog) new ConfirmDialog.Builder(this)
                .noTitle()
                .setMessage("\u0622\u06cc\u0627 \u0642\u0635\u062f \u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062f\u0627\u0631\u06cc\u062f \u061f")
                .setPositiveButton("\u062e\u0631\u0648\u062c", this::exitApp)
                .setNegativeButton("\u0628\u06cc\u200c\u062e\u06cc\u0627\u0644", this::dismissExitDialog)
                .build();

        errorToast = AppToast.make(this, "\u062e\u0638\u0627 \u062f\u0631 \u0645\u0633\u06cc\u0631\u06cc\u0627\u0628\u06cc");

        // Checks the stored app version before any other UI work; see checkAppVersion.
        checkAppVersion();

        loadDimensions();

        sensorValues = new ArrayList<>();

        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, final Intent intent) {

                    runOnUiThread(() -> {
                        // The broadcast carries the network info under the networkInfo extra. Only
                        // the CONNECTED state leads to any action.
                        NetworkInfo networkInfo = intent.getExtras().getParcelable("networkInfo");
                        NetworkInfo.State mobile = networkInfo.getState();

                        if (mobile == NetworkInfo.State.CONNECTED) {

                            if (!ConnectionUtils.isLoggedIn(NormalModeActivity.this.getBaseContext()))
                                ConnectionUtils.loginAnonymously();

                            // Only the first CONNECTED broadcast after an offline start clears and
                            // rebuilds the layers. Later broadcasts only repeat the login check.
                            if (!connectedOnce) {
                                connectedOnce = true;
                                // Clearing empties the stack, so setTrafficTiles inside
                                // refreshLayers inserts a fresh base layer at index 0.
                                mapView.getLayers().clear();
                                refreshLayers();
                                // refresh the address of the long-pressed point
                                if (navigationState == NavigatorMode.Normal &&
                                        viewMode == InputMode.LongPress)
                                    showLongPressResult(false);
                            }
                        }
                    });
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }

        // A Handler built with no arguments binds to the looper of the calling thread, which here
        // is the UI thread.
        handler = new Handler();

        // The volume keys adjust media audio while this
        // screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * A running navigation is stopped first. Then the dialog closes, the activity finishes and the
     * core service is stopped.
     */
    private void exitApp(View view) {
        if (getNavigationState() == NavigatorMode.Navigator) {
            stopNavigation();
        }
        exitDialog.dismiss();
        finish();
        stopService(new Intent(this, CoreService.class));
    }

    private void dismissExitDialog(View view) {
        exitDialog.cancel();
    }

    /**
     * Can run more than once, because onConfigurationChanged calls it again. The map view is added
     * and the layers are built only when the holder does not already contain the map view.
     */
    @Override
    public void loadUi() {
        if (mvMainHolder.indexOfChild(mapView) == -1) {
            mvMainHolder.addView(mapView);
            refreshLayers();
        }

        tvLocation.setSelected(true);

        // Index 2 of getCompoundDrawables is the right-hand drawable. mutate gives this view its
        // own drawable state, so the tint does not change the shared drawable used elsewhere.
        tvSearch.getCompoundDrawables()[2].mutate()
                .setColorFilter(getResources().getColor(R.color.base_color),
                        PorterDuff.Mode.SRC_ATOP);

        ibMore.getDrawable().mutate()
                .setColorFilter(getResources().getColor(R.color.base_color),
                        PorterDuff.Mode.SRC_ATOP);

        ibVoice.getDrawable().mutate()
                .setColorFilter(getResources().getColor(R.color.base_color),
                        PorterDuff.Mode.SRC_ATOP);

        // With a known location the follow button starts in its small map form.
        if (viewModel.getLastKnownLocation().getValue() != null) {
            setFollowButtonSize(false);
        }

        // The promotion flag already has a value here, set in init.
        showPromotion();
    }

    /**
     * Connects the view-model LiveData to the views and restores the input mode. The observers
     * read the bound fields each time they run, so after onConfigurationChanged rebinds the views
     * they write into the new ones.
     */
    @Override
    public void load() {
        viewModel.getLocation().observe(this, s -> tvLocation.setText(s));
        viewModel.getLayersChangeState().observe(this, change -> applyLayerChange(change.first, change.second));

        // The POI arrives as serialized protocol-buffer bytes. A null value, or bytes that fail to
        // parse, hides the POI card.
        viewModel.getPoi().observe(this, b -> {
            if (b != null) {
                try {
                    bindPoi(ReverseGeocode.Response.Poi.parseFrom(b));
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    vPoi.setVisibility(View.GONE);
                }
            } else {
                vPoi.setVisibility(View.GONE);
            }
        });

        viewModel.getLocationStatus().observe(this, s -> {
            if (!"".equals(s))
                tvLocationStatus.setVisibility(View.VISIBLE);
            else
                tvLocationStatus.setVisibility(View.GONE);
            tvLocationStatus.setText(s);
        });

        // Distance and duration follow one rule: an empty string hides both texts and shows the
        // address progress bar, and any other value does the reverse. Clearing either one
        // therefore brings back the spinner.
        viewModel.getDistance().observe(this, (s) -> {
            tvDistance.setText(s);
            if (!"".equals(s)) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDistance.setVisibility(View.VISIBLE);
                pbRequestAddress.setVisibility(View.GONE);
            } else {
                tvDuration.setVisibility(View.GONE);
                tvDistance.setVisibility(View.GONE);
                pbRequestAddress.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getDuration().observe(this, (s) -> {
            tvDuration.setText(s);
            if (!"".equals(s)) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDistance.setVisibility(View.VISIBLE);
                pbRequestAddress.setVisibility(View.GONE);
            } else {
                tvDuration.setVisibility(View.GONE);
                tvDistance.setVisibility(View.GONE);
                pbRequestAddress.setVisibility(View.VISIBLE);
            }
        });

        viewModel.isShowingPromotion().observe(this, isShowingPromotion -> {
            if (isShowingPromotion) {
                vPromotion.setVisibility(View.VISIBLE);
            } else
                vPromotion.setVisibility(View.GONE);
        });

        // A stored mode that is not an InputMode, or no stored mode at all, starts the screen in
        // Map mode.
        final Enum<?> viewModelViewMode = getViewMode();
        if (viewModelViewMode != null && viewModelViewMode instanceof InputMode) {
            setViewMode((InputMode) viewModelViewMode);
        } else
            setViewMode(InputMode.Map);

        trafficTiles();

        startService(new Intent(getBaseContext(), JobSendingService.class));
        // Boolean.parseBoolean yields true only for the text true in any letter case, so a null or
        // any other string sends no analytics event.
        if (Boolean.parseBoolean(DeviceUtils.isDriverAppRunning()))
            AnalyticsHelper.sendUserEvent(analyticsTracker, "USERS", "DRIVER");

        // onResume reads settingsStore, so load must have run before onResume.
        settingsStore = PrefsManager.getInstance(this);
    }

    /**
     * Wires the click handlers. onConfigurationChanged calls it again because the rebound views
     * are new objects without listeners.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void listener() {
        vRoutingActionCancel.setOnClickListener(this::onLongPressCancel);

        ivCompass.setOnClickListener(this::onNorthLockClick);
        ibFollow.setOnClickListener(this::onFollowClick);
        ibMore.setOnClickListener(this::onMoreClick);
        ibTraffic.setOnClickListener(this::onTrafficClick);
        cruiseControlImageView.setOnClickListener(this::onCruiseControlClick);

        tvSearch.setOnClickListener(this::onSearchClick);
        ibVoice.setOnClickListener(this::onMicClick);
        ibPopUpMenu.setOnClickListener(this::showPopupMenu);
        ibRoutingReport.setOnClickListener(this::onReportClick);
        ivCopyright.setOnClickListener(this::onDevelopersClick);
        tvCopyright.setOnClickListener(this::onCopyrightClick);
    }

    /**
     * Leaves long-press mode without going back to search, and clears the back-to-search flag so a
     * later back press also goes to the map.
     */
    private void onLongPressCancel(View view) {
        longPressActive = false;
        pendingSearchBack = false;
        AnalyticsHelper.sendEvent(analyticsTracker, "LONG_PRESS_VIEW", "CANCEL");
        setViewMode(InputMode.Map);
        showMapMode();
    }

    /**
     * Rotates the map back to north over half a second. During navigation it also clears the
     * follow flag.
     */
    private void onNorthLockClick(View view) {
        mapView.setMapRotation(0.0f, 0.5f);
        if (getNavigationState() == NavigatorMode.Navigator)
            viewModel.isFollow().setValue(false);

        AnalyticsHelper.sendEvent(analyticsTracker, "MAP", "NORTH_LOCK");
    }

    /**
     * Doubles as a retry: every click asks for location updates again. With a known fix the camera
     * jumps there (duration 0) at zoom 17 or more, so zoom 14 becomes 17 while 18 stays 18, and
     * tracking is turned on.
     */
    private void onFollowClick(View view) {
        requestLocationUpdates();
        MapPos mapPos = viewModel.getLastKnownLocation().getValue();
        if (mapPos != null) {
            mapView.setZoomCentre(mapPos, Math.max(17.0f, mapView.getZoom()), 0.0f);
            viewModel.getTrack().setValue(true);
        }
    }

    /**
     * Request code 2 makes onActivityResult call trafficTiles, so traffic settings changed on that
     * screen take effect.
     */
    private void onMoreClick(View view) {
        AnalyticsHelper.sendEvent(analyticsTracker, "MAP", "SETTING");
        startActivityForResult(new Intent(getApplicationContext(), SettingActivity.class), 2);
    }

    /**
     * Turns the traffic layer on or off and redraws it as the settings now say.
     */
    private void onTrafficClick(View view) {
        AppSettings settings = AppSettings.getInstance(this);
        settings.setTrafficEnabled(!settings.isTrafficEnabled());
        trafficTiles();
    }

    /**
     * Opens the cruise control sheet: its switch turns cruise control on or off, its picker sets the alert speed.
     */
    private void onCruiseControlClick(View view) {
        if (getSupportFragmentManager().findFragmentByTag("CruiseControlSettingBottomSheet") == null)
            new CruiseControlSettingBottomSheet().show(getSupportFragmentManager(), "CruiseControlSettingBottomSheet");
    }

    /**
     * Builds a new component on every call, using the current night flag.
     */
    @Override
    public CruiseControlComponent component() {
        return new CruiseControlComponent(this, viewModel.isNightValue());
    }

    /**
     * Without a live fix, the position last saved in preferences is used instead, and that can
     * also be null. Request code 1000 sends the chosen result back to onActivityResult.
     */
    private void onSearchClick(View view) {
        MapPos loc = viewModel.getLastKnownLocation().getValue();

        SearchLauncher.openSearch(this, null, (loc == null) ?
                        PrefsManager.getInstance(this).get(PrefKey.Main, "lastKnownPosition", (MapPos) null) : loc,
                mapView.getFocusPos(), (int) mapView.getZoom(), 1000);
    }

    /**
     * Request code 1500 delivers the recognizer results to onActivityResult.
     */
    private void onMicClick(View view) {
        AnalyticsHelper.sendEvent(analyticsTracker, "MAP", "MIC");
        DeviceUtils.startVoiceRecognition(this, "\u0635\u062d\u0628\u062a \u06a9\u0646\u06cc\u062f", 1500);
    }

    private void showPopupMenu(View view) {
        // The tracker may be null, so the analytics hit is sent only when one exists.
        Tracker tracker = ((BaseApplication) getApplicationContext()).getDefaultTracker();
        if (tracker != null)
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getClass().getSimpleName())
                    .setAction("OPEN_POP_UP_MENU")
                    .build());
        PopupMenu popupMenu = new PopupMenu(this, view);

        popupMenu.getMenuInflater().inflate(R.menu.menu_longpress, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++)
            FontUtils.applyFontToMenuItem(this, menu.getItem(i));
        // show the menu item icons
        if (menu instanceof MenuBuilder)
            ((MenuBuilder) menu).setOptionalIconsVisible(true);

        popupMenu.setOnMenuItemClickListener(this::onPopupItemSelected);
        popupMenu.show();
    }

    private boolean onPopupItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Guests and logged-out users are sent to login with code 801. When that login
            // succeeds, onActivityResult opens the personal-point dialog.
            case R.id.addToFav:
                if (ConnectionUtils.isLoggedIn(getApplicationContext())) {
                    if (!ConnectionUtils.isGuest())
                        showPersonalPointDialog();
                    else
                        ConnectionUtils.startLogin(this, 801);
                } else
                    ConnectionUtils.startLogin(this, 801);
                return true;

            case R.id.share:
                MapPos mapPos = viewModel.getLongPressedMapPos().getValue();
                if (mapPos != null) {
                    // The stored point is in the map projection. After conversion to WGS84, X is
                    // longitude and Y is latitude, and the query writes them as
                    // latitude,longitude.
                    MapPos map = MapView.BASEPROJECTION.toWgs84(mapPos);
                    String mapUri = "http://maps.google.com/maps?q=" + map.getY() + "," + map.getX();

                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, mapUri);
                    intent.setType("text/plain");
                    // The current address text becomes the share subject.
                    intent.putExtra(Intent.EXTRA_SUBJECT, tvLocation.getText());
                    startActivity(Intent.createChooser(intent, "\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u0628\u0627 : "));
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The dialog is kept in nearbyDialog so onConfigurationChanged can refresh it if it is
     * showing.
     */
    private void onReportClick(View view) {
        MapPos mapPos = mapView.getFocusPos();
        nearbyDialog = new NearbyDialog(this, mapPos);
        nearbyDialog.show();
    }

    private void onDevelopersClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developers_url))));
    }

    private void onCopyrightClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.open_street_map_copyright))));
    }

    /**
     * super is never called, so back never closes the activity directly. In Normal state,
     * LongPress steps back to the map or to search and Map shows the exit dialog. In Navigator
     * state back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (getNavigationState() == NavigatorMode.Normal) {
            InputMode viewMode = getActivityMode();
            if (viewMode == InputMode.LongPress) {
                longPressActive = false;
                // A long press reached from search reopens search with the saved search title. The
                // new result comes back under code 1000.
                if (pendingSearchBack) {
                    pendingSearchBack = false;
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.setAction("ACTION_BACK_TO_SEARCH");
                    SearchLauncher.openSearch(this, PrefsManager.getInstance(getBaseContext()).get(PrefKey.Search, "searchTitle", ""), "ACTION_BACK_TO_SEARCH", viewModel.getLastKnownLocation().getValue(), mapView.getFocusPos(), (int) mapView.getZoom(), 1000);
                } else {
                    setViewMode(InputMode.Map);
                    showMapMode();
                }
            } else if (viewMode == InputMode.Map) {
                exitDialog.show();
            }
        }
    }

    /**
     * Request codes handled: 1 for the location-settings resolution, 2 for settings, 1000 for
     * search, 1500 for speech and 801 for login. Only RESULT_OK enters the switch. A cancelled
     * search returns the screen to Map mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1:
                    // Clicking follow after the location settings were resolved asks for updates
                    // again and centers the camera.
                    ibFollow.performClick();
                    break;
                case 1000:

                    // Back from this long press should reopen search. The old POI is cleared
                    // before the new point is shown.
                    pendingSearchBack = true;
                    viewModel.getPoi().setValue(null);
                    setViewMode(InputMode.LongPress);

                    MapPos mapPos;
                    int zoom;

                    // Choosing from the map uses the current focus and zoom. Any other result must
                    // carry X, Y and ZOOM extras; missing keys read as 0. A history pick's TITLE
                    // names the point in place of the geocoded address.
                    if ("CHOOSE_FROM_MAP".equals(data.getAction())) {
                        mapPos = mapView.getFocusPos();
                        zoom = Math.round(mapView.getZoom());
                        // Replacing the action stops this intent from matching the choose-from-map
                        // case if it is read again.
                        data.setAction("ACTION_NOTHING");
                    } else {
                        double x = data.getExtras().getDouble("X");
                        double y = data.getExtras().getDouble("Y");
                        mapPos = new MapPos(x, y);
                        zoom = data.getExtras().getInt("ZOOM");
                    }
                    // Not moving and address wanted is exactly the pair checkLongPressRelease
                    // waits for, so the map-stable event after centering shows the result.
                    viewModel.isLongPressMoving().setValue(false);
                    viewModel.shouldRequestAddress().setValue(true);

                    setLongPressTarget(mapPos, zoom, data.getStringExtra("TITLE"));
                    centerLongPressPoint(false);
                    break;
                case 1500:

                    // Only the first recognizer result is used.
                    String tag = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
                    // An exit phrase finishes the activity. A phrase recognized as a voice command
                    // is not searched. Anything else becomes a search query, with the result
                    // returning under 1000.
                    if (SpeechUtils.isExitCommand(tag))
                        finish();
                    else if (!SpeechUtils.isVoiceCommand(tag))
                        SearchLauncher.openSearch(this, tag, viewModel.getLastKnownLocation().getValue(), mapView.getFocusPos(), (int) mapView.getZoom(), 1000);

                    break;
                case 2:
                    trafficTiles();
                    break;
                case 801:
                    showPersonalPointDialog();
                    break;
            }

        } else if (requestCode == 1000) {
            if (viewMode != InputMode.Map)
                setViewMode(InputMode.Map);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Personal-point intents that arrive while the activity already exists go to
        // openPersonalPoint.
        if ("org.zenvevex.belrotro.ACTION_GO_TO_PERSONAL_POINT".equals(intent.getAction()))
            openPersonalPoint(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor is registered at the fastest rate and removed in onStop, so
        // headings arrive only while the screen is visible.
        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
        showMapMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings' "keep the screen on" switch, on until the user turns it off.
        if (PrefsManager.getInstance(this).getBoolean(PrefKey.Setting, "keepScreenOn", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final Tracker tracker = ((BaseApplication) getApplicationContext()).getDefaultTracker();
        if (tracker != null) {
            tracker.setScreenName("MAIN_ACTIVITY");
            tracker.enableAdvertisingIdCollection(true);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // A Navigator state while the navigator service is reported not running is reset to
        // Normal.
        if (navigationState == NavigatorMode.Navigator) {
            if (!DeviceUtils.isServiceRunning(this, NavigatorService.class))
                setNavigatorMode(NavigatorMode.Normal);
        }

        // A track flag that was never set counts as true.
        Boolean track = viewModel.getTrack().getValue() == null ? true : viewModel.getTrack().getValue();

        if (navigationState == NavigatorMode.Normal && viewMode == InputMode.Map) {
            updateFollowIcon();

            if (track) {
                // performClick runs onFollowClick, which asks for location again and re-centers.
                ibFollow.performClick();
            }

            // inbox badge
            if (ConnectionUtils.isLoggedIn(this) && !ConnectionUtils.isGuest()
                    && settingsStore.get(PrefKey.Push, "INBOX_NEW_MESSAGE", false)) {
                ivNewMessageBadge.setVisibility(View.VISIBLE);
            } else {
                ivNewMessageBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStop() {
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        super.onStop();
    }

    /**
     * The core service keeps running while the navigator service runs or while cruise control is
     * on, as stored under cruise_enabled by setCruiseControl.
     */
    @Override
    protected void onDestroy() {
        if (networkReceiver != null) {
            // Any exception from unregistering is logged and ignored.
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SharedPreferences cruiseSharedPref = getSharedPreferences("CRUISE_CONTROL", MODE_PRIVATE);
        boolean cruiseEnabled = cruiseSharedPref.getBoolean("cruise_enabled", false);

        if (!DeviceUtils.isServiceRunning(this, NavigatorService.class) && !cruiseEnabled) {
            stopService(new Intent(this, CoreService.class));
        }

        // Stops any personal-point polling still waiting for a location.
        personalPointDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Rebuilds the layer stack in this order: base tiles at index 0 (added through
     * applyLightMode), then the main, secondary and route sources, traffic tiles, POI vectors, the
     * POI tile layer and the marker layer. setTrafficTiles, applyMapStyle and enterNavigationView
     * rely on index 0 being the base layer.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void refreshLayers() {

        MapPos mapPos = PrefsManager.getInstance(this).get(PrefKey.Main, "lastKnownPosition", (MapPos) null);
        MapStyleHelper.setInitialPosition(mapView, mapPos != null ? mapPos : NavigatorConstants.DEFAULT_MAP_POS);
        Layers layers;
        AppSettings settings = AppSettings.getInstance(this);
        AppSettings.LightMode lightMode = settings.getLightMode();

        // Runs before the POI tile layer is added, so its applyMapStyle call finds nothing to
        // restyle. The switch below repeats the day or night choice once that layer exists.
        applyLightMode(lightMode, followingLocation ||
                navigationState == NavigatorMode.Navigator);
        VectorLayer poiLayer = new VectorLayer(poiSource);
        // POI vectors are visible only between zoom 15.5 and 20.
        poiLayer.setVisibleZoomRange(new MapRange(15.5f, 20.0f));

        layers = mapView.getLayers();
        layers.add(new VectorLayer(mainSource));
        layers.add(new VectorLayer(secondarySource));
        VectorLayer routeLayer = new VectorLayer(routeSource);
        layers.add(routeLayer);
        routeLayer.setVectorElementEventListener(new VectorElementEventListener() {
            @Override
            public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
                // A single tap on the navigator balloon, found by its addStopBalloon metadata,
                // opens the add-stop dialog. Every single tap on a route element also reaches
                // onRouteElementClicked.
                if (clickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE
                        && clickInfo.getVectorElement().containsMetaDataKey("addStopBalloon")) {
                    runOnUiThread(this::showAddStop);
                }
                if (clickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE)
                    onRouteElementClicked(clickInfo);
                return super.onVectorElementClicked(clickInfo);
            }

            // The dialog is built on first use and shown only when it is not already showing.
            private void showAddStop() {
                if (addStopDialog == null)
                    addStopDialog = createAddStopDialog();
                if (!addStopDialog.isShowing())
                    addStopDialog.show();
            }
        });
        addTrafficLayers(layers);
        layers.add(poiLayer);
        VectorTileLayer mapLayer = MapStyleHelper.createPoiLayer(this);
        mapLayer.setVectorTileEventListener(new VectorTileEventListener() {
            @Override
            public boolean onVectorTileClicked(VectorTileClickInfo clickInfo) {
                // Only single taps are handled; any other click type returns false.
                if (clickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
                    runOnUiThread(() -> showTileClick(clickInfo));
                    return super.onVectorTileClicked(clickInfo);
                }
                return false;
            }

            private void showTileClick(VectorTileClickInfo clickInfo) {
                viewModel.getPoi().setValue(null);
                // Treats the tapped feature as a point. Its position takes the normal long-press
                // path with a 500 ms input lock, after the old POI is cleared.
                handleLongPress(((PointGeometry) clickInfo.getFeature().getGeometry()).getPos(), mapView, 500);
            }
        });
        layers.add(mapLayer);
        layers.add(markerLayer);

        // Auto decides night from the saved last position, just as applyLightMode does.
        switch (lightMode) {
            case Auto:
                if (DayNightUtils.isNight(mapPos)) {
                    applyMapStyle(true);
                } else {
                    applyMapStyle(false);
                }
                break;
            case Day:
                applyMapStyle(false);
                break;
            case Night:
                applyMapStyle(true);
                break;
            default:
                applyMapStyle(false);
                break;
        }

        mapView.setOnLongPressListener(this::onLongPressMap);
        mapView.setOnMapMovedListener(this::onMapMoved);
        mapView.setOnTouchListener(this::onMapTouch);
    }

    private boolean onLongPressMap(MapPos mapPos1, MapView mapView1) {
        // A long press before the first fix is refused, because currentPos is set only by
        // updateMapPosition(Location).
        if (currentPos == null) {
            runOnUiThread(this::onLongPressWithoutLocation);
        } else {
            handleLongPress(mapPos1, mapView1, 500);
        }
        return false;
    }

    private void onLongPressWithoutLocation() {
        // If the core service already runs, the user is told to wait for GPS. Otherwise location
        // updates are requested.
        if (DeviceUtils.isServiceRunning(this, CoreService.class))
            showGpsWaitSnackbar();
        else {
            requestLocationUpdates();
        }
    }

    private void showGpsWaitSnackbar() {
        Snackbar snackbar = Snackbar.make(mapView,
                getString(R.string.gps_wait), Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.base_color_dark));

        Typeface fontTypeFace = FontUtils.getInstance().getFont(this);
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(android.graphics.Color.WHITE);
        textView.setTypeface(fontTypeFace);
        snackbar.show();
    }

    private void addTrafficLayers(Layers layers) {
        // A debugTrafficType preference other than 0 swaps in the debug traffic layer.
        VectorTileLayer trafficLayer =
                PrefsManager.getInstance(this).get(PrefKey.Setting, "debugTrafficType", 0) == 0 ?
                        MapStyleHelper.createTrafficLayer(this) : MapStyleHelper.createDebugTrafficLayer(this);
        layers.add(trafficLayer);
        trafficLayer.setVectorTileEventListener(
                new VectorTileEventListener() {
                    @Override
                    public boolean onVectorTileClicked(VectorTileClickInfo clickInfo) {
                        // Single taps go on to the default handling; every other click type
                        // returns false.
                        if (clickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
                            return super.onVectorTileClicked(clickInfo);
                        }
                        return false;
                    }
                }
        );
    }

    /**
     * Always returns false and posts the work to the UI thread. longPressDuration is how long map
     * input stays disabled after the press.
     */
    protected boolean handleLongPress(final MapPos mapPos, MapView mapView, int longPressDuration) {
        runOnUiThread(() -> onLongPressDelayed(mapPos, mapView, longPressDuration));
        return false;
    }

    /**
     * In Normal state the point becomes the target at zoom 0, which keeps the current zoom. The
     * map ignores input and the moving flag stays true until enableUserInput runs. In Navigator
     * state the camera centers on the point and a new add-stop balloon with a road line replaces
     * the old one.
     */
    private void onLongPressDelayed(MapPos mapPos, MapView mapView, int longPressDuration) {

        if (navigationState == NavigatorMode.Normal) {
            setLongPressTarget(mapPos, 0, null);
            setViewMode(InputMode.LongPress);
            mapView.getOptions().setUserInput(false);
            viewModel.isLongPressMoving().setValue(true);
            viewModel.shouldRequestAddress().setValue(true);
            centerLongPressPoint(false);

            // This Handler is created on the UI thread, so the re-enable also runs there,
            // longPressDuration ms later.
            new Handler().postDelayed(() -> enableUserInput(mapView), longPressDuration);

        } else if (navigationState == NavigatorMode.Navigator) {
            viewModel.getLastMapCenter().setValue(mapPos);
            mapView.setZoomCentre(mapPos, mapView.getZoom(), 0.5f);
            // Only one balloon exists at a time. After the old one is removed, setHighlight is
            // reapplied to the remaining route elements.
            if (longPressBalloon != null) {
                routeSource.remove(longPressBalloon);
                setHighlight("highlighted_line", routeSource.getAll(), MapLayerType.OverStatic);
            }
            longPressBalloon = new BalloonPopup(mapPos, buildDefaultBalloonStyle(), "", "");
            requestRouteLine(mapPos);
            // The route layer's click listener looks for this metadata key to open the add-stop
            // dialog.
            longPressBalloon.setMetaDataElement("addStopBalloon", new Variant(""));
            routeSource.add(longPressBalloon);
        }
    }

    private void enableUserInput(MapView mapView) {
        mapView.getOptions().setUserInput(true);
        viewModel.isLongPressMoving().setValue(false);
    }

    /**
     * Returns true; the work itself is posted to the UI thread.
     */
    protected boolean onMapMoved(MapView mapView) {
        runOnUiThread(() -> updateCompassAndCamera(mapView));
        return true;
    }

    private void updateCompassAndCamera(MapView mapView) {

        // A 5-degree dead band stops the compass icon from turning for tiny changes, e.g. map
        // rotation 33 against icon 30 leaves the icon as it is.
        if (Math.abs(ivCompass.getRotation() - mapView.getMapRotation()) > 5.0f)
            ivCompass.setRotation(mapView.getMapRotation());

        // The current zoom is published on every move.
        viewModel.getMapZoom().setValue(mapView.getZoom());

        // Outside navigation, while following with tracking on, the marker sits at the focus point
        // with a bearing taken from the last two fixes. With tracking off, the camera state is
        // cleared and the large follow button is shown.
        if (followingLocation && navigationState != NavigatorMode.Navigator) {

            Boolean track = viewModel.getTrack().getValue() == null ? true : viewModel.getTrack().getValue();

            if (track) {
                if (currentRoute != null && previousRoute != null) {
                    MapPosVector originalPoses = currentRoute.geometry.getPoses();
                    MapPosVector previousPoses = previousRoute.geometry.getPoses();

                    float bearing = NavigatorService.normalizeBearing(-GeoUtils.toDegrees(GeoUtils.heading(previousPos, currentPos)));
                    // keep the previous bearing while still on the same road segment
                    if (originalPoses.get(1).getX() == previousPoses.get(1).getX() &&
                            Math.abs(previousRoute.bearing - bearing) < 70.0f) {
                        // Example: an old bearing of 90 and a new bearing of 120 differ by 30,
                        // under 70, so 90 is kept. A new bearing of 170 differs by 80 and replaces
                        // it. The same-segment test compares only the X of each geometry's second
                        // vertex.
                        updateUserMarker(mapView.getFocusPos(), previousRoute.bearing);
                    } else {
                        updateUserMarker(mapView.getFocusPos(), bearing);
                    }
                } else {
                    float bearing = NavigatorService.normalizeBearing(-GeoUtils.toDegrees(GeoUtils.heading(previousPos, currentPos)));
                    updateUserMarker(mapView.getFocusPos(), bearing);
                }
            } else {
                setCameraState(false, 0.0f, null);
                runOnUiThread(this::showFollowButton);
            }
        }
    }

    private void showFollowButton() {
        setFollowButtonSize(true);
    }

    /**
     * Always returns false so the map still handles the touch. An event with device id 0 did not
     * come from a physical input device and is ignored.
     */
    protected boolean onMapTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getDeviceId() == 0) {
            return false;
        }

        if (getNavigationState() == NavigatorMode.Navigator) {
            if (!followingNavigation()) {
                viewModel.isFollow().setValue(false);
            }
        } else if (getNavigationState() == NavigatorMode.Normal) {
            // Any touch in Normal state turns tracking off, so later fixes no longer re-center the
            // map.
            viewModel.getTrack().setValue(false);

            // Outside LongPress mode nothing more happens.
            if (getActivityMode() != InputMode.LongPress)
                return false;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (ivLongPress.getVisibility() == View.VISIBLE) {
                        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_big);
                        ivLongPress.startAnimation(anim);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (ivLongPress.getVisibility() == View.VISIBLE) {
                        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_small);
                        ivLongPress.startAnimation(anim);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging drops the old target. Accept is disabled, the target and every
                    // panel text are cleared, and a new address request waits for the map to
                    // settle. The location placeholder written here contains the fragment that
                    // isValidLocation rejects.
                    if (vRoutingActionAccept.isClickable()) {
                        disableRoutingAccept();
                    }

                    setLongPressTarget(null, 0, null);
                    viewModel.getPoi().setValue(null);
                    viewModel.getDistance().setValue("");
                    viewModel.getDuration().setValue("");
                    viewModel.getLocationStatus().setValue("");
                    viewModel.getLocation().setValue("\u062f\u0631 \u062d\u0627\u0644 \u062c\u0633\u062a\u062c\u0648 ...");
                    viewModel.getRouteDetails().setValue(null);

                    pbRequestAddress.setVisibility(View.VISIBLE);
                    viewModel.shouldRequestAddress().setValue(true);
                    break;
            }
        }
        return false;
    }

    protected void onMapMoveEnd(MapView mapView) {
        runOnUiThread(() -> checkLongPressRelease(mapView));
    }

    /**
     * On each map-stable event in LongPress mode: if a request is pending and the point is not
     * moving, the focus point becomes the target when none is set. The point is then centered, the
     * result shown, and the request flag cleared so the next settle does nothing.
     */
    private void checkLongPressRelease(MapView mapView) {
        try {
            if (getNavigationState() == NavigatorMode.Normal &&
                    getActivityMode() == InputMode.LongPress) {

                Boolean shouldPerformRequest = viewModel.shouldRequestAddress().getValue();
                Boolean isDragging = viewModel.isLongPressMoving().getValue();

                ivLongPress.clearAnimation();

                // user released the long-pressed point
                if (shouldPerformRequest != null && shouldPerformRequest &&
                        isDragging != null && !isDragging) {
                    if (viewModel.getLongPressedMapPos().getValue() == null) {
                        setLongPressTarget(mapView.getFocusPos(), 0, null);
                    }
                    centerLongPressPoint(false);
                    showLongPressResult(false);
                    mapView.removeOnMapStableListener(this::onMapMoveEnd);
                    viewModel.shouldRequestAddress().setValue(false);
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs its setup only on the first call. The focus point is offset by -(screen height / 2) +
     * 165 dp; for example, 1920 px at density 3 gives -960 + 495 = -465 px. The accuracy circle is
     * hidden, full screen is used in immersive mode, and the following filter is applied.
     */
    private void enterNavigationView(Location location, MapPos endPos) {
        if (!followingLocation) {
            mapView.getOptions().setFocusPointOffset(new ScreenPos(0.0f, -(displayMetrics.heightPixels / 2.0f) + DimensionUtils.dpToPx(this, 165.0f)));
            followingLocation = true;
            locationTracker.setAccuracyVisible(false);

            AppSettings settings = AppSettings.getInstance(this);
            if (settings.isImmersiveMode())
                DimensionUtils.enterFullScreen(getWindow());

            applyLightMode(settings.getLightMode(), true);
        }
        try {
            // Every call posts command 302 with the fix, the position and the base layer at index
            // 0, in that order.
            MessageEvent messageEvent =
                    new MessageEvent(302,
                            Arrays.asList(new Object[]{location, endPos, mapView.getLayers().get(0)}));
            EventBus.getDefault().post(messageEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses enterNavigationView once, tilting back to 90 over 0.4 s. Every call then passes the
     * fix to updateMapPosition with its accuracy.
     */
    private void exitNavigationView(Location location, MapPos endPos) {
        if (followingLocation) {
            mapView.getOptions().setFocusPointOffset(new ScreenPos(0.0f, 0.0f));
            followingLocation = false;

            Marker marker = userMarker;
            if (marker != null)
                marker.setVisible(false);

            locationTracker.setAccuracyVisible(true);
            mapView.setTilt(90.0f, 0.4f);
            DimensionUtils.exitFullScreen(getWindow());
            applyLightMode(AppSettings.getInstance(this).getLightMode(), false);
        }
        updateMapPosition(endPos, location.getAccuracy());
    }

    /**
     * Shifts the route states so previousRoute holds the one before route; on the first call both
     * are the same. With no route, the bearing comes only from the last two fixes; otherwise the
     * 70-degree rule keeps the old bearing. durationMs is divided by 1000, so 800 becomes 0.8 s.
     */
    private void updateRouteLocation(Location location, RouteState route, MapPos position, float durationMs) {
        previousRoute = currentRoute;
        currentRoute = route;
        if (previousRoute == null)
            previousRoute = currentRoute;
        RouteState current = currentRoute;
        if (current == null) {
            updateCamera(location, position, NavigatorService.normalizeBearing(-GeoUtils.toDegrees(GeoUtils.heading(previousPos, currentPos))), durationMs / 1000.0f);
        } else {
            MapPosVector originalPoses = current.geometry.getPoses();
            MapPosVector previousPoses = previousRoute.geometry.getPoses();

            float newBearing = NavigatorService.normalizeBearing(-GeoUtils.toDegrees(GeoUtils.heading(previousPos, currentPos)));
            if (originalPoses.get(1).getX() == previousPoses.get(1).getX() &&
                    Math.abs(previousRoute.bearing - newBearing) < 70.0f) {
                updateCamera(location, position, previousRoute.bearing, durationMs / 1000.0f);
            } else
                updateCamera(location, position, newBearing, durationMs / 1000.0f);
        }
    }

    /**
     * Does nothing during navigation. With tracking on, speed in m/s becomes km/h for
     * zoomForSpeed, e.g. 15 m/s is 54 km/h, which gives zoom 17.49 in portrait. The camera tilts
     * to 50 in landscape or 54 in portrait. With tracking off only the marker moves.
     */
    protected void updateCamera(Location location, MapPos position, float bearing, float duration) {

        if (navigationState == NavigatorMode.Navigator)
            return;
        Boolean track = viewModel.getTrack().getValue() == null ? true : viewModel.getTrack().getValue();

        if (track) {
            float zoom = zoomForSpeed(location.getSpeed() * 3600.0f / 1000.0f);
            float tilt = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 50.0f : 54.0f;

            mapView.setZoomCentre(position, zoom, duration);
            mapView.setMapRotation(bearing, 0.7f);
            mapView.setTilt(tilt, 0.5f);

            setCameraState(true, location.getSpeed(), position);

        } else {
            updateUserMarker(position, bearing);
            setCameraState(false, 0.0f, null);
            runOnUiThread(this::showFollowButtonNav);
        }
    }

    private void showFollowButtonNav() {
        setFollowButtonSize(true);
    }

    // speed in km/h is clamped to 30..100 and mapped linearly to a zoom level
    private float zoomForSpeed(float speed) {
        float zoom;

        // Example in portrait: 20 km/h is raised to 30 and gives 18.16, 60 gives 17.32, and 140 is
        // capped at 100 and gives 16.2. Landscape is one level lower throughout.
        if (speed < 30f) speed = 30f;
        if (speed > 100f) speed = 100f;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            zoom = speed * -0.028f + 18f;
        } else {
            zoom = speed * -0.028f + 19f;
        }

        return zoom;
    }

    private void updateUserMarker(MapPos position, float bearing) {

        // The activity lock makes the marker's creation and position updates run as one step. The
        // marker is created once, at the first position.
        synchronized (this) {

            if (userMarker == null) {
                userMarker = new Marker(position, createMarkerStyle(markerIconName));
                ((LocalVectorDataSource) markerLayer.getDataSource()).add(userMarker);
            }

            userMarker.setRotation(bearing);
            userMarker.setPos(position);
            userMarker.setVisible(true);
            markerLayer.setVisible(true);
        }
    }

    protected void showInfoDialog() {
        new InfoDialog().show(getSupportFragmentManager(), InfoDialog.class.getName());
    }

    /**
     * Stores the switch and speed in the CRUISE_CONTROL preferences, whose cruise_enabled value
     * onDestroy reads. It then updates the icon and posts command 300 with the on flag and then
     * the speed.
     */
    public void setCruiseControl(boolean turnOn, int speed) {

        SharedPreferences.Editor cruiseEditor = getSharedPreferences("CRUISE_CONTROL", MODE_PRIVATE).edit();
        cruiseEditor.putBoolean("cruise_enabled", turnOn);
        cruiseEditor.putInt("cruise_speed", speed);
        cruiseEditor.apply();

        if (!turnOn) {
            cruiseControlImageView.setImageResource(R.drawable.cruise_control_off);
        } else {
            cruiseControlImageView.setImageResource(R.drawable.cruise_control_on);
        }

        EventBus.getDefault()
                .post(new MessageEvent(300, Arrays.asList(new Object[]{Boolean.valueOf(turnOn), Integer.valueOf(speed)})));
    }

    /**
     * When cruise control is on and alerting, the icon beeps and a one-shot sound plays. Each call
     * makes its own MediaPlayer, which releases itself on completion. Asset errors are logged and
     * the beeping icon stays.
     */
    protected void updateCruiseImage(boolean enabled, boolean alert) {
        if (enabled && alert) {
            cruiseControlImageView.setImageResource(R.drawable.cruise_control_beeping);
            try {
                AssetFileDescriptor fileDescriptor = getAssets().openFd("cruise_sound.mp3");
                final MediaPlayer player = new MediaPlayer();
                player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
                player.setOnCompletionListener(MediaPlayer::release);
                player.prepareAsync();
                player.setOnPreparedListener(mp -> playSound(player, mp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (enabled) {
            cruiseControlImageView.setImageResource(R.drawable.cruise_control_on);
        } else {
            cruiseControlImageView.setImageResource(R.drawable.cruise_control_off);
        }
    }

    private static void playSound(MediaPlayer player, MediaPlayer mediaPlayer) {
        player.start();
    }

    /**
     * Queues a report at the current projected position and flushes the queue at once.
     */
    public void sendReport(int type) {
        ReportJobScheduler.getInstance(this).add(new ReportRequest(type, currentPos.getX(), currentPos.getY()));
        ReportJobScheduler.getInstance(this).send();
    }

    /**
     * true gives the 72 dp navigator control and false the 48 dp map control. The layout params
     * are reapplied so the size change takes effect.
     */
    private void setFollowButtonSize(boolean follow) {

        ViewGroup.LayoutParams layoutParams = ibFollow.getLayoutParams();

        if (follow) {
            layoutParams.height = layoutParams.width = followSizeLarge;
            ibFollow.setImageResource(R.drawable.ic_navigator_control);
        } else {
            layoutParams.height = layoutParams.width = followSizeSmall;
            ibFollow.setImageResource(R.drawable.ic_map_control);
        }

        ibFollow.setLayoutParams(layoutParams);
    }

    /**
     * Switches to LongPress on the point built from the intent's X, Y, TITLE and ZOOM extras;
     * missing numbers read as 0. A shortcut launch also presses accept at once. The action is then
     * replaced, so the intent no longer matches either personal-point action.
     */
    protected void openPersonalPoint(Intent intent) {
        setNavigatorMode(NavigatorMode.Normal);
        setViewMode(InputMode.LongPress);
        final double x = intent.getExtras().getDouble("X");
        final double y = intent.getExtras().getDouble("Y");
        final String title = intent.getExtras().getString("TITLE");
        final MapPos mapPos = new MapPos(x, y);
        viewModel.getLongPressedMapPos().setValue(mapPos);
        viewModel.isLongPressMoving().setValue(false);

        if ("org.zenvevex.belrotro.ACTION_GO_TO_PERSONAL_POINT_SHORTCUT".equals(intent.getAction())) {
            vRoutingActionAccept.performClick();
        }

        intent.setAction("ACTION_NOTHING");

        showLongPressAfterDelay(mapPos, intent.getExtras().getInt("ZOOM"), true, title);
    }

    // waits until a location is known, then shows the point
    private void showLongPressAfterDelay(MapPos mapPos, int zoom, boolean b, String title) {
        // Polls every 100 ms, with results observed on the main thread, until a last-known
        // location exists. It then shows the marker and removes the subscription from the
        // composite, which disposes it and stops the polling.
        Observable.interval(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    Disposable subscription;

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                        personalPointDisposables.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (viewModel.getLastKnownLocation().getValue() != null) {
                            showLongPressMarker(mapPos, zoom, title);
                            if (!subscription.isDisposed())
                                personalPointDisposables.remove(subscription);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    protected void saveSearchHistory(RoutingRequest request) {
        // Builds the history row from the request and stores it on a new thread. Errors are only
        // printed.
        Observable.just(new SearchHistoryModel(request.getTitle(), request.getSubtitle(),
                request.getType(), request.getZoom(), request.getMapPos()))
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::storeHistory, Throwable::printStackTrace);
    }

    private void storeHistory(SearchHistoryModel model) {
        SearchHistoryHelper.store(this, model);
    }

    /**
     * These accessors share the activity lock with updateUserMarker and setNavigationState.
     */
    private synchronized void storeViewMode(Enum<?> mode) {
        this.viewMode = mode;
    }

    protected synchronized Enum<?> getNavigationState() {
        return navigationState;
    }

    private synchronized Enum<?> getViewMode() {
        return viewMode;
    }

    /**
     * Rejects empty text and the three placeholders this class writes: the searching text, the
     * default address kept when the geocoder does not answer OK, and the error text set in
     * requestAddressAt.
     */
    protected boolean isValidLocation(String address) {
        return (StringUtils.isNotEmpty(address))
                &&
                (!address.contains("\u062c\u0633\u062a\u062c\u0648"))
                &&
                (!address.contains("\u0645\u0639\u0628\u0631 \u0628\u062f\u0648\u0646 \u0646\u0627\u0645"))
                &&
                (!address.contains("\u0646\u0642\u0637\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647"));
    }

    /**
     * Keeps the base layer at index 0. It inserts the layer into an empty stack, replaces it when
     * MapStyleHelper reports a different base layer, and otherwise only updates the filter on the
     * existing one.
     */
    protected void setTrafficTiles(int backgroundIndex, int filterIndex, String[] foregroundTiles) {

        Layers layers = mapView.getLayers();

        VectorTileLayer origin = MapStyleHelper.createBaseLayer(this,
                backgroundIndex, filterIndex, foregroundTiles);
        if (layers.count() == 0) {
            layers.insert(0, origin);
        } else if (!MapStyleHelper.isSameBaseLayer(mapView, origin)) {
            layers.remove(layers.get(0));
            layers.insert(0, origin);
        } else {
            VectorTileLayer currentStyle = (VectorTileLayer) layers.get(0);
            MapStyleHelper.updateBaseLayerStyle(currentStyle, filterIndex);
        }
    }

    /**
     * whiteStroke chooses between two fixed stroke colors. Both sides use the fill color, and the
     * left image is the given bitmap. Size and fade use spring animations.
     */
    protected BalloonPopupStyle buildBalloonStyle(int color, Bitmap leftImg, boolean whiteStroke) {
        BalloonPopupStyleBuilder balloonPopupStyleBuilder = new BalloonPopupStyleBuilder();
        Color balloonColor = new Color(color);
        balloonPopupStyleBuilder.setColor(balloonColor);
        balloonPopupStyleBuilder.setStrokeWidth(1);
        balloonPopupStyleBuilder.setStrokeColor(whiteStroke ? new Color(-1) : new Color(16777215));
        balloonPopupStyleBuilder.setLeftColor(balloonColor);
        balloonPopupStyleBuilder.setRightColor(balloonColor);
        balloonPopupStyleBuilder.setCausesOverlap(true);

        balloonPopupStyleBuilder.setCornerRadius(36);
        balloonPopupStyleBuilder.setTriangleHeight(14);
        balloonPopupStyleBuilder.setTriangleWidth(8);

        balloonPopupStyleBuilder.setLeftMargins(new BalloonPopupMargins(12, 2, 2, 2));
        balloonPopupStyleBuilder.setRightMargins(new BalloonPopupMargins(2, 2, 12, 2));

        balloonPopupStyleBuilder.setLeftImage(BitmapUtils.createBitmapFromAndroidBitmap(leftImg));

        AnimationStyleBuilder animationStyleBuilder = new AnimationStyleBuilder();
        animationStyleBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animationStyleBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);

        balloonPopupStyleBuilder.setAnimationStyle(animationStyleBuilder.buildStyle());

        return balloonPopupStyleBuilder.buildStyle();
    }

    /**
     * Style of the navigator add-stop balloon. The left image is a text bitmap in the bold font at
     * 18 dp on a transparent background, the right image is the add_stop drawable, and the anchor
     * is set to 0,0.
     */
    protected BalloonPopupStyle buildDefaultBalloonStyle() {
        BalloonPopupStyleBuilder balloonPopupStyleBuilder = new BalloonPopupStyleBuilder();
        Color balloonColor = new Color(-16615491);
        balloonPopupStyleBuilder.setColor(balloonColor);
        balloonPopupStyleBuilder.setStrokeWidth(1);
        balloonPopupStyleBuilder.setStrokeColor(new Color(16777215));
        balloonPopupStyleBuilder.setLeftColor(balloonColor);
        balloonPopupStyleBuilder.setRightColor(balloonColor);
        balloonPopupStyleBuilder.setCausesOverlap(true);

        balloonPopupStyleBuilder.setCornerRadius(DimensionUtils.dpToPx(this, 32.0f));
        balloonPopupStyleBuilder.setTriangleHeight(16);
        balloonPopupStyleBuilder.setTriangleWidth(8);

        balloonPopupStyleBuilder.setLeftMargins(new BalloonPopupMargins(16, 8, 4, 8));
        balloonPopupStyleBuilder.setRightMargins(new BalloonPopupMargins(4, 8, 8, 8));

        balloonPopupStyleBuilder.setAttachAnchorPoint(0f, 0f);

        Bitmap bitmapText = TextBitmapUtils.createTextBitmap("\u0645\u0633\u06cc\u0631\u06cc\u0627\u0628\u06cc",
                DimensionUtils.dpToPx(this, 18.0f),
                getResources().getColor(R.color.white),
                FontUtils.getInstance().getFontBold(this),
                androidx.core.content.ContextCompat.getColor(this, R.color.transparent));

        Bitmap bitmapAddStop = BitmapFactory.decodeResource(getResources(), R.drawable.add_stop);
        balloonPopupStyleBuilder.setLeftImage(BitmapUtils.createBitmapFromAndroidBitmap(bitmapText));
        balloonPopupStyleBuilder.setRightImage(BitmapUtils.createBitmapFromAndroidBitmap(bitmapAddStop));

        AnimationStyleBuilder animationStyleBuilder = new AnimationStyleBuilder();
        animationStyleBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animationStyleBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);

        balloonPopupStyleBuilder.setAnimationStyle(animationStyleBuilder.buildStyle());

        return balloonPopupStyleBuilder.buildStyle();
    }

    // swaps the CartoCSS of the point layer between the light and dark variants
    private void applyMapStyle(boolean dark) {
        try {
            Layers layers;
            layers = mapView.getLayers();
            // Starts at index 1 to skip the base layer. The first vector tile layer whose CartoCSS
            // starts with //point gets the point_dark or point_light stylesheet with the st.zip
            // asset package, and the method returns. If no layer matches nothing changes; any
            // exception is logged.
            for (int i = 1; i < layers.count(); i++) {
                final Layer layer = layers.get(i);
                if (layer instanceof VectorTileLayer) {
                    VectorTileDecoder tileDecoder = ((VectorTileLayer) layer).getTileDecoder();
                    if (tileDecoder instanceof MBVectorTileDecoder) {
                        CartoCSSStyleSet cartoCSS = ((MBVectorTileDecoder) tileDecoder).getCartoCSSStyleSet();
                        if (cartoCSS != null && cartoCSS.getCartoCSS().startsWith("//point")) {
                            BinaryData binaryData = AssetUtils.loadAsset("st.zip");
                            String cartoCSSStyle = "";
                            // If the stylesheet cannot be read, an empty string is used.
                            try (InputStream inputStream = getAssets().open((dark ? "point_dark" : "point_light") + ".mss")) {
                                cartoCSSStyle = new String(org.apache.commons.compress.utils.IOUtils.toByteArray(inputStream));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            CartoCSSStyleSet styleSet;
                            if (dark) {
                                styleSet = new CartoCSSStyleSet(cartoCSSStyle, new ZippedAssetPackage(binaryData));
                            } else {
                                styleSet = new CartoCSSStyleSet(cartoCSSStyle, new ZippedAssetPackage(binaryData));
                            }
                            ((MBVectorTileDecoder) tileDecoder).setCartoCSSStyleSet(styleSet);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * debugType values 1 and 2 force fixed debug styles. Otherwise the background index is 2 and
     * the filter is 1 for day or 2 for night, raised to 3 and 4 when flag is set. Auto decides
     * night from the saved last position. Each branch also restyles the POI layer.
     */
    protected void applyLightMode(AppSettings.LightMode mode, boolean flag) {
        int debugType = PrefsManager.getInstance(this).get(PrefKey.Setting, "debugType", 0);
        if (debugType == 1)
            setTrafficTiles(1, 1, NavigatorConstants.DEBUG_STYLE_ONE);
        else if (debugType == 2)
            setTrafficTiles(1, 1, NavigatorConstants.DEBUG_STYLE_TWO);
        else {
            switch (mode) {
                case Auto: {
                    if (DayNightUtils.isNight(PrefsManager.getInstance(this).
                            get(PrefKey.Main, "lastKnownPosition", (MapPos) null))) {
                        setTrafficTiles(2, flag ? 4 : 2, NavigatorConstants.DEFAULT_STYLE);
                        applyMapStyle(true);
                    } else {
                        setTrafficTiles(2, flag ? 3 : 1, NavigatorConstants.DEFAULT_STYLE);
                        applyMapStyle(false);
                    }
                    break;
                }
                case Day: {
                    setTrafficTiles(2, flag ? 3 : 1, NavigatorConstants.DEFAULT_STYLE);
                    applyMapStyle(false);
                    break;
                }
                case Night: {
                    setTrafficTiles(2, flag ? 4 : 2, NavigatorConstants.DEFAULT_STYLE);
                    applyMapStyle(true);
                    break;
                }
                default: {
                    setTrafficTiles(2, flag ? 3 : 1, NavigatorConstants.DEFAULT_STYLE);
                    applyMapStyle(false);
                    break;
                }
            }
        }
    }

    /**
     * A zoom of 0 keeps the current zoom in centerLongPressPoint and showLongPressMarker. A null
     * title lets the geocoded address appear in the panel.
     */
    protected void setLongPressTarget(MapPos mapPos, int zoom, String title) {
        viewModel.getLongPressedZoom().setValue(zoom);
        viewModel.getLongPressedMapPos().setValue(mapPos);
        viewModel.getLongPressedTitle().setValue(title);
    }

    /**
     * Centers only when a target exists: instantly when longPressed is true, otherwise over 0.2 s.
     */
    protected void centerLongPressPoint(boolean longPressed) {
        Integer startLongPressZoom = viewModel.getLongPressedZoom().getValue();
        if (startLongPressZoom == null)
            startLongPressZoom = 0;

        MapPos startLongPressPos = viewModel.getLongPressedMapPos().getValue();

        if (startLongPressPos != null) {
            showLongPressIcon();
            mapView.setZoomCentre(startLongPressPos, startLongPressZoom != 0 ? startLongPressZoom : mapView.getZoom(), longPressed ? 0.0f : 0.2f);
        }
    }

    /**
     * Reads the target, zoom and title from the view model. With no fix yet it also asks for
     * location; the address request then sets pendingRequest, so the next fix repeats this call.
     */
    protected void showLongPressResult(boolean longPressed) {
        Integer startLongPressZoom = viewModel.getLongPressedZoom().getValue();
        if (startLongPressZoom == null)
            startLongPressZoom = 0;

        String startLongPressTitle = viewModel.getLongPressedTitle().getValue();

        MapPos startLongPressPos = viewModel.getLongPressedMapPos().getValue();
        if (viewModel.getLastKnownLocation().getValue() == null)
            requestLocationUpdates();
        showLongPressMarker(startLongPressPos, startLongPressZoom, startLongPressTitle);
    }

    protected void handleIntentLocation(Intent item) {
        new LocationCheck(this, item, this::onLocationChecked);
    }

    private void onLocationChecked(LocationCheck locationCheck) {
        // An invalid result only shows a toast and leaves the screen as it is.
        if (locationCheck.isValid()) {
            showLongPressAt(locationCheck.mapPos);
        } else {
            AppToast.show(this, "\u0645\u06a9\u0627\u0646 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0627\u0631\u062c \u0627\u0632 \u0645\u062d\u062f\u0648\u062f\u0647 \u0627\u0633\u062a");
        }
    }

    /**
     * Opens LongPress on the point at zoom 17 with an address request flagged. The map-stable
     * event after centering shows the result.
     */
    private void showLongPressAt(MapPos point) {
        longPressActive = true;
        setNavigatorMode(NavigatorMode.Normal);
        setViewMode(InputMode.LongPress);
        viewModel.isLongPressMoving().setValue(false);
        viewModel.shouldRequestAddress().setValue(true);
        setLongPressTarget(point, 17, null);
        centerLongPressPoint(false);
    }

    private void showPersonalPointAction() {
        stopTrackingAction();
        viewModel.getRouteDetails().setValue(null);
        viewModel.getLongPressedMapPos().setValue(null);
        hideRoutingExtras();
        vLocation.setVisibility(View.GONE);
        setRoutingReportVisible(false, 0);
        vFooter.setVisibility(View.VISIBLE);
        ibFollow.setVisibility(View.VISIBLE);
        ivCopyright.setVisibility(View.VISIBLE);
        tvCopyright.setVisibility(View.VISIBLE);
        ivLongPress.clearAnimation();
        ivLongPress.setVisibility(View.GONE);

        vPoi.setVisibility(View.GONE);

        updateFollowIcon();

        Boolean isPromoting = viewModel.isShowingPromotion().getValue();
        if (isPromoting != null && isPromoting) {
            vPromotion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts the fix to the map projection, publishes it and saves it as lastKnownPosition. A
     * fix under 1 m/s within two minutes of the last fix above 10 km/h only resets route progress.
     * It returns before the positions shift, so the bearing from the last two moving fixes stays.
     */
    protected void updateMapPosition(Location location, int accuracy) {
        MapPos position = MapView.BASEPROJECTION.fromWgs84(new MapPos(location.getLongitude(), location.getLatitude(), 0.0));

        viewModel.getLastKnownAccuracy().setValue(location.getAccuracy());
        viewModel.getLastKnownLocation().setValue(position);

        PrefsManager.getInstance(this).
                put(PrefKey.Main, "lastKnownPosition",
                        position);

        if (pendingRequest) {
            pendingRequest = false;
            showLongPressResult(false);
        }

        if (location.hasSpeed() && location.getSpeed() < 1.0f && System.currentTimeMillis() - lastSpeedTime <= 120000L) {
            setRouteProgress(0);
            return;
        }

        previousPos = currentPos;
        currentPos = position;

        // On the first fix both positions are equal, so the heading has zero length.
        if (previousPos == null) {
            previousPos = currentPos;
        }

        if (navigationState == NavigatorMode.Navigator) {
            return;
        }

        // Example: 3 m/s is 10.8 km/h, cut to 10 by the int cast, which is not above 10. It still
        // enters the navigation view while the last fast fix is within 120000 ms (two minutes),
        // and leaves it after that.
        int locationSpeed = (int) (location.getSpeed() * 3600.0f / 1000.0f);
        if (locationSpeed > 10) {
            lastSpeedTime = System.currentTimeMillis();
            enterNavigationView(location, position);
        } else if (System.currentTimeMillis() - lastSpeedTime > 120000L) {
            setFollowButtonSize(false);
            ibFollow.setVisibility(View.VISIBLE);
            exitNavigationView(location, position);
            setCameraState(false, 0.0f, null);
        } else {
            enterNavigationView(location, position);
        }
    }

    /**
     * Centers at zoom 17 or more over 0.5 s only in Normal state, in Map mode and with tracking
     * on. The tracker is updated in every case.
     */
    protected void updateMapPosition(MapPos mapPos, float accuracy) {
        if (navigationState == NavigatorMode.Normal && getViewMode() == InputMode.Map
                && (viewModel.getTrack().getValue() == null ? true : viewModel.getTrack().getValue())) {
            mapView.setZoomCentre(mapPos, Math.max(17.0f, mapView.getZoom()), 0.5f);
        }
        locationTracker.update(mapPos, accuracy, mapView.getZoom(), true);
    }

    // averages every two orientation readings before passing them to the tracker
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Rounds the azimuth to whole degrees before buffering it.
        float floatValue = Math.round(sensorEvent.values[0]);
        sensorValues.add(floatValue - 0.0f);
        if (sensorValues.size() < 2.0f)
            return;

        float sum = 0.0f;
        for (int i = 0; i < sensorValues.size(); i++) {
            sum += sensorValues.get(i);
        }
        // The divisor is 2 because the list holds exactly two readings at this point.
        // Readings on either side of north are averaged across 0/360.
        if (Math.abs(sensorValues.get(0) - sensorValues.get(1)) > 180.0f)
            sum += 360.0f;
        // Example: 350 and 10 sum to 360 and differ by 340, so 360 is added, and 720 / 2 = 360
        // becomes 0 after the modulo. Without the correction the average would be 180.
        float average = (sum / 2.0f) % 360.0f;

        sensorValues.clear();

        LocationTracker tracker = locationTracker;
        if (tracker != null) {
            tracker.setHeading(average);
        }
    }

    /**
     * Builds a new dialog on each call around a fresh request object, whose color starts at the
     * first palette color. The save button hands every needed view to savePersonalPoint.
     */
    public void showPersonalPointDialog() {
        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final PersonalPointRequest pointRequest = new PersonalPointRequest();

        PersonalPointApi service = ApiClient.getPersonalPointApi();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_personal_point_add, null);
        ProgressBar pbSavePoints = view.findViewById(R.id.pbAddPersonalPoint);
        final View ivColor1 = view.findViewById(R.id.ivColor1);
        final View ivColor2 = view.findViewById(R.id.ivColor2);
        final View ivColor3 = view.findViewById(R.id.ivColor3);
        final View ivColor4 = view.findViewById(R.id.ivColor4);
        final ImageView ivColorSelect1 = view.findViewById(R.id.ivColorSelect1);
        final ImageView ivColorSelect2 = view.findViewById(R.id.ivColorSelect2);
        final ImageView ivColorSelect3 = view.findViewById(R.id.ivColorSelect3);
        final ImageView ivColorSelect4 = view.findViewById(R.id.ivColorSelect4);
        final CheckBox chkCreateShortcut = view.findViewById(R.id.chkCreateShortcut);
        TextInputLayout vTextInputLayout = view.findViewById(R.id.vTextInputLayout);
        final EditText etPointTitle = view.findViewById(R.id.etPersonalPointTitle);
        View vSavePersonalPoint = view.findViewById(R.id.vSavePersonalPoint);
        vTextInputLayout.setTypeface(FontUtils.getInstance().getFont(this));
        FontUtils.setViewsFont(this, (ViewGroup) view);

        dialog.setContentView(view);

        String address = (String) tvLocation.getText();

        // suggest the last part of the address as the title
        String[] addresses = address.split("\u060c");
        // The last part after the final separator becomes the suggested title. An address that
        // still contains the searching fragment gives an empty title instead.
        String name = addresses[addresses.length - 1];
        etPointTitle.setText(address.contains("\u062c\u0633\u062a\u062c\u0648") ? "" : name);
        etPointTitle.requestFocus();
        etPointTitle.selectAll();
        pointRequest.color = getResources().getColor(R.color.personal_point_color1);

        View.OnClickListener onColorClickListener = v -> {
            // Each swatch's tag selects its color and shows only its own check mark. An unknown
            // tag changes nothing.
            switch ((String) ((ImageView) v).getTag()) {
                case "color1":
                    pointRequest.color = getResources().getColor(R.color.personal_point_color1);
                    ivColorSelect1.setVisibility(View.VISIBLE);
                    ivColorSelect2.setVisibility(View.GONE);
                    ivColorSelect3.setVisibility(View.GONE);
                    ivColorSelect4.setVisibility(View.GONE);
                    break;

                case "color2":
                    pointRequest.color = getResources().getColor(R.color.personal_point_color2);
                    ivColorSelect1.setVisibility(View.GONE);
                    ivColorSelect2.setVisibility(View.VISIBLE);
                    ivColorSelect3.setVisibility(View.GONE);
                    ivColorSelect4.setVisibility(View.GONE);
                    break;

                case "color3":
                    pointRequest.color = getResources().getColor(R.color.personal_point_color3);
                    ivColorSelect1.setVisibility(View.GONE);
                    ivColorSelect2.setVisibility(View.GONE);
                    ivColorSelect3.setVisibility(View.VISIBLE);
                    ivColorSelect4.setVisibility(View.GONE);
                    break;
                case "color4":
                    pointRequest.color = getResources().getColor(R.color.personal_point_color4);
                    ivColorSelect1.setVisibility(View.GONE);
                    ivColorSelect2.setVisibility(View.GONE);
                    ivColorSelect3.setVisibility(View.GONE);
                    ivColorSelect4.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        };

        ivColor1.setOnClickListener(onColorClickListener);
        ivColor2.setOnClickListener(onColorClickListener);
        ivColor3.setOnClickListener(onColorClickListener);
        ivColor4.setOnClickListener(onColorClickListener);

        etPointTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears any earlier empty-title error.
                vTextInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard's Done key acts like the save button.
        etPointTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE)
                vSavePersonalPoint.performClick();
            return false;
        });

        vSavePersonalPoint.setOnClickListener(view1 -> savePersonalPoint(etPointTitle, vTextInputLayout, pointRequest, service, pbSavePoints, vSavePersonalPoint, dialog, chkCreateShortcut, view1));

        SpannableString spannableString = FontUtils.getSpannableString(this, "\u062b\u0628\u062a \u0648 \u0630\u062e\u06cc\u0631\u0647 \u0646\u0642\u0627\u0637 \u0634\u062e\u0635\u06cc", getResources().getColor(R.color.base_color));
        dialog.setTitle(spannableString);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * An empty title shows an error and stops. Otherwise the long-pressed point's projected X, Y
     * and title are sent, with the spinner shown and the button disabled until the reply. Only
     * HTTP 200 counts as saved and closes the dialog. Toasts are skipped while finishing, and the
     * shortcut is requested right after queuing, without waiting.
     */
    private void savePersonalPoint(EditText etPointTitle, TextInputLayout vTextInputLayout,
                                   PersonalPointRequest pointRequest, PersonalPointApi service, ProgressBar pbSavePoints,
                                   View vSavePersonalPoint,
                                   Dialog dialog, CheckBox chkCreateShortcut, View view1) {
        String title = etPointTitle.getText().toString();
        if (!StringUtils.isNotEmpty(title)) {
            vTextInputLayout.setErrorEnabled(true);
            vTextInputLayout.setError(FontUtils.getSpannableString(this, "\u0639\u0646\u0648\u0627\u0646 \u0646\u0628\u0627\u06cc\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f", android.graphics.Color.RED));
            return;
        }

        MapPos mapPos = viewModel.getLongPressedMapPos().getValue();
        double lon = mapPos.getX();
        double lat = mapPos.getY();
        pointRequest.pointX = lon;
        pointRequest.pointY = lat;
        pointRequest.title = title;

        Call<Boolean> call = service.addPoint(pointRequest);
        pbSavePoints.setVisibility(View.VISIBLE);
        vSavePersonalPoint.setEnabled(false);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> request, Response<Boolean> response) {
                pbSavePoints.setVisibility(View.INVISIBLE);
                vSavePersonalPoint.setEnabled(true);
                if (response.code() == 200 && !isFinishing()) {
                    AppToast.show(NormalModeActivity.this, "\u0645\u06a9\u0627\u0646 \u0634\u062e\u0635\u06cc \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f.");
                    dialog.dismiss();
                } else if (!isFinishing())
                    AppToast.show(NormalModeActivity.this, "\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0646\u0642\u0637\u0647 \u0634\u062e\u0635\u06cc");
            }

            @Override
            public void onFailure(Call<Boolean> request, Throwable t) {
                if (!isFinishing())
                    AppToast.show(NormalModeActivity.this, "\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0646\u0642\u0637\u0647 \u0634\u062e\u0635\u06cc");
                pbSavePoints.setVisibility(View.INVISIBLE);
                vSavePersonalPoint.setEnabled(true);
            }
        });
        if (chkCreateShortcut.isChecked()) {
            createPersonalShortcut(mapPos, title);
        }
    }

    /**
     * Map restores the focus offset that matches following and resets the panel. LongPress turns
     * tracking off and clears the offset before showing the long-press views. In both cases the
     * mode is stored after the views change.
     */
    protected void setViewMode(InputMode mode) {

        switch (mode) {
            case Map:
                if (followingLocation)
                    mapView.getOptions()
                            .setFocusPointOffset(new ScreenPos(0.0f,
                                    -(displayMetrics.heightPixels / 2.0f) +
                                            DimensionUtils.dpToPx(this, 165.0f)));
                else
                    mapView.getOptions()
                            .setFocusPointOffset(new ScreenPos(0.0f, 0.0f));
                showPersonalPointAction();
                storeViewMode(mode);
                break;
            case LongPress:
                viewModel.getTrack().setValue(false);
                mapView.getOptions()
                        .setFocusPointOffset(new ScreenPos(0.0f, 0.0f));
                showLongPressMode();

                storeViewMode(mode);
                break;
            default:
                break;
        }
    }

    /**
     * Without route details, accept is disabled. The routing views appear 200 ms after the slide
     * animation starts, and the map-stable listener is registered so a release triggers
     * checkLongPressRelease.
     */
    private void showLongPressMode() {
        if (viewModel.getRouteDetails().getValue() == null)
            disableRoutingAccept();
        ibFollow.setVisibility(View.GONE);
        vFooterAction.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_to_left));
        vPromotion.setVisibility(View.GONE);

        new Handler().postDelayed(this::showRoutingAction, 200L);
        mapView.setOnMapStableListener(this::onMapMoveEnd);
    }

    private void showRoutingAction() {
        vLocation.setVisibility(View.VISIBLE);
        showRoutingDetail();

        // The first time, the panel expands over 200 ms; after that it is just made visible.
        if (vRoutingAction.getVisibility() == View.GONE)
            DimensionUtils.expandView(vRoutingAction, 200);
        else
            vRoutingAction.setVisibility(View.VISIBLE);
    }

    protected void disableRoutingAccept() {
        // With no listener, a tap on accept does nothing.
        vRoutingActionAccept.setOnClickListener(null);
        vRoutingActionAccept.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(this, R.color.box_disabled));
    }

    /**
     * Once route details exist, accept starts routing to the long-pressed point.
     */
    protected void enableRoutingAccept() {
        // The handler checks again that route details and a target exist before routing.
        vRoutingActionAccept.setOnClickListener(v -> startRouting());
        vRoutingActionAccept.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
    }

    protected void hideNavigationViews() {
        vLocation.setVisibility(View.GONE);
        vFooter.setVisibility(View.GONE);
        ibFollow.setVisibility(View.GONE);
        ivLongPress.clearAnimation();
        ivLongPress.setVisibility(View.GONE);
        ivCopyright.setVisibility(View.GONE);
        tvCopyright.setVisibility(View.GONE);
    }

    protected void setNavigatorMode(NavigatorMode mode) {
        // May be called from any thread; the mode change itself runs on the UI thread.
        runOnUiThread(() -> applyNavigatorMode(mode));
    }

    private void applyNavigatorMode(NavigatorMode mode) {
        // The state is stored before the views change, so code that reads getNavigationState
        // during the refresh sees the new mode.
        setNavigationState(mode);

        switch (mode) {
            case Normal:
                if (followingLocation)
                    mapView.getOptions()
                            .setFocusPointOffset(new ScreenPos(0.0f,
                                    -(displayMetrics.heightPixels / 2.0f) +
                                            DimensionUtils.dpToPx(this, 165.0f)));
                else
                    mapView.getOptions()
                            .setFocusPointOffset(new ScreenPos(0.0f, 0.0f));

                refreshStatesWithHeader();
                refreshMapStyles();
                showRoutingDetail();
                break;
            case Navigator:
                hideNavigationViews();
                showNavigationDetail();
                break;
            default:
                break;
        }
    }

    protected synchronized void setNavigationState(NavigatorMode state) {
        this.navigationState = state;
    }

    /**
     * Re-applies the light mode for the current following flag, hides the routing extras, restores
     * the header padding and re-applies the stored view mode.
     */
    protected void refreshMapStyles() {
        applyLightMode(AppSettings.getInstance(this).getLightMode(), followingLocation);

        hideRoutingExtras();

        restoreHeaderPadding();

        setViewMode((InputMode) getViewMode());
    }

    /**
     * Puts the searching placeholder back into the panel and empties distance, duration and
     * status.
     */
    private void stopTrackingAction() {
        tvLocationStatus.setVisibility(View.GONE);
        viewModel.getLocation().setValue("\u062f\u0631 \u062d\u0627\u0644 \u062c\u0633\u062a\u062c\u0648 ...");

        viewModel.getDistance().setValue("");
        viewModel.getDuration().setValue("");
        viewModel.getLocationStatus().setValue("");
    }

    /**
     * Each value is a fixed dp size converted to pixels for the current display.
     */
    private void loadDimensions() {
        navHeaderPadding = DimensionUtils.dpToPx(this, 60.0f);
        marginTiny = DimensionUtils.dpToPx(this, 12.0f);
        marginSmall = DimensionUtils.dpToPx(this, 8.0f);
        marginMicro = DimensionUtils.dpToPx(this, 4.0f);
        marginMedium = DimensionUtils.dpToPx(this, 24.0f);
        marginLarge = DimensionUtils.dpToPx(this, 22.0f);
        headerPadding = DimensionUtils.dpToPx(this, 34.0f);
        longPressMargin = DimensionUtils.dpToPx(this, 110.0f);
        sidePadding = DimensionUtils.dpToPx(this, 16.0f);
        headerPaddingLarge = DimensionUtils.dpToPx(this, 104.0f);
        followSizeLarge = DimensionUtils.dpToPx(this, 72.0f);
        followSizeSmall = DimensionUtils.dpToPx(this, 48.0f);
    }

    public void requestAddressAt(MapPos mapPos) {
        requestAddressAt(mapPos, (String) null);
    }

    /**
     * Reverse-geocodes the point's WGS84 coordinate at the current zoom on an IO thread, with the
     * reply handled on the main thread. Replies and errors for a point that is no longer the
     * target are dropped, except that the road line is cleared and the POI reset on error.
     */
    private void requestAddressAt(MapPos mapPos, String title) {
        MapPos wgs84 = MapView.BASEPROJECTION.toWgs84(mapPos);
        MapPos locPos = viewModel.getLastKnownLocation().getValue();
        ApiClient.getGeocodeApi().reverseGeocode(new Coordinate(wgs84.getX(), wgs84.getY()), mapView.getZoom())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReverseGeocode.Response>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final ReverseGeocode.Response response) {

                        // The previous road line is cleared on every reply, including replies for
                        // a point no longer selected.
                        secondarySource.clear();
                        String address = "\u0645\u0639\u0628\u0631 \u0628\u062f\u0648\u0646 \u0646\u0627\u0645";
                        // ignore responses for a point that is no longer selected
                        if (viewModel.getLongPressedMapPos().getValue() != null &&
                                viewModel.getLongPressedMapPos().getValue().equals(mapPos)) {
                            // Without an OK status, the default address text stays as the address.
                            if (StringUtils.isNotEmpty(response.getStatus()) && response.getStatus().equalsIgnoreCase("OK")) {
                                address = response.getAddress();

                                if (response.hasPoi()) {
                                    ReverseGeocode.Response.Poi poi = response.getPoi();
                                    viewModel.getPoi().setValue(poi.toByteString());
                                } else
                                    viewModel.getPoi().setValue(null);

                                viewModel.getDestination().setValue(address);

                                // The report button appears over 400 ms only when the point lies
                                // on a road and is not a POI.
                                setRoutingReportVisible(response.hasWay() && !response.hasPoi(), 400);

                                addRouteLine(response, secondarySource);
                                // A destination in the traffic zone or the odd-even zone gets a
                                // status text, and with a known location its route endpoints are
                                // set at once.
                                if (response.getInTrafficZone()) {
                                    viewModel.getLocationStatus().setValue(getString(R.string.destination_inside_traffic_zone));
                                    if (locPos != null)
                                        setRouteEndpoints(locPos, mapPos);
                                } else if (response.getInOddEvenZone()) {
                                    viewModel.getLocationStatus().setValue(getString(R.string.destination_inside_odd_even_zone));
                                    if (locPos != null)
                                        setRouteEndpoints(locPos, mapPos);
                                } else
                                    viewModel.getLocationStatus().setValue("");
                            }
                            // A given title replaces the address in the panel, but the stored
                            // destination keeps the geocoded address.
                            if (title == null)
                                viewModel.getLocation().setValue(address);
                            else
                                viewModel.getLocation().setValue(title);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        if (viewModel.getLongPressedMapPos().getValue() != null &&
                                viewModel.getLongPressedMapPos().getValue().equals(mapPos)) {
                            viewModel.getLocation().setValue("\u0646\u0642\u0637\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647");
                            tvLocation.setTag(null);
                        }
                        viewModel.getPoi().setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // With a fix, the endpoints follow 500 ms later unless the map was panned in the meantime.
        // Without one, pendingRequest makes the next fix repeat the whole request.
        if (locPos != null)
            handler.postDelayed(() -> updateMapLocation(locPos, mapPos), 500L);
        else
            pendingRequest = true;
    }

    private void updateMapLocation(MapPos start, MapPos end) {
        if (System.currentTimeMillis() - lastPanTime > 500L) {
            setRouteEndpoints(start, end);
        }
    }

    /**
     * Each field shows only when present and non-empty. The rate uses one decimal in the default
     * locale, e.g. 4.26 becomes 4.3. The description is parsed as HTML with clickable links. DIAL
     * actions open the dialer with a tel: URI, and LINK actions view the URL.
     */
    private void bindPoi(ReverseGeocode.Response.Poi poi) {

        if (poi.hasName() && StringUtils.isNotEmpty(poi.getName())) {
            tvPoiTitle.setVisibility(View.VISIBLE);
            tvPoiTitle.setText(poi.getName());
        } else
            tvPoiTitle.setVisibility(View.GONE);

        if (poi.hasRate()) {
            String rate = String.format(Locale.getDefault(), "%.1f", Double.valueOf(poi.getRate()));
            tvPoiRate.setText(rate);
            tvPoiRate.setVisibility(View.VISIBLE);
            ivRateStar.setVisibility(View.VISIBLE);
        } else {
            tvPoiRate.setVisibility(View.GONE);
            ivRateStar.setVisibility(View.GONE);
        }

        if (poi.hasIcon()) {
            ReverseGeocode.Response.Poi.Icon icon = poi.getIcon();
            Picasso.get().load(icon.getUrl()).into(ivPoi);
            ivPoi.setVisibility(View.VISIBLE);
        } else
            ivPoi.setVisibility(View.GONE);

        if (poi.hasDescription() && StringUtils.isNotEmpty(poi.getDescription())) {
            Spanned description = androidx.core.text.HtmlCompat.fromHtml(poi.getDescription().trim(), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
            tvPoiDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tvPoiDesc.setText(description);
            tvPoiDesc.setVisibility(View.VISIBLE);
        } else
            tvPoiDesc.setVisibility(View.GONE);

        if (poi.hasType() && StringUtils.isNotEmpty(poi.getType())) {
            String category = poi.getType();
            tvPoiCategory.setText(category);
            tvPoiCategory.setVisibility(View.VISIBLE);
        } else
            tvPoiCategory.setVisibility(View.GONE);

        if (poi.hasAction()) {

            btnPoiAction.setVisibility(View.VISIBLE);
            ReverseGeocode.Response.Poi.Action action = poi.getAction();
            btnPoiAction.setText(action.getTitle());
            Intent intent = null;

            switch (action.getType()) {
                case DIAL:
                    intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + action.getData()));
                    break;
                case LINK:
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(action.getData()));
                    break;
                default:
                    btnPoiAction.setVisibility(View.GONE);
                    break;
            }

            final Intent finalIntent = intent;

            btnPoiAction.setOnClickListener((v) -> startActivity(finalIntent));
        } else
            btnPoiAction.setVisibility(View.GONE);

        vPoi.setVisibility(View.VISIBLE);
    }

    /**
     * Geocodes the point only to draw its road line into routeSource. Errors and replies that are
     * not OK draw nothing.
     */
    protected void requestRouteLine(MapPos mapPos) {

        MapPos wgs84 = MapView.BASEPROJECTION.toWgs84(mapPos);
        ApiClient.getGeocodeApi().reverseGeocode(new Coordinate(wgs84.getX(), wgs84.getY()), mapView.getZoom())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReverseGeocode.Response>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final ReverseGeocode.Response response) {
                        if (StringUtils.isNotEmpty(response.getStatus()) && response.getStatus().equalsIgnoreCase("OK")) {
                            addRouteLine(response, routeSource);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Decodes the way's WKB geometry. JTS coordinates hold longitude in x and latitude in y, hence
     * fromLatLong(y, x). The highlight is reapplied to routeSource before the line, tagged
     * highlighted_line, goes into the given source. Returns null when there is no way or the bytes
     * fail to parse.
     */
    private Line addRouteLine(ReverseGeocode.Response response, LocalVectorDataSource source) {
        if (response.hasWay()) {
            com.google.protobuf.ByteString bytes = response.getWay().getGeometry();
            WKBReader wkbReader = new WKBReader();
            try {
                Geometry geometry = wkbReader.read(bytes.toByteArray());
                MapPosVector geom = new MapPosVector();

                for (Coordinate coordinate : geometry.getCoordinates()) {
                    geom.add(MapView.BASEPROJECTION.fromLatLong(coordinate.y, coordinate.x));
                }

                setHighlight("highlighted_line", routeSource.getAll(), MapLayerType.OverStatic);
                // The line width follows the current zoom through zoomToWidth.
                Line line = new Line(geom, buildLineStyle(zoomToWidth(mapView.getZoom())));
                line.setMetaDataElement("id", new Variant("highlighted_line"));

                source.add(line);
                return line;
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * The delay argument is used as the animation length in milliseconds. Clickability changes at
     * once, before the animation ends.
     */
    protected void setRoutingReportVisible(boolean visible, int delay) {
        if (visible) {
            ibRoutingReport.setClickable(true);
            ibRoutingReport.animate().scaleXBy(0.0f).scaleYBy(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(delay).start();
        } else {
            ibRoutingReport.setClickable(false);
            ibRoutingReport.animate().scaleXBy(1.0f).scaleYBy(1.0f).scaleX(0.0f).scaleY(0.0f).setDuration(delay).start();
        }
    }

    protected void showLongPressMarker(MapPos mapPos, int zoom, String title) {
        // A zoom of 0 or less keeps the current zoom. The camera moves over 0.2 s, and the address
        // request starts without waiting for it.
        mapView.setZoomCentre(mapPos, zoom > 0 ? zoom : mapView.getZoom(), 0.2f);
        showLongPressIcon();
        requestAddressAt(mapPos, title);
    }

    private void showLongPressIcon() {
        // The crosshair icon is shown only in LongPress mode.
        if (getViewMode() == InputMode.LongPress) {
            ivLongPress.clearAnimation();
            ivLongPress.setVisibility(View.VISIBLE);
        }
    }

    protected void updateHeaderPadding() {
        // Navigator mode uses 60 dp in landscape and 104 dp in portrait; other modes use 34 dp.
        int padding = getNavigationState() == NavigatorMode.Navigator
                ? (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? navHeaderPadding : headerPaddingLarge)
                : headerPadding;

        vHeaderObjectParent.setPadding(sidePadding, padding, sidePadding, 0);
    }

    private void restoreHeaderPadding() {
        // Full screen is left only when not following, so a following camera keeps immersive mode.
        if (!followingLocation)
            DimensionUtils.exitFullScreen(getWindow());
        vHeaderObjectParent.setPadding(sidePadding, headerPadding, sidePadding, 0);

        markerLayer.setVisible(true);
        updateFollowIcon();
    }

    private void updateFollowIcon() {
        // Resets to the small map icon, then swaps in the no-GPS icon when no location is known.
        setFollowButtonSize(false);
        if (viewModel.getLastKnownLocation().getValue() == null) {
            ibFollow.setImageResource(R.drawable.ic_map_control_no_gps);
        }
    }

    /**
     * The window feature must be requested before setContentView, so the window is configured
     * first. The width is set to match the parent after the content is attached.
     */
    private Dialog createAddStopDialog() {

        addStopDialog = new Dialog(this);
        final Window window = addStopDialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_add_stop, null);
        FontUtils.setViewsFont(this, (ViewGroup) view);
        addStopDialog.setContentView(view);

        TextView tvMidDest = addStopDialog.findViewById(R.id.tvMidDest);
        TextView tvNewNavigation = addStopDialog.findViewById(R.id.tvNewNavigation);

        tvNewNavigation.setOnClickListener(new AddStopClickListener(false));
        tvMidDest.setOnClickListener(new AddStopClickListener(true));
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return addStopDialog;
    }

    /**
     * A switch of the layer sheet: stored with the map's layer switches; the traffic switch also
     * turns the traffic overlay on or off, as the traffic button does.
     */
    protected void applyLayerChange(String key, boolean on) {
        MapLayerPreferences layers = BaseApplication.getAppGraph().getMapLayerPreferences();
        if (unnamed.MapLayerType.TRAFFIC.getKey().equals(key)) {
            layers.setTrafficLayer(on);
            AppSettings.getInstance(this).setTrafficEnabled(on);
            trafficTiles();
        } else if (unnamed.MapLayerType.SATELLITE.getKey().equals(key) || unnamed.MapLayerType.BASE.getKey().equals(key)) {
            // Satellite and base are one choice: satellite is on only for the satellite key with
            // on set to true, so choosing base turns satellite off.
            layers.setSatelliteLayer(unnamed.MapLayerType.SATELLITE.getKey().equals(key) && on);
        } else if (unnamed.MapLayerType.METRO.getKey().equals(key)) {
            layers.setMetroLayer(on);
        } else if (unnamed.MapLayerType.THREE_D.getKey().equals(key)) {
            layers.set3dLayer(on);
        } else if (unnamed.MapLayerType.AIR_POLLUTION.getKey().equals(key)) {
            layers.setAirPollutionLayer(on);
        } else if (unnamed.MapLayerType.PERSONAL_POINT.getKey().equals(key)) {
            layers.setPersonalPointLayer(on);
        } else if (unnamed.MapLayerType.STREET_VIEW.getKey().equals(key)) {
            layers.setStreetViewLayer(on);
        }
    }

    /**
     * A named type shows its own overlay, passed as the lowercase type name. All shows every type.
     * Traffic switched off, or type None, hides the overlay.
     */
    protected void trafficTiles() {
        final AppSettings settings = AppSettings.getInstance(this);

        if (trafficOverlay != null) {
            if (settings.isTrafficEnabled() &&
                    settings.getTrafficType() != AppSettings.TrafficType.None && settings.getTrafficType() != AppSettings.TrafficType.All) {
                trafficOverlay.show(this, mapView, settings.getTrafficType().name().toLowerCase());
            } else if (settings.isTrafficEnabled() && settings.getTrafficType() == AppSettings.TrafficType.All) {
                trafficOverlay.showAll(getApplicationContext(), mapView);
            } else {
                trafficOverlay.hide();
            }
        }
    }

    // re-posts the current values so the observers redraw the views
    private void applyInputMode(InputMode mode) {
        switch (mode) {
            case Map:
                // LiveData.setValue dispatches even an unchanged value, so the observers write it
                // into the views bound after a configuration change.
                viewModel.isShowingPromotion().setValue(viewModel.isShowingPromotion().getValue());
                break;
            case LongPress:
                viewModel.getLocationStatus().setValue(viewModel.getLocationStatus().getValue());

                viewModel.getLocation().setValue(viewModel.getLocation().getValue());
                viewModel.getDuration().setValue(viewModel.getDuration().getValue());
                viewModel.getDistance().setValue(viewModel.getDistance().getValue());
                viewModel.getPoi().setValue(viewModel.getPoi().getValue());
                break;
            default:
                break;
        }
    }

    private LineStyle buildLineStyle(float width) {
        LineStyleBuilder lineStyleBuilder = new LineStyleBuilder();
        lineStyleBuilder.setColor(new Color(-16728876));
        lineStyleBuilder.setWidth(width);
        lineStyleBuilder.setStretchFactor(0.0f);
        return lineStyleBuilder.buildStyle();
    }

    private float zoomToWidth(float zoom) {
        // Grows by a factor of about 1.39 per zoom level: zoom 15 gives about 4.0 and zoom 17
        // about 7.8.
        return (float) (Math.exp(zoom * 0.3301908932) * 0.028470862);
    }

    public String getLocationText() {
        return tvLocation.getText().toString();
    }

    /**
     * Shows a stored promotion when PromotionChecker allows it. The view budget drops by one only
     * if the promotion was not already showing, so repeated calls count once. A click lowers the
     * click budget and opens PromotionActivity with the promotion's intent URL.
     */
    public void showPromotion() {
        Promotion promotion = Promotion.loadPromotion();
        if (promotion != null && PromotionChecker.shouldShow(getBaseContext())) {
            if (!viewModel.isShowingPromotion().getValue()) {
                Promotion.setViewCountLimit(Promotion.getViewCountLimit() - 1);
            }
            viewModel.isShowingPromotion().setValue(true);
            vPromotion.setVisibility(View.VISIBLE);
            vPromotion.setOnTouchListener(this::onPromotionTouch);
            vPromotion.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(promotion.imageUrl)) {
                com.squareup.picasso.Picasso.get().load(Uri.parse(promotion.imageUrl)).into(ivPromotion);
            }
            Intent intent = new Intent(this, PromotionActivity.class);
            intent.putExtra("intentUrl", promotion.intentUrl);
            ivPromotion.setOnClickListener(view -> {
                Promotion.setClickCountLimit(Promotion.getClickCountLimit() - 1);
                startActivity(intent);
            });
        }
    }

    /**
     * Passes the touch to the activity and returns false so the promotion view still handles it.
     */
    private boolean onPromotionTouch(View view, MotionEvent event) {
        super.onTouchEvent(event);
        return false;
    }

    /**
     * Any stored version below 497, including the default 0 on first run, shows the version dialog
     * with that old value. 497 is then stored on every call.
     */
    private boolean checkAppVersion() {
        boolean updated = false;
        SharedPreferences sharedPreferences = getSharedPreferences("BELROTRO", MODE_PRIVATE);
        int version = sharedPreferences.getInt("app_version", 0);
        if (version < 497) {
            VersionDialog.show(this, version);
            updated = true;
        }
        sharedPreferences.edit().putInt("app_version", 497).apply();
        return updated;
    }

    /**
     * From API 26 the launcher is asked to pin the shortcut, and a launcher without pin support
     * only gets a toast. From API 25 it is also added as a dynamic shortcut, after
     * removeOldestShortcut when four or more exist. Below API 25 the legacy install broadcast is
     * sent. The title is also the shortcut id.
     */
    private void createPersonalShortcut(MapPos mapPos, String title) {
        Intent intent = PersonalPointActivity.createIntent(getApplicationContext(), mapPos, title,
                "org.zenvevex.belrotro.ACTION_GO_TO_PERSONAL_POINT_SHORTCUT");
        ShortcutManager shortcutManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            shortcutManager = getSystemService(ShortcutManager.class);
            if (!shortcutManager.isRequestPinShortcutSupported()) {
                AppToast.show(this,
                        "\u0644\u0627\u0646\u0686\u0631 \u0634\u0645\u0627 \u0627\u06cc\u062c\u0627\u062f \u0645\u06cc\u0627\u0646\u200c\u0628\u0631 \u0631\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u200c\u06a9\u0646\u062f.");
                return;
            }
            ShortcutInfo info = new ShortcutInfo.Builder(this, title).setShortLabel(title)
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_above_api_25))
                    .setIntent(intent)
                    .build();
            shortcutManager.requestPinShortcut(info,
                    PendingIntent.getBroadcast(this, 0, shortcutManager.createShortcutResultIntent(info), PendingIntent.FLAG_IMMUTABLE)
                            .getIntentSender());
        } else {
            shortcutManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? getSystemService(ShortcutManager.class) : null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutInfo info = new ShortcutInfo.Builder(this, title).setShortLabel(title)
                    .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_shortcut_above_api_25))
                    .setIntent(intent)
                    .build();
            if (shortcutManager != null) {
                if (shortcutManager.getDynamicShortcuts().size() >= 4) {
                    removeOldestShortcut();
                }
                shortcutManager.addDynamicShortcuts(Collections.singletonList(info));
            }
        } else {
            Intent installIntent = new Intent();
            installIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
            installIntent.putExtra("android.intent.extra.shortcut.NAME", title);
            installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                    Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_shortcut));
            installIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(installIntent);
        }
    }

    /**
     * Disables the shortcut at the head of the current dynamic list.
     */
    private void removeOldestShortcut() {
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        List<ShortcutInfo> dynamicShortcuts = shortcutManager.getDynamicShortcuts();
        List<String> ids = new ArrayList<>();
        ids.add(dynamicShortcuts.get(0).getId());
        if (dynamicShortcuts.size() > 0) {
            shortcutManager.disableShortcuts(ids);
        }
    }

    private void showInternetDialog() {
        // connectedOnce is reset from the current state on every init. The dialog appears only
        // when offline.
        connectedOnce = NetworkUtils.isConnected(getApplicationContext());
        if (connectedOnce) {
            return;
        }
        noInternetDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setPositiveButton("\u062e\u0628", (dialogInterface, which) -> noInternetDialog.dismiss())
                .setMessage(FontUtils.getSpannableString(this,
                        "\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0631\u0627 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f."))
                .create();
        Typeface typeface = FontUtils.getInstance().getFontBold(getBaseContext());
        // The buttons exist only once the dialog is shown, so styling waits for the show event.
        noInternetDialog.setOnShowListener(dialogInterface -> styleInternetDialogButtons(typeface));
        if (!noInternetDialog.isShowing()) {
            noInternetDialog.show();
        }
    }

    private void styleInternetDialogButtons(Typeface typeface) {
        noInternetDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(typeface);
        noInternetDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.base_color));
        noInternetDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.base_color));
    }

    /**
     * Handles the change in place. It refreshes the metrics and moves the existing map view into a
     * newly inflated layout, so layers and view-model state survive. In Normal state it refreshes
     * an open nearby dialog, re-posts the view-model values, rewires the listeners, re-applies the
     * mode and re-centers a long press.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The map view must leave its old parent before the new holder can take it.
        mvMainHolder.removeView(mapView);
        unbinder.unbind();
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        mvMainHolder.addView(mapView);
        FontUtils.setViewsFont(this);
        loadUi();
        if (getNavigationState() == NavigatorMode.Normal) {
            NearbyDialog currentNearbyDialog = nearbyDialog;
            if (currentNearbyDialog != null && currentNearbyDialog.isShowing()) {
                nearbyDialog.refresh();
            }
            InputMode mode = InputMode.Map;
            try {
                mode = getActivityMode();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            applyInputMode(mode);
            listener();
            setViewMode(mode);
            if (mode == InputMode.LongPress) {
                centerLongPressPoint(false);
            }
        }
    }

    /**
     * A mode that is not an InputMode falls back to Map; a null mode stays null.
     */
    private InputMode getActivityMode() {
        try {
            return (InputMode) getViewMode();
        } catch (ClassCastException e) {
            return InputMode.Map;
        }
    }

    /**
     * Needs both route details and a target. The mode is then stored as Map without touching any
     * views, and a new 32-hex-character session id, speed 0 and degree 0 are set before
     * startRoutingSession. Without a fix it asks for location; otherwise it returns to Map with an
     * error toast.
     */
    protected void startRouting() {
        if (viewModel.getRouteDetails().getValue() != null && viewModel.getLongPressedMapPos().getValue() != null) {
            storeViewMode(InputMode.Map);
            String sessionId = UUID.randomUUID().toString().replace("-", "");
            viewModel.getRoutingSessionId().setValue(sessionId);
            viewModel.getSpeed().setValue(0);
            viewModel.getDegree().setValue(0.0f);
            startRoutingSession();
        } else if (viewModel.getLastKnownLocation().getValue() == null) {
            requestLocationUpdates();
        } else {
            setViewMode(InputMode.Map);
            AppToast.show(this,
                    "\u062e\u0637\u0627\u06cc\u06cc \u062f\u0631 \u0641\u0631\u0627\u06cc\u0646\u062f \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f.");
        }
    }

    // asks for the location permission, then for GPS, then starts the location service
    protected void requestLocationUpdates() {
        // Permission is requested only when fine and coarse location are both missing. Code 1
        // returns through onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                    1);
            return;
        }
        if (!DeviceUtils.isLocationEnabled(this)) {
            showGpsDialog();
        } else {
            startCoreService();
        }
    }

    private void startCoreService() {
        startService(new Intent(this, CoreService.class));
    }

    private void showGpsDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(R.string.gps_enable)
                .setMessage(R.string.please_enable_gps)
                .setPositiveButton(R.string.gps_enable, this::onEnableGpsClick)
                .setNegativeButton(R.string.later, (dialogInterface, which) -> dialogInterface.dismiss())
                .setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_gps_fixed_black_24dp))
                .show();
    }

    private void onEnableGpsClick(DialogInterface dialogInterface, int which) {
        // With Play services, the settings client checks what CoreService's location request
        // needs. Without them, the system location settings open.
        if (DeviceUtils.isPlayServicesAvailable(this)) {
            LocationRequest request = CoreService.createLocationRequest();
            LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder().addLocationRequest(request);
            LocationServices.getSettingsClient(this).checkLocationSettings(settingsBuilder.build())
                    .addOnCompleteListener((OnCompleteListener<LocationSettingsResponse>) task -> onLocationSettingsResult(dialogInterface, task));
        } else {
            startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            dialogInterface.dismiss();
        }
        dialogInterface.dismiss();
    }

    /**
     * Success starts the core service. Status 6 starts the resolution dialog under request code 1,
     * which onActivityResult answers by clicking follow. Status 8502 opens the system location
     * settings. Any other failure is ignored.
     */
    private void onLocationSettingsResult(DialogInterface dialogInterface, Task<LocationSettingsResponse> task) {
        try {
            LocationSettingsResponse result = task.getResult(ApiException.class);
            startCoreService();
        } catch (ApiException exception) {
            int statusCode = exception.getStatusCode();
            if (statusCode != 6) {
                if (statusCode == 8502) {
                    startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    dialogInterface.dismiss();
                }
            } else {
                try {
                    ((ResolvableApiException) exception).startResolutionForResult(this, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Denial of both permissions shows a toast. Otherwise it continues as
        // requestLocationUpdates does: the GPS dialog when location is off, or the core service.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.please_grant_location_permission, Toast.LENGTH_SHORT).show();
            } else if (!DeviceUtils.isLocationEnabled(this)) {
                showGpsDialog();
            } else {
                startCoreService();
            }
        }
    }

    /**
     * POSTING delivers on the thread that posted the event. Command 12 carries a Location and then
     * an Integer accuracy.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventBackground(MessageEvent event) {
        if (event.getCommand() == 12) {
            updateMapPosition((Location) event.getData().get(0), ((Integer) event.getData().get(1)).intValue());
        }
    }

    /**
     * MAIN_ORDERED queues events onto the main thread in posting order. Each command number
     * selects one hook, and every data item is cast without checks, so the poster must use the
     * item types and order expected here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        int command = event.getCommand();
        RouteState route = null;
        switch (command) {
            case 0:
                onNavigatorStarted();
                break;
            case 1:
                setNavigatorMode((NavigatorMode) event.getData().get(0));
                break;
            // During navigation the subclass handles the light mode. Otherwise the base and POI
            // styles are applied here.
            case 2: {
                AppSettings.LightMode lightMode = (AppSettings.LightMode) event.getData().get(0);
                if (getNavigationState() == NavigatorMode.Navigator) {
                    setLightMode(lightMode);
                    break;
                }
                applyLightMode(lightMode, followingLocation || navigationState == NavigatorMode.Navigator);
                break;
            }
            case 3:
                setLocationEnabled(((Boolean) event.getData().get(0)).booleanValue());
                break;
            case 4:
                setDestination((String) event.getData().get(0));
                break;
            case 5:
                setLabel(((Boolean) event.getData().get(0)).booleanValue(), (String) event.getData().get(1));
                break;
            case 6:
                setRoadDetail((RoadDetailModel) event.getData().get(0));
                break;
            case 7:
                setRoutingMode(((Integer) event.getData().get(0)).intValue());
                break;
            case 8:
                setStepDistance(((Integer) event.getData().get(0)).intValue());
                break;
            case 9:
                setTitleText((String) event.getData().get(0));
                break;
            case 10:
                setVoiceType((VoiceType) event.getData().get(0));
                break;
            case 11:
                setOverlayText((String) event.getData().get(0));
                break;
            case 13: {
                Location location;
                MapPos position;
                float duration;
                // Three items mean no route: location, position and duration. Four items put a
                // RouteState second.
                if (event.getData().size() == 3) {
                    location = (Location) event.getData().get(0);
                    position = (MapPos) event.getData().get(1);
                    duration = (Float) event.getData().get(2);
                } else {
                    location = (Location) event.getData().get(0);
                    route = (RouteState) event.getData().get(1);
                    position = (MapPos) event.getData().get(2);
                    duration = (Float) event.getData().get(3);
                }
                updateRouteLocation(location, route, position, duration);
                break;
            }
            case 16:
                setRouteProgress(((Integer) event.getData().get(0)).intValue());
                break;
            case 17:
                setNavigationStep(((Integer) event.getData().get(0)).intValue());
                break;
            case 18:
                setRouteTitle((String) event.getData().get(0));
                break;
            case 19:
                startNavigation((String) event.getData().get(0), (MapPos) event.getData().get(1), (String) event.getData().get(2),
                        (ZoomLevel) event.getData().get(3),
                        ((Integer) event.getData().get(4)).intValue(), ((Integer) event.getData().get(5)).intValue(),
                        ((Integer) event.getData().get(6)).intValue());
                break;
            case 20: {
                String title = (String) event.getData().get(0);
                MapPos position = (MapPos) event.getData().get(1);
                byte[] imageBytes = (byte[]) event.getData().get(2);
                long alertId = (Long) event.getData().get(3);
                ZoomLevel zoom = (ZoomLevel) event.getData().get(4);
                int distance = (Integer) event.getData().get(5);
                // With image bytes, navigation starts at once. Otherwise AlertImageTask downloads
                // the image by alertId and starts navigation later with a bitmap.
                if (imageBytes != null) {
                    startNavigationWithImage(title, position, imageBytes, null, alertId, zoom, distance);
                    break;
                }
                new AlertImageTask().execute(title, position, zoom, Integer.valueOf(distance), Long.valueOf(alertId));
                break;
            }
            case 21:
                setNavigationMuted(((Boolean) event.getData().get(0)).booleanValue());
                break;
            case 22:
                setRouteStatus((String) event.getData().get(0));
                break;
            case 23:
                hideRoutingExtras();
                break;
            case 24:
                onRouteEnded();
                break;
            case 25:
                showPoint((String) event.getData().get(0), (MapPos) event.getData().get(1),
                        ((Integer) event.getData().get(2)).intValue(), 32.0f);
                break;
            case 26:
                setLocationDetails((String) event.getData().get(0));
                break;
            case 27:
                setCameraAt((MapPos) event.getData().get(0), ((Float) event.getData().get(1)).floatValue(),
                        ((Boolean) event.getData().get(2)).booleanValue());
                break;
            case 28:
                onRerouteStart();
                break;
            case 29:
                setSpeed(((Float) event.getData().get(0)).floatValue());
                break;
            case 30:
                setRouteGeometry((LineGeometry) event.getData().get(0));
                break;
            case 31:
                onNavigationPaused();
                break;
            case 34:
                setMapCentered((MapPos) event.getData().get(0), ((Boolean) event.getData().get(1)).booleanValue());
                break;
            case 35:
                setSpeedLimit(((Float) event.getData().get(0)).floatValue());
                break;
            case 36:
                setZoomDelta(((Float) event.getData().get(0)).floatValue());
                break;
            case 37:
                setBearing(((Float) event.getData().get(0)).floatValue());
                break;
            case 38:
                setAlertLevel((String) event.getData().get(0), ((Integer) event.getData().get(1)).intValue());
                break;
            case 39:
                startTrip(((Long) event.getData().get(0)).longValue(), ((Long) event.getData().get(1)).longValue(),
                        (String) event.getData().get(2), (String) event.getData().get(3),
                        ((Boolean) event.getData().get(4)).booleanValue(),
                        ((Boolean) event.getData().get(5)).booleanValue());
                break;
            case 40:
                setTripStartTime(((Long) event.getData().get(0)).longValue());
                break;
            case 41:
                setTripDuration(((Long) event.getData().get(0)).longValue());
                break;
            case 42:
                onNavigationResumed();
                break;
            case 43:
                startRouteTrip(((Long) event.getData().get(0)).longValue(), ((Long) event.getData().get(1)).longValue(),
                        (String) event.getData().get(2), (List<Long>) event.getData().get(3), (String) event.getData().get(4));
                break;
            case 44: {
                String id = (String) event.getData().get(0);
                LineGeometry geometry = (LineGeometry) event.getData().get(1);
                float width = (Float) event.getData().get(2);
                MapPos position = (MapPos) event.getData().get(3);
                // The subclass's addRouteLine runs on the task's background thread.
                new RouteLineTask(id, geometry, width, position).execute(new Void[0]);
                break;
            }
            case 45: {
                String destination = (String) event.getData().get(0);
                boolean visible = (Boolean) event.getData().get(1);
                new StopVisibilityTask(destination, visible).execute(new Void[0]);
                break;
            }
            case 46:
                setRoadDetails((List<RoadDetailModel>) event.getData().get(0));
                break;
            case 47:
                setRouteDestination((MapPos) event.getData().get(0), (String) event.getData().get(1));
                break;
            case 48:
                onNavigatorStopped();
                break;
            case 49:
                updateCruiseImage(((Boolean) event.getData().get(0)).booleanValue(), ((Boolean) event.getData().get(1)).booleanValue());
                break;
            case 50:
                finish();
                break;
            case 7088: {
                // A place card's route button: the place becomes the long-pressed point, so the
                // routing panel asks its route from the user's location and accept starts it. A
                // running navigation is left alone (the long-press panel belongs to Normal mode).
                if (getNavigationState() != NavigatorMode.Normal)
                    break;
                RoutingParams routeInfo = (RoutingParams) event.getData().get(0);
                // The end point goes through MapProjection into a map position, and the route's
                // end place title replaces any title set so far.
                showLongPressAt(MapProjection.PROJECTION.toPoint(routeInfo.end));
                viewModel.getLongPressedTitle().setValue(routeInfo.endPlaceTitle);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The hooks a subclass supplies. This class calls them from the event dispatcher, the
     * long-press and routing flows, and the lifecycle methods.
     */
    protected abstract void stopRouteTimer();

    protected abstract void stopNavigation();

    protected abstract void startRoutingSession();

    protected abstract void onNavigatorStarted();

    protected abstract void onNavigatorStopped();

    protected abstract void hideRoutingExtras();

    protected abstract void onRouteEnded();

    protected abstract void onRerouteStart();

    protected abstract void onNavigationPaused();

    protected abstract void onNavigationResumed();

    protected abstract MarkerStyle createMarkerStyle(String markerIconName);

    protected abstract void setSpeed(float speed);

    protected abstract void setTripStartTime(long time);

    protected abstract void startTrip(long deviceId, long fleetId, String tag, String tag1, boolean offlineMode, boolean trackingMode);

    protected abstract void startRouteTrip(long deviceId, long fleetId, String tag, List<Long> stops, String avoidTag);

    protected abstract void setAlertLevel(String alertLevel, int alertSignIcon);

    protected abstract void showPoint(String title, MapPos point, int opacity, float fromZoom);

    protected abstract void startNavigation(String title, MapPos position, String address, ZoomLevel zoom, int trafficType, int trafficSize, int trafficAlpha);

    protected abstract void startNavigationWithImage(String title, MapPos position, byte[] imageBytes, Bitmap imageBitmap, long alertId, ZoomLevel zoom, int distance);

    protected abstract void addRouteLine(String id, LineGeometry geometry, float width, MapPos position);

    protected abstract void setHighlight(String id, VectorElementVector vectorElementVector, MapLayerType mapLayerType);

    protected abstract void showRouteLabel(String label, boolean visible);

    protected abstract void setRoadDetails(List<RoadDetailModel> details);

    protected abstract void setCameraAt(MapPos position, float rotation, boolean tilt);

    protected abstract void setRouteDestination(MapPos destination, String destinationId);

    protected abstract void setRouteEndpoints(MapPos start, MapPos end);

    protected abstract void setRoutePoints(MapPos start, MapPos stop, MapPos end);

    protected abstract void setMapCentered(MapPos centerPos, boolean centered);

    protected abstract void setRouteGeometry(LineGeometry routeGeometry);

    protected abstract void setRoadDetail(RoadDetailModel model);

    protected abstract void setVoiceType(VoiceType type);

    protected abstract void setLocationEnabled(boolean flag);

    protected abstract void setCameraState(boolean following, float speed, MapPos desiredPosition);

    protected abstract void setCruiseMode(boolean enabled, int alertSpeed);

    protected abstract void setLabel(boolean flag, String text);

    protected abstract Dialog showDialogForTitle(String title, boolean visible);

    protected abstract void setSpeedLimit(float speedLimit);

    protected abstract void setTripDuration(long milliseconds);

    protected abstract void setDestination(String titleText);

    protected abstract void setLightMode(AppSettings.LightMode mapMode);

    protected abstract void setNavigationMuted(boolean muteMode);

    protected abstract void setZoomDelta(float zoomDelta);

    protected abstract void setTitleText(String location);

    protected abstract void setStopVisible(String stopTitle, boolean stopPosition);

    protected abstract void setBearing(float bearing);

    protected abstract void setRouteTitle(String route);

    protected abstract void setRoutingMode(int type);

    protected abstract void setRouteStatus(String status);

    protected abstract void setStepDistance(int distance);

    protected abstract void setLocationDetails(String details);

    protected abstract void setRouteProgress(int progress);

    protected abstract void setOverlayText(String status);

    protected abstract void setNavigationStep(int nextStep);

    /**
     * Accuracy changes of the orientation sensor are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    protected abstract void showMapMode();

    protected abstract void showNavigationDetail();

    protected abstract void showRoutingDetail();

    protected abstract void refreshStatesWithHeader();

    protected abstract void updateHeaderLayout();

    protected abstract boolean followingNavigation();

    protected abstract void onRouteElementClicked(VectorElementClickInfo clickInfo);

    /**
     * Runs the subclass's addRouteLine on the AsyncTask worker thread. execute is given an empty
     * Void array, which doInBackground casts back.
     */
    public class RouteLineTask extends AsyncTask {
        String id;
        LineGeometry lineGeometry;
        float lineWidth;
        MapPos mapPos;

        @Override
        protected Object doInBackground(Object[] objects) {
            return addRouteLineTask((Void[]) objects);
        }

        public RouteLineTask(String id, LineGeometry lineGeometry, float lineWidth, MapPos mapPos) {
            this.id = id;
            this.lineGeometry = lineGeometry;
            this.lineWidth = lineWidth;
            this.mapPos = mapPos;
        }

        protected Void addRouteLineTask(Void... params) {
            addRouteLine(id, lineGeometry, lineWidth, mapPos);
            return null;
        }
    }

    /**
     * Same pattern as RouteLineTask, calling setStopVisible on the worker thread.
     */
    public class StopVisibilityTask extends AsyncTask {
        String dest;
        boolean visEndPoint;

        @Override
        protected Object doInBackground(Object[] objects) {
            return setVisibilityTask((Void[]) objects);
        }

        public StopVisibilityTask(String dest, boolean visEndPoint) {
            this.dest = dest;
            this.visEndPoint = visEndPoint;
        }

        protected Void setVisibilityTask(Void... params) {
            setStopVisible(dest, visEndPoint);
            return null;
        }
    }

    /**
     * Parameters arrive in the order title, position, zoom, distance, alertId. The download runs
     * synchronously in doInBackground, and image stays null on failure. onPostExecute runs on the
     * main thread and passes null bytes together with the bitmap.
     */
    private class AlertImageTask extends AsyncTask<Object, Void, Void> {

        String title;
        MapPos pos;
        ZoomLevel zoom;
        int distance;
        Bitmap image;
        long alertId;

        @Override
        protected Void doInBackground(Object... params) {
            try {
                title = (String) params[0];
                pos = (MapPos) params[1];
                zoom = (ZoomLevel) params[2];
                distance = (Integer) params[3];
                alertId = (Long) params[4];
                String alertImageUrl = "https://alerts.example/v3.5/alert/" + alertId + "/image";
                image = Picasso.get().load(alertImageUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            NormalModeActivity.this.startNavigationWithImage(title, pos, null, image, alertId, zoom, distance);
        }
    }

    /**
     * addToRoute true keeps the destination and makes the balloon's point a stop. false makes the
     * balloon's point the new destination with no stop. Both dismiss the dialog, remove the
     * balloon and reapply the highlight, then call setRoutePoints with the last known location as
     * origin.
     */
    class AddStopClickListener implements View.OnClickListener {
        boolean addToRoute;

        AddStopClickListener(boolean addToRoute) {
            this.addToRoute = addToRoute;
        }

        @Override
        public void onClick(View v) {

            MapPos balloonPos = longPressBalloon.getGeometry().getCenterPos();
            if (addStopDialog != null && addStopDialog.isShowing())
                addStopDialog.dismiss();

            if (longPressBalloon != null) {
                routeSource.remove(longPressBalloon);
                setHighlight("highlighted_line", routeSource.getAll(), MapLayerType.OverStatic);
            }

            if (addToRoute)
                selectedStop = balloonPos;
            else {
                viewModel.getLongPressedMapPos().setValue(balloonPos);
                selectedStop = null;
            }
            MapPos originPos = viewModel.getLastKnownLocation().getValue();
            MapPos destinationPos = viewModel.getLongPressedMapPos().getValue();
            setRoutePoints(originPos, selectedStop, destinationPos);
        }
    }

    /**
     * A snapshot of the matched route piece. updateRouteLocation and updateCompassAndCamera read
     * its geometry and bearing.
     */
    public static class RouteState {
        public VectorTileFeature feature;
        public LineGeometry geometry;
        public MapPos position;
        public double distance;
        public float bearing;

        /**
         * This form leaves distance and bearing at 0 and position at the origin.
         */
        public RouteState(VectorTileFeature feature, LineGeometry geometry) {
            this.feature = feature;
            this.geometry = geometry;
            this.position = new MapPos(0.0, 0.0);
        }

        public RouteState(VectorTileFeature feature, LineGeometry geometry, double distance, MapPos position, float bearing) {
            this.feature = feature;
            this.geometry = geometry;
            this.distance = distance;
            this.position = position;
            this.bearing = bearing;
        }
    }

    /**
     * Layer targets passed to setHighlight; this class itself only passes OverStatic.
     */
    protected enum MapLayerType {
        Balloon, TurnHint, Map, OverStatic
    }

    /**
     * The two panel modes held in viewMode.
     */
    protected enum InputMode {
        Map, LongPress
    }
}
