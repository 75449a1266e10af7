/*
 * Overlay for picking a point on the map. onCreate reads the initial location and picker type from
 * the arguments, onCreateView inflates and wires the views, the last tracked location then keeps
 * location current, and user actions go to a MapPickerListener. Colors follow the base class's
 * flag state, and while started the fragment sets a picker style on a hosting MapActivity.
 * setListener must be called before any click or title layout change, because the handlers call
 * listener without a null check.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MapPickerFragment extends FlagObservingFragment {
    public CardView infoCard;
    public TextView titleText;
    public FloatingActionButton floatingButton;
    public CardView confirmCard;
    public ImageView markerImage;
    public MaterialButton selectButton;
    public TextView subtitleText;
    public Coordinate4326 location;
    public int pickerType;
    public MapPickerListener listener;

    private void observeLocation() {
        // Observes with the view's lifecycle owner, so updates stop when the view is destroyed and
        // start again with each new view.
        this.viewModel.getLocationTracker().getLastLocation().observe(getViewLifecycleOwner(), locationSnapshot -> onLocationChanged(locationSnapshot));
    }

    private void onLocationChanged(LocationSnapshot locationSnapshot) {
        // A null snapshot leaves the previous location and pin unchanged; a non-null one replaces
        // the location and turns the pin active, which also lets confirmCard act.
        if (locationSnapshot != null) {
            this.location = new Coordinate4326(locationSnapshot.getLocation().getLatitude(), locationSnapshot.getLocation().getLongitude());
            this.markerImage.setImageResource(IconResources.pinActive);
        }
    }

    public static MapPickerFragment newInstance(float rotation, Coordinate4326 location, int type) {
        Bundle bundle = new Bundle();
        bundle.putFloat("rotation", rotation);
        // Without a location no coordinates are stored, and onCreate then leaves location null.
        if (location != null) {
            bundle.putDouble("locationLat", location.getLat());
            bundle.putDouble("locationLng", location.getLng());
        }
        bundle.putInt("type", type);
        MapPickerFragment mapPickerFragment = new MapPickerFragment();
        mapPickerFragment.setArguments(bundle);
        return mapPickerFragment;
    }

    private void setupListeners() {
        // Reports the title height whenever it changes; in landscape the reported height is 0
        this.titleText.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Compares the new height with the old bounds, so the listener reports only real
            // height changes and not every layout pass.
            if (view.getHeight() != oldBottom - oldTop) {
                int orientation = getResources().getConfiguration().orientation;
                MapPickerListener mapPickerListener = this.listener;
                if (orientation == 2) {
                    mapPickerListener.onTitleHeightChanged(0);
                    return;
                }
                mapPickerListener.onTitleHeightChanged(view.getHeight());
            }
        });
        this.floatingButton.setOnClickListener(view -> this.listener.onFloatingButtonClicked());
        this.selectButton.setOnClickListener(view -> this.listener.onSelectClicked(this.pickerType));
        this.confirmCard.setOnClickListener(view -> {
            // Clicks are ignored until a location is known; picker type 1 confirms through
            // onConfirmTypeOne, and any other type through onConfirm.
            if (this.location != null) {
                MapPickerListener mapPickerListener = this.listener;
                if (this.pickerType == 1) {
                    mapPickerListener.onConfirmTypeOne();
                    return;
                }
                mapPickerListener.onConfirm();
            }
        });
    }

    @Override
    public void onStateChanged(boolean flagValue) {
        int backgroundColor;
        int foregroundColor;
        // The two colors swap roles: when the flag is set the foreground is -1 and the background
        // is colorSelected, otherwise the background is -1 and the foreground is colorUnselected.
        if (flagValue) {
            foregroundColor = -1;
            backgroundColor = getResources().getColor(ColorRes.colorSelected);
        } else {
            backgroundColor = -1;
            foregroundColor = getResources().getColor(ColorRes.colorUnselected);
        }
        this.confirmCard.setCardBackgroundColor(backgroundColor);
        this.markerImage.setColorFilter(foregroundColor);
        this.subtitleText.setTextColor(foregroundColor);
        this.floatingButton.setSupportBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        this.floatingButton.setSupportImageTintList(ColorStateList.valueOf(foregroundColor));
        this.infoCard.setCardBackgroundColor(backgroundColor);
        this.titleText.setTextColor(foregroundColor);
    }

    public void setListener(MapPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A stored latitude of exactly 0.0 reads the same as no location, so location stays
            // null in that case; a missing type reads as 0.
            if (getArguments().getDouble("locationLat", 0.0d) != 0.0d) {
                this.location = new Coordinate4326(getArguments().getDouble("locationLat", 0.0d), getArguments().getDouble("locationLng", 0.0d));
            }
            this.pickerType = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.layoutMapPicker, container, false);
        this.infoCard = (CardView) view.findViewById(ResourceIds11.infoCard);
        this.titleText = (TextView) view.findViewById(ResourceIds11.titleText);
        this.floatingButton = (FloatingActionButton) view.findViewById(ResourceIds11.floatingButton);
        this.confirmCard = (CardView) view.findViewById(ResourceIds11.confirmCard);
        this.markerImage = (ImageView) view.findViewById(ResourceIds11.markerImage);
        this.selectButton = (MaterialButton) view.findViewById(ResourceIds11.selectButton);
        TextView textView = (TextView) view.findViewById(ResourceIds11.subtitleText);
        this.subtitleText = textView;
        // Type 2 hides the subtitle and shows the start-point hint; every other type keeps the
        // subtitle and shows the default hint.
        if (this.pickerType == 2) {
            textView.setVisibility(8);
            this.titleText.setText(StringIds.hintStartPoint);
        } else {
            this.titleText.setText(StringIds.hintDefault);
        }
        // The pin starts active only when a location came from the arguments; onLocationChanged
        // can make it active later.
        if (this.location != null) {
            this.markerImage.setImageResource(IconResources.pinActive);
        } else {
            this.markerImage.setImageResource(IconResources.pinInactive);
        }
        // Both calls dereference the view fields, so they must run after every findViewById above.
        setupListeners();
        observeLocation();
        return view;
    }

    @Override
    public void onStart() {
        int color;
        super.onStart();
        // flagValue comes from the base class, and the same color is passed for both style
        // arguments.
        if (this.flagValue) {
            color = getResources().getColor(ColorRes.colorSelectedAlt);
        } else {
            color = getResources().getColor(ColorRes.colorUnselectedAlt);
        }
        if (getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).setPickerStyle("choose_from_map", color, color);
        }
    }

    @Override
    public void onStop() {
        // Clears the style with nulls before super.onStop, which undoes what onStart set.
        if (getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).setPickerStyle("choose_from_map", null, null);
        }
        super.onStop();
    }
}
