/*
 * Lets the user pick and preview the voice used for spoken guidance, and adjust volume, reading
 * speed, sound mode and the phone speaker and in-call playback switches, saving each change to
 * SpeakerPreferences. Built-in voices are chosen with four fixed radio buttons, while recorded
 * voices are listed by a SpeakersAdapter that is built off the main thread. Recorded voices that
 * lack a mapping file are first downloaded as a zip, unpacked and versioned through
 * downloadSpeaker before they are played or selected. selectSpeaker keeps the radio buttons, the
 * adapter's checked row and the stored package in agreement, and applySavedSettings pushes the
 * stored values back into every control. RxJava jobs that do database lookups run on the io
 * scheduler and report back on the main thread, and onDestroy disposes them.
 */
package org.zenvevex.belrotro.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.io.File;
import java.io.IOException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.data.local.database.speaker.RecordedSpeakerHelper;
import org.zenvevex.belrotro.request.jobs.SoundPackageUpdateWorker;
import org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel;
import org.zenvevex.belrotro.model.SettingOptions;
import org.zenvevex.belrotro.tts.utils.RecordedTtsUtil;
import org.zenvevex.belrotro.ui.dialog.SettingDialog;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.TtsService;
import org.zenvevex.belrotro.setting.speaker.data.remote.VoiceDownloader;
import org.zenvevex.belrotro.setting.speaker.ui.SpeakersAdapter;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.LocaleSettings;
import unnamed.Toaster;
import app.main.core.data.voice.SpeakerPreferences;
import app.main.core.helper.SettingsHelper;
import app.main.core.ui.dialog.LoadingDialog;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own listener for both seek bars, so onProgressChanged and
 * onStopTrackingTouch tell the two apart by view id.
 */
public class SpeakerSettingActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    public ImageButton backButton;

    public ConstraintLayout speakerModeLayout;
    public TextView speakerModeTextView;

    /**
     * Holds the sound mode choices and the current selection; it is created in
     * initSoundModeOptions and must exist before applySavedSettings or setSoundMode reads it.
     */
    public SettingOptions soundModeOptions;

    public MaterialButton setDefaultButton;
    public AppCompatSeekBar volumeSeekBar;
    public AppCompatSeekBar readingSpeedSeekBar;

    public RecyclerView speakerRecyclerView;
    public CardView roboticSoundCardView;
    public MaterialRadioButton manizhehRadioButton;
    public MaterialRadioButton manizheh1400RadioButton;
    public MaterialRadioButton bizhan1400RadioButton;
    public MaterialRadioButton bizhanRadioButton;

    public ImageView playManizhehImage;
    public ImageView playManizheh1400Image;
    public ImageView playBizhan1400Image;
    public ImageView playBizhanImage;

    /**
     * Rows for the two downloadable recorded voices; they are shown or hidden once the background
     * lookups in the load...Availability methods finish.
     */
    public View manizheh1400Container;
    public View bizhan1400Container;

    public SwitchCompat phoneSpeakerSwitch;
    public SwitchCompat playAudioInCallSwitch;
    public ConstraintLayout phoneSpeakerConstraintLayout;

    public LinearLayout computerSpeakerLayout;

    public View separator;

    /**
     * Replaced by showLoadingDialog on each download; downloadSpeaker ties its dismissal to
     * cancelling that download.
     */
    public LoadingDialog loadingDialog;
    /**
     * Collects the background lookups so onDestroy can drop their callbacks before they touch
     * views of a destroyed activity.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Stays null until createSpeakerAdapter runs on the io thread, so the code that selects
     * speakers checks it before use.
     */
    public SpeakersAdapter speakerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_speaker);

        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        backButton = findViewById(R.id.backImageView);
        speakerModeLayout = findViewById(R.id.speakerModeConstraintLayout);
        speakerModeTextView = findViewById(R.id.speakerModeOptionSelectionTextView);

        setDefaultButton = findViewById(R.id.setDefaultButton);
        volumeSeekBar = findViewById(R.id.volumeAppCompatSeekBar);
        readingSpeedSeekBar = findViewById(R.id.readingSpeedAppCompatSeekBar);
        speakerRecyclerView = findViewById(R.id.recordedSpeakerRecyclerView);

        roboticSoundCardView = findViewById(R.id.roboticSoundCardView);
        manizheh1400Container = findViewById(R.id.manizheh1400Container);
        bizhan1400Container = findViewById(R.id.bizhan1400Container);

        manizhehRadioButton = findViewById(R.id.selectManizhehMaterialRadioButton);
        manizheh1400RadioButton = findViewById(R.id.selectManizheh1400MaterialRadioButton);
        bizhan1400RadioButton = findViewById(R.id.selectBizhan1400MaterialRadioButton);
        bizhanRadioButton = findViewById(R.id.selectBizhanMaterialRadioButton);

        playManizhehImage = findViewById(R.id.playManizhehImageView);
        playManizheh1400Image = findViewById(R.id.playManizheh1400ImageView);
        playBizhan1400Image = findViewById(R.id.playBizhan1400ImageView);
        playBizhanImage = findViewById(R.id.playBizhanImageView);

        phoneSpeakerSwitch = findViewById(R.id.phoneSpeakerSwitchCompat);
        playAudioInCallSwitch = findViewById(R.id.playAudioInCallSwitchCompat);

        phoneSpeakerConstraintLayout = findViewById(R.id.phoneSpeakerConstraintLayout);
        computerSpeakerLayout = findViewById(R.id.computerSpeakerParentLinearLayout);

        separator = findViewById(R.id.seperator);

        // Must run before applySavedSettings at the end of onCreate, which reads the selected mode
        // from soundModeOptions.
        initSoundModeOptions();

        // The phone speaker row and its separator are shown only from API 28 on; on older versions
        // they keep whatever visibility the layout gives them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            separator.setVisibility(View.VISIBLE);
            phoneSpeakerConstraintLayout.setVisibility(View.VISIBLE);
        }

        updateComputerSpeakerVisibility();

        // Listeners are attached before applySavedSettings, so restoring the switches and radio
        // buttons fires their handlers, which write the same values back to the preferences.
        bindListeners();

        loadSpeakersInBackground();
        // Listed speakers with a newer package than the installed one are fetched in the background.
        SoundPackageUpdateWorker.enqueue(getApplicationContext());

        // Each lookup runs on the io scheduler; its result decides whether the newer voice row is
        // shown and how the older radio button is labelled.
        loadManizhe1400Availability();
        loadBizhan1400Availability();

        // Runs last so that every view, listener and the sound mode options exist before the
        // stored values are applied.
        applySavedSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first means no pending lookup can post into views once the activity is torn
        // down.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses a dialog still open at teardown; hideLoadingDialog does nothing once the
        // activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        // Any MessageEvent with command 50 closes the screen; other commands are ignored.
        // MAIN_ORDERED delivers it on the main thread after the current work there.
        if (event.getCommand() == 50) {
            finish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.volumeAppCompatSeekBar) {
            // Keeps the volume at 1 or more. setProgress(1) fires onProgressChanged again with
            // progress 1, which passes the check, so this does not loop. It also applies to
            // programmatic changes, but nothing is saved here.
            if (progress < 1) {
                volumeSeekBar.setProgress(1);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving happens only when the user lets go of a bar, so setProgress calls from
        // applySavedSettings never write to the preferences.
        if (seekBar.getId() == R.id.volumeAppCompatSeekBar) {
            SpeakerPreferences.getInstance(this).setVolume(seekBar.getProgress());
        }
        else {
            /* reading speed is stored one higher than the seek bar position */
            SpeakerPreferences.getInstance(this).setReadingSpeed(seekBar.getProgress() + 1);
        }
    }

    private void onPlayAudioInCallChecked(CompoundButton compoundButton, boolean checked) {
        SpeakerPreferences.getInstance(this).setPlayAudioInCallEnabled(checked);
    }

    private void onPhoneSpeakerChecked(CompoundButton compoundButton, boolean checked) {
        SpeakerPreferences.getInstance(this).setPhoneSpeakerEnabled(checked);
    }

    private void onSetDefaultClicked(View view) {
        // The reset helper receives reloadSettings as its callback so the controls show the
        // defaults once they have been restored.
        SettingsHelper.resetSpeakerSettings(this, this::reloadSettings);
    }

    private void reloadSettings() {
        applySavedSettings();
    }

    /**
     * Stores the package first, then brings the UI into line. For the four built-in names it
     * stores a title, checks only the matching radio button and clears the adapter's row. Any
     * other name is treated as a recorded voice: all four buttons are cleared and the adapter
     * marks that package, and the caller sets the title. Checking "Manizheh" or "Bizhan" fires
     * their checked listeners, which call this method once more with the same name; by then the
     * button is already checked, so the nested call does not recurse further.
     */
    public final void selectSpeaker(String packageName) {
        SpeakerPreferences.getInstance(this).setSpeakerPackage(packageName);
        if (packageName.equals("Manizheh")) {
            SpeakerPreferences.getInstance(this).setSpeakerTitle(getString(R.string.manizheh));
            manizhehRadioButton.setChecked(true);
            manizheh1400RadioButton.setChecked(false);
            bizhan1400RadioButton.setChecked(false);
            bizhanRadioButton.setChecked(false);
            // Reading speed is always adjustable for the two older built-in voices; every other
            // voice allows it only from API 23 on.
            readingSpeedSeekBar.setEnabled(true);
            if (speakerAdapter != null) {
                speakerAdapter.uncheckCheckedButton();
            }
        } else if (packageName.equals("Manizhe2")) {
            SpeakerPreferences.getInstance(this).setSpeakerTitle(getString(R.string.manizheh1400));
            manizhehRadioButton.setChecked(false);
            manizheh1400RadioButton.setChecked(true);
            bizhan1400RadioButton.setChecked(false);
            bizhanRadioButton.setChecked(false);
            readingSpeedSeekBar.setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
            if (speakerAdapter != null) {
                speakerAdapter.uncheckCheckedButton();
            }
        } else if (packageName.equals("Bizhan2")) {
            SpeakerPreferences.getInstance(this).setSpeakerTitle(getString(R.string.bizhan1400));
            manizhehRadioButton.setChecked(false);
            manizheh1400RadioButton.setChecked(false);
            bizhan1400RadioButton.setChecked(true);
            bizhanRadioButton.setChecked(false);
            readingSpeedSeekBar.setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
            if (speakerAdapter != null) {
                speakerAdapter.uncheckCheckedButton();
            }
        } else if (packageName.equals("Bizhan")) {
            SpeakerPreferences.getInstance(this).setSpeakerTitle(getString(R.string.bizhan_old));
            manizhehRadioButton.setChecked(false);
            manizheh1400RadioButton.setChecked(false);
            bizhan1400RadioButton.setChecked(false);
            bizhanRadioButton.setChecked(true);
            readingSpeedSeekBar.setEnabled(true);
            if (speakerAdapter != null) {
                speakerAdapter.uncheckCheckedButton();
            }
        } else {
            manizhehRadioButton.setChecked(false);
            manizheh1400RadioButton.setChecked(false);
            bizhan1400RadioButton.setChecked(false);
            bizhanRadioButton.setChecked(false);
            readingSpeedSeekBar.setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
            if (speakerAdapter != null) {
                speakerAdapter.setSelectedSpeaker(packageName);
            }
        }
    }

    /**
     * Saves the chosen index as the speaker mode and shows the matching label, so the stored mode
     * always equals the index picked in the dialog.
     */
    private void setSoundMode(int mode) {
        SpeakerPreferences.getInstance(this).setSpeakerMode(mode);
        soundModeOptions.setSelected(mode);
        speakerModeTextView.setText(soundModeOptions.getSelectedString());
    }

    public final void applySavedSettings() {
        volumeSeekBar.setProgress(SpeakerPreferences.getInstance(this).getVolume());
        // Undoes the +1 offset used when saving, so a stored speed of 3 puts the bar at position
        // 2.
        readingSpeedSeekBar.setProgress(SpeakerPreferences.getInstance(this).getReadingSpeed() - 1);
        phoneSpeakerSwitch.setChecked(SpeakerPreferences.getInstance(this).isPhoneSpeakerEnabled());
        playAudioInCallSwitch.setChecked(SpeakerPreferences.getInstance(this).isPlayAudioInCallEnabled());
        soundModeOptions.setSelected(SpeakerPreferences.getInstance(this).getSpeakerMode());
        speakerModeTextView.setText(soundModeOptions.getSelectedString());
        // Selecting last re-applies the radio buttons and the adapter row for the stored package,
        // after the controls above have been restored.
        selectSpeaker(SpeakerPreferences.getInstance(this).getSpeakerPackage());
    }

    public final void loadManizhe1400Availability() {
        // Single.fromCallable emits an error when the lookup throws or returns null, so either
        // case lands in the error branch and hides the row.
        compositeDisposable.add(Single.fromCallable(this::getManizhe1400Model)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    manizheh1400Container.setVisibility(View.VISIBLE);
                    // When the newer voice exists, the original button is relabelled as the old
                    // one so the two can be told apart.
                    manizhehRadioButton.setText(R.string.manizheh_old);
                    },
                throwable -> {
                    manizheh1400Container.setVisibility(View.GONE);
                    manizhehRadioButton.setText(R.string.manizheh);
                }));
    }

    public final void loadBizhan1400Availability() {
        compositeDisposable.add(Single.fromCallable(this::getBizhan1400Model)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    bizhan1400Container.setVisibility(View.VISIBLE);
                    bizhanRadioButton.setText(R.string.bizhan_old);
                    },
                throwable -> {
                    bizhan1400Container.setVisibility(View.GONE);
                    bizhanRadioButton.setText(R.string.bizhan);
                }));
    }

    public final void showLoadingDialog() {
        // Any dialog already showing is dismissed first, so only one is open at a time.
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(this);

        // loadingDialog is assigned at once, before show runs on the UI thread, so the caller can
        // attach a dismiss listener to it straight away.
        runOnUiThread(loadingDialog::show);
    }

    public final void hideLoadingDialog() {
        // Does nothing once the activity is finishing; onDestroy dismisses the dialog itself.
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Downloads a recorded voice zip into the app's files directory, named after the voice, for
     * example files/Bizhan2.zip. shouldPlay chooses between playing a preview after install and
     * letting the adapter check its pending row. isSelected marks a download started from a radio
     * button: that voice is selected on success and its button is cleared on failure. The loading
     * dialog is hidden in every outcome.
     */
    public final void downloadSpeaker(RecordedSpeakerModel model,boolean shouldPlay,boolean isSelected){

        String downloadFile =  getFilesDir() + "/" + model.getName() + ".zip";
        VoiceDownloader.DownloadListener listener = new VoiceDownloader.DownloadListener() {
            @Override
            public void onFileDownloadComplete(File file) {
                // Unpacking and saving the version happen before play or select, so the mapping
                // file the other methods check for is already on disk.
                RecordedTtsUtil.unzipPackage(SpeakerSettingActivity.this, model.getName());
                RecordedSpeakerHelper.setCurrentVersion(SpeakerSettingActivity.this, model.getName(), model.getVersion());
                if (shouldPlay) {
                    updatePackageSettings(model.getName());
                }
                else {
                    // Without a preview, the adapter is told that the row waiting on this download
                    // may now be checked.
                    speakerAdapter.checkPendingButton();
                }
                if (isSelected) {
                    selectSpeaker(model.getName());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFileCorrupt(String message) {
                // The radio button checked itself when it was clicked, so a failed download has to
                // clear it again.
                if (isSelected) {
                    uncheckSpeaker(model);
                }
                Toaster.show(SpeakerSettingActivity.this, getString(R.string.corrupt_file) + ": " + message);
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (isSelected) {
                    uncheckSpeaker(model);
                }
                if (throwable.getMessage() != null) {
                    throwable.getMessage();
                }
                Toaster.show(SpeakerSettingActivity.this, getString(R.string.server_error));
                hideLoadingDialog();
            }
        };
        // The true and null arguments are passed as given to VoiceDownloader; the listener above
        // receives the result.
        VoiceDownloader unzipManager = new VoiceDownloader(model.getOfflineUrl(),downloadFile,true,null,listener);
        showLoadingDialog();
        // Any dismissal of this dialog calls cancelDownload on this download.
        loadingDialog.setOnDismissListener(dialogInterface -> unzipManager.cancelDownload());
        unzipManager.download();
    }
    /**
     * Only the two downloadable built-in voices have a radio button to clear; any other name is
     * ignored.
     */
    public final void uncheckSpeaker(RecordedSpeakerModel currentDownloadingModel) {
        if (currentDownloadingModel.getName().equals("Manizhe2")) {
            manizheh1400RadioButton.setChecked(false);
        } else if  (currentDownloadingModel.getName().equals("Bizhan2")) {
            bizhan1400RadioButton.setChecked(false);
        }
    }

    public final void initSoundModeOptions() {
        // Builds the options with a title and three mode labels; the index of each label is the
        // value that setSoundMode stores.
        soundModeOptions = new SettingOptions(0,getString(R.string.mode_sound),getString(R.string.mode_on),getString(R.string.mode_boq),getString(R.string.mode_off));
    }

    public final void bindListeners() {
        speakerModeLayout.setOnClickListener(view -> showSoundModeDialog(view));
        volumeSeekBar.setOnSeekBarChangeListener(this);
        readingSpeedSeekBar.setOnSeekBarChangeListener(this);
        backButton.setOnClickListener(view -> onBackClicked(view));
        // The two older voices react to checked changes, while the two downloadable ones use click
        // listeners. As a result, setChecked calls made from code never start a download for them.
        manizhehRadioButton.setOnCheckedChangeListener(this::onManizhehRadioChecked);
        manizheh1400RadioButton.setOnClickListener(view -> onManizhe1400RadioClicked(view));
        bizhan1400RadioButton.setOnClickListener(view -> onBizhan1400RadioClicked(view));
        bizhanRadioButton.setOnCheckedChangeListener((compoundButton, b) -> onBizhanRadioChecked(compoundButton,b));
        setDefaultButton.setOnClickListener(view -> onSetDefaultClicked(view));
        phoneSpeakerSwitch.setOnCheckedChangeListener(this::onPhoneSpeakerChecked);
        playAudioInCallSwitch.setOnCheckedChangeListener(this::onPlayAudioInCallChecked);
        playManizhehImage.setOnClickListener(view -> onPlayManizhehClicked(view));
        playManizheh1400Image.setOnClickListener(view -> onPlayManizhe1400Clicked(view));
        playBizhan1400Image.setOnClickListener(view -> onPlayBizhan1400Clicked(view));
        playBizhanImage.setOnClickListener(view -> onPlayBizhanClicked(view));
    }

    private void onPlayBizhan1400Clicked(View view) {
        // With the mapping file on disk the voice plays right away. Otherwise its model is looked
        // up off the main thread and downloaded with shouldPlay true and isSelected false, so it
        // plays without being selected.
        if (RecordedTtsUtil.hasMappingFile(getApplicationContext(), "Bizhan2")) {
            /* download model exists. just play it */
            updatePackageSettings("Bizhan2");
        } else {
            compositeDisposable.add(Single.fromCallable(() -> findModelForBizhan2("Bizhan2"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::playBizhan1400Download,
                            throwable -> {
                                if (throwable.getMessage() != null) {
                                    throwable.getMessage();
                                }
                            }));
        }
    }

    /**
     * Database lookup of a recorded voice by package name; it is called on the io scheduler.
     */
    private RecordedSpeakerModel findModelForBizhan2(String packageName) {
        return RecordedSpeakerHelper.getByPackageName(getApplicationContext(), packageName);
    }
    private void playBizhan1400Download(RecordedSpeakerModel model) {
        // A preview download: play it once installed, but do not change the selected speaker.
        downloadSpeaker(model,true,false);
    }

    private void onPlayManizhe1400Clicked(View view) {
        // Same flow as the newer Bizhan preview: play at once when installed, otherwise look up
        // the model and download it for preview only.
        if (RecordedTtsUtil.hasMappingFile(getApplicationContext(), "Manizhe2")) {
            /* download model exists. just play it */
            updatePackageSettings("Manizhe2");
        } else {
            compositeDisposable.add(Single.fromCallable(() -> findModelForManizhe2("Manizhe2"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::playManizhe1400Download,
                            throwable -> {
                                if (throwable.getMessage() != null) {
                                    throwable.getMessage();
                                }
                            }));
        }
    }

    private RecordedSpeakerModel findModelForManizhe2(String packageName) {
        return RecordedSpeakerHelper.getByPackageName(getApplicationContext(), packageName);
    }

    private void playManizhe1400Download(RecordedSpeakerModel model) {
        downloadSpeaker(model,true,false);
    }

    private void onPlayManizhehClicked(View view) {
        // Older built-in voices are spoken through TtsService with a sample sentence and the
        // stored speed, volume and routing switches, so the preview matches the current settings.
        TtsService.speak(this, getString(R.string.tts_sample_instruction),
                "Manizheh",
                SpeakerPreferences.getInstance(this).getReadingSpeed(),
                SpeakerPreferences.getInstance(this).getVolume(),
                SpeakerPreferences.getInstance(this).isPhoneSpeakerEnabled(),
                SpeakerPreferences.getInstance(this).isPlayAudioInCallEnabled()
        );
    }

    private void onPlayBizhanClicked(View view) {
        TtsService.speak(this, getString(R.string.tts_sample_instruction),
                "Bizhan",
                SpeakerPreferences.getInstance(this).getReadingSpeed(),
                SpeakerPreferences.getInstance(this).getVolume(),
                SpeakerPreferences.getInstance(this).isPhoneSpeakerEnabled(),
                SpeakerPreferences.getInstance(this).isPlayAudioInCallEnabled()
        );
    }

    /**
     * Only the transition to checked selects; the unchecked event that follows when another voice
     * is chosen is ignored.
     */
    private void onBizhanRadioChecked(CompoundButton compoundButton, boolean checked) {
        if (checked) selectSpeaker("Bizhan");
    }

    private void onBizhan1400RadioClicked(View view) {
        // A click has already checked the button. When the voice is installed it is selected,
        // otherwise a download with isSelected true runs and on failure uncheckSpeaker clears the
        // button.
        if (RecordedTtsUtil.hasMappingFile(getApplicationContext(), "Bizhan2")) {
            /* speaker already downloaded, just select it */
            selectSpeaker("Bizhan2");
            bizhan1400RadioButton.setChecked(true);
        } else {
            compositeDisposable.add(Single.fromCallable(() -> findModelForBizhan( "Bizhan2"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::downloadForBizhan1400,
                            throwable -> {
                                if (throwable.getMessage() != null) {
                                    throwable.getMessage();
                                }
                            }));
        }
    }

    private RecordedSpeakerModel findModelForBizhan(String packageName) {
        return RecordedSpeakerHelper.getByPackageName(getApplicationContext(), packageName);
    }
    private void downloadForBizhan1400(RecordedSpeakerModel model) {
        // A selection download: after install, selectSpeaker runs with the model name instead of
        // playing a preview.
        downloadSpeaker(model,false,true);
    }

    private void onManizhe1400RadioClicked(View view) {
        // Installed voices are selected at once; otherwise the download selects the voice on
        // success or clears the button on failure.
        if (RecordedTtsUtil.hasMappingFile(getApplicationContext(), "Manizhe2")) {
            /* speaker already downloaded, just select it */
            selectSpeaker("Manizhe2");
        } else {
            compositeDisposable.add(Single.fromCallable(() -> findModel("Manizhe2"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::downloadForManizhe1400,
                            throwable -> {
                                if (throwable.getMessage() != null) {
                                    throwable.getMessage();
                                }
                            }));
        }
    }

    private void downloadForManizhe1400(RecordedSpeakerModel model) {
        downloadSpeaker(model,false,true);
    }
    private RecordedSpeakerModel findModel(String packageName) {
        return RecordedSpeakerHelper.getByPackageName(getApplicationContext(), packageName);
    }

    private void onManizhehRadioChecked(CompoundButton compoundButton, boolean checked) {
        if (checked) selectSpeaker("Manizheh");
    }
    public void updatePackageSettings(String packageName) {
        try {
            // Volume is scaled by ten into a float, so a stored volume of 7 plays at 0.7. Speed
            // goes through toPlaybackSpeed. An IOException from playback is only printed, and the
            // settings stay as they were.
            RecordedTtsUtil.playPreview(
                    getApplicationContext(),
                    packageName,
                    (float) SpeakerPreferences.getInstance(getApplicationContext()).getVolume() / 10,
                    RecordedTtsUtil.toPlaybackSpeed(SpeakerPreferences.getInstance(getApplicationContext()).getReadingSpeed())
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the io thread: it reads every recorded offline speaker and the stored package, then
     * posts the RecyclerView setup to the UI thread because views may only be touched there.
     */
    private void createSpeakerAdapter() {
        SpeakersAdapter.SpeakersAdapterCallback listener = new SpeakersAdapter.SpeakersAdapterCallback() {
            @Override
            public void playRecordedSpeakerPreview(String packageName) {
                updatePackageSettings(packageName);
            }

            @Override
            public void playGataSpeakerPreview(String speaker) {
                TtsService.speak(SpeakerSettingActivity.this, getString(R.string.tts_sample_instruction),
                        speaker,
                        SpeakerPreferences.getInstance(SpeakerSettingActivity.this).getReadingSpeed(),
                        SpeakerPreferences.getInstance(SpeakerSettingActivity.this).getVolume(),
                        SpeakerPreferences.getInstance(SpeakerSettingActivity.this).isPhoneSpeakerEnabled(),
                        SpeakerPreferences.getInstance(SpeakerSettingActivity.this).isPlayAudioInCallEnabled()
                );
            }

            @Override
            public void onDownloadRequest(RecordedSpeakerModel model, boolean shouldPlay) {
                downloadSpeaker(model,shouldPlay,false);
            }

            // selectSpeaker handles the package and UI, then the title from the adapter is stored,
            // because selectSpeaker does not store titles for recorded voices.
            @Override
            public void onSpeakerChange(String packageName, String title) {
                selectSpeaker(packageName);
                SpeakerPreferences.getInstance(SpeakerSettingActivity.this).setSpeakerTitle(title);
            }
        };
        speakerAdapter = new SpeakersAdapter(
                SpeakerSettingActivity.this,
                RecordedSpeakerHelper.getAllRecordedOfflineSpeakers(SpeakerSettingActivity.this),
                SpeakerPreferences.getInstance(SpeakerSettingActivity.this).getSpeakerPackage(),
                listener
        );

        runOnUiThread(() -> setupRecyclerView());
    }

    public final void loadSpeakersInBackground() {
        // Wraps adapter creation so the database read stays off the main thread.
        Completable.fromAction(this::createSpeakerAdapter)
                .doOnError(throwable -> {
                    if (throwable.getMessage() != null) {
                        throwable.getMessage();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void onBackClicked(View view) {
        finish();
    }

    public final void updateComputerSpeakerVisibility() {
        // When the app language is "ar" the computer speaker section is hidden; for every other
        // language it is shown.
        String language = LocaleSettings.getLanguage();
        if (language.equals("ar")) {
            computerSpeakerLayout.setVisibility(View.GONE);
        } else {
            computerSpeakerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only through runOnUiThread from createSpeakerAdapter, once speakerAdapter has been
     * assigned.
     */
    private void setupRecyclerView() {
        speakerRecyclerView.setLayoutManager(new LinearLayoutManager(SpeakerSettingActivity.this, RecyclerView.VERTICAL, false));
        speakerRecyclerView.setAdapter(speakerAdapter);
    }

    /**
     * Lookup behind loadManizhe1400Availability; a thrown exception or a null result hides the
     * newer voice row.
     */
    private RecordedSpeakerModel getManizhe1400Model () {
        return RecordedSpeakerHelper.getByPackageName(getApplicationContext(), "Manizhe2");
    }

    private RecordedSpeakerModel getBizhan1400Model() {
        return RecordedSpeakerHelper.getByPackageName(getApplicationContext(), "Bizhan2");
    }

    private void showSoundModeDialog(View view) {
        // The selected index goes straight to setSoundMode, which saves it and updates the label.
        SettingDialog choiceDialog = new SettingDialog(this, soundModeOptions, (selectedIndex) -> {
            setSoundMode(selectedIndex);
        });

        choiceDialog.show();
    }
}
