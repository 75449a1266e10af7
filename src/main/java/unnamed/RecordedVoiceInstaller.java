/*
 * Installs, checks and removes recorded voice packages keyed by map id. To start a download it
 * looks up the map's speech config in the current online config. The zip is downloaded into the
 * app files directory. On completion it is unzipped, presence is checked through the mapping file,
 * the config's version is recorded and the callback is told the outcome. A corrupt or failed
 * download deletes the zip and reports failure. Removal deletes the zip and the unpacked folder
 * and resets the stored version to 0.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import org.zenvevex.belrotro.data.local.database.speaker.RecordedSpeakerHelper;
import org.zenvevex.belrotro.setting.speaker.data.remote.VoiceDownloader;
import org.zenvevex.belrotro.tts.utils.RecordedTtsUtil;

import timber.log.Timber;
import tools.FileHelper;

public final class RecordedVoiceInstaller implements SkinValidator {
    public final Context context;
    public final OnlineConfigSource sessionProvider;

    public RecordedVoiceInstaller(Context context, OnlineConfigSource sessionProvider) {
        this.context = context;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Target of the Cancellable returned for a started download.
     */
    public static void cancelDownload(VoiceDownloader download) {
        download.cancelDownload();
    }

    /**
     * Returned when no download starts, so callers can always call cancel without a null check.
     */
    public static void noOp() {}

    /**
     * Static accessor the anonymous listener uses to reach the context.
     */
    public static final Context getContext(RecordedVoiceInstaller manager) {
        return manager.context;
    }

    @Override
    public SkinInstaller.Cancellable downloadMap(String mapId, SkinValidator.Callback callback) {
        // Reads the config source's value at call time. The loop stops at the first SpeechConfig
        // whose map id equals the argument.
        TtsConfig ttsConfig = sessionProvider.getSource().getValue().getTtsConfig();
        SpeechConfig match = null;
        if (ttsConfig != null) {
            List<SpeechConfig> speechConfigs = ttsConfig.getSpeechConfigs();
            if (speechConfigs != null) {
                for (SpeechConfig item : speechConfigs) {
                    if (Intrinsics.areEqual(item.getMapId(), mapId)) {
                        match = item;
                        break;
                    }
                }
            }
        }
        String url = match != null ? match.getDownloadUrl() : null;
        // A missing config or URL fails synchronously: the callback runs before this method
        // returns.
        if (match == null || url == null) {
            callback.onFailure();
            return RecordedVoiceInstaller::noOp;
        }
        // For map id "fa" the archive path is <filesDir>/fa.zip. removeOfflineMap deletes the same
        // name.
        File file = new File(context.getFilesDir(), mapId + ".zip");
        SpeechConfig selected = match;
         VoiceDownloader download = new VoiceDownloader(url, file.getPath(), true, null, new VoiceDownloader.DownloadListener() {
            @Override
            public void onFileDownloadComplete(File file) {
                RecordedTtsUtil.unzipPackage(getContext(RecordedVoiceInstaller.this), mapId);
                // After unpacking, presence is checked again, and the map only counts as installed
                // if that check passes.
                if (!RecordedVoiceInstaller.this.isMapDownloaded(mapId)) {
                    callback.onFailure();
                    return;
                }
                // The version is recorded only after the presence check succeeds, so a failed
                // unpack leaves the old version in place.
                RecordedSpeakerHelper.setCurrentVersion(getContext(RecordedVoiceInstaller.this), mapId, selected.getVersion());
                callback.onSuccess();
            }

            @Override
            public void onFileCorrupt(String md5) {
                // Removes the bad archive so it is not left in the files directory.
                file.delete();
                callback.onFailure();
            }

            @Override
            public void onFailure(Throwable rx) {
                Timber.d(rx);
                file.delete();
                callback.onFailure();
            }
        });
        // Starts the transfer. The listener methods above run later, when it ends.
        download.download();
        return () -> cancelDownload(download);
    }

    @Override
    public boolean isMapDownloaded(String mapId) {
        return RecordedTtsUtil.hasMappingFile(context, mapId);
    }

    @Override
    public void removeOfflineMap(String mapId) throws IOException {
        File dir = new File(context.getFilesDir(), mapId);
        // Canonical paths resolve "..", so a map id like "../cache" yields a folder outside base.
        // getCanonicalPath may throw IOException, which this method passes to the caller.
        String base = context.getFilesDir().getCanonicalPath();
        String separator = File.separator;
         // The trailing separator stops a sibling such as "<base>2/x" from matching base by
         // prefix.
         String prefix = base + separator;
        // Only delete folders that really lie inside the app's files directory
        if (!dir.getCanonicalPath().startsWith(prefix)) {
            return;
        }
        // Nothing is deleted unless the mapping file is present. After deletion the version is
        // reset to 0, marking the map as not installed.
        if (isMapDownloaded(mapId)) {
            new File(context.getFilesDir(), mapId + ".zip").delete();
            FileHelper.delete(dir);
            RecordedSpeakerHelper.setCurrentVersion(context, mapId, 0);
        }
    }
}
