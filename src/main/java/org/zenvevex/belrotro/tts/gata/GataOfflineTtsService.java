/*
 * A started service that turns text into a WAV file using the native engine. startRead packs the
 * text, speaker id and result receiver into a READ_IMMEDIATELY intent. onStartCommand passes that
 * intent to handleIntent, which calls synthesizeToFile. That method normalizes the text, throttles
 * requests, initializes the engine lazily, picks the voice and writes the audio into the cache. It
 * then sends the file path to the receiver with code 0. The service does not allow binding.
 */
package org.zenvevex.belrotro.tts.gata;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import java.io.File;
import java.util.Objects;

import timber.log.Timber;

import org.belrotro.utils.FileHashUtil;
import org.zenvevex.belrotro.traffic.tehran.navigator.CGataTTS;

public class GataOfflineTtsService extends Service {
    /**
     * Set at the start of initEngine, so it stays true even if initialization throws.
     */
    public boolean engineInitialized;
    public long lastRequestTime;

    public GataOfflineTtsService() {
        // The value -3000 marks that no request has been handled yet; the throttle check tests for
        // it explicitly.
        lastRequestTime = -3000;
        engineInitialized = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // The service is not recreated after the system kills it unless a new start request
        // arrives.
        return START_NOT_STICKY;
    }

    public static void startRead(Context context, String text, String speakerId, ResultReceiver resultReceiver) {
        Intent intent = new Intent(context, GataOfflineTtsService.class);
        // No SPEAKER_VOLUME extra is put here, so handleIntent uses its default of 5.
        intent.setAction("READ_IMMEDIATELY");
        intent.putExtra("TEXT", text);
        intent.putExtra("SPEAKER_ID", speakerId);
        intent.putExtra("RECEIVER", resultReceiver);

        context.startService(intent);
    }

    public static void stopSpeech(Context context) {
        Intent intent = new Intent(context, GataOfflineTtsService.class);
        context.stopService(intent);
    }

    /**
     * Null becomes an empty string. Two fixed phrases are removed or shortened, and both ',' and
     * U+060C become spaces.
     */
    public final String normalizeText(String text) {
        if (text == null) return "";
        return text.replace("\u0648 \u0633\u067e\u0633\u060c \u0628\u0647 \u0645\u0633\u06cc\u0631 \u062e\u0648\u062f \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f", "")
                .replace("\u062e\u0631\u0648\u062c\u06cc \u0635\u0641\u0631", "\u062e\u0631\u0648\u062c\u06cc")
                .replace(",", " ")
                .replace("\u060c", " ");
    }

    /**
     * Synchronized, so the native engine and lastRequestTime are used by one call at a time.
     */
    public final synchronized void synthesizeToFile(String text, boolean isReTry,
                                               final String speakerId, final int speakerVolume, final ResultReceiver receiver) {
        final String inputStr = normalizeText(text);

        // Requests arriving within 3 seconds of the previous one are dropped
        if (!isReTry && lastRequestTime != -3000 && System.currentTimeMillis() - lastRequestTime < 3000)
            return;

        // The time is recorded only for requests that pass the check, and retries reset it too.
        // For example, with a previous request at 10000 ms, a request at 12500 ms is dropped (2500
        // < 3000) and one at 13000 ms proceeds.
        lastRequestTime = System.currentTimeMillis();

        // The hash uses the raw text, before normalizing, plus the speaker id. The same text and
        // speaker therefore map to the same file, which is rewritten each time.
        String cacheName = FileHashUtil.INSTANCE.getMD5(text + speakerId);

        File gataCacheDirectory = new File(getCacheDir() + "/gataCache/");

        if (!gataCacheDirectory.exists()) gataCacheDirectory.mkdirs();

        String wavFilePathString = getCacheDir() + "/gataCache/" + cacheName + ".wav";
        File wavFile = new File(wavFilePathString);

        if (!engineInitialized) {
            initEngine();
        }

        // "Manizheh" selects voice 0 and any other id selects voice 1; speakerId must not be null
        // here.
        if (speakerId.equals("Manizheh"))
            CGataTTS.SetSpeakerVoice(0);
        else
            CGataTTS.SetSpeakerVoice(1);

        CGataTTS.GSetSpeed(2);
        CGataTTS.GSetVolume(speakerVolume);

        byte[] speakBuffer = CGataTTS.GSpeak(inputStr);

        // On a null result the engine is initialized again and the call is repeated once with
        // isReTry set. If the retry also gets null, it returns without notifying the receiver.
        if (speakBuffer == null) {
            if (!isReTry) {
                initEngine();

                synthesizeToFile(text, true,
                        speakerId, speakerVolume, receiver);
            }
            return;
        }

        // The old file is removed first so that the checks below reflect only this write.
        wavFile.delete();
        CGataTTS.writeBytesToFile(speakBuffer, wavFile.getAbsolutePath());

        // writeBytesToFile hides its errors, so a missing or short file ends the request without a
        // callback.
        if (!wavFile.exists() || wavFile.length() < speakBuffer.length) {
            Timber.d("WAV file was not fully written: %s", wavFilePathString);
            return;
        }

        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putString("FILE_ADDRESS", wavFilePathString);
            receiver.send(0, bundle);
        }
    }

    public final void initEngine() {
        try {
            // Because the flag is set before the calls, a failed initialization is not retried on
            // every request; only the null-output path in synthesizeToFile calls initEngine again.
            engineInitialized = true;
            // The engine's data files are copied to the Data folder before it is initialized
            CGataTTS.prepareDataFiles(this);
            CGataTTS.GINIT(this,
                    getFilesDir().getPath(),
                    "org.zenvevex.belrotro.traffic.tehran.navigator",
                    "AtsCr",
                    0,
                    "1");
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Other actions are ignored. Exceptions from synthesis, such as a missing speaker id,
            // are logged and not thrown.
            if (Objects.equals(action, "READ_IMMEDIATELY")) {
                String text = intent.getStringExtra("TEXT");
                int speakerVolume = intent.getIntExtra("SPEAKER_VOLUME", 5);
                ResultReceiver receiver = intent.getParcelableExtra("RECEIVER");
                String speakerId = intent.getStringExtra("SPEAKER_ID");

                try {
                    synthesizeToFile(text, false,
                            speakerId, speakerVolume, receiver);
                } catch (Exception e) {
                    Timber.d(e);
                }
            }
        }
    }
}
