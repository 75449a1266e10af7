package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TempFileCreator {
    public final Context context;
    public static final Companion Companion = new Companion(null);

    /**
     * Default-argument bridge: bit 0 defaults the prefix, bit 1 the suffix, bit 2 the subtree
     * directory.
     */
    public static File createTempFile$default(TempFileCreator tempFileCreator, String str, String str2, String str3, int i, Object obj) throws IOException {
        if ((i & 1) != 0) {
            str = "";
        }
        if ((i & 2) != 0) {
            str2 = "";
        }
        if ((i & 4) != 0) {
            str3 = "navigatortemp";
        }
        return tempFileCreator.createTempFile(str, str2, str3);
    }

    public TempFileCreator(Context context) {
        this.context = context;
    }

    public final File createTempFile(String prefix, String suffix, String subtree) throws IOException {
        // subtree is resolved under the app cache directory.
        File file = new File(this.context.getCacheDir(), subtree);
        if (!file.exists()) {
            // The mkdirs result is ignored. If the directory still does not exist, createTempFile
            // throws IOException.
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
