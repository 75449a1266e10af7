package tts;

import android.content.Context;

import java.io.File;

/**
 * The spoken guidance cached as WAV files: TtsService and GataOfflineTtsService keep theirs under
 * the cache directory's "gataCache" folder, TextToSpeechService keeps its files directly in the
 * cache directory. Cleared on the server's "clear_tts_catch" push, so every phrase is synthesized
 * anew.
 */
public final class TtsCache {

    private TtsCache() {
    }

    /**
     * Deletes every cached WAV file; files still being written are left to their writer.
     */
    public static void clear(Context context) {
        File cacheDir = context.getCacheDir();
        deleteWavFiles(new File(cacheDir, "gataCache"));
        deleteWavFiles(cacheDir);
    }

    private static void deleteWavFiles(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".wav")) {
                file.delete();
            }
        }
    }
}
