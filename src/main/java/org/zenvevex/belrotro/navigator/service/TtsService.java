/*
 * Speaks phrases as an Android started service. speak packs the text and playback options into a
 * READ_IMMEDIATELY intent, onStartCommand hands it to handleIntent, and handleIntent unpacks it
 * into playText. playText throttles requests, tries the chosen recorded speaker package first and
 * otherwise synthesizes a WAV with the CGataTTS engine into the cache directory, then plays the
 * result through the shared TtsMediaPlayer. onCreate must run before playText, because it creates
 * the player and the recorded-package helper that playText uses.
 */
package org.zenvevex.belrotro.navigator.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.io.File;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.traffic.tehran.navigator.CGataTTS;
import org.zenvevex.belrotro.tts.utils.RecordedTtsUtil;
import org.zenvevex.belrotro.tts.utils.TtsMediaPlayer;

import formatting.RouteTextFormatter;

import unnamed.LocaleSettings;

public class TtsService extends Service {

    /**
     * Time in milliseconds of the last accepted phrase; the value -3000 means no phrase has been
     * accepted yet, and the throttle in playText does not apply then.
     */
    public long lastSpeakTime = -3000;
    public TtsMediaPlayer mediaPlayer;
    /**
     * Keeps the chosen recorded package's sound map between phrases.
     */
    public RecordedTtsUtil recordedTts;
    /**
     * Set before the engine is initialized, so an init that fails is not retried on every phrase;
     * only the null-result path in playText calls initGataTts again.
     */
    public boolean gataInitialized = false;

    /**
     * The extras written here must use the same keys that handleIntent reads back.
     */
    public static void speak(Context context,
                             String text, String voiceNumber, int speakerSpeed, int speakerVolume,
                             boolean playAudioFromBluetooth, boolean playAudioInCall) {
        Intent intent = new Intent(context, TtsService.class);
        intent.setAction("READ_IMMEDIATELY");
        intent.putExtra("TEXT", text);
        intent.putExtra("SPEECH", voiceNumber);
        intent.putExtra("SPEAKER_SPEED", speakerSpeed);
        intent.putExtra("SPEAKER_VOLUME", speakerVolume);
        intent.putExtra("PLAY_AUDIO_FROM_BLUETOOTH", playAudioFromBluetooth);
        intent.putExtra("PLAY_AUDIO_IN_CALL", playAudioInCall);
        context.startService(intent);
    }

    /**
     * null becomes an empty string, one fixed phrase is removed, another fixed phrase is replaced
     * by a shorter one, and ASCII commas and one other separator character become spaces, so "a,b"
     * turns into "a b".
     */
    public final String cleanText(String text) {
        if (text == null) {
            return "";
        }
        String newText = text.replace("\u0648 \u0633\u067e\u0633\u060c \u0628\u0647 \u0645\u0633\u06cc\u0631 \u062e\u0648\u062f \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f", "");
        newText = newText.replace("\u062e\u0631\u0648\u062c\u06cc \u0635\u0641\u0631", "\u062e\u0631\u0648\u062c\u06cc");
        newText = newText.replace(",", " ");
        newText = newText.replace("\u060c", " ");
        return newText;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Attaches the context returned by applyLocale, so the service resolves resources
        // through it.
        super.attachBaseContext(LocaleSettings.applyLocale(base));
    }

    /**
     * Copies the engine's data files, then initializes it from the files directory; any exception
     * or linkage error, such as a native library failing to load, is logged rather than thrown.
     */
    public final void initGataTts() {
        try {
            gataInitialized = true;
            CGataTTS.prepareDataFiles(this);
            CGataTTS.GINIT(this, getFilesDir().getPath(), "YOUR_APP_PACKAGE", "YOUR_LICENSE_KEY", 0, "1");
        } catch (Exception | LinkageError e) {
            Logger.log(e);
        }
    }

    public void handleIntent(Intent intent) {
        // Only READ_IMMEDIATELY intents are handled; missing extras default to speed 0, volume 5
        // and both audio-routing flags on, and playback errors are logged so the service keeps
        // running.
        if (intent != null && "READ_IMMEDIATELY".equals(intent.getAction())) {
            String text = intent.getStringExtra("TEXT");
            String voiceNumber = intent.getStringExtra("SPEECH");
            int speakerSpeed = intent.getIntExtra("SPEAKER_SPEED", 0);
            int speakerVolume = intent.getIntExtra("SPEAKER_VOLUME", 5);
            boolean playAudioFromBluetooth = intent.getBooleanExtra("PLAY_AUDIO_FROM_BLUETOOTH", true);
            boolean playAudioInCall = intent.getBooleanExtra("PLAY_AUDIO_IN_CALL", true);
            try {
                playText(text, false, voiceNumber, speakerSpeed, speakerVolume, playAudioFromBluetooth, playAudioInCall);
            } catch (Exception | LinkageError e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Synchronized, so only one phrase is throttled, synthesized or started at a time; isInForce
     * marks the single retry made after the engine returns no audio.
     */
    public final synchronized void playText(String text, boolean isInForce, String voiceNumber,
                          int speakerSpeed, int speakerVolume, boolean playAudioFromBluetooth, boolean playAudioInCall)
            throws Exception {

        // A phrase that arrives while another is still playing is dropped rather than queued, and
        // it does not reset the throttle.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }

        String textResult = cleanText(text);

        // Ignore requests that arrive within three seconds of the previous one
        if (lastSpeakTime != -3000 && System.currentTimeMillis() - lastSpeakTime < 3000) {
            return;
        }
        // With a phrase accepted at 10000 ms, a request at 12500 is dropped (2500 < 3000) and one
        // at 13000 plays; the time is recorded before synthesis, so an attempt that fails still
        // counts.
        lastSpeakTime = System.currentTimeMillis();

        // The name is built from the uncleaned text plus the voice, so each text and voice pair
        // maps to the same .wav path.
        String fileName = RouteTextFormatter.toFileName(text + voiceNumber);

        File cacheFile = new File(getCacheDir() + "/gataCache/");
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        String path = getCacheDir() + "/gataCache/" + fileName + ".wav";
        File file = new File(path);

        // A recorded speaker package (its mapping.json unzipped under the files directory) is
        // spoken from its own clips, at the volume and speed its preview uses; a phrase holding a
        // word it has no clip for falls back to the offline engine below.
        if (RecordedTtsUtil.hasMappingFile(this, voiceNumber)) {
            String recordedPath = recordedTts.synthesizeText(this, textResult, voiceNumber, "mp3");
            if (!"NULL".equals(recordedPath)) {
                // Recorded clips play at speakerVolume / 10, so the default of 5 gives 0.5, with
                // the speed mapped through toPlaybackSpeed.
                mediaPlayer.playFile(this, recordedPath, speakerVolume / 10f,
                        RecordedTtsUtil.toPlaybackSpeed(speakerSpeed), playAudioFromBluetooth, playAudioInCall);
                return;
            }
        }

        byte[] ttswav;

        if (!gataInitialized) {
            initGataTts();
        }
        // The voice "Manizheh" selects engine speaker 0, and every other voice name selects
        // speaker 1.
        if (voiceNumber.equals("Manizheh")) {
            CGataTTS.SetSpeakerVoice(0);
        } else {
            CGataTTS.SetSpeakerVoice(1);
        }
        // The engine speed is fixed at 2 and the requested speed is applied later as playback
        // speed; the volume, by contrast, goes to the engine, and the resulting file plays at 1.0.
        CGataTTS.GSetSpeed(2);
        CGataTTS.GSetVolume(speakerVolume);
        ttswav = CGataTTS.GSpeak(textResult);
        if (ttswav == null) {
            // Re-initialize the engine and retry once
            if (!isInForce) {
                // Resetting lastSpeakTime lets the recursive call pass the throttle, the reentrant
                // lock allows that call, and because isInForce is true, a second null result
                // returns without retrying.
                initGataTts();
                lastSpeakTime = -3000;
                playText(text, true, voiceNumber, speakerSpeed, speakerVolume, playAudioFromBluetooth, playAudioInCall);
            }
            return;
        }

        CGataTTS.writeBytesToFile(ttswav, file.getAbsolutePath());

        mediaPlayer.playFile(this, path, 1.0F,
                RecordedTtsUtil.toPlaybackSpeed(speakerSpeed), playAudioFromBluetooth, playAudioInCall);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started and never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new TtsMediaPlayer();
        recordedTts = new RecordedTtsUtil(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // START_NOT_STICKY means the system does not restart the service to replay a phrase lost
        // when the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        try {
            // Releasing the player and setting it to null keeps onDestroy from releasing it a
            // second time.
            if (mediaPlayer != null) {
                mediaPlayer.releasePlayer();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.releasePlayer();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        super.onDestroy();
    }
}
