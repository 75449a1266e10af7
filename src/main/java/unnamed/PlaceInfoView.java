/*
 * Builds a place-editing form entirely in code, with its map part driven by components made from
 * injected factories. bindPlace stores a PlaceRecord that the field listeners then update in place
 * and report to the OnPointEditListener. validateInputs checks the name, address, category and
 * phone, and shows every error at once. The menu section is guarded by a checkbox that needs an
 * active login session. Setters such as setLayer and updateMenuVisibility expect bindPlace to have
 * run first. onDetachedFromWindow tears down the map components that the constructor created.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import org.zenvevex.belrotro.addpoint.ui.widgets.OnPointEditListener;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import org.zenvevex.belrotro.utils.StringUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Vertical form for adding or editing a place. Each field writes its text into placeData and calls
 * onUserEditedInformation only when the new text differs from the stored value. The map part is
 * built from the inflated layout added after the first three fields.
 */
public class PlaceInfoView extends LinearLayout {

    // Bound helpers
    public final MapViewContainer viewBinder;
    public final MapCameraController mapController;
    public final MarkerComponent sheetController;
    public final SelectedLocationMarker pickerController;
    public final View mapView;

    // Data
    public PlaceRecord placeData;

    // UI fields
    public LabeledInputView nameField;
    public LabeledInputView categoryField;
    public LabeledInputView addressField;
    public LabeledInputView phoneField;
    public LabeledInputView websiteField;
    public LabeledInputView menuField;
    public LabeledInputView workHourField;
    public LabeledInputView menuLayout;
    public CheckBox menuCheckBox;
    public final LinearLayout menuSection;

    // Listeners
    public OnPointEditListener pointEditListener;
    public View.OnClickListener detailsClickListener;
    public ActionCallback actionCallback;
    @Inject
    public MapViewContainer.Factory viewBinder2;
    @Inject
    public MapCameraController.Builder mapBinder;
    @Inject
    public MarkerComponent.Factory sheetBinder;
    @Inject
    public SelectedLocationMarker.Factory pickerBinder;

    public PlaceInfoView(AppCompatActivity context,
                         ActionCallback actionCallback) {
        super(context);
        // Injection must come before the factory fields viewBinder2, mapBinder, sheetBinder and
        // pickerBinder are used below, or they would still be null.
        BaseApplication.getAppGraph().inject(this);
        this.actionCallback = actionCallback;
        setOrientation(LinearLayout.VERTICAL);

        final int margin = getResources().getDimensionPixelSize(DimenIds.q);
        final int smallMargin = getResources().getDimensionPixelSize(DimenIds.p);
        final int padding = getResources().getDimensionPixelSize(DimenIds.u);

        // --- Name Field ---
        nameField = new LabeledInputView.Builder()
                .title(context.getString(StringIds.C3))
                .helperText(context.getString(StringIds.K3))
                .errorText(context.getString(StringIds.E2))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .topOffset(margin)
                .iconRes(ResourceIds4.k1)
                .maxLength(60)
                .textFlow(s -> {
                    // The stored value is compared before it is overwritten, so the edit callback
                    // fires only on a real change. A null placeData skips both the callback and
                    // the store.
                    if (pointEditListener != null && placeData != null &&
                            !Intrinsics.areEqual(placeData.getName(), s.toString())) {
                        pointEditListener.onUserEditedInformation();
                    }
                    if (placeData != null) placeData.setName(s.toString());
                    // Empty text leaves any existing error shown; only non-empty text clears it.
                    if (!s.toString().isEmpty()) nameField.setError(false);
                }).build(getContext());

        // --- Category Field ---
        categoryField = new LabeledInputView.Builder()
                .counterEnabled(false)
                .title(context.getString(StringIds.T))
                .counterMax(ResourceIds4.q)
                .helperText(context.getString(StringIds.U))
                .errorText(context.getString(StringIds.V))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .iconRes(ResourceIds4.l0)
                .clickListener(v -> {
                    // With no bound place, clicking does nothing. Otherwise it opens the search
                    // with the current layer and name text, then clears the error and reports an
                    // edit unconditionally, even if nothing is picked.
                    if (placeData == null) return;
                    Fragment fragment = SearchFragment.newInstance(placeData.getLayer(), nameField.getTitle());
                    showFragment(fragment);
                    categoryField.setError(false);
                    if (pointEditListener != null) pointEditListener.onUserEditedInformation();
                }).build(getContext());

        // --- Address Field ---
        addressField = new LabeledInputView.Builder()
                .title(context.getString(StringIds.s))
                .errorText(context.getString(StringIds.u))
                .editable(false)
                .inputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
                .iconRes(ResourceIds4.X0)
                .textFlow(s -> {
                    if (pointEditListener != null && placeData != null &&
                            !Intrinsics.areEqual(placeData.getAddress(), s.toString())) {
                        pointEditListener.onUserEditedInformation();
                    }
                    if (placeData != null) placeData.setAddress(s.toString());
                    if (!s.toString().isEmpty()) addressField.setError(false);
                }).build(getContext());

        addView(nameField);
        addView(categoryField);
        addView(addressField);

        // The layout is inflated with attachToRoot false and then added explicitly, which makes it
        // the fourth child after the three fields.
        View bottomSheetView = LayoutInflater.from(getContext()).inflate(LayoutIds9.w1, this, false);
        addView(bottomSheetView);

        // findViewById searches this view's own children, so the D6 container must come from the
        // layout added just above.
        ViewGroup parent = findViewById(ViewIds.D6);
        viewBinder = viewBinder2.create(parent);
        View mapContainer = viewBinder.getView();

        // The camera controller, the marker component and the location picker are all built on the
        // same map container.
        mapController = mapBinder.create(mapContainer);
        sheetController = sheetBinder.create(mapContainer);
        pickerController = pickerBinder.create(mapContainer);

        mapView = findViewById(ViewIds.uc);

        sheetController.applyMapOptions();
        sheetController.addVectorLayer();

        // --- Additional Fields ---
        TextView titleTextView = new TextView(context);
        titleTextView.setText(context.getString(StringIds.J3));
        titleTextView.setTextColor(getResources().getColor(ColorIds3.H));
        titleTextView.setTextSize(16);
        FontLoader fontLoader = FontLoader.getInstance();
        Typeface typeface = fontLoader.getTypeface(context, FontStyle.BOLD_FD);
        titleTextView.setTypeface(typeface);
        titleTextView.setPadding(0, padding, 0, padding);
        LayoutParams titleParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, smallMargin, margin, 0);
        titleTextView.setLayoutParams(titleParams);

        phoneField = new LabeledInputView.Builder()
                .title(context.getString(StringIds.y3))
                .errorText(context.getString(StringIds.A3))
                .helperText(context.getString(StringIds.z3))
                .inputType(InputType.TYPE_CLASS_PHONE)
                .iconRes(ResourceIds4.r1)
                .textFlow(s -> {
                    if (pointEditListener != null && placeData != null &&
                            !Intrinsics.areEqual(placeData.getPhone(), s.toString())) {
                        pointEditListener.onUserEditedInformation();
                    }
                    // The phone number is stored trimmed and with its spaces removed, but the
                    // comparison above uses the raw text. Typing "012 345" over a stored "012345"
                    // therefore still counts as an edit.
                    if (placeData != null) placeData.setPhone(s.toString().trim().replace(" ", ""));
                    if (!s.toString().isEmpty()) phoneField.setError(false);
                }).build(getContext());

        websiteField = new LabeledInputView.Builder()
                .title(context.getString(StringIds.G5))
                .inputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT)
                .errorText(context.getString(StringIds.H5))
                .iconRes(ResourceIds4.F1)
                .textFlow(s -> {
                    if (pointEditListener != null && placeData != null &&
                            !Intrinsics.areEqual(placeData.getWebsite(), s.toString())) {
                        pointEditListener.onUserEditedInformation();
                    }
                    if (placeData != null) placeData.setWebsite(s.toString());
                    if (!s.toString().isEmpty()) websiteField.setError(false);
                }).build(getContext());

        // This assigns menuField, which must exist before it is added to detailsSection below.
        createMenuField(context);

        workHourField = new LabeledInputView.Builder()
                .counterEnabled(false)
                .title(context.getString(StringIds.J5))
                .helperText(context.getString(StringIds.e1))
                .errorText("")
                .counterMax(ResourceIds4.q)
                .iconRes(ResourceIds4.G1)
                .clickListener(v -> {
                    if (placeData == null) return;
                    BoardingFragment boardingFragment = BoardingFragment.newInstance(placeData.getBoardingInfo());
                    // After a selection, the info is stored, the summary text is refreshed, and a
                    // back press pops the fragment that showFragment pushed onto the back stack.
                    // An edit is reported only when the info differs.
                    boardingFragment.setOnBoardingSelected(boardingInfo -> {
                        if (pointEditListener != null && !placeData.getBoardingInfo().equals(boardingInfo)) {
                            pointEditListener.onUserEditedInformation();
                        }
                        placeData.setBoardingInfo(boardingInfo);
                        setWorkHour(getContext().getString(placeData.hasBoardingInfo() ? StringIds.K5 : StringIds.T3));
                        ((AppCompatActivity) getContext())
                                .getOnBackPressedDispatcher().onBackPressed();
                    });
                    showFragment(boardingFragment);
                    workHourField.setError(false);
                }).build(getContext());

        // Details section container
        LinearLayout detailsSection = new LinearLayout(getContext());
        // The section starts collapsed, with zero height and GONE, until toggleSection expands it.
        detailsSection.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, 0));
        detailsSection.setOrientation(LinearLayout.VERTICAL);
        detailsSection.setVisibility(GONE);
        detailsSection.addView(titleTextView);
        detailsSection.addView(phoneField);
        detailsSection.addView(websiteField);
        detailsSection.addView(menuField);
        detailsSection.addView(workHourField);

        // Menu section visibility
        menuSection = createMenuSection(context);
        menuSection.setVisibility(GONE);

        View expandButton = LayoutInflater.from(getContext())
                .inflate(LayoutIds9.p, this, false);
        View categoryButton = LayoutInflater.from(getContext())
                .inflate(LayoutIds9.s, this, false);

        expandButton.setOnClickListener(v -> toggleSection(v, detailsSection, expandButton));
        categoryButton.setOnClickListener(v -> showCategoryPicker(context));

        categoryButton.setVisibility(GONE); // Hide category button by default

        // The children below the map come in this order: category button, expand button, details
        // section, menu section.
        addView(categoryButton);
        addView(expandButton);
        addView(detailsSection);
        addView(menuSection);
    }

    public static PlaceInfoView create(AppCompatActivity context,
                                       ActionCallback actionCallback) {
        return new PlaceInfoView(context, actionCallback);
    }

    // ==================== Private Helpers ====================

    private void setCategoryTitle(String title) {
        categoryField.setTitle(title);
    }

    private void setName(String title) {
        nameField.setTitle(title);
    }

    private void setPhone(String title) {
        phoneField.setTitle(title);
    }

    private void setWebsite(String title) {
        websiteField.setTitle(title);
    }

    private void setWorkHour(String text) {
        workHourField.setHelperText(text);
    }

    /**
     * Applies the menu visibility state from the given MenuVisibility.
     */
    public void applyMenuState(MenuVisibility menuState) {
        // A null state is treated as hiding the menu.
        if (menuState != null) {
            updateMenuVisibility(menuState.isMenuVisible());
        } else {
            updateMenuVisibility(false);
        }
    }

    /**
     * Applies location, zoom and bearing to the map components bound within this view.
     *
     * @param point   Target coordinate.
     * @param zoom    Target zoom level.
     * @param bearing Target bearing.
     */
    public void applyMapTransform(Coordinate4326 point, float zoom, float bearing) {
        // The same point drives both the marker and the camera. The rotation is applied after the
        // camera move.
        pickerController.showAt(point);
        mapController.moveCamera(point, zoom, 0f);
        mapController.setRotation(bearing, 0f);
    }

    /* =================== Validation & Data Access =================== */

    public boolean validateInputs() {
        // Every check runs without returning early, so every invalid field shows its error in a
        // single pass.
        boolean hasErrors = false;

        // Name
        int nameLength = nameField.getTitle().trim().length();
        // Names are trimmed first. Empty gets the field-level error, 1–2 characters ("ab") get
        // error o on the inner EditText, and more than 60 get error n.
        if (nameLength == 0) {
            nameField.setError(true);
            hasErrors = true;
        } else if (nameField.getTitle().trim().length() < 3) {
            nameField.getEditText().setError(getContext().getString(StringIds.o));
            hasErrors = true;
        } else if (nameField.getTitle().trim().length() > 60) {
            nameField.getEditText().setError(getContext().getString(StringIds.n));
            hasErrors = true;
        } else {
            nameField.setError(false);
        }

        // Address
        boolean addressEmpty = TextUtils.isEmpty(addressField.getTitle());
        // This sets or clears the address error on every call, so a once-empty address recovers as
        // soon as it is filled.
        addressField.setError(addressEmpty);

        // Category
        boolean categoryEmpty = TextUtils.isEmpty(categoryField.getTitle());
        categoryField.setError(categoryEmpty);

        // Phone
        Pair<String, String> phoneValidation = PhoneValidator.validate(getContext(), phoneField.getTitle().trim(), getResources().getStringArray(ArrayIds.c));
        // The validator's Pair holds an error message in first. When first is null, second is
        // written back into the field as the accepted phone text.
        boolean hasPhoneError = phoneValidation.first != null;
        if (hasPhoneError) {
            phoneField.getEditText().setError(phoneValidation.first);
        } else {
            phoneField.setTitle(phoneValidation.second);
        }

        // hasErrors reflects only the name checks; the other three fields carry their own flags.
        return !hasErrors && !addressEmpty && !categoryEmpty && !hasPhoneError;
    }

    public String getAddress() {
        return addressField.getTitle();
    }

    public String getName() {
        return nameField.getTitle();
    }

    /**
     * This returns the bound instance itself, which is null before bindPlace.
     */
    public PlaceRecord getPayload() {
        return placeData;
    }

    // ==================== Menu Management ====================

    public void showEditMenu() {
        // setChecked(true) also fires the checkbox listener when the state changes. These lines
        // then set boarding and show menuLayout whether or not a session is active.
        menuCheckBox.setChecked(true);
        if (placeData != null) placeData.setBoarding(true);
        menuLayout.setVisibility(VISIBLE);
    }

    /**
     * Besides returning the section, this assigns the fields menuLayout and menuCheckBox as a side
     * effect.
     */
    public final LinearLayout createMenuSection(Context context) {
        LinearLayout section = new LinearLayout(getContext());
        section.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        section.setOrientation(LinearLayout.VERTICAL);

        menuLayout = new LabeledInputView.Builder()
                .helperText(context.getString(StringIds.Q0))
                .editable(false)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .textFlow(s -> { if (placeData != null) placeData.setCategory(s.toString()); })
                .build(getContext());
        menuLayout.setVisibility(GONE);

        // The inflated switch layout must contain the q2 checkbox that gets the listener below.
        View menuSwitch = LayoutInflater.from(getContext()).inflate(LayoutIds9.t, this, false);
        menuCheckBox = menuSwitch.findViewById(ViewIds.q2);
        menuCheckBox.setOnCheckedChangeListener((bw, isChecked) -> {
            if (isChecked) {
                // When the box is checked with no active session, login is requested and the
                // boarding flag and menu visibility are left unchanged.
                if (LoginManager.getInstance().isSessionActive()) {
                    if (placeData != null) placeData.setBoarding(true);
                    menuLayout.setVisibility(VISIBLE);
                } else {
                    actionCallback.requestLogin();
                }
            } else {
                if (placeData != null) placeData.setBoarding(false);
                menuLayout.setVisibility(GONE);
            }
        });

        section.addView(menuSwitch);

        LayoutParams menuParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(DimenIds.q);
        int smallMargin = getResources().getDimensionPixelSize(DimenIds.p);
        // The negative top margin pulls menuLayout up by smallMargin to close the gap under the
        // switch.
        menuParams.setMargins(0, -smallMargin, margin, 0);
        menuLayout.setLayoutParams(menuParams);

        section.addView(menuLayout);
        return section;
    }

    // ==================== Lifecycle Cleanup ====================

    @Override
    public void onDetachedFromWindow() {
        // The picker is released and the sheet layers cleared before the container binder is
        // destroyed, and the details listener is dropped.
        super.onDetachedFromWindow();
        pickerController.release();
        sheetController.clearLayers();
        viewBinder.destroy();
        detailsClickListener = null;
    }

    // ==================== UI State Helpers ====================

    public void clearErrors() {
        // disable is called on six fields; workHourField and menuLayout are left as they are.
        nameField.disable();
        addressField.disable();
        categoryField.disable();
        phoneField.disable();
        websiteField.disable();
        menuField.disable();
    }

    public void resetErrors() {
        nameField.enable();
        addressField.enable();
        categoryField.enable();
        phoneField.enable();
        websiteField.enable();
        menuField.enable();
    }

    /**
     * The action is one-way: the section expands and the button collapses, and a second call will
     * not collapse the section again.
     */
    public final void toggleSection(View details, LinearLayout detailsSection, View button) {
        if (detailsClickListener != null) detailsClickListener.onClick(details);
        SectionAnimator.expand(detailsSection);
        SectionAnimator.collapse(button);
    }

    public void setMenuVisibility(boolean visibility) {
        // The flag is inverted: true hides the section, and false shows it while also clearing the
        // boarding flag, category, checkbox and menu text.
        menuSection.setVisibility(visibility ? GONE : VISIBLE);
        if (!visibility) {
            if (placeData != null) {
                placeData.setBoarding(false);
                placeData.setCategory("");
            }
            // Unchecking also fires the checkbox listener when the box was checked, which hides
            // menuLayout again.
            menuCheckBox.setChecked(false);
            menuLayout.setTitle("");
        }
    }

    public final void updateMenuVisibility(boolean showMenu) {
        if (showMenu) {
            menuField.setVisibility(VISIBLE);
            // placeData is read without a null check, so this must run after bindPlace. Hiding
            // clears the stored feature key before it blanks the field.
            if (StringUtils.isNotBlank(placeData.getFeatureKey())) {
                setMenuOnEditText(placeData.getFeatureKey());
            } else {
                setMenuOnEditText("");
            }
        } else {
            menuField.setVisibility(GONE);
            placeData.setFeatureKey(null);
            setMenuOnEditText("");
        }
    }

    // ==================== Setters ====================

    public void setAddress(String address) {
        addressField.setTitle(address);
    }

    public void setFacilityTagHints(List<String> machineEnumTypes) {
        TextView tvTags = findViewById(ViewIds.u4);
        // The hint is updated only when the u4 view exists and the list is non-empty; it shows the
        // count formatted into string k.
        if (tvTags != null && machineEnumTypes != null && !machineEnumTypes.isEmpty()) {
            String shortText = String.format(getContext().getString(StringIds.k), machineEnumTypes.size());
            tvTags.setText(shortText);
        }
    }

    /**
     * Sets the category/layer context. Pass null to clear the layer context.
     */
    public void setLayer(Layer layer) {
        // With no bound place, only the category title is cleared.
        if (placeData == null) {
            setCategoryTitle("");
            return;
        }
        if (layer == null) {
            setCategoryTitle("");
            placeData.setLayer(null);
            return;
        }
        // Switching to a different slug clears the feature key, while reselecting the same slug
        // keeps it. updateMenuVisibility then uses whatever key remains.
        if (!layer.getSlug().equals(placeData.getLayer())) {
            placeData.setFeatureKey(null);
        }
        setCategoryTitle(layer.getTitle());
        placeData.setLayer(layer.getSlug());
        updateMenuVisibility(layer.getShowMenu());
    }

    public void setMenuOnEditText(String title) {
        menuField.setTitle(title);
    }

    public void setOnDetailsClickListener(View.OnClickListener detailsClickListener) {
        this.detailsClickListener = detailsClickListener;
    }

    public void setOnPointEditListener(OnPointEditListener pointEditListener) {
        this.pointEditListener = pointEditListener;
    }

    /**
     * Clicks are attached to the uc view found in the constructor.
     */
    public void setonMapClickListener(OnClickListener onMapClickListener) {
        mapView.setOnClickListener(onMapClickListener);
    }

    // ==================== Menu Field Factory ====================

    public final void createMenuField(AppCompatActivity context) {
        menuField = new LabeledInputView.Builder()
                .title(context.getString(StringIds.q2))
                .inputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT)
                .errorText(context.getString(StringIds.r2))
                .iconRes(ResourceIds4.m0)
                .textFlow(s -> {
                    // The feature key is compared before it is stored, matching the other text
                    // fields.
                    if (pointEditListener != null && placeData != null &&
                            !Intrinsics.areEqual(placeData.getFeatureKey(), s.toString())) {
                        pointEditListener.onUserEditedInformation();
                    }
                    if (placeData != null) placeData.setFeatureKey(s.toString());
                }).build(getContext());
    }

    /**
     * Returns true if menu is checked/enabled
     */
    public boolean isMenuChecked() {
        return menuCheckBox.isChecked();
    }

    // ==================== Fragment Management ====================

    public final void showCategoryPicker(AppCompatActivity context) {
        // Always casts the context to AppCompatActivity, which the constructor requires.
        FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager()
                .beginTransaction();
        LocationSheetFragment fragment = LocationSheetFragment.newInstance(context);
        fragment.show(transaction, null);
    }

    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = ((AppCompatActivity) getContext())
                .getSupportFragmentManager().beginTransaction();
        // The fragment is laid over the activity's content root and pushed onto the back stack, so
        // a back press removes it.
        transaction.add(android.R.id.content, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void hideEditMenu() {
        // Unchecking fires the listener when the state changes, and the flags and category are
        // reset here as well.
        menuCheckBox.setChecked(false);
        if (placeData != null) {
            placeData.setBoarding(false);
            placeData.setCategory("");
        }
        menuLayout.setVisibility(GONE);
    }

    /**
     * Bind a PlaceRecord to the UI fields
     */
    public void bindPlace(PlaceRecord place) {
        // The record is kept by reference, not copied, and the fields then edit it directly. Blank
        // values skip their setter, so rebinding leaves the previous text in those fields; the
        // work-hour text is always replaced.
        this.placeData = place;
        if (StringUtils.isNotBlank(place.getAddress())) {
            setAddress(place.getAddress());
        }
        if (StringUtils.isNotBlank(place.getFeatureType())) {
            setCategoryTitle(place.getFeatureType());
        }
        if (StringUtils.isNotBlank(place.getName())) {
            setName(place.getName());
        }
        if (StringUtils.isNotBlank(place.getPhone())) {
            setPhone(place.getPhone());
        }
        if (StringUtils.isNotBlank(place.getWebsite())) {
            setWebsite(place.getWebsite());
        }
        if (place.hasBoardingInfo()) {
            setWorkHour(getContext().getString(StringIds.K5));
        } else {
            setWorkHour(getContext().getString(StringIds.T3));
        }
    }
}
