package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves the tile files of an unpacked offline map into the tile store. Each layer of the package
 * is one MBTiles file; it is kept as {@code <store>/<layer key>/<map id>.mbtiles}, which the map
 * SDK's MBTilesTileDataSource reads.
 */
public final class MapPackageImporter {
    private final File store;
    private final long mapId;

    public MapPackageImporter(File store, long mapId) {
        this.store = store;
        this.mapId = mapId;
    }

    /** The file of one layer of one map in the store. */
    public static File layerFile(File store, String layerKey, long mapId) {
        return new File(store, layerKey + File.separator + mapId + ".mbtiles");
    }

    /**
     * Puts the layer's tile file found at path into the store, replacing an older copy. A missing
     * file fails the install.
     */
    public void importLayer(String layerKey, String path) throws IOException {
        File source = new File(path);
        if (!source.isFile()) throw new FileNotFoundException(path);
        File target = layerFile(store, layerKey, mapId);
        File parent = target.getParentFile();
        if (!parent.exists()) parent.mkdirs();
        if (target.exists()) target.delete();
        // The cache and files folders normally share a file system, so a rename is enough;
        // otherwise the file is copied.
        if (source.renameTo(target)) return;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[10240];
            int len;
            while ((len = in.read(buffer)) > 0) out.write(buffer, 0, len);
        }
        source.delete();
    }
}
