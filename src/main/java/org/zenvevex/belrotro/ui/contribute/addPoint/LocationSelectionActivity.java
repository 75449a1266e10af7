/*
 * Lets the user pick a point on a map and returns it to the caller as an activity result, either
 * by panning the map or by tapping a POI. onCreate wires the views and reads the intent, then
 * builds the map layers on a background AsyncTask; readExtras and initMap place the camera and pin
 * from the extras. Map touches and POI taps pass positions to positionSubject, whose chain
 * reverse-geocodes them and fills addressView, while setLoading keeps the save button, progress
 * bar and address in step. Location updates and the orientation sensor feed the accuracy circle
 * drawn on localLayer.
 */
package org.zenvevex.belrotro.ui.contribute.addPoint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.client.core.map.config.MapConfig;
import app.client.core.network.ApiClient;
import org.zenvevex.belrotro.core.BaseActivity;
import app.client.core.utils.DisplayUtils;
import app.client.core.utils.LocationPreferences;
import app.client.core.utils.MapUtils;
import app.client.core.utils.StringChecker;
import app.client.core.utils.StringUtils;
import app.client.core.utils.UserLocationMarker;
import app.client.core.view.toast.Toaster;

import com.rallevia.components.Layers;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.layers.RasterTileLayer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileEventListener;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.projections.Projection;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.MapView;
import com.rallevia.ui.VectorTileClickInfo;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Marker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import i.a.h0.b;
import i.a.q_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.belrotro.routing.state.base.model.AddressV5;
import org.belrotro.utils.model.LocationExtra;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.CoordinateTemp;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import p.b.a.m_2;
import org.greenrobot.eventbus.Subscribe;

public class LocationSelectionActivity extends BaseActivity {
    public CardView addressCard;
    public ImageView closeButton;
    public ProgressBar progressBar;
    /**
     * Position the screen opens on, taken from the extras or from currentPos when both extra
     * coordinates are 0; shouldLoadAddress compares incoming positions against it.
     */
    public MapPos selectedPos;
    /**
     * Last known user position in map projection coordinates; onCreate fills it from
     * LocationPreferences or MapConfig.defaultPosition, so it is non-null before readExtras reads
     * it, and onLocationChanged keeps it current.
     */
    public MapPos currentPos;
    public MaterialButton saveButton;
    public FloatingActionButton followButton;
    public FloatingActionButton satelliteButton;
    public MapView mapView;
    public ImageView locationButton;
    public RasterTileLayer satelliteLayer;
    /**
     * True when address lookup is turned off in LocationPreferences; the address card is then
     * hidden, saving is not held back by loading, and the result carries no ADDRESS extra.
     */
    public boolean addressHidden;
    public double rotation;
    public VectorTileLayer baseLayer;
    public View closeView;
    public TextView titleView;
    public TextView nameView;
    /**
     * Positions to reverse-geocode are handed in with d; subscribeToPositionChanges attaches the
     * processing chain.
     */
    public b<MapPos> positionSubject = b.R0();
    public i.a.z.b disposables = new i.a.z.b();
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    /**
     * Single pin for the chosen location; created by the first showPinMarker call, moved
     * afterwards, and removed from its data source when a touch starts.
     */
    public Marker pinMarker = null;
    /**
     * Camera zoom for the opening position; readExtras overrides it from ZOOM and raises anything
     * below 17.5.
     */
    public float zoom = 18;

    public TextView descriptionView;
    public TextView addressView;
    /**
     * Set at the start of the first initMap so layers are added once; until it is true,
     * applyLoadingState keeps saving disabled and the progress bar shown.
     */
    public boolean mapInitialized = false;
    public VectorTileLayer poiLayer;
    /**
     * Either SELECTION_LOCATION (pan the map) or SELECTION_POI (tap a POI); it picks the touch
     * handling, the pin, the texts and what save does.
     */
    public String selectionMethod = "SELECTION_LOCATION";
    /**
     * Holds rounded azimuth readings until two have arrived; cleared after each averaged update.
     */
    public ArrayList<Float> sensorValues;
    public VectorTileLayer labelLayer;
    public VectorLayer localLayer;
    public UserLocationMarker accuracyCircle;
    /**
     * Builds the map layers off the UI thread, then clears the loading state; onDestroy cancels it
     * if it has not finished.
     */
    @SuppressLint("StaticFieldLeak")
    public AsyncTask<Void, Void, Void> initTask = new AsyncTask<Void, Void, Void>() {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... strings) {
            initMap();
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            setLoading(false);
            super.onPostExecute(unused);
        }
    };

    /**
     * Builds the launch intent; a null selectionMethod falls back to SELECTION_LOCATION. ADDRESS,
     * LOCATION_X, LOCATION_Y, ZOOM and ROTATION are the keys readExtras reads back.
     */
    public static Intent createIntent(Activity activity, String address, double x, double y, float zoom, double rotation, String editMode, String selectionMethod, boolean isFromDrawer) {
        Intent intent = new Intent(activity, LocationSelectionActivity.class);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("LOCATION_X", x);
        intent.putExtra("LOCATION_Y", y);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("ROTATION", rotation);
        intent.putExtra("org.zenvevex.belrotro.ui.contribute.addPoint.editpoint", editMode);
        intent.putExtra("org.zenvevex.belrotro.ui.contribute.addPoint.isFromDrawer", isFromDrawer);
        intent.putExtra("SELECTION_METHOD", selectionMethod == null ? "SELECTION_LOCATION" : selectionMethod);
        return intent;
    }

    /**
     * Decodes the long-press drawable into a size-36 marker style for the pin; used when
     * showPinMarker first creates pinMarker.
     */
    public final MarkerStyle createMarkerStyle() {
        Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.navigator_longpress);
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(36);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(markerBitmap));
        markerStyleBuilder.setAnchorPoint(0, -1);
        return markerStyleBuilder.buildStyle();
    }

    /**
     * Must run after currentPos and the views are set in onCreate. When a non-empty address comes
     * with the coordinates it is shown directly; otherwise loading starts and selectedPos is
     * handed to positionSubject so its address is looked up.
     */
    public final void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            double x = extras.getDouble("LOCATION_X");
            double y = extras.getDouble("LOCATION_Y");
            if (extras.containsKey("ZOOM")) {
                zoom = extras.getFloat("ZOOM");
            }
            if (extras.containsKey("ROTATION")) {
                rotation = extras.getDouble("ROTATION");
            }
            String address = extras.getString("ADDRESS");
            // Example: a passed zoom of 15 becomes 17.5, while 18.2 is kept.
            if (zoom < 17.5)
                zoom = (float) 17.5;
            String location_address = "";
            // Both coordinates 0 counts as no position; the passed address is then ignored too, so
            // the lookup path runs for currentPos.
            if (x == 0 && y == 0) {
                selectedPos = currentPos;
            } else {
                location_address = address == null ? "" : address;
                selectedPos = new MapPos(x, y);
            }
            if (StringChecker.isNotEmpty(location_address)) {
                setLoading(false);
                addressView.setText(location_address);
            } else {
                setLoading(true);
                positionSubject.d(selectedPos);
            }
        }
    }


    /**
     * For single clicks, reads id and name from the feature's properties JSON, stores them as the
     * RESULT_OK data and shows the POI. Other click types do nothing, and false is returned in
     * every case. Properties that are not valid JSON only print the stack trace.
     */
    public final boolean onPoiClicked(VectorTileClickInfo vectorTileClickInfo, LocalVectorDataSource localVectorDataSource) {
        if (vectorTileClickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
            try {

                JSONObject taggedData = new JSONObject(vectorTileClickInfo.getFeature().getProperties().toString());

                String hashId = taggedData.optString("id");
                String name = taggedData.optString("name");

                Intent intent = new Intent();
                intent.putExtra("hashId", hashId);
                intent.putExtra("name", name);
                // View updates are posted with runOnUiThread; the result is set right after, so
                // onSaveClicked in POI mode only has to finish.
                runOnUiThread(() -> showSelectedPoi(name, vectorTileClickInfo, localVectorDataSource)
                );
                setResult(RESULT_OK, intent);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Shows the name, moves the pin to the feature's center, animates the focus there and hands
     * the center to positionSubject so its address is looked up.
     */
    private void showSelectedPoi(String name, VectorTileClickInfo vectorTileClickInfo, LocalVectorDataSource localVectorDataSource) {
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(name);
        MapPos clicked = vectorTileClickInfo.getFeature().getGeometry().getCenterPos();
        showPinMarker(clicked, localVectorDataSource);
        mapView.setFocusPos(clicked, 0.25f);
        positionSubject.d(clicked);
    }

    /**
     * Runs on initTask's background thread. The first call adds, in order, the base, label, POI,
     * hidden satellite and local layers, puts the camera at selectedPos with the given zoom and
     * rotation, and installs POI-tap or touch handling. Every call then shows the pin at
     * selectedPos in SELECTION_LOCATION mode, using a data source created here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initMap() {
        Projection projection = MapConfig.projection;
        LocalVectorDataSource localVectorDataSource = new LocalVectorDataSource(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
        if (!mapInitialized) {
            mapInitialized = true;
            Layers layers = mapView.getLayers();
            Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_map_day);
            mapView.getOptions().setBackgroundBitmap(BitmapUtils.createBitmapFromAndroidBitmap(backgroundBitmap));
            baseLayer = MapUtils.getInstance(this).createBaseLayer(this, 1);
            layers.add(baseLayer);
            MapUtils.initMapView(mapView, MapConfig.defaultPosition);

            // A tilt range whose bounds are both 90 leaves the tilt fixed.
            mapView.getOptions().setTiltRange(new MapRange(90f, 90f));
            mapView.getOptions().setTileDrawSize(320);

            MapUtils.moveCamera(mapView, selectedPos, zoom, 0);
            mapView.setMapRotation((float) rotation, 0);

            labelLayer = MapUtils.getInstance(this).createLabelLayer(this, 3);
            layers.add(labelLayer);

            poiLayer = MapUtils.getInstance(this).createPoiLayer(this, 6);
            layers.add(poiLayer);

            satelliteLayer = MapUtils.getInstance(this).createSatelliteLayer(LocationSelectionActivity.this);

            satelliteLayer.setVisible(false);
            layers.add(satelliteLayer);
            localLayer = new VectorLayer(new LocalVectorDataSource(projection));
            // accuracyCircle draws into this layer's data source, so the layer is created first.
            accuracyCircle = new UserLocationMarker(this, (LocalVectorDataSource) localLayer.getDataSource());
            layers.add(localLayer);

            if (selectionMethod.equals("SELECTION_POI")) {
                setupPoiSelection(localVectorDataSource);
            } else {
                setupTouchSelection(localVectorDataSource);
            }
        }
        if (selectionMethod.equals("SELECTION_LOCATION")) {
            showPinMarker(selectedPos, localVectorDataSource);
        }
    }


    /**
     * Listens to the orientation sensor at the fastest rate; readings are averaged in pairs and
     * passed as the bearing to accuracyCircle at currentPos. onDestroy unregisters the listener.
     */
    public final void registerOrientationListener() {
        sensorValues = new ArrayList<>();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                float azimuth = Math.round(sensorEvent.values[0]);
                sensorValues.add(azimuth);
                if (sensorValues.size() < 2) return;

                // Average every two readings before updating the marker bearing
                float average = 0;
                for (int i = 0; i < sensorValues.size(); i++) {
                    average += sensorValues.get(i);
                }
                // Readings on either side of north are averaged across 0/360.
                if (Math.abs(sensorValues.get(0) - sensorValues.get(1)) > 180)
                    average += 360;
                // Example: readings 350 and 10 sum to 360 and differ by 340, so 360 is added,
                // giving 720 / 2 = 360, and % 360 yields 0, not 180. Readings 80 and 100 give 180
                // / 2 = 90.
                average = (average / (2)) % 360;
                sensorValues.clear();
                if (accuracyCircle != null) {
                    accuracyCircle.update(currentPos, UserLocationMarker.NO_VALUE,
                            average, UserLocationMarker.NO_VALUE);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Each position goes through shouldLoadAddress, a 100 ms step and reverseGeocode, and results
     * reach onAddressLoaded or onAddressError; the subscription is kept in disposables so
     * onDestroy can dispose it. Also wires the save and follow buttons.
     */
    public final void subscribeToPositionChanges() {
        disposables.b(positionSubject
                .I(this::shouldLoadAddress)

                .o(100, TimeUnit.MILLISECONDS)
                .J(this::reverseGeocode)
                .b0(i.a.y.c.a.c())
                .j0()
                .u0(this::onAddressLoaded, this::onAddressError)
        );
        saveButton.setOnClickListener(this::onSaveClicked);
        followButton.setOnClickListener(this::onFollowClicked);
    }

    /**
     * Decides whether a position needs a lookup and sets loading to match. For selectedPos with
     * text already shown, loading stops and no lookup runs; for selectedPos with empty text, a
     * lookup runs only when lookup is enabled. Any other position always starts loading and a
     * lookup.
     */
    private boolean shouldLoadAddress(MapPos pos) {
        if (pos.equals(selectedPos)) {
            if (addressView.getText().length() > 0) {
                setLoading(false);
                return false;
            }
            setLoading(addressHidden);
            return !addressHidden;
        } else {
            setLoading(true);
            return true;
        }
    }

    /**
     * Addresses that fail StringUtils.isValid show the unknown-road text; loading ends either way.
     */
    private void onAddressLoaded(AddressV5 reverseGeocodingModel) {
        String location_address = reverseGeocodingModel.getAddress();
        if (reverseGeocodingModel.getAddress() != null) {
            location_address = reverseGeocodingModel.getAddress();
        }
        if (StringUtils.isValid(location_address)) {
            addressView.setText(location_address);
        } else {
            addressView.setText(getString(R.string.unknown_road));
        }
        setLoading(false);
    }

    /**
     * Also called by the fallback in reverseGeocode with a null throwable, so the argument is not
     * used.
     */
    private void onAddressError(Throwable throwable) {
        setLoading(false);
        addressView.setText(getString(R.string.unknown_road));
    }

    /**
     * In POI mode the result was already set by onPoiClicked, so it only finishes. Otherwise
     * saving waits while an address is loading, unless lookup is disabled, and then returns the
     * current focus position, zoom, rotation and map mode.
     */
    private void onSaveClicked(View v) {
        if (selectionMethod.equals("SELECTION_POI")) {
            finish();
            return;
        }
        if (progressBar.getVisibility() == View.VISIBLE && !addressHidden) {
            Toaster.show(this, getString(R.string.address_placeholder));
            return;
        }
        String address = !addressHidden ? addressView.getText().toString() : null;
        // Satellite only when the satellite layer exists and is visible; Vector otherwise.
        String mapMode = (satelliteLayer != null && satelliteLayer.isVisible()) ? "Satellite" : "Vector";
        setLocationResult(address, mapView.getFocusPos(), mapMode, mapView.getZoom(), mapView.getMapRotation());
        finish();
    }

    /**
     * Pans to currentPos, which is MapConfig.defaultPosition or the stored last position until a
     * location update arrives.
     */
    private void onFollowClicked(View v) {
        if (currentPos != null) {
            mapView.setFocusPos(currentPos, 0.5f);
        }
    }

    private void onCloseButtonClicked(View v) {
        closeScreen();
    }

    private void onHintCloseClicked(View v) {
        hideHint();
    }

    /**
     * Passes the visibility from before the switch; toggleMapMode flips it. The layer is null
     * until initMap has run, so taps before then do nothing.
     */
    private void onSatelliteClicked(View v) {
        if (satelliteLayer != null) {
            boolean isSatellite = satelliteLayer.isVisible();
            toggleMapMode(isSatellite);
        }
    }

    /**
     * Always returns false so the map view still gets the gesture. Down removes the pin and shows
     * the location marker, move hands the current focus position over for lookup, and up plays the
     * reverse scale animation.
     */
    private boolean onMapTouched(LocalVectorDataSource localVectorDataSource, View background, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                MapPos position = mapView.getFocusPos();
                positionSubject.d(position);
                break;
            case MotionEvent.ACTION_DOWN:
                if (pinMarker != null) {
                    localVectorDataSource.remove(pinMarker);
                    locationButton.setVisibility(View.VISIBLE);
                }
                Animation animBigToSmall = AnimationUtils.loadAnimation(LocationSelectionActivity.this, R.anim.scale_big);
                locationButton.startAnimation(animBigToSmall);
                break;
            case MotionEvent.ACTION_UP:
                Animation animSmallToBig = AnimationUtils.loadAnimation(LocationSelectionActivity.this, R.anim.scale_small);
                locationButton.startAnimation(animSmallToBig);
                break;
        }
        return false;
    }

    /**
     * Not loading is not enough on its own: until mapInitialized is true, saving stays disabled
     * and the progress bar stays shown in place of the address.
     */
    private void applyLoadingState(boolean loading) {
        saveButton.setEnabled(!loading && mapInitialized);
        progressBar.setVisibility(loading || !mapInitialized ? View.VISIBLE : View.INVISIBLE);
        addressView.setVisibility(loading || !mapInitialized ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Views are found first because every later step uses them. currentPos is set before
     * readExtras, which may copy it into selectedPos, and subscribeToPositionChanges runs before
     * readExtras hands over the first position. The loading UI is set by hand because the map is
     * not initialized yet. Without a location source in CoreService the screen cancels and
     * finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point_map);

        if (!p.b.a.c.c().k(this)) {
            p.b.a.c.c().q(this);
        }
        mapView = findViewById(R.id.map);
        titleView = findViewById(R.id.toolbarTitle);
        nameView = findViewById(R.id.tvName);
        closeButton = findViewById(R.id.closeButton);
        locationButton = findViewById(R.id.ivLocation);
        addressView = findViewById(R.id.tvAddress);
        addressCard = findViewById(R.id.cvAddressHolder);
        progressBar = (ProgressBar) findViewById(org.zenvevex.belrotro.explore.R.id.progressBar);
        AppBarLayout appbarLayout = (AppBarLayout) findViewById(R.id.appbar);
        descriptionView = findViewById(R.id.description);
        saveButton = findViewById(R.id.btnSave);
        followButton = findViewById(R.id.followFab);
        satelliteButton = findViewById(R.id.satelliteFab);
        closeView = findViewById(R.id.close);
        closeButton.setOnClickListener(this::onCloseButtonClicked);
        closeView.setOnClickListener(this::onHintCloseClicked);

        Intent extras;
        // Edit-point mode swaps the close icon for a padded back arrow; its title is replaced by
        // the mode title set at the end of onCreate.
        if ((extras = getIntent()).getExtras() != null) {
            String edit_point = extras.getExtras().getString("org.zenvevex.belrotro.ui.contribute.addPoint.editpoint", "");
            if (edit_point.equals("EDIT_POINT")) {
                titleView.setText(getString(R.string.change_location));
                int padding = DisplayUtils.dpToPx(this, 16);
                closeButton.setPadding(padding, padding, padding, padding);
                closeButton.setImageDrawable(g.i.i.a.f(this, R.drawable.ic_back_arrow));

            }
            if (getIntent().hasExtra("org.zenvevex.belrotro.ui.contribute.addPoint.isFromDrawer")) {
                getIntent().getBooleanExtra("org.zenvevex.belrotro.ui.contribute.addPoint.isFromDrawer", false);
            }
            if (getIntent().hasExtra("SELECTION_METHOD")) {
                selectionMethod = getIntent().getStringExtra("SELECTION_METHOD");
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Falls back to MapConfig.defaultPosition so currentPos is non-null for readExtras, the
        // follow button and onBackPressed.
        currentPos = LocationPreferences.getLastPosition(this);
        if (currentPos == null) {
            currentPos = MapConfig.defaultPosition;
        }

        if (!LocationPreferences.isAddressLookupEnabled(this)) {
            addressCard.setVisibility(View.INVISIBLE);
            addressHidden = true;
        }
        satelliteButton.setOnClickListener(this::onSatelliteClicked);
        subscribeToPositionChanges();
        registerOrientationListener();
        readExtras();
        // The camera starts at the default position at zoom 13; initMap moves it to selectedPos
        // once the layers are built.
        MapUtils.moveCamera(mapView, MapConfig.defaultPosition, 13, 0);
        saveButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        addressView.setVisibility(View.INVISIBLE);

        initTask.execute();
        CoreViewModel coreViewModel = CoreService.coreViewModel;
        if (coreViewModel != null && coreViewModel.getLocation() != null) {
            coreViewModel.getLocation().observe(this, this::onLocationChanged);
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        if (selectionMethod.equals("SELECTION_POI")) {
            descriptionView.setText(R.string.select_poi_notice);
            titleView.setText(R.string.select_poi);
        } else {
            descriptionView.setText(R.string.select_location_notice);
            titleView.setText(R.string.select_location);
        }
    }

    /**
     * Releases the sensor listener, a pending initTask, the address subscription, each layer that
     * was created and finally the map view; the null checks cover the case where initMap never
     * ran.
     */
    @Override
    public void onDestroy() {
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        if (initTask.getStatus() != AsyncTask.Status.FINISHED) {
            initTask.cancel(false);
        }
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        if (poiLayer != null) {
            poiLayer.delete();
        }
        if (baseLayer != null) {
            baseLayer.delete();
        }
        if (localLayer != null) {
            localLayer.delete();
        }
        if (satelliteLayer != null) {
            satelliteLayer.delete();
        }
        if (labelLayer != null) {
            labelLayer.delete();
        }
        if (mapView != null) {
            mapView.clearAllCaches();
            mapView.delete();
        }
        if (p.b.a.c.c().k(this)) {
            p.b.a.c.c().s(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread in posting order; command 50 closes the screen without setting
     * a result here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getCommand() == 50) {
            finish();
        }
    }

    /**
     * Goes through onBackPressed so the cancel result and the analytics event are sent.
     */
    public void closeScreen() {
        onBackPressed();
    }

    public void hideHint() {
        findViewById(R.id.hintView).setVisibility(View.GONE);
    }

    /**
     * Touches reach onMapTouched together with the pin's data source, so a touch can remove the
     * pin.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchSelection(LocalVectorDataSource localVectorDataSource) {
        mapView.setOnTouchListener((view, motionEvent) -> onMapTouched(localVectorDataSource, view, motionEvent));
    }

    /**
     * Taps on poiLayer go to onPoiClicked; in this mode there is no map touch handler.
     */
    public final void setupPoiSelection(LocalVectorDataSource localVectorDataSource) {
        poiLayer.setVectorTileEventListener(new VectorTileEventListener() {
            @Override
            public boolean onVectorTileClicked(VectorTileClickInfo vectorTileClickInfo) {
                return onPoiClicked(vectorTileClickInfo, localVectorDataSource);
            }
        });
    }


    /**
     * Writes the chosen values as RESULT_OK data; ADDRESS is left out when null. Zoom and rotation
     * are stored as floats here.
     */
    public final void setLocationResult(String address, MapPos coordinate, String mapMode, float zoom, float rotation) {
        Intent data = new Intent();
        if (address != null) {
            data.putExtra("ADDRESS", address);
        }
        data.putExtra("LOCATION_X", coordinate.getX());
        data.putExtra("LOCATION_Y", coordinate.getY());
        data.putExtra("Map Mode", mapMode);
        data.putExtra("ZOOM", zoom);
        data.putExtra("ROTATION", rotation);
        setResult(RESULT_OK, data);
    }

    /**
     * Converts the projected position to WGS84 and requests its address with the geocoding
     * parameter from LocationPreferences.
     */
    public final q_2<? extends AddressV5> reverseGeocode(MapPos coordinate) {
        // On error, the address shows as unknown and the source never signals
        final q_2<AddressV5> fallback = observer -> onAddressError(null);
        MapPos wgs84 = MapConfig.projection.toWgs84(coordinate);
        return ApiClient
                .getInstance()
                .getGeocodingService()
                .reverseGeocode(new CoordinateTemp(wgs84.getX(), wgs84.getY(), wgs84.getZ()),
                        LocationPreferences.getGeocodingParam(this))
                .y0(i.a.g0.a.c()).b0(i.a.y.c.a.c()).d0(fallback);
    }

    /**
     * Compares positions by their string form; an equal position returns early so the pin is not
     * added twice. The first call creates the marker, sets a Douglas-Peucker simplifier with
     * tolerance 3 on the data source and adds a new layer for it to the map.
     */
    public void showPinMarker(MapPos mapPos, LocalVectorDataSource localVectorDataSource) {
        if (pinMarker != null) {
            if (!pinMarker.getGeometry().getCenterPos().toString().equals(mapPos.toString())) {
                localVectorDataSource.remove(pinMarker);
                pinMarker.setPos(mapPos);
            } else {
                return;
            }
        } else {
            MarkerStyle markerStyle = createMarkerStyle();
            pinMarker = new Marker(mapPos, markerStyle);

            localVectorDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3.0F));
            mapView.getLayers().add(new VectorLayer(localVectorDataSource));
            Variant variant = new Variant("location");
            pinMarker.setMetaDataElement("id", variant);
        }
        localVectorDataSource.add(pinMarker);
    }

    /**
     * isSatellite is the state before the switch. Leaving satellite hides it, shows labels, allows
     * zoom up to 22 and uses base style 1; entering satellite shows it, hides labels, caps zoom at
     * 19, uses style 5 and tints the button with the selected color.
     */
    public final void toggleMapMode(boolean isSatellite) {
        mapView.getOptions().setZoomRange(new MapRange(1, isSatellite ? 22 : 19f));
        satelliteLayer.setVisible(!isSatellite);
        labelLayer.setVisible(isSatellite);
        MapUtils.setLayerStyle(baseLayer, isSatellite ? 1 : 5);
        satelliteButton.setColorFilter(getResources().getColor(!isSatellite ? R.color.selectedRoutingMethodTextLightColor : R.color.black75));
    }

    /**
     * Posts to the UI thread, so initTask's background work and the address chain can call it.
     */
    public final void setLoading(boolean loading) {
        runOnUiThread(() -> applyLoadingState(loading));
    }


    /**
     * Null updates are ignored. The location is converted from longitude and latitude into map
     * coordinates, stored as currentPos and drawn with its accuracy, and the follow icon changes
     * to the fixed-GPS one.
     */
    public final void onLocationChanged(LocationExtra locationExtra) {

        if (locationExtra == null) {
            return;
        }
        Location location = locationExtra.getLocation();

        MapPos pos = MapConfig.projection.fromWgs84(new MapPos(location.getLongitude(), location.getLatitude(), 0.0));
        currentPos = pos;
        if (accuracyCircle != null) {
            accuracyCircle.update(pos, location.getAccuracy(), UserLocationMarker.NO_VALUE, UserLocationMarker.MODE_LOCATION);
        }
        followButton.setImageResource(R.drawable.ic_gps_fixed);

    }


    /**
     * Sends a cancel analytics event with the user and pin coordinates before the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        BaseApplication.analytics.sendOneTimeEvent("Add Point Canceled In Map Mode", new Pair[]{new Pair("User Coordinates", currentPos.getX() + "," + currentPos.getY()), new Pair("Pin Coordinates", selectedPos.getX() + "," + selectedPos.getY())});
        super.onBackPressed();

    }
}
