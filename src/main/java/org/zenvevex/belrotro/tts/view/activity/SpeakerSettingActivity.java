/*
 * Settings screen for the text-to-speech voice: sound mode, volume, reading speed, phone speaker
 * and in-call playback, each written straight to TtsPreferences. onCreate binds the views,
 * attaches listeners, starts loading the speaker list off the main thread, and fills the controls
 * from saved preferences. Loaded speakers are split into a recorded list and a robotic list, each
 * with its own SpeakersAdapter. Choosing a speaker goes through applySpeech, which saves the code
 * and moves the highlight so only one list shows a selection. A speaker that needs downloading is
 * fetched as a zip behind a progress dialog, and closing that dialog cancels the download.
 */
package org.zenvevex.belrotro.tts.view.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import preferences.TtsPreferences;

import com.google.android.material.button.MaterialButton;

import dialog.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

import org.zenvevex.belrotro.core.BaseActivity;

import org.zenvevex.belrotro.logger.Logger;


import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import speakers.SpeakerModel;

import repository.SpeakerRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.model.SettingOptions;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.tts.utils.RecordedTtsUtil;
import org.zenvevex.belrotro.tts.utils.VoiceDownloader;
import org.zenvevex.belrotro.tts.view.adapter.SpeakersAdapter;
import org.zenvevex.belrotro.ui.dialog.SettingDialog;

import helpers.ActivityHelper;

import unnamed.Toaster;

import unnamed.LocaleSettings;

/**
 * Handles both seek bars through one listener and tells them apart by view id in the callbacks
 * below.
 */
public class SpeakerSettingActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the speaker-loading subscription and is disposed in onDestroy, so a late result does
     * not reach views of a destroyed screen.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Must be built by initModeOptions before updateViews or onModeSelected run, since both call
     * it without a null check.
     */
    public SettingOptions modeOptions;
    /**
     * Stays null until the speaker list has loaded, which is why applySpeech checks it before use.
     */
    public SpeakersAdapter roboticAdapter;
    /**
     * Also used by the download listener to play or refresh a speaker once its package is in
     * place.
     */
    public SpeakersAdapter recordedAdapter;
    /**
     * Holds at most one dialog at a time, because showDownloadProgress dismisses the old one
     * before replacing it.
     */
    public ProgressDialog progressDialog;
    public ImageButton backButton;
    public MaterialButton setDefaultButton;
    public ConstraintLayout speakerModeLayout;
    public LinearLayout computerSpeakerLayout;
    public TextView speakerModeText;
    public AppCompatSeekBar volumeSeekBar, readingSpeedSeekBar;
    public RecyclerView roboticSpeakerList, recordedSpeakerList;
    public CardView roboticSoundCard;
    public SwitchCompat phoneSpeakerSwitch, playAudioInCallSwitch;
    public View separator;
    public ConstraintLayout phoneSpeakerLayout;

    /**
     * Error handler for the speaker-loading stream: the failure is only logged, so the screen
     * stays open with both lists left empty.
     */
    public static void ignoreError(Throwable t) throws Exception {
        Logger.tag("SpeakerList").error(t);
    }

    /**
     * The dialog argument is unused; dismissing the progress dialog, from any path, calls cancel
     * on the downloader it was bound to.
     */
    public static void cancelDownloadOnDismiss(VoiceDownloader downloader, DialogInterface dialog) {
        downloader.cancel();
    }

    /**
     * Saves the chosen mode first, then updates the in-memory options and the label so the text
     * shown matches what was stored.
     */
    private void onModeSelected(int selected) {
        TtsPreferences.getInstance(this).setSoundMode(selected);
        modeOptions.setSelected(selected);
        speakerModeText.setText(modeOptions.getSelectedString());
    }

    private void showModeDialog(View view) {
        SettingDialog settingDialog = new SettingDialog(this, modeOptions, this::onModeSelected);
        settingDialog.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Runs after the TTS settings are reset and only re-reads the plain controls; the speaker
     * lists are not rebuilt.
     */
    private void reloadSettings() {
        updateViews();
    }

    private void onSetDefaultClick(View view) {
        ActivityHelper.resetTtsSettings(this, this::reloadSettings);
    }

    /**
     * Each switch change is stored at once, with no save step, and this includes changes made by
     * setChecked in updateViews.
     */
    private void onPhoneSpeakerChanged(CompoundButton buttonView, boolean use) {
        TtsPreferences.getInstance(this).setUsePhoneSpeaker(use);
    }

    private void onPlayAudioInCallChanged(CompoundButton buttonView, boolean play) {
        TtsPreferences.getInstance(this).setPlayAudioInCall(play);
    }

    /**
     * Runs on the io scheduler through subscribeToSpeakers; an exception thrown here reaches
     * ignoreError.
     */
    private List<SpeakerModel> loadSpeakers() throws Exception {
        return SpeakerRepository.getSpeakers(getApplicationContext());
    }

    /**
     * Keeps only non-robotic speakers, in the repository's order, and highlights whichever one
     * matches the saved speech code.
     */
    public final void populateRecordedSpeakers(List<SpeakerModel> list) {
        List<SpeakerModel> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isRobotic()) {
                newList.add(list.get(i));
            }
        }

        SpeakersAdapter.SpeakersAdapterCallback callback = new SpeakersAdapter.SpeakersAdapterCallback() {
            @Override
            public void onSpeakerChange(String code, String name) {
                // Passes false so applySpeech moves the highlight into this recorded list and
                // clears the robotic one.
                SpeakerSettingActivity.this.applySpeech(code, false);
                TtsPreferences.getInstance(SpeakerSettingActivity.this).setSpeechName(name);
            }

            @Override
            public void onDownloadRequest(SpeakerModel speakerModel, boolean playSample) {
                SpeakerSettingActivity.this.downloadSpeaker(speakerModel, playSample, false);
            }
        };

        String speechCode = TtsPreferences.getInstance(this).getSpeech();
        recordedAdapter = new SpeakersAdapter(this, newList, speechCode, callback);
        recordedSpeakerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordedSpeakerList.setAdapter(recordedAdapter);
    }

    /**
     * Keeps only robotic speakers, then appends two fixed built-in entries, so they always appear
     * last even when the repository returns no robotic speakers.
     */
    public final void populateRoboticSpeakers(List<SpeakerModel> list) {
        List<SpeakerModel> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isRobotic()) {
                newList.add(list.get(i));
            }
        }
        // Built-in robotic voices that are always offered
        SpeakerModel manizheh = new SpeakerModel("Manizheh", getString(R.string.manizheh_old), getString(R.string.farsi), null, 0, false, true, true);
        SpeakerModel bizhan = new SpeakerModel("Bizhan", getString(R.string.bizhan_old), getString(R.string.farsi), null, 0, false, true, true);
        newList.add(manizheh);
        newList.add(bizhan);

        SpeakersAdapter.SpeakersAdapterCallback callback = new SpeakersAdapter.SpeakersAdapterCallback() {
            @Override
            public void onSpeakerChange(String code, String name) {
                // Passes true so the robotic list takes the highlight and the recorded list is
                // cleared.
                SpeakerSettingActivity.this.applySpeech(code, true);
                TtsPreferences.getInstance(SpeakerSettingActivity.this).setSpeechName(name);
            }

            @Override
            public void onDownloadRequest(SpeakerModel speakerModel, boolean playSample) {
                SpeakerSettingActivity.this.downloadSpeaker(speakerModel, playSample, false);
            }
        };

        String speechCode = TtsPreferences.getInstance(this).getSpeech();
        roboticAdapter = new SpeakersAdapter(this, newList, speechCode, callback);
        roboticSpeakerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        roboticSpeakerList.setAdapter(roboticAdapter);
    }

    /**
     * Applies the first speaker whose code equals the saved one; with no match nothing is applied.
     * Only the repository list is searched, so the two built-in robotic entries added above are
     * never matched here.
     */
    public final void selectCurrentSpeaker(List<SpeakerModel> list) {
        String speech = TtsPreferences.getInstance(this).getSpeech();

        for (int i = 0; i < list.size(); i++) {
            if (speech.equals(list.get(i).getCode())) {
                applySpeech(TtsPreferences.getInstance(this).getSpeech(), list.get(i).isRobotic());
                break;
            }
        }
    }

    /**
     * populateRecordedSpeakers and populateRoboticSpeakers must run before selectCurrentSpeaker,
     * because applySpeech only changes the highlight on adapters that already exist.
     */
    public final void subscribeToSpeakers() {
        Observable<List<SpeakerModel>> observable = Observable.fromCallable(this::loadSpeakers);

        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    populateRecordedSpeakers(list);
                    populateRoboticSpeakers(list);
                    selectCurrentSpeaker(list);
                }, SpeakerSettingActivity::ignoreError)
        );
    }

    /**
     * Hides the whole robotic speaker section when the app language is "ar" and shows it
     * otherwise.
     */
    public final void updateComputerSpeakerVisibility() {
        if (LocaleSettings.getLanguage().equals("ar")) {
            computerSpeakerLayout.setVisibility(View.GONE);
        } else {
            computerSpeakerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built from a title and three choices; updateViews later selects the saved mode in it.
     */
    public final void initModeOptions() {
        modeOptions = new SettingOptions(
                0,
                getString(R.string.mode_sound),
                getString(R.string.mode_on),
                getString(R.string.mode_alert),
                getString(R.string.mode_off)
        );
    }

    /**
     * Saves to the app's files directory under the speaker code, so a code "x" becomes
     * <filesDir>/x.zip. When the download completes, the package is extracted and the version
     * saved before playing or refreshing. Each listener path ends by dismissing the progress
     * dialog.
     */
    public final void downloadSpeaker(SpeakerModel speaker, boolean playSample, boolean apply) {
        String url = speaker.getUrl();
        String filename = getFilesDir() + "/" + speaker.getCode() + ".zip";

        VoiceDownloader.DownloadListener downloadListener = new VoiceDownloader.DownloadListener() {
            @Override
            public void onFileDownloadComplete(File downloadedFile) {
                RecordedTtsUtil.extractVoicePackage(SpeakerSettingActivity.this, speaker.getCode());
                SpeakerRepository.saveSpeaker(SpeakerSettingActivity.this, speaker.getCode(), speaker.getVersion());

                // With playSample the recorded adapter plays the new voice; otherwise it only
                // refreshes so the row shows its new downloaded state.
                if (playSample) {
                    SpeakerSettingActivity.this.recordedAdapter.play(speaker.getCode());
                } else {
                    SpeakerSettingActivity.this.recordedAdapter.refresh();
                }

                if (apply) {
                    applySpeech(speaker.getCode(), speaker.isRobotic());
                }

                SpeakerSettingActivity.this.dismissProgressDialog();
            }

            @Override
            public void onFileCorrupt(String md5) {
                // The checksum is shown next to the error text so the user sees which value
                // failed.
                Toaster.show(SpeakerSettingActivity.this, getString(R.string.corrupt_file) + ": " + md5);
                SpeakerSettingActivity.this.dismissProgressDialog();
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.tag("SoundPackageDownload").error(throwable);
                Toaster.show(SpeakerSettingActivity.this, SpeakerSettingActivity.this.getString(R.string.server_error_message));
                SpeakerSettingActivity.this.dismissProgressDialog();
            }
        };

        // The dismiss listener is attached after the dialog is created and before download starts,
        // so closing the dialog during the download cancels it.
        VoiceDownloader downloader = new VoiceDownloader(url, filename, true, null, downloadListener);
        showDownloadProgress();
        // Closing the progress dialog cancels the running download
        progressDialog.setOnDismissListener(dialogInterface -> cancelDownloadOnDismiss(downloader, dialogInterface));
        downloader.download();
    }

    /**
     * The switch listeners are attached before onCreate calls updateViews, so setting the switches
     * from preferences writes the same values straight back.
     */
    public final void setupListeners() {
        speakerModeLayout.setOnClickListener(this::showModeDialog);
        volumeSeekBar.setOnSeekBarChangeListener(this);
        readingSpeedSeekBar.setOnSeekBarChangeListener(this);
        backButton.setOnClickListener(this::onBackClick);
        setDefaultButton.setOnClickListener(this::onSetDefaultClick);
        phoneSpeakerSwitch.setOnCheckedChangeListener(this::onPhoneSpeakerChanged);
        playAudioInCallSwitch.setOnCheckedChangeListener(this::onPlayAudioInCallChanged);
    }

    /**
     * The code is saved before the highlight changes. The null checks let this run even when a
     * list has not been built yet.
     */
    public final void applySpeech(String code, boolean isRobotic) {
        TtsPreferences.getInstance(this).setSpeech(code);

        if (isRobotic) {
            // Reading speed can only be changed on Android M (API 23) or newer.
            readingSpeedSeekBar.setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
            if (roboticAdapter != null) roboticAdapter.setSelected(code);
            if (recordedAdapter != null) recordedAdapter.clearSelection();
        } else {
            readingSpeedSeekBar.setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
            if (recordedAdapter != null) recordedAdapter.setSelected(code);
            if (roboticAdapter != null) roboticAdapter.clearSelection();
        }
    }

    /**
     * Any older dialog is closed before the new one is created, and show is posted to the UI
     * thread so this works from any thread.
     */
    public final void showDownloadProgress() {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        Objects.requireNonNull(progressDialog);
        runOnUiThread(progressDialog::show);
    }

    /**
     * Does nothing once the activity is finishing; in that case onDestroy dismisses the dialog
     * directly.
     */
    public final void dismissProgressDialog() {
        if (isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Pushes every saved value into the controls. setProgress here also goes through
     * onProgressChanged, so a stored volume of 0 is shown as 1 but not saved as 1.
     */
    public final void updateViews() {
        volumeSeekBar.setProgress(TtsPreferences.getInstance(this).getVolume());
        // Reading speed is stored starting at 1 while the seek bar starts at 0
        readingSpeedSeekBar.setProgress((TtsPreferences.getInstance(this).getReadingSpeed() - 1));
        phoneSpeakerSwitch.setChecked(TtsPreferences.getInstance(this).isUsePhoneSpeaker());
        playAudioInCallSwitch.setChecked(TtsPreferences.getInstance(this).isPlayAudioInCall());
        modeOptions.setSelected(TtsPreferences.getInstance(this).getSoundMode());
        speakerModeText.setText(modeOptions.getSelectedString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_speaker);

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        backButton = findViewById(R.id.backImageView);
        speakerModeLayout = findViewById(R.id.speakerModeConstraintLayout);
        speakerModeText = findViewById(R.id.speakerModeOptionSelectionTextView);
        setDefaultButton = findViewById(R.id.setDefaultButton);
        volumeSeekBar = findViewById(R.id.volumeAppCompatSeekBar);
        readingSpeedSeekBar = findViewById(R.id.readingSpeedAppCompatSeekBar);
        roboticSpeakerList = findViewById(R.id.roboticSpeakerRecyclerView);
        recordedSpeakerList = findViewById(R.id.recordedSpeakerRecyclerView);
        roboticSoundCard = findViewById(R.id.roboticSoundCardView);
        phoneSpeakerSwitch = findViewById(R.id.phoneSpeakerSwitchCompat);
        playAudioInCallSwitch = findViewById(R.id.playAudioInCallSwitchCompat);
        phoneSpeakerLayout = findViewById(R.id.phoneSpeakerConstraintLayout);
        computerSpeakerLayout = findViewById(R.id.computerSpeakerParentLinearLayout);
        separator = findViewById(R.id.seperator);
        // Must run before updateViews, which is called at the end of onCreate and reads
        // modeOptions.
        initModeOptions();

        // The phone speaker option and its separator are only made visible here on Android P (API
        // 28) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            separator.setVisibility(View.VISIBLE);
            phoneSpeakerLayout.setVisibility(View.VISIBLE);
        }

        updateComputerSpeakerVisibility();
        setupListeners();
        subscribeToSpeakers();
        updateViews();
    }

    /**
     * The dialog is dismissed here directly because dismissProgressDialog returns early while the
     * activity is finishing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) disposables.dispose();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * MAIN_ORDERED queues the event onto the main thread; command 50 closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 50) {
            finish();
        }
    }

    /**
     * Keeps volume at 1 or more: dragging to 0 snaps the bar back to 1. The reading speed bar has
     * no lower limit here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.volumeAppCompatSeekBar && progress < 1) {
            volumeSeekBar.setProgress(1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Values are saved only when the finger lifts, not on every step. Any bar other than volume is
     * treated as reading speed, so progress 0 is stored as speed 1 and progress 4 as speed 5.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.volumeAppCompatSeekBar) {
            TtsPreferences.getInstance(this).setVolume(seekBar.getProgress());
        } else {
            TtsPreferences.getInstance(this).setReadingSpeed(seekBar.getProgress() + 1);
        }
    }

}
