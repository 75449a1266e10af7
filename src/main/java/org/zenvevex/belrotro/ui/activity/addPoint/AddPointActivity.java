/*
 * A form for proposing a new map point or editing an existing one, with the chosen spot shown on a
 * small map. onCreate reads the launching intent. When its action is EDIT_POINT the form is in
 * edit mode, and that same action check recurs on later paths. The location, zoom and rotation are
 * stored in shared fields that the map, the address lookup and the save paths all read, so
 * loadFromIntent must run before them. Typing in the name and category fields feeds debounced
 * searches to the view model, whose category list drives the drop-down, validation and the
 * category sent on save. Saving validates the form and then sends an edit or an add request; on a
 * failed add the point is queued as background work, duplicates open a dialog that can resubmit,
 * and success shows an appreciation dialog.
 */
package org.zenvevex.belrotro.ui.activity.addPoint;

import com.annimon.stream.Stream;

import FTJ.HXH_2;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import KLU.OJW_2;

import NIO.WGR_2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import api.ApiResponse;
import api.ReverseResponse;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevia.core.MapPos;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.layers.VectorLayer;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.MapView;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Marker;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.belrotro.utils.FontUtils;
import utils.AndroidIdHelper;
import utils.CategoryUtils;
import utils.MapUtils;
import utils.StringUtils;
import utils.UserUtils;

import org.zenvevex.belrotro.model.CoordinateTemp;
import org.zenvevex.belrotro.model.gamification.AddPoint;
import org.zenvevex.belrotro.model.gamification.AddPointResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;
import org.zenvevex.belrotro.model.gamification.Category;
import org.zenvevex.belrotro.model.gamification.DuplicatePoint;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.request.jobs.AddPointWorker;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.PersonalPointActivity;
import org.zenvevex.belrotro.ui.dialog.AppreciateDialog;
import org.zenvevex.belrotro.ui.fragment.workingHours.WorkingHoursFragment;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

import viewmodel.AddPointViewModel;

import adapter.CategoryAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.WebServices;

import service.CrowdSourcingWebService;

import unnamed.Toaster;

public class AddPointActivity extends AppCompatActivity {
    /**
     * Intent extra keys shared by the two start helpers, the map picker launch and loadFromIntent;
     * the picker's result intent is read back through loadFromIntent with these same keys.
     */
    public static final String ROTATION_KEY = "ROTATION";
    public static final String ZOOM_KEY = "ZOOM";
    public static final String ADDRESS_KEY = "ADDRESS";
    public static final String LOCATION_X_KEY = "LOCATION_X";
    public static final String LOCATION_Y_KEY = "LOCATION_Y";
    public static final String POI_ID_KEY = "poiId";
    /**
     * Preference key read with a default of true in onResume and set to false by gotIt, so the
     * warning shows on every add-mode resume until dismissed once.
     */
    public static final String ADD_POINT_WARN_KEY = "ADD_POINT_WARNING";
    /**
     * Debounce window in milliseconds for both text streams; keystrokes at 0, 100 and 150 ms
     * produce a single emission at 350 ms.
     */
    public static final long DEBOUNCE_TIME = 200L;

    @BindView(R.id.clRoot)
    public CoordinatorLayout clRoot;
    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.etPointName)
    public EditText etPointName;
    @BindView(R.id.etPointAddress)
    public EditText etPointAddress;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.etWebSite)
    public EditText etWebSite;
    @BindView(R.id.atvCategory)
    public AutoCompleteTextView atvCategory;
    @BindView(R.id.tvPointNameErr)
    public TextView tvPointNameErr;
    @BindView(R.id.tvPointCategoryErr)
    public TextView tvPointCategoryErr;
    @BindView(R.id.tvPointAddressErr)
    public TextView tvPointAddressErr;
    @BindView(R.id.tvPointWebsiteErr)
    public TextView tvPointWebsiteErr;
    @BindView(R.id.tvPointPhoneErr)
    public TextView tvPointPhoneErr;
    @BindView(R.id.btnSave)
    public MaterialButton btnSave;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.vMapMask)
    public View vMapMask;
    @BindView(R.id.pbMapActivity)
    public ProgressBar pbMapActivity;
    @BindView(R.id.pbSave)
    public ProgressBar pbSave;
    @BindView(R.id.ivDropDown)
    public ImageView ivDropDown;
    @BindView(R.id.addDetailsCardView)
    public MaterialCardView addDetailsCardView;
    @BindView(R.id.llDetails)
    public LinearLayout llDetails;
    @BindView(R.id.warningLayout)
    public View warningLayout;
    @BindView(R.id.backImageButton)
    public ImageButton backImageButton;
    @BindView(R.id.tvWorkingHours)
    public TextView tvWorkingHours;

    /**
     * Created once in initMap; refreshMap clears it before adding the location marker, so it holds
     * at most that one marker.
     */
    public LocalVectorDataSource overMap;
    /**
     * Set by loadFromIntent from the X/Y extras or from the edit point's geometry, in the map's
     * base projection rather than WGS84; it stays null only when the launching intent carried no
     * extras.
     */
    public MapPos mapPos;
    /**
     * Default zoom, replaced only when an intent contains ZOOM_KEY.
     */
    public float zoom = 17.0F;
    public float rotation;
    public String poiId;
    public Typeface font;
    /**
     * The last non-empty category list from the view model, used by isValidCategory and by the
     * title lookup on save; empty emissions leave it unchanged.
     */
    public final List<Category> categories = new ArrayList<>();
    /**
     * Set by a drop-down pick or by edit-mode preselection, and overwritten on save with the
     * category whose title equals the typed text.
     */
    public Category selectedCategory;
    public CrowdSourcingWebService crowdSourcingService = WebServices.getCrowdSourcingWebServices();
    /**
     * Non-null only when edit extras carried a point with a valid category (see setEditPoint); it
     * enables the one-time category preselection in categoryObserver.
     */
    public EditPoint editPoint = null;
    /**
     * Cleared after the first preselection attempt in edit mode, even when no slug matched, so
     * later list emissions never overwrite the category text.
     */
    public Boolean autoSelectCategory = true;
    /**
     * True only right after a drop-down pick; any later text change resets it, which lets the
     * category search stream skip the text a pick itself writes.
     */
    public boolean categorySelected = false;
    public Dialog duplicateDialog;
    /**
     * Holds the address lookup subscription so onDestroy can dispose it.
     */
    public KLU.MRR_2 disposables = new KLU.MRR_2();
    /**
     * Empty by default; filled from the edit point's work_hours entry or by the working hours
     * fragment, and sent unchanged with both add and edit requests.
     */
    public String workingHours = "";
    public AddPointViewModel viewModel;

    /**
     * Converts the projected position to WGS84 before the reverse lookup, then sends x, y, zoom
     * and the device id to the geo service.
     */
    public static WGR_2<ReverseResponse> requestAddress(MapPos mapPos, float zoom, Context context) {
        MapPos wgsMapPos = MapUtils.BASEPROJECTION.toWgs84(mapPos);
        return WebServices.getGeoWebServicesNonProto().reverseV4(new CoordinateTemp(wgsMapPos.getX(), wgsMapPos.getY(), zoom), AndroidIdHelper.getAndroidId(context));
    }

    /**
     * Passes projected coordinates and sets no action, so loadFromIntent takes the add-mode
     * branch.
     */
    public static void startAddPointActivity(Context context, MapPos mapPos, float zoom, float rotation) {
        Intent intent = new Intent(context, AddPointActivity.class);
        intent.putExtra(LOCATION_X_KEY, mapPos.getX());
        intent.putExtra(LOCATION_Y_KEY, mapPos.getY());
        intent.putExtra(ZOOM_KEY, zoom);
        intent.putExtra(ROTATION_KEY, rotation);
        context.startActivity(intent);
    }

    /**
     * The EDIT_POINT action is the mode flag checked by initViews, loadFromIntent, onResume and
     * the save button. No X/Y extras are sent; the location comes from the point's geometry entry.
     */
    public static void startEditPointActivity(Context context, EditPoint editPoint, float zoom, float rotation, String poiId) {
        Intent intent = new Intent(context, AddPointActivity.class);
        intent.setAction("EDIT_POINT");
        intent.putExtra("POINT_EDITABLES", editPoint);
        intent.putExtra(ZOOM_KEY, zoom);
        intent.putExtra(ROTATION_KEY, rotation);
        intent.putExtra(POI_ID_KEY, poiId);
        context.startActivity(intent);
    }

    @OnTextChanged(value = R.id.atvCategory, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCategoryTextChanged(CharSequence text) {
        // Any text change clears the flag, including setText from a pick; the pick handler sets it
        // back to true afterwards, so only a fresh pick leaves it set.
        categorySelected = false;
    }

    @OnTextChanged(value = R.id.etPointAddress, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPointAddressChanged(CharSequence text) {
        // Only hides the error; clearing the field again does not re-show it until the next save
        // attempt.
        if (text.length() > 0) {
            tvPointAddressErr.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.etPhone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPointPhoneChanged(CharSequence text) {
        if (text.length() > 0) {
            tvPointPhoneErr.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.etWebSite, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPointWebsiteChanged(CharSequence text) {
        if (text.length() > 0) {
            tvPointWebsiteErr.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.backImageButton)
    public void cancel() {
        onBackPressed();
    }

    /**
     * Resolves the theme's small list item height and converts that dimension to pixels with the
     * display metrics; initViews uses it to size the drop-down.
     */
    public float getItemHeight() {
        TypedValue typedValue = new TypedValue();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getTheme().resolveAttribute(android.R.attr.listPreferredItemHeightSmall, typedValue, true);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return TypedValue.complexToDimension(typedValue.data, displayMetrics);
    }

    @OnClick(R.id.tvPersonalPoint)
    public void goToPersonalPoints() {
        // Temporary users are treated like signed-out users and are sent to the login dialog.
        if (!UserUtils.isUserSignIn(this) || UserUtils.isTempUser()) {
            UserUtils.showGoToLoginDialog(this, 801);
        } else {
            // Forwards the launching intent's X/Y extras, not the current mapPos; in edit mode
            // those extras are absent, so Bundle.getDouble yields 0.0 for both.
            Bundle bundle = getIntent().getExtras();
            Intent intent = new Intent(this, PersonalPointActivity.class);
            intent.putExtra("mapPosX", bundle.getDouble(LOCATION_X_KEY));
            intent.putExtra("mapPosY", bundle.getDouble(LOCATION_Y_KEY));
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnGotIt)
    public void gotIt() {
        // Persisting false keeps onResume from showing the warning again.
        PrefsManager.getInstance(this).putBoolean(PrefKey.CrowdSourcing, ADD_POINT_WARN_KEY, false);
        warningLayout.setVisibility(View.GONE);
    }

    public final void initMap() {
        // The null check keeps this to a single setup; the tile layer goes in at index 0, so the
        // overlay layer added after it draws on top.
        if (overMap == null) {
            setMapStyle(false, 1);
            overMap = new LocalVectorDataSource(MapUtils.BASEPROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
            overMap.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3));
            VectorLayer layerOverlay = new VectorLayer(overMap);
            mapView.getLayers().add(layerOverlay);
            MapUtils.configMap(mapView, MapUtils.MAP_CENTER);
        }
    }

    public final void listener() {
        // Reveals the optional detail fields and hides the card that reveals them, so this runs
        // once per screen.
        addDetailsCardView.setOnClickListener(view -> {
            atvCategory.clearFocus();
            addDetailsCardView.setVisibility(View.GONE);
            llDetails.setVisibility(View.VISIBLE);
        });
        ivDropDown.setOnClickListener(view -> {
            atvCategory.showDropDown();
        });
        // The focus listener already opens the list on first focus, so a first tap opens it and a
        // second tap on the focused field closes it.
        atvCategory.setOnClickListener(v -> {
            if (v.hasFocus()) {
                if (!atvCategory.isPopupShowing())
                    atvCategory.showDropDown();
                else
                    atvCategory.dismissDropDown();
            } else
                atvCategory.dismissDropDown();
        });
        atvCategory.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                if (!atvCategory.isPopupShowing())
                    atvCategory.showDropDown();
        });

        // The Category comes from the adapter's item, not from the text. The flag is set after
        // setText because setText fires afterCategoryTextChanged, which clears it.
        atvCategory.setOnItemClickListener((parent, view, position, id) -> {
            selectedCategory = (Category) parent.getItemAtPosition(position);
            String title = selectedCategory.getTitle();
            atvCategory.setText(title);
            atvCategory.setSelection(title.length());
            categorySelected = true;
        });
        // The button is disabled at once. It is re-enabled here on any validation error, or later
        // by the request callbacks. Every check runs even after one fails, so all errors show
        // together.
        btnSave.setOnClickListener(v -> {
            AndroidIdHelper.hideKeyboard(AddPointActivity.this);
            btnSave.setEnabled(false);
            boolean error = false;

            if (isEmpty2(etPointName)) {
                tvPointNameErr.setVisibility(View.VISIBLE);
                error = true;
            }
            if (isEmpty2(etPointAddress)) {
                tvPointAddressErr.setVisibility(View.VISIBLE);
                error = true;
            }
            // Both category checks write the same view, so if both fail, the later message is the
            // one shown.
            if (isEmpty2(atvCategory)) {
                tvPointCategoryErr.setText("دسته‌بندی را مشخص نکرده‌اید!");
                tvPointCategoryErr.setVisibility(View.VISIBLE);
                error = true;
            }
            if (!isValidCategory(atvCategory.getText().toString())) {
                tvPointCategoryErr.setText("یک دسته‌بندی معتبر انتخاب کنید!");
                tvPointCategoryErr.setVisibility(View.VISIBLE);
                error = true;
            }
            // Phone and website are optional: they are validated only when not empty.
            if (!isEmpty2(etPhone) && !StringUtils.isPhoneNumberValid(etPhone.getText())) {
                tvPointPhoneErr.setVisibility(View.VISIBLE);
                error = true;
            }
            if (!isEmpty2(etWebSite) && !StringUtils.isWebsiteValid(etWebSite.getText().toString())) {
                tvPointWebsiteErr.setVisibility(View.VISIBLE);
                error = true;
            }

            if (!error) {
                pbSave.setVisibility(View.VISIBLE);
                // The category is taken from the typed title, which validation matched to a
                // loaded one.
                for (Category category : categories) {
                    if (category.getTitle().equals(atvCategory.getText().toString())) {
                        selectedCategory = category;
                        break;
                    }
                }
                // Chooses between edit and add from the launching intent's action, compared
                // case-insensitively; a picker result never changes the mode.
                if ("EDIT_POINT".equalsIgnoreCase(getIntent().getAction())) {
                    saveEditedPoint();
                } else {
                    submitPoint(AddPoint.Mode.ONLINE);
                }
            } else {
                btnSave.setEnabled(true);
            }
        });
        // Opens the picker with the form's current address, location, zoom and rotation under
        // request code 1, which onActivityResult matches. The progress bar stays visible until
        // onResume hides it on return.
        vMapMask.setOnClickListener(view -> {
            pbMapActivity.setVisibility(View.VISIBLE);
            atvCategory.clearFocus();
            Intent intent = new Intent(AddPointActivity.this, AddPointMapActivity.class);
            intent.putExtra(ADDRESS_KEY, etPointAddress.getText().toString());
            intent.putExtra(LOCATION_X_KEY, mapPos.getX());
            intent.putExtra(LOCATION_Y_KEY, mapPos.getY());
            intent.putExtra(ZOOM_KEY, zoom);
            intent.putExtra(ROTATION_KEY, rotation);
            startActivityForResult(intent, 1);
        });

        backImageButton.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @OnClick(R.id.tvWorkingHours)
    public void onWorkHourClick() {
        // The fragment starts from the current working hours; its finish callback stores the new
        // value and changes the label to the edit text.
        WorkingHoursFragment fragment;
        fragment = WorkingHoursFragment.getInstance(workingHours);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragment.show(ft, WorkingHoursFragment.class.getName());
        fragment.setOnFinishListener(value -> {
            workingHours = value;
            tvWorkingHours.setText(getString(R.string.editWorkHour));
        });
    }

    @SuppressLint("CheckResult")
    public final void bindInputs() {
        // loadFromIntent runs before this method, so a name already filled from edit extras gets
        // suggestions right away.
        if (etPointName.getText().length() > 0) viewModel.suggestLayers(etPointName.getText().toString());
        // Debounced names are moved to the main thread before views are touched; an empty name
        // does nothing and leaves any error visible.
        HXH_2.textChanges(etPointName)
                .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .observeOn(KIF.NZV_2.mainThread())
                .subscribe(name -> {
                    if (name.length() > 0) {
                        viewModel.suggestLayers(name);
                        tvPointNameErr.setVisibility(View.GONE);
                    }
                });
        // Typing in the category field searches categories, unless the text was set by picking an item
        HXH_2.textChanges(atvCategory)
                .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .filter(s -> !categorySelected)
                .observeOn(KIF.NZV_2.mainThread())
                .subscribe(category -> {
                    // Non-empty text searches by the current name and the typed category; empty
                    // text reloads the full list.
                    if (category.length() > 0) {
                        tvPointCategoryErr.setVisibility(View.GONE);
                        viewModel.searchLayers(etPointName.getText().toString(), category);
                    } else {
                        viewModel.getLayers();
                    }
                });
        // The observer is tied to this activity's lifecycle; the load that follows fills the
        // drop-down before any typing.
        viewModel.layers.observe(this, categoryObserver);
        viewModel.getLayers();
    }

    /**
     * ButterKnife.bind must follow setContentView, because the bound views only exist once the
     * layout is inflated.
     */
    public final void initViews() {
        setContentView(R.layout.activity_add_point);
        ButterKnife.bind(this);
        FontUtils.setViewsFont(this);
        font = FontUtils.getInstance().getFont(this);

        // Limit the category drop-down to three rows once the view is laid out
        atvCategory.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // post defers the height change past the current layout pass; the listener
                        // removes itself, so this runs once. An item height of 96 px gives a 288
                        // px drop-down.
                        atvCategory.post(() -> atvCategory.setDropDownHeight((int) (3 * getItemHeight())));
                        atvCategory.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        if ("EDIT_POINT".equalsIgnoreCase(getIntent().getAction())) {
            tvTitle.setText("ویرایش مکان");
        }
    }

    public void setMapStyle(boolean isTraffic, int style) {
        // Index 0 puts the tile layer beneath every other layer.
        mapView.getLayers().insert(0, MapUtils.getInstance(this).createTileLayer(this, style, isTraffic));
    }

    /**
     * The order matters: the view model must exist before bindInputs, and views must be bound
     * before loadFromIntent writes into them. mapPos must be loaded before refreshMap and
     * loadCurrentAddress, and initMap must create overMap before refreshMap clears it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AddPointViewModel.class);
        initViews();
        loadFromIntent(getIntent());
        bindInputs();
        initMap();
        refreshMap();
        listener();
        loadCurrentAddress();
    }

    @Override
    public void onDestroy() {
        // Disposes the pending address lookup and releases the map view before the activity is
        // torn down.
        if (!disposables.isDisposed())
            disposables.dispose();
        mapView.delete();
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Hides the progress bar that the map mask click showed before opening the picker.
        pbMapActivity.setVisibility(View.GONE);
        boolean warningBoolean = PrefsManager.getInstance(this).getBoolean(PrefKey.CrowdSourcing, ADD_POINT_WARN_KEY, true);
        if (warningBoolean && !"EDIT_POINT".equalsIgnoreCase(getIntent().getAction()))
            warningLayout.setVisibility(View.VISIBLE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker result goes through loadFromIntent with the same rules, so zoom and rotation
        // change only if the result carries them. An address returned empty here is not fetched
        // again, because loadCurrentAddress runs only from onCreate.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            loadFromIntent(data);
            refreshMap();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tags the marker with an id metadata element; the icon argument is a drawable resource id.
     */
    public void setMarker(String markerId, MapPos mapPos, int icon, float iconSizeDp) {
        MarkerStyle markerStyle = createMarkerStyle(icon, iconSizeDp);
        Marker marker = new Marker(mapPos, markerStyle);
        marker.setMetaDataElement("id", new Variant(markerId));
        overMap.add(marker);
    }

    /**
     * Used when a request fails, so the user still gets an appreciation dialog built from a
     * default model.
     */
    public final void showDefaultAppreciate() {
        showAppreciateDialog(new AppreciateResponseModel());
    }

    /**
     * A zero duration applies zoom, centre and rotation immediately; nothing happens while mapPos
     * is null.
     */
    public final void refreshMap() {
        if (mapPos != null) {
            overMap.clear();
            setMarker("location", mapPos, R.drawable.navigator_longpress, 36);
            MapUtils.setZoomCentre(mapView, mapPos, zoom, 0);
            mapView.setMapRotation(rotation, 0);
        }
    }

    /**
     * Runs only when the address field is still empty. It always looks up at zoom 17, not at the
     * stored zoom. pbSave doubles as the loading indicator and is hidden on each event through
     * runOnUiThread.
     */
    public final void loadCurrentAddress() {
        if (isEmpty2(etPointAddress)) {
            pbSave.setVisibility(View.VISIBLE);
            OJW_2 disposable = requestAddress(mapPos, 17.0F, this)
                    .doOnEach(data -> AddPointActivity.this.runOnUiThread(() -> pbSave.setVisibility(View.GONE)))
                    .subscribeOn(QCT.MRR_2.io())
                    .observeOn(KIF.NZV_2.mainThread())
                    .subscribe(response -> {
                        // The address summary, when present, replaces the full address, and a
                        // result that fails validString leaves the field untouched.
                        String address = response.getAddress();
                        if (response.getAddressSummary() != null)
                            address = response.getAddressSummary();
                        if (StringUtils.validString(address)) {
                            etPointAddress.setText(address);
                        }
                    }, throwable -> {
                        String message = "onCreate: " + throwable.getMessage();
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Builds a new adapter for each emission. An empty list closes the drop-down but keeps the
     * previous categories, so validation still uses them.
     */
    public Observer<List<Category>> categoryObserver = items -> {
        final CategoryAdapter adapter = new CategoryAdapter(AddPointActivity.this, R.layout.item_add_point_category, items, font);
        atvCategory.setAdapter(adapter);
        if (items.size() == 0) {
            atvCategory.dismissDropDown();
        } else {
            if (atvCategory.hasFocus()) {
                atvCategory.showDropDown();
            }
            categories.clear();
            categories.addAll(items);
            // When editing, preselect the point's current category once
            if (atvCategory.getText().toString().isEmpty() && autoSelectCategory && categories.size() > 0) {
                if (editPoint != null) {
                    autoSelectCategory = false;
                    // The local list shadows the field, so this.categories names the loaded list;
                    // slugs are compared ignoring case.
                    List<Category> categories = Stream.of(this.categories).filter(category -> editPoint.getCategory().equalsIgnoreCase(category.getSlug())).toList();
                    if (categories.size() > 0) {
                        selectedCategory = categories.get(0);
                        atvCategory.setText(selectedCategory.getTitle());
                    }
                }
            }
        }
    };

    /**
     * Needs both CategoryUtils.isValid and an exact, case-sensitive match with a loaded title, so
     * "Cafe " with a trailing space fails against "Cafe".
     */
    public final boolean isValidCategory(String category) {
        if (!CategoryUtils.isValid(category)) return false;
        for (Category mCategory : categories) {
            if (mCategory.getTitle().equals(category))
                return true;
        }
        return false;
    }

    /**
     * Does nothing when the intent has no extras. Otherwise it always replaces mapPos, using 0.0
     * for any coordinate it cannot find.
     */
    public final void loadFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String address = null;
            String name = null;
            String phone = null;
            String website = null;
            double y = 0;
            double x = 0;
            if ("EDIT_POINT".equals(intent.getAction())) {
                EditPoint serializable = (EditPoint) bundle.getSerializable("POINT_EDITABLES");
                if (serializable != null) {
                    // Read the editable fields of the point by their slug
                    for (EditPoint.EditableData data : serializable.getMetadata()) {
                        // Entries with null values are skipped, so their fields keep any earlier
                        // content.
                        if (data.getValues() != null) {
                            String values = data.getValues();
                            switch (data.getSlug()) {
                                case "name":
                                    name = values;
                                    break;
                                case "phone":
                                    phone = values;
                                    break;
                                case "website":
                                    website = values;
                                    break;
                                case "address":
                                    address = values;
                                    break;
                                case "layer":
                                    // Stores the layer slug on the EditPoint, where setEditPoint
                                    // and the observer's preselection read it.
                                    serializable.setCategory(values);
                                    break;
                                case "geometry":
                                    try {
                                        // Takes the first coordinate of the WKT geometry as-is,
                                        // with no projection change: "POINT (5 7)" gives x = 5 and
                                        // y = 7. On a parse error both stay 0.
                                        Coordinate coordinate = new WKTReader().read(values).getCoordinate();
                                        x = coordinate.x;
                                        y = coordinate.y;
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "work_hours":
                                    workingHours = values;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // The point is kept only when its category passes validString; otherwise
                    // editPoint stays null and nothing is preselected.
                    setEditPoint(serializable);
                }
            } else {
                // A missing address or one of the two fixed placeholder texts becomes an empty
                // string, which leaves the field empty.
                address = bundle.getString(ADDRESS_KEY);
                if (address == null ||
                        address.equals("نقطه انتخاب شده") ||
                        address.equals("در حال جستجو ...")) {
                    address = "";
                }
                x = bundle.getDouble(LOCATION_X_KEY);
                y = bundle.getDouble(LOCATION_Y_KEY);
            }

            // Each key is applied only when present, so a picker result without it keeps the
            // earlier poiId, zoom or rotation.
            if (bundle.containsKey(POI_ID_KEY))
                poiId = bundle.getString(POI_ID_KEY);
            if (bundle.containsKey(ZOOM_KEY))
                zoom = bundle.getFloat(ZOOM_KEY);
            if (bundle.containsKey(ROTATION_KEY))
                rotation = bundle.getFloat(ROTATION_KEY);
            // In edit mode the address is null when there is no address entry, which keeps the
            // field's current text.
            if (address != null)
                etPointAddress.setText(address);
            mapPos = new MapPos(x, y);
            if (name != null)
                etPointName.setText(name);
            if (phone != null)
                etPhone.setText(phone);
            if (website != null)
                etWebSite.setText(website);
        }
    }

    /**
     * Points whose category fails validString are ignored, which disables edit-mode category
     * preselection.
     */
    public final void setEditPoint(EditPoint editPoint) {
        if (!StringUtils.validString(editPoint.getCategory()))
            return;
        this.editPoint = editPoint;
    }

    /**
     * Reads the EditPoint again from the launching intent's extras, not from the editPoint field,
     * and writes the form values into its metadata before sending.
     */
    public final void saveEditedPoint() {
        String name = etPointName.getText().toString();
        String address = etPointAddress.getText().toString();
        // The save button sets selectedCategory from the typed title.
        String category = selectedCategory.getSlug();

        if ("EDIT_POINT".equals(getIntent().getAction()) && getIntent().getExtras() != null) {
            EditPoint editPoint = (EditPoint) getIntent().getExtras().getSerializable("POINT_EDITABLES");
            if (editPoint != null) {
                editPoint.setCategory(category);
                List<EditPoint.EditableData> metadata = editPoint.getMetadata();
                if (metadata.size() > 0) {
                    // Write the current form values back into the editable fields
                    for (EditPoint.EditableData editableData : metadata) {
                        switch (editableData.getSlug()) {
                            case "name":
                                editableData.setValues(name);
                                break;
                            // Phone and website are overwritten only with strings that pass
                            // validString, so an emptied field keeps the old value.
                            case "phone":
                                String newPhone = etPhone.getText().toString();
                                if (StringUtils.validString(newPhone)) {
                                    editableData.setValues(newPhone);
                                }
                                break;
                            case "website":
                                String newWebSite = etWebSite.getText().toString();
                                if (StringUtils.validString(newWebSite)) {
                                    editableData.setValues(newWebSite);
                                }
                                break;
                            case "address":
                                editableData.setValues(address);
                                break;
                            case "geometry":
                                // Writes mapPos back as a WKT point without z, mirroring how
                                // loadFromIntent read it: x = 5 and y = 7 give "POINT (5 7)".
                                Coordinate coordinate = new Coordinate(mapPos.getX(), mapPos.getY());
                                GeometryFactory factory = new GeometryFactory();
                                Point point = factory.createPoint(coordinate);
                                WKTWriter writer = new WKTWriter();
                                editableData.setValues(writer.write(point));
                                break;
                            case "work_hours":
                                editableData.setValues(workingHours);
                                break;
                        }
                    }
                    // The edit request is sent only when a poiId arrived in the extras.
                    if (poiId != null)
                        crowdSourcingService.editPoint(poiId, editPoint).enqueue(new Callback<ApiResponse<AppreciateResponse>>() {
                            @Override
                            public void onFailure(Call<ApiResponse<AppreciateResponse>> call, Throwable t) {
                                // On a network failure the form is unlocked and the default
                                // appreciation dialog is shown.
                                String message = "onFailure: " + t.getMessage();
                                pbSave.setVisibility(View.GONE);
                                btnSave.setEnabled(true);
                                setInputsEnabled(true);
                                showDefaultAppreciate();
                            }

                            @Override
                            public void onResponse(Call<ApiResponse<AppreciateResponse>> call, Response<ApiResponse<AppreciateResponse>> response) {
                                // A successful response shows the server's appreciation model, and
                                // the dialog's callback finishes the activity; any other response
                                // only re-enables saving.
                                if (response.isSuccessful() && response.body() != null) {
                                    AppreciateResponse appreciateResponse = response.body().data;
                                    showAppreciateDialog(appreciateResponse.getAppreciateResponseModel());
                                } else {
                                    pbSave.setVisibility(View.GONE);
                                    btnSave.setEnabled(true);
                                }
                            }
                        });
                }
            }
        }
    }

    /**
     * The address parameter is a drawable resource id that gets decoded into the marker bitmap,
     * and scaleFactor becomes the marker size.
     */
    public final MarkerStyle createMarkerStyle(int address, float scaleFactor) {
        Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), address);

        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(scaleFactor);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(markerBitmap));
        markerStyleBuilder.setAnchorPoint(0, -1);
        return markerStyleBuilder.buildStyle();
    }

    /**
     * Builds the point from x, y and z of mapPos. Phone and website are attached only when filled,
     * and the inputs stay locked while the request is in flight.
     */
    public final void submitPoint(AddPoint.Mode mode) {
        GeometryFactory factory = new GeometryFactory();
        Coordinate coordinate = new Coordinate(mapPos.getX(), mapPos.getY(), mapPos.getZ());
        Point point = factory.createPoint(coordinate);
        AddPoint addPointParam = new AddPoint(point, etPointName.getText().toString(),
                etPointAddress.getText().toString(), selectedCategory.getSlug(),
                workingHours, mode);
        if (!isEmpty2(etPhone))
            addPointParam.setPhone(etPhone.getText().toString());
        if (!isEmpty2(etWebSite))
            addPointParam.setWebsite(etWebSite.getText().toString());
        Call<ApiResponse<AddPointResponse>> call = crowdSourcingService.addPoint(addPointParam);
        setInputsEnabled(false);
        call.enqueue(new Callback<ApiResponse<AddPointResponse>>() {
            @Override
            public void onFailure(Call<ApiResponse<AddPointResponse>> call, Throwable t) {
                // On a network failure, the same AddPoint object is queued for background upload,
                // and the default appreciation dialog is shown.
                pbSave.setVisibility(View.GONE);
                btnSave.setEnabled(true);
                setInputsEnabled(true);
                enqueueOfflinePoint(addPointParam);
                showDefaultAppreciate();
            }

            @Override
            public void onResponse(Call<ApiResponse<AddPointResponse>> call, Response<ApiResponse<AddPointResponse>> response) {
                // A failed or empty response shows a connection error toast. Duplicates open the
                // duplicate dialog; otherwise the appreciation dialog opens. Null data with a
                // non-zero code shows the first server message, if there is one.
                ApiResponse<AddPointResponse> body = response.body();
                setInputsEnabled(true);
                if (!response.isSuccessful() || body == null) {
                    Toaster.show(AddPointActivity.this, "خطا در برقراری ارتباط با سرور");
                } else {
                    AddPointResponse addPointResponse = body.data;
                    if (addPointResponse != null) {
                        if (addPointResponse.hasDuplicate()) {
                            List<DuplicatePoint> duplicates = addPointResponse.getDuplicates();
                            showDuplicateDialog(duplicates);
                        } else {
                            showAppreciateDialog(addPointResponse.getAppreciateResponseModel());
                        }
                    } else if (body.code != 0) {
                        if (body.messages.size() > 0)
                            Toaster.show(AddPointActivity.this, body.messages.get(0));
                    }
                }
                // These run after every branch, so the progress bar is hidden and saving is
                // re-enabled in each outcome.
                pbSave.setVisibility(View.GONE);
                btnSave.setEnabled(true);
            }
        });
    }

    public final void showDuplicateDialog(List<DuplicatePoint> duplicatePoints) {
        // Builds a full-screen dialog listing each duplicate, with a button to go back and a
        // button to submit anyway.
        duplicateDialog = new Dialog(this, R.style.FullWidthDialog);
        ViewGroup transitionLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.add_point_duplicate, clRoot, false);
        MaterialButton btnBack = transitionLayout.findViewById(R.id.btnBack);
        MaterialButton btnSubmitAnyway = transitionLayout.findViewById(R.id.btnSubmitAnyway);
        LinearLayout llDuplicatePoint = transitionLayout.findViewById(R.id.llDuplicatePoint);
        for (DuplicatePoint duplicatePoint : duplicatePoints) {
            llDuplicatePoint.addView(createDuplicateView(duplicatePoint, llDuplicatePoint));
        }
        btnBack.setOnClickListener(v -> duplicateDialog.dismiss());
        btnSubmitAnyway.setOnClickListener(v -> {
            // Resubmits from the current form values in SUBMIT_ANYWAY mode, not from the earlier
            // request object.
            submitPoint(AddPoint.Mode.SUBMIT_ANYWAY);
            duplicateDialog.dismiss();
        });
        FontUtils.setViewsFont(this, transitionLayout);
        Window window = duplicateDialog.getWindow();
        // Window.requestFeature must come before setContentView. The background is black at alpha
        // 200 of 255, about 78 percent, and -1 means MATCH_PARENT in both dimensions.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0, 0, 0)));
        window.setLayout(-1, -1);
        duplicateDialog.setCancelable(true);
        duplicateDialog.setContentView(transitionLayout);
        duplicateDialog.show();
    }

    public final void showAppreciateDialog(AppreciateResponseModel appreciate) {
        // The dialog gets a callback that finishes the activity; its content is set after show().
        AppreciateDialog appreciateDialog = new AppreciateDialog(this, dialog -> finish());
        appreciateDialog.show();
        appreciateDialog
                .setIcon(appreciate.getAppreciateImageUrl())
                .setRewards(appreciate.getRewards())
                .setTitle(appreciate.getAppreciateTitle())
                .setDescription(appreciate.getAppreciate());
    }

    public final View createDuplicateView(DuplicatePoint duplicatePoint, ViewGroup root) {
        // Inflates against root only to get layout params, without attaching; the caller adds the
        // returned view.
        ViewGroup transitionLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.add_point_duplicate_item, root, false);
        TextView tvTitle = transitionLayout.findViewById(R.id.tvTitle);
        TextView tvCategory = transitionLayout.findViewById(R.id.tvCategory);
        TextView tvAddress = transitionLayout.findViewById(R.id.tvAddress);
        tvTitle.setText(duplicatePoint.getTitle());
        tvCategory.setText(duplicatePoint.getCategory());
        tvAddress.setText(duplicatePoint.getAddress());

        return transitionLayout;
    }

    public final boolean isEmpty2(EditText editText) {
        // Only zero length counts as empty, so a field holding one space passes the required-field
        // checks.
        return editText.getText().toString().length() == 0;
    }

    // Queues the point for upload once a network connection is available
    public final void enqueueOfflinePoint(AddPoint pointParam) {
        ObjectMapper mapper = new ObjectMapper();
        // The mapper is given a module before it serializes the AddPoint.
        mapper.registerModule(new DDH.NZV_2());
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // Switches the shared object to OFFLINE mode before serializing, so the queued JSON
        // carries that mode.
        pointParam.setMode(AddPoint.Mode.OFFLINE);
        try {
            // The worker receives the JSON under the ADD_POINT key, and the network constraint
            // holds the work until a connection exists. A serialization error only prints a stack
            // trace, and then no work is queued.
            Data inputData = new Data.Builder()
                    .putString("ADD_POINT", mapper.writeValueAsString(pointParam))
                    .build();
            OneTimeWorkRequest acceptJourney = new OneTimeWorkRequest.Builder(AddPointWorker.class)
                    .setConstraints(constraints)
                    .setInputData(inputData).build();
            WorkManager.getInstance().enqueue(acceptJourney);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks or unlocks the form fields and the map mask; the save button is enabled and disabled
     * separately by its own callers.
     */
    public final void setInputsEnabled(boolean flag) {
        etPointName.setEnabled(flag);
        atvCategory.setEnabled(flag);
        atvCategory.setClickable(flag);
        etPointAddress.setEnabled(flag);
        vMapMask.setClickable(flag);
        etPhone.setEnabled(flag);
        etWebSite.setEnabled(flag);
    }
}
