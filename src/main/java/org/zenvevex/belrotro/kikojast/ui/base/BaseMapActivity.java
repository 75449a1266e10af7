package org.zenvevex.belrotro.kikojast.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.MapClickInfo;
import com.rallevia.ui.MapEventListener;
import com.rallevia.ui.MapView;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Marker;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.kikojast.R;
import org.zenvevex.belrotro.kikojast.map.MapConfig;
import org.zenvevex.belrotro.kikojast.model.Friend;
import org.zenvevex.belrotro.kikojast.model.LocationResponse;
import org.zenvevex.belrotro.kikojast.ui.home.KiKojastViewModel;
import org.zenvevex.belrotro.kikojast.util.FriendListUtils;
import org.zenvevex.belrotro.kikojast.util.MapUtils;
import org.zenvevex.belrotro.navigator.NavigatorConstants;
import org.zenvevex.belrotro.utils.MapStyleHelper;

/**
 * Base of the location sharing map screen: the map in R.id.map_container, the user's marker (turned
 * by the compass) and the friends' markers; a friend's marker opens that friend's details.
 */
public abstract class BaseMapActivity extends AppCompatActivity {
    /** The screen's view model, which the location service feeds with fixes while a screen exists. */
    public static KiKojastViewModel viewModel;

    public MapView mapView;
    public MapPos myLocationPos;
    public List<Friend> friends = new ArrayList<>();
    public boolean trackingEnabled;
    /** Whether the friend panel shows a friend's details. */
    public boolean friendDetailShown;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;

    private final LocalVectorDataSource friendSource = new LocalVectorDataSource(MapConfig.PROJECTION);
    private final LocalVectorDataSource mySource = new LocalVectorDataSource(MapConfig.PROJECTION);
    private Marker myMarker;

    public abstract int getLayoutId();

    /** The positions the camera fits, in map coordinates. */
    public abstract ArrayList<MapPos> getVisiblePositions();

    public abstract void showFriendDetails(Friend friend);

    /** The map moved away from the user's position. */
    public abstract void resetMyLocationIcon();

    public abstract void onSelectionCleared();

    public abstract void onMapClicked();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (myMarker != null) myMarker.setRotation(-event.values[0]);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    public void initMap() {
        mapView = new MapView(this);
        ((ViewGroup) findViewById(R.id.map_container)).addView(mapView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapView.getLayers().add(MapStyleHelper.createBaseLayer(this, 2, 3, NavigatorConstants.DEFAULT_STYLE));
        VectorLayer friendLayer = new VectorLayer(friendSource);
        friendLayer.setVectorElementEventListener(new VectorElementEventListener() {
            @Override
            public boolean onVectorElementClicked(VectorElementClickInfo info) {
                Friend friend = FriendListUtils.findById(friends, info.getVectorElement().getMetaDataElement("id").getLong());
                if (friend != null) runOnUiThread(() -> showFriendDetails(friend));
                return friend != null;
            }
        });
        mapView.getLayers().add(friendLayer);
        mapView.getLayers().add(new VectorLayer(mySource));
        mapView.setMapEventListener(new MapEventListener() {
            @Override
            public void onMapMoved() {
                runOnUiThread(() -> resetMyLocationIcon());
            }

            @Override
            public void onMapClicked(MapClickInfo mapClickInfo) {
                runOnUiThread(() -> BaseMapActivity.this.onMapClicked());
            }
        });
        mapView.setZoom(12, 0);
    }

    /** Follows the fixes the view model gets: the user's position and marker. */
    public void initLocationTracking() {
        viewModel.getMyLocation().observe(this, extra -> {
            Location location = extra.getLocation();
            myLocationPos = MapConfig.PROJECTION.fromLatLong(location.getLatitude(), location.getLongitude());
            if (trackingEnabled) showMyLocationMarker();
        });
    }

    public void showMyLocationMarker() {
        if (myLocationPos == null) return;
        if (myMarker == null) {
            myMarker = new Marker(myLocationPos, markerStyle(R.drawable.ic_my_location));
            mySource.add(myMarker);
        } else {
            myMarker.setPos(myLocationPos);
        }
    }

    /** One marker a friend with a valid location; a marker's "id" is its friend's. */
    public void showFriendMarkers(List<Friend> list) {
        MarkerStyle style = markerStyle(R.drawable.avatar_placeholder);
        for (Friend friend : list) {
            if (!friend.hasValidLocation()) continue;
            Marker marker = new Marker(positionOf(friend.getLocationResponse()), style);
            marker.setMetaDataElement("id", new Variant(friend.getId()));
            friendSource.add(marker);
        }
    }

    public void removeFriendMarkers() {
        friendSource.clear();
    }

    /** Takes the friends off the map and forgets the selection. */
    public void clearMap() {
        removeFriendMarkers();
        onSelectionCleared();
    }

    public void focusOn(LocationResponse response, float zoom) {
        if (response != null && response.getCoordinate() != null) {
            MapUtils.animateTo(mapView, positionOf(response), zoom, 0.3f);
        }
    }

    public void showLocation(LocationResponse response) {
        focusOn(response, Math.max(mapView.getZoom(), 16));
    }

    /** Moves the camera to show every visible position (one position: at zoom 16). */
    public void fitCamera() {
        if (mapView == null) return;
        ArrayList<MapPos> positions = getVisiblePositions();
        if (positions.size() == 1) {
            MapUtils.animateTo(mapView, positions.get(0), 16, 0.3f);
        } else if (positions.size() > 1) {
            double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
            for (MapPos pos : positions) {
                minX = Math.min(minX, pos.getX());
                minY = Math.min(minY, pos.getY());
                maxX = Math.max(maxX, pos.getX());
                maxY = Math.max(maxY, pos.getY());
            }
            float pad = getResources().getDisplayMetrics().density * 48;
            mapView.moveToFitBounds(new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY)),
                    new ScreenBounds(new ScreenPos(pad, pad), new ScreenPos(Math.max(mapView.getWidth() - pad, pad + 1),
                            Math.max(mapView.getHeight() - pad, pad + 1))), false, false, false, 0.3f);
        }
    }

    private static MapPos positionOf(LocationResponse response) {
        return MapConfig.PROJECTION.fromWgs84(response.getCoordinate().toMapPos());
    }

    private MarkerStyle markerStyle(int iconId) {
        Drawable icon = ContextCompat.getDrawable(this, iconId);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1),
                Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        MarkerStyleBuilder builder = new MarkerStyleBuilder();
        builder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bitmap));
        builder.setSize(32);
        return builder.buildStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) viewModel = null;
    }
}
