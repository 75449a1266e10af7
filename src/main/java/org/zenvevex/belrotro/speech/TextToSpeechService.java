/*
 * Runs a speech engine, reached through CGataTTS, as a started service that the static helpers
 * start with one of three actions. INIT prepares engine data and applies the saved speed and
 * volume. READ_IMMEDIATELY synthesizes text to a wav file in the cache and plays it. CHECKDIC
 * sends a hash of the local user dictionary and writes the server's reply over that file.
 * onStartCommand queues every request on AsyncTask's serial executor, and each SpeakTask runs on
 * that same executor, so engine calls happen one at a time. Playback uses one shared MediaPlayer
 * guarded by the service's monitor.
 */
package org.zenvevex.belrotro.speech;

import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;

import b.ad;

import d.d_2;
import d.l;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.zenvevex.belrotro.util.RawResourceReader;
import org.zenvevex.belrotro.util.SpeechSettings;
import org.zenvevex.belrotro.navigator.model.SpeakerVoice;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.traffic.tehran.navigator.CGataTTS;

public class TextToSpeechService extends IntentService {

    /**
     * At most one player exists at a time. playFile and its completion listener change it under
     * this object's lock, and stopService and onDestroy release it.
     */
    private MediaPlayer mediaPlayer;

    public static void initialize(Context context) {
        Intent intent = new Intent(context, TextToSpeechService.class);
        intent.setAction("INIT");
        context.startService(intent);
    }

    public static void speak(Context context, String text, SpeakerVoice speaker, int speakerSpeed, int speakerVolume) {
        // The speaker travels as its toString text and speakText parses it back with
        // SpeakerVoice.valueOf, so toString must return the constant's name.
        if (RawResourceReader.isNotEmpty(speaker.name())) {
            Intent intent = new Intent(context, TextToSpeechService.class);
            intent.setAction("READ_IMMEDIATELY");
            intent.putExtra("TEXT", text);
            intent.putExtra("SPEECH", speaker.toString());
            intent.putExtra("SPEAKER_SPEED", speakerSpeed);
            intent.putExtra("SPEAKER_VOLUME", speakerVolume);
            context.startService(intent);
        }
    }

    public static void checkDictionary(Context context) {
        Intent intent = new Intent(context, TextToSpeechService.class);
        intent.setAction("CHECKDIC");
        context.startService(intent);
    }

    public TextToSpeechService() {
        super("TextToSpeechService");
    }

    /**
     * The service is only started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onHandleIntent runs on the serial AsyncTask executor, not on the IntentService
        // worker, so requests run in order with SpeakTask. With START_STICKY a
        // restart may deliver a null intent, which onHandleIntent ignores.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> onHandleIntent(intent));
        return Service.START_STICKY;
    }

    /**
     * Releases the current player before passing the call on, whichever service the intent names.
     */
    @Override
    public boolean stopService(Intent name) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("READ_IMMEDIATELY".equals(action)) {
                final String textToSpeak = intent.getStringExtra("TEXT");
                final String speaker = intent.getStringExtra("SPEECH");
                // When the extras are missing, speed defaults to 0 and volume to 5.
                final int speed = intent.getIntExtra("SPEAKER_SPEED", 0);
                final int volume = intent.getIntExtra("SPEAKER_VOLUME", 5);
                speakText(textToSpeak, speaker, speed, volume);
            } else if ("INIT".equals(action)) {
                initEngine();
            } else if ("CHECKDIC".equals(action)) {
                downloadUserDic();
            }
        }
    }

    // Sends the current user dictionary and stores the one returned by the server
    private void downloadUserDic() {
        // The bytes of response.d().e() are written only when response.a() equals 200; the second
        // callback ignores failures.
        ApiClient.getService().getUserDic(readUserDic()).a(new d_2<ad>() {
            @Override
            public void a(d.b_2<ad> call, l<ad> response) {
                if (response.a() == 200) {
                    // Data sits beside the files directory, under its parent, which is also where
                    // readUserDic reads the dictionary.
                    String fileDir = getFilesDir().getParent() + "/Data";
                    File mFile = new File(fileDir, "UserDic.dat");

                    try {
                        // Overwrites any existing UserDic.dat with the server's copy.
                        FileOutputStream fos = new FileOutputStream(mFile);
                        fos.write(response.d().e());
                        fos.close();
                    } catch (IOException e) {
                        com.google.a.a.a.a.a.a_2.a(e);
                    }
                }
            }

            @Override
            public void a(d.b_2<ad> call, Throwable t) {

            }
        });
    }


    private String readUserDic() {
        String dataDir = getFilesDir().getParent() + "/Data";

        // A nonzero result from checkFile runs prepareData before the file is read.
        if (CGataTTS.checkFile(dataDir, "UserDic.dat") != 0) {
            CGataTTS.prepareData(TextToSpeechService.this);
        }

        File dic = new File(dataDir, "UserDic.dat");
        // Returned unchanged if the file cannot be read.
        String encoded = "";
        try {
            try (FileInputStream in = new FileInputStream(dic)) {
                encoded = RawResourceReader.hash(org.apache.a.a.b.a_2.a(in));
            }
        } catch (IOException e1) {
            com.google.a.a.a.a.a.a_2.a(e1);
        }
        return encoded;
    }

    private void initEngine() {
        try {
            SpeechSettings speechSettings = SpeechSettings.getInstance(getBaseContext());
            // prepareData runs before GINIT, and the saved speed and volume are applied after it.
            // Any exception is passed to a_2.a and the engine is left as it is.
            CGataTTS.prepareData(TextToSpeechService.this);
            CGataTTS.GINIT(TextToSpeechService.this, getFilesDir().getPath(), "org.zenvevex.belrotro.traffic.tehran.navigator", "AtsCr", 0, "1");
            CGataTTS.GSetSpeed(speechSettings.getSpeed());
            CGataTTS.GSetVolume(speechSettings.getVolume());
        } catch (Exception e) {
            com.google.a.a.a.a.a.a_2.a(e);
        }
    }

    private void speakText(final String textToSpeak, String speech, int speedIdx, int volume) {
        SpeakerVoice speaker = SpeakerVoice.valueOf(speech);
        // Each request starts unretried. A null or unknown speaker name makes valueOf throw before
        // any task is created.
        new SpeakTask().execute(new SpeechRequest(textToSpeak, false, speaker, speedIdx, volume));
    }

    private String normalizeText(String text) {
        if (text == null) return "";
        // Null text becomes empty. The first phrase is removed, the second is shortened, and ASCII
        // commas and U+060C become spaces. The phrase replacements must run before the comma
        // replacements, because the first phrase itself contains U+060C and would no longer match.
        return text
                .replace("\u0648 \u0633\u067e\u0633\u060c \u0628\u0647 \u0645\u0633\u06cc\u0631 \u062e\u0648\u062f \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f", "")
                .replace("\u062e\u0631\u0648\u062c\u06cc \u0635\u0641\u0631", "\u062e\u0631\u0648\u062c\u06cc")
                .replace(",", " ")
                .replace("\u060c", " ");
    }

    /**
     * Handles one SpeechRequest per task; only params[0] is read.
     */
    private class SpeakTask extends AsyncTask<SpeechRequest, Integer, Void> {

        protected Void processRequest(SpeechRequest... params) {
            synthesize(params[0].getText(), params[0].isRetried(), params[0].getSpeaker(), params[0].getSpeed(), params[0].getVolume());
            return null;
        }

        @Override
        protected Void doInBackground(SpeechRequest... params) {
            return processRequest(params);
        }

        private void synthesize(String text, boolean retried, SpeakerVoice speaker, int speedIdx, int volume) {
            try {
                // Only these two speakers switch the voice; any other speaker keeps whichever
                // voice the engine last had.
                if (speaker == SpeakerVoice.Nastaran) {
                    CGataTTS.SetSpeakerVoice(0);
                } else if (speaker == SpeakerVoice.Farhad) {
                    CGataTTS.SetSpeakerVoice(1);
                }

                // Set on every call, since initEngine and earlier requests may have left other
                // values.
                CGataTTS.GSetSpeed(speedIdx);
                CGataTTS.GSetVolume(volume);

                String newText = normalizeText(text);

                byte[] audio = CGataTTS.GSpeak(newText);
                // After the retry, a second null ends the attempt with nothing played.
                if (audio == null) {
                    // Re-initialize the engine and try once more
                    if (!retried) {
                        initEngine();
                        synthesize(text, true, speaker, speedIdx, volume);
                    }
                } else {
                    // The file is named after RawResourceReader.hash of the raw text, not of the
                    // normalized text.
                    String md5 = RawResourceReader.hash(text);
                    // Taken before the wave is written; shouldPlay compares this time against the
                    // last played time.
                    long date = System.currentTimeMillis();
                    File playFile = new File(getCacheDir() + "/" + md5 + ".wav");
                    CGataTTS.writeWave(audio, playFile.getAbsolutePath());
                    try {
                        playFile(playFile, date);
                    } catch (IOException e) {
                        com.google.a.a.a.a.a.a_2.a(e);
                    }
                }


            } catch (Exception e) {
                com.google.a.a.a.a.a.a_2.a(e);
            }
        }
    }

    private synchronized void playFile(File file, long date) throws IOException {
        if (shouldPlay(date)) {
            // A new prompt cuts off any speech still playing.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }

            boolean isInCall = false;
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioManager != null) {
                // Nothing is played during a call, although shouldPlay has already stored this
                // request's time.
                if (audioManager.getMode() == AudioManager.MODE_IN_CALL) {
                    isInCall = true;
                }
            }

            if (!isInCall) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(file));

                mediaPlayer.setOnCompletionListener(mp -> {
                    synchronized (TextToSpeechService.this) {
                        mp.release();
                        // Cleared only if the field still holds this player, since a newer prompt
                        // may have replaced it.
                        if (mediaPlayer == mp) {
                            mediaPlayer = null;
                        }
                    }
                });

                // Returning false makes MediaPlayer call the completion listener after an error,
                // which releases this player.
                mediaPlayer.setOnErrorListener((mp, what, extra) -> false);

                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                // Prepared off the calling thread; the prepared listener starts playback.
                mediaPlayer.prepareAsync();
            }
        }
    }

    // Plays only if no newer request has already been played
    private synchronized boolean shouldPlay(long currentDate) {
        boolean out = false;
        SharedPreferences prefs = getSharedPreferences("TTS", MODE_PRIVATE);
        long lastPlay = prefs.getLong("lastPlay", 0L);
        // Example: with lastPlay at 1000, a request timed 1200 stores 1200 and plays, while one
        // timed 900, after the clock moved back, is skipped.
        if (lastPlay <= currentDate) {
            prefs.edit().putLong("lastPlay", currentDate).apply();
            out = true;
        }
        return out;
    }

    /**
     * Carries one synthesis request's arguments to SpeakTask; speakText always builds it with
     * retried false.
     */
    private static class SpeechRequest {
        private String text;
        private boolean retried;
        private SpeakerVoice speaker;
        private int speed;
        private int volume;

        public SpeechRequest(String text, boolean retried, SpeakerVoice speaker, int speed, int volume) {
            this.text = text;
            this.retried = retried;
            this.speaker = speaker;
            this.speed = speed;
            this.volume = volume;
        }

        public String getText() {
            return text;
        }

        public boolean isRetried() {
            return retried;
        }

        public SpeakerVoice getSpeaker() {
            return speaker;
        }

        public int getSpeed() {
            return speed;
        }

        public int getVolume() {
            return volume;
        }
    }
}
