package unnamed;

import java.io.File;

/**
 * A disk cache.
 */
public interface DiskCache {

    File getCachedFile(b8a key);

    void evict(b8a key, FileFilter filter);

    /**
     * Callback that receives a file.
     */
    interface FileFilter {

        boolean accept(File file);
    }

    /**
     * Builds a disk cache.
     */
    interface CacheBuilder {
        /**
         * Constructs the cache.
         *
         * @return new disk cache.
         */
        DiskCache build();
    }

}
