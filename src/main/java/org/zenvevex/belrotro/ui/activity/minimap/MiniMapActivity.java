/*
 * Shows a map made of several places, downloaded as JSON for the id in the launching intent. Each
 * place gets its own vector tile layer, and a horizontal row of buttons switches between them.
 * onCreate builds the views, queues the request and subscribes to location fixes. The response is
 * parsed into MiniMapInfo and handed to MiniMapPlaceAdapter, then setupMap inserts the place
 * layers at indices 0..n-1 before adding the user-location and marker layers, so layer i matches
 * place i. Location fixes and averaged compass readings both feed one UserLocationLayer, which
 * exists only after setupMap.
 */
package org.zenvevex.belrotro.ui.activity.minimap;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.components.Layers;
import com.rallevia.core.BinaryData;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapEnvelope;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.Layer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.layers.VectorTileRenderOrder;
import com.rallevia.styles.BillboardOrientation;
import com.rallevia.styles.BillboardScaling;
import com.rallevia.styles.CompiledStyleSet;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.MapView;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.utils.ZippedAssetPackage;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectortiles.MBVectorTileDecoder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.belrotro.utils.GeneralConfig;

import tiles.TileRepository;
import com.rallevia.datasources.TileDataSource;

import network.MiniMapRequest;
import network.RequestQueueHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import common.UserLocationLayer;
import org.zenvevex.belrotro.utils.MapViewUtils;

import logging.ErrorLogger;

import org.zenvevex.belrotro.core.BaseActivity;

import org.belrotro.utils.model.LocationExtra;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.data.remote.ServerConfig;

public class MiniMapActivity extends BaseActivity {

    public ImageView backImageView;
    public TextView titleTextView;
    public AppCompatEditText searchEditText;
    public ImageView searchImageView;
    public ContentLoadingProgressBar loadingProgressBar;
    public ImageView refreshImageView;
    public RecyclerView recyclerView;
    public MapView mapView;
    /**
     * Server id of the map, read from the "miniMapId" extra that start writes; it completes the
     * request URL and is passed on to the search screen.
     */
    public String miniMapId;
    public String title;
    /**
     * Null until the request succeeds, and stays null if parsing fails, so code reached before
     * setupMap must not assume it.
     */
    public MiniMapInfo miniMap;
    /**
     * The last search result, kept so that a tap on the result card can run focusPlace again with
     * the same values, together with resultPos, resultId and resultZoom.
     */
    public String resultTitle, resultDescription;

    public TileRepository tileRepository;
    /**
     * Created in setupMap; until then, updateLocation and the heading path have nothing to draw
     * into.
     */
    public UserLocationLayer locationHelper;
    /**
     * Last fix in 3857 coordinates, with z set to 0. The sensor listener reuses it so that heading
     * updates keep the position; it is null before the first fix.
     */
    public MapPos currentPos;

    public VectorLayer userLayer;
    public Marker userMarker;

    /**
     * Buffer of rounded azimuth readings; it is emptied each time it reaches two entries.
     */
    public ArrayList<Float> sensorValues;

    /**
     * Held so that onDestroy can unregister the same object; it stays null if setupMap never ran.
     */
    private SensorEventListener sensorListener;

    public MiniMapPlaceAdapter placeAdapter;

    public MaterialCardView searchResultCard;
    public TextView searchTitleTextView, searchDescriptionTextView;
    public MapPos resultPos;
    public long resultId;
    public double resultZoom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here, such as a launch without extras where bundle is null, is logged and
        // closes the screen.
        try {
            // EventBus throws if an object registers twice, so registration is checked first.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            Bundle bundle = getIntent().getExtras();
            miniMapId = bundle.getString("miniMapId");
            title = bundle.getString("title");
            // initViews already queues the request, and initRepository runs after it.
            // tileRepository must be set before the response reaches setupMap; otherwise
            // createTileLayer catches the failure and every place gets an empty layer.
            initViews();
            observeLocation();
            initRepository();
        } catch (Exception e) {
            ErrorLogger.log(e);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing is registered when the map never loaded, because startSensorListener runs only
        // at the end of setupMap.
        if (sensorListener != null)
            ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(sensorListener);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void initViews() {

        setContentView(R.layout.activity_minimap);
        backImageView = findViewById(R.id.back_image_view);
        titleTextView = findViewById(R.id.title_text_view);
        recyclerView = findViewById(R.id.recycler_view);
        searchImageView = findViewById(R.id.search_image_view);
        searchEditText = findViewById(R.id.search_edit_text);
        loadingProgressBar = findViewById(R.id.center_content_loading_progress_bar);
        refreshImageView = findViewById(R.id.refresh_image_view);
        mapView = findViewById(R.id.map_view);
        searchResultCard = findViewById(R.id.search_result_card_view);
        searchTitleTextView = findViewById(R.id.search_title_text_view);
        searchDescriptionTextView = findViewById(R.id.search_description_text_view);
        // INVISIBLE rather than GONE keeps the card's space in the layout while no result is
        // shown.
        searchResultCard.setVisibility(View.INVISIBLE);

        // Shown only after a failed load or parse. Tapping it recreates the activity, which
        // repeats the whole onCreate sequence, including the request.
        refreshImageView.setVisibility(View.GONE);

        refreshImageView.setOnClickListener(view -> recreate());

        titleTextView.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        configureMap();
        loadMiniMapData();

        // Uses the fields saved by onActivityResult, so the tap re-centres on the last search
        // result.
        searchResultCard.setOnClickListener(view -> focusPlace(resultId, resultPos, resultZoom, resultTitle, resultDescription));

        // Enter triggers the same search as the icon, and only on key release so that one press
        // fires once; other keys return false and reach the editor.
        searchEditText.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                searchImageView.performClick();
                return true;
            }
            return false;
        });

        searchImageView.setOnClickListener(view -> {
            String query;
            // If the editor text is null this throws, and the search screen then opens with an
            // empty query.
            try {
                query = searchEditText.getText().toString().trim();
            } catch (Exception e) {
                ErrorLogger.log(e);
                query = "";
            }
            MiniMapSearchActivity.start(this, miniMapId, query);
        });

        backImageView.setOnClickListener(view -> finish());
    }

    private void configureMap() {
        MapViewUtils.setup(mapView, null);
        mapView.getOptions().setRotatable(true);
        // The view's zoom range of 15 to 21 is narrower than the 1 to 22 set on each tile layer,
        // so it is the one that applies.
        mapView.getOptions().setTiltRange(new MapRange(45, 90.0f));
        mapView.getOptions().setZoomRange(new MapRange(15f, 21f));
    }

    private void observeLocation() {
        CoreService.coreViewModel.getLocation().observe(this, this::updateLocation);
    }

    /**
     * Accuracy is passed here with DEFAULT_VALUE in the heading slot, while the sensor listener
     * passes DEFAULT_VALUE where this passes accuracy, so each source changes only its own value.
     */
    private void updateLocation(LocationExtra locationUpdate) {
        if (locationUpdate != null) {
            Location location = locationUpdate.getLocation();
            currentPos = new MapPos(
                    locationUpdate.getCoordinate3857().getX(),
                    locationUpdate.getCoordinate3857().getY(),
                    0.0
            );
            // Read once into a local before the null check. Before setupMap it is null and only
            // currentPos is stored.
            UserLocationLayer locationHelper = this.locationHelper;
            if (locationHelper != null) {
                locationHelper.update(
                        currentPos,
                        location.getAccuracy(),
                        UserLocationLayer.DEFAULT_VALUE,
                        1f
                );
            }
        }
    }

    /**
     * Writes the two extras that onCreate reads; the keys must match on both sides.
     */
    public static final void start(Context context, String miniMapId, String title) {
        Intent intent = new Intent(context, MiniMapActivity.class);
        intent.putExtra("miniMapId", miniMapId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Called from the response handler with a parsed miniMap. Selecting the default place also
     * needs the adapter already attached to recyclerView.
     */
    public final void setupMap() {
        MapEnvelope mapEnvelope = new MapEnvelope(
                new MapBounds(
                        MiniMapInfo.getMinPos(miniMap),
                        MiniMapInfo.getMaxPos(miniMap)
                )
        );
        // Panning is limited to the box from xMin/yMin to xMax/yMax; a missing key parses as NaN.
        mapView.getOptions().setPanBounds(mapEnvelope.getBounds());

        // Each place layer is inserted at index i, ahead of layers added later, so mapView layer i
        // corresponds to place i. The adapter's click handler depends on that match.
        for (int i = 0; i < MiniMapInfo.getPlaces(miniMap).size(); i++) {
            Layers layers = mapView.getLayers();
            MiniMapPlace miniMapPlace = (MiniMapPlace) MiniMapInfo.getPlaces(miniMap).get(i);
            Layer vectorTileLayer = createTileLayer(MiniMapPlace.getId(miniMapPlace), MiniMapPlace.getTileUrl(miniMapPlace));
            // An empty layer holds the index of a place whose tile layer could not be built.
            if (vectorTileLayer == null)
                vectorTileLayer = new VectorLayer(new LocalVectorDataSource(GeneralConfig.getBaseProjection()));
            if (vectorTileLayer != null) {
                // Every place layer starts hidden, and the delayed default click below shows one
                // of them.
                vectorTileLayer.setVisible(false);
                layers.insert(i, vectorTileLayer);
            }
        }

        // Select the default place once the list has been laid out
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // After the 200 ms wait the row has usually been laid out. If the default row is still
            // unbound, or defaultIndex is outside the list, no place becomes visible.
            RecyclerView.ViewHolder viewHolder =
                    recyclerView.findViewHolderForAdapterPosition(MiniMapInfo.getDefaultIndex(miniMap));
            if (viewHolder != null)
                viewHolder.itemView.findViewById(R.id.place_button).performClick();
        }, 200);

        // This move is instant, but the delayed click above runs later and moves the camera again
        // when the default place has its own centre and zoom.
        MapViewUtils.moveTo(
                mapView,
                miniMap.getCenter(),
                (float) miniMap.getZoom(),
                0f
        );

        // These layers are appended after the place layers, so they draw above them and leave the
        // place indices unchanged.
        VectorLayer vectorLayerUser = new VectorLayer(new LocalVectorDataSource(GeneralConfig.getBaseProjection()));
        locationHelper = new UserLocationLayer(this, (LocalVectorDataSource) vectorLayerUser.getDataSource(), null, 35);
        mapView.getLayers().add(vectorLayerUser);
        setupMarkerLayer();
        startSensorListener();
    }

    public final void loadMiniMapData() {
        String url = ServerConfig.getBaseUrl() + "indoor/maps/v1/" + miniMapId;
        MiniMapRequest request = new MiniMapRequest(
                0,
                url,
                response -> {
                    try {
                        // parseMiniMap returns null on bad JSON. The getTitle call below then
                        // throws and lands in the catch, which shows the refresh button instead of
                        // building the map.
                        miniMap = parseMiniMap(response);
                        searchEditText.setHint(getString(R.string.common_module_search) + " " + getString(R.string.in) + " " + MiniMapInfo.getTitle(miniMap));
                        titleTextView.setText(MiniMapInfo.getTitle(miniMap));
                        if (miniMap != null) {
                            placeAdapter = new MiniMapPlaceAdapter(MiniMapInfo.getDefaultIndex(miniMap));
                            recyclerView.setAdapter(placeAdapter);
                        }
                        setupMap();
                    } catch (Exception e) {
                        refreshImageView.setVisibility(View.VISIBLE);
                        ErrorLogger.log(e);
                    }
                    // The spinner is hidden after both a successful build and a parse failure.
                    loadingProgressBar.setVisibility(View.GONE);
                },
                error -> {
                    // A network error gets the same retry button as a parse failure.
                    loadingProgressBar.setVisibility(View.GONE);
                    refreshImageView.setVisibility(View.VISIBLE);
                }
        );
        RequestQueueHolder.getInstance(getApplicationContext()).add(request);
    }

    public class MiniMapPlaceAdapter extends RecyclerView.Adapter<MiniMapPlaceAdapter.PlaceViewHolder> {

        /**
         * Position of the highlighted row. It starts at the map's defaultIndex and changes only
         * when a row is clicked.
         */
        public int selectedIndex;

        public MiniMapPlaceAdapter(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MiniMapActivity.this).inflate(R.layout.row_minimap, parent, false);
            return new PlaceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {

            // getPlaces returns a raw list, hence the cast.
            MiniMapPlace miniMapPlace = (MiniMapPlace) MiniMapInfo.getPlaces(MiniMapActivity.this.miniMap).get(position);
            holder.placeButton.setText(miniMapPlace.getTitle());

            // Only rows that are not selected are restyled here. The highlighted colours come from
            // the click handler, and notifyDataSetChanged then turns the previous row back to
            // white.
            if (selectedIndex != position) {
                holder.placeButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                holder.placeButton.setTextColor(getResources().getColor(R.color.text_dark));
            }

            holder.placeButton.setOnClickListener(view -> {
                // The position captured at bind time is the row's place index and its layer index.
                selectedIndex = position;
                holder.placeButton.setBackgroundTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.mini_map_back_color)));
                holder.placeButton.setTextColor(Color.WHITE);
                // Rebinding every row clears the old highlight; the layer loop below does not wait
                // for the rebind.
                notifyDataSetChanged();
                // Show only the selected place's layer and move the camera to it
                for (int i = 0; i < MiniMapInfo.getPlaces(getActivity().miniMap).size(); i++) {
                    Layer vectorTileLayer = getActivity().mapView.getLayers().get(i);
                    if (i == position) {
                        vectorTileLayer.setVisible(true);
                        // -1 is the parse default for a missing centreX or centreY, so a place
                        // lacking either one keeps the current camera position.
                        if (MiniMapPlace.getCenterX((MiniMapPlace) MiniMapInfo.getPlaces(getActivity().miniMap)
                                .get(i)) != -1 && MiniMapPlace.getCenterY((MiniMapPlace) MiniMapInfo.getPlaces(getActivity().miniMap)
                                .get(i)) != -1) {
                            MapPos focusPos = new MapPos(
                                    MiniMapPlace.getCenterX((MiniMapPlace) MiniMapInfo.getPlaces(getActivity().miniMap)
                                            .get(i)),
                                    MiniMapPlace.getCenterY((MiniMapPlace) MiniMapInfo.getPlaces(getActivity().miniMap)
                                            .get(i))
                            );
                            getActivity().mapView.setFocusPos(focusPos, 0f);
                        }
                        // Place zoom defaults to 15 when absent, so this step is skipped only when
                        // the server sends -1; getDefaultZoom reads the same field as getZoom.
                        if (MiniMapPlace.getZoom((MiniMapPlace) MiniMapInfo.getPlaces(getActivity().miniMap)
                                .get(i)) != -1) {
                            getActivity().mapView.setZoom((float) ((MiniMapPlace) MiniMapInfo.getPlaces(getActivity().miniMap)
                                    .get(i)).getDefaultZoom(), 0f);
                        }
                    } else {
                        vectorTileLayer.setVisible(false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads miniMap directly, which is safe here only because the adapter is attached
            // after a non-null parse.
            return MiniMapActivity.this.miniMap.getPlaceList().size();
        }

        public class PlaceViewHolder extends RecyclerView.ViewHolder {

            public MaterialButton placeButton;

            public PlaceViewHolder(View itemView) {
                super(itemView);
                placeButton = itemView.findViewById(R.id.place_button);
            }

        }

        private MiniMapActivity getActivity() {
            return MiniMapActivity.this;
        }
    }

    /**
     * Builds the style of the single search-result marker: 35 in size, scaled by screen size and
     * turned to face the camera.
     */
    public final MarkerStyle createMarkerStyle() {
        Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.minimap_marker);
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setOrientationMode(BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA);
        markerStyleBuilder.setSize(35);
        markerStyleBuilder.setScalingMode(BillboardScaling.BILLBOARD_SCALING_SCREEN_SIZE);
        markerStyleBuilder.setAnchorPoint(0, 0);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(markerBitmap));
        return markerStyleBuilder.buildStyle();
    }

    /**
     * Copies the style archive from assets into memory in 2048-byte chunks and returns null if it
     * cannot be read. createTileLayer calls it once for each place, so n places read the archive n
     * times.
     */
    public final BinaryData readStyleZip() {
        BinaryData data = null;
        try (InputStream stream = getAssets().open("minimap.zip")) {
            int read;
            byte[] buffer = new byte[2048];
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            while ((read = stream.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            byte[] byteArray = os.toByteArray();
            data = new BinaryData(byteArray);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return data;
    }

    /**
     * Returns null if the tile source or the style cannot be built. setupMap holds such places'
     * index with an empty layer.
     */
    public final VectorTileLayer createTileLayer(long id, String url) {
        try {
            TileDataSource tileSource = tileRepository.getTileSource(id, url);
            CompiledStyleSet compiledStyleSet = new CompiledStyleSet(
                    new ZippedAssetPackage(readStyleZip()),
                    "style"
            );
            MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyleSet);
            VectorTileLayer tileVectorLayer = new VectorTileLayer(tileSource, decoder);
            // Labels are drawn after the tile geometry so they stay on top.
            tileVectorLayer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
            // 20 × 1024 × 1024 = 20,971,520 of cache capacity for each place layer.
            tileVectorLayer.setTileCacheCapacity(20 * 1024 * 1024);
            tileVectorLayer.setVisibleZoomRange(new MapRange(1f, 22f));
            return tileVectorLayer;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public final void initRepository() {
        tileRepository = new TileRepository();
    }

    /**
     * The marker starts at (0, 0) in a hidden layer. focusPlace moves it and shows the layer, and
     * a back press hides it again.
     */
    public final void setupMarkerLayer() {
        userLayer = new VectorLayer(new LocalVectorDataSource(GeneralConfig.getBaseProjection()));
        userMarker = new Marker(new MapPos(0, 0), createMarkerStyle());
        ((LocalVectorDataSource) userLayer.getDataSource()).add(userMarker);
        mapView.getLayers().add(userLayer);
        userLayer.setVisible(false);
    }

    /**
     * Runs at the end of setupMap, so locationHelper already exists; currentPos may still be null
     * if no fix has arrived yet.
     */
    public final void startSensorListener() {
        sensorValues = new ArrayList<>();
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The listener is assigned to the field inline so onDestroy unregisters the same object.
        // SENSOR_DELAY_FASTEST delivers readings as often as the device allows, and the pairwise
        // averaging halves that rate.
        sensorManager.registerListener(sensorListener = new SensorEventListener() {
                                           @Override
                                           public void onSensorChanged(SensorEvent event) {
                                               // values[0] of the orientation sensor is the azimuth
                                               // in degrees, rounded to a whole degree.
                                               float orientationX = Math.round(event.values[0]);
                                               sensorValues.add(orientationX);
                                               // Average every two readings before updating the heading
                                               if (sensorValues.size() >= 2) {
                                                   float sum = 0;
                                                   for (int i = 0; i < sensorValues.size(); i++) {
                                                       float value = sensorValues.get(i);
                                                       // Unwrap across 0/360 relative to the first reading
                                                       if (value - sensorValues.get(0) > 180) value -= 360;
                                                       else if (sensorValues.get(0) - value > 180) value += 360;
                                                       sum += value;
                                                   }
                                                   // Java's % keeps the sign, hence the +360 step.
                                                   // Example: readings 2 and 356 give 356 − 2 = 354 >
                                                   // 180, so 356 becomes −4; the sum is −2, the half is
                                                   // −1, and −1 % 360 = −1, plus 360 gives 359.
                                                   float average = ((sum / 2) % 360 + 360) % 360;
                                                   sensorValues.clear();
                                                   if (locationHelper != null)
                                                       locationHelper.update(
                                                               currentPos,
                                                               UserLocationLayer.DEFAULT_VALUE,
                                                               average,
                                                               1f
                                                       );
                                               }
                                           }

                                           @Override
                                           public void onAccuracyChanged(Sensor sensor, int accuracy) {

                                           }
                                       }, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
                , SensorManager.SENSOR_DELAY_FASTEST);
    }

    public final void focusPlace(long id, MapPos pos, double zoom, String title, String description) {
        try {
            if (miniMap != null) {
                // Stays -1 when no place has the result's id, and then no row is clicked.
                int viewPosition = -1;
                for (int i = 0; i < MiniMapInfo.getPlaces(miniMap).size(); i++)
                    if (id == MiniMapPlace.getId((MiniMapPlace) MiniMapInfo.getPlaces(miniMap).get(i))) {
                        viewPosition = i;
                        break;
                    }
                RecyclerView.ViewHolder viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(viewPosition);
                // Only a row that is currently laid out can be clicked, and the click switches the
                // visible place layer.
                if (viewHolder != null)
                    viewHolder.itemView.findViewById(R.id.place_button).performClick();
                // Runs after the click, so this 0.3 animated move to the result's position and
                // zoom replaces the instant move the click made to the place centre.
                MapViewUtils.moveTo(mapView, pos, (float) zoom, 0.3f);
                // Showing the layer is what makes the next back press hide the result instead of
                // leaving the screen.
                userLayer.setVisible(true);
                userMarker.setPos(pos);
                searchResultCard.setVisibility(View.VISIBLE);
                searchTitleTextView.setText(title);
                searchDescriptionTextView.setText(description);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public final MiniMapInfo parseMiniMap(String strJson) {
        MiniMapInfo miniMapInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            ArrayList<MiniMapPlace> tempPlaces = new ArrayList<>();
            // getJSONArray throws when "places" is missing or is not an array, so the whole parse
            // yields null; the fields read with opt methods fall back instead.
            JSONArray placeArray = jsonObject.getJSONArray("places");
            for (int i = 0; i < placeArray.length(); i++) {
                tempPlaces.add(new MiniMapPlace(
                        placeArray.getJSONObject(i).optLong("id"),
                        placeArray.getJSONObject(i).optString("title"),
                        placeArray.getJSONObject(i).optString("tileUrl"),
                        placeArray.getJSONObject(i).optDouble("centerX", -1),
                        placeArray.getJSONObject(i).optDouble("centerY", -1),
                        placeArray.getJSONObject(i).optDouble("zoom", 15)));
            }
            miniMapInfo = new MiniMapInfo(
                    jsonObject.optLong("id"),
                    jsonObject.optString("title"),
                    jsonObject.optInt("defaultIndex"),
                    new MapPos(jsonObject.optDouble("xMin"), jsonObject.optDouble("yMin")),
                    new MapPos(jsonObject.optDouble("xMax"), jsonObject.optDouble("yMax")),
                    new MapPos(jsonObject.optDouble("centerX"), jsonObject.optDouble("centerY")),
                    jsonObject.optDouble("zoom", 15),
                    tempPlaces
            );
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return miniMapInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. A null intent or null extras throws and
        // is only logged, while absent keys read as 0 or null.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                // Stored in fields so that the result card can repeat this focus later.
                resultId = data.getExtras().getLong("id");
                resultPos = new MapPos(
                        data
                                .getExtras()
                                .getDouble("mapPosX"),
                        data
                                .getExtras()
                                .getDouble("mapPosY")
                );
                resultZoom = data
                        .getExtras()
                        .getDouble("zoom");
                resultTitle = data
                        .getExtras()
                        .getString("title");
                resultDescription = data
                        .getExtras()
                        .getString("description");

                focusPlace(resultId, resultPos, resultZoom, resultTitle, resultDescription);

            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press after a search hides the marker and the card, and the next one
        // leaves the screen.
        if (userLayer != null && userLayer.isVisible()) {
            userLayer.setVisible(false);
            searchResultCard.setVisibility(View.INVISIBLE);
        } else
            super.onBackPressed();
    }

    /**
     * Parsed map. Its static getters take the instance as an argument, and getPlaces returns the
     * raw list, so callers cast its elements.
     */
    public static class MiniMapInfo {
        public long id;
        public String title;
        public int defaultIndex;
        public MapPos minPos, maxPos, center;
        public double zoom;
        public ArrayList<MiniMapPlace> places;

        public MiniMapInfo(long id, String title, int defaultIndex, MapPos minPos, MapPos maxPos, MapPos center,
                           double zoom, ArrayList<MiniMapPlace> places) {
            this.id = id;
            this.title = title;
            this.defaultIndex = defaultIndex;
            this.minPos = minPos;
            this.maxPos = maxPos;
            this.center = center;
            this.zoom = zoom;
            this.places = places;
        }

        public MapPos getCenter() {
            return center;
        }

        public double getZoom() {
            return zoom;
        }

        public static int getDefaultIndex(MiniMapInfo miniMapInfo) {
            return miniMapInfo.defaultIndex;
        }

        public static ArrayList getPlaces(MiniMapInfo miniMapInfo) {
            return miniMapInfo.places;
        }

        public static MapPos getMaxPos(MiniMapInfo miniMapInfo) {
            return miniMapInfo.maxPos;
        }

        public static MapPos getMinPos(MiniMapInfo miniMapInfo) {
            return miniMapInfo.minPos;
        }

        public ArrayList<MiniMapPlace> getPlaceList() {
            return places;
        }

        public static String getTitle(MiniMapInfo miniMapInfo) {
            return miniMapInfo.title;
        }
    }

    /**
     * One place of the map. centerX and centerY hold -1 when the server omits them, and getZoom
     * and getDefaultZoom both return zoom.
     */
    public static class MiniMapPlace {
        public long id;
        public String title;
        public String tileUrl;
        public double centerX, centerY, zoom;

        public MiniMapPlace(long id, String title, String tileUrl, double centerX, double centerY, double zoom) {
            this.id = id;
            this.title = title;
            this.tileUrl = tileUrl;
            this.centerX = centerX;
            this.centerY = centerY;
            this.zoom = zoom;
        }

        public String getTitle() {
            return title;
        }

        public double getDefaultZoom() {
            return zoom;
        }

        public static double getZoom(MiniMapPlace miniMapPlace) {
            return miniMapPlace.zoom;
        }

        public static String getTileUrl(MiniMapPlace miniMapPlace) {
            return miniMapPlace.tileUrl;
        }

        public static long getId(MiniMapPlace miniMapPlace) {
            return miniMapPlace.id;
        }

        public static double getCenterX(MiniMapPlace miniMapPlace) {
            return miniMapPlace.centerX;
        }

        public static double getCenterY(MiniMapPlace miniMapPlace) {
            return miniMapPlace.centerY;
        }
    }

    /**
     * MAIN_ORDERED delivers events on the main thread in posting order. Command 50 closes this
     * screen, and every other command is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            case 50: {
                finish();
                break;
            }
            default:
                break;
        }
    }

}
