package org.zenvevex.belrotro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * The routing row of the settings: the same three route options as RouteControlDialog (traffic
 * zone, odd-even zone, straight route), under the same keys. Each switch is saved as soon as it
 * changes.
 */
public class RoutingControlFragment extends Fragment {

    public SwitchMaterial swTrafficZone;
    public SwitchMaterial swOddEvenZone;
    public SwitchMaterial swStraightRoute;
    public ImageButton backButton;
    public PrefsManager preferencesManager;

    public static RoutingControlFragment newInstance() {
        return new RoutingControlFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_routing_control, container, false);
        preferencesManager = PrefsManager.getInstance(requireContext());
        swTrafficZone = view.findViewById(R.id.swTrafficZone);
        swOddEvenZone = view.findViewById(R.id.swOddEvenZone);
        swStraightRoute = view.findViewById(R.id.swStraightRoute);
        backButton = view.findViewById(R.id.backImageView);
        bindSwitch(swTrafficZone, view.findViewById(R.id.tvTrafficZone), "TRAFFIC_LIMIT_ZONE");
        bindSwitch(swOddEvenZone, view.findViewById(R.id.tvOddEvenZone), "OOD_EVEN_LIMIT_ZONE");
        bindSwitch(swStraightRoute, view.findViewById(R.id.tvStraightRoute), "STRAIGHT_ROUTE");
        backButton.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        return view;
    }

    /**
     * Sets the switch from its key before listening, so setup writes nothing back. Tapping the
     * label toggles the switch.
     */
    private void bindSwitch(SwitchMaterial switchView, TextView label, String key) {
        switchView.setChecked(preferencesManager.getBoolean(PrefKey.Setting, key, false));
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> preferencesManager.putBoolean(PrefKey.Setting, key, isChecked));
        label.setOnClickListener(v -> switchView.performClick());
    }
}
