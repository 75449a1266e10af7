/*
 * Android activity that lets the user pick a map position or a point of interest and hands the
 * choice back as the activity result. onCreate builds the map helpers from injected factories,
 * reads the extras, wires the Rx pipelines and starts initTask, which runs initMap and then sets
 * the button and loading state. In location mode, dragging the map pushes camera targets into
 * confirmations, and these are debounced and reverse-geocoded into the address label. In the POI
 * modes, marker taps go through onPoiSelected into either the same pipeline or poiHashIds and
 * searchPoi. selectionMethod picks the branch everywhere, and onDestroy releases the sensor, task,
 * subscriptions, map layers and EventBus registration.
 */
package org.zenvevex.belrotro.selectLocation.view;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.service.CoreService;

import unnamed.AddressResult;
import unnamed.AnimIds;
import app.core.base.network.model.ApiResponse;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import unnamed.BaseInjectActivity;
import unnamed.CameraState;
import unnamed.ColorIds3;
import unnamed.PoiSelectionController;
import unnamed.Coordinate4326;
import unnamed.DeviceUtils;
import unnamed.EdgeToEdgeUtils;
import unnamed.AppHub;
import unnamed.LayoutIds9;
import unnamed.LocationApi;
import org.belrotro.utils.model.LocationExtra;
import unnamed.MapCameraController;
import unnamed.DefaultMapCenter;
import com.rallevia.core.MapPos;
import unnamed.MapViewContainer;
import unnamed.MarkerComponent;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import unnamed.PoiDetails;
import unnamed.ResourceIds4;
import org.zenvevex.belrotro.utils.StringUtils;
import unnamed.ScrollAnimation;
import unnamed.SelectedLocationMarker;
import unnamed.SelectedPoi;
import unnamed.StringIds;
import unnamed.Toaster;
import unnamed.UserLocationRepository;
import unnamed.ViewIds;
import org.belrotro.utils.UiUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import androidx.core.content.ContextCompat;
import androidx.activity.OnBackPressedCallback;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.Subscribe;

public class LocationSelectionActivity extends BaseInjectActivity {

    /* ===================== FIELDS & LIFECYCLE ===================== */
    public final PublishSubject<Coordinate4326> confirmations = PublishSubject.create();
    /**
     * Hash ids of tapped POIs in comment mode; they are resolved through searchPoi.
     */
    public final PublishSubject<String> poiHashIds = PublishSubject.create();
    /**
     * Holds the pipelines created in setupListeners so that onDestroy can stop them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public TextView headerText;
    public TextView addressText;
    public ImageView backButton;
    public ImageView pinImage;
    public TextView addressLabel;
    public CardView searchCard;
    public MapCameraController mapController;
    public ProgressBar loadingBar;
    public AppBarLayout appBarLayout;
    public TextView titleView;
    public MaterialButton confirmButton;
    public View mapTouchArea;
    public FloatingActionButton myLocationButton;
    public FloatingActionButton satelliteToggleButton;
    /**
     * Starts as the cached last location or the default centre, then follows onLocationUpdate; it
     * feeds the heading layer and the my-location button.
     */
    public Coordinate4326 currentLocation;
    /**
     * Set only in readIntentExtras; the confirmations filter compares each new target against it
     * to decide whether a lookup is needed.
     */
    public Coordinate4326 selectedLocation;
    public double rotation;
    public boolean fromDrawer;
    /**
     * Default 18; readIntentExtras replaces it from the extras and raises anything below 17.5 to
     * 17.5.
     */
    public float zoom = 18.0F;
    /**
     * Between sensor events it holds zero or one rounded heading, because it is cleared as soon as
     * a pair is complete.
     */
    public ArrayList<Float> sensorSamples;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    /**
     * Set by the first initMap call; until then updateUiState keeps the loading bar shown and the
     * confirm button disabled.
     */
    public boolean mapInitialized = false;
    /**
     * The code compares it against SELECTION_LOCATION, ADD_PHOTO_SELECTION_POI and
     * ADD_COMMENT_SELECTION_POI; the extra replaces the default in onCreate.
     */
    public String selectionMethod = "SELECTION_LOCATION";
    /**
     * Set once in onCreate when there is no network; it stops lookups for an unchanged position
     * and leaves the address out of the result.
     */
    public boolean offline;
    public MarkerComponent layerController;
    public PoiSelectionController markerLayer;
    public ScrollAnimation accuracyLayer;
    public SelectedLocationMarker locationOverlay;

    public SelectedLocationMarker.Factory locationOverlayFactory;
    public MapViewContainer mapFragmentHolder;
    public MapViewContainer.Factory mapControllerFactory;
    public MarkerComponent.Factory layerControllerFactory;
    public PoiSelectionController.Factory markerLayerFactory;
    public ScrollAnimation.Factory accuracyLayerFactory;
    public MapCameraController.Builder mapControllerBuilder;
    public LocationApi locationService;
    public UserLocationRepository locationCache;
    public Handler mainHandler;
    /**
     * Assigned at the end of setupListeners; setHintVisible cancels it and reschedules it to fade
     * out the hint card.
     */
    public Runnable hideHintTask;

    public View dismissView;

    public MaterialCardView hintCard;

    public FrameLayout recenterContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds9.activity_location_selection);
        EdgeToEdgeUtils.applyStatusBarTopPadding(findViewById(ViewIds.navigator_toolbar));
        EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, ColorIds3.dim_background));
        EdgeToEdgeUtils.applyNavigationBarBottomPadding(findViewById(ViewIds.geocoding_address_panel));
        EdgeToEdgeUtils.applyNavigationBarBottomPadding(findViewById(ViewIds.linear_map_container));

        // Back presses from here on go to closeSelection, which reports RESULT_CANCELED.
        registerBackHandler();

        // Used by searchPoi; fetchPoiAt builds its own instance on each call.
        locationService = ((AppHub) getApplication()).getSettings().network().serviceLocator().get().create(LocationApi.class);
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mainHandler = new Handler(Looper.getMainLooper());

        // Every map helper below is built on the same container view, and in location mode that
        // view also gets the touch listener.
        mapFragmentHolder = mapControllerFactory.create((ViewGroup) findViewById(ViewIds.fragment_container_view));
        mapTouchArea = mapFragmentHolder.getView();
        mapController = mapControllerBuilder.create(mapTouchArea);
        layerController = layerControllerFactory.create(mapTouchArea);
        markerLayer = markerLayerFactory.create(mapTouchArea);
        accuracyLayer = accuracyLayerFactory.create(mapTouchArea);
        locationOverlay = locationOverlayFactory.create(mapTouchArea);

        headerText = findViewById(ViewIds.selectLocationTextView);
        addressText = findViewById(ViewIds.addressSelected);
        backButton = findViewById(ViewIds.backImageView);
        pinImage = findViewById(ViewIds.mapPinDown);
        addressLabel = findViewById(ViewIds.locationTextView);
        searchCard = findViewById(ViewIds.geocoding_card_container);
        loadingBar = findViewById(ViewIds.addressProgressBar);
        appBarLayout = findViewById(ViewIds.geocoding_appbar_layout);
        titleView = findViewById(ViewIds.toolbar_title_text_view);
        confirmButton = findViewById(ViewIds.saveLocationButton);
        myLocationButton = findViewById(ViewIds.btn_my_location);
        satelliteToggleButton = findViewById(ViewIds.btn_satellite_toggle);
        dismissView = findViewById(ViewIds.banner_dismiss_button);
        hintCard = findViewById(ViewIds.address_geocoding_hint_card);
        recenterContainer = findViewById(ViewIds.geocoding_hint_close_container);

        backButton.setOnClickListener(v -> goBack());

        dismissView.setOnClickListener(v -> hideBanner());

        if (getIntent().getExtras() != null) {
            // In edit mode the back icon becomes a done icon with 16 dp padding; the header text
            // set here is set again further down according to selectionMethod.
            if (getIntent().getExtras().getBoolean("org.zenvevex.belrotro.ui.contribute.addPoint.editpoint", false)) {
                headerText.setText(getString(StringIds.EditLocationText));
                int padding = UiUtils.dpToPx(this, 16.0F);
                backButton.setPadding(padding, padding, padding, padding);
                backButton.setImageDrawable(ContextCompat.getDrawable(this,
                        ResourceIds4.ic_done));
            }
            if (getIntent().hasExtra("org.zenvevex.belrotro.ui.contribute.addPoint.isFromDrawer")) {
                this.fromDrawer = getIntent().getBooleanExtra("org.zenvevex.belrotro.ui.contribute.addPoint.isFromDrawer", false);
            }
            // selectionMethod must be known before setupListeners, readIntentExtras and initTask
            // run, because all three branch on it.
            if (getIntent().hasExtra("SELECTION_METHOD")) {
                this.selectionMethod = getIntent().getStringExtra("SELECTION_METHOD");
            }

        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The cached location is the fallback start point when the extras carry 0,0.
        currentLocation = locationCache.getLastLocation();
        if (currentLocation == null) {
            currentLocation = DefaultMapCenter.defaultCenter;
        }

        // Offline, the address panel is hidden and the confirm button later returns only
        // coordinates.
        if (!DeviceUtils.isNetworkConnected(this)) {
            searchCard.setVisibility(View.GONE);
            offline = true;
        }
        satelliteToggleButton.setOnClickListener(v -> toggleSatelliteMode());

        // setupListeners has to subscribe before readIntentExtras pushes the start point into
        // confirmations, or that first lookup would be lost.
        setupListeners();
        registerSensorListener();
        readIntentExtras();

        // Shows the default centre at zoom 13 until initMap moves the camera to selectedLocation.
        mapController.moveCamera(DefaultMapCenter.defaultCenter, 13f, 0f);
        loadingBar.setVisibility(View.VISIBLE);
        addressLabel.setVisibility(View.INVISIBLE);

        // initTask is a single field instance, so it can only be executed once per activity.
        // readIntentExtras has already set the selectedLocation and zoom it needs.
        initTask.execute();

        // Observe the current user location via the global CoreViewModel
        CoreViewModel coreViewModel = CoreService.coreViewModel;
        // Without the shared location LiveData the screen closes with RESULT_CANCELED.
        if (coreViewModel != null && coreViewModel.getLocation() != null) {
            coreViewModel.getLocation().observe(this, this::onLocationUpdate);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }

        // Both POI modes switch to the POI title and description and hide the address card, which
        // their pipelines show again once a POI is picked.
        if (selectionMethod.equals("ADD_PHOTO_SELECTION_POI") || selectionMethod.equals("ADD_COMMENT_SELECTION_POI")) {
            titleView.setText(StringIds.select_poi_title);
            headerText.setText(StringIds.select_poi_description);
            searchCard.setVisibility(View.GONE);
        } else {
            titleView.setText(StringIds.select_location_title);
            headerText.setText(StringIds.select_location_description);
            searchCard.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {

        // Stops the orientation updates registered at the fastest rate.
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }

        // cancel(false) does not interrupt doInBackground, but AsyncTask then skips onPostExecute,
        // so no UI update happens after destruction.
        if (initTask.getStatus() != AsyncTask.Status.FINISHED) {
            initTask.cancel(false);
        }

        // Ends both Rx pipelines, so late responses no longer touch the views.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        // The layers and overlays are released before the container that holds the map view is
        // destroyed.
        markerLayer.hide();
        accuracyLayer.stop();
        locationOverlay.release();
        layerController.clearLayers();
        mapFragmentHolder.destroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /* ===================== NAVIGATION & RESULT ===================== */
    public void goBack() {
        // Goes through the dispatcher so the callback from registerBackHandler runs
        // closeSelection.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void closeSelection() {
        // If the fragment back stack has entries, one is popped and the activity stays open;
        // otherwise it finishes with the cancelled result.
        setResult(RESULT_CANCELED);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    private void registerBackHandler() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeSelection();
            }
        });
    }

    /**
     * Builds the launch intent with the keys that onCreate and readIntentExtras read; a null
     * selectionMethod is stored as SELECTION_LOCATION.
     */
    public static Intent createIntent(
            Activity activity,
            String address,
            Coordinate4326 location,
            float zoom,
            double rotation,
            boolean editPoint,
            String selectionMethod,
            boolean isFromDrawer
    ) {
        Intent intent = new Intent(activity, LocationSelectionActivity.class);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("LOCATION_LAT", location.getLat());
        intent.putExtra("LOCATION_LNG", location.getLng());
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("ROTATION", rotation);
        intent.putExtra("org.zenvevex.belrotro.ui.contribute.addPoint.editpoint", editPoint);
        intent.putExtra("org.zenvevex.belrotro.ui.contribute.addPoint.isFromDrawer", isFromDrawer);
        if (selectionMethod == null) {
            intent.putExtra("SELECTION_METHOD", "SELECTION_LOCATION");
        } else {
            intent.putExtra("SELECTION_METHOD", selectionMethod);
        }

        return intent;
    }

    /* ===================== MAP/UI INITIALIZATION ===================== */
    public AsyncTask<Void, Void, Void> initTask = new AsyncTask<Void, Void, Void>() {
        @Override
        public Void doInBackground(Void... v) {
            initMap();
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void unused) {
            // Called on the main thread, so runOnUiThread runs the update at once, and the
            // explicit setEnabled below overrides its result. POI modes stay disabled until a POI
            // is picked, while location mode is enabled.
            updateUiState(false);
            if (Objects.equals(selectionMethod, "ADD_COMMENT_SELECTION_POI") || Objects.equals(selectionMethod, "ADD_PHOTO_SELECTION_POI")) {
                confirmButton.setEnabled(false);
            } else confirmButton.setEnabled(true);
            super.onPostExecute(unused);
        }
    };

    /**
     * Looks up POI details by hash id with the cached device id. Request errors show the not-found
     * text and end as an empty stream, so the outer flatMap carries on.
     */
    public final ObservableSource<? extends ApiResponse<PoiDetails>> searchPoi(String poiHashId) {
        return locationService
                .getPoi(poiHashId, DeviceUtils.getCachedAndroidId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    updateUiState(false);
                    addressLabel.setText(getString(StringIds.address_not_found));
                })
                .onErrorResumeNext((Throwable e) -> Observable.empty());
    }

    public final void readIntentExtras() {
        // Bundle.getDouble returns 0.0 for missing keys, so absent coordinates reach the 0,0
        // branch below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final double lat = bundle.getDouble("LOCATION_LAT");
            final double lng = bundle.getDouble("LOCATION_LNG");
            if (bundle.containsKey("ZOOM")) {
                zoom = bundle.getFloat("ZOOM");
            }
            if (bundle.containsKey("ROTATION")) {
                rotation = bundle.getDouble("ROTATION");
            }
            String address = bundle.getString("ADDRESS");

            // Clamps the zoom from below: an incoming 15 becomes 17.5, while 18 stays 18.
            if (zoom < 17.5f) {
                zoom = 17.5f;
            }

            // The pair 0,0 counts as "no location": the address is dropped and the user's current
            // location is used instead.
            if ((lat == 0.0 && lng == 0.0)) {
                address = "";
                selectedLocation = currentLocation;
            } else {
                if (address == null) {
                    address = "";
                }
                selectedLocation = new Coordinate4326(lat, lng);
            }

            // With a known address the label shows it at once. Otherwise selectedLocation is
            // pushed, and because it equals itself and the label is empty, the filter passes it
            // when online and a reverse lookup follows.
            if (Objects.equals(selectionMethod, "SELECTION_LOCATION")) {
                if (StringUtils.isNotEmpty(address)) {
                    updateUiState(false);
                    addressLabel.setText(address);
                    confirmButton.setEnabled(true);
                } else {
                    updateUiState(true);
                    confirmations.onNext(selectedLocation);
                }

            }
        }
    }

    public final void initMap() {
        // The guard makes the camera, layer and listener setup happen once, even if initMap is
        // called again.
        if (!mapInitialized) {
            mapInitialized = true;


            layerController.applyMapOptions();
            mapController.setTilt(90f, 90f);

            layerController.applyNightMode(false);


            // Places the camera at the start point with the clamped zoom, then applies the
            // rotation from the extras.
            mapController.moveCamera(selectedLocation, zoom, 0f);
            mapController.setRotation((float) rotation, 0f);


            // Each layer is added before the helper that draws on it is shown or started.
            layerController.addVectorLayer();
            markerLayer.show();

            layerController.addRasterLayer();
            accuracyLayer.start();


            // POI modes react to marker taps, while location mode follows map drags through the
            // touch listener.
            if (selectionMethod.equals("ADD_PHOTO_SELECTION_POI") || selectionMethod.equals("ADD_COMMENT_SELECTION_POI")) {
                subscribePoiSelection();
            } else {
                attachMapTouchListener();
            }
        }
        // Runs on every call, outside the guard, so the selected-location marker is shown at
        // selectedLocation in location mode.
        if (selectionMethod.equals("SELECTION_LOCATION")) {
            locationOverlay.showAt(selectedLocation);
        }


    }

    /**
     * Builds the result intent with the POI's hashId and name. The view work runs on the main
     * thread: it shows the name, moves the marker and camera, and feeds poiHashIds in comment mode
     * or confirmations in photo mode.
     */
    public final void onPoiSelected(SelectedPoi poi) {
        Coordinate4326 marker = poi.getLocation();
        String hashId = poi.getHashId();
        String name = poi.getName();
        Intent intent = new Intent();
        intent.putExtra("hashId", hashId);
        intent.putExtra("name", name);

        Runnable action = () -> {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(name);

            locationOverlay.showAt(marker);
            mapController.animateTo(marker, 0.25F);

            if (selectionMethod.equals("ADD_COMMENT_SELECTION_POI")) {
                poiHashIds.onNext(hashId);
            } else if (selectionMethod.equals("ADD_PHOTO_SELECTION_POI")) {
                confirmations.onNext(marker);
            }

        };


        // Run the action on the UI thread
        runOnUiThread(action);
        // RESULT_OK is set straight away, so the confirm button, which only calls finish in POI
        // modes, returns the last tapped POI.
        setResult(RESULT_OK, intent);
    }


    public final void toggleSatelliteMode() {

        // Flips the raster layer, then reads the new state back to tint the icon: orange while the
        // satellite raster is visible.
        layerController.setRasterLayerVisible(!layerController.isRasterVisible());
        satelliteToggleButton.setColorFilter(
                getResources().getColor(layerController.isRasterVisible() ? ColorIds3.accent_orange : ColorIds3.fab_icon_tint)
        );
    }


    /**
     * Listens to the orientation sensor at the fastest rate and passes a smoothed heading,
     * together with currentLocation, to accuracyLayer.
     */
    public final void registerSensorListener() {
        sensorSamples = new ArrayList<>();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        sensorListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Headings are rounded to whole degrees and averaged in pairs. With readings 10.4
                // and 11.6, the samples are 10 and 12, giving 11. The list is cleared after every
                // pair, and the mean is taken on the circle so headings near north stay near north.
                float azimuth = event.values[0];
                azimuth = (float) Math.round(azimuth);

                sensorSamples.add(azimuth);
                if (sensorSamples.size() < 2) {
                    return;
                }
                double sumSin = 0.0;
                double sumCos = 0.0;
                for (int i = 0; i < sensorSamples.size(); i++) {
                    sumSin = sumSin + Math.sin(Math.toRadians(sensorSamples.get(i)));
                    sumCos = sumCos + Math.cos(Math.toRadians(sensorSamples.get(i)));
                }
                sensorSamples.clear();
                // atan2 gives values from -180 to 180, and adding 360 before the modulo maps them
                // to 0–360. For samples 350 and 352, atan2 returns -9, and (-9 + 360) % 360 gives
                // 351.
                azimuth = (float) ((Math.toDegrees(Math.atan2(sumSin, sumCos)) + 360.0) % 360.0);

                accuracyLayer.applyVelocity(currentLocation, azimuth);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // not in use
            }
        };

        sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    public final void setupListeners() {

        // Location and photo modes share this reverse-geocoding pipeline; comment mode uses the
        // one below.
        if (!Objects.equals(selectionMethod, "ADD_COMMENT_SELECTION_POI")) {
            disposables.add(
                    confirmations
                            .filter(cameraNewTarget -> {
                                if (searchCard.getVisibility() != View.VISIBLE) {
                                    searchCard.setVisibility(View.VISIBLE);
                                }
                                // easily check if position changed by using equals() function
                                if (cameraNewTarget.equals(selectedLocation)) {
                                    // Same position with an address already shown: loading stops
                                    // and no request is made.
                                    if (addressLabel.getText().length() > 0) {
                                        updateUiState(false);
                                        return false;
                                    }
                                    // Same position with an empty label: offline is passed as the
                                    // loading flag, so offline the bar stays up and no request is
                                    // made, while online the lookup proceeds.
                                    updateUiState(offline);
                                    return !offline;
                                } else {
                                    // A new position always shows loading and passes; photo mode
                                    // also hides the banner.
                                    updateUiState(true);
                                    if (Objects.equals(selectionMethod, "ADD_PHOTO_SELECTION_POI")) {
                                        hideBanner();
                                    }

                                    return true;
                                }
                            })
                            .debounce(100, TimeUnit.MILLISECONDS)
                            .flatMap(this::fetchPoiAt)
                            .observeOn(AndroidSchedulers.mainThread())
                            .retry()
                            .subscribe(
                                    // onNext
                                    response -> {
                                        String address = null;

                                        if (response != null) {

                                            if (response.getAddress() != null) {
                                                address = response.getAddress();
                                            }
                                        }


                                        // A null response, a null address or blank text all show
                                        // the not-found string.
                                        if (StringUtils.hasText(address)) {
                                            addressLabel.setText(address);
                                        } else {
                                            addressLabel.setText(getString(StringIds.address_not_found));
                                        }

                                        updateUiState(false);
                                        // updateUiState disables the button outside location mode,
                                        // so photo mode enables it again here once an address
                                        // arrives.
                                        if (Objects.equals(selectionMethod, "ADD_PHOTO_SELECTION_POI")) {
                                            confirmButton.setEnabled(true);
                                        }
                                    },
                                    error -> {
                                        updateUiState(false);
                                        addressLabel.setText(getString(StringIds.address_not_found));
                                    }));
        }

        if (Objects.equals(selectionMethod, "ADD_COMMENT_SELECTION_POI")) {

            disposables.add(poiHashIds
                    .doOnNext(__ -> {
                        if (searchCard.getVisibility() != View.VISIBLE) {
                            searchCard.setVisibility(View.VISIBLE);
                        }
                        updateUiState(true);
                        hideBanner();
                    })
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .flatMap(this::searchPoi)
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry()
                    .subscribe(
                            // onNext
                            response -> {
                                String address = null;

                                if (response.data != null && response.data.getAddressInfo() != null && response.data.getAddressInfo().getAddress() != null)
                                    address = response.data.getAddressInfo().getAddress();


                                if (StringUtils.hasText(address)) {
                                    addressLabel.setText(address);
                                } else {
                                    addressLabel.setText(getString(StringIds.address_not_found));
                                }

                                updateUiState(false);

                                // A selectable POI enables confirm and posts the hint hide. Any
                                // other result disables confirm and shows the hint, which fades
                                // out by itself after 10 seconds.
                                if (response.data != null && response.data.isSelectable()) {
                                    confirmButton.setEnabled(true);
                                    mainHandler.post(hideHintTask);
                                } else {
                                    confirmButton.setEnabled(false);
                                    setHintVisible(true);
                                }

                            },
                            error -> {
                                updateUiState(false);
                                addressLabel.setText(getString(StringIds.address_not_found));
                            }));
        }

        confirmButton.setOnClickListener(view -> {
            // In POI modes the result was already set by onPoiSelected, so finishing returns it.
            if (selectionMethod.equals("ADD_PHOTO_SELECTION_POI") || selectionMethod.equals("ADD_COMMENT_SELECTION_POI")) {
                finish();
            } else {
                // Online, confirming waits until the address lookup is done; offline, the loading
                // bar is ignored.
                if (loadingBar.getVisibility() == View.VISIBLE && !offline) {
                    Toaster.show(this, getString(StringIds.address_loading));
                    return;
                }
                String address = null;
                if (!offline) {
                    address = addressLabel.getText().toString();
                }
                // The result reflects the live camera (target, zoom, rotation) and the map mode,
                // not selectedLocation.
                String mapMode = layerController.isRasterVisible() ? "Satellite" : "Vector";
                CameraState target = mapController.getCameraState();
                setResultLocation(address, target.getTarget(), mapMode, target.getZoom(), target.getRotationDeg());
                finish();
            }


        });

        myLocationButton.setOnClickListener(view -> {
            if (currentLocation != null) {
                mapController.animateTo(currentLocation, 0.5F);
            }

        });

        // The hint close area hides the hint through the same task the 10-second timer uses.
        recenterContainer.setOnClickListener(v -> mainHandler.post(hideHintTask));

        hideHintTask = () -> setHintVisible(false);
    }

    /**
     * Ignores null updates. Otherwise it rebuilds currentLocation from latitude and longitude and
     * passes the fix accuracy to accuracyLayer as the radius.
     */
    public final void onLocationUpdate(LocationExtra trip) {
        if (trip == null) {
            return;
        }

        // Update last known location
        Location location = trip.getLocation();
        currentLocation = new Coordinate4326(
                trip.getLocation().getLatitude(),
                trip.getLocation().getLongitude()
        );

        accuracyLayer.applyOffset(currentLocation, (float) location.getAccuracy());

        myLocationButton.setImageResource(ResourceIds4.ic_my_location);
    }

    public final void attachMapTouchListener() {
        // Returns false so the map view still gets every event for its own panning and zooming.
        mapTouchArea.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Touching the map hides the placed marker and shows the animated pin in its
                    // place.
                    locationOverlay.hide();
                    pinImage.setVisibility(View.VISIBLE);
                    Animation pinAnimation = AnimationUtils.loadAnimation(this, AnimIds.step2_seeking);
                    pinImage.startAnimation(pinAnimation);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    Animation pinAnimation = AnimationUtils.loadAnimation(this, AnimIds.step3_client);
                    pinImage.startAnimation(pinAnimation);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    CameraState camera = mapController.getCameraState();
                    // Each move event publishes the camera target; the debounce downstream turns a
                    // drag into a single lookup.
                    confirmations.onNext(camera.getTarget());
                    break;
                }
            }
            return false;
        });
    }

    public void hideBanner() {
        findViewById(ViewIds.banner_container).setVisibility(View.GONE);
    }

    public final void subscribePoiSelection() {
        markerLayer.bind(this::onPoiSelected);
    }

    /**
     * Puts the choice in the result intent with the keys createIntent uses, plus "Map Mode". The
     * address is left out when null, as in offline mode, and ZOOM and ROTATION are stored as
     * floats.
     */
    public final void setResultLocation(
            String address,
            Coordinate4326 location,
            String mapTypeString,
            float zoomLevel,
            float mapRotation
    ) {
        Intent data = new Intent();

        if (address != null) {
            data.putExtra("ADDRESS", address);
        }

        data.putExtra("LOCATION_LAT", location.getLat());
        data.putExtra("LOCATION_LNG", location.getLng());
        data.putExtra("Map Mode", mapTypeString);
        data.putExtra("ZOOM", zoomLevel);
        data.putExtra("ROTATION", mapRotation);

        setResult(Activity.RESULT_OK, data);
    }

    public final ObservableSource<? extends AddressResult> fetchPoiAt(Coordinate4326 center) {
        LocationApi locationService = ((AppHub) getApplication()).getSettings().network().serviceLocator().get().create(LocationApi.class);

        // MapPos takes longitude first, then latitude, then altitude, with 0 used when the
        // coordinate has none. Errors show the not-found text and end as an empty stream.
        return locationService
                .reverseGeocode(
                        new MapPos(center.getLng(), center.getLat(), center.getAltitude() == null ? 0 : center.getAltitude()),
                        DeviceUtils.getCachedAndroidId(this)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    updateUiState(false);
                    addressLabel.setText(getString(StringIds.address_not_found));
                })
                .onErrorResumeNext((Throwable ignored) -> Observable.empty());
    }

    public final void setHintVisible(boolean visible) {
        // Any pending auto-hide is cancelled first, so an earlier timer cannot hide a hint that
        // was just shown again.
        mainHandler.removeCallbacks(hideHintTask);

        if (visible) {
            if (hintCard.getVisibility() == View.VISIBLE) return;

            hintCard.setVisibility(View.VISIBLE);
            hintCard.animate().cancel();
            // Fades in over 250 ms, and the 10-second auto-hide is only scheduled once the fade-in
            // ends.
            hintCard.animate()
                    .alpha(1f)
                    .setDuration(250)
                    .withEndAction(() -> mainHandler.postDelayed(hideHintTask, 10000))
                    .start();
        } else {
            if (hintCard.getVisibility() != View.VISIBLE) return;

            // Fades out over 250 ms, and the card is set to GONE only after the fade, so the
            // visibility checks above see VISIBLE until then.
            hintCard.animate()
                    .alpha(0f)
                    .setDuration(250)
                    .withEndAction(() -> hintCard.setVisibility(View.GONE))
                    .start();
        }
    }

    public final void updateUiState(boolean isLoading) {
        runOnUiThread(() -> {
            // Confirm is enabled only when not loading, the map is ready and the mode is
            // SELECTION_LOCATION; other modes re-enable it themselves. For example,
            // updateUiState(false) before initMap still leaves the bar visible and the label
            // hidden.
            confirmButton.setEnabled(!isLoading && mapInitialized && Objects.equals(selectionMethod, "SELECTION_LOCATION"));
            loadingBar.setVisibility(isLoading || !mapInitialized ? View.VISIBLE : View.INVISIBLE);
            addressLabel.setVisibility(isLoading || !mapInitialized ? View.INVISIBLE : View.VISIBLE);
        });
    }

    /**
     * Delivered on the main thread in posting order; only command 50 closes the screen, and other
     * commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() != 50) return;

        finish();
    }

}
