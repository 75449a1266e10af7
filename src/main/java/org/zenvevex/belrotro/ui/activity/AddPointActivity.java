/*
 * Collects a new map point or edits an existing one, then sends it to the point API and, for new
 * points, offers an offline fallback. onCreate binds the views, reads the location or the editable
 * point from the launching intent, places a marker on a small map, loads categories from a
 * preference cache or the network, wires listeners and reverse-geocodes an address when none was
 * given. The save button validates the form and then calls submitPoint, or submitEditedPoint in
 * EDIT_POINT mode; the requests are handed to callback classes that get this activity. Those
 * callbacks and other helpers reach back into the screen through the public static accessors, for
 * example to fill categories, show the duplicate or reward dialogs, re-enable the form or queue
 * the point in WorkManager.
 */
package org.zenvevex.belrotro.ui.activity;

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
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.shared.core.map.MapStyles;
import app.shared.core.network.GeocodeService;
import app.shared.core.network.api.PointApi;
import app.shared.core.network.model.AddressResult;
import app.shared.core.network.model.ApiResponse;
import app.shared.core.preference.AppPreferences;
import app.shared.core.preference.PreferenceSection;
import app.shared.core.ui.addpoint.AddPointCallback;
import app.shared.core.ui.addpoint.CategoriesCallback;
import app.shared.core.ui.addpoint.CategoryAdapter;
import app.shared.core.ui.addpoint.CategoryLayoutListener;
import app.shared.core.ui.addpoint.EditPointCallback;
import app.shared.core.util.DependencyInjector;
import app.shared.core.util.MapHelper;
import unnamed.DeviceUtils;
import app.shared.core.util.StringUtils;

import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

import d.b.a.g_2;
import d.b.a.i_2;

import e.b.h_2;
import e.b.j_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import com.rallevia.core.MapPos;
import com.rallevia.core.Variant;
import org.zenvevex.datasources.LocalSpatialIndexType;
import org.zenvevex.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.layers.VectorLayer;
import org.zenvevex.map.android.view.wrapper.MapView;
import org.zenvevex.belrotro.model.CoordinateTemp;
import org.zenvevex.belrotro.model.gamification.AddPoint;
import org.zenvevex.belrotro.model.gamification.AddPointResponse;
import org.zenvevex.belrotro.model.gamification.Category;
import org.zenvevex.belrotro.model.gamification.CategoryResponse;
import org.zenvevex.belrotro.model.gamification.DuplicatePoint;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.model.gamification.Reward;
import org.zenvevex.belrotro.request.jobs.AddPointWorker;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.styles.MarkerStyle;
import org.zenvevex.styles.MarkerStyleBuilder;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.VectorElement;

import retrofit2.Call;

public class AddPointActivity extends AppCompatActivity {
    /**
     * The list stays final and is changed in place, because the category adapter is built on this
     * same instance; setCategories clears and refills it and then notifies the adapter, so the
     * dropdown shows the new entries without a new adapter.
     */
    public final List<Category> categories = new ArrayList<>();
    public MaterialButton btnAddDetails;
    public LinearLayout llParent;
    public LinearLayout llDetails;
    public CardView cvCategory;
    public EditText etWebSite;
    public EditText etPhone;
    public TextView tvPointCategoryErr;
    public TextView tvPointWebsiteErr;
    public TextView tvPointPhoneErr;
    public TextView tvPointAddressErr;
    public TextView tvPointNameErr;
    /**
     * Created once by setupVectorLayer and shown through a VectorLayer; showLocationMarker clears
     * it, so it holds at most the one location marker.
     */
    public LocalVectorDataSource vectorDataSource;
    public PointApi pointApi = GeocodeService.getPointApi();
    public EditText etPointName;
    public EditText etPointAddress;
    /**
     * Kept in the map's base projection and converted to WGS84 only in requestAddress;
     * readIntentExtras sets it, and the marker, the map picker and both submit methods read it.
     */
    public MapPos location;
    public AutoCompleteTextView atvCategory;
    public ImageView ivDropDown;
    /**
     * Set by a dropdown tap, by applyCategoryFromPoint in edit mode, and again on save from the
     * typed title; both submit methods read its slug.
     */
    public Category selectedCategory;
    public CoordinatorLayout clRoot;
    /**
     * Stored in a field so the button lambdas inside showDuplicateDialog can dismiss the dialog
     * that holds them.
     */
    public Dialog duplicateDialog;
    /**
     * Collects the reverse-geocode subscription so that onDestroy can dispose of it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public ShimmerFrameLayout shimmerEffect;
    public ArrayAdapter<Category> categoryAdapter;
    public ProgressBar pbSave, pbMapActivity;
    public Typeface typeface;
    public MaterialButton btnSave;
    public View vMapMask;
    public TextView tvTitle;
    public FloatingActionButton fabClose;
    public CardView cvMap;
    public MapView mapView;

    // Static entry points used by the helper classes of this screen
    public static Typeface typefaceOf(AddPointActivity activity) {
        return activity.typeface;
    }

    public static CategoryResponse cachedCategoriesOf(AddPointActivity activity) {
        return activity.getCachedCategories();
    }

    public static void updateCategories(AddPointActivity activity, List list) {
        activity.setCategories(list);
    }

    public static void showDuplicates(AddPointActivity activity, List list) {
        activity.showDuplicateDialog(list);
    }

    public static void readExtras(AddPointActivity activity, Intent intent) {
        activity.readIntentExtras(intent);
    }

    public static void enableForm(AddPointActivity activity, boolean enabled) {
        activity.setFormEnabled(enabled);
    }

    public static void showAppreciation(AddPointActivity activity, List list, String description) {
        activity.showAppreciationDialog(list, description);
    }

    public static void enqueueOffline(AddPointActivity activity, AddPoint addPoint) {
        activity.enqueueOfflinePoint(addPoint);
    }

    /**
     * Puts the coordinates under LOCATION_X and LOCATION_Y with no action; readIntentExtras reads
     * these keys in its non-edit branch.
     */
    public static void startForLocation(Context context, MapPos location) {
        Intent startAddPoint = new Intent(context, AddPointActivity.class);
        startAddPoint.putExtra("LOCATION_X", location.getX());
        startAddPoint.putExtra("LOCATION_Y", location.getY());
        context.startActivity(startAddPoint);
    }

    /**
     * The EDIT_POINT action switches the title, the intent parsing, the save path and
     * submitEditedPoint into edit mode, and the EditPoint travels as a Serializable under
     * POINT_EDITABLES.
     */
    public static void startForEdit(Context context, EditPoint editPoint) {
        Intent startAddPoint = new Intent(context, AddPointActivity.class);
        startAddPoint.setAction("EDIT_POINT");
        startAddPoint.putExtra("POINT_EDITABLES", editPoint);
        context.startActivity(startAddPoint);

    }


    /**
     * The point is converted from the base projection to WGS84 before it goes into the
     * reverse-geocode request, together with the zoom level.
     */
    public static j_2<AddressResult> requestAddress(MapPos latlng, float zoom) {
        MapPos wgs84Latlng = MapView.BASEPROJECTION.toWgs84(latlng);
        return GeocodeService.getGeocodeApi().reverseGeocode(new CoordinateTemp(wgs84Latlng.getX(), wgs84Latlng.getY(), zoom));
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {

        // Clears the category focus first so its dropdown does not stay open, then swaps the
        // button for the optional details section.
        btnAddDetails.setOnClickListener(view -> {
            atvCategory.clearFocus();
            btnAddDetails.setVisibility(View.GONE);
            llDetails.setVisibility(View.VISIBLE);
        });

        // Posting to the view's queue opens the dropdown after the current touch event is
        // finished.
        ivDropDown.setOnClickListener(view -> atvCategory.post(() -> atvCategory.showDropDown()));

        // Gaining focus opens the dropdown, by clicking ivDropDown, and refills the field with the
        // chosen title.
        atvCategory.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                atvCategory.post(() -> {
                    atvCategory.requestFocus();
                    ivDropDown.performClick();
                });
                // Selecting the restored title lets the next keystroke replace it; nothing is
                // selected when no category has been chosen or its title is empty.
                new Handler().post(() -> {
                    atvCategory.requestFocus();
                    if (selectedCategory != null) {
                        String selectedTitle = selectedCategory.getTitle();
                        atvCategory.setText(selectedTitle);
                        if (selectedTitle.length() > 0)
                            ((EditText) view).selectAll();
                    }
                });
            }
        });

        // The caret goes to the end of the inserted title, so a title of 7 characters leaves it at
        // position 7.
        atvCategory.setOnItemClickListener((adapterView, view, index, l) -> {
            selectedCategory = (Category) adapterView.getItemAtPosition(index);
            String title = selectedCategory.getTitle();
            atvCategory.setText(title);
            atvCategory.setSelection(title.length());
        });

        // Validates every field, then submits as a new point or as an edit.
        btnSave.setOnClickListener(view -> {

            DeviceUtils.hideKeyboard(this);

            // The button is disabled before validation so a second tap cannot submit twice; this
            // handler turns it back on only when validation fails.
            btnSave.setEnabled(false);

            // All checks run, even after one fails, so every error label that applies is shown
            // together.
            boolean hasError = false;

            if (isEmpty(etPointName)) {
                tvPointNameErr.setVisibility(View.VISIBLE);
                hasError = true;
            }
            if (isEmpty(etPointAddress)) {
                tvPointAddressErr.setVisibility(View.VISIBLE);
                hasError = true;
            }
            if (isEmpty(atvCategory)) {
                tvPointCategoryErr.setText("دسته‌بندی را مشخص نکرده‌اید!");
                tvPointCategoryErr.setVisibility(View.VISIBLE);
                hasError = true;
            }

            // A typed title is valid only when it equals a loaded category title exactly, with
            // case counted, so "cafe" does not match a category titled "Cafe".
            if (!isEmpty(atvCategory) && !isCategoryTitle(atvCategory.getText().toString())) {
                tvPointCategoryErr.setText("یک دسته‌بندی معتبر انتخاب کنید!");
                tvPointCategoryErr.setVisibility(View.VISIBLE);
                hasError = true;
            }

            // Phone and website are optional and are checked only when something has been typed.
            if (!isEmpty(etPhone) && !StringUtils.isValidPhone(etPhone.getText())) {
                tvPointPhoneErr.setVisibility(View.VISIBLE);
                hasError = true;
            }

            if (!isEmpty(etWebSite) && !StringUtils.isValidWebsite(etWebSite.getText().toString())) {
                tvPointWebsiteErr.setVisibility(View.VISIBLE);
                hasError = true;
            }

            if (hasError) {

                btnSave.setEnabled(true);

            } else {

                // pbSave is shown here and nothing in this handler hides it.
                pbSave.setVisibility(View.VISIBLE);

                // The category is taken from the typed title, which validation matched to a
                // loaded one.
                String categoryTitle = atvCategory.getText().toString();
                // Validation has already matched the title, so this loop finds a category; with
                // two identical titles the first one in the list is used.
                for (Category category : categories) {
                    if (category.getTitle().equals(categoryTitle)) {
                        selectedCategory = category;
                        break;
                    }
                }

                // Edit mode goes to submitEditedPoint; otherwise the point is sent as a new one in
                // ONLINE mode.
                if ("EDIT_POINT".equalsIgnoreCase(getIntent().getAction())) {
                    submitEditedPoint();
                } else {
                    submitPoint(AddPoint.Mode.ONLINE);
                }

            }
        });

        // Opens the map picker with the current address and location under request code 1, which
        // onActivityResult handles; the progress bar stays visible until onResume hides it.
        vMapMask.setOnClickListener(view -> {
            pbMapActivity.setVisibility(View.VISIBLE);
            atvCategory.clearFocus();
            Intent intent = new Intent(AddPointActivity.this, AddPointMapActivity.class);
            intent.putExtra("ADDRESS", etPointAddress.getText().toString());
            intent.putExtra("LOCATION_X", location.getX());
            intent.putExtra("LOCATION_Y", location.getY());
            startActivityForResult(intent, 1);
        });

        fabClose.setOnClickListener(view -> onBackPressed());

    }

    /**
     * Runs only while the address field is empty, so an address from the intent is never replaced.
     */
    public final void reverseGeocodeAddress() {
        if (isEmpty(etPointAddress)) {
            pbSave.setVisibility(View.VISIBLE);
            // Asks for the address at zoom 17 and shows pbSave; the first lambda hides it again on
            // the UI thread, and a failure is only logged.
            Disposable requestAddressDisposable =
                    requestAddress(location, 17f)
                            .a((Consumer<h_2<AddressResult>>) event -> runOnUiThread(() -> pbSave.setVisibility(View.INVISIBLE)))
                            .b(e.b.h.b_2.b()).a(AndroidSchedulers.mainThread())
                            .a(pointAddressResponse -> {
                                // An empty address in the reply leaves the field as it is.
                                if (StringUtils.isNotEmpty(pointAddressResponse.getAddress())) {
                                    etPointAddress.setText(pointAddressResponse.getAddress());
                                }
                            }, throwable -> Log.e("jdoe_addpoint", "onCreate: " + throwable.getMessage()));
            // Added so that onDestroy can dispose of the request if the screen closes first.
            disposables.add(requestAddressDisposable);
        }
    }

    public final void showLocationMarker() {
        if (location != null) {
            // Clearing first keeps only one marker after the location changes; the map then
            // centres on it at zoom 18.
            vectorDataSource.clear();
            addMarker("location", location, R.drawable.navigator_longpress, 36f);
            mapView.setZoomCentre(location, 18f, 0);
        }
    }

    /**
     * This and the four handlers below only hide their error label once text is present; clearing
     * a field again does not bring the label back, and labels return only on the next save.
     */
    public void afterPointAddressChanged(CharSequence editable) {
        if (editable.length() > 0) {
            tvPointAddressErr.setVisibility(View.GONE);
        }

    }

    public void afterPointCategoryChanged(CharSequence editable) {
        if (editable.length() > 0) {
            tvPointCategoryErr.setVisibility(View.GONE);
        }
    }

    public void afterPointNameChanged(CharSequence editable) {
        if (editable.length() > 0) {
            tvPointNameErr.setVisibility(View.GONE);
        }
    }

    public void afterPointPhoneChanged(CharSequence editable) {
        if (editable.length() > 0) {
            tvPointPhoneErr.setVisibility(View.GONE);
        }
    }

    public void afterPointWebsiteChanged(CharSequence editable) {
        if (editable.length() > 0) {
            tvPointWebsiteErr.setVisibility(View.GONE);
        }
    }

    /**
     * Used for both the launching intent and the map picker's result. In EDIT_POINT mode the
     * values come from the EditPoint metadata; otherwise they come from plain extras.
     */
    public final void readIntentExtras(Intent data) {
        Bundle intentExtras = data.getExtras();
        if (intentExtras != null) {
            String address = null, name = null, phone = null, website = null;
            // These zeros stay when no geometry is found, and the check at the end then leaves
            // location unchanged.
            double x = 0, y = 0;
            if ("EDIT_POINT".equals(data.getAction())) {
                EditPoint editPoint = (EditPoint) intentExtras.getSerializable("POINT_EDITABLES");
                if (editPoint != null) {

                    for (EditPoint.EditableData editableData : editPoint.getMetadata()) {
                        // Entries with null values are skipped and unknown slugs fall through the
                        // switch, so the matching fields stay untouched.
                        if (editableData.getValues() == null) continue;

                        String values = editableData.getValues();
                        switch (editableData.getSlug()) {
                            case "address":
                                address = values;
                                break;
                            case "name":
                                name = values;
                                break;
                            case "phone":
                                phone = values;

                                break;
                            case "website":
                                website = values;
                                break;
                            case "geometry":
                                try {
                                    // The geometry is WKT text, the same form submitEditedPoint
                                    // writes, and the first coordinate of the parsed geometry is
                                    // used.
                                    Coordinate tempCoord = new WKTReader().read(values).getCoordinate();
                                    x = tempCoord.x;
                                    y = tempCoord.y;

                                } catch (ParseException e) {
                                    // When parsing fails the error is printed and x and y stay 0,
                                    // so location is not replaced.
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    // The category is chosen through the cached category list, not through the
                    // list shown in the dropdown.
                    applyCategoryFromPoint(editPoint);
                }


            } else {
                address = intentExtras.getString("ADDRESS");
                // A missing address and two specific texts become an empty string, so the field is
                // cleared rather than showing those texts.
                if (address == null || address.equals("نقطه انتخاب شده") || address.equals("در حال جستجو ..."))
                    address = "";
                // Bundle.getDouble returns 0.0 for a missing key, so an intent without coordinates
                // keeps the current location.
                x = intentExtras.getDouble("LOCATION_X");
                y = intentExtras.getDouble("LOCATION_Y");
            }

            // In the non-edit branch address is never null, so the field is always overwritten; in
            // edit mode it is set only when an address slug was found.
            if (address != null) etPointAddress.setText(address);
            // Both values must exceed 1, so (0, 0) or (0.5, 40.0) is ignored and only a pair such
            // as (5.7e6, 4.2e6) replaces the location.
            if (x > 1d && y > 1d) location = new MapPos(x, y);
            if (name != null) etPointName.setText(name);
            if (phone != null) etPhone.setText(phone);
            if (website != null) etWebSite.setText(website);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the map picker; its result updates the form and then redraws the
        // marker.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            readIntentExtras(data);
            showLocationMarker();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first because it sets the layout and binds every view field used
        // below.
        initViews();

        readIntentExtras(getIntent());
        // The data source must exist before showLocationMarker adds the marker to it, and
        // readIntentExtras must already have set location.
        setupVectorLayer();
        showLocationMarker();

        // The adapter must exist before loadCategories, because setCategories notifies it.
        setupCategoryAdapter();
        loadCategories();
        setupListeners();
        // Runs last, after the intent extras have filled the address, so it geocodes only when no
        // address came in.
        reverseGeocodeAddress();
    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending reverse geocode from writing into views after the screen is
        // gone.
        if (!disposables.isDisposed()) disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the progress bar shown when the map picker was opened, once this screen is back in
        // front.
        pbMapActivity.setVisibility(View.GONE);
    }

    /**
     * Writes the form values into the EditPoint from the launching intent and sends it with
     * editPoint. The request is sent only when the point has metadata and a poiId is stored under
     * CrowdSourcing.
     */
    public final void submitEditedPoint() {
        String editedName = etPointName.getText().toString();

        String editedAddress = etPointAddress.getText().toString();

        // Requires selectedCategory to be set; the save button sets it from the typed title.
        String editedCategory = selectedCategory.getSlug();

        if ("EDIT_POINT".equals(getIntent().getAction())) {
            if (getIntent().getExtras() != null) {
                EditPoint editPoint = (EditPoint) getIntent().getExtras().getSerializable("POINT_EDITABLES");
                if (editPoint != null) {

                    // The category is stored as its slug, the same key applyCategoryFromPoint
                    // matches on.
                    editPoint.setCategory(editedCategory);

                    List<EditPoint.EditableData> metaData = editPoint.getMetadata();
                    if (metaData.size() > 0) {

                        for (EditPoint.EditableData editableData : metaData) {
                            Log.i("jdoe_slug", "editPoint: " + editableData.getSlug());
                            switch (editableData.getSlug()) {
                                case "address":
                                    editableData.setValues(editedAddress);
                                    break;
                                case "name":
                                    editableData.setValues(editedName);
                                    break;
                                // Phone and website are overwritten only when not empty, so
                                // clearing either field keeps the old value in the request.
                                case "phone":
                                    String phone = etPhone.getText().toString();
                                    if (StringUtils.isNotEmpty(phone)) editableData.setValues(phone);
                                    break;
                                case "website":
                                    String url = etWebSite.getText().toString();
                                    if (StringUtils.isNotEmpty(url)) editableData.setValues(url);
                                    break;
                                case "geometry":
                                    // Only x and y are written, as WKT point text, the same form
                                    // readIntentExtras parses back.
                                    Coordinate coordinate = new Coordinate(location.getX(), location.getY());
                                    GeometryFactory geometryFactory = new GeometryFactory();
                                    Point point = geometryFactory.createPoint(coordinate);
                                    WKTWriter geomWriter = new WKTWriter();
                                    editableData.setValues(geomWriter.write(point));
                                    break;

                            }
                        }


                        // The poiId comes from shared preferences, not from the intent.
                        String poiId = AppPreferences.getInstance(this).getString(PreferenceSection.CrowdSourcing, "poiId", null);
                        if (poiId != null) {
                            pointApi.editPoint(poiId, editPoint).enqueue(new EditPointCallback(this));

                        }
                    }


                }
            }
        }

    }

    /**
     * The reply goes to CategoriesCallback, which gets this activity.
     */
    public final void fetchCategories() {
        pointApi.getCategories().enqueue(new CategoriesCallback(this));
    }

    /**
     * Returns null when nothing is cached under CrowdSourcing/categories; otherwise it parses the
     * stored JSON with Gson.
     */
    public final CategoryResponse getCachedCategories() {
        String categoriesString = AppPreferences.getInstance(this).getString(PreferenceSection.CrowdSourcing, "categories", null);
        Log.i("jdoe_addpoint", "getCachedCategories: " + categoriesString);
        return categoriesString != null ? new Gson().fromJson(categoriesString, CategoryResponse.class) : null;
    }

    /**
     * Resolves the theme's listPreferredItemHeightSmall and converts it with the display metrics;
     * a theme value of 40dp at density 2.0 gives 80 pixels.
     */
    public float getListItemHeightPx() {
        TypedValue typedValue = new TypedValue();
        DisplayMetrics metrics = new DisplayMetrics();
        getTheme().resolveAttribute(android.R.attr.listPreferredItemHeightSmall, typedValue, true);
        ((android.view.WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return TypedValue.complexToDimension(typedValue.data, metrics);
    }

    /**
     * A cached list is shown at once and refreshed from the network only when it has expired; with
     * no cache the form is hidden behind the shimmer while categories load.
     */
    public final void loadCategories() {
        CategoryResponse cachedCategoryResponse = getCachedCategories();
        if (cachedCategoryResponse != null) {
            Log.i("jdoe_addpoint", "handleCategories:  OFFLINE");

            setCategories(cachedCategoryResponse.getCategories());
            if (cachedCategoryResponse.isExpired()) {
                fetchCategories();
            }

        } else {
            // Hiding the form and the save button stops any input or saving before a category list
            // exists; nothing in this method shows them again.
            llParent.setVisibility(View.GONE);
            btnSave.setVisibility(View.INVISIBLE);
            shimmerEffect.setVisibility(View.VISIBLE);
            fetchCategories();
        }

    }

    /**
     * The adapter is given the categories field itself, which is why setCategories changes that
     * list in place.
     */
    public final void setupCategoryAdapter() {
        categoryAdapter = new CategoryAdapter(this, this, R.layout.item_add_point_category, categories);
        atvCategory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * The null check keeps repeated calls from adding more layers and data sources.
     */
    public final void setupVectorLayer() {
        if (vectorDataSource == null) {

            // Inserted at index 0, below the vector layer added after it, so the marker draws on
            // top.
            insertLayer(false, 1);

            // A KD-tree index and a Douglas-Peucker simplifier with tolerance 1 are set before the
            // layer is added to the map.
            vectorDataSource = new LocalVectorDataSource(MapView.BASEPROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
            vectorDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(1));

            mapView.getLayers().add(new VectorLayer(vectorDataSource));
            MapHelper.applyStyle(mapView, MapStyles.DEFAULT);

        }
    }

    public final void initViews() {
        setContentView(R.layout.activity_add_point);
        // Binding has to follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        DependencyInjector.inject(this);
        typeface = DependencyInjector.getInstance().getTypeface((Context) this);

        atvCategory.getViewTreeObserver().addOnGlobalLayoutListener(new CategoryLayoutListener(this));
        // Only the title text changes here; the other edit-mode differences come from the intent
        // action elsewhere.
        if ("EDIT_POINT".equalsIgnoreCase(getIntent().getAction())) {
            tvTitle.setText("ویرایش مکان");
        }
    }

    /**
     * Replaces the contents rather than the list, keeping the adapter's reference valid.
     */
    public final void setCategories(List<Category> newCategories) {
        categories.clear();
        categories.addAll(newCategories);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the point's category from the cache only. With no cache, no match or an empty
     * category, selectedCategory and the field keep their current values.
     */
    public final void applyCategoryFromPoint(EditPoint editPoint) {

        if (StringUtils.isNotEmpty(editPoint.getCategory())) {

            CategoryResponse cachedCategoryResponse = getCachedCategories();
            if (cachedCategoryResponse != null) {

                List<Category> cachedCategoryList = cachedCategoryResponse.getCategories();

                if (cachedCategoryList != null && cachedCategoryList.size() > 0) {

                    // The lambda matches a cached category whose slug equals the point's category,
                    // ignoring case; when the result is non-empty its first entry is chosen and
                    // its title is shown.
                    List<Category> filteredCategories = i_2.a(cachedCategoryList)
                            .a(category -> editPoint.getCategory()
                                    .equalsIgnoreCase(category.getSlug()))
                            .a(g_2.b());

                    if (filteredCategories.size() > 0) {
                        selectedCategory = filteredCategories.get(0);
                        atvCategory.setText(selectedCategory.getTitle());
                    }

                }
            }

        }
    }

    /**
     * Index 0 puts the new layer at the bottom of the map's layer stack.
     */
    public void insertLayer(boolean base, int zIndex) {
        mapView.getLayers().insert(0,
                MapHelper.getInstance(this)
                        .createLayer(this, zIndex, base));
    }

    /**
     * The mark string is stored as the marker's id metadata, and the marker goes into the shared
     * data source.
     */
    public void addMarker(final String mark, MapPos latlng, int resId, float size) {

        MarkerStyle markerStyle = createMarkerStyle(resId, size);
        VectorElement marker = new Marker(latlng, markerStyle);
        marker.setMetaDataElement("id", new Variant(mark));
        vectorDataSource.add(marker);

    }

    /**
     * The bitmap is decoded from the resource and converted for the map library; size sets the
     * marker size and the anchor is set to (0, -1).
     */
    public final MarkerStyle createMarkerStyle(int resId, float size) {

        Bitmap scaledMarker = BitmapFactory.decodeResource(getResources(), resId);
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(size);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(scaledMarker));
        markerStyleBuilder.setAnchorPoint(0f, -1f);

        return markerStyleBuilder.buildStyle();
    }

    /**
     * Exact, case-sensitive title comparison against the loaded categories; an empty list always
     * gives false.
     */
    public final boolean isCategoryTitle(String title) {
        for (Category category : categories) {
            if (category.getTitle().equals(title)) return true;
        }
        return false;
    }

    /**
     * Builds the request from the form. mode is ONLINE from the save button and SUBMIT_ANYWAY from
     * the duplicate dialog; AddPointCallback gets the same AddPoint object.
     */
    public final void submitPoint(AddPoint.Mode mode) {
        GeometryFactory gf = new GeometryFactory();
        // Unlike the edit path, the z value of location is also kept in the point.
        Coordinate p = new Coordinate(location.getX(), location.getY(), location.getZ());
        Point saveLocation = gf.createPoint(p);

        AddPoint addPoint = new AddPoint(
                saveLocation,
                etPointName.getText().toString(),
                etPointAddress.getText().toString(),
                selectedCategory.getSlug(),
                mode);


        // Empty optional fields are left unset instead of being sent as empty strings.
        if (!isEmpty(etPhone))
            addPoint.setPhone(etPhone.getText().toString());
        if (!isEmpty(etWebSite))
            addPoint.setWebsite(etWebSite.getText().toString());

        Call<ApiResponse<AddPointResponse>> requestSavePoint =
                pointApi.addPoint(addPoint);

        // The form is disabled before the request is queued, so it cannot be changed while the
        // request is pending.
        setFormEnabled(false);
        requestSavePoint.enqueue(new AddPointCallback(this, addPoint));

    }

    /**
     * vMapMask becomes unclickable too, which blocks the map picker; the save button is not
     * changed here.
     */
    public final void setFormEnabled(boolean enabled) {
        etPointName.setEnabled(enabled);
        atvCategory.setEnabled(enabled);
        atvCategory.setClickable(enabled);
        etPointAddress.setEnabled(enabled);
        vMapMask.setClickable(enabled);
        etPhone.setEnabled(enabled);
        etWebSite.setEnabled(enabled);
    }


    /**
     * Fills one row per duplicate returned by the server, then shows a full-screen dialog.
     */
    public final void showDuplicateDialog(List<DuplicatePoint> duplicates) {

        duplicateDialog = new Dialog(AddPointActivity.this, R.style.FullWidthDialog);

        // clRoot is passed only for layout parameters; with attachToRoot false the view is added
        // later by setContentView.
        ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.add_point_duplicate, clRoot, false);

        MaterialButton btnBack = view.findViewById(R.id.btnBack);

        MaterialButton btnDuplicate = view.findViewById(R.id.btnSubmitAnyway);

        LinearLayout llDuplicatePoint = view.findViewById(R.id.llDuplicatePoint);

        for (DuplicatePoint point : duplicates) {

            View duplicateItem = createDuplicateView(point, llDuplicatePoint);

            llDuplicatePoint.addView(duplicateItem);

        }

        btnBack.setOnClickListener(view1 -> duplicateDialog.dismiss());

        // Sends the same form again in SUBMIT_ANYWAY mode before closing the dialog.
        btnDuplicate.setOnClickListener(view12 -> {
            submitPoint(AddPoint.Mode.SUBMIT_ANYWAY);
            duplicateDialog.dismiss();
        });
        DependencyInjector.injectViews(this, view);

        final Window window = duplicateDialog.getWindow();
        // requestFeature must be called before setContentView, which Android requires before any
        // content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An alpha of 200 out of 255 gives a mostly opaque black backdrop.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0, 0, 0)));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        duplicateDialog.setCancelable(true);
        duplicateDialog.setContentView(view);
        duplicateDialog.show();
    }

    /**
     * Shows the reward list and description after a point is saved; closing the dialog in any way
     * also finishes the activity.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void showAppreciationDialog(List<Reward> rewards, String description) {


        Dialog appreciateDialog = new Dialog(AddPointActivity.this, R.style.FullWidthDialog);

        ViewGroup dialogAppreciate = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_appreciate, null);
        TextView tvAppreciateText = dialogAppreciate.findViewById(R.id.tvAppreciateText);
        View vSep = dialogAppreciate.findViewById(R.id.vSep);
        LinearLayout llRewards = dialogAppreciate.findViewById(R.id.llRewards);
        FloatingActionButton fabClose = dialogAppreciate.findViewById(R.id.fabClose);
        CardView cvAppreciate = dialogAppreciate.findViewById(R.id.cvAppreciate);

        // A tap on the area around the card closes the dialog, while the card consumes its own
        // touches so taps inside it do not reach the root.
        dialogAppreciate.setOnClickListener(view1 -> appreciateDialog.dismiss());
        cvAppreciate.setOnTouchListener((view1, motionEvent) -> true);
        appreciateDialog.setOnDismissListener(dialog -> finish());
        fabClose.setOnClickListener(view1 -> appreciateDialog.dismiss());

        // A non-empty list shows the separator and one row per reward; a null list hides the rows,
        // and an empty list leaves their visibility as the layout sets it.
        if (rewards != null && rewards.size() > 0) {
            vSep.setVisibility(View.VISIBLE);
            llRewards.setVisibility(View.VISIBLE);
            for (Reward reward : rewards) {
                View rewardItem = createRewardView(reward, llRewards);
                llRewards.addView(rewardItem);
            }
        } else if (rewards == null) {
            llRewards.setVisibility(View.GONE);
        }

        // An empty or missing description hides the text view.
        if (StringUtils.isNotEmpty(description)) {
            tvAppreciateText.setText(description);
        } else
            tvAppreciateText.setVisibility(View.GONE);

        DependencyInjector.injectViews(this, dialogAppreciate);

        final Window window = appreciateDialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.rgb(255, 255, 255)));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        appreciateDialog.setCancelable(true);
        appreciateDialog.setCanceledOnTouchOutside(true);
        appreciateDialog.setContentView(dialogAppreciate);
        appreciateDialog.show();

    }

    public final View createRewardView(Reward reward, ViewGroup llRewards) {
        View rewardItem = LayoutInflater.from(this).inflate(R.layout.item_reward, llRewards, false);
        TextView tvRewardTitle = rewardItem.findViewById(R.id.tvRewardTitle);
        TextView tvRewardPoint = rewardItem.findViewById(R.id.tvRewardPoint);
        // The amount is joined with a fixed suffix, so an amount of 20 shows as "20" plus that
        // suffix.
        tvRewardPoint.setText(reward.getAmount() + " امتیاز");
        tvRewardTitle.setText(reward.getTitle());

        return rewardItem;
    }

    /**
     * Inflated with the container for layout parameters but not attached; showDuplicateDialog adds
     * the row.
     */
    public final View createDuplicateView(DuplicatePoint duplicate, ViewGroup llDuplicatePoints) {


        ViewGroup llDuplicateItem = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.add_point_duplicate_item, llDuplicatePoints, false);
        TextView tvTitle = llDuplicateItem.findViewById(R.id.tvTitle);
        TextView tvCategory = llDuplicateItem.findViewById(R.id.tvCategory);
        TextView tvAddress = llDuplicateItem.findViewById(R.id.tvAddress);
        tvTitle.setText(duplicate.getTitle());
        tvCategory.setText(duplicate.getCategory());
        tvAddress.setText(duplicate.getAddress());

        return llDuplicateItem;
    }

    /**
     * Only zero length counts as empty, so a field holding only spaces passes the required-field
     * checks.
     */
    public final boolean isEmpty(EditText editText) {
        return editText.getText().toString().length() == 0;
    }

    /**
     * Queues the point for AddPointWorker, to run once the device has a network connection.
     */
    public final void enqueueOfflinePoint(AddPoint addPoint) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Registers a Jackson module on the mapper before AddPoint is written to JSON.
        objectMapper.registerModule(new d.c.a.a.a.a_2());

        Log.i("jdoe_workmanager", "create work: ");
        Constraints.Builder builder1 = new Constraints.Builder();
        builder1.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = builder1.build();
        // The mode is set to OFFLINE before serialising, so the worker receives it in the JSON
        // under ADD_POINT.
        addPoint.setMode(AddPoint.Mode.OFFLINE);
        try {
            Data.Builder builder = new Data.Builder();
            builder.putString("ADD_POINT", objectMapper.writeValueAsString(addPoint));
            Data workerData = builder.build();
            OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest
                    .Builder(AddPointWorker.class).setConstraints(constraints).setInputData(workerData).build();
            WorkManager.getInstance().enqueue(oneTimeWorkRequest);
        } catch (JsonProcessingException e) {
            // If serialising fails, the stack trace is printed and no work is queued.
            e.printStackTrace();
        }


    }

}
