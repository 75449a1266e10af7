/*
 * Screen for speaker and voice settings. Controls are found in onCreate, and loadSpeakers then
 * builds the speaker list on an IO thread. The result is split into installed and not-installed
 * lists, each shown by its own SpeakerListAdapter, and the stored current speaker is marked.
 * Selections from either list go through applySpeakerSelection, which stores the id and clears the
 * other list's check. Downloads run through PackageDownloader behind a loading dialog whose
 * dismissal cancels them. Sliders and switches read and write AudioSettings, and the route option
 * is stored through RouteDataSource. A static SpeakerPlayer is shared across instances and
 * released in onStop.
 */
package org.zenvevex.belrotro.setting.speaker.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.core.BaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import unnamed.AudioSettings;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.ColorIds3;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LayoutIds9;
import unnamed.LocaleSettings;
import org.zenvevex.belrotro.logger.Logger;
import unnamed.SingleChoiceDialog;
import unnamed.EdgeToEdgeUtils;
import unnamed.LoadingDialog;
import unnamed.PackageDownloader;
import unnamed.RouteDataSource;
import io.reactivex.schedulers.Schedulers;
import unnamed.SingleChoiceOptions;
import unnamed.SpeakerDialogHelper;
import unnamed.SpeakerPackages;
import unnamed.SpeakerPlayer;
import unnamed.SpeakerRepository;
import unnamed.Speaker;
import unnamed.StringIds;
import unnamed.Toaster;
import unnamed.ViewIds;
import io.reactivex.Observable;

public class SpeakerSettingActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Created on first use by getPlayerInstance. onStop releases it without clearing the field, so
     * obtainPlayer returns the same object afterwards.
     */
    public static SpeakerPlayer sharedPlayer;

    public SingleChoiceOptions speakerSelector;
    public RecyclerView availableList;
    public RecyclerView installedList;

    public LoadingDialog progressDialog;
    public ConstraintLayout speakerContainer;
    public TextView selectedSpeakerText;
    public AppCompatSeekBar volumeSeekBar;
    public AppCompatSeekBar speedSeekBar;
    public MaterialButton restoreButton;

    public SwitchCompat enableSwitch;
    public SwitchCompat duckSwitch;
    public ImageButton backButton;

    public CompositeDisposable disposables = new CompositeDisposable();
    public CardView cardView;
    public SpeakerListAdapter installedAdapter;
    public SpeakerListAdapter availableAdapter;
    public ConstraintLayout legacyLayout;
    public LinearLayout directionLayout;

    public final RouteDataSource speakerPrefs = BaseApplication.getAppGraph().getDependencies().getRouteDataSource();
    public final AudioSettings audioSettings = BaseApplication.getAppGraph().getDependencies().getAudioSettings();

    public static SpeakerPlayer getPlayerInstance() {
        if (sharedPlayer == null) {
            sharedPlayer = new SpeakerPlayer();
        }
        return sharedPlayer;
    }

    public static SpeakerPlayer obtainPlayer() {
        return getPlayerInstance();
    }

    public final void initSpeakerOptions() {
        // Four labels in fixed order; the index picked in the dialog is stored through
        // setRouteSelection and read back in restoreSettings, so the order must match the stored
        // indices.
        speakerSelector = new SingleChoiceOptions(0,
                getString(StringIds.speaker_option_biped),
                getString(StringIds.speaker_option_english),
                getString(StringIds.speaker_option_bipedvar),
                getString(StringIds.speaker_option_quadruped));
        // Progress 0 to 3 maps to stored speeds 1 to 4 (see restoreSettings and
        // onStopTrackingTouch).
        speedSeekBar.setMax(3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds9.activity_speaker_setting);
        applySystemBarColors();

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        backButton = findViewById(ViewIds.backButton);
        speakerContainer = findViewById(ViewIds.speakerContainer);
        selectedSpeakerText = findViewById(ViewIds.selectedSpeakerText);
        restoreButton = findViewById(ViewIds.restoreButton);
        volumeSeekBar = findViewById(ViewIds.volumeSeekBar);
        speedSeekBar = findViewById(ViewIds.seekBar2);
        installedList = findViewById(ViewIds.installedList);
        availableList = findViewById(ViewIds.availableList);
        cardView = findViewById(ViewIds.cardView8);
        enableSwitch = findViewById(ViewIds.switch1);
        duckSwitch = findViewById(ViewIds.switch2);
        legacyLayout = findViewById(ViewIds.constraintLayout);
        directionLayout = findViewById(ViewIds.layout_direction);

        // Must run after the seek bars are found, because it sets the speed maximum, and before
        // restoreSettings, which reads speakerSelector.
        initSpeakerOptions();
        // The legacy section is hidden below Android P (API 28).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            legacyLayout.setVisibility(View.GONE);
        }

        updateDirectionLayout();
        // Listeners are attached before restoreSettings, so restoring the switches writes their
        // stored values back to AudioSettings.
        bindListeners();
        loadSpeakers();
        restoreSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a loadSpeakers still running, so its callback cannot touch this
        // activity's views after destruction.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing fires the listener set in downloadSpeakerPackage, which cancels any download
        // still running.
        dismissProgressDialog();
    }

    private void applySystemBarColors() {
        View statusBarView = findViewById(ViewIds.statusBarView);
        View searchSectionView = findViewById(ViewIds.searchSectionView);
        View contentTopView = findViewById(ViewIds.contentTopView);
        View contentBottomView = findViewById(ViewIds.contentBottomView);
        View rootLayout = findViewById(ViewIds.rootLayout);

        EdgeToEdgeUtils.applyContentPadding(this, rootLayout);
        EdgeToEdgeUtils.setupNavBarInsets(this, statusBarView, searchSectionView, contentTopView, contentBottomView);

        int primaryColor = ContextCompat.getColor(this, ColorIds3.primary);
        int mapAccentColor = ContextCompat.getColor(this, ColorIds3.mapAccentColor);
        EdgeToEdgeUtils.setBarsStyle(this, false, primaryColor);
        statusBarView.setBackgroundColor(mapAccentColor);
        searchSectionView.setBackgroundColor(primaryColor);
        contentTopView.setBackgroundColor(mapAccentColor);
        contentBottomView.setBackgroundColor(mapAccentColor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        // Only command 50 is handled, by closing the screen; other commands are ignored.
        switch (event.getCommand()) {
            case 50:
                finish();
                return;
        }
    }

    private void bindListeners() {
        // The chosen index is stored first, then the selector and its label are updated to match.
        speakerContainer.setOnClickListener(v -> new SingleChoiceDialog(SpeakerSettingActivity.this, speakerSelector, index -> {
            speakerPrefs.setRouteSelection(index);
            speakerSelector.setSelectedIndex(index);
            selectedSpeakerText.setText(speakerSelector.getSelectedOption());
        }).show());
        volumeSeekBar.setOnSeekBarChangeListener(this);
        speedSeekBar.setOnSeekBarChangeListener(this);
        backButton.setOnClickListener(v -> finish());
        // After confirmation, the controls are reloaded from the stored settings.
        restoreButton.setOnClickListener(v -> SpeakerDialogHelper.showSpeakerConfirmDialog(this, this::restoreSettings));

        enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> audioSettings.setEnabled(isChecked));
        duckSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> audioSettings.setDuck(isChecked));
    }

    public final void updateDirectionLayout() {
        // Only the language code "ar" hides the direction section; every other code shows it.
        boolean persianLanguage = LocaleSettings.getLanguage().equals("ar");
        if (persianLanguage) {
            directionLayout.setVisibility(View.GONE);
            return;
        }

        directionLayout.setVisibility(View.VISIBLE);
    }

    public final void restoreSettings() {
        volumeSeekBar.setProgress(audioSettings.getVolume());
        // Speed is stored starting at 1 while the seek bar starts at 0.
        speedSeekBar.setProgress(audioSettings.getSpeed() - 1);
        enableSwitch.setChecked(audioSettings.isEnabled());
        duckSwitch.setChecked(audioSettings.isDuck());
        speakerSelector.setSelectedIndex(speakerPrefs.observeRoutes().getValue().getSettings().getSelectedIndex());
        selectedSpeakerText.setText(speakerSelector.getSelectedOption());
    }

    public final void selectCurrentSpeaker(List<Speaker> speakers) {
        // The first speaker whose id matches is selected, and its installed flag decides which
        // list marks it. With no match, nothing changes.
        String currentSpeakerName = speakerPrefs.observeRoutes().getValue().getSelection().getName();
        for (int i = 0; i < speakers.size(); i++) {
            if (currentSpeakerName.equals(speakers.get(i).getId())) {
                applySpeakerSelection(currentSpeakerName, speakers.get(i).isInstalled());
                return;
            }
        }
    }

    public final void loadSpeakers() {
        String currentSpeakerName = speakerPrefs.getRouteUrl();

        // The list is built on an IO thread and delivered on the main thread. The subscription is
        // held in disposables so onDestroy can cancel it.
        disposables.add(Observable
                .fromCallable(() -> SpeakerRepository.listSpeakersWithCurrent(getApplicationContext(), currentSpeakerName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(speakers -> {
                    // Both adapters are created before selectCurrentSpeaker runs, so
                    // applySpeakerSelection can reach them.
                    showAvailableSpeakers(speakers);
                    showInstalledSpeakers(speakers);
                    selectCurrentSpeaker(speakers);
                }, throwable -> {
                    // On error the failure is only logged, and neither list gets an adapter from
                    // this load.
                    Logger.tag("SpeakerSetting").error(throwable);
                }));
    }

    public final void showAvailableSpeakers(List<Speaker> speakers) {
        // Each load builds fresh lists and adapters, replacing any earlier ones.
        ArrayList<Speaker> speakerList = new ArrayList<>();
        for (int index = 0; index < speakers.size(); index++) {
            if (!speakers.get(index).isInstalled()) {
                speakerList.add(speakers.get(index));
            }
        }

        SpeakerListAdapter.SpeakerActionListener listener = createSelectionListener(false);
        availableAdapter = new SpeakerListAdapter(this, speakerList, speakerPrefs.observeRoutes().getValue().getSelection().getName(), listener);
        availableList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        availableList.setAdapter(availableAdapter);
    }

    public final void showInstalledSpeakers(List<Speaker> speakers) {
        ArrayList<Speaker> installedSpeakers = new ArrayList<>();
        for (int index = 0; index < speakers.size(); index++) {
            if (speakers.get(index).isInstalled()) {
                installedSpeakers.add(speakers.get(index));
            }
        }

        SpeakerListAdapter.SpeakerActionListener listener = createSelectionListener(true);
        installedAdapter = new SpeakerListAdapter(this, installedSpeakers, speakerPrefs.observeRoutes().getValue().getSelection().getName(), listener);
        installedList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        installedList.setAdapter(installedAdapter);
    }

    /**
     * isInstalled is fixed per list, so a selection reports which list it came from.
     */
    public final SpeakerListAdapter.SpeakerActionListener createSelectionListener(boolean isInstalled) {
        return new SpeakerListAdapter.SpeakerActionListener() {
            @Override
            public void onSpeakerSelected(String name, String text) {
                applySpeakerSelection(name, isInstalled);
                speakerPrefs.deleteRoute(text);
            }

            @Override
            public void onSpeakerDownload(Speaker speaker, boolean isOnlyDownload) {
                // From here a download never selects afterwards; the adapter's pending button
                // handles selection instead.
                downloadSpeakerPackage(speaker, isOnlyDownload, false);
            }

            @Override
            public void onSpeakerDelete(String speakerId) {
                try {
                    obtainPlayer().prepareSpeaker(getApplicationContext(), speakerId);
                } catch (IOException exception) {
                    Logger.logError(exception);
                }
            }
        };
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Volume must not go below 1.
        if (seekBar.getId() == ViewIds.volumeSeekBar && progress < 1) {
            // Setting 1 calls this method again with progress 1, which passes the check, so the
            // correction stops there.
            volumeSeekBar.setProgress(1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Values are saved only when the touch ends. Volume is stored as the raw progress; speed
        // is shifted by one, so progress 2 is saved as speed 3.
        if (seekBar.getId() == ViewIds.volumeSeekBar) {
            audioSettings.setVolume(seekBar.getProgress());
            return;
        }
        audioSettings.setSpeed(seekBar.getProgress() + 1);
    }

    public final void downloadSpeakerPackage(Speaker speaker, boolean isOnlyDownload, boolean shouldSelectAfterDownload) {
        // The package is saved in the app's files directory as "<id>.zip".
        String filePath = getFilesDir() + "/" + speaker.getId() + ".zip";

        PackageDownloader.Callback callback = new PackageDownloader.Callback() {
            @Override
            public void onSuccess(File file) {
                SpeakerPackages.markInstalled(SpeakerSettingActivity.this, speaker.getId());
                SpeakerRepository.setCurrentSpeaker(SpeakerSettingActivity.this, speaker.getId(), speaker.getVersion());

                // A download from the info button only prepares the player. A download from a row
                // checks the available list's pending button; the package is now marked installed,
                // so the adapter reports a selection.
                if (isOnlyDownload) {
                    try {
                        obtainPlayer().prepareSpeaker(getApplicationContext(), speaker.getId());
                    } catch (IOException exception) {
                        Logger.logError(exception);
                    }
                } else {
                    availableAdapter.selectPendingButton();
                }

                if (shouldSelectAfterDownload) {
                    // speaker.isInstalled() is the flag read at load time, not the new install
                    // state.
                    applySpeakerSelection(speaker.getId(), speaker.isInstalled());
                }
                // Dismissing after completion also triggers the cancel listener, this time on a
                // finished download.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String errorMessage) {
                Toaster.show(SpeakerSettingActivity.this, getString(StringIds.error_download_sound_package) + ": " + errorMessage);
                dismissProgressDialog();
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.tag("SoundPackageDownload").error(throwable);
                Toaster.show(SpeakerSettingActivity.this, getString(StringIds.message_try_again));
                dismissProgressDialog();
            }
        };

        PackageDownloader downloader = new PackageDownloader(speaker.getUrl(), filePath, true, null, callback);
        showProgressDialog();
        // Set after showing, so a user-dismissed dialog cancels the transfer.
        progressDialog.setOnDismissListener(dialog -> downloader.cancel());
        downloader.start();
    }

    /**
     * Stores the id, then marks it in the list of the matching kind and clears the other list's
     * check. setSelectedName only affects later binds; the visible check comes from the adapter's
     * own listener.
     */
    public final void applySpeakerSelection(String speakerId, boolean isInstalled) {
        speakerPrefs.setRouteUrl(speakerId);
        if (isInstalled) {
            // Both branches enable the speed seek bar.
            speedSeekBar.setEnabled(true);
            if (null != installedAdapter) {
                installedAdapter.setSelectedName(speakerId);
            }
            if (null != availableAdapter) {
                availableAdapter.uncheckSelected();
            }
            return;
        }

        speedSeekBar.setEnabled(true);
        if (null != availableAdapter) {
            availableAdapter.setSelectedName(speakerId);
        }
        if (null != installedAdapter) {
            installedAdapter.uncheckSelected();
        }
    }

    public final void showProgressDialog() {
        // Any earlier dialog is dismissed first, which also cancels the download tied to it.
        dismissProgressDialog();
        progressDialog = new LoadingDialog(this);
        // Showing is posted to the UI thread, so the method can be called from any thread.
        runOnUiThread(progressDialog::show);
    }

    public final void dismissProgressDialog() {
        // Without a dialog there is nothing to dismiss.
        if (progressDialog == null) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released whenever the screen stops, even if it is used again later.
        if (sharedPlayer != null) {
            sharedPlayer.release();
        }
    }
}
