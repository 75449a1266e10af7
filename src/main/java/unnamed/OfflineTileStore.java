package unnamed;

import com.rallevia.core.MapTile;
import com.rallevia.datasources.MBTilesTileDataSource;
import com.rallevia.datasources.components.TileData;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

/**
 * The tiles of the installed offline maps: one MBTiles file per layer and map, kept by
 * MapPackageImporter as {@code <store>/<layer key>/<map id>.mbtiles}. The folder is listed on each
 * lookup, so maps installed or removed while the app runs are seen; each file is opened once, and
 * again when a map is installed anew over it.
 */
public final class OfflineTileStore {
    private final File store;
    private final Map<String, MBTilesTileDataSource> opened = new HashMap<>();

    public OfflineTileStore(File store) {
        this.store = store;
    }

    /**
     * The tile of a typed layer from the first offline map that holds it, or null. Offline tiles
     * do not expire.
     */
    public Tile getTile(LayerSource layerSource, TileAddress tile) {
        if (!(layerSource.getOptions() instanceof LayerOptions.Typed)) return null;
        String key = ((LayerOptions.Typed) layerSource.getOptions()).getType().getKey();
        File[] files = new File(store, key).listFiles((dir, name) -> name.endsWith(".mbtiles"));
        if (files == null) return null;
        // MBTiles rows count from the bottom.
        MapTile mapTile = new MapTile(tile.getX(), (1 << tile.getZoom()) - 1 - tile.getY(), tile.getZoom(), 0);
        for (File file : files) {
            MBTilesTileDataSource source = open(file);
            TileData data = source == null ? null : source.loadTile(mapTile);
            if (data != null) {
                return new Tile(data.getData().getData(), false, Long.MAX_VALUE, null);
            }
        }
        return null;
    }

    private synchronized MBTilesTileDataSource open(File file) {
        String key = file.getPath() + ":" + file.lastModified();
        MBTilesTileDataSource source = opened.get(key);
        if (source == null) {
            // Sources of files installed anew or removed since they were opened are let go.
            for (Iterator<String> it = opened.keySet().iterator(); it.hasNext(); ) {
                String old = it.next();
                File oldFile = new File(old.substring(0, old.lastIndexOf(':')));
                if (!old.equals(oldFile.getPath() + ":" + oldFile.lastModified())) it.remove();
            }
            try {
                source = new MBTilesTileDataSource(file.getPath());
                opened.put(key, source);
            } catch (RuntimeException e) {
                // A file still being written or broken is skipped and tried again next time.
                Timber.d(e, "offline tiles %s not readable", file);
            }
        }
        return source;
    }
}
