/*
 * Lets the user drag a map to choose a point, shows a reverse-geocoded address for the map's focus
 * position, and returns position, zoom, rotation, map mode and, when enabled, the address to the
 * caller. onCreate binds views, builds the address chain, starts the compass and reads the extras,
 * then runs setupMap in a background task whose completion clears the loading state. Positions
 * pushed into mapPosSubject go through shouldReverseGeocode and reverseGeocode to
 * onAddressReceived or onAddressError, and every step updates the loading state. Location updates
 * from a shared CoreViewModel move the user marker, the compass rotates it, and onDestroy releases
 * the sensor, task, subscriptions, layers and map.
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

import com.rallevia.components.Layers;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.layers.RasterTileLayer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.MapView;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Marker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import g.a.d0.b;
import g.a.l_2;
import g.a.o_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import n.b.a.m_2;
import app.shared.core.logging.ErrorLogger;
import app.shared.core.map.config.MapConstants;
import app.shared.core.network.ApiClient;
import org.zenvevex.belrotro.core.BaseActivity;
import app.shared.core.util.AppUtils;
import app.shared.core.util.MapUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import app.shared.core.util.TextValidator;
import app.shared.core.util.UserLocationMarker;
import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.ui.custom.AppToast;

import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.routing.state.base.model.AddressV5;
import org.belrotro.utils.model.LocationExtra;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.CoordinateTemp;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.greenrobot.eventbus.Subscribe;

public class AddPointMapActivity extends BaseActivity {

    /**
     * Receives positions from touch moves and from readIntentExtras; setupAddressPipeline builds
     * the chain that consumes them.
     */
    public b<MapPos> mapPosSubject = b.R0();
    /**
     * Collects the address-chain subscription so that onDestroy can dispose it.
     */
    public g.a.v.a disposables = new g.a.v.a();

    /**
     * True when AppUtils.isAddressEnabled is false; the address card is then hidden, saving omits
     * the address, and the initial position is not looked up.
     */
    public boolean addressUnavailable;
    public View closeView;
    public ImageView closeImage;
    public TextView addressView;
    public CardView addressCard;
    public ProgressBar progressBar;
    public MaterialButton saveButton;
    public ImageView locationImage;
    public TextView titleView;
    public MapView mapView;

    // Map.
    public FloatingActionButton followFab;
    public FloatingActionButton satelliteFab;
    /**
     * User position in map-projection coordinates. It starts from the last known location or
     * DEFAULT_POSITION and is refreshed by onLocationUpdated; the follow button, the compass and
     * the cancel analytics read it.
     */
    public MapPos currentPos;
    public UserLocationMarker pinHelper;
    /**
     * Set from the extras, or from currentPos when both coordinates are 0. The pin is placed here,
     * and shouldReverseGeocode treats a position equal to it as the starting point.
     */
    public MapPos initialPos;
    /**
     * Created once by addPinMarker. onMapTouch removes it from its data source but never resets
     * the field, so the marker is not added again while this activity lives.
     */
    public Marker pinMarker = null;
    /**
     * Default zoom; readIntentExtras may replace it but raises anything below 17.5 to 17.5.
     */
    public float zoom = 18;
    public double rotation;
    public boolean mapInitialized = false;
    public VectorTileLayer mainTileLayer;
    public VectorTileLayer secondaryTileLayer;
    public VectorTileLayer tertiaryTileLayer;
    public RasterTileLayer satelliteLayer;
    public VectorLayer pinLayer;
    /**
     * Buffer of rounded compass readings, cleared after every pair is averaged.
     */
    public ArrayList<Float> sensorValues;
    public SensorManager sensorManager;
    public SensorEventListener compassListener;

    /**
     * doInBackground runs setupMap off the main thread, which sets mapInitialized. onPostExecute
     * then calls setLoadingState(false), which can now enable the save button. An AsyncTask
     * instance can be executed only once, which matches the single execute in onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public AsyncTask<Void, Void, Void> initTask = new AsyncTask<Void, Void, Void>() {
        @Override
        public Void doInBackground(Void[] params) {

            setupMap();

            return null;
        }

        @Override
        public void onPostExecute(Void ignore) {
            setLoadingState(false);
            super.onPostExecute(ignore);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    };

    //=============================================================//

    public static Intent createIntent(Activity activity, String address, double locationX, double locationY, float zoom, double rotation, String extra, boolean isFromDrawer) {
        // Keys and value types here must match readIntentExtras. ZOOM is read with getFloat and
        // ROTATION with getDouble. An editpoint value of "EDIT_POINT" switches onCreate to its
        // change-location title.
        Intent intent = new Intent(activity, AddPointMapActivity.class);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("LOCATION_X", locationX);
        intent.putExtra("LOCATION_Y", locationY);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("ROTATION", rotation);
        intent.putExtra("org.zenvevex.belrotro.ui.contribute.addPoint.editpoint", extra);
        intent.putExtra("org.zenvevex.belrotro.ui.contribute.addPoint.isFromDrawer", isFromDrawer);
        return intent;
    }

    /**
     * A new data source is created on every call, but the touch listener and the pin layer only
     * use the one from the first call, because addPinMarker does nothing once pinMarker exists.
     */
    public final void setupMap() {

        LocalVectorDataSource datasource = new LocalVectorDataSource(MapConstants.PROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);

        // The guard keeps the layers, map options and touch listener from being added twice if
        // setupMap runs again.
        if (!mapInitialized) {

            mapInitialized = true;
            Layers layers = mapView.getLayers();

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.background_map_day);
            mapView.getOptions().setBackgroundBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bmp));
            // Layers are added in this order: main, secondary, tertiary, satellite, pin, and later
            // the pin marker's own layer from addPinMarker.
            mainTileLayer = MapUtils.getInstance(this).createPoiLayer(this, 1);
            layers.add(mainTileLayer);

            MapUtils.setupMapView(mapView, MapConstants.DEFAULT_POSITION);

            // Equal minimum and maximum tilt keep the view fixed at 90, so the user cannot tilt
            // the map.
            mapView.getOptions().setTiltRange(new MapRange(90, 90));
            mapView.getOptions().setTileDrawSize(320);

            // This replaces the zoom-13 view that onCreate set at DEFAULT_POSITION with the
            // requested position, zoom and rotation.
            MapUtils.moveTo(mapView, (MapPos) initialPos, zoom, 0);
            mapView.setMapRotation((float) rotation, 0);

            secondaryTileLayer = MapUtils.getInstance(this).createBaseLayer(this, 3);
            layers.add(secondaryTileLayer);
            tertiaryTileLayer = MapUtils.getInstance(this).createOverlayLayer(this, 6);
            layers.add(tertiaryTileLayer);
            satelliteLayer = MapUtils.getInstance(this).createSatelliteLayer(this);
            // The satellite layer starts hidden; setSatelliteMode switches it against the
            // secondary layer.
            satelliteLayer.setVisible(false);
            layers.add(satelliteLayer);
            pinLayer = new VectorLayer(new LocalVectorDataSource(MapConstants.PROJECTION));
            pinHelper = new UserLocationMarker(this, (LocalVectorDataSource) pinLayer.getDataSource());
            layers.add(pinLayer);

            mapView.setOnTouchListener((view, motionEvent) -> AddPointMapActivity.this.onMapTouch(datasource, view, motionEvent));
        }

        addPinMarker(initialPos, datasource);
    }

    /**
     * ACTION_DOWN removes the pin and shows the location image growing, ACTION_MOVE pushes the
     * current focus position for an address lookup, and ACTION_UP shrinks the image. Returning
     * false leaves the event unconsumed, so the map still pans and zooms.
     */
    private boolean onMapTouch(LocalVectorDataSource datasource, View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (pinMarker != null) {
                    datasource.remove(pinMarker);
                    locationImage.setVisibility(View.VISIBLE);

                }

                Animation animBigScale = AnimationUtils.loadAnimation(AddPointMapActivity.this, R.anim.scale_big);
                locationImage.startAnimation(animBigScale);
                break;
            case MotionEvent.ACTION_MOVE:
                // Every move event pushes a position, so shouldReverseGeocode switches to loading
                // as soon as the map leaves initialPos.
                mapPosSubject.c(mapView.getFocusPos());
                break;
            case MotionEvent.ACTION_UP:
                Animation animSmallScale = AnimationUtils.loadAnimation(AddPointMapActivity.this, R.anim.scale_small);
                locationImage.startAnimation(animSmallScale);
                break;

        }

        return false;
    }

    /**
     * Registers an orientation-sensor listener at the fastest rate. values[0] is the azimuth in
     * degrees, rounded to whole degrees and averaged in pairs before the user marker is rotated.
     */
    public final void startCompass() {

        sensorValues = new ArrayList<>();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        compassListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                float rotation = Math.round(sensorEvent.values[0]);
                sensorValues.add(rotation);

                // Average every two readings before rotating the location marker.
                if (sensorValues.size() < 2) {
                    return;
                }

                int i;
                float rotationAvg = 0;

                for (i = 0; i < sensorValues.size(); i++)
                    rotationAvg += sensorValues.get(i);

                // This handles the wrap-around at north. Readings 350 and 10 sum to 360 and differ
                // by 340, so 360 is added: 720 / 2 = 360, and 360 % 360 = 0, which points north
                // instead of 180. Readings 10 and 20 give 30 / 2 = 15.
                if (Math.abs(sensorValues.get(0) - sensorValues.get(1)) > 180)
                    rotationAvg += 360;
                rotationAvg = (rotationAvg / 2) % 360;
                sensorValues.clear();

                // pinHelper stays null until setupMap has run in the background task, so early
                // readings are dropped.
                if (pinHelper != null)
                    pinHelper.update(currentPos, UserLocationMarker.NO_CHANGE, rotationAvg, UserLocationMarker.NO_CHANGE);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };

        // onDestroy unregisters this listener.
        sensorManager.registerListener(compassListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Positions from mapPosSubject go to shouldReverseGeocode, which decides whether a lookup is
     * wanted and sets the loading state. They then go to reverseGeocode, and results reach
     * onAddressReceived while errors reach onAddressError. onCreate calls this before
     * readIntentExtras, which may push the initial position into the subject, and the save and
     * follow views must already be bound.
     */
    public final void setupAddressPipeline() {
        g.a.v.b sub = mapPosSubject.I(this::shouldReverseGeocode)
                .o(100, TimeUnit.MILLISECONDS)
                .J(this::reverseGeocode)
                .b0(g.a.u.c.a.c())
                .j0().u0(this::onAddressReceived, this::onAddressError);

        disposables.b(sub);

        saveButton.setOnClickListener(this::onSaveClicked);
        followFab.setOnClickListener(this::onFollowClicked);
    }

    /**
     * Null updates are ignored. Otherwise the WGS84 longitude and latitude are converted to map
     * projection, and the marker gets the new position and accuracy with its rotation left
     * unchanged.
     */
    public final void onLocationUpdated(LocationExtra location) {

        if (location == null) {
            return;
        }
        Location location1 = location.getLocation();
        currentPos = MapConstants.PROJECTION.fromWgs84(new MapPos(location1.getLongitude(), location1.getLatitude(), 0));

        if (pinHelper != null) {
            pinHelper.update(currentPos, location1.getAccuracy(), UserLocationMarker.NO_CHANGE, UserLocationMarker.LOCATION_MODE);
        }
        followFab.setImageResource(R.drawable.ic_gps_fixed);
    }

    /**
     * At initialPos with address text already shown, no lookup is made and loading stops. At
     * initialPos with empty text, a lookup is made unless addresses are disabled, and the loading
     * state follows that choice. Any other position always shows loading and requests a lookup,
     * even when addresses are disabled.
     */
    private boolean shouldReverseGeocode(MapPos mapPos) {

        if (mapPos.equals(initialPos)) {
            if (addressView.getText().length() > 0) {
                setLoadingState(false);
                return false;
            } else {
                setLoadingState(addressUnavailable);
                return !addressUnavailable;
            }
        } else {
            setLoadingState(true);
            return true;
        }
    }

    /**
     * The address service receives WGS84 x (longitude), y (latitude) and z. The fallback never
     * signals its observer; it only calls onAddressError with a null throwable.
     */
    public final o_2<? extends AddressV5> reverseGeocode(MapPos mapPos) {

        o_2 fallback = observer -> onAddressError(null);

        MapPos wgs84Pos = MapConstants.PROJECTION.toWgs84(mapPos);
        CoordinateTemp coords = new CoordinateTemp(wgs84Pos.getX(), wgs84Pos.getY(), wgs84Pos.getZ());


        return ApiClient.getInstance().getAddressService()
                .getAddress(coords, AppUtils.getRequestParams(this))
                .y0(g.a.c0.a.c())
                .b0(g.a.u.c.a.c())
                .d0(fallback);
    }

    /**
     * A null or blank address shows the unknown_road string, so the field is never left empty
     * after a result.
     */
    private void onAddressReceived(AddressV5 addressV5) {
        String tempAddress = addressV5.getAddress();
        String address = addressV5.getAddress() != null ? addressV5.getAddress() : tempAddress;
        if (StringUtils.hasText(address)) {
            addressView.setText(address);
        } else {
            addressView.setText(getString(R.string.unknown_road));
        }
        setLoadingState(false);
    }

    /**
     * The throwable may be null when it comes from reverseGeocode's fallback; it is not read.
     */
    private void onAddressError(Throwable throwable) {
        setLoadingState(false);
        addressView.setText(getString(R.string.unknown_road));

    }


    /**
     * While the progress bar is visible and addresses are enabled, a toast asks the user to wait
     * and nothing is returned. Otherwise the focus position, zoom, rotation and map mode are
     * returned with the shown address, or with no address when addresses are disabled.
     */
    private void onSaveClicked(View view) {
        if (progressBar.getVisibility() == View.VISIBLE && !addressUnavailable) {
            AppToast.show(this, getString(R.string.address_placeholder));
        } else {
            //checking whether addressView should have value or not.
            String address = !addressUnavailable ? addressView.getText().toString() : null;
            // "Satellite" when the satellite layer exists and is visible, otherwise "Vector".
            String mapMode = satelliteLayer != null && satelliteLayer.isVisible() ? "Satellite" : "Vector";
            returnResult(address, mapView.getFocusPos(), mapMode, mapView.getZoom(), mapView.getMapRotation());
            finish();
        }
    }

    private void onFollowClicked(View view) {
        // currentPos is set in onCreate before this listener can fire, so it is null only if a
        // null location was set.
        if (currentPos != null)
            mapView.setFocusPos(currentPos, 0.5f);
    }

    private void onCloseClicked(View view) {
        onCloseRequested();
    }

    private void onHintCloseClicked(View view) {
        hideHint();
    }

    public void onCloseRequested() {
        onBackPressed();
    }

    public void hideHint() {
        findViewById(R.id.hintView).setVisibility(View.GONE);
    }

    /**
     * The current visibility is passed as the mode, so the view toggles: if satellite is visible,
     * setSatelliteMode(true) hides it.
     */
    private void onSatelliteClicked(View view) {
        if (satelliteLayer != null) {
            setSatelliteMode(satelliteLayer.isVisible());
        }
    }

    /**
     * mode true means satellite is being switched off: it hides the satellite layer, shows the
     * secondary layer, allows zoom up to 22, sets main style 1 and gives the button the black75
     * tint. mode false shows satellite, hides the secondary layer, caps zoom at 19, sets style 5
     * and gives the button the highlighted tint.
     */
    public final void setSatelliteMode(boolean mode) {

        mapView.getOptions().setZoomRange(new MapRange(1, mode ? 22f : (float) 19));

        satelliteLayer.setVisible(!mode);
        secondaryTileLayer.setVisible(mode);
        MapUtils.setLayerStyle(mainTileLayer, !mode ? 5 : 1);
        satelliteFab.setColorFilter(getResources().getColor(!mode ? R.color.selectedRoutingMethodTextLightColor : R.color.black75));
    }

    /**
     * UI changes are posted to the main thread, so any step of the address chain can call this.
     */
    public final void setLoadingState(boolean loading) {
        runOnUiThread(() -> applyLoadingState(loading));
    }

    /**
     * Save is enabled only when not loading and the map is initialized. For example, loading false
     * before setupMap finishes keeps save disabled, the progress bar visible and the address
     * hidden.
     */
    private void applyLoadingState(boolean loading) {
        saveButton.setEnabled(!loading && mapInitialized);
        progressBar.setVisibility(!loading && mapInitialized ? View.INVISIBLE : View.VISIBLE);
        addressView.setVisibility(loading || !mapInitialized ? View.INVISIBLE : View.VISIBLE);
    }

    //=============================================================//

    public final void returnResult(String address, MapPos mapPos, String mapMode, float mapZoom, float mapRotation) {

        final Intent data = new Intent();

        if (address != null)
            data.putExtra("ADDRESS", address);

        data.putExtra("LOCATION_X", mapPos.getX());
        data.putExtra("LOCATION_Y", mapPos.getY());
        data.putExtra("Map Mode", mapMode);
        data.putExtra("ZOOM", mapZoom);
        data.putExtra("ROTATION", mapRotation);

        setResult(Activity.RESULT_OK, data);
    }

    /**
     * Without extras nothing is set, so initialPos stays null. Must run after currentPos is set in
     * onCreate, because that is the fallback when both coordinates are 0.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            double lon = extras.getDouble("LOCATION_X");
            double lat = extras.getDouble("LOCATION_Y");

            if (extras.containsKey("ZOOM")) {
                zoom = extras.getFloat("ZOOM");
            }

            if (extras.containsKey("ROTATION")) {
                rotation = extras.getDouble("ROTATION");
            }

            String address = extras.getString("ADDRESS");
            // Example: a passed zoom of 15 becomes 17.5, and 18 is kept.
            if (zoom < 17.5f) {
                zoom = 17.5f;
            }

            // Both coordinates 0 means no position was passed. The address is then cleared so that
            // the fallback position at currentPos is always looked up.
            if (lon != 0f || lat != 0f) {
                address = address == null ? "" : address;
                initialPos = new MapPos(lon, lat);
            } else {
                address = "";
                initialPos = currentPos;
            }
            // A valid passed address is shown at once; otherwise loading starts and the initial
            // position is pushed for a lookup.
            if (TextValidator.isValid(address)) {
                setLoadingState(false);
                addressView.setText(address);
            } else {
                setLoadingState(true);
                mapPosSubject.c(initialPos);
            }
        }
    }

    //=============================================================//
    // Activity callbacks.
    //=============================================================//

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point_map);
        if (!n.b.a.c.c().k(this))
            n.b.a.c.c().q(this);

        mapView = findViewById(R.id.map);
        titleView = findViewById(R.id.toolbarTitle);
        closeImage = findViewById(R.id.closeButton);
        locationImage = findViewById(R.id.ivLocation);
        addressView = findViewById(R.id.tvAddress);
        addressCard = findViewById(R.id.cvAddressHolder);
        progressBar = findViewById(R.id.progressBar);
        saveButton = findViewById(R.id.btnSave);
        followFab = findViewById(R.id.followFab);
        satelliteFab = findViewById(R.id.satelliteFab);
        closeView = findViewById(R.id.close);


        closeImage.setOnClickListener(this::onCloseClicked);
        closeView.setOnClickListener(this::onHintCloseClicked);
        boolean isEdit;
        if (getIntent().getExtras() != null) {
            // "EDIT_POINT" changes the title and turns the close button into a padded back arrow.
            isEdit = getIntent().getExtras().getString("org.zenvevex.belrotro.ui.contribute.addPoint.editpoint", "")
                    .equals("EDIT_POINT");
            if (isEdit) {
                titleView.setText(getString(R.string.change_location));
                int p = UiUtils.dpToPx(this, 16f);
                closeImage.setPadding(p, p, p, p);
                closeImage.setImageDrawable(e.i.i.a.f(this, R.drawable.ic_back_arrow));

            }
            if (getIntent().hasExtra("org.zenvevex.belrotro.ui.contribute.addPoint.isFromDrawer")) {
                getIntent().getBooleanExtra("org.zenvevex.belrotro.ui.contribute.addPoint.isFromDrawer", false);

            }
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // When no last location exists, the default position is used, so currentPos is never null
        // afterwards.
        currentPos = AppUtils.getLastLocation(this);
        if (currentPos == null) {

            currentPos = MapConstants.DEFAULT_POSITION;
        }
        // With addresses disabled, the card is hidden and every address-dependent branch sees
        // addressUnavailable.
        if (!AppUtils.isAddressEnabled(this)) {
            addressCard.setVisibility(View.INVISIBLE);
            addressUnavailable = true;
        }
        satelliteFab.setOnClickListener(this::onSatelliteClicked);
        setupAddressPipeline();
        startCompass();
        readIntentExtras();
        // Shows a zoom-13 view at the default position until setupMap moves to initialPos.
        MapUtils.moveTo(mapView, MapConstants.DEFAULT_POSITION, 13, 0);

        // Sets the loading look directly, because the map is not initialized until initTask
        // finishes.
        saveButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        addressView.setVisibility(View.INVISIBLE);
        initTask.execute();

        CoreViewModel coreViewModel = CoreService.coreViewModel;
        // Location updates come from the CoreViewModel held statically by CoreService. Without it,
        // the error is logged and the screen closes with RESULT_CANCELED.
        if (coreViewModel != null && coreViewModel.getLocation() != null) {
            coreViewModel.getLocation().observe(this, this::onLocationUpdated);
        } else {
            ErrorLogger.log(new Throwable("CoreViewModel is NULL"));
            setResult(RESULT_CANCELED);
            finish();
        }

    }

    @Override
    public void onDestroy() {

        // Teardown stops the sensor and the task, disposes the address chain, deletes every layer
        // and then the map view.
        if (sensorManager != null && compassListener != null) {
            sensorManager.unregisterListener(compassListener);
        }

        // cancel(false) does not interrupt a running setupMap; it only stops onPostExecute from
        // running.
        if (initTask.getStatus() != AsyncTask.Status.FINISHED)
            initTask.cancel(false);

        if (!disposables.isDisposed())
            disposables.dispose();

        if (tertiaryTileLayer != null)
            tertiaryTileLayer.delete();

        if (mainTileLayer != null)
            mainTileLayer.delete();

        if (pinLayer != null)
            pinLayer.delete();

        if (satelliteLayer != null)
            satelliteLayer.delete();

        if (secondaryTileLayer != null)
            secondaryTileLayer.delete();

        if (mapView != null) {
            mapView.clearAllCaches();
            mapView.delete();
        }
        if (n.b.a.c.c().k(this))
            n.b.a.c.c().s(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        // Only command 50 closes the screen; any other event is ignored.
        if (event.getCommand() == 50) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        setResult(RESULT_CANCELED);
        // The reported pin coordinates are initialPos, not wherever the user dragged the map.
        BaseApplication.analytics.sendOneTimeEvent("Add Point Canceled In Map Mode", new Pair[]{new Pair<>("User Coordinates", currentPos.getX() + "," + currentPos.getY()), new Pair<>("Pin Coordinates", initialPos.getX() + "," + initialPos.getY())});

        super.onBackPressed();
    }

    /**
     * Runs only while pinMarker is null. It gives the data source a Douglas-Peucker simplifier
     * with tolerance 3, adds a new vector layer on top of the map's layers, and stores a marker
     * tagged with id "location".
     */
    public void addPinMarker(MapPos mapPos, LocalVectorDataSource localVectorDataSource) {
        if (pinMarker == null) {
            localVectorDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3));
            VectorLayer routeLayer = new VectorLayer(localVectorDataSource);
            mapView.getLayers().add(routeLayer);
            MarkerStyle pinStyle = createPinStyle();
            pinMarker = new Marker(mapPos, pinStyle);
            Variant variant = new Variant("location");
            pinMarker.setMetaDataElement("id", variant);
            localVectorDataSource.add(pinMarker);
        }
    }

    /**
     * Builds a 36-size marker style from the long-press drawable with anchor point (0, -1).
     */
    public final MarkerStyle createPinStyle() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.navigator_longpress);
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(36f);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bmp));
        markerStyleBuilder.setAnchorPoint(0f, -1f);
        return markerStyleBuilder.buildStyle();
    }
}
