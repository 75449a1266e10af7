/*
 * Writes a storage usage report to an offline logger. It logs the total size of the app data
 * directory and the external files directory, each top-level data entry by size with the largest
 * first, then each database with its companion files. reportAsync runs the report on a
 * low-priority daemon thread, and report runs it on the caller's thread. Any failure ends the
 * report with one logged line instead of propagating.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger;

public final class StorageReporter {

    public static final StorageReporter INSTANCE = new StorageReporter();

    /**
     * Runs synchronously and blocks the caller for the whole directory walk.
     */
    public static void report(Context appContext, OfflineLogger logger) {
        INSTANCE.writeReport(appContext, logger);
    }

    public static final void reportAsync(final Context appContext, final OfflineLogger logger) {
        Thread thread = new Thread(() -> StorageReporter.INSTANCE.writeReport(appContext, logger), "AppStorageReport");
        // As a daemon, the thread does not keep the JVM running, so the report can be cut short at
        // exit.
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    public final void writeReport(Context appContext, OfflineLogger logger) {
        try {
            Pair[] topDirs;
            File dataDir = new File(appContext.getApplicationInfo().dataDir);

            // A failure to resolve the external files dir counts as no external dir
            File externalDir;
            try {
                externalDir = appContext.getExternalFilesDir(null);
            } catch (Throwable e) {
                externalDir = null;
            }

            File[] children = dataDir.listFiles();
            long totalInternal = 0L;
            ArrayList<File> dbFiles = new ArrayList();
            // listFiles returns null when dataDir is not a readable directory; the report then
            // shows no entries and a zero internal total.
            if (children == null) {
                topDirs = new Pair[0];
                totalInternal = 0L;
            } else {
                topDirs = new Pair[children.length];
                for (int k = 0; k < children.length; ++k) {
                    long lengthOf;
                    File child = children[k];
                    // Each child's recursive size is stored with it for the sorted listing and
                    // added to the internal total.
                    topDirs[k] = TuplesKt.to((File)child, (Long)(lengthOf = INSTANCE.sizeOf(child)));
                    totalInternal += lengthOf;
                    // Only a direct child directory named exactly databases is listed, one level
                    // deep. Its files are reported again below, besides counting in the sizes.
                    if (!child.isDirectory() || !Intrinsics.areEqual(child.getName(), "databases")) continue;
                    File[] files = child.listFiles();
                    if (files == null) continue;
                    CollectionsKt.addAll(dbFiles, files);
                }
            }

            long externalBytes = externalDir != null ? INSTANCE.sizeOf(externalDir) : 0L;
            logger.log("used storage", "" + "total internal(dataDir)=" + ByteSizes.format(totalInternal) + " externalFiles=" + ByteSizes.format(externalBytes));
            if (topDirs.length > 1) {
                ArraysKt.sortWith(topDirs, new SizeDescComparator());
            }

            for (int i = 0; i < topDirs.length ; i++) {
                Pair it;
                File file;
                long size;
                it = topDirs[i];
                file = (File) it.component1();
                size = ((Number) it.component2()).longValue();
                logger.log("used storage", "dir " + file.getName() + "=" + ByteSizes.format(size));
            }
            if (!dbFiles.isEmpty()) {
                // Group database files with their -wal, -shm and -journal companions
                Map groups = new TreeMap();
                for (File dbFile : dbFiles) {
                    // Strips one companion suffix, so app.db, app.db-wal and app.db-shm share the
                    // key app.db; the TreeMap orders groups by that name.
                    String baseName = dbBaseName(dbFile.getName());
                    Object object = groups.get(baseName);
                    if (object == null) {
                        object = new ArrayList<File>(4);
                        groups.put(baseName, object);
                    }
                    ((List)object).add(dbFile);
                }
                StringBuilder sb = new StringBuilder(64);

                for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                    String baseName = (String)entry.getKey();
                    List files = (List)entry.getValue();
                    if (files.size() > 1) {
                        CollectionsKt.sortWith(files, new FileNameComparator());
                    }
                    sb.setLength(0);
                    sb.append("db ");
                    sb.append(baseName);
                    sb.append(" total=");
                    // Remembers the position just after total=, so a line such as db app.db total=
                    // | main=... wal=... gets its sum inserted there later.
                    int totalLen = sb.length();
                    long total = 0L;
                    sb.append(" |");
                    for (Object obj : files) {
                        long len = ((File)obj).length();
                        total += len;
                        sb.append(' ');
                        sb.append(suffixKind(((File) obj).getName()));
                        sb.append('=');
                        sb.append(ByteSizes.format(len));
                    }
                    // The total is only known after the loop, so it is inserted after "total="
                    sb.insert(totalLen, ByteSizes.format(total));
                    logger.log("used storage", sb.toString());
                }
            }
            // Flushing happens only after a complete report; the failure line is logged without a
            // flush.
            logger.flush();
        }
        catch (Throwable ex) {
            logger.log("used storage", "storage report failed: " + ex.getClass().getName() + ": " + ex.getMessage());
        }
    }

    /**
     * Null, and entries that are neither file nor directory, count 0. A directory sums its
     * children recursively, and an exception while listing or recursing stops the loop and returns
     * what was summed so far.
     */
    public final long sizeOf(File node) {
        long total = 0L;
        if (node == null) {
            return 0L;
        }
        if (node.isFile()) {
            return node.length();
        }
        if (!node.isDirectory()) {
            return 0L;
        }
        try {
            File[] children = node.listFiles();
            if (children == null) {
                return 0L;
            }
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        catch (Throwable ignore) {
        }
        return total;
    }

    /**
     * Suffix checks are case-sensitive and strip only one suffix, so data-wal becomes data while
     * data-WAL stays unchanged.
     */
    public final String dbBaseName(String fileName) {
        if (StringsKt.endsWith(fileName, "-wal", false)) {
            return StringsKt.removeSuffix(fileName, "-wal");
        }
        if (StringsKt.endsWith(fileName, "-shm", false)) {
            return StringsKt.removeSuffix(fileName, "-shm");
        }
        if (StringsKt.endsWith(fileName, "-journal", false)) {
            return StringsKt.removeSuffix(fileName, "-journal");
        }
        return fileName;
    }

    /**
     * Checks the same suffixes in the same order; any other name counts as the main file.
     */
    public final String suffixKind(String fileName) {
        if (StringsKt.endsWith(fileName, "-wal", false)) {
            return "wal";
        }
        if (StringsKt.endsWith(fileName, "-shm", false)) {
            return "shm";
        }
        if (StringsKt.endsWith(fileName, "-journal", false)) {
            return "journal";
        }
        return "main";
    }
    
    
}
