package app.core.base.util;

import android.content.Context;

import java.io.File;

/**
 * Makes the folders the app keeps its offline data in.
 */
public final class DirectoryUtils {

    private DirectoryUtils() {
    }

    /**
     * Creates the offline search and offline routing folders under the files dir when absent.
     */
    public static void createDirectories(Context context) {
        File filesDir = context.getFilesDir();
        new File(filesDir, "searchOffline").mkdirs();
        new File(filesDir, "offlineRouting").mkdirs();
    }
}
