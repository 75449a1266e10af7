/*
 * Shows a form for reporting errors in one road's map data and sends the report to a
 * crowd-sourcing web service. The launching intent, built by the static factory, carries a
 * projected position, a WKT geometry, a direction code, a highway tag and a road name. onCreate
 * reads these, derives the road wording, wires the listeners, binds the views, and then draws the
 * position marker and the road line on a small map. Clicks on the checkboxes and radio buttons
 * record choices in shared fields, and a picked photo is Base64-encoded into the picture field on
 * a background thread. submitReport turns the checked items, free text and picture into a
 * ReportMapError and posts it; on a transport failure or a 5xx reply it also queues the report as
 * a WorkManager job that waits for a connection.
 */
package org.zenvevex.belrotro.ui.activity;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;
import io.reactivex.Observable;

import work.Constraints;
import work.Data;
import work.NetworkType;
import work.WorkManager;
import work.WorkRequest;

import serialization.ReportModule;

import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.graphics.Color;
import com.rallevia.layers.VectorLayer;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.LineStyleBuilder;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.MapView;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.VectorElement;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.io.WKTReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.belrotro.utils.FontUtils;
import utils.ImageLoader;
import utils.MapUtils;

import org.zenvevex.belrotro.model.ActivityType;
import org.zenvevex.belrotro.model.ReportMapError;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;
import org.zenvevex.belrotro.model.gamification.typeOfReport;
import org.zenvevex.belrotro.request.jobs.ReportMapBugWorker;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.AppreciateDialog;

import http.Call;
import http.Callback;
import http.Response;

import api.ApiResponse;

import services.ServiceLocator;

import unnamed.Toaster;

/**
 * Most state lives in public fields shared by the click listeners, the photo result handler and
 * submitReport. The view fields hold nothing until bindViews has run.
 */
public class ReportMapErrorActivity extends AppCompatActivity {

    public MaterialButton sendMaterialButton;
    public ImageView moreDetailChangeStateImage;
    public RelativeLayout moreDetailHeader;
    public TextInputEditText nameOfRoadEditText;
    public TextInputLayout moreDetailTextInputLayout;
    public ProgressBar saveProgressBar;
    public MapView mapView;
    /**
     * Position from the intent in map projection coordinates. It stays null when the intent had no
     * extras, and then no marker is drawn.
     */
    public MapPos position;
    public TextView nameOfRoadTextView;
    public TextView colonTextView;
    public LocalVectorDataSource vectorDataSource;
    public LinearLayout directionLayout;
    public AppCompatCheckBox roadNameCheckBox;
    public TextInputLayout roadNameTextInputLayout;
    public MaterialCardView moreDetailCard;
    public ImageView moreDetailImage;
    public AppCompatCheckBox directionCheckBox;
    public AppCompatRadioButton direction1RadioButton;
    public AppCompatRadioButton direction2RadioButton;
    public AppCompatRadioButton direction3RadioButton;
    public AppCompatRadioButton deadlock1RadioButton;
    public AppCompatRadioButton deadlock2RadioButton;
    public AppCompatRadioButton deadlock3RadioButton;
    public AppCompatRadioButton deadlock4RadioButton;
    public AppCompatRadioButton deadlock5RadioButton;
    public AppCompatCheckBox deadlockCheckBox;
    public AppCompatCheckBox wrongRoadCheckBox;
    public LinearLayout deadlockLayout;
    public LinearLayout moreDetailLinearLayout;
    public TextInputLayout directionDetailTextInputLayout;
    public View.OnClickListener deadlockClickListener;
    /**
     * Tag of the chosen deadlock option, or empty when none is chosen. submitReport skips the
     * deadlock item while this is empty.
     */
    public String deadlockType = "";
    /**
     * Tag of the chosen direction option. The same empty-means-none rule as deadlockType applies.
     */
    public String directionType = "";
    public View.OnClickListener directionClickListener;

    /**
     * WKT text of the road geometry from the intent. drawGeometry parses it and skips drawing for
     * an empty string.
     */
    public String geometry = null;
    /**
     * Direction code from the intent. bindViews hides some direction options when it is 1 or 2.
     */
    public int direction;
    public String highway = "";
    public String roadName = "";
    /**
     * Road name with a road-type prefix from addRoadTypePrefix, shown next to the name field.
     */
    public String roadType = "";
    /**
     * Camera output path reserved by showImageChooser. It is used when the picker result carries
     * no data of its own.
     */
    public Uri imageUri = null;
    /**
     * Base64 PNG of the picked image, or empty when there is none. A non-empty value on its own
     * makes a report sendable.
     */
    public String picture = "";


    /**
     * Packs the arguments under the keys that readIntentExtras reads back: X and Y from the
     * position, then geometry, highway, direction and name. If a key is renamed on only one side,
     * that value never reaches the activity.
     */
    public static Intent getReportMapBugAIntent(Context context, MapPos position, String geometry, int direction, String highway, String name) {
        Intent intent = new Intent(context, ReportMapErrorActivity.class);
        intent.putExtra("X", position.getX());
        intent.putExtra("Y", position.getY());
        intent.putExtra("geometry", geometry);
        intent.putExtra("highway", highway);
        intent.putExtra("direction", direction);
        intent.putExtra("name", name);
        return intent;
    }

    /**
     * Runs only while vectorDataSource is null, so a second call adds no second layer. The tile
     * layer from setMapStyle goes in at index 0 and the vector layer is appended, so markers and
     * lines draw above the tiles. This method needs mapView from bindViews, and
     * updateLocationMarker and drawGeometry need the data source it creates.
     */
    public final void initMap() {
        if (vectorDataSource == null) {
            setMapStyle(false, 1);
            vectorDataSource = new LocalVectorDataSource(MapUtils.BASEPROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
            // Line vertices are thinned by Douglas-Peucker simplification with a tolerance of 1
            // before drawing.
            vectorDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(1F));
            mapView.getLayers().add(new VectorLayer(vectorDataSource));
            MapUtils.configMap(mapView, MapUtils.MAP_CENTER);
        }
    }


    /**
     * Request 1001 opens the image chooser whatever the result code. Request 1002 is the chooser
     * started by showImageChooser and is handled only when the user did not cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001)
            showImageChooser();
        else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            // Gallery picks return the image in the intent; camera captures are written to imageUri
            if (data == null || data.getData() == null)
                uri = imageUri;
            else
                uri = data.getData();
            int file_size = Integer.parseInt(String.valueOf(new File(String.valueOf(uri)).length() / 1024));

            // The picked image is shown as a preview at once and then encoded off the main thread.
            // Only the encoded form is sent; the preview is not.
            if (uri != null) {
                final Uri finalUri1 = uri;
                runOnUiThread(() -> {
                    ImageLoader.withNoCache(this).load(finalUri1).into(moreDetailImage);
                });
                moreDetailCard.setVisibility(View.VISIBLE);
                final Uri finalUri = uri;
                // The conversion runs on a new thread and writes the shared picture field when it
                // finishes. A send made before then carries the field's earlier value. An
                // IOException is only printed, which leaves picture unchanged.
                Observable.just(uri)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Observer<Uri>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Uri value) {
                                try {
                                    // Decodes the full-size bitmap through the content resolver
                                    // and writes it as PNG. PNG is lossless, so the quality value
                                    // 90 does not shrink it, and NO_WRAP keeps the Base64 text on
                                    // one line.
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), finalUri);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
                                    picture = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                                } catch (IOException e) {
                                    e.printStackTrace();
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
        }
    }


    /**
     * The order matters. Extras are read before the road wording is derived, and listeners must
     * exist before bindViews attaches them. bindViews must find mapView before initMap uses it.
     * The marker step clears the data source, so the geometry line is drawn after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent());
        // showRoadType is the short street-or-alley word used inside the checkbox labels. roadType
        // is the full prefixed name shown beside the name field.
        String showRoadType = getRoadType(highway, roadName);
        roadType = addRoadTypePrefix(highway, roadName);
        initListeners();
        bindViews(showRoadType);
        initMap();
        updateLocationMarker();
        drawGeometry();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Goes on to the chooser only when at least two results came back and the first two were
        // both granted. Any denial leaves the screen as it was.
        if (requestCode == 1001) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                showImageChooser();
        }
    }

    /**
     * Inserting at index 0 puts the tile layer beneath every layer already on the map. Both
     * arguments pass through to MapUtils unchanged.
     */
    public void setMapStyle(boolean isHeavyTrafficVisible, int mapStyle) {
        mapView.getLayers().insert(0, MapUtils.getInstance(this).createTileLayer(this, mapStyle, isHeavyTrafficVisible));

    }

    /**
     * The id metadata tells this marker apart from the other elements in the shared data source.
     * updateLocationMarker uses the id location.
     */
    public void setMarker(String id, MapPos position, int drawable, float size) {
        MarkerStyle markerStyle = createMarkerStyle(drawable, size);
        VectorElement marker = new Marker(position, markerStyle);
        marker.setMetaDataElement("id", new Variant(id));
        vectorDataSource.add(marker);
    }

    /**
     * Clears every element in the data source, including any drawn geometry line, before adding
     * the marker. It then centres the map on the position at zoom 16. A null position leaves the
     * map untouched.
     */
    public final void updateLocationMarker() {
        if (position != null) {
            vectorDataSource.clear();
            setMarker("location", position, R.drawable.navigator_longpress, 36);
            MapUtils.setZoomCentre(mapView, position, 16, 0);
        }
    }

    /**
     * Both listeners read the clicked button's tag, which bindViews sets from typeOfReport
     * constants, and compare it with string literals. Those constants must equal the literals for
     * a click to check a button. Each case checks one button and unchecks the rest by hand, so at
     * most one option per group stays selected.
     */
    public final void initListeners() {
        deadlockClickListener = view -> {
            String type = (String) view.getTag();
            // The tag is stored before the switch runs. A tag that matches no case still becomes
            // the deadlock choice sent by submitReport, while no button changes.
            deadlockType = type;
            switch (type) {
                case "report_map_closure_deadlock":
                    deadlock1RadioButton.setChecked(true);
                    deadlock2RadioButton.setChecked(false);
                    deadlock3RadioButton.setChecked(false);
                    deadlock4RadioButton.setChecked(false);
                    deadlock5RadioButton.setChecked(false);
                    // The free-text detail input is shown only for the other option, and every
                    // other choice hides it. submitReport reads that input only when other is
                    // chosen.
                    directionDetailTextInputLayout.setVisibility(View.GONE);
                    break;
                case "report_map_construction":
                    deadlock1RadioButton.setChecked(false);
                    deadlock2RadioButton.setChecked(true);
                    deadlock3RadioButton.setChecked(false);
                    deadlock4RadioButton.setChecked(false);
                    deadlock5RadioButton.setChecked(false);
                    directionDetailTextInputLayout.setVisibility(View.GONE);
                    break;
                case "report_map_no_car":
                    deadlock1RadioButton.setChecked(false);
                    deadlock2RadioButton.setChecked(false);
                    deadlock3RadioButton.setChecked(true);
                    deadlock4RadioButton.setChecked(false);
                    deadlock5RadioButton.setChecked(false);
                    directionDetailTextInputLayout.setVisibility(View.GONE);
                    break;
                case "report_map_private_road":
                    deadlock1RadioButton.setChecked(false);
                    deadlock2RadioButton.setChecked(false);
                    deadlock3RadioButton.setChecked(false);
                    deadlock4RadioButton.setChecked(true);
                    deadlock5RadioButton.setChecked(false);
                    directionDetailTextInputLayout.setVisibility(View.GONE);

                    break;
                case "report_map_other":
                    deadlock1RadioButton.setChecked(false);
                    deadlock2RadioButton.setChecked(false);
                    deadlock3RadioButton.setChecked(false);
                    deadlock4RadioButton.setChecked(false);
                    deadlock5RadioButton.setChecked(true);
                    directionDetailTextInputLayout.setVisibility(View.VISIBLE);
                    break;


            }
        };
        directionClickListener = view -> {
            // Stored as the direction choice. submitReport sends it only while the direction
            // checkbox is checked.
            directionType = (String) view.getTag();
            switch (directionType) {
                case "report_map_direction_forbidden":
                    direction1RadioButton.setChecked(true);
                    direction2RadioButton.setChecked(false);
                    direction3RadioButton.setChecked(false);
                    break;
                case "report_map_direction_two_way":
                    direction1RadioButton.setChecked(false);
                    direction2RadioButton.setChecked(true);
                    direction3RadioButton.setChecked(false);
                    break;
                case "report_map_direction_one_way":
                    direction1RadioButton.setChecked(false);
                    direction2RadioButton.setChecked(false);
                    direction3RadioButton.setChecked(true);
                    break;
            }
        };

    }

    /**
     * Must run after initListeners, because it attaches deadlockClickListener and
     * directionClickListener by their current values. Attached while still null, they would leave
     * the radio buttons without handlers. This method also fills the view fields used later by
     * initMap, setFormEnabled and submitReport.
     */
    public final void bindViews(String showRoadType) {
        setContentView(R.layout.activity_report_map_bug);
        MaterialButton cancelMaterialButton = (MaterialButton) findViewById(R.id.cancelMaterialButton);
        TextView DrawingTextView = (TextView) findViewById(R.id.DrawingTextView);
        ImageView backImageView = findViewById(R.id.backImageView);
        sendMaterialButton = findViewById(R.id.sendMaterialButton);
        nameOfRoadEditText = findViewById(R.id.nameOfRoadEditText);
        saveProgressBar = findViewById(R.id.saveProgressBar);
        colonTextView = findViewById(R.id.colonTextView);
        moreDetailImage = findViewById(R.id.moreDetailImageView);
        nameOfRoadTextView = findViewById(R.id.nameOfRoadTextView);
        TextView reportDeadlock1TextView = findViewById(R.id.reportDeadlock1TextView);
        TextView reportDeadlock3TextView = findViewById(R.id.reportDeadlock3TextView);
        TextView reportDeadlock4TextView = findViewById(R.id.reportDeadlock4TextView);
        moreDetailLinearLayout = findViewById(R.id.moreDetailLinearLayout);
        moreDetailChangeStateImage = findViewById(R.id.moreDetailChangeStateImageView);
        moreDetailHeader = findViewById(R.id.moreDetailHeaderRelativeLayout);
        moreDetailTextInputLayout = findViewById(R.id.moreDetailTextInputLayout);
        moreDetailCard = findViewById(R.id.moreDetailMaterialCardView);
        wrongRoadCheckBox = findViewById(R.id.reportWrongRoadCheckBox);
        TextView reportDirection3TextView = findViewById(R.id.reportDirection3TextView);
        LinearLayout contentLayout = findViewById(R.id.contentLinearLayout);
        mapView = (MapView) findViewById(R.id.map);
        directionLayout = findViewById(R.id.reportDirectionLinearLayout);
        roadNameCheckBox = findViewById(R.id.reportRoadNameCheckBox);
        roadNameTextInputLayout = findViewById(R.id.reportRoadNameTextInputLayout);
        directionCheckBox = findViewById(R.id.reportDirectionCheckBox);
        direction1RadioButton = findViewById(R.id.reportDirection1RadioButton);
        direction2RadioButton = findViewById(R.id.reportDirection2RadioButton);
        direction3RadioButton = findViewById(R.id.reportDirection3RadioButton);
        deadlockCheckBox = findViewById(R.id.reportDeadlockCheckBox);
        deadlockLayout = findViewById(R.id.reportDeadlockLinearLayout);
        deadlock1RadioButton = findViewById(R.id.reportDeadlock1RadioButton);
        deadlock2RadioButton = findViewById(R.id.reportDeadlock2RadioButton);
        deadlock3RadioButton = findViewById(R.id.reportDeadlock3RadioButton);
        deadlock4RadioButton = findViewById(R.id.reportDeadlock4RadioButton);
        deadlock5RadioButton = findViewById(R.id.reportDeadlock5RadioButton);
        directionDetailTextInputLayout = findViewById(R.id.reportDirectionDetailTextInputLayout);

        // The labels embed showRoadType, so they describe a street or an alley according to
        // getRoadType.
        DrawingTextView.setText("ترسیم هندسی این " + showRoadType + " اشتباه است");

        nameOfRoadEditText.setText(roadName);
        nameOfRoadTextView.setText(roadType);
        reportDeadlock1TextView.setText(showRoadType + " بن\u200cبست است");
        reportDeadlock3TextView.setText(showRoadType + " ماشین\u200cرو نیست");
        reportDeadlock4TextView.setText(showRoadType + " عمومی نیست");

        moreDetailHeader.setOnClickListener(view -> {
            // Each tap adds 180 degrees modulo 360, so the arrow flips between 0 and 180 while the
            // detail section toggles between shown and hidden.
            moreDetailChangeStateImage.setRotationX((moreDetailChangeStateImage.getRotationX() + 180) % 360);
            moreDetailLinearLayout.setVisibility(moreDetailLinearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        reportDirection3TextView.setText(showRoadType + " یک طرفه است");
        // The direction code trims the options. 1 hides the one-way option, and 2 hides the
        // forbidden and two-way options. Any other value, including 0 when the extra is absent,
        // shows all three.
        switch (direction) {
            case 1:
                findViewById(R.id.reportDirection3LinearLayout).setVisibility(View.GONE);
                break;
            case 2:
                findViewById(R.id.reportDirection1LinearLayout).setVisibility(View.GONE);
                findViewById(R.id.reportDirection2LinearLayout).setVisibility(View.GONE);
                break;
        }
        direction1RadioButton.setTag(typeOfReport.REPORT_MAP_DIRECTION_FORBIDDEN);
        direction1RadioButton.setOnClickListener(directionClickListener);
        direction2RadioButton.setTag(typeOfReport.REPORT_MAP_TWO_WAY);
        direction2RadioButton.setOnClickListener(directionClickListener);
        direction3RadioButton.setTag(typeOfReport.REPORT_MAP_ONE_WAY);
        backImageView.setOnClickListener(view -> finish());
        cancelMaterialButton.setOnClickListener(view -> finish());
        sendMaterialButton.setOnClickListener(view -> submitReport());
        direction3RadioButton.setOnClickListener(directionClickListener);
        // Each click flips the section's visibility whatever the checked state is. submitReport
        // looks only at the checked state.
        directionCheckBox.setOnClickListener(v -> directionLayout.setVisibility(directionLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
        // Checking strikes through and reddens the current name and shows the input for the
        // corrected one. Unchecking clears all paint flags and restores the primary colour.
        roadNameCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                roadNameTextInputLayout.setVisibility(View.VISIBLE);
                colonTextView.setVisibility(View.VISIBLE);
                nameOfRoadTextView.setPaintFlags(nameOfRoadTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                nameOfRoadTextView.setTextColor(getBaseContext().getResources().getColor(R.color.stop_navigation_red_color));
            } else {
                roadNameTextInputLayout.setVisibility(View.GONE);
                colonTextView.setVisibility(View.GONE);
                nameOfRoadTextView.setPaintFlags(0);
                nameOfRoadTextView.setTextColor(getBaseContext().getResources().getColor(R.color.colorPrimary));
            }
        });
        deadlock1RadioButton.setTag(typeOfReport.REPORT_MAP_CLOSURE_DEADLOCK);
        deadlock1RadioButton.setOnClickListener(deadlockClickListener);
        deadlock2RadioButton.setTag(typeOfReport.REPORT_MAP_CONSTRUCTION);
        deadlock2RadioButton.setOnClickListener(deadlockClickListener);
        deadlock3RadioButton.setTag(typeOfReport.REPORT_MAP_NO_CAR);
        deadlock3RadioButton.setOnClickListener(deadlockClickListener);
        deadlock4RadioButton.setTag(typeOfReport.REPORT_MAP_PRIVATE_ROAD);
        deadlock4RadioButton.setOnClickListener(deadlockClickListener);
        deadlock5RadioButton.setTag(typeOfReport.REPORT_MAP_OTHER);
        deadlock5RadioButton.setOnClickListener(deadlockClickListener);
        deadlockCheckBox.setOnClickListener(v -> deadlockLayout.setVisibility(deadlockLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
        // The custom font is applied to the two input layouts directly and then to the views under
        // contentLayout.
        moreDetailTextInputLayout.setTypeface(FontUtils.getInstance().getFont(this));
        directionDetailTextInputLayout.setTypeface(FontUtils.getInstance().getFont(this));
        FontUtils.setViewsFont(this, contentLayout);
    }

    /**
     * Returns the alley word when the name already contains it or the highway tag is residential
     * or living_street, and the street word otherwise. For example, tag primary with a name that
     * lacks the alley word gives the street word.
     */
    public final String getRoadType(String Way, String roadName) {
        String roadType = "خیابان";
        if (roadName.contains("کوچه") || Way.equals("residential") || Way.equals("living_street"))
            roadType = "کوچه";
        return roadType;
    }

    /**
     * When the intent has no extras, every field keeps its initializer and position stays null. X
     * and Y are rebuilt into a MapPos in the same coordinates they were packed with.
     */
    public final void readIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            position = new MapPos(bundle.getDouble("X"), bundle.getDouble("Y"));
            geometry = bundle.getString("geometry");
            direction = bundle.getInt("direction");
            highway = bundle.getString("highway");
            roadName = bundle.getString("name");
        }
    }


    /**
     * Decodes the drawable into an Android bitmap and converts it for the map library. size goes
     * straight to the style builder; the location marker uses 36.
     */
    public final MarkerStyle createMarkerStyle(int drawableId, float size) {
        Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(size);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(markerBitmap));
        markerStyleBuilder.setAnchorPoint(0, -1f);
        return markerStyleBuilder.buildStyle();
    }

    /**
     * Builds a line style from a packed ARGB colour whose alpha byte ff makes it opaque, with the
     * given width and a stretch factor set explicitly to 0.
     */
    public final LineStyle createLineStyle(float width) {
        Color color = new Color(0xff00bcd4);
        LineStyleBuilder lineStyleBuilder = new LineStyleBuilder();
        lineStyleBuilder.setColor(color);
        lineStyleBuilder.setWidth(width);
        lineStyleBuilder.setStretchFactor(0.00f);
        return lineStyleBuilder.buildStyle();
    }

    /**
     * Parses the WKT geometry and draws all its coordinates as one line. An empty string skips
     * drawing, and a parse failure is printed with nothing drawn.
     */
    public final void drawGeometry() {
        if (!geometry.equals("")) {
            WKTReader wktReader = new WKTReader();
            try {
                Geometry line = wktReader.read(geometry);
                MapPosVector mapPositions = new MapPosVector();
                for (Coordinate c : line.getCoordinates()) {
                    // Each coordinate's y is passed as latitude and its x as longitude to
                    // fromLatLong, which projects them into the map's base projection.
                    mapPositions.add(MapUtils.BASEPROJECTION.fromLatLong(c.y, c.x));
                }
                // The width is fixed from the zoom at drawing time and does not follow later
                // zooming. At zoom 16 it is 0.028470862 × e^(16 × 0.3301908932) ≈ 0.0285 × 197 ≈
                // 5.6, and at zoom 10 it is about 0.77.
                float currentZoom = mapView.getZoom();
                // Line width grows exponentially with the current zoom level
                float width = (float) (0.028470862 * Math.exp(currentZoom * .3301908932));
                Line geometryLine = new Line(mapPositions, createLineStyle(width));
                vectorDataSource.add(geometryLine);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Valid means a 2xx status with a body whose data is present. Only then does the callback read
     * response.body().data.
     */
    public final boolean isResponseValid(Response<ApiResponse<AppreciateResponse>> response) {
        return response.isSuccessful() && response.body() != null && response.body().data != null;
    }

    /**
     * Serialises the report to JSON with ReportModule registered and hands it to
     * ReportMapBugWorker under the input key reportData, which the worker must read. The network
     * constraint holds the job until a connection exists. If serialisation fails, the exception is
     * printed and nothing is queued.
     */
    public final void enqueueReport(ReportMapError reportMapError) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.registerModule(new ReportModule());
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        try {
            Data inputData = new Data.Builder().putString("reportData", objectMapper.writeValueAsString(reportMapError)).build();
            WorkRequest request = new WorkRequest.Builder(ReportMapBugWorker.class).setConstraints(constraints).setInputData(inputData).build();
            WorkManager.getInstance(this).enqueue(request);
        } catch (JsonProcessingException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passing false shows the progress bar and locks every input and the send button while a
     * request is out. No shown caller passes true.
     */
    public final void setFormEnabled(boolean enable) {
        if (enable)
            saveProgressBar.setVisibility(View.GONE);
        else
            saveProgressBar.setVisibility(View.VISIBLE);
        roadNameCheckBox.setEnabled(enable);
        roadNameTextInputLayout.setEnabled(enable);
        wrongRoadCheckBox.setEnabled(enable);
        directionCheckBox.setEnabled(enable);
        direction1RadioButton.setEnabled(enable);
        direction2RadioButton.setEnabled(enable);
        direction3RadioButton.setEnabled(enable);
        deadlockCheckBox.setEnabled(enable);
        deadlock1RadioButton.setEnabled(enable);
        deadlock2RadioButton.setEnabled(enable);
        deadlock3RadioButton.setEnabled(enable);
        deadlock4RadioButton.setEnabled(enable);
        deadlock5RadioButton.setEnabled(enable);
        moreDetailHeader.setEnabled(enable);
        moreDetailTextInputLayout.setEnabled(enable);
        sendMaterialButton.setEnabled(enable);
    }

    /**
     * Returns the name unchanged if it already contains any of the listed road-type words.
     * Otherwise it prefixes a word chosen from the highway tag, followed by a space. For example,
     * tag trunk with name X gives the trunk word, a space and X. An unlisted tag gives an empty
     * prefix, so the result is a space followed by the name.
     */
    public final String addRoadTypePrefix(String hightway, String roadName) {
        String roadType = "";
        // Names that already carry a road type are returned unchanged
        if (!roadName.contains("بلوار")
                && !roadName.contains("بزرگراه")
                && !roadName.contains("خیابان")
                && !roadName.contains("آزادراه")
                && !roadName.contains("میدان")
                && !roadName.contains("کوچه")
                && !roadName.contains("فلکه")
                && !roadName.contains("کنارگذر")
                && !roadName.contains("خروجی")
                && !roadName.contains("کندرو")
                && !roadName.contains("ورودی")
        ) {
            switch (hightway) {
                case "primary":
                case "primary_link":
                case "secondary":
                case "secondary_link":
                case "tertiary":
                case "tertiary_link":
                case "service":
                    roadType = "خیابان";
                    break;

                case "trunk":
                case "trunk_link":
                    roadType = "بزرگراه";
                    break;

                case "motorway":
                case "motorway_link":
                    roadType = "آزادراه";
                    break;

                case "residential":
                case "living_street":
                    roadType = "کوچه";

                    break;
                default:
                    roadType = "";
            }
            return roadType + " " + roadName;
        }
        return roadName;
    }

    /**
     * Collects one ActivityType per selected issue. The report is sent only if there is at least
     * one issue, a non-empty description or a picture; otherwise a toast is shown and nothing is
     * sent.
     */
    public final void submitReport() {
        boolean haveValidData = false;
        ReportMapError reportMapError = new ReportMapError();
        // A checked road-name box counts as data even when the corrected name is empty.
        if (roadNameCheckBox.isChecked()) {
            String name = String.valueOf(roadNameTextInputLayout.getEditText().getText());
            reportMapError.getActivityTypes().add(new ActivityType(typeOfReport.REPORT_MAP_NAME, name));
            haveValidData = true;
        }
        if (wrongRoadCheckBox.isChecked()) {
            reportMapError.getActivityTypes().add(new ActivityType(typeOfReport.REPORT_MAP_WRONG_SHAPE));
            haveValidData = true;
        }
        // Direction and deadlock items need both the checkbox and a chosen radio option. A checked
        // box with no choice adds nothing.
        if (directionCheckBox.isChecked() && !directionType.equals("")) {
            reportMapError.getActivityTypes().add(new ActivityType(directionType));
            haveValidData = true;
        }
        if (deadlockCheckBox.isChecked() && !deadlockType.equals("")) {
            String deadlockTypeText = "";
            // Only the other option carries free text; every other deadlock type is sent with an
            // empty text.
            if (deadlockType.equals(typeOfReport.REPORT_MAP_OTHER)) {
                deadlockTypeText = directionDetailTextInputLayout.getEditText().getText().toString();
            }
            reportMapError.getActivityTypes().add(new ActivityType(deadlockType, deadlockTypeText));
            haveValidData = true;
        }
        String moreDetailText = String.valueOf(moreDetailTextInputLayout.getEditText().getText());
        if (!moreDetailText.equals(""))
            haveValidData = true;
        // The description is set even when empty, but an empty one does not count toward
        // haveValidData.
        reportMapError.setDescription(moreDetailText);
        if (!picture.equals("")) {
            reportMapError.setPicture(picture);
            haveValidData = true;
        }

        // The point carries position's raw x and y, the same values the marker uses unconverted.
        // They are not turned into latitude and longitude the way the WKT coordinates are.
        reportMapError.setLocation(new GeometryFactory().createPoint(new Coordinate(position.getX(), position.getY())));
        // The time difference is set to 0, and the send time is the device clock in milliseconds
        // at submission.
        reportMapError.setTimeDifference(0);
        reportMapError.setTimeSend(System.currentTimeMillis());
        if (haveValidData) {
            try {
                // The form is locked before the asynchronous call, so the report cannot be sent
                // again while the reply is pending.
                setFormEnabled(false);
                ServiceLocator.getCrowdSourcingWebServices().reportMapIssue(reportMapError).enqueue(new Callback<ApiResponse<AppreciateResponse>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<AppreciateResponse>> call, Response<ApiResponse<AppreciateResponse>> response) {
                        // Success needs a valid response and a live activity; otherwise the
                        // branches fall through by status code. A 5xx is queued through
                        // WorkManager for a later retry and then shows the default dialog.
                        // Any other failure, including a 2xx with no body or no data, or a 4xx,
                        // shows the default dialog without saving. If the activity is finishing
                        // when a valid response arrives, nothing happens at all.
                        if (checkResponse(ReportMapErrorActivity.this, response) && !ReportMapErrorActivity.this.isFinishing())
                            showAppreciate(ReportMapErrorActivity.this, response.body().data.getAppreciateResponseModel());
                        else if (response.code() >= 500) {
                            saveReport(ReportMapErrorActivity.this, reportMapError);
                            if (!ReportMapErrorActivity.this.isFinishing())
                                onSubmitFailed(ReportMapErrorActivity.this);
                        } else if (!ReportMapErrorActivity.this.isFinishing())
                            onSubmitFailed(ReportMapErrorActivity.this);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<AppreciateResponse>> call, Throwable t) {
                        saveReport(ReportMapErrorActivity.this, reportMapError);
                        if (!ReportMapErrorActivity.this.isFinishing())
                            onSubmitFailed(ReportMapErrorActivity.this);
                    }
                });
            } catch (Exception ex) {
                // An exception thrown while creating or enqueuing the call is only printed, and no
                // dialog or queued job follows.
                ex.printStackTrace();
            }

        } else {
            Toaster.show(this, "برای ارسال نیاز هست حداقل یک مورد را گزارش کنید.");
        }
    }

    /**
     * These static forwarders give the anonymous callback one call per action on its activity, and
     * each delegates to the matching instance method.
     */
    public static void showAppreciate(ReportMapErrorActivity reportMapBugActivity, AppreciateResponseModel model) {
        reportMapBugActivity.showAppreciateDialog(model);
    }

    public static boolean checkResponse(ReportMapErrorActivity reportMapBugActivity, Response<ApiResponse<AppreciateResponse>> response) {
        return reportMapBugActivity.isResponseValid(response);
    }

    /**
     * Queues the report rather than sending it, leaving delivery to the WorkManager job.
     */
    public static void saveReport(ReportMapErrorActivity reportMapBugActivity, ReportMapError reportMapError) {
        reportMapBugActivity.enqueueReport(reportMapError);
    }

    public static void onSubmitFailed(ReportMapErrorActivity reportMapBugActivity) {
        reportMapBugActivity.showDefaultAppreciate();
    }

    /**
     * Used when the server sent no model, so the dialog shows whatever a freshly built
     * AppreciateResponseModel holds.
     */
    public final void showDefaultAppreciate() {
        showAppreciateDialog(new AppreciateResponseModel());
    }

    /**
     * Overwrites the picture field and returns the same string, so the next submitReport sends
     * that value.
     */
    public static String setPictureData(ReportMapErrorActivity reportMapBugActivity, String old) {
        reportMapBugActivity.picture = old;
        return old;
    }

    /**
     * Creates the lbs folder under the public Pictures directory if needed and reserves a JPEG
     * path in imageUri for the camera to write to. The chooser lists gallery apps for any image
     * type, adds the camera as an extra entry, and returns under request code 1002.
     */
    public void showImageChooser() {
        File imgsFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lbs");
        if (!imgsFile.exists())
            imgsFile.mkdirs();
        // The millisecond timestamp gives each capture its own file name: IMG_, then the current
        // milliseconds, then .jpg.
        imageUri = Uri.fromFile(new File(imgsFile + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg"));
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        final Intent chooserIntent = Intent.createChooser(galleryIntent, FontUtils.getSpannableString(this, "انتخاب عکس"));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});

        startActivityForResult(chooserIntent, 1002);
    }

    /**
     * Shows the dialog first and then fills its icon, rewards, title and text from the model. The
     * callback given to the dialog finishes this activity, which is how each submission that
     * reaches the dialog closes the screen.
     */
    public final void showAppreciateDialog(AppreciateResponseModel responseModel) {
        AppreciateDialog appreciateDialog = new AppreciateDialog(ReportMapErrorActivity.this, dialog -> finish());
        appreciateDialog.show();
        appreciateDialog
                .setIcon(responseModel.getAppreciateImageUrl())
                .setRewards(responseModel.getRewards())
                .setTitle(responseModel.getAppreciateTitle())
                .setDescription(responseModel.getAppreciate());
    }

}
