package unnamed;

import java.io.File;

import timber.log.Timber;

/**
 * Removes the tile files an offline map put in the tile store, one per layer (see
 * MapPackageImporter).
 */
public final class OfflineMapCleaner {
    private final File store;

    public OfflineMapCleaner(File store) {
        this.store = store;
    }

    public void clear(long mapId) {
        for (TileLayerType layer : TileLayerType.values()) {
            File file = MapPackageImporter.layerFile(store, layer.getKey(), mapId);
            if (file.exists() && !file.delete()) {
                Timber.d("clear: %s not deleted", file);
            }
        }
    }
}
