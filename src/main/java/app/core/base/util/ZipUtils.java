package app.core.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files shipped in the app's assets.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Unpacks the asset into destinationPath, keeping the entries' folders.
     */
    public static void unzipAsset(Context context, String assetName, String destinationPath) throws IOException {
        File destination = new File(destinationPath);
        destination.mkdirs();
        byte[] buffer = new byte[8192];
        try (InputStream in = context.getAssets().open(assetName);
             ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(destination, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
