/*
 * Shows a form for reporting a problem with a road at one location, drawing that road and point on
 * a map. launch packs the location, WKT geometry, road state, highway class and name into extras.
 * onCreate reads them, derives the labels, creates the crowdsourcing service, wires listeners and
 * views, builds map layers, then positions the camera, line and marker, and that order matters.
 * Radio clicks store ReportMapKeys tags in selectedType and selectedDirection, and a chosen image
 * is encoded to Base64 in the background. submitReport validates, builds a NetworkReport and posts
 * it, queuing a JSON copy for ReportMapBugWorker on network failure or a 5xx response.
 */
package org.zenvevex.belrotro.ui.contribute.reportMap;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.request.workers.ReportMapBugWorker;

import unnamed.BaseInjectActivity;
import unnamed.OptionsDialog;
import unnamed.JobInfo;
import unnamed.ViewIds;
import unnamed.FontStyle;
import unnamed.NetworkReport;
import unnamed.FontLoader;
import unnamed.Coordinate4326;
import unnamed.LocationMarker;
import org.zenvevex.belrotro.model.gamification.AppreciateMapperForGamification;
import unnamed.CrowdsourcingService;
import unnamed.MapCameraController;
import unnamed.ZoomLevelProvider;
import org.zenvevex.belrotro.logger.Logger;
import retrofit2.Callback;
import androidx.core.content.ContextCompat;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import unnamed.EdgeToEdgeUtils;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;
import io.reactivex.Observer;
import unnamed.MapProjection;
import unnamed.LabelComponent;
import unnamed.MarkerComponent;
import unnamed.Toaster;
import unnamed.AppHub;
import unnamed.LatLng4;
import org.zenvevex.belrotro.model.ActivityType;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutIds;
import unnamed.DefaultMapCenter;
import unnamed.MapViewContainer;
import unnamed.ZoomPreset;
import retrofit2.Response;
import unnamed.GlideImageLoader;
import unnamed.WorkScheduler;
import unnamed.ReasonDialog;
import io.reactivex.disposables.Disposable;
import unnamed.ReportMapKeys;
import unnamed.AnalyticsTracker;
import retrofit2.Call;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ColorIds;
import unnamed.StringIds;
import org.belrotro.utils.FontUtils;
import unnamed.TypefaceSpanCompat;
import io.reactivex.Observable;

public class ReportMapErrorActivity extends BaseInjectActivity {
    /**
     * Code checked in both onRequestPermissionsResult and onActivityResult; either path ends in
     * openImageChooser.
     */
    private static final int OPEN_IMAGE_ACTIVITY_PRM_CODE = 1001;
    /**
     * Request code for the chooser started by openImageChooser; onActivityResult handles the
     * picked or captured image under it.
     */
    private static final int OPEN_IMAGE_ACTIVITY_RC_CODE = 1002;
    /**
     * Code that launch passes to the calling fragment's startActivityForResult, so results for
     * this screen come back to that fragment.
     */
    private static final int REPORT_MAP_RC_CODE = 42;
    /**
     * Tag of the last clicked type radio; empty means no type chosen, and submitReport then adds
     * no type item even when its section box is checked.
     */
    public String selectedType = "";
    /**
     * Tag of the last clicked direction radio; empty means none chosen and no direction item is
     * sent.
     */
    public String selectedDirection = "";
    public CrowdsourcingService reportService;
    public RelativeLayout expandHeader;

    /**
     * Set once initMapLayers has built the layers; it blocks a second build and tells onDestroy
     * whether the layer fields can be cleared.
     */
    public boolean mapReady;

    public TextInputLayout descriptionInput;
    public TextInputLayout otherInput;
    public TextInputLayout extraInput;

    public LinearLayout expandableLayout;

    public MaterialCardView imageCard;

    public ImageView expandArrow;
    public ImageView imagePreview;

    public MapViewContainer mapFragment;
    public LocationMarker markerLayer;
    public LabelComponent routeLayer;
    public MarkerComponent mapLayer;
    public MapCameraController mapController;
    public MapProjection geoConverter;

    public MaterialButton submitButton;
    public TextView linkText;
    public AppCompatRadioButton radioDirectionTwoWay;
    public AppCompatRadioButton radioDirectionOneWay;
    public TextView extraHint;
    public AppCompatCheckBox descriptionCheckBox;
    public AppCompatCheckBox detailsCheckBox;
    public AppCompatCheckBox directionsCheckBox;
    public LinearLayout directionsLayout;
    public LinearLayout detailsLayout;
    public AppCompatCheckBox extraCheckBox;
    public AppCompatRadioButton radioDirectionForbidden;
    public AppCompatRadioButton radioClosureDeadlock;
    public AppCompatRadioButton radioConstruction;

    public AppCompatRadioButton radioNoCar;
    public AppCompatRadioButton radioPrivateRoad;

    public AppCompatRadioButton radioOther;
    public ProgressBar progressBar;
    public View mapView;


    /**
     * WKT text from the geometry extra; null or empty makes drawGeometry do nothing.
     */
    public String geometry = null;
    /**
     * Highway class from the extras, matched against values such as trunk or residential in
     * buildRoadTitle and getDefaultRoadLabel.
     */
    public String highway = "";
    public String roadName = "";
    /**
     * Longer title from buildRoadTitle, shown in linkText.
     */
    public String displayName = "";
    /**
     * Drives which direction options initViews hides: 1 hides one-way, 2 hides forbidden and
     * two-way, any other value shows all three.
     */
    public int stateRoad = 0;
    /**
     * Built from the LOCATION_LAT and LOCATION_LNG extras; stays null when the intent has no
     * extras, and zoomToLocation and focusOnLocation then do nothing.
     */
    public Coordinate4326 reportLocation;

    /**
     * Both listeners are created in setupClickListeners and attached in initViews, so they must
     * exist before initViews runs.
     */
    public View.OnClickListener typeClickListener;
    public View.OnClickListener directionClickListener;

    /**
     * These factories must be non-null by the time initViews and initMapLayers call create on
     * them.
     */
    public MapViewContainer.Factory mapFragmentFactory;
    public MarkerComponent.Factory mapLayerFactory;

    public LocationMarker.Factory markerLayerFactory;

    public LabelComponent.Factory routeLayerFactory;
    public MapCameraController.Builder mapControllerFactory;

    /**
     * File target for a camera capture, set in openImageChooser; onActivityResult falls back to it
     * when the result intent has no data URI.
     */
    public Uri photoUri = null;
    /**
     * PNG bytes of the chosen image as single-line Base64; empty means no image, and submitReport
     * then attaches none.
     */
    public String imageBase64 = "";

    /**
     * Steps run in a fixed order: the listeners exist before initViews attaches them, initViews
     * creates mapView before initMapLayers uses it, and the layers exist before the camera,
     * geometry and marker calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers so onMessageEvent can close the screen; the isRegistered check avoids the
        // error EventBus raises when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Read state + coordinates from intent
        readIntentExtras(getIntent());

        // Load road name defaults (pure logic)
        String finalRoadName = getDefaultRoadLabel(highway, roadName);
        // Example: highway "primary" with a name lacking any road-kind word gives the general road
        // word, a space, then the name.
        displayName = buildRoadTitle(highway, roadName);

        // Services
        reportService = ((AppHub) getApplication()).getSettings().network().serviceLocator().get()
                .create(CrowdsourcingService.class);

        // Click listeners
        setupClickListeners();

        // Inflate UI
        initViews(finalRoadName);

        // Map (only initialize once)
        initMapLayers();

        // Camera
        zoomToLocation();

        // Geometry overlay
        drawGeometry();

        // Focus
        focusOnLocation();
    }

    /**
     * Creates the camera controller and three layers on mapView, shows the vector layer with the
     * raster one hidden, and starts at the default center and initial zoom; zoomToLocation
     * replaces that view when a location is known.
     */
    private void initMapLayers() {
        if (mapReady) {
            return;
        }

        mapController = mapControllerFactory.create(mapView);
        mapLayer = mapLayerFactory.create(mapView);
        markerLayer = markerLayerFactory.create(mapView);
        routeLayer = routeLayerFactory.create(mapView);

        // Map surface
        mapLayer.addVectorLayer();
        mapLayer.setRasterLayerVisible(false);

        // Initial camera
        mapController.moveCamera(DefaultMapCenter.defaultCenter, ZoomLevelProvider.INSTANCE.getZoomLevel(ZoomPreset.INITIAL), 0.0f);

        // Set only after every layer exists, so if a step above throws the flag stays false and
        // onDestroy skips clearing the layers.
        mapReady = true;
    }

    /**
     * Each handler reads the clicked view's tag, stores it, then checks the matching radio and
     * unchecks the rest of its set, so the set acts as one choice.
     */
    private void setupClickListeners() {
        typeClickListener = v -> {
            // Clear error state
            descriptionInput.setError(null);

            // Detect which type radio was clicked
            String listId = (String) v.getTag();
            // The tag comes from ReportMapKeys in initViews; the case labels below must equal
            // those values, or selectedType changes while no radio is updated. Any earlier
            // construction error is cleared first, since the new type may not need a description.
            selectedType = listId;

            switch (listId) {
                case "report_map_closure_deadlock" -> {
                    radioClosureDeadlock.setChecked(true);
                    radioConstruction.setChecked(false);
                    radioNoCar.setChecked(false);
                    radioPrivateRoad.setChecked(false);
                    radioOther.setChecked(false);
                    // Only the other type shows the free-text field; hiding it keeps any typed
                    // text, but submitReport reads that text only for the other type.
                    otherInput.setVisibility(View.GONE);
                }
                case "report_map_construction" -> {
                    radioClosureDeadlock.setChecked(false);
                    radioConstruction.setChecked(true);
                    radioNoCar.setChecked(false);
                    radioPrivateRoad.setChecked(false);
                    radioOther.setChecked(false);
                    otherInput.setVisibility(View.GONE);
                }
                case "report_map_no_car" -> {
                    radioClosureDeadlock.setChecked(false);
                    radioConstruction.setChecked(false);
                    radioNoCar.setChecked(true);
                    radioPrivateRoad.setChecked(false);
                    radioOther.setChecked(false);
                    otherInput.setVisibility(View.GONE);
                }
                case "report_map_private_road" -> {
                    radioClosureDeadlock.setChecked(false);
                    radioConstruction.setChecked(false);
                    radioNoCar.setChecked(false);
                    radioPrivateRoad.setChecked(true);
                    radioOther.setChecked(false);
                    otherInput.setVisibility(View.GONE);
                }
                case "report_map_other" -> {
                    radioClosureDeadlock.setChecked(false);
                    radioConstruction.setChecked(false);
                    radioNoCar.setChecked(false);
                    radioPrivateRoad.setChecked(false);
                    radioOther.setChecked(true);
                    otherInput.setVisibility(View.VISIBLE);
                }
            }
        };

        // Same pattern for the three direction radios, with no error state to clear.
        directionClickListener = v -> {
            String listId = (String) v.getTag();
            selectedDirection = listId;

            switch (listId) {
                case "report_map_direction_forbidden" -> {
                    radioDirectionForbidden.setChecked(true);
                    radioDirectionTwoWay.setChecked(false);
                    radioDirectionOneWay.setChecked(false);
                }
                case "report_map_direction_two_way" -> {
                    radioDirectionForbidden.setChecked(false);
                    radioDirectionTwoWay.setChecked(true);
                    radioDirectionOneWay.setChecked(false);
                }
                case "report_map_direction_one_way" -> {
                    radioDirectionForbidden.setChecked(false);
                    radioDirectionTwoWay.setChecked(false);
                    radioDirectionOneWay.setChecked(true);
                }
            }
        };
    }

    /**
     * Returns roadName unchanged when it already contains any road-kind word; otherwise it
     * prefixes the word for the highway class. Example: "trunk_link" with name "A" gives the trunk
     * word, a space, then "A"; an unlisted class gives " A" with a leading space.
     */
    public final String buildRoadTitle(String highway, String roadName) {
        if (roadName.contains(getString(StringIds.road_kind_first)) || roadName.contains(getString(StringIds.road_kind_trunk)) ||
                roadName.contains(getString(StringIds.road_kind_general)) || roadName.contains(getString(StringIds.road_kind_motorway)) ||
                roadName.contains(getString(StringIds.road_kind_second))
                || roadName.contains(getString(StringIds.road_kind_residential)) || roadName.contains(getString(StringIds.road_kind_third))
                || roadName.contains(getString(StringIds.road_kind_fourth)) || roadName.contains(getString(StringIds.road_kind_fifth))
                || roadName.contains(getString(StringIds.road_kind_sixth)) || roadName.contains(getString(StringIds.road_kind_seventh))
        ) {
            return roadName;
        }

        // Primary, secondary, tertiary and service classes, and their link variants, all map to
        // the same general word.
        String highwayTitle = switch (highway) {
            case "trunk", "trunk_link" -> getString(StringIds.road_kind_trunk);
            case "primary", "primary_link" -> getString(StringIds.road_kind_general);
            case "motorway", "motorway_link" -> getString(StringIds.road_kind_motorway);
            case "living_street", "residential" -> getString(StringIds.road_kind_residential);
            case "secondary", "secondary_link" -> getString(StringIds.road_kind_general);
            case "tertiary", "tertiary_link" -> getString(StringIds.road_kind_general);
            case "service" -> getString(StringIds.road_kind_general);
            default -> "";
        };

        return highwayTitle + " " + roadName;
    }

    /**
     * Picks the residential word when the name contains it or the class is residential or
     * living_street, and the general word otherwise; initViews puts this label into the title and
     * every section header.
     */
    public final String getDefaultRoadLabel(String highway, String roadName) {
        if (roadName.contains(getString(StringIds.road_kind_residential)) || highway.equals("residential") || highway.equals("living_street")) {
            return getString(StringIds.road_kind_residential);
        }
        return getString(StringIds.road_kind_general);
    }

    /**
     * Reads the keys written by launch. Missing doubles read as 0.0 and a missing int as 0, while
     * missing strings come back null and replace the empty-string defaults.
     */
    public final void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            reportLocation = new Coordinate4326(
                    extras.getDouble("LOCATION_LAT"),
                    extras.getDouble("LOCATION_LNG")
            );

            geometry = extras.getString("geometry");
            stateRoad = extras.getInt("stateRoad");
            highway = extras.getString("highway");
            roadName = extras.getString("name");
        }
    }

    /**
     * Parses the WKT with JTS and passes every vertex in order to the route layer; a parse or
     * layer error is logged and the map shows no line.
     */
    public final void drawGeometry() {
        if (geometry != null && !geometry.isEmpty()) {
            try {
                Geometry geom = new WKTReader().read(geometry);

                List<Coordinate4326> coords = new ArrayList<>();
                for (Coordinate c : geom.getCoordinates()) {
                    // WKT x is taken as longitude and y as latitude, while Coordinate4326 takes
                    // latitude first, so the pair is swapped. Example: POINT(51.4 35.7) becomes
                    // lat 35.7, lng 51.4.
                    coords.add(new Coordinate4326(c.y, c.x));
                }
                routeLayer.setPoints(coords);


            } catch (Exception ex) {
                Logger.logError(ex);
            }
        }
    }

    /**
     * Places the marker on the report point; with no location, no marker is set.
     */
    public final void focusOnLocation() {
        if (reportLocation != null) {
            markerLayer.setLocation(reportLocation);
        }
    }

    /**
     * Zooms to level 16 on the report point; with no location, the default center from
     * initMapLayers stays.
     */
    public final void zoomToLocation() {
        if (reportLocation != null) {
            mapController.moveCamera(reportLocation, 16f, 0);
        }
    }

    /**
     * Inflates the layout, binds the widget fields, fills the headers, hides direction options by
     * stateRoad and wires every listener; it also creates mapFragment and mapView, which
     * initMapLayers needs.
     */
    public final void initViews(String name) {
        setContentView(LayoutIds.activity_report_map_error);
        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, ColorIds.status_bar));

        MaterialButton buttonCancel = findViewById(ViewIds.button_cancel);
        ImageView closeIcon = findViewById(ViewIds.close_icon);
        submitButton = findViewById(ViewIds.submit_button);
        progressBar = findViewById(ViewIds.progress_bar);
        extraHint = findViewById(ViewIds.extra_hint);
        imagePreview = findViewById(ViewIds.image_preview);

        linkText = findViewById(ViewIds.link_text);
        TextView typeHeader = (TextView) findViewById(ViewIds.type_header);
        TextView directionHeader = (TextView) findViewById(ViewIds.direction_header);
        TextView detailsHeader = (TextView) findViewById(ViewIds.details_header);

        expandableLayout = (LinearLayout) findViewById(ViewIds.expandable_layout);
        expandArrow = (ImageView) findViewById(ViewIds.expand_arrow);
        expandHeader = findViewById(ViewIds.expand_header);
        descriptionInput = findViewById(ViewIds.description_input);
        imageCard = findViewById(ViewIds.image_card);
        descriptionCheckBox = (AppCompatCheckBox) findViewById(ViewIds.description_check_box);
        TextView descriptionHeader = (TextView) findViewById(ViewIds.description_header);


        LinearLayout detailsHeaderContainer = findViewById(ViewIds.details_header_container);

        // The map container is created inside the map_container view and its view is taken at
        // once, because every layer in initMapLayers is built on mapView.
        mapFragment = mapFragmentFactory.create(findViewById(ViewIds.map_container));

        mapView = mapFragment.getView();

        detailsLayout = findViewById(ViewIds.details_layout);
        extraCheckBox = findViewById(ViewIds.extra_check_box);
        extraInput = findViewById(ViewIds.extra_input);
        detailsCheckBox = findViewById(ViewIds.details_check_box);
        radioDirectionForbidden = findViewById(ViewIds.radio_direction_forbidden);
        radioDirectionTwoWay = findViewById(ViewIds.radio_direction_two_way);
        radioDirectionOneWay = findViewById(ViewIds.radio_direction_one_way);
        directionsCheckBox = findViewById(ViewIds.directions_check_box);
        directionsLayout = findViewById(ViewIds.directions_layout);
        radioClosureDeadlock = findViewById(ViewIds.radio_closure_deadlock);
        radioConstruction = findViewById(ViewIds.radio_construction);
        radioNoCar = findViewById(ViewIds.radio_no_car);
        radioPrivateRoad = findViewById(ViewIds.radio_private_road);
        radioOther = findViewById(ViewIds.radio_other);
        otherInput = findViewById(ViewIds.other_input);
        TextView label = findViewById(ViewIds.title_label);
        // The title and every header use the short label from getDefaultRoadLabel in their format
        // strings, while linkText shows the longer displayName.
        label.setText(String.format(getString(StringIds.report_title_format), name));
        linkText.setText(displayName);
        typeHeader.setText(String.format(getString(StringIds.type_header_format), name));
        directionHeader.setText(String.format(getString(StringIds.direction_header_format), name));
        detailsHeader.setText(String.format(getString(StringIds.details_header_format), name));
        expandHeader.setOnClickListener(v -> toggleExpandSection());
        descriptionHeader.setText(String.format(getString(StringIds.description_header_format), name));

        // Hides whole containers, so the hidden radios keep their listeners but can't be reached.
        switch (stateRoad) {
            case 1:
                findViewById(ViewIds.direction_one_way_container).setVisibility(View.GONE);
                break;
            case 2:
                findViewById(ViewIds.direction_forbidden_container).setVisibility(View.GONE);
                findViewById(ViewIds.direction_two_way_container).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Each tag is the ReportMapKeys value that directionClickListener stores and submitReport
        // sends as an item.
        radioDirectionForbidden.setTag(ReportMapKeys.directionForbidden);
        radioDirectionForbidden.setOnClickListener(directionClickListener);

        radioDirectionTwoWay.setTag(ReportMapKeys.directionTwoWay);
        radioDirectionTwoWay.setOnClickListener(directionClickListener);

        radioDirectionOneWay.setTag(ReportMapKeys.directionOneWay);


        closeIcon.setOnClickListener(v -> {
            finish();
        });
        buttonCancel.setOnClickListener(v -> {
            finish();
        });
        submitButton.setOnClickListener(v -> {
            submitReport();
        });
        radioDirectionOneWay.setOnClickListener(directionClickListener);
        // Flips the layout on every click instead of reading isChecked, so the box and layout must
        // start in matching states to stay in step.
        detailsCheckBox.setOnClickListener(v -> {
            detailsLayout.setVisibility(detailsLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        });

        // Checking shows the extra input and hint and strikes through linkText; unchecking hides
        // them and sets the paint flags to 0, which drops every flag, not only strike-through.
        extraCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                extraInput.setVisibility(View.VISIBLE);
                extraHint.setVisibility(View.VISIBLE);
                linkText.setPaintFlags(linkText.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                int colorId = getBaseContext().getResources().getColor(ColorIds.link_text_checked);
                linkText.setTextColor(colorId);
            } else {
                extraInput.setVisibility(View.GONE);
                extraHint.setVisibility(View.GONE);
                linkText.setPaintFlags(0);
                int colorId = getBaseContext().getResources().getColor(ColorIds.link_text_default);
                linkText.setTextColor(colorId);
            }
        });
        radioClosureDeadlock.setTag(ReportMapKeys.closureDeadlock);
        radioClosureDeadlock.setOnClickListener(typeClickListener);

        radioConstruction.setTag(ReportMapKeys.construction);
        radioConstruction.setOnClickListener(typeClickListener);

        radioNoCar.setTag(ReportMapKeys.noCar);
        radioNoCar.setOnClickListener(typeClickListener);

        radioPrivateRoad.setTag(ReportMapKeys.privateRoad);
        radioPrivateRoad.setOnClickListener(typeClickListener);

        radioOther.setTag(ReportMapKeys.other);
        radioOther.setOnClickListener(typeClickListener);
        directionsCheckBox.setOnClickListener(v -> {
            directionsLayout.setVisibility(directionsLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        });
        // All three inputs use the same regular font from FontLoader.
        extraInput.setTypeface(FontLoader.getInstance().getTypeface(this, FontStyle.REGULAR_FD));
        descriptionInput.setTypeface(FontLoader.getInstance().getTypeface(this, FontStyle.REGULAR_FD));
        otherInput.setTypeface(FontLoader.getInstance().getTypeface(this, FontStyle.REGULAR_FD));

        // Clears a shown error once the field has non-blank text; blank or whitespace-only text
        // leaves the error until the next validation.
        extraInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().isEmpty())
                    return;
                extraInput.setErrorEnabled(false);
                extraInput.setHelperText("");
            }
        });

        // Same rule for the description field, whose error may come from the construction check or
        // the description box.
        descriptionInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().isEmpty())
                    return;
                descriptionInput.setErrorEnabled(false);
                descriptionInput.setError("");
            }
        });

        // Unchecking removes the description error, since the box no longer requires text, though
        // a construction error returns on the next submit.
        descriptionCheckBox.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {

            } else {
                descriptionInput.setErrorEnabled(false);
                descriptionInput.setError("");
            }
        });

        // Same clearing rule for the free text of the other type.
        otherInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().isEmpty())
                    return;
                otherInput.setErrorEnabled(false);
                otherInput.setError("");
            }
        });


    }

    /**
     * Validates, then builds one NetworkReport with an item for each checked section and sends it
     * only when some part adds content, which enable tracks. Example: only the details box checked
     * with no direction chosen, an empty description and no image leaves enable false, so the
     * nothing-selected toast shows instead.
     */
    public final void submitReport() {
        if (!validateInputs())
            return;

        boolean enable = false;
        NetworkReport report = new NetworkReport();

        if (extraCheckBox.isChecked()) {
            enable = true;
            String descriptionText = String.valueOf(extraInput.getEditText().getText());
            // The extra text is sent with the mapName key.
            report.getItems().add(new ActivityType(ReportMapKeys.mapName, descriptionText));

        }
        if (descriptionCheckBox.isChecked()) {
            enable = true;
            report.getItems().add(new ActivityType(ReportMapKeys.wrongShape));
        }

        // detailsCheckBox gates the direction held in selectedDirection; a checked box with no
        // direction adds nothing.
        if (detailsCheckBox.isChecked()) {
            if (!selectedDirection.equals("")) {
                enable = true;
                report.getItems().add(new ActivityType(selectedDirection));
            }

        }

        // directionsCheckBox gates the type held in selectedType; free text goes along only for
        // the other type, otherwise an empty string.
        if (directionsCheckBox.isChecked()) {
            if (!selectedType.equals("")) {
                enable = true;
                String otherText = "";
                if (selectedType.equals(ReportMapKeys.other)) {
                    otherText = otherInput.getEditText().getText().toString();
                }
                report.getItems().add(new ActivityType(selectedType, otherText));

            }

        }
        // The description is always set, even when empty, but only non-empty text counts toward
        // enable.
        String descriptionText = String.valueOf(descriptionInput.getEditText().getText());

        if (!descriptionText.equals(""))
            enable = true;
        report.setDescription(descriptionText);

        if (!imageBase64.equals("")) {
            report.setImage(imageBase64);
            enable = true;
        }

        // reportLocation goes through geoConverter into a LatLng4, so both must be non-null when
        // any report is built.
        report.setLocation(new LatLng4(geoConverter.toPoint(reportLocation)));
        report.setDuration(0l);
        // Send time in epoch milliseconds; a queued copy keeps this value.
        report.setTimestamp(System.currentTimeMillis());

        if (enable) {


            try {

                // Disables the inputs and shows progress so the form can't be sent again while the
                // call is in flight.
                setFormEnabled(false);
                reportService.postNetworkReport(report).enqueue(new Callback<AppreciateResponseModel>() {
                    @Override
                    public void onResponse(Call<AppreciateResponseModel> call, Response<AppreciateResponseModel> response) {
                        // Success shows the server result and logs the finish event. A 5xx
                        // response or a network failure queues the report and shows the generic
                        // dialog, and other errors only show it. The isFinishing checks skip
                        // dialogs on a closing screen, but queuing still happens.
                        if (response.isSuccessful() && !isFinishing()) {
                            AppreciateResponseModel poiResponse = response.body();
                            showResultDialog(poiResponse);
                            AnalyticsTracker.getInstance(getApplicationContext())
                                    .trackEvent("belrotro_report_map_issue_finish", null);
                        } else if (response.code() >= 500) {
                            enqueueReport(report);
                            if (!isFinishing()) {
                                showGenericError();
                            }
                        } else if (!isFinishing()) {
                            showGenericError();
                        }
                    }

                    @Override
                    public void onFailure(Call<AppreciateResponseModel> call, Throwable t) {
                        enqueueReport(report);
                        if (!isFinishing()) {
                            showGenericError();
                        }
                    }
                });


            } catch (Exception ex) {
                // Catches errors from building or enqueuing the call; problems during the call
                // reach onFailure instead.
                Logger.logError(ex);
            }
        } else {
            Toaster.show(this, getString(StringIds.error_nothing_selected));
        }
    }

    /**
     * Serializes the report to JSON with Gson and gives it to WorkScheduler as a JobInfo for
     * ReportMapBugWorker. A null report does nothing, and serialization or scheduling errors are
     * logged, leaving the report unqueued.
     */
    public final void enqueueReport(NetworkReport report) {
        if (report != null) {
            try {
                Gson gson = new com.google.gson.Gson();
                String jsonReport = gson.toJson(report);

                WorkScheduler service = WorkScheduler.getInstance();
                JobInfo request = new JobInfo(ReportMapBugWorker.class, jsonReport);
                service.enqueue(ReportMapErrorActivity.this, request);
            } catch (Exception ex) {
                Logger.logError(ex);
            }
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all bad fields show errors at
     * once; it returns false if any fails.
     */
    public final boolean validateInputs() {
        boolean isValid = true;

        // 1. Description text (if "Construction" selected)
        if (radioConstruction.isChecked() &&
                descriptionInput.getEditText() != null) {

            // Construction needs a non-blank description whether or not the description box is
            // checked; trim makes whitespace-only text count as empty.
            String desc = descriptionInput.getEditText().getText().toString().trim();

            if (desc.isEmpty()) {
                showDescriptionError();
                isValid = false;
            } else {
                descriptionInput.setError(null);
            }
        } else {
            // Without construction, any earlier construction error is cleared, though the
            // description-box check below can set a new one.
            descriptionInput.setError(null);
        }
        if (extraCheckBox.isChecked()) {
            String desc = extraInput.getEditText().getText().toString().trim();
            if (desc.isEmpty()) {
                extraInput.setErrorEnabled(true);
                extraInput.setError(getString(StringIds.error_extra_empty));
                isValid = false;
            }

        }
        // When both apply, this message replaces the construction message set above.
        if (descriptionCheckBox.isChecked()) {
            String desc = descriptionInput.getEditText().getText().toString().trim();
            if (desc.isEmpty()) {
                descriptionInput.setErrorEnabled(true);
                descriptionInput.setError(getString(StringIds.error_description_empty));
                isValid = false;
            }

        }

        // The other type needs non-blank free text.
        if (radioOther.isChecked()) {
            String desc = otherInput.getEditText().getText().toString().trim();
            if (desc.isEmpty()) {
                otherInput.setErrorEnabled(true);
                otherInput.setError(getString(StringIds.error_other_empty));
                isValid = false;
            }

        }

        return isValid;
    }

    /**
     * Focuses the description field and shows the construction message in the regular font over
     * its whole length, then opens the expandable section if it is collapsed.
     */
    public final void showDescriptionError() {
        descriptionInput.requestFocus();

        SpannableString spannable = new SpannableString(getString(StringIds.error_construction_description));
        Object fontSpan = new TypefaceSpanCompat(FontLoader.getInstance()
                .getTypeface(this, FontStyle.REGULAR_FD));

        spannable.setSpan(fontSpan, 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        descriptionInput.setError(spannable);

        // ensure expanded if closed
        if (expandableLayout.getVisibility() == View.GONE) {
            toggleExpandSection();
        }
    }

    /**
     * Builds the result dialog from a new AppreciateResponseModel instead of server data.
     */
    private void showGenericError() {
        AppreciateResponseModel errorResponse = new AppreciateResponseModel();
        showResultDialog(errorResponse);
    }

    /**
     * Null or empty categories lead to the success dialog; otherwise ReasonDialog shows the mapped
     * categories and gets finish as its callback.
     */
    private void showResultDialog(AppreciateResponseModel result) {

        if (result.getCategories() == null || result.getCategories().size() == 0) {
            showSuccessDialog(result);
        } else {
            new ReasonDialog(this, this::finish, AppreciateMapperForGamification.mapAppreciateResponseToViewEntity(result)).show();
        }
    }

    /**
     * Shows the dialog first, then fills image, rewards, subtitle, footer and title through
     * chained setters; its callback is onBackPressed.
     */
    private void showSuccessDialog(AppreciateResponseModel result) {
        OptionsDialog dialog = new OptionsDialog(this, this::onBackPressed);
        dialog.show();
        dialog.setImage(result.getAppreciateImageUrl()).setItems(
                result.getRewards()).setSubtitle
                (result.getSubtitle()).setFooterText(result.getHint()).setTitle(result.getTitle());
    }

    /* ---------------- UI Helpers ---------------- */

    public final void setFormEnabled(boolean enabled) {
        // Progress shows while the form is disabled and hides when enabled; each widget listed
        // below follows the same flag.
        if (enabled) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        extraCheckBox.setEnabled(enabled);
        extraInput.setEnabled(enabled);
        descriptionCheckBox.setEnabled(enabled);
        detailsCheckBox.setEnabled(enabled);
        radioDirectionForbidden.setEnabled(enabled);
        radioDirectionTwoWay.setEnabled(enabled);
        radioDirectionOneWay.setEnabled(enabled);
        directionsCheckBox.setEnabled(enabled);
        radioClosureDeadlock.setEnabled(enabled);
        radioConstruction.setEnabled(enabled);
        radioNoCar.setEnabled(enabled);
        radioPrivateRoad.setEnabled(enabled);
        radioOther.setEnabled(enabled);
        expandHeader.setEnabled(enabled);
        descriptionInput.setEnabled(enabled);
        submitButton.setEnabled(enabled);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the chooser only for this code with at least two results and both granted; a
        // denial or a shorter array does nothing.
        if (requestCode == OPEN_IMAGE_ACTIVITY_PRM_CODE && grantResults.length > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openImageChooser();
            }
        }
    }

    /**
     * Builds a chooser over a content picker for any image type and adds a camera-capture intent
     * that writes to a new file. Example: IMG_ followed by the current milliseconds and .jpg,
     * inside an lbs folder under the public Pictures directory. photoUri is set before launch so
     * onActivityResult can fall back to it.
     */
    public void openImageChooser() {
        Intent pickIntent;
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lbs");
        if (!f.exists()) {
            f.mkdirs();
        }
        photoUri = Uri.fromFile(new File(f + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(pickIntent, FontUtils.getSpannableString(this, getString(StringIds.choose_image_title)));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intent});
        startActivityForResult(chooserIntent, OPEN_IMAGE_ACTIVITY_RC_CODE);
    }

    public final void toggleExpandSection() {

        // Arrow rotation
        float currentRotation = expandArrow.getRotationX();
        // Flips the arrow half a turn about the X axis; the modulo keeps it in range, so 0 becomes
        // 180 and 180 becomes 0 on alternate taps.
        float targetRotation = (currentRotation + 180f) % 360f;
        expandArrow.setRotationX(targetRotation);

        // Toggle visibility
        if (expandableLayout.getVisibility() == View.VISIBLE) {
            expandableLayout.setVisibility(View.GONE);
        } else {
            expandableLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This code reopens the chooser whatever the result code.
        if (requestCode == OPEN_IMAGE_ACTIVITY_PRM_CODE) {
            openImageChooser();
        } else if (requestCode == OPEN_IMAGE_ACTIVITY_RC_CODE) {
            if (resultCode == RESULT_OK) {
                // The picker returns a data URI; a camera capture to EXTRA_OUTPUT may return none,
                // so photoUri is used then.
                Uri filePath = (data != null && data.getData() != null) ? data.getData() : photoUri;
                File file = new File(String.valueOf(filePath));
                String fileSize = String.valueOf(file.length() / 1024);
                long imageFileSize = Integer.parseInt(fileSize);
                if (filePath != null) {
                    // The preview loads through Glide on the UI thread and the image card is
                    // shown.
                    runOnUiThread(() -> {
                        GlideImageLoader
                                .createHolder()
                                .load(filePath)
                                .into(imagePreview);

                    });
                    imageCard.setVisibility(View.VISIBLE);
                    // Decoding and encoding run on an io thread so the UI isn't blocked;
                    // imageBase64 is written from that thread, so a submit before it ends sends
                    // the earlier value.
                    Observable.just(filePath)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<Uri>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Uri uri) {
                                    try {
                                        Bitmap immagex = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        // PNG is lossless, so the quality value 90 has no effect
                                        // on the output.
                                        immagex.compress(Bitmap.CompressFormat.PNG, 90, baos);
                                        byte[] b = baos.toByteArray();
                                        // NO_WRAP keeps the Base64 on one line with no newline
                                        // characters.
                                        imageBase64 = Base64.encodeToString(b, Base64.NO_WRAP);
                                    } catch (IOException e) {
                                        Logger.logError(e);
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Layers are cleared only if initMapLayers finished; the map container is then destroyed
        // and the EventBus registration removed.
        if (mapReady) {
            routeLayer.clear();
            markerLayer.clear();
            mapLayer.clearLayers();
        }

        // Destroy map surface
        mapFragment.destroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued after the posting call returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent appEvent) {
        switch (appEvent.getCommand()) {
            // Command 50 closes the screen; every other command is ignored.
            case 50 -> finish();
        }
    }

    /**
     * Starts the screen from a fragment under the extra keys that readIntentExtras reads; location
     * must be non-null, since its latitude and longitude are read here.
     */
    public static void launch(Fragment fragment, Coordinate4326 location, String geometry, int stateRoad, String highway, String name) {
        Intent intent = new Intent(fragment.requireContext(), ReportMapErrorActivity.class);
        intent.putExtra("LOCATION_LAT", location.getLat());
        intent.putExtra("LOCATION_LNG", location.getLng());
        intent.putExtra("geometry", geometry);
        intent.putExtra("highway", highway);
        intent.putExtra("stateRoad", stateRoad);
        intent.putExtra("name", name);
        fragment.startActivityForResult(intent, REPORT_MAP_RC_CODE);
    }
}
