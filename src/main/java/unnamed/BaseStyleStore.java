/*
 * Keeps a versioned base style as zip files named styles_<version>.zip in a private app directory,
 * with a copy bundled in the assets as a fallback. saveStyle writes a download to a temp file,
 * syncs it, renames it into place and then deletes every other styles_ file, so one downloaded
 * style is kept. loadStyle reads that file back and deletes it when it can't be opened as a
 * non-empty zip, and listStyleVersions parses versions from the file names. Directory and assets
 * access go through provider functions; the context constructor fixes the bundled version at 186.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipFile;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class BaseStyleStore implements StyleStore {
    public final Function0<InputStream> assetsProvider;
    public final Function0<File> cacheDirProvider;
    /**
     * Version of the bundled assets style, reported by getVersion.
     */
    public final int version;

    public BaseStyleStore(int version, Function0<? extends InputStream> assetsProvider, Function0<? extends File> cacheDirProvider) {
        this.version = version;
        this.assetsProvider = (Function0<InputStream>) assetsProvider;
        this.cacheDirProvider = (Function0<File>) cacheDirProvider;
    }

    public BaseStyleStore(Context context) {
        // The directory provider runs again on every save, load and listing rather than once here.
        this(186, () -> openAssetsStyle(context), () -> createCacheDir(context));
    }

    @Override
    public boolean saveStyle(int version, byte[] data) {
        File dir = cacheDirProvider.invoke();
        // Example: version 190 gives styles_190.zip and the temp file styles_190.zip.tmp in the
        // same directory.
        File styleFile = new File(dir, fileNames.fileNameFor(version));
        File file = new File(dir, styleFile.getName() + ".tmp");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(data);
                // Syncing before the rename means that once the zip name exists, its bytes are
                // already on disk.
                fileOutputStream.getFD().sync();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                Closeables.closeFinally(fileOutputStream, th);
                throw th;
            }
            Closeables.closeFinally(fileOutputStream, null);
            // renameTo reports failure by returning false, so it is turned into an IOException;
            // the catch then deletes the temp file and the method returns false.
            if (!file.renameTo(styleFile)) {
                throw new IOException("Could not rename " + file.getName());
            }
        } catch (IOException e) {
            Timber.e(e, "Could not write downloaded base style %s", styleFile.getName());
            file.delete();
            return false;
        }
        // Runs only after a successful rename. The filter keeps any name with the styles_ prefix
        // except the new file, so older or newer zips and leftover temp files are all removed.
        File[] oldFiles = dir.listFiles((candidateDir, name) -> isOldStyleFile(styleFile, candidateDir, name));
        // listFiles gives null when the directory can't be listed; cleanup is then skipped, failed
        // deletes are only logged, and the save still reports success.
        if (oldFiles != null) {
            for (File oldFile : oldFiles) {
                if (!oldFile.delete()) {
                    Timber.w("Could not delete old base style %s", oldFile.getName());
                }
            }
        }
        return true;
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    @Override
    public byte[] loadStyle(int version) {
        // A missing file returns null without logging anything.
        File styleFile = new File(cacheDirProvider.invoke(), fileNames.fileNameFor(version));
        if (!styleFile.exists()) {
            return null;
        }
        try {
            // Opening the file as a ZipFile checks that it is a readable archive, and a zip with
            // zero entries counts as unreadable. The whole file's bytes are returned, not the
            // unpacked entries.
            ZipFile zipFile = new ZipFile(styleFile);
            int size;
            try {
                size = zipFile.size();
            } catch (Throwable th) {
                Closeables.closeFinally(zipFile, th);
                throw th;
            }
            Closeables.closeFinally(zipFile, null);
            if (size == 0) {
                throw new IOException(styleFile.getName() + " is empty");
            }
            return FileBytes.readBytes(styleFile);
        } catch (IOException e) {
            Timber.e(e, "Deleting unreadable downloaded base style %s", styleFile.getName());
            // Removing the unreadable file lets the next load return null at once and leaves room
            // for a fresh download.
            styleFile.delete();
            return null;
        }
    }

    @Override
    public byte[] loadAssetsStyle() {
        try {
            // The provider and the reader may throw IOException without declaring it.
            if (false) {
                throw (IOException) null;
            }
            // openAssetsStyle rethrows the IOException from the assets lookup unchecked, so a
            // missing asset ends in this catch and the method returns null. The stream is closed
            // whether or not reading fails.
            InputStream inputStream = this.assetsProvider.invoke();
            byte[] bytes;
            try {
                bytes = StreamBytes.readBytes(inputStream);
            } catch (Throwable th) {
                Closeables.closeFinally(inputStream, th);
                throw th;
            }
            Closeables.closeFinally(inputStream, null);
            return bytes;
        } catch (IOException e) {
            Timber.e(e, "Could not read the assets base style");
            return null;
        }
    }

    @Override
    public List<Integer> listStyleVersions() {
        // Only regular files are counted, and names that don't match the zip pattern, such as temp
        // files, are skipped. Example: styles_186.zip yields 186. Order follows listFiles.
        File[] listFiles = cacheDirProvider.invoke().listFiles();
        if (listFiles == null) {
            listFiles = new File[0];
        }
        ArrayList arrayList = new ArrayList();
        int length = listFiles.length;
        int i = 0;
        while (i < length) {
            File file = listFiles[i];
            if (file.isFile()) {
                arrayList.add(file);
            }
            i++;
        }
        Collection arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Integer foundVersion = StyleFileNames.versionOf(fileNames, ((File) it.next()).getName());
            if (foundVersion != null) {
                arrayList2.add(foundVersion);
            }
        }
        return CollectionsKt.toList(arrayList2);
    }

    /**
     * Matches any name with the styles_ prefix other than the file just written, including temp
     * files.
     */
    public static boolean isOldStyleFile(File newFile, File dir, String name) {
        return StringOpsKt.startsWith(name, "styles_", false, 2, null) && !Intrinsics.areEqual(name, newFile.getName());
    }

    /**
     * Group 1 captures the digits between styles_ and .zip.
     */
    public static final TextPattern zipPattern = new TextPattern("styles_(\\d+)\\.zip");
    public static final StyleFileNames fileNames = new StyleFileNames(null);

    public static final TextPattern getZipPattern() {
        return zipPattern;
    }

    public static final class StyleFileNames {
        public StyleFileNames() {
        }

        public StyleFileNames(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final Integer versionOf(StyleFileNames styleFileNames, String name) {
            return styleFileNames.findVersion(name);
        }

        public final Integer findVersion(String str) {
            List<String> groups;
            PatternMatch match = BaseStyleStore.getZipPattern().match(str);
            // Example: "styles_42.zip" gives group 1 "42", which becomes 42. A name that doesn't
            // match, or digits that don't convert, give null.
            String versionText = (match == null || (groups = match.groupValues()) == null) ? null : groups.get(1);
            if (versionText != null) {
                return StringNumbers.toIntOrNull(versionText);
            }
            return null;
        }

        public final String fileNameFor(int version) {
            return "styles_" + version + ".zip";
        }
    }

    public static InputStream openAssetsStyle(Context context) {
        try {
            // The asset name is always styles_186.zip, the same version the context constructor
            // passes.
            return context.getAssets().open(fileNames.fileNameFor(186));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static File createCacheDir(Context context) {
        // getDir creates the directory if needed, naming it after the last path segment of the
        // files directory; mode 0 is MODE_PRIVATE.
        return context.getDir(context.getFilesDir().getName(), 0);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
