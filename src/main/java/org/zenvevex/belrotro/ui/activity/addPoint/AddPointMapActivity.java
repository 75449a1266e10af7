/*
 * Shows a map on which the user picks a point by panning the map under a fixed centre pin, and
 * returns that point with its reverse-geocoded address. onCreate reads the caller's extras first,
 * because initMap centres and rotates the map from them, then starts the compass sensor, the map
 * and the listeners. Each time the map settles, its focus position goes through positionSubject
 * into an Rx chain that filters, debounces and deduplicates it before asking a web service for the
 * address. The spinner and address text are toggled by the touch listener, the chain and the save
 * button, so the spinner's visibility doubles as the "lookup in progress" state. GPS fixes arrive
 * through the event bus and move both the location marker and the target of the follow button.
 */
package org.zenvevex.belrotro.ui.activity.addPoint;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import geocode.ReverseGeocodeResult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import eventbus.EventBus;
import eventbus.Subscribe;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.rallevia.components.Layers;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.Layer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.Projection;
import com.rallevia.ui.MapEventListener;
import com.rallevia.ui.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import marker.LocationMarker;

import util.StringUtils;
import org.belrotro.utils.Tools;
import org.belrotro.utils.FontUtils;
import util.MapHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.model.CoordinateTemp;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

import io.reactivex.schedulers.Schedulers;

import subjects.PublishSubject;

import api.WebServiceProvider;

import unnamed.Toaster;

public class AddPointMapActivity extends AppCompatActivity {

    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.ivLocation)
    public ImageView ivLocation;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.cvAddressHolder)
    public CardView cvAddressHolder;
    @BindView(R.id.pbRequestAddress)
    public ProgressBar pbRequestAddress;
    @BindView(R.id.btnSave)
    public MaterialButton btnSave;
    @BindView(R.id.fabClose)
    public FloatingActionButton fabClose;
    @BindView(R.id.followFab)
    public FloatingActionButton followFab;

    /**
     * Set once in onCreate when there is no connection; it hides the address card, skips the
     * lookup for the initial position and keeps ADDRESS out of the result.
     */
    public boolean offline;
    /**
     * Defaults used when the caller passes no ZOOM or ROTATION extra.
     */
    public float zoom = 18;
    public float rotation;

    /**
     * Created in initMap and driven by both the compass listener, which checks it for null, and
     * updateLocation, which does not.
     */
    public LocationMarker gpsMarker;
    /**
     * Collects rounded compass readings until a pair is ready; it is cleared after each pair is
     * averaged.
     */
    public ArrayList<Float> sensorValues;
    private SensorEventListener sensorListener;
    public DisplayMetrics displayMetrics;

    public boolean mapInitialized;
    /**
     * Loaded from preferences at start and replaced by each GPS fix, always in the map's base
     * projection; the follow button recentres on it.
     */
    public MapPos lastKnownPosition;
    /**
     * Stays null when the activity is started without extras.
     */
    public MapPos initialPosition;

    /**
     * Carries each settled map focus position from onMapStable into the lookup chain built in
     * listener.
     */
    public PublishSubject<MapPos> positionSubject = PublishSubject.create();
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point_map);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        FontUtils.setViewsFont(this);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        lastKnownPosition = PrefsManager.getInstance(this).getMapPos(PrefKey.Main, "lastKnownPosition", null);

        // Checked only once, so later connectivity changes do not switch the mode.
        if (!Tools.isConnectingToInternet(this)) {
            cvAddressHolder.setVisibility(View.GONE);
            offline = true;
        }

        // Order matters: initMap reads the initialPosition, zoom and rotation that
        // readIntentExtras sets.
        readIntentExtras();
        initSensors();
        initMap();
        listener();
    }

    /**
     * Touches views directly, so callers off the main thread wrap it in runOnUiThread.
     */
    public final void dismissLoading() {
        tvAddress.setVisibility(View.VISIBLE);
        pbRequestAddress.setVisibility(View.GONE);
    }

    /**
     * Posts to the UI thread because it is called from doOnNext, which runs after debounce on a
     * background scheduler.
     */
    public final void showLoading() {
        runOnUiThread(() -> {
            pbRequestAddress.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.INVISIBLE);
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initMap() {

        // Guard so that a repeated call does not add the layers twice.
        if (mapInitialized) return;
        mapInitialized = true;

        Layers layers = mapView.getLayers();
        Layer basemap = MapHelper.getInstance(this).createTileLayer(this, 1, false);

        // Index 0 keeps the basemap below the POI and marker layers added later.
        layers.insert(0, basemap);

        MapHelper.configMap(mapView, MapHelper.MAP_CENTER);

        // A tilt range of 90 to 90 locks the map to a flat top-down view.
        mapView.getOptions().setTiltRange(new MapRange(90, 90));
        mapView.getOptions().setTileDrawSize(320);

        MapHelper.setZoomCentre(mapView, initialPosition, zoom, 0.0F);
        mapView.setMapRotation(rotation, 0f);

        Layer packagePOILayer = MapHelper.getInstance(this).createPOILayer(this, 5);
        layers.add(packagePOILayer);

        LocalVectorDataSource vectorDataSource = new LocalVectorDataSource(MapHelper.BASEPROJECTION);
        VectorLayer vectorLayer = new VectorLayer(vectorDataSource);
        gpsMarker = new LocationMarker(this, vectorLayer);
        layers.add(vectorLayer);

        // Plays grow and shrink animations on the centre pin and, while dragging, shows the
        // spinner in place of the address; returning false lets the map still handle the gesture.
        mapView.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_big);
                    ivLocation.startAnimation(anim);
                }
                break;

                case MotionEvent.ACTION_UP: {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_small);
                    ivLocation.startAnimation(anim);
                }
                break;

                case MotionEvent.ACTION_MOVE:
                    tvAddress.setVisibility(View.INVISIBLE);
                    pbRequestAddress.setVisibility(View.VISIBLE);
                    break;
            }

            return false;
        });

        mapView.setMapEventListener(new MapEventListener() {
            @Override
            public void onMapStable() {
                super.onMapStable();
                // The focus position is the point under the centre pin once the map stops moving.
                runOnUiThread(() -> positionSubject.onNext(mapView.getFocusPos()));
            }
        });
    }

    public final void initSensors() {
        sensorValues = new ArrayList<>();
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {

                // values[0] of the orientation sensor is the azimuth in degrees, rounded here to a
                // whole degree.
                float x = Math.round(event.values[0]);

                sensorValues.add(x);

                // Rotate the marker by the average of every two readings
                if (sensorValues.size() < 2) {
                    return;
                }

                float a = 0;
                for (int i = 0; i < sensorValues.size(); i++) {
                    a += sensorValues.get(i);
                }
                // Readings on both sides of north are unwrapped before averaging: 350 and 10 sum
                // to 360 and differ by 340, so 360 is added, giving 720 / 2 = 360, and 360 % 360 =
                // 0 instead of 180.
                if (Math.abs(sensorValues.get(0) - sensorValues.get(1)) > 180)
                    a += 360;
                x = (a / 2) % 360;

                sensorValues.clear();

                if (gpsMarker != null) {
                    gpsMarker.setDegree(x);
                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        };
        // Registered at the fastest rate and unregistered in onDestroy.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
    }

    public final void listener() {

        // Stages run in order: filter drops the initial position when its address is already known
        // or the device is offline, debounce waits 500 ms after the last settle,
        // distinctUntilChanged drops a repeat of the previous spot, and flatMap performs the
        // lookup.
        Disposable positionDisposable = positionSubject
                .filter(focusPos -> {
                    // The initial position needs a lookup only when online and without a given address
                    if (focusPos.equals(initialPosition)) {
                        boolean lookup = tvAddress.getText().length() <= 0 && !offline;
                        if (!lookup)
                            dismissLoading();
                        return lookup;
                    }
                    return true;
                })
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged((previous, current) -> {
                    boolean same = previous.equals(current);
                    if (same)
                        runOnUiThread(this::dismissLoading);
                    return same;
                })
                .doOnNext(focusPos -> showLoading())
                .flatMap(this::reverseGeocode)
                .observeOn(AndroidSchedulers.mainThread())
                .retry()
                .subscribe(result -> {

                    dismissLoading();
                    String address = result.getAddress();

                    // Prefers the summary over the full address when the service supplies one; a
                    // blank result shows the fixed fallback text.
                    if (result.getAddressSummary() != null)
                        address = result.getAddressSummary();

                    if (StringUtils.validString(address))
                        tvAddress.setText(address);
                    else
                        tvAddress.setText("معبر بی‌نام");
                }, throwable -> {
                    pbRequestAddress.setVisibility(View.GONE);
                    tvAddress.setText("معبر بی‌نام");
                });

        disposables.add(positionDisposable);

        btnSave.setOnClickListener(v -> {

            // While the spinner is visible and the device is online, a lookup is still pending, so
            // saving is refused rather than returning a stale address.
            if (pbRequestAddress.getVisibility() == View.VISIBLE && !offline) {
                Toaster.show(this, "در حال دریافت آدرس");
                return;
            }

            Intent intent = new Intent();
            if (!offline)
                intent.putExtra("ADDRESS", tvAddress.getText().toString());

            // Coordinates are returned in the map's base projection, the same space in which the
            // LOCATION_X and LOCATION_Y extras are read.
            intent.putExtra("LOCATION_X", mapView.getFocusPos().getX());
            intent.putExtra("LOCATION_Y", mapView.getFocusPos().getY());
            setResult(Activity.RESULT_OK, intent);

            finish();
        });

        fabClose.setOnClickListener(v -> onBackPressed());
        followFab.setOnClickListener(v -> {
            if (lastKnownPosition != null)
                mapView.setFocusPos(lastKnownPosition, 0.0F);
        });
    }

    /**
     * Converts the base-projection focus to WGS84 for the service, runs the call on the io
     * scheduler and delivers on the main thread. Any error is swapped for an empty source that
     * clears the spinner and shows the fallback text, so a failed lookup completes without error
     * and the outer chain keeps running.
     */
    public final ObservableSource<? extends ReverseGeocodeResult> reverseGeocode(MapPos focusPos) {

        // Source that emits nothing, used when the lookup fails
        ObservableSource<ReverseGeocodeResult> empty = Observable.<ReverseGeocodeResult>empty()
                .doOnComplete(() -> {
                    dismissLoading();
                    tvAddress.setText("معبر بی‌نام");
                });
        focusPos = MapHelper.BASEPROJECTION.toWgs84(focusPos);

        CoordinateTemp location = new CoordinateTemp(focusPos.getX(), focusPos.getY(), focusPos.getZ());

        return WebServiceProvider.getGeoWebServicesNonProto().reverseV4(location, Tools.getAndroidId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(empty);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Missing LOCATION_X or LOCATION_Y extras read as 0.0; a missing bundle leaves initialPosition
     * null and keeps the default zoom and rotation.
     */
    public final void readIntentExtras() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            String address = bundle.getString("ADDRESS");

            if (address == null)
                address = "";

            tvAddress.setText(address);
            double locationX = bundle.getDouble("LOCATION_X");
            double locationY = bundle.getDouble("LOCATION_Y");

            if (bundle.containsKey("ZOOM"))
                zoom = bundle.getFloat("ZOOM");

            if (bundle.containsKey("ROTATION"))
                rotation = bundle.getFloat("ROTATION");

            initialPosition = new MapPos(locationX, locationY);
        }
    }

    /**
     * POSTING runs the handler on the poster's thread; command 12 carries a Location and then an
     * Integer in its data list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventBackground(MessageEvent event) {
        switch (event.getCommand()) {
            case 12:
                updateLocation(((Location) event.getData().get(0)), ((Integer) event.getData().get(1)));
                break;
        }

    }

    /**
     * Converts the fix from WGS84 longitude and latitude into the base projection and draws the
     * marker with the fix accuracy at the current zoom; the follow icon switches to the fixed-GPS
     * image once any fix has arrived.
     */
    public final void updateLocation(Location location, int task) {

        MapPos currentLocation = new MapPos(location.getLongitude(), location.getLatitude(), 0.0d);
        Projection projection = MapHelper.BASEPROJECTION;
        lastKnownPosition = projection.fromWgs84(currentLocation);
        gpsMarker.setVariable(lastKnownPosition, location.getAccuracy(), mapView.getZoom(), true, false);

        followFab.setImageResource(R.drawable.ic_gps_fixed);
    }

    /**
     * Releases what onCreate set up: the Rx subscriptions, the compass listener, the map and the
     * event bus registration.
     */
    @Override
    public void onDestroy() {

        if(!disposables.isDisposed())
            disposables.dispose();

        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
        mapView.delete();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
