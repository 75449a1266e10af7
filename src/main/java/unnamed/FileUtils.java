package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacking and removing the files of offline map packages.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Unpacks the zip read from input into directory, which is created if needed. Entries that
     * would land outside directory are skipped. The stream is closed.
     */
    public static void unzip(InputStream input, String directory) throws IOException {
        File root = new File(directory);
        if (!root.exists()) root.mkdirs();
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(input)) {
            byte[] buffer = new byte[10240];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(root, entry.getName());
                if (!file.getCanonicalPath().startsWith(rootPath)) continue;
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = zip.read(buffer)) > 0) out.write(buffer, 0, len);
                }
            }
        }
    }

    /** Deletes file and, for a folder, everything in it. */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }
}
