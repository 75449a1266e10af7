package unnamed;

import dagger.Lazy;

/**
 * Serves the app's local caches; the report cache holds the reports written before sending.
 */
public interface StorageProvider {
    Cache getCache();

    /**
     * The local caches.
     */
    interface Cache {
        Lazy<ReportStore> getStore();
    }
}
