package unnamed;

import com.rallevia.utils.Log;

/**
 * STAND-IN for the map engine's native library loader (the map SDK's JNI library, not available on
 * this host). {@link Holder#INSTANCE} is made once per process, when LibraryInitializer first runs
 * before a car session; the stand-in map SDK (stubs/com/rallevia) is plain Java, so there is no
 * library to load and the loader only logs that none was loaded.
 */
public final class LibraryLoader {

    private LibraryLoader() {
    }

    /**
     * The one loader of the process; reading INSTANCE makes it.
     */
    public static final class Holder {
        public static final Holder INSTANCE = new Holder();

        private Holder() {
            Log.error("LibraryLoader: the map SDK stand-in has no native library to load");
        }
    }
}
