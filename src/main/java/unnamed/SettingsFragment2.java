/*
 * Settings screen with two linked switches backed by a FeatureToggle taken from the application's
 * component. onCreateView inflates the layout, finds the views, loads the stored switch states and
 * only then attaches listeners. From then on, each switch change is written back to the toggle.
 * The secondary switch can be changed only while the primary one is on.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.fragment.app.Fragment;

public class SettingsFragment2 extends Fragment {
    public FeatureToggle settings;
    public ImageView backButton;
    public SwitchMaterial primarySwitch;
    public SwitchMaterial secondarySwitch;

    /**
     * Arguments are an empty bundle; nothing shown here reads them.
     */
    public static SettingsFragment2 newInstance() {
        Bundle bundle = new Bundle();
        SettingsFragment2 fragment = new SettingsFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void bindListeners() {
        this.backButton.setOnClickListener(view -> requireActivity().getOnBackPressedDispatcher().j());
        // The secondary switch is only usable while the primary one is on.
        this.primarySwitch.setOnCheckedChangeListener((compoundButton, z) -> {
            // Turning primary off only disables the secondary switch; its checked state and stored
            // value stay as they were.
            this.secondarySwitch.setEnabled(z);
            this.settings.setPrimaryEnabled(z);
        });
        this.secondarySwitch.setOnCheckedChangeListener((compoundButton, z) -> this.settings.setSecondaryEnabled(z));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(LayoutIds9.fragmentSettings, viewGroup, false);
        // Throws ClassCastException unless the application context implements
        // AppComponentProvider.
        this.settings = ((AppComponentProvider) requireActivity().getApplicationContext()).getAppComponent().getFeatureToggle();
        this.backButton = (ImageView) viewInflate.findViewById(ViewIds.backButton);
        this.primarySwitch = (SwitchMaterial) viewInflate.findViewById(ViewIds.primarySwitch);
        this.secondarySwitch = (SwitchMaterial) viewInflate.findViewById(ViewIds.secondarySwitch);
        // States are set before bindListeners, so these initial calls trigger no listener and
        // write nothing back.
        this.primarySwitch.setChecked(this.settings.isPrimaryEnabled());
        this.secondarySwitch.setChecked(this.settings.isSecondaryEnabled());
        // The listener only reacts to later changes, so the starting enable state is set here from
        // the primary switch.
        this.secondarySwitch.setEnabled(this.primarySwitch.isChecked());
        bindListeners();
        return viewInflate;
    }
}
