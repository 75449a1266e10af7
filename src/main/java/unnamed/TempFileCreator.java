/*
 * Creates uniquely named temporary files inside a subdirectory of the app's cache directory,
 * creating that subdirectory when needed.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TempFileCreator {
    public final Context context;
    public static final Companion Companion = new Companion(null);

    /**
     * Default-argument bridge. Mask bit 1 replaces prefix with "", bit 2 replaces suffix with "",
     * and bit 4 replaces subtree with "navigatortemp". Example: mask 6 keeps the given prefix and
     * uses an empty suffix under "navigatortemp".
     */
    public static File createTempFile$default(TempFileCreator tempFileCreator, String prefix, String suffix, String subtree, int mask, Object marker) throws IOException {
        if ((mask & 1) != 0) {
            prefix = "";
        }
        if ((mask & 2) != 0) {
            suffix = "";
        }
        if ((mask & 4) != 0) {
            subtree = "navigatortemp";
        }
        return tempFileCreator.createTempFile(prefix, suffix, subtree);
    }

    public TempFileCreator(Context context) {
        this.context = context;
    }

    public final File createTempFile(String prefix, String suffix, String subtree) throws IOException {
        File file = new File(this.context.getCacheDir(), subtree);
        if (!file.exists()) {
            // The result of mkdirs is not checked; if the directory still does not exist,
            // File.createTempFile throws IOException.
            file.mkdirs();
        }
        return File.createTempFile(prefix, suffix, file);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
