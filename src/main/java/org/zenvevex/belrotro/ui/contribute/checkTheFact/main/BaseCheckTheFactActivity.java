/*
 * Shows a map on which a subclass reviews a list of facts as clickable markers, together with the
 * user's position and compass heading. onCreate inflates the subclass layout, binds the views and
 * runs initMap on a background thread. initMap configures the map, stacks the background,
 * location, vector, overlay, satellite and fact layers, starts the orientation sensor and finally
 * posts an empty StateData to factsLiveData. Subclasses add facts through addFactMarkers and react
 * in onMarkerClicked, and the "id" on each marker is an index into the shared markers vector that
 * focusFact, centerOnFact and updateMarkerStyle rely on. Location updates replace centerPos, and
 * onDestroy releases whichever layers and listeners were created.
 */
package org.zenvevex.belrotro.ui.contribute.checkTheFact.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevia.components.Layers;
import com.rallevia.components.RenderProjectionMode;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.layers.RasterTileLayer;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.MapEventListener;
import com.rallevia.ui.MapView;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.VectorElementVector;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.app.common.data.model.Resource;
import org.app.common.map.LocationOverlay;
import org.app.common.map.tools.MapHelper;
import org.app.common.map.tools.MapProjections;
import org.belrotro.utils.UiUtils;
import org.app.common.utils.LocationUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.model.LocationExtra;
import org.zenvevex.belrotro.model.checkTheFact.Fact;
import org.zenvevex.belrotro.model.checkTheFact.FactPoint;
import org.zenvevex.belrotro.model.checkTheFact.FactUseCase;
import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.model.common.StateLiveData;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public abstract class BaseCheckTheFactActivity extends AppCompatActivity {

    public Layers layers;

    @BindView(R.id.map)
    public MapView mapView;
    public MapPos centerPos;
    public VectorLayer locationLayer;
    public VectorLayer factLayer;
    /**
     * Holds the fact markers in the order they were added; the "id" stored on each marker and the
     * index passed to updateMarkerStyle both point into this vector.
     */
    public VectorElementVector markers;
    public VectorTileLayer vectorTileLayer;
    public VectorTileLayer satelliteTileLayer;
    public RasterTileLayer rasterTileLayer;
    public VectorTileLayer backgroundLayer;
    public LocationOverlay locationOverlay;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    public FactUseCase factUseCase = new FactUseCase();
    /**
     * initMap posts a fresh StateData here as its last step, after the fact layer exists.
     */
    public StateLiveData<Resource<List<Fact>>> factsLiveData = new StateLiveData<>();

    @BindView(R.id.compass_image_view)
    public View compassView;

    @BindView(R.id.satelliteFab)
    public FloatingActionButton satelliteFab;

    public BaseCheckTheFactActivity() {
        // Created in the constructor so it already exists when initMap or addFactMarkers use it.
        markers = new VectorElementVector();
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it and
        // fails if any is missing.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initMap runs off the main thread, so its map listeners hand any view changes back
        // through runOnUiThread.
        AsyncTask.execute(this::initMap);
        // Location updates start right away and can arrive before initMap has built the overlay,
        // which is why onLocationChanged checks locationOverlay for null.
        observeLocation();

        compassView.setOnClickListener(this::resetMapRotation);
        satelliteFab.setOnClickListener(this::onSatelliteFabClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any of these may be null because initMap runs in the background and can stop early, so
        // only what exists is released.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }

        if (locationLayer != null) {
            locationLayer.delete();
        }
        if (vectorTileLayer != null) {
            vectorTileLayer.delete();
        }
        if (rasterTileLayer != null) {
            rasterTileLayer.delete();
        }
        if (satelliteTileLayer != null) {
            satelliteTileLayer.delete();
        }

        if (layers != null) {
            layers.delete();
        }

        if (mapView != null) {
            mapView.clearAllCaches();
            mapView.delete();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventBackground(MessageEvent m) {
        // A MessageEvent with command 50 closes this screen and any other command is ignored;
        // POSTING runs this on whichever thread posted the event.
        if (m.getCommand() == 50) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only while started, so events posted while the activity is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    private void resetMapRotation(View __) {
        // Turns the map back to a rotation of 0; onMapMoved then turns the compass view to match.
        mapView.setMapRotation(0F, 0.5f);
    }

    private void onSatelliteFabClick(View view) {
        // Passes the raster layer's current visibility, which updateSatelliteMode inverts, so each
        // click toggles satellite mode; nothing happens until initMap has created the layer.
        if (rasterTileLayer != null)
            updateSatelliteMode(rasterTileLayer.isVisible());
    }

    public void initMap() {
        layers = mapView.getLayers();

        mapView.getOptions().setKineticRotation(true);
        mapView.getOptions().setRenderProjectionMode(RenderProjectionMode.RENDER_PROJECTION_MODE_PLANAR);
        mapView.getOptions().setZoomRange(new MapRange(1, 22));
        mapView.getOptions().setRotatable(true);
        // A range of 90 to 90 pins the tilt at 90, so tilt gestures cannot change it.
        mapView.getOptions().setTiltRange(new MapRange(90, 90));
        mapView.getOptions().setTiltGestureReversed(false);
        mapView.getOptions().setWatermarkBitmap(null);
        mapView.getOptions().setTileThreadPoolSize(4);
        mapView.getOptions().setRestrictedPanning(true);
        mapView.getOptions().setZoomGestures(true);
        mapView.getOptions().setTileDrawSize(320);

        Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.background_map_day);
        mapView.getOptions().setBackgroundBitmap(BitmapUtils.createBitmapFromAndroidBitmap(backgroundBitmap));

        backgroundLayer = MapHelper.getInstance(this).createBaseLayer(this, 1);
        // Base-layer creation happens on this background thread; if the activity is already
        // closing, the rest of the setup is skipped.
        if (isFinishing()) return;
        layers.insert(0, backgroundLayer);

        centerPos = LocationUtils.getLastMapPos(this);
        // Without a last known position initMap stops here, so the location, tile and fact layers,
        // the sensor and the LiveData post are never set up.
        if (centerPos == null)
            return;

        // The zoom and rotation extras fall back to the map's current values when the intent lacks
        // them.
        MapHelper.moveCamera(mapView, centerPos,
                getIntent().getFloatExtra("org.zenvevex.belrotro.ui.contribute.checkTheFacts.zoom", mapView.getZoom()), 0);
        mapView.setMapRotation(getIntent()
                .getFloatExtra("org.zenvevex.belrotro.ui.contribute.checkTheFacts.rotation", mapView.getMapRotation()), 0);

        mapView.setMapEventListener(new MapEventListener() {
            @Override
            public void onMapMoved() {
                super.onMapMoved();
                // The rotation is read in the map callback and then applied to the compass on the
                // main thread, since views may only be changed there.
                final float mapRotation = mapView.getMapRotation();
                runOnUiThread(() -> {
                    compassView.setRotation(mapRotation);
                });
            }
        });
        mapView.setFocusPos(centerPos, 0);
        // zoom takes a relative change, so passing 13 minus the current zoom lands on 13; from
        // zoom 15 it applies -2.
        mapView.zoom(13 - mapView.getZoom(), 0);

        // Location layer
        locationLayer = new VectorLayer(new LocalVectorDataSource(MapProjections.projection));

        // The overlay draws the position and heading into the location layer's own data source.
        locationOverlay = new LocationOverlay(this, (LocalVectorDataSource) locationLayer.getDataSource());
        layers.add(locationLayer);

        vectorTileLayer = MapHelper.getInstance(this).createVectorLayer(this, 6);
        layers.add(vectorTileLayer);
        // Of the tile layers added here, only the overlay layer starts visible;
        // updateSatelliteMode later swaps it with the raster satellite layer.
        vectorTileLayer.setVisible(false);
        satelliteTileLayer = MapHelper.getInstance(this).createOverlayLayer(this, 3);


        layers.add(satelliteTileLayer);

        rasterTileLayer = MapHelper.getInstance(this).createSatelliteLayer(this);
        layers.add(rasterTileLayer);
        rasterTileLayer.setVisible(false);

        initSensor();
        // Draws the starting position at centerPos before any location or sensor update arrives.
        locationOverlay.update(centerPos, LocationOverlay.UNCHANGED, LocationOverlay.UNCHANGED, LocationOverlay.DEFAULT_TYPE);

        // The fact source has no spatial index and simplifies geometry with a Douglas-Peucker
        // tolerance of 3.
        LocalVectorDataSource localVectorDataSource = new LocalVectorDataSource(MapProjections.projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL);
        localVectorDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3));

        factLayer = new VectorLayer(localVectorDataSource);
        layers.add(factLayer);

        factLayer.setVectorElementEventListener(new VectorElementEventListener() {
            @Override
            public boolean onVectorElementClicked(VectorElementClickInfo vectorElementClickInfo) {
                if (vectorElementClickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
                    // The "id" metadata is the index set in addFactMarkers and is handed to
                    // onMarkerClicked on the main thread; any click other than a single click
                    // returns false.
                    final int id = (int) vectorElementClickInfo.getVectorElement().getMetaDataElement("id").getDouble();
                    runOnUiThread(() -> onMarkerClicked(id));
                } else return false;


                return super.onVectorElementClicked(vectorElementClickInfo);
            }
        });

        // Set new data to be observed
        factsLiveData.postValue(new StateData<>());
    }


    /**
     * Each marker's "id" is its position i in points, and onMarkerClicked and updateMarkerStyle
     * use it as an index into markers, so the two agree when markers is empty before the call.
     * Once the vector is added to the fact layer, the camera is fitted to the markers and the
     * current position.
     */
    public void addFactMarkers(List<Fact> points) {
        FactPoint pointModel;
        for (int i = 0; i < points.size(); i++) {
            pointModel = points.get(i).getPointModel();
            Fact fact = points.get(i);
            Marker marker = new Marker(pointModel.getGeometry(), createMarkerStyle(fact.getMarkerIcon()));
            marker.setMetaDataElement("id", new Variant(i));
            markers.add(marker);
        }
        LocalVectorDataSource dataSource = (LocalVectorDataSource) factLayer.getDataSource();
        dataSource.addAll(markers);
        fitMarkersToMap();
    }

    public final void zoomToBounds(MapBounds mapBounds) {
        // A 100 dp inset on every side keeps the fitted area away from the screen edges.
        float margin = UiUtils.dpToPx(this, 100);

        mapView.moveToFitBounds(mapBounds, new ScreenBounds(new ScreenPos(margin, margin), new ScreenPos(mapView.getWidth() - margin, mapView.getHeight() - margin)), false, true, true, 0.2f);
    }


    public final void initSensor() {
        // Collects azimuth readings between overlay updates and is reached only through this
        // listener.
        final ArrayList<Float> orientation = new ArrayList<>();
        sensorListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                // Each azimuth is rounded to a whole degree before averaging.
                float azimuth = Math.round(sensorEvent.values[0]);
                orientation.add(azimuth);
                // Average every two azimuth readings before updating the overlay
                if (orientation.size() < 2) {
                    return;
                }
                // The readings are summed as unit vectors, so ones on both sides of north average
                // near 0 and not near 180.
                double sinSum = 0, cosSum = 0;
                for (int i = 0; i < orientation.size(); i++) {
                    sinSum = sinSum + Math.sin(Math.toRadians(orientation.get(i)));
                    cosSum = cosSum + Math.cos(Math.toRadians(orientation.get(i)));
                }
                // The list holds exactly two readings here, so this is their circular mean, kept in
                // 0 to 360. For example, 10 and 14 give 12, and 358 and 4 give 1.
                float orientationValue = (float) ((Math.toDegrees(Math.atan2(sinSum, cosSum)) + 360) % 360);
                // Cleared so that the next two readings form a fresh pair.
                orientation.clear();
                if (locationOverlay != null) {
                    // Only the heading changes here; the position stays at centerPos.
                    locationOverlay.update(centerPos, LocationOverlay.UNCHANGED, orientationValue, LocationOverlay.UNCHANGED);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Orientation readings arrive at UI rate; with no sensor service, the heading is never
            // updated.
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Receives the clicked marker's index into markers, always on the main thread.
     */
    public abstract void onMarkerClicked(int index);

    public void focusFact(FactPoint factPoint, boolean isDone, int newIndex, int lastId, int markerIconId) {
        // Below zoom 16 the camera moves in to 18, otherwise the current zoom is kept: 14 gives
        // 18, and 17 stays 17.
        float targetZoom = mapView.getZoom() < 16 ? 18 : mapView.getZoom();

        // The previous marker gets the given icon back first, then the new one gets the done or
        // selected icon; if both indices are equal, the second call wins.
        updateMarkerStyle(lastId, markerIconId);
        updateMarkerStyle(newIndex, isDone ? R.drawable.ic_marker_done_ctf : R.drawable.ic_marker_selected_ctf);

        MapHelper.moveCamera(mapView, factPoint.getGeometry(), targetZoom, 0.7f);
    }

    public void centerOnFact(FactPoint factPoint, boolean isDone, int newIndex, int lastId, int markerIconId, float zoomLevel) {
        // Makes the same marker updates as focusFact, but the caller chooses the zoom and the move
        // passes 0.5 instead of 0.7.
        updateMarkerStyle(lastId, markerIconId);
        updateMarkerStyle(newIndex, isDone ? R.drawable.ic_marker_done_ctf : R.drawable.ic_marker_selected_ctf);

        MapHelper.moveCamera(mapView, factPoint.getGeometry(), zoomLevel, 0.5f);
    }

    public final MarkerStyle createMarkerStyle(@DrawableRes int iconId) {
        // The drawable is decoded on every call, so each style gets its own bitmap.
        Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), iconId);
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(32);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(markerBitmap));
        markerStyleBuilder.setAnchorPoint(0, -1);

        return markerStyleBuilder.buildStyle();
    }

    public final void observeLocation() {
        // Without the service's view model or its location source, no location updates arrive and
        // centerPos keeps its last-map value.
        if (CoreService.coreViewModel == null || CoreService.coreViewModel.getLocation() == null) return;
        CoreService.coreViewModel.getLocation().observe(this, this::onLocationChanged);

    }

    /**
     * isVisibleNow is the raster layer's visibility before the switch. True turns satellite off:
     * max zoom 22, raster hidden, overlay shown, background mode 1, black tint. False turns it on:
     * max zoom 19, raster shown, overlay hidden, mode 5.
     */
    public final void updateSatelliteMode(boolean isVisibleNow) {
        mapView.getOptions().setZoomRange(new MapRange(1, isVisibleNow ? 22 : 19));

        rasterTileLayer.setVisible(!isVisibleNow);
        satelliteTileLayer.setVisible(isVisibleNow);
        MapHelper.setLayerMode(backgroundLayer, isVisibleNow ? 1 : 5);

        int colorFilter = getResources().getColor(isVisibleNow ? R.color.black75 : R.color.selectedRoutingMethodTextLightColor);
        satelliteFab.setColorFilter(colorFilter);
    }

    public final void onLocationChanged(LocationExtra __) {
        if (__ == null) return;

        Location locationBasicInfo = __.getLocation();
        // MapPos takes longitude as x and latitude as y, and the point is converted from WGS84
        // into the map projection.
        centerPos = MapProjections.projection.fromWgs84(new MapPos(locationBasicInfo.getLongitude(), locationBasicInfo.getLatitude(), 0));

        // update location overlay
        if (locationOverlay != null) {
            // Passes the fix accuracy and keeps the heading that the sensor set.
            locationOverlay.update(centerPos, locationBasicInfo.getAccuracy(), LocationOverlay.UNCHANGED, LocationOverlay.DEFAULT_TYPE);
        }
    }

    public void fitMarkersToMap() {
        LocalVectorDataSource dataSource = (LocalVectorDataSource) factLayer.getDataSource();
        // With a single marker, the extent's minimum corner is that marker's own position, since a
        // point's extent is the point itself.
        final MapPos origin = dataSource.getDataExtent().getMin();

        double minX = Math.min(centerPos.getX(), origin.getX());
        double maxX = Math.max(centerPos.getX(), origin.getX());
        double minY = Math.min(centerPos.getY(), origin.getY());
        double maxY = Math.max(centerPos.getY(), origin.getY());
        // With two or more markers, the full extent is added. For example, a center at (0,0) and
        // one marker at (5,3) give bounds from (0,0) to (5,3).
        if (dataSource.getAll().size() > 1) {

            MapBounds markerBounds = new MapBounds(dataSource.getDataExtent().getMin(), dataSource.getDataExtent().getMax());
            minX = Math.min(minX, markerBounds.getMin().getX());
            maxX = Math.max(maxX, markerBounds.getMax().getX());
            minY = Math.min(minY, markerBounds.getMin().getY());
            maxY = Math.max(maxY, markerBounds.getMax().getY());
        }

        zoomToBounds(new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY)));
    }

    public final void updateMarkerStyle(int index, int markerIconId) {
        // index points into markers, so it must fall within the markers already added;
        // notifyElementChanged makes the layer redraw the new style.
        Marker marker = (Marker) markers.get(index);
        marker.setStyle(createMarkerStyle(markerIconId));
        marker.notifyElementChanged();
    }
}
