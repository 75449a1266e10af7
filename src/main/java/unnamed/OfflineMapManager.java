/*
 * Installs and removes offline map packages. unzipAndInstall extracts the downloaded zip into a
 * cache directory, imports the base and POI tile layers, and extracts the search data and routing
 * graphs. It then merges the map's limit zones into one shared file and deletes the temporary
 * data. releaseMap undoes an install: it clears tiles, deletes search data and removes routing
 * files. The DAO records which map uses each routing file, so a file shared by maps is deleted
 * only when its last map goes. The directory paths set in the constructor are shared by every
 * step.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.data.local.database.offlineGraphData.OfflineRoutingGraphDataDao;
import org.zenvevex.belrotro.data.local.database.offlineGraphData.OfflineRoutingGraphDataModel;
import timber.log.Timber;

public class OfflineMapManager {
    public static final String TAG = "qyd";

    /**
     * Temporary extraction directory under the cache dir, cache/offline/<mapId>. It is deleted at
     * the end of an install.
     */
    public String dataDir;
    /**
     * Ends with a separator, so appending an id yields that map's own subdirectory.
     */
    public String searchDataDir;
    public String routingDir;
    public long mapId;
    public String fileName;
    public Context context;
    /** The tile store: one MBTiles file per layer and map. */
    public final File storage;
    public final OfflineMapCleaner routingStore;

    public final OfflineRoutingGraphDataDao offlineStore;

    public OfflineMapManager(Context context, long mapId) {
        // The default package name is the id plus ".zip"; for example, mapId 42 gives "42.zip".
        this(context, mapId, mapId + ".zip");
    }

    public OfflineMapManager(Context context, long mapId, String fileName) {
        this.context = context;
        this.mapId = mapId;
        this.fileName = fileName;
        this.dataDir = this.context.getCacheDir() + File.separator + "offline" + File.separator + mapId;
        this.searchDataDir = this.context.getFilesDir() + File.separator + "searchOffline" +
                File.separator + "data" + File.separator;
        this.routingDir = this.context.getFilesDir() + File.separator + "offlineRouting" + File.separator;
        this.storage = new File(this.context.getFilesDir(), "offlineTiles");
        this.routingStore = new OfflineMapCleaner(storage);
        this.offlineStore = BelrotroDatabase.getAppDatabase(context).getOfflineRoutingGraphDataDao();
    }

    /**
     * Uses its argument, not the mapId field. deleteSearchData and deleteRoutingFiles catch and
     * log their own exceptions.
     */
    public void releaseMap(int mapId) throws IOException {
        routingStore.clear(mapId);
        deleteSearchData(mapId);
        deleteRoutingFiles(mapId);
    }

    public final void deleteRoutingFiles(int id) {
        try {
            for (String filePath : offlineStore.getFilePaths(id)) {
                // The count is read before this map's row is deleted, so a count of 1 means no
                // other map references the file.
                int count = offlineStore.countUsages(filePath);
                Timber.tag(TAG).d("delete: removing " + filePath + "\ncount is " + count);
                offlineStore.delete(new OfflineRoutingGraphDataModel(filePath, id));
                // Remove the file from disk only when this was its last reference.
                if (count == 1) {
                    // A cache-dir prefix is rewritten to the files dir. Paths stored by
                    // markGraphSaved already lie under the files dir and pass unchanged.
                    boolean res = new File(filePath.replace(context.getCacheDir().toString(), context.getFilesDir().toString())).delete();
                    if (res) Timber.tag(TAG).d("delete: file deleted SUCCESSFULLY :D");
                    else Timber.tag(TAG).d("delete: file not deleted UNFORTUNATELY :(( ");
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, leaving the remaining paths and rows as they were.
            Timber.d(e);
        }
    }

    public final void deleteSearchData(int id) {
        try {
            File file = new File(searchDataDir + id + File.separator);
            if (file.exists()) {
                String[] files = file.list();
                for (String str : files) {
                    // The files are removed before their directory, since File.delete only removes
                    // an empty directory.
                    new File(file.getPath(), str).delete();
                }
                file.delete();
            }
            // The registry entry is removed after the files, keyed by the id as a string. It
            // mirrors register in unzipSearchData.
            getCacheStore().remove(String.valueOf(id));
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public final OfflineSearchRegistry getCacheStore() {
        // A new registry is created on every call.
        return new OfflineSearchRegistry(context);
    }

    public final String resolvePath(String dir) {
        // For example, resolvePath("poi") gives dataDir + "/poi" inside the extracted package.
        return dataDir + File.separator + dir;
    }

    public void unzipAndInstall() throws IOException {
        MapPackageImporter mapUnzipper = new MapPackageImporter(storage, mapId);

        // getExternalFilesDir can return null, for instance when external storage is unavailable.
        // That case and a missing file both raise FileNotFoundException.
        File rootFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + fileName);
        if (rootFile == null || !rootFile.exists())
            throw new FileNotFoundException();

        FileInputStream inputStream = new FileInputStream(rootFile);
        Timber.tag(TAG).d("unzip: unzipping -> %s to %s", rootFile.getAbsolutePath(), dataDir);
        // The whole package must be extracted first, because every later step reads from dataDir.
        // mergeLimitZones must follow unzipRouting, since it reads limit_zone_<mapId>.json from
        // routingDir.
        FileUtils.unzip(inputStream, dataDir);
        mapUnzipper.importLayer(TileLayerType.BASE.getKey(), resolvePath("data"));
        mapUnzipper.importLayer(TileLayerType.POI.getKey(), resolvePath("poi"));
        unzipSearchData();
        unzipRouting();
        mergeLimitZones();
        deleteDataDir();
        // The zip is deleted only after every step succeeds. An exception earlier leaves both the
        // zip and dataDir in place.
        if (rootFile.exists()) {
            boolean res = rootFile.delete();
            Timber.tag("OFFLINE_MAP").d("%s %s", rootFile.getName(), res ? "deleted" : "not deleted.");
        }
    }

    public void deleteDataDir() {
        try {
            FileUtils.deleteRecursively(new File(dataDir));
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public final void markGraphSaved(String path) {
        Timber.tag(TAG).d("transferOfflineRoutingData: file graph %s saved!", path);
        // Each saved graph gets a row pairing its path with this map. deleteRoutingFiles counts
        // these rows.
        offlineStore.insert(new OfflineRoutingGraphDataModel(path, mapId));
    }

    // Merges this map's limit zones into the shared zones.json file.
    public final void mergeLimitZones() {
        // Stays null when the map has no zone file, so only the shared file is rewritten.
        // Duplicates are merged by ZoneRestriction equality when the sets are joined.
        Set<ZoneRestriction> mapZones = null;
        String filePath = routingDir + "limit_zone_" + mapId + ".json";
        File mapZoneFile = new File(filePath);
        try {
            if (mapZoneFile.exists()) {
                StringBuilder stringBuilder = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new FileReader(mapZoneFile))) {
                    String currentLine;
                    while ((currentLine = reader.readLine()) != null) stringBuilder.append(currentLine);
                }
                mapZones = new Gson().fromJson(stringBuilder.toString(), new TypeToken<Set<ZoneRestriction>>() {
                }.getType());
                // The per-map file is deleted once parsed, so zones are merged only once.
                mapZoneFile.delete();
            }

        } catch (Exception e) {
            // A read or parse failure here aborts the merge and leaves zones.json untouched.
            Timber.d(e);
            return;
        }

        final String routingLimitZoneDirName = context.getFilesDir() + File.separator + "offlineRouting" + File.separator + "zones" + File.separator;
        File zonesDir = new File(routingLimitZoneDirName);
        if (!zonesDir.exists()) zonesDir.mkdirs();
        File globalZonesFile = new File(routingLimitZoneDirName.concat("zones.json"));
        Set<ZoneRestriction> globalZonesRestrictions = new HashSet<>();
        if (globalZonesFile.exists()) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new FileReader(globalZonesFile))) {
                    String currentLine;
                    while ((currentLine = reader.readLine()) != null) stringBuilder.append(currentLine);
                }
                globalZonesRestrictions = new Gson().fromJson(stringBuilder.toString(), new TypeToken<Set<ZoneRestriction>>() {
                }.getType());
                // Gson returns null for empty input, so an empty zones.json is treated as an empty
                // set.
                if (globalZonesRestrictions == null) globalZonesRestrictions = new HashSet<>();
            } catch (IOException e) {
                Timber.d(e);
                return;
            } catch (JsonParseException e) {
                // On a parse error, the set stays empty and the file is still deleted below.
                // zones.json is then rebuilt from this map's zones alone.
                Timber.d(e);
            }
            globalZonesFile.delete();
        }
        if (mapZones != null)
            globalZonesRestrictions.addAll(mapZones);
        try {
            // The old file was deleted above, so createNewFile succeeds and the whole set is
            // written from scratch.
            if (!globalZonesFile.exists() && globalZonesFile.createNewFile()) {
                FileWriter fileWriter = new FileWriter(routingLimitZoneDirName + "zones.json", false);
                fileWriter.write(new Gson().toJson(globalZonesRestrictions));
                fileWriter.flush();
                fileWriter.close();
            }
        } catch (IOException e) {
            Timber.d(e);
        }
    }

    public final void unzipRouting() throws IOException {
        FileInputStream fis = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        try {
            File zipFile = new File(dataDir + File.separator + "routing.zip");
            fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(fis);
            ZipEntry zEntry;
            File file = new File(routingDir);
            Timber.tag(TAG).d("ABS : transferOfflineRoutingData: %s", file.getAbsolutePath());
            Timber.tag(TAG).d("CNC : transferOfflineRoutingData: %s", file.getCanonicalPath());

            if (!file.exists()) file.mkdirs();
            while ((zEntry = zis.getNextEntry()) != null) {
                String fileName = routingDir + zEntry.getName();
                // Skip entries that would be written outside the routing directory.
                if (!new File(fileName).getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (zEntry.isDirectory()) {
                    File dir = new File(fileName);
                    if (!dir.exists()) dir.mkdirs();
                } else {
                    File inputFile = new File(fileName);
                    // An existing file at the same path is replaced.
                    if (inputFile.exists()) inputFile.delete();
                    fos = new FileOutputStream(fileName);
                    byte[] buffer = new byte[10240];
                    int len;
                    while ((len = zis.read(buffer)) > 0) fos.write(buffer, 0, len);
                    fos.flush();
                    fos.close();
                    // Only files are recorded in the DAO; directory entries are not.
                    markGraphSaved(fileName);
                }
            }
            zis.close();
            fis.close();
        } catch (ZipException e) {
            Timber.d(e);
        } finally {
            if (fos != null) fos.close();
            if (zis != null) zis.close();
            else if (fis != null) fis.close();
        }

    }

    public final void unzipSearchData() throws IOException {
        // The search data is a nested zip named <mapId>.zip inside the package. It is extracted to
        // searchDataDir/<mapId>/ and then registered under the map id.
        File rootFile = new File(dataDir + File.separator + mapId + ".zip");
        String searchDataSubDir = searchDataDir + mapId + File.separator;
        FileInputStream inputStream = new FileInputStream(rootFile);
        FileUtils.unzip(inputStream, searchDataSubDir);
        getCacheStore().register(String.valueOf(mapId));
    }
}
