/*
 * Settings screen that loads stored preferences into three option lists (light, map, language) and
 * shows their chosen labels, and two switches. Choices made in SettingDialog are written to
 * PrefsManager under PrefKey.Setting and the labels are refreshed. Other rows open activities, or
 * swap fragments into the container with a back-stack entry. onCreate must set preferencesManager
 * before the option lists are built, and build them before updateOptionTexts. It also makes sure
 * the shared CoreService.coreViewModel exists and registers on EventBus, where a command-50
 * MessageEvent closes the screen.
 */
package org.zenvevex.belrotro.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;

import unnamed.BatterySaverSettingFragment;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import unnamed.PrivacyPolicySettingFragment;
import org.zenvevex.belrotro.model.SettingOptions;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.offline.views.OfflineActivity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.SettingDialog;
import org.zenvevex.belrotro.ui.fragment.ConfirmLanguageDialogFragment;
import org.zenvevex.belrotro.ui.fragment.PlayerOnFragment;
import org.zenvevex.belrotro.ui.fragment.RoutingControlFragment;
import unnamed.SettingsFragment;

import unnamed.LocaleSettings;
import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.utils.AppSettings;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;

public class SettingActivity extends BaseActivity {

    public ConstraintLayout mapTypeLayout;
    public ConstraintLayout lightLayout;
    public ConstraintLayout speakerLayout;
    public ConstraintLayout alertsLayout;
    public ConstraintLayout offlineMapLayout;
    public ConstraintLayout changeLanguageLayout;
    public ConstraintLayout playerOnLayout;
    public ConstraintLayout privacyPolicyLayout;
    public ConstraintLayout batterySaverLayout;
    public ConstraintLayout routingControlLayout;
    public TextView mapOptionTextView;
    public TextView lightOptionTextView;
    public TextView languageOptionTextView;
    public SettingOptions mapOptions;
    public SettingOptions lightOptions;
    public SettingOptions languageOptions;
    public SwitchMaterial pipSwitch;
    public SwitchMaterial screenOnSwitch;
    public ImageButton backButton;
    /**
     * Assigned in onCreate before any option list is built, because each init method reads stored
     * values through it.
     */
    public PrefsManager preferencesManager;
    /**
     * Stays null until a light mode is picked on this screen; the stored value is not loaded into
     * it.
     */
    public AppSettings.LightMode selectedLightMode = null;
    /**
     * One instance is created with the activity and is shown again on every alerts click.
     */
    public final SettingsFragment settingsFragment = new SettingsFragment();

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onMapModeSelected(int mapMode) {
        // Stored first, then mirrored into mapOptions so the label shown by updateOptionTexts
        // matches what was saved.
        preferencesManager.putInt(PrefKey.Setting, "mapMode", mapMode);
        mapOptions.setSelected(mapMode);
        updateOptionTexts();
    }

    private void onBatterySaverClicked(View view) {
        showFragment(BatterySaverSettingFragment.newInstance());
    }

    private void onSpeakerClicked(View view) {
        startActivity(new Intent(this, SpeakerSettingActivity.class));
    }

    private void onAlertsClicked(View view) {
        showFragment(settingsFragment);
    }

    private void onOfflineMapClicked(View view) {
        final Intent intent = new Intent(this, OfflineActivity.class);
        startActivity(intent);
    }

    private void onScreenOnChanged(CompoundButton buttonView, boolean isChecked) {
        preferencesManager.putBoolean(PrefKey.Setting, "keepScreenOn", isChecked);
    }

    private void onPipChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored as 1 for on and -1 for off, never 0, so a stored 0 only occurs when nothing has
        // been saved.
        preferencesManager.putInt(PrefKey.Setting, "PIPState", isChecked ? 1 : -1);
    }

    private void onMapTypeClicked(View view) {
        new SettingDialog(this, mapOptions, modeId -> onMapModeSelected(modeId)).show();
    }

    /**
     * modeId indexes AppSettings.LightMode directly, so the option order in initLightOptions
     * must match that enum's order.
     */
    private void onLightModeSelected(int modeId) {
        preferencesManager.putInt(PrefKey.Setting, "MapLightMode", modeId);
        // An index outside the enum would throw here, so the list offered in the dialog must not
        // be longer than AppSettings.LightMode.
        selectedLightMode = AppSettings.LightMode.values()[modeId];
        lightOptions.setSelected(modeId);
        updateOptionTexts();
        // The event is posted only while navigation is not running, and it relies on initViewModel
        // having set coreViewModel.
        if( !CoreService.coreViewModel.isNavigationRunning()) {
            EventBus.getDefault().post(new MessageEvent(2, Collections.singletonList(selectedLightMode)));
        }
    }

    private void onLightClicked(View view) {
        new SettingDialog(this, lightOptions, modeId -> onLightModeSelected(modeId)).show();
    }

    private void onLanguageSelected(int modeId) {
        showConfirmLanguageDialog(modeId);
    }

    private void onLanguageClicked(View view) {
        new SettingDialog(this, languageOptions, index -> onLanguageSelected(index)).show();
    }

    private void onPlayerOnClicked(View v) {
        showFragment(PlayerOnFragment.newInstance());
    }

    private void onPrivacyPolicyClicked(View view) {
        showFragment(PrivacyPolicySettingFragment.newInstance());
    }

    private void onRoutingControlClicked(View view) {
        showFragment(RoutingControlFragment.newInstance());
    }

    private void initLightOptions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            lightOptions = new SettingOptions(
                    0,
                    getString(R.string.light_setting_item_title),
                    getString(R.string.automatic),
                    getString(R.string.day),
                    getString(R.string.night),
                    getString(R.string.android_setting)
            );
        } else {
            lightOptions = new SettingOptions(
                    0,
                    getString(R.string.light_setting_item_title),
                    getString(R.string.automatic),
                    getString(R.string.day),
                    getString(R.string.night)
            );
        }
        // A stored -1 is treated as the first option, and so is a missing value, which defaults to
        // 0.
        int selectedIndex = preferencesManager.getInt(PrefKey.Setting, "MapLightMode", 0);
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        lightOptions.setSelected(selectedIndex);
    }

    private void initLanguageOptions() {
        String[] labels = getResources().getStringArray(R.array.language_label);
        languageOptions = new SettingOptions(
                0,
                getString(R.string.select_language),
                labels[0],
                labels[1]
        );
        // The language index comes from LocaleSettings and not from preferencesManager, and it
        // must be 0 or 1 to match the two labels.
        languageOptions.setSelected(LocaleSettings.getLanguageIndex());
    }

    private void initMapOptions() {
        mapOptions = new SettingOptions(
                0,
                getString(R.string.show_map),
                getString(R.string.two_dimensional),
                getString(R.string.three_dimensional)
        );
        // Defaults to index 1 when no map mode has been stored.
        mapOptions.setSelected(preferencesManager.getInt(PrefKey.Setting, "mapMode", 1));
    }

    private void initViewModel() {
        // The view model is shared through a static field on CoreService, so it is created here
        // only if no other component has done so already.
        if (CoreService.coreViewModel == null) {
            CoreService.coreViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(CoreViewModel.class);
        }
    }

    private void updateOptionTexts() {
        mapOptionTextView.setText(mapOptions.getSelectedString());
        lightOptionTextView.setText(lightOptions.getSelectedString());
        languageOptionTextView.setText(languageOptions.getSelectedString());
    }

    /**
     * Runs after all views are found and the switches are set from preferences, so the initial
     * setChecked calls do not write back to preferences.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        mapTypeLayout.setOnClickListener(this::onMapTypeClicked);
        lightLayout.setOnClickListener(this::onLightClicked);
        changeLanguageLayout.setOnClickListener(this::onLanguageClicked);
        playerOnLayout.setOnClickListener(this::onPlayerOnClicked);
        privacyPolicyLayout.setOnClickListener(this::onPrivacyPolicyClicked);
        routingControlLayout.setOnClickListener(this::onRoutingControlClicked);
        batterySaverLayout.setOnClickListener(this::onBatterySaverClicked);
        speakerLayout.setOnClickListener(this::onSpeakerClicked);
        alertsLayout.setOnClickListener(this::onAlertsClicked);
        offlineMapLayout.setOnClickListener(this::onOfflineMapClicked);
        screenOnSwitch.setOnCheckedChangeListener(this::onScreenOnChanged);
        pipSwitch.setOnCheckedChangeListener(this::onPipChanged);
    }

    /**
     * The language row is not updated until the dialog confirms, so cancelling leaves the old
     * label and selection in place.
     */
    private void showConfirmLanguageDialog(int modeId) {
        final DialogFragment fragment = ConfirmLanguageDialogFragment.newInstance(modeId, new ConfirmLanguageDialogFragment.SelectButtonListener() {
            @Override
            public void onConfirm(int modeId) {
                languageOptions.setSelected(modeId);
                languageOptionTextView.setText(languageOptions.getSelectedString());
            }
        });
        fragment.setShowsDialog(true);
        // Added as a tagged dialog fragment and not through replaceFragment, so the settings
        // content behind it stays in place.
        getSupportFragmentManager().beginTransaction().add(fragment, "ConfirmLanguageDialogFragment").setReorderingAllowed(true).commit();
    }

    public void showFragment(Fragment fragment) {
        replaceFragment(fragment, true);
    }

    /**
     * Each replace with addToBackStack true can be undone with back, which plays the slide-out
     * animation in reverse.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) fragmentTransaction.addToBackStack(null);
        if (addToBackStack) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_right);
        }
        fragmentTransaction.replace(org.belrotro.utils.R.id.container, fragment, fragment.getTag()).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        initViewModel();
        // Must run before the init*Options calls, which read stored values through it.
        preferencesManager = PrefsManager.getInstance(this);
        initLightOptions();
        initMapOptions();
        initLanguageOptions();
        mapTypeLayout = findViewById(R.id.mapTypeConstraintLayout);
        lightLayout = findViewById(R.id.lightConstraintLayout);
        speakerLayout = findViewById(R.id.speakerConstraintLayout);
        alertsLayout = findViewById(R.id.alertsConstraintLayout);
        offlineMapLayout = findViewById(R.id.offlineMapConstraintLayout);
        playerOnLayout = findViewById(R.id.playerOnConstraintLayout);
        changeLanguageLayout = findViewById(R.id.changeLanguageConstraintLayout);
        privacyPolicyLayout = findViewById(R.id.privacyPolicyConstraintLayout);
        batterySaverLayout = findViewById(R.id.batterySaverConstraintLayout);
        routingControlLayout = findViewById(R.id.clRoutingControl);
        ConstraintLayout pipLayout = findViewById(R.id.PIPConstraintLayout);
        View pipDivider = findViewById(R.id.PIPOptionDivider);
        mapOptionTextView = findViewById(R.id.mapOptionSelectionTextView);
        lightOptionTextView = findViewById(R.id.lightOptionSelectionTextView);
        languageOptionTextView = findViewById(R.id.languageOptionSelectionTextView);
        backButton = findViewById(R.id.backImageView);
        screenOnSwitch = findViewById(R.id.screenOnSwitch);
        pipSwitch = findViewById(R.id.PIPSwitch);
        // keepScreenOn counts as on when nothing has been stored.
        screenOnSwitch.setChecked(preferencesManager.getBoolean(PrefKey.Setting, "keepScreenOn", true));
        // The picture-in-picture row is shown only on API 24 and up; on older versions the switch
        // is hidden and its state is never loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pipLayout.setVisibility(View.VISIBLE);
            pipDivider.setVisibility(View.VISIBLE);
            // Counts as on for 1 or for a missing value (0), and as off only for the stored -1.
            pipSwitch.setChecked(preferencesManager.getInt(PrefKey.Setting, "PIPState", 0) >= 0);
        } else {
            pipLayout.setVisibility(View.GONE);
            pipDivider.setVisibility(View.GONE);
        }
        updateOptionTexts();
        bindListeners();
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // a second registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread in posting order, so finish() is called
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getCommand() == 50) {
            finish();
        }
    }
}
