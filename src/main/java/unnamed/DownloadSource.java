package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.offline.model.DownloadUpdate;
import org.zenvevex.belrotro.offline.model.MapItem;
import org.zenvevex.belrotro.offline.repository.DownloadRepository;

/**
 * The offline map list: the maps from the server joined with the state of their downloads on
 * this device, and the download actions on them.
 */
public class DownloadSource {
    public final DownloadRepository repository;
    public final DownloadApi api;

    public DownloadSource(DownloadRepository repository, DownloadApi api) {
        this.repository = repository;
        this.api = api;
    }

    public Single<List<MapItem>> loadMaps() {
        return api.getMaps();
    }

    /** The rows of maps, each with the state its download has on this device. */
    public List<DownloadItem> toItems(List<MapItem> maps, boolean isIranMap) {
        List<DownloadItem> items = new ArrayList<>();
        if (maps == null) return items;
        for (MapItem map : maps) {
            String size = map.getSize() > 0 ? String.format(java.util.Locale.US, "%.1f MB", map.getSize() / 1048576.0) : "";
            items.add(new DownloadItem(map.getName(), map.getId(), downloadUrl(map), -1L, isIranMap,
                    toState(repository.getSavedMapStatus(map.getId(), -1L)), size));
        }
        return items;
    }

    /** The map's own URL, or its package on the app server. */
    public String downloadUrl(MapItem map) {
        if (map.getUrl() != null && !map.getUrl().isEmpty()) return map.getUrl();
        return ServerConfig.getBaseUrl() + DownloadApi.DOWNLOAD_PATH.replace("{id}", String.valueOf(map.getId()));
    }

    public void download(MapItem map) {
        repository.downloadOfflineMapFile(map.getId(), map.getSize(), downloadUrl(map), map.getId() + ".zip");
    }

    public void pause(long mapId) {
        repository.pauseDownload(mapId);
    }

    /** Stops the map's download, or drops it from the queue when it has not started yet. */
    public void cancel(long mapId) {
        for (DownloadUpdate update : repository.startListeningToDownloadUpdates().blockingGet()) {
            if (update.getMapId() == mapId && update.getDownloadId() != -1) {
                repository.cancelDownload(update.getDownloadId());
                return;
            }
        }
        repository.removeDownloadedMapMetaData(mapId);
    }

    public void remove(long mapId) {
        repository.removeDownloadedMapMetaData(mapId);
    }

    public Single<List<DownloadUpdate>> updates() {
        return repository.startListeningToDownloadUpdates();
    }

    /**
     * The stored status codes: DownloadManager's pending (1), running (2), paused (4),
     * successful (8) and failed (16), and 9 while the package is imported, 10 once installed.
     */
    public static LegacyDownloadState toState(int status) {
        switch (status) {
            case 1:
                return LegacyDownloadState.QUEUED;
            case 2:
                return LegacyDownloadState.DOWNLOADING;
            case 4:
                return LegacyDownloadState.DOWNLOAD_PAUSED;
            case 8:
                return LegacyDownloadState.DOWNLOADED;
            case 9:
                return LegacyDownloadState.TRANSFERRING;
            case 10:
                return LegacyDownloadState.COMPLETE;
            case 16:
                return LegacyDownloadState.DOWNLOAD_FAILED;
            default:
                return LegacyDownloadState.NOT_DOWNLOADED;
        }
    }
}
