/*
 * Builds spoken audio for a text from a package of prerecorded clips under the app's files
 * directory. The package's mapping.json is parsed into text-to-sound pairs, and each pair's text
 * gets a short generated code. synthesizeText rewrites the input into those codes, opens one clip
 * file per code and joins the clips into a cache file. Loaded tables are kept until a different
 * package is requested. Static helpers unzip packages, map speed levels and play a package's
 * preview through one shared MediaPlayer.
 */
package org.zenvevex.belrotro.tts.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Pair;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.model.SoundMapModel;
import org.zenvevex.belrotro.model.SoundPair;

import tools.FileHelper;
import tools.StringHelper;

public class RecordedTtsUtil {
    /**
     * Normalized phrase paired with its space-padded code, longest phrase first.
     */
    public final List<Pair<String, String>> replacements;
    /**
     * Bare code mapped to the sound name used as the clip file name.
     */
    public final Map<String, String> soundIndexMap;
    public final String cacheDir;
    public final String filesDir;
    public ArrayList<String> stopWords;
    public String currentPackage;
    /**
     * Shared by every instance and by both concat methods; it cycles 1, 2, 0, so out0 to out2 are
     * reused in turn.
     */
    public static int fileIndex = 0;
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public LogEventListener logListener;

    public RecordedTtsUtil(Context context) {
        replacements = new ArrayList<>();
        soundIndexMap = new HashMap<>();
        cacheDir = context.getCacheDir().toString();
        filesDir = context.getFilesDir().toString();
    }

    /**
     * If unzip throws, the exception is logged and the zip stays, because the delete is skipped.
     */
    public static void unzipPackage(Context context, String packageName) {
        try {
            FileHelper.unzip(
                    context.getFilesDir() + "/" + packageName + ".zip",
                    context.getFilesDir() + "/"
            );
            FileHelper.delete(
                    new File(context.getFilesDir() + "/" + packageName + ".zip")
            );
        } catch (IOException e) {
            Logger.logException(e);
        }
    }

    /**
     * Any level not listed, including 2, plays at normal speed.
     */
    public static float toPlaybackSpeed(int recordedSpeed) {
        switch (recordedSpeed) {
            case 1:
                return 0.75f;

            case 3:
                return 1.25f;

            case 4:
                return 1.5f;

            case 2:
            default:
                return 1f;
        }
    }

    public static boolean hasMappingFile(Context context, String packageName) {
        return new File(context.getFilesDir() + "/" + packageName + "/mapping.json").exists();
    }

    /**
     * Any earlier preview is stopped and released before a new player is made. The completion
     * listener releases the player and nulls the static field, which is why the first check tests
     * for null. Speed is applied only on API 23 and above, where PlaybackParams exists, and a
     * failure there is only logged.
     */
    public static void playPreview(Context context, String packageName, float volume, float speed) throws IOException {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setDataSource(context.getFilesDir() + "/" + packageName + "/preview.mp3");
        mediaPlayer.prepare();
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
            mediaPlayer = null;
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams myPlayBackParams = mediaPlayer.getPlaybackParams();
                mediaPlayer.setPlaybackParams(
                        // set speed
                        myPlayBackParams.setSpeed(speed));
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        mediaPlayer.start();
    }

    public String synthesizeText(Context context, String orgText, String packageName, String fileType) throws IOException {
        addLog3("Recorded", orgText);

        String format = fileType.toLowerCase();

        // The tables are reloaded only when the package changes. If the mapping cannot be read,
        // the old tables and currentPackage are kept and "NULL" is returned.
        if (!packageName.equals(currentPackage)) {
            SoundMapModel sm = readSoundMap(context, packageName);
            if (sm != null) {
                currentPackage = packageName;
                replacements.clear();
                soundIndexMap.clear();

                loadSoundMap(sm);

                this.stopWords = sm.getRemoveData();
            } else {
                return "NULL";
            }
        }

        // Add white-spaces and remove stop-words
        String text = " " + orgText + " ";
        if (stopWords != null) {
            for (String word : stopWords)
                text = text.replace(word, " ");
        }

        // The spaces added around the text let the fixed phrase in removeStopWords match at the
        // very start or end.
        text = removeStopWords(text);
        addLog3("Recorded", orgText, text);

        // Longest phrases are replaced first, so a phrase becomes a code token before any shorter
        // phrase inside it can match.
        for (Pair<String, String> rep : replacements) {
            text = text.replace(rep.first, rep.second);
        }
        text = StringHelper.normalize(text);

        String[] splitText = text.split(" ");

        ArrayList<InputStream> pl = new ArrayList<>();
        for (String s : splitText) {
            // Every token must be a known code; one leftover word closes the streams opened so far
            // and returns "NULL".
            if (!soundIndexMap.containsKey(s)) {
                closeAll(pl);
                return "NULL";
            } else {
                // Each code names a clip at filesDir/packageName/sound.format, with the lowercased
                // format.
                String file = context.getFilesDir() + "/" + packageName + "/" + soundIndexMap.get(s) + "." + format;
                pl.add(SentryFileInputStream.Factory.create(new FileInputStream(file), file));
            }
        }

        String out;
        // Only wav and mp3 can be joined; any other format closes the streams and returns "NULL".
        if (format.equals("wav"))
            out = concatWav(pl);
        else if (format.equals("mp3"))
            out = concatMp3(pl);
        else { closeAll(pl); return "NULL"; }
        return out;
    }

    private static void closeAll(List<InputStream> streams) throws IOException {
        for (InputStream is : streams)
            is.close();
    }

    public final void loadSoundMap(SoundMapModel sm) {
        ArrayList<SoundPair> fileModels = sm.getData();

        for (int i = 0; i < fileModels.size(); i++) {
            fileModels.get(i).correct();
        }

        // Sort longest texts first
        Collections.sort(fileModels, RecordedTtsUtil::compareByLength);

        // Index i becomes a code of i/60 + 1 characters, written as base-60 digits with the least
        // significant first, each stored as the char with code 65 + digit. Index 0 gives "A", 60
        // gives "AB" and 61 gives "BB".
        for (int i = 0; i < fileModels.size(); i++) {
            StringBuilder r = new StringBuilder();
            int tmp = i;
            for (int j = 0; j <= i / 60; j++, tmp /= 60) {
                r.append((char) (tmp % 60 + 65));
            }

            // The code gets spaces on both sides so it splits into its own token; the map key is
            // the bare code.
            replacements.add(new Pair<>(StringHelper.normalize(fileModels.get(i).getText()), " " + r + " "));
            soundIndexMap.put(r.toString(), fileModels.get(i).getSound());
        }
    }

    /**
     * Sorts by descending text length, so a 12-character text comes before a 5-character one.
     */
    public static int compareByLength(SoundPair o1, SoundPair o2) {
        return o2.getText().length() - o1.getText().length();
    }

    /**
     * Clips are copied whole, back to back, and each stream is closed after its copy.
     */
    public final String concatMp3(ArrayList<InputStream> pl) throws IOException {
        fileIndex = (fileIndex + 1) % 3;
        String out = cacheDir + "/out" + fileIndex + ".mp3";
        FileOutputStream concatOutput = SentryFileOutputStream.Factory.create(new FileOutputStream(out), out);
        byte[] buf = new byte[1024 * 10];
        for (InputStream sourceStream : pl) {
            int len;
            while ((len = sourceStream.read(buf)) != -1) {
                concatOutput.write(buf, 0, len);
            }
            sourceStream.close();
        }
        concatOutput.close();
        return out;
    }

    public final String concatWav(ArrayList<InputStream> pl) throws IOException {
        int totalDataLen = 0;
        byte[] header = new byte[44];

        // The first read of each stream consumes its 44-byte header and takes the little-endian
        // data size at offset 40, so the copy loop below writes only sample bytes after the single
        // combined header.
        for (InputStream sourceStream : pl) {
            sourceStream.read(header);
            totalDataLen += ByteBuffer.wrap(header, 40, 4)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .getInt();
        }

        // The written header is the last clip's, with the sizes rewritten. For clips of 1000 and
        // 2000 data bytes, offset 40 gets 3000 and offset 4 gets 3036.
        header[4] = (byte) ((totalDataLen + 36) & 0xff);
        header[5] = (byte) (((totalDataLen + 36) >> 8) & 0xff);
        header[6] = (byte) (((totalDataLen + 36) >> 16) & 0xff);
        header[7] = (byte) (((totalDataLen + 36) >> 24) & 0xff);

        header[40] = (byte) (totalDataLen & 0xff);
        header[41] = (byte) ((totalDataLen >> 8) & 0xff);
        header[42] = (byte) ((totalDataLen >> 16) & 0xff);
        header[43] = (byte) ((totalDataLen >> 24) & 0xff);

        fileIndex = (fileIndex + 1) % 3;
        String out = cacheDir + "/out" + fileIndex + ".wav";
        FileOutputStream concatOutput = SentryFileOutputStream.Factory.create(new FileOutputStream(out), out);
        concatOutput.write(header, 0, 44);

        byte[] buf = new byte[1024 * 10];
        for (InputStream sourceStream : pl) {
            int len;
            while ((len = sourceStream.read(buf)) != -1) {
                concatOutput.write(buf, 0, len);
            }
            sourceStream.close();
        }
        concatOutput.close();
        return out;
    }

    /**
     * Returns null when mapping.json is absent or when reading or parsing throws; lines are
     * rejoined with newlines before parsing.
     */
    public final SoundMapModel readSoundMap(Context context, String packageName) {
        if (!hasMappingFile(context, packageName))
            return null;

        try {

            String fileName = filesDir + "/" + packageName + "/mapping.json";
            SoundMapModel result;

            try (InputStream is = SentryFileInputStream.Factory.create(new FileInputStream(fileName), fileName)) {
                StringBuilder sb = new StringBuilder();
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
                result = SoundMapModel.parseJson(sb.toString());
            }

            return result;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Splits on a fixed separator, drops each segment that contains a fixed multi-word phrase
     * unless it also contains a second fixed word, and rejoins the rest with the separator. Each
     * segment is padded with spaces first, so the phrase also matches at segment edges. With
     * segments X, Y and Z, where only Y holds the phrase without the word, the result is X,
     * separator, Z.
     */
    public final String removeStopWords(String text) {
        String[] parts = text.split(" \u0648 ");

        List<String> p2 = new ArrayList<>();
        for (String part : parts) {
            part = " " + part + " ";
            if (!part.contains(" \u0628\u0647 \u0645\u0633\u06cc\u0631 \u062e\u0648\u062f \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f ")
                    || part.contains(" \u062f\u0631 ")) {
                p2.add(part);
            }
        }

        String ret = "";
        for (int i = 0; i < p2.size(); i++) {
            ret += p2.get(i);
            if (i != p2.size() - 1)
                ret += " \u0648 ";

        }

        return ret;
    }

    public void setLogEventListener(LogEventListener logListener) {
        this.logListener = logListener;
    }

    public final void addLog3(String... values) {
        if (logListener != null)
            logListener.addLog(values);
    }

    public interface LogEventListener {
        void addLog(String... s);
    }
}
