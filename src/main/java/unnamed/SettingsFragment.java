/*
 * Route-settings screen backed by the route settings from the app graph. onCreateView inflates the
 * layout, finds every row and switch, sets each switch from the stored settings, then wires
 * listeners and fills the info panel. Tapping a row flips its switch, and each switch change is
 * written straight to the settings. The info panel appears only when the online config offers an
 * available dynamic-route feature. The view fields are set only in onCreateView, so setupListeners
 * and bindPoiInfo must run after those lookups.
 */
package unnamed;

import org.belrotro.routing.model.DynamicRouteConfig;
import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.zenvevex.belrotro.core.BaseApplication;

import view.customView.CustomSwitch;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;

public class SettingsFragment extends Fragment {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads it.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SwitchMaterial toggleSwitch;
    public CustomSwitch firstSwitch;
    public CustomSwitch secondSwitch;
    public CustomSwitch thirdSwitch;
    public CustomSwitch fourthSwitch;
    public DriveSettings settings;
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public LinearLayout thirdRow;
    public LinearLayout fourthRow;
    public LinearLayout infoLayout;

    public ImageView closeButton;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
    }

    /**
     * The dynamic route as the online config offers it, or null while no config or no offer is
     * known.
     */
    public DynamicRouteConfig getDynamicRouteConfig(Context context) {
        // Reads the config's current value once rather than subscribing, so a config that arrives
        // later shows only when this is called again.
        OnlineConfigValue config = BaseApplication.getAppGraph().getOnlineConfigRepository().observeConfig().getValue();
        if (config != null && config.getNavigatorConfig() != null) {
            return config.getNavigatorConfig().getDynamicRouteConfig();
        }
        return null;
    }

    public void setupListeners() {
        // Tapping the info panel flips the main switch, whose listener then stores the new
        // dynamic-route choice.
        infoLayout.setOnClickListener(v -> toggleSwitch.setChecked(!toggleSwitch.isChecked()));
        toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settings.setDynamicRoute(isChecked));
        // The third row is hidden, though its click and switch listeners below are still attached.
        thirdRow.setVisibility(View.GONE);
        secondRow.setOnClickListener(v -> secondSwitch.setChecked(!secondSwitch.isChecked()));
        firstRow.setOnClickListener(v -> firstSwitch.setChecked(!firstSwitch.isChecked()));
        thirdRow.setOnClickListener(v -> thirdSwitch.setChecked(!thirdSwitch.isChecked()));
        fourthRow.setOnClickListener(v -> fourthSwitch.setChecked(!fourthSwitch.isChecked()));
        // Fourth switch sets the toll zone, third the straight route, first the traffic zone and
        // second setOodEvenLimitZone.
        fourthSwitch.setOnCheckListener(on -> settings.setTollLimitZone(on));
        thirdSwitch.setOnCheckListener(on -> settings.setStraightRoute(on));
        firstSwitch.setOnCheckListener(on -> settings.setTrafficLimitZone(on));
        secondSwitch.setOnCheckListener(on -> settings.setOodEvenLimitZone(on));
        closeButton.setOnClickListener(v -> {
            // The activity check keeps requireActivity from throwing when the fragment is no
            // longer attached.
            if (getActivity() != null) {
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    private void bindPoiInfo() {
        DynamicRouteConfig poiInfo = getDynamicRouteConfig(requireContext());
        // A missing config or an unavailable feature hides the panel and skips the text and icon
        // binding.
        if (poiInfo == null || !poiInfo.isFeatureAvailable()) {
            infoLayout.setVisibility(View.GONE);
            return;
        }

        infoLayout.setVisibility(View.VISIBLE);
        titleView.setText(poiInfo.getTitle());
        subtitleView.setText(poiInfo.getSummary());
        // Load the image with the same drawable as placeholder and error image
        Glide.with(this)
                .load(poiInfo.getIconUrl())
                .placeholder(IconResources.placeholder)
                .error(IconResources.placeholder)
                .into(iconView);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup g, Bundle b) {
        // The layout is inflated without attaching to g; the fragment framework adds the returned
        // view itself.
        View view = i.inflate(LayoutIds9.n0, g, false);
        AppComponent appGlobalDependenciesProvider = BaseApplication.getAppGraph();
        // Settings are fetched from the app graph each time the view is created and are shared by
        // all the listeners.
        settings = appGlobalDependenciesProvider.getSettingsComponent().getRouteSettings();
        infoLayout = view.findViewById(ViewIds.P3);
        toggleSwitch = view.findViewById(ViewIds.S3);
        titleView = view.findViewById(ViewIds.T3);
        subtitleView = view.findViewById(ViewIds.Q3);
        iconView = view.findViewById(ViewIds.R3);
        firstRow = view.findViewById(ViewIds.qb);
        firstSwitch = view.findViewById(ViewIds.rb);
        secondRow = view.findViewById(ViewIds.N7);
        secondSwitch = view.findViewById(ViewIds.O7);
        thirdRow = view.findViewById(ViewIds.Ia);
        thirdSwitch = view.findViewById(ViewIds.Ja);
        fourthRow = view.findViewById(ViewIds.ib);
        fourthSwitch = view.findViewById(ViewIds.jb);
        closeButton = view.findViewById(ViewIds.i0);
        // A dynamic route the user never chose reads as off.
        toggleSwitch.setChecked(Boolean.TRUE.equals(settings.getDynamicRoute()));

        firstSwitch.setChecked(settings.isTrafficLimitZone());
        secondSwitch.setChecked(settings.isOodEvenLimitZone());
        fourthSwitch.setChecked(settings.isTollLimitZone());
        thirdSwitch.setChecked(settings.isStraightRoute());

        // Initial states are set before any listener exists, so loading them does not write the
        // same values back to the settings.
        setupListeners();
        bindPoiInfo();
        // Dark mode is turned off for the four custom switches only; toggleSwitch is a
        // SwitchMaterial and is left as it is.
        firstSwitch.setDarkMode(false);
        secondSwitch.setDarkMode(false);
        fourthSwitch.setDarkMode(false);
        thirdSwitch.setDarkMode(false);
        return view;
    }
}
