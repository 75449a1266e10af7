/*
 * Builds the settings screen and keeps its controls in step with the stored settings. onCreate
 * builds four single-choice option models from current values, looks up rows, summaries and
 * switches, restores switch states, fills the summaries, and only then attaches listeners. Tapping
 * a choice row opens an OptionsDialog whose callback saves the chosen index to the matching
 * setting, stores it in the option model and refreshes every summary. Other rows open sub-screens,
 * either as fragments swapped into the fragment container with a back-stack entry or as separate
 * activities. The activity stays registered on the default EventBus from creation to destruction
 * and closes itself when a command-50 message arrives.
 */
package org.zenvevex.belrotro.setting.shared.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.offline.views.OfflineActivity;
import org.zenvevex.belrotro.setting.speaker.ui.SpeakerSettingActivity;

import unnamed.AboutUsFragment;
import unnamed.Analytics;
import unnamed.AnimationIds;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import unnamed.ArrayIds;
import unnamed.AudioSetting;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.BatterySaverSettingFragment;
import unnamed.ColorIds;
import unnamed.ColorResolver;
import org.zenvevex.belrotro.ui.fragment.ConfirmLanguageDialogFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentStateHolder;
import unnamed.InsetsUtils;
import unnamed.LayoutIds;
import unnamed.LocaleSettings;
import unnamed.MapType;
import unnamed.NavigationMode;
import unnamed.NavigationModeSetting;
import unnamed.OptionsDialog;
import unnamed.PhotoApi;
import unnamed.PrivacyPolicySettingFragment;
import unnamed.SettingsFragment;
import unnamed.SettingsState;
import unnamed.SingleChoiceOptions;
import unnamed.StringIds;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeController;
import unnamed.ToggleState;
import unnamed.Toggleable;
import unnamed.TrafficSetting;
import unnamed.ViewIds;
import unnamed.VolumeController;

public class SettingActivity extends BaseActivity {

    public SwitchMaterial trafficSwitch;

    /**
     * Events are delivered on the main thread in posting order, so finish() runs on the UI thread
     * even when the event is posted from elsewhere; every command other than 50 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() != 50) {
            return;
        }
        finish();
    }

    /**
     * Each option model holds the choice labels and the selected index; updateSummaryTexts reads
     * the selected label from all four, so they must be built before it first runs.
     */
    public SingleChoiceOptions mapTypeOption;
    public SingleChoiceOptions languageOption;
    /**
     * Despite its name, this backs the voice-language row, and its two entries come from the
     * voice_languages array.
     */
    public SingleChoiceOptions appLanguageOption;
    public SingleChoiceOptions navigationModeOption;
    public ConstraintLayout mapTypeRow;
    public ConstraintLayout languageRow;
    public ConstraintLayout navigationModeRow;
    public ConstraintLayout speakerRow, fragmentRow, offlineRow, resetRouteDataRow, aboutUsRow, batterySaverRow, voiceLanguageRow, privacyPolicyRow;
    public TextView mapTypeText;
    public TextView languageText;
    public TextView appLanguageText;
    public TextView navigationModeText;
    public ImageButton backButton;
    public SwitchMaterial speakerSwitch;
    public SwitchMaterial volumeSwitch;
    /**
     * Used only for the theme state (light, dark, battery saver, system), which is matched to
     * languageOption by index.
     */
    public ThemeController languageRepository;
    /**
     * These collaborators are not assigned in this class but are dereferenced during onCreate, so
     * they must be set before it runs.
     */
    public AudioSetting audioSetting;
    public VolumeController volumeController;
    public NavigationModeSetting navigationModeSetting;
    public TrafficSetting trafficSetting;
    public PhotoApi mapViewModel;

    /**
     * Created once with the activity and shown again each time fragmentRow is tapped.
     */
    public final FragmentStateHolder fragmentStateHolder = new FragmentStateHolder();
    /**
     * Its isVisible result decides whether the navigation-mode row is shown.
     */
    public Toggleable featureChecker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_setting);
        applySystemBarColors();
        // The option models are built before the summaries are filled, since updateSummaryTexts
        // reads their selected labels.
        initLanguageOption();
        initMapTypeOption();
        initVoiceOption();
        initNavigationModeOption();
        mapTypeRow = findViewById(ViewIds.row_select_map_type);
        languageRow = findViewById(ViewIds.row_select_app_language);
        navigationModeRow = findViewById(ViewIds.row_select_navigation_mode);
        speakerRow = findViewById(ViewIds.row_audio_setting);
        fragmentRow = findViewById(ViewIds.row_fragment);
        offlineRow = findViewById(ViewIds.row_offline_setting);
        batterySaverRow = findViewById(ViewIds.row_battery_saver_setting);
        voiceLanguageRow = findViewById(ViewIds.row_select_voice_language);
        privacyPolicyRow = findViewById(ViewIds.row_privacy_policy);
        resetRouteDataRow = findViewById(ViewIds.row_reset_route_Data);
        aboutUsRow = findViewById(ViewIds.row_about_us);
        mapTypeText = findViewById(ViewIds.text_map_type_summary);
        languageText = findViewById(ViewIds.text_language_summary);
        appLanguageText = findViewById(ViewIds.text_voice_language_summary);
        navigationModeText = findViewById(ViewIds.text_navigation_mode_summary);
        backButton = findViewById(ViewIds.button_back);
        speakerSwitch = findViewById(ViewIds.switch_speaker_state);
        volumeSwitch = findViewById(ViewIds.switch_volume_state);
        trafficSwitch = findViewById(ViewIds.switch_traffic_state);
        ConstraintLayout modifyPathRow = findViewById(ViewIds.row_modify_path);
        View divider = findViewById(ViewIds.divider_voice_language);
        if (isFeatureAvailable()) {
            navigationModeRow.setVisibility(View.VISIBLE);
        } else {
            navigationModeRow.setVisibility(View.GONE);
        }
        // Switch states are restored before setupClickListeners attaches change listeners, so this
        // restore neither writes the settings back nor sends a traffic analytics event.
        speakerSwitch.setChecked(audioSetting.isEnabled());
        trafficSwitch.setChecked(trafficSetting.isEnabled());
        // On API 24 and above the modify-path row and divider show and the volume switch is
        // checked for any level of 0 or more (0 is checked, -1 is not); below 24 the switch keeps
        // its layout default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            modifyPathRow.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            volumeSwitch.setChecked(volumeController.getLevel() >= 0);
        } else {
            modifyPathRow.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        updateSummaryTexts();
        setupClickListeners();
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops command events from reaching an activity that is being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void setupClickListeners() {
        backButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        mapTypeRow.setOnClickListener(v -> {
            // Index 0 selects the 2D map and any other index selects the 3D map.
            OptionsDialog dialog = new OptionsDialog(SettingActivity.this, mapTypeOption, (which) -> {
                mapViewModel.setMapType(which == 0 ? MapType.Map2D : MapType.Map3D);
                mapTypeOption.setSelectedIndex(which);
                updateSummaryTexts();
            });
            dialog.show();
        });

        languageRow.setOnClickListener(v -> {
            // The index goes straight to SettingsState.Companion.fromIndex, so the label order
            // built in initLanguageOption decides which state is stored.
            OptionsDialog dialog = new OptionsDialog(SettingActivity.this, languageOption, (which) -> {
                SettingsState newSetting = SettingsState.Companion.fromIndex(which);
                languageRepository.setThemeState(newSetting);
                languageOption.setSelectedIndex(which);
                updateSummaryTexts();
            });
            dialog.show();
        });

        navigationModeRow.setOnClickListener(v -> {
            OptionsDialog dialog = new OptionsDialog(SettingActivity.this, navigationModeOption, (which) -> {
                NavigationMode navigationMode = NavigationMode.fromIndex(which);
                navigationModeSetting.setMode(navigationMode);
                navigationModeOption.setSelectedIndex(which);
                updateSummaryTexts();
                // After the mode is saved, choosing IMPULSE also shows an explanatory alert; every
                // other mode only updates the summary.
                if (navigationMode == NavigationMode.IMPULSE) {
                    AlertDialog alertDialog = new AlertDialog.Builder(SettingActivity.this)
                            .setMessage(StringIds.impulse_navigation_mode_summary)
                            .create();
                    alertDialog.show();
                }
            });
            dialog.show();
        });

        voiceLanguageRow.setOnClickListener((v) -> {
            // Picking an entry does not change the option directly; showLanguageDialog opens a
            // confirmation, and the selection changes only in its onConfirm.
            OptionsDialog dialog = new OptionsDialog(SettingActivity.this, appLanguageOption, this::showLanguageDialog);
            dialog.show();
        });

        aboutUsRow.setOnClickListener((v) -> showFragment(AboutUsFragment.newInstance()));
        privacyPolicyRow.setOnClickListener((v) -> showFragment(PrivacyPolicySettingFragment.newInstance()));
        resetRouteDataRow.setOnClickListener((v) -> showFragment(SettingsFragment.newInstance()));
        batterySaverRow.setOnClickListener((v) -> showFragment(BatterySaverSettingFragment.newInstance()));
        speakerRow.setOnClickListener((v) -> startActivity(new Intent(this, SpeakerSettingActivity.class)));
        // The same FragmentStateHolder instance is passed every time rather than a new one.
        fragmentRow.setOnClickListener((v) -> showFragment(fragmentStateHolder));
        offlineRow.setOnClickListener((v) -> OfflineActivity.launch(this));
        speakerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> audioSetting.setEnabled(isChecked));
        // Checked maps to level 1 and unchecked to -1, matching the >= 0 test used when the switch
        // is restored.
        volumeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> volumeController.setLevel(isChecked ? 1 : -1));
        trafficSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The setting is saved first, then the new state is tracked as ENABLED or DISABLED.
            trafficSetting.setEnabled(isChecked);
            if (isChecked) {
                applyTrafficState(true);
            } else {
                applyTrafficState(false);
            }
        });
    }

    /**
     * Pads the root for system insets, fits the overlay views to the insets, styles the system
     * bars with the primary background, and colors the bottom divider primary and the three status
     * strips secondary.
     */
    public final void applySystemBarColors() {
        View statusTop = findViewById(ViewIds.status_bar_overlay_setting);
        View navBottom = findViewById(ViewIds.divider_setting);
        View statusMid = findViewById(ViewIds.status_bar_mid_setting);
        View statusBot = findViewById(ViewIds.status_bar_bot_setting);
        View root = findViewById(ViewIds.root_setting);
        InsetsUtils.applyRootPadding(this, root);
        InsetsUtils.applyInsetsToViews(this, statusTop, navBottom, statusMid, statusBot);
        int primary = ColorResolver.getColor(this, ColorIds.background_primary);
        int secondary = ColorResolver.getColor(this, ColorIds.background_secondary);
        InsetsUtils.setBarsStyle(this, false, primary);
        statusTop.setBackgroundColor(secondary);
        navBottom.setBackgroundColor(primary);
        statusMid.setBackgroundColor(secondary);
        statusBot.setBackgroundColor(secondary);
    }

    public final void initNavigationModeOption() {
        navigationModeOption = new SingleChoiceOptions(
                0,
                getString(StringIds.navigation_mode),
                getString(StringIds.navigation_mode_summary),
                getString(StringIds.default_navigation_mode),
                getString(StringIds.foot_navigation_mode_summary),
                getString(StringIds.bicycle_navigation_mode_summary),
                getString(StringIds.motor_navigation_mode_summary)
        );
        // An index of -1 is mapped to 0, so a mode with no index shows the first entry as
        // selected.
        int navigationMode = navigationModeSetting.getMode().getIndex();
        navigationMode = navigationMode == -1 ? 0 : navigationMode;
        navigationModeOption.setSelectedIndex(navigationMode);
    }

    public final void initMapTypeOption() {
        mapTypeOption = new SingleChoiceOptions(
                0,
                getString(StringIds.title_map_type),
                getString(StringIds.map_2d),
                getString(StringIds.map_3d)
        );
        // The current map type must be non-null here, because getIndex is called on it directly.
        MapType mapType = mapViewModel.getMapType().getValue();
        mapTypeOption.setSelectedIndex(mapType.getIndex());
    }

    public final void initVoiceOption() {
        // Only the first two entries of the voice_languages array are used, so the array needs at
        // least two items.
        String[] voiceLanguages = getResources().getStringArray(ArrayIds.voice_languages);
        appLanguageOption = new SingleChoiceOptions(
                0,
                getString(StringIds.voice_language),
                voiceLanguages[0],
                voiceLanguages[1]
        );
        appLanguageOption.setSelectedIndex(LocaleSettings.getLanguageIndex());
    }

    public final void initLanguageOption() {
        // The system choice is offered only on API 29 and above, so indices 0 to 2 mean the same
        // on every version and index 3 exists only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            languageOption = new SingleChoiceOptions(
                    0,
                    getString(StringIds.title_language),
                    getString(StringIds.light),
                    getString(StringIds.dark),
                    getString(StringIds.battery_saver_mode),
                    getString(StringIds.system)
            );
        } else {
            languageOption = new SingleChoiceOptions(
                    0,
                    getString(StringIds.title_language),
                    getString(StringIds.light),
                    getString(StringIds.dark),
                    getString(StringIds.battery_saver_mode)
            );
        }
        // The stored theme state's index selects the entry; below API 29 that index has to fall
        // within 0 to 2.
        languageOption.setSelectedIndex(languageRepository.getThemeState().getIndex());
    }

    public final boolean isFeatureAvailable() {
        return featureChecker.isVisible();
    }

    public final void applyTrafficState(boolean isEnabled) {
        // Reports the new traffic toggle state to the analytics traffic tracker; it is called only
        // from the traffic switch listener.
        Analytics.get(this).getTrafficTracker().track(
                isEnabled ? ToggleState.ENABLED : ToggleState.DISABLED
        );
    }

    /**
     * Refreshes all four summaries at once, so each option callback can call it after changing
     * just one model.
     */
    public final void updateSummaryTexts() {
        mapTypeText.setText(mapTypeOption.getSelectedOption());
        languageText.setText(languageOption.getSelectedOption());
        appLanguageText.setText(appLanguageOption.getSelectedOption());
        navigationModeText.setText(navigationModeOption.getSelectedOption());
    }

    public final void showLanguageDialog(int selectedIndex) {
        // Confirmation updates only the voice-language option and its summary text, without
        // calling updateSummaryTexts.
        ConfirmLanguageDialogFragment.SelectButtonListener languageListener = new ConfirmLanguageDialogFragment.SelectButtonListener() {
            @Override
            public void onConfirm(int newLanguageIndex) {
                appLanguageOption.setSelectedIndex(newLanguageIndex);
                appLanguageText.setText(appLanguageOption.getSelectedOption());
            }
        };

        // The dialog is added by tag with no container and no back-stack entry, so it shows as a
        // floating dialog over the list.
        androidx.fragment.app.DialogFragment languageFragment = ConfirmLanguageDialogFragment.newInstance(selectedIndex, languageListener);
        languageFragment.setShowsDialog(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(languageFragment, "ConfirmLanguageDialogFragment")
                .setReorderingAllowed(true)
                .commit();
    }

    public void showFragment(androidx.fragment.app.Fragment fragment) {
        showFragmentWithAnimation(fragment, true);
    }

    public void showFragmentWithAnimation(androidx.fragment.app.Fragment fragment, boolean isAnimate) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The back-stack entry lets Back pop the fragment and reveal the settings list again.
        fragmentTransaction.addToBackStack(null);
        if (isAnimate)
            fragmentTransaction.setCustomAnimations(
                    AnimationIds.enter, AnimationIds.exit,
                    AnimationIds.enter, AnimationIds.exit
            );
        // The fragment is added under the tag it already carries, so a fresh instance with no tag
        // is added untagged.
        fragmentTransaction.replace(ViewIds.fragment_container, fragment, fragment.getTag()).commit();
    }
}
