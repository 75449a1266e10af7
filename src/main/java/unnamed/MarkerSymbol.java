package unnamed;

import java.io.File;

/**
 * An image a skin draws for a marker, badge or label font: a bundled drawable, a file of a
 * downloaded skin (with the symbol drawn when the file can't be read), or nothing.
 */
public abstract class MarkerSymbol {

    private MarkerSymbol() {
    }

    /** A drawable resource of the app. */
    public static final class Resource extends MarkerSymbol {
        private final int resId;

        public Resource(int resId) {
            this.resId = resId;
        }

        public final int getResId() {
            return resId;
        }
    }

    /** A file of a downloaded skin; the fallback is drawn when it can't be decoded. */
    public static final class Asset extends MarkerSymbol {
        private final File file;
        private final MarkerSymbol fallback;

        public Asset(File file, MarkerSymbol fallback) {
            this.file = file;
            this.fallback = fallback;
        }

        public final File getFile() {
            return file;
        }

        public final MarkerSymbol getFallback() {
            return fallback;
        }
    }

    /** No image: nothing is drawn. */
    public static final class None extends MarkerSymbol {
        public static final None INSTANCE = new None();

        private None() {
        }
    }
}
