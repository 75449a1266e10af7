package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;

/** A downloaded offline map package installed as DownloadCompleteReceiver does, and removed as the download list does. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File files = context.getFilesDir();

    @After
    public void close() {
        BelrotroDatabase.getAppDatabase(context).close();
        BelrotroDatabase.destroyInstance();
    }

    /** A zip of name, content pairs. */
    private static byte[] zip(Object... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry((String) entries[i]));
                out.write((byte[]) entries[i + 1]);
            }
        }
        return bytes.toByteArray();
    }

    /** Downloads map id's package, whose routing holds the graph file, and installs it. */
    private OfflineMapManager install(long id, String graph) throws IOException {
        return install(id, zip(graph, new byte[]{4}));
    }

    private OfflineMapManager install(long id, byte[] routing) throws IOException {
        File download = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), id + ".zip");
        try (FileOutputStream out = new FileOutputStream(download)) {
            out.write(zip("data", new byte[]{1}, "poi", new byte[]{2}, id + ".zip", zip("index", new byte[]{3}),
                    "routing.zip", routing));
        }
        OfflineMapManager manager = new OfflineMapManager(context, id);
        manager.unzipAndInstall();
        assertFalse(download.exists());
        return manager;
    }

    @Test
    public void installPutsTilesSearchAndRoutingInPlaceAndReleaseRemovesThem() throws IOException {
        OfflineMapManager manager = install(12, "graph12");
        assertTrue(new File(manager.storage, "base/12.mbtiles").isFile());
        assertTrue(new File(manager.storage, "poi/12.mbtiles").isFile());
        assertTrue(new File(files, "searchOffline/data/12/index").isFile());
        assertTrue(new File(files, "offlineRouting/graph12").isFile());
        assertTrue(new File(files, "offlineRouting/zones/zones.json").isFile());
        assertFalse(new File(manager.dataDir).exists());

        manager.releaseMap(12);
        assertFalse(new File(manager.storage, "base/12.mbtiles").exists());
        assertFalse(new File(files, "searchOffline/data/12").exists());
        assertFalse(new File(files, "offlineRouting/graph12").exists());
    }

    @Test
    public void routingFileSharedByTwoMapsStaysUntilTheLastIsReleased() throws IOException {
        install(12, "shared");
        install(13, "shared");
        File shared = new File(files, "offlineRouting/shared");
        new OfflineMapManager(context, 12).releaseMap(12);
        assertTrue(shared.isFile());
        new OfflineMapManager(context, 13).releaseMap(13);
        assertFalse(shared.exists());
        assertEquals(0, BelrotroDatabase.getAppDatabase(context).getOfflineRoutingGraphDataDao().countUsages(shared.getPath()));
    }

    @Test
    public void aMapWithLimitZonesInstallsOverAnEmptyZonesFile() throws IOException {
        File zones = new File(files, "offlineRouting/zones/zones.json");
        zones.getParentFile().mkdirs();
        assertTrue(zones.createNewFile());
        install(12, zip("limit_zone_12.json", "[]".getBytes()));
        assertEquals("[]", new String(Files.readAllBytes(zones.toPath())));
    }
}
