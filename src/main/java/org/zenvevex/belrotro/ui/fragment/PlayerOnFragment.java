package org.zenvevex.belrotro.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import unnamed.PlayerSettings;
import unnamed.PlayerSettingsFactory;
import unnamed.PrefsName;

/**
 * The player row of the settings: turns the player on or off and chooses whether it stops when
 * the app is left. Each switch is saved as soon as it changes.
 */
public class PlayerOnFragment extends Fragment {

    public SwitchMaterial playerOnSwitch;
    public SwitchMaterial stopOnExitSwitch;
    public ImageButton backButton;
    public PlayerSettings playerSettings;

    public static PlayerOnFragment newInstance() {
        return new PlayerOnFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_on, container, false);
        // Keys are combined as in the app graph: the "Setting3" prefix, a dot and the name.
        playerSettings = PlayerSettingsFactory.newInstance(
                requireContext().getSharedPreferences(PrefsName.SETTING3.getName(), Context.MODE_PRIVATE),
                (section, key) -> section + "." + key);
        playerOnSwitch = view.findViewById(R.id.playerOnSwitch);
        stopOnExitSwitch = view.findViewById(R.id.playerStopOnExitSwitch);
        backButton = view.findViewById(R.id.backImageView);
        // The player is on until the user turns it off.
        playerOnSwitch.setChecked(playerSettings.isPlayerEnabled(true));
        stopOnExitSwitch.setChecked(playerSettings.isPlayerStopOnExit());
        playerOnSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> playerSettings.setPlayerEnabled(isChecked));
        stopOnExitSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> playerSettings.setPlayerStopOnExit(isChecked));
        backButton.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        return view;
    }
}
