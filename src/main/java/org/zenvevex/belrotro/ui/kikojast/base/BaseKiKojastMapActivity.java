/*
 * Runs a map screen that shows the user's position and a clustered layer of friend balloons, while
 * subclasses supply the layout, the friend positions and the reactions to moves, touches, location
 * updates and friend selection. onCreate binds the views and computes padding. setupMap then picks
 * a starting center, configures the MapView, builds the friends, marker and tile layers and hooks
 * the click, move and touch listeners. observeLocation sends location fixes to handleLocation,
 * which updates mapCenter and the marker, while showFriends fills the friends layer with balloons
 * whose "index" metadata points back into the friends list. Whichever of those two runs first
 * schedules a delayed fit to the friends' bounds, and the shared flags stop the other from
 * scheduling another while they stay set.
 */
package org.zenvevex.belrotro.ui.kikojast.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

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
import com.rallevia.layers.ClusteredVectorLayer;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.styles.AnimationStyleBuilder;
import com.rallevia.styles.AnimationType;
import com.rallevia.styles.BalloonPopupMargins;
import com.rallevia.styles.BalloonPopupStyle;
import com.rallevia.styles.BalloonPopupStyleBuilder;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.MapEventListener;
import com.rallevia.ui.MapView;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.model.LocationExtra;
import org.zenvevex.belrotro.model.kiKojast.Friend;
import org.zenvevex.belrotro.model.kiKojast.LocationResponse;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import shared.core.common.map.LocationMarker;
import shared.core.common.map.helper.MapConfig;
import shared.core.common.map.helper.MapHelper;
import shared.core.common.ui.friends.cluster.FriendClusterElementBuilder;
import shared.core.common.ui.friends.style.StyleFactory;
import shared.core.common.util.ScreenUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import shared.core.common.util.TextBitmapFactory;
import unnamed.FontLoader;
import unnamed.FontStyle;

public abstract class BaseKiKojastMapActivity extends AppCompatActivity {

    // ui elements
    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.compass_image_view)
    public View compassView;

    /**
     * The user's position in the map projection, or null until setupMap or handleLocation sets it;
     * while it is null the location marker stays hidden.
     */
    public MapPos mapCenter;
    public SensorEventListener sensorListener;
    public SensorManager sensorManager;

    //layer tiles
    public Layers layers;
    public VectorTileLayer tileLayer;
    public LocationMarker locationMarker;
    public VectorLayer localLayer;
    public ClusteredVectorLayer friendsLayer;

    // flags
    public boolean friendsPosted = false;
    /**
     * Set by the first location fix that schedules a fit; nothing here clears it, so later fixes
     * never schedule another one.
     */
    public boolean locationPostPending = false;
    public boolean friendsVisible = false;
    public boolean mapReady  = false;
    /**
     * Pixel margins kept between fitted bounds and the view edges; the horizontal value is also
     * used for the top edge.
     */
    public int paddingHorizontal, paddingVertical;

    // data
    public StyleFactory styleFactory;

    /**
     * Indexes stored in balloon metadata are read against this list, so it must hold the same
     * friends, in the same order, as the list given to showFriends.
     */
    public List<Friend> friends = new ArrayList<>();

    /**
     * A static forwarder that the anonymous listener classes call to reach the instance method.
     */
    public static void fitMapBounds(BaseKiKojastMapActivity activity, MapBounds bounds) {
        activity.moveToFitBounds(bounds);
    }

    public static void updateLocationMarker(BaseKiKojastMapActivity activity, float accuracy, float userAngle, int resourceId) {
        activity.drawLocationMarker(accuracy, userAngle, resourceId);
    }

    public void centerMapOnUiThread() {
        runOnUiThread(this::centerOnPosition);
    }

    // functions need to be implemented in child classes
    public abstract void onMapMove();
    public abstract void onMapTouch();
    public abstract void onLocationUpdated();
    public abstract void onFriendSelected(Friend friend);
    public abstract int getLayoutId();
    public abstract ArrayList<MapPos> getFriendPositions();

    /**
     * default click listener of the clustered friends layer
     */
    public VectorElementEventListener elementClickListener = new VectorElementEventListener() {
        @Override
        public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {

            return true;
        }
    };


    /**
     *  create clustered layer
     */
    public final ClusteredVectorLayer createClusteredLayer(VectorElementEventListener element1Listener) {
        LocalVectorDataSource dataSource = new LocalVectorDataSource(MapConfig.projection,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
        dataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3));
        // Clusters are built by FriendClusterElementBuilder, and the click handler in setupMap
        // reads the cluster's negative index and its minX, minY, maxX and maxY metadata.
        ClusteredVectorLayer clusteredLayer = new ClusteredVectorLayer(dataSource, new FriendClusterElementBuilder(this));
        // Markers closer than 1dp on screen are merged into one cluster.
        clusteredLayer.setMinimumClusterDistance(ScreenUtils.dpToPx(getApplicationContext(), 1f));
        if (element1Listener != null) {
            clusteredLayer.setVectorElementEventListener(element1Listener);
        }
        return clusteredLayer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // The bound views must be set before compassView is used in the next line.
        ButterKnife.bind(this);
        compassView.setOnClickListener(this::resetMapRotation);


        paddingHorizontal = ScreenUtils.dpToPx(this, 40);
        paddingVertical = ScreenUtils.dpToPx(this, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only initSensors sets sensorManager, so this check skips unregistering when initSensors
        // was never called.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        if (localLayer != null) {
            localLayer.delete();
        }
        if (friendsLayer != null) {
            friendsLayer.delete();
        }
        if (tileLayer != null) {
            tileLayer.delete();
        }
        if (layers != null) {
            layers.delete();
        }
    }

    /**
     * initialize the necessary layers
     */
    public final void initLayers() {
        // Gives the marker its own local data source, which the LocationMarker draws into.
        localLayer = new VectorLayer(new LocalVectorDataSource(MapConfig.projection));
        locationMarker = new LocationMarker(this, (LocalVectorDataSource) localLayer.getDataSource());
        layers.add(localLayer);
        // Adding to layers requires setupMap to have assigned the layers field first.
        tileLayer = MapHelper.getInstance(this).createTileLayer(this, 6);
        layers.add(tileLayer);
    }


    /**
     * draw user location marker in map
     */
    public final void drawLocationMarker(float locationAccuracy, float userHeading, int resource) {
        // Creates the layers lazily when the marker is drawn before they exist, which again
        // requires the layers field to be set.
        if (locationMarker == null) {
            initLayers();
        }
        if (mapCenter != null) {
            locationMarker.update(mapCenter, locationAccuracy, userHeading, resource);
            locationMarker.setVisible(true);
        } else {
            locationMarker.setVisible(false);
        }
    }

    /**
     * center map on user location position
     */
    private void centerOnPosition() {
        // Passes zoom 18 and 0f as the last argument, while moveToLocation passes 0.3f there.
        MapHelper.moveCamera(mapView, mapCenter, 18f, 0f);
    }

    /**
     * reset map rotation
     */
    private void resetMapRotation(View view) {
        mapView.setMapRotation(0, 0.5f);
    }

    /**
     * initialize map and its necessary parameters
     */
    public void setupMap() {
        //required layers
        layers = mapView.getLayers();
        // The saved location below is only a fallback: a center passed in the intent takes
        // precedence.
        MapPos centerPosition = null;
        //if core view model has been set, there is an attempt to get its last saved location
        if(CoreService.coreViewModel != null && CoreService.coreViewModel.getLocation() != null && CoreService.coreViewModel.getLocation().getValue() != null) {
            Location lastLocation = ((LocationExtra) CoreService.coreViewModel.getLocation().getValue()).getLocation();
            centerPosition = MapConfig.projection.fromWgs84(new MapPos(
                    lastLocation.getLongitude(),
                    lastLocation.getLatitude(),
                    lastLocation.getAltitude()));
        }
        //tries to get a specified map position center from intent
        if (getIntent().getExtras() != null && getIntent().hasExtra("org.zenvevex.belrotro.ui.kikojast.main.mapPosX") && getIntent().hasExtra("org.zenvevex.belrotro.ui.kikojast.main.mapPosY")) {
            // The intent coordinates are used as they are, while the saved location goes through
            // fromWgs84 first.
            mapCenter = new MapPos(getIntent().getExtras().getDouble("org.zenvevex.belrotro.ui.kikojast.main.mapPosX"),
                                   getIntent().getExtras().getDouble("org.zenvevex.belrotro.ui.kikojast.main.mapPosY"));
            //if no specified map position center has been given
        } else if(centerPosition != null && centerPosition.getX() > 0 && centerPosition.getY() > 0) {
            mapCenter = centerPosition;
        }
        // setting up parameters of base map
        mapView.getOptions().setKineticRotation(true);
        mapView.getOptions().setRenderProjectionMode(RenderProjectionMode.RENDER_PROJECTION_MODE_PLANAR);
        mapView.getOptions().setZoomRange(new MapRange(1, 22));
        mapView.getOptions().setRotatable(true);
        mapView.getOptions().setTiltRange(new MapRange(50, 90));
        mapView.getOptions().setWatermarkBitmap(null);
        mapView.getOptions().setTileThreadPoolSize(4);
        mapView.getOptions().setRestrictedPanning(true);
        mapView.getOptions().setZoomGestures(true);
        mapView.getOptions().setTileDrawSize(320);

        // The listener passed here is replaced right away by the one set on the next line.
        friendsLayer = createClusteredLayer(elementClickListener);
        friendsLayer.setVectorElementEventListener(new VectorElementEventListener() {
            private void handleClick(VectorElementClickInfo clickInfo) {
                // The index is the friend's position in the list given to showFriends;
                // Integer.parseInt below throws NumberFormatException on non-numeric metadata.
                String selectedValue = clickInfo.getVectorElement().getMetaDataElement("index").getString();
                if(StringUtils.isNotEmpty(selectedValue)) {
                    int index = Integer.parseInt(selectedValue);
                    // negative indexes belong to clusters, which carry their bounds
                    if(index < 0) {
                        double minX = clickInfo.getVectorElement().getMetaDataElement("minX").getDouble();
                        double minY = clickInfo.getVectorElement().getMetaDataElement("minY").getDouble();
                        double maxX = clickInfo.getVectorElement().getMetaDataElement("maxX").getDouble();
                        double maxY = clickInfo.getVectorElement().getMetaDataElement("maxY").getDouble();
                        fitMapBounds(BaseKiKojastMapActivity.this, new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY)));
                    } else if (friendsVisible && index < friends.size() && friends.get(index).getLocationResponse() != null) {
                        onFriendSelected(friends.get(index));
                    }
                }

            }
            @Override
            public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
                // Only single clicks are handled, posted to the UI thread; any other click type
                // returns false.
                if (clickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
                    runOnUiThread(() -> handleClick(clickInfo));
                    return super.onVectorElementClicked(clickInfo);
                }
                return false;
            }
        });

        // friendsLayer is added first and initLayers then appends localLayer and tileLayer, so the
        // base layer inserted at index 1 below ends up between friendsLayer and localLayer.
        layers.add(friendsLayer);
        // add the location marker layer and the tile layer
        initLayers();

        // Draws the marker at once with no accuracy or heading, visible only if a starting center
        // was found above.
        drawLocationMarker(LocationMarker.NO_VALUE, LocationMarker.NO_VALUE, LocationMarker.DEFAULT_RESOURCE);

        mapView.setMapEventListener(new MapEventListener(){
            @Override
            public void onMapMoved() {
                super.onMapMoved();
                onMapMove();
                // The compass view turns to match the map rotation, and resetMapRotation sets the
                // rotation back to 0 when the compass is clicked.
                runOnUiThread(this::updateCompass);
            }
            private void updateCompass() {
                compassView.setRotation(mapView.getMapRotation());
            }
        });

        mapView.setOnTouchListener(this::onMapTouched);

        layers.insert(1, MapHelper.getInstance(getBaseContext()).createBaseLayer(getBaseContext(), 1));

        Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_map_day);
        mapView.getOptions().setBackgroundBitmap(BitmapUtils.createBitmapFromAndroidBitmap(backgroundBitmap));
        centerMapOnUiThread();
    }

    /**
     * function that is invoked when map is touched
     */
    private boolean onMapTouched(View view, MotionEvent motionEvent) {
        onMapTouch();
        // Returning false lets the MapView still receive the touch, so panning and zooming keep
        // working.
        return false;
    }



    /**
     * observe location service
     */
    public void observeLocation() {
        // True when neither fine nor coarse location permission is granted, in which case the
        // method returns without observing.
        boolean isPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        if (isPermissionGranted) {
            return;
        }
        if (CoreService.coreViewModel == null || CoreService.coreViewModel.getLocation() == null) {
            return;
        }
        // The observation is bound to this activity's lifecycle.
        CoreService.coreViewModel.getLocation().observe(this, this::onLocationExtra);
    }

    /**
     * function that is called when API is informed about location
     */
    private void onLocationExtra(LocationExtra locationExtra) {
        handleLocation(locationExtra.getLocation());
    }

    /**
     * helper function that converts location informed by API to map position
     */
    public void handleLocation(Location location) {
        // Altitude is set to 0 here, while setupMap passes the saved location's altitude.
        mapCenter = MapConfig.projection.fromWgs84(new MapPos(location.getLongitude(), location.getLatitude(), 0));
        // Before the layers exist, only mapCenter is stored: subclasses are not notified and no
        // marker is drawn.
        if (locationMarker != null) {
            onLocationUpdated();
            drawLocationMarker(location.getAccuracy(), LocationMarker.NO_VALUE, LocationMarker.DEFAULT_RESOURCE);
        }

        if (!friendsPosted && !mapReady && !locationPostPending) {
            locationPostPending = true;
            // The 200 ms delay lets the view settle before the fit, which needs the view's width
            // and height.
            mapView.postDelayed(this::fitMapToVisibleBounds, 200);
        }
    }

    /**
     * ensures that map fits bounds of position of friends in the screen
     */
    public void fitMapToVisibleBounds() {
        moveToFitBounds(computeElementsBounds());
    }


    /**
     * adds friend in an overlay on the friendsLayer
     */
    public final void addFriendBalloon(int index, MapPos center, String name, int color, int backColor) {
        // Nothing is added until setupMap has created friendsLayer.
        if(friendsLayer != null) {
            LocalVectorDataSource localSource = (LocalVectorDataSource) friendsLayer.getDataSource();
            BalloonPopupStyle ballonStyle = createBalloonStyle(name, color, backColor);
            VectorElement vectorElement = new BalloonPopup(center,  ballonStyle,"", "");
            // The index is stored as a string, and handleClick parses it back to look up the
            // friend.
            vectorElement.setMetaDataElement("index", new Variant(String.valueOf(index)));
            VectorElementVector vectorElementVector = new VectorElementVector();
            vectorElementVector.add(vectorElement);
            localSource.addAll(vectorElementVector);
        }
    }

    /**
     * adds a balloon for every addable friend and fits the map once
     */
    public void showFriends(List<Friend> friendList) {
        for (int i = 0; i < friendList.size(); i++) {
            Friend friend = friendList.get(i);
            // Skipped friends leave gaps in the index sequence, which still matches positions in
            // friendList.
            if (!friend.isAddable()) {
                continue;
            }
            MapPos friendPos = friend.getLocationResponse().getCoordinate().toMapPos();
            // Grey when the friend has no color or is outdated; otherwise the friend's own color.
            int friendColor = !StringUtils.isNotBlank(friend.getColor()) || friend.isOutDate() || !friend.isAddable() ? getResources().getColor(R.color.outdated_grey) : Color.parseColor(friend.getColor());
            int textColor = friend.isOutDate() ? getResources().getColor(R.color.main_down_bar_text_light) : getResources().getColor(R.color.main_down_bar_text);
            addFriendBalloon(i, friendPos, friend.getName(), textColor, friendColor);
        }
        // Schedules the fit only if no location fix already did, so one fit at most comes from
        // these two paths while the flags stay set.
        if (!this.friendsPosted && !this.mapReady && !locationPostPending) {
            this.friendsPosted = true;
            mapView.postDelayed(this::fitMapToVisibleBounds, 200);
        }
    }

    /**
     * Computes bounds of friend positions on map
     */
    public final MapBounds computeElementsBounds() {
        // Friend bounds come from the subclass's getFriendPositions, not from this data source.
        LocalVectorDataSource dataSource = (LocalVectorDataSource) friendsLayer.getDataSource();
        dataSource.getDataExtent().getMin();
        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY,
                minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
        ArrayList<MapPos> positions = this.getFriendPositions();

        for(MapPos friendPosition : positions) {
            minX = Math.min(minX, friendPosition.getX());
            maxX = Math.max(maxX, friendPosition.getX());
            minY = Math.min(minY, friendPosition.getY());
            maxY = Math.max(maxY, friendPosition.getY());
        }
        // No positions leaves both maxima at negative infinity, so the result is a zero-size box
        // at mapCenter, or at the map's focus when mapCenter is null. For example, positions (1,5)
        // and (3,2) give bounds from (1,2) to (3,5).
        if (maxX == Double.NEGATIVE_INFINITY || maxY == Double.NEGATIVE_INFINITY) {
            MapPos fallback = mapCenter != null ? mapCenter : mapView.getFocusPos();
            return new MapBounds(fallback, fallback);
        }
        return new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY));
    }


    public void clearFriends() {
        if (friendsLayer != null && friendsLayer.getDataSource() != null) {
            ((LocalVectorDataSource) friendsLayer.getDataSource()).clear();
        }
    }

    /**
     * fits the map to the given bounds, keeping a padding from the screen edges
     */
    public final void moveToFitBounds(MapBounds bounds) {
        // If both paddings come to 80 and 200 pixels on a 1080x1920 view, the target area runs
        // from (80,80) to (1000,1720).
        ScreenBounds mapScreenBounds = new ScreenBounds(
                new ScreenPos(paddingHorizontal, paddingHorizontal),
                new ScreenPos(mapView.getWidth()-paddingHorizontal, mapView.getHeight() - paddingVertical));
        mapView.moveToFitBounds(bounds, mapScreenBounds, false, true, true, 0.3f);
    }

    /**
     * center the map on specified position of friend
     */
    public void focusOnLocation(LocationResponse locationResponse) {
        // Keeps the current zoom and only moves the center.
        moveToLocation(locationResponse, mapView.getZoom());
    }


    /**
     * center the map on specified location and a given zoom level
     */
    public void moveToLocation(LocationResponse locationResponse, float zoomLevel) {
        if (locationResponse != null) {
            MapPos pos = locationResponse.getCoordinate().toMapPos();
            MapHelper.moveCamera(mapView, pos, zoomLevel, 0.3f);
        } else {
            // With no location, falls back to showing all friends.
            fitMapToVisibleBounds();
        }
    }

    /**
     * create a balloon style for overlays added in <code>addFriendBalloon</code> function,
     * with the name drawn as a bitmap on the left side
     */
    public final BalloonPopupStyle createBalloonStyle(String text, int color, int backColor) {
        // The name is drawn into a bitmap with 16dp text and placed as the balloon's left image.
        Bitmap balloonStyle = TextBitmapFactory.create(text, ScreenUtils.dpToPx(getApplicationContext(), 16), color, FontLoader.getInstance().getTypeface(this, FontStyle.REGULAR_FD), 0);

        BalloonPopupStyleBuilder styleBuilder = new BalloonPopupStyleBuilder();
        com.rallevia.graphics.Color backColorS = new com.rallevia.graphics.Color(backColor);
        styleBuilder.setColor(backColorS);

        styleBuilder.setStrokeWidth(3);
        // The outline is the fill blended 20% toward black, so white 0xFFFFFFFF gives 0xFFCCCCCC.
        styleBuilder.setStrokeColor(new com.rallevia.graphics.Color(ColorUtils.blendARGB(backColor, Color.BLACK, 0.2f)));
        styleBuilder.setLeftColor(backColorS);
        styleBuilder.setRightColor(backColorS);
        // setCausesOverlap(false) is passed so that one balloon does not make the map hide another
        // that overlaps it.
        styleBuilder.setCausesOverlap(false);
        styleBuilder.setCornerRadius(36);
        styleBuilder.setTriangleHeight(14);
        styleBuilder.setTriangleWidth(12);
        styleBuilder.setLeftMargins(new BalloonPopupMargins(16, 4,0, 4));
        styleBuilder.setRightMargins(new BalloonPopupMargins(0, 4, 14, 4));
        styleBuilder.setLeftImage(BitmapUtils.createBitmapFromAndroidBitmap(balloonStyle));
        AnimationStyleBuilder ab = new AnimationStyleBuilder();
        // Turns off the size animation for balloons.
        ab.setSizeAnimationType(AnimationType.ANIMATION_TYPE_NONE);
        styleBuilder.setAnimationStyle(ab.buildStyle());

        return styleBuilder.buildStyle();
    }

    public void initSensors() {
        final ArrayList<Float> sensorPool = new ArrayList<>();
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] is taken as the heading in degrees and rounded to a whole degree
                // before pooling.
                float heading = Math.round(event.values[0]);

                sensorPool.add(heading);

                //POOLING
                if(sensorPool.size() < 2){
                    return;
                }
                float sum  = 0;

                for(int i=0; i<sensorPool.size(); i++){
                    sum += sensorPool.get(i);
                }
                // Readings on either side of north are averaged across 0/360.
                if (Math.abs(sensorPool.get(0) - sensorPool.get(1)) > 180)
                    sum += 360;

                sensorPool.clear();

                heading = (sum / 2) % 360;
                // Passes NO_VALUE for accuracy and resource so that only the heading changes.
                BaseKiKojastMapActivity.updateLocationMarker(BaseKiKojastMapActivity.this, LocationMarker.NO_VALUE, heading, LocationMarker.NO_VALUE);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        // Only fetches the manager; this method does not register sensorListener.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }
}
