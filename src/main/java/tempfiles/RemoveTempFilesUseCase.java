package tempfiles;

import android.content.Context;

import org.zenvevex.core.common.di.ApplicationContext;

import java.io.File;

import javax.inject.Inject;

/**
 * Deletes a temporary folder under the app's cache directory, with everything in it.
 */
public class RemoveTempFilesUseCase {
    private final Context context;

    @Inject
    public RemoveTempFilesUseCase(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * Returns false when the folder could not be removed completely; a missing folder counts as
     * removed.
     */
    public boolean removeTempFiles(String folderName) {
        return deleteRecursively(new File(context.getCacheDir(), folderName));
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) return true;
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursively(child);
            }
        }
        return file.delete() && deleted;
    }
}
