/*
 * A singleton that wires a BitmapCompressor, returned as a FileUploadResolver, from the given
 * content resolver plus a new image loader, disk cache and upload queue.
 */
package unnamed;

import android.content.ContentResolver;

public final class DataSourceFactory {
    public static final DataSourceFactory INSTANCE = new DataSourceFactory();

    public final FileUploadResolver createRepository(ContentResolver contentResolver) {
        // Each call creates a fresh client, cache and queue, so no two repositories share them.
        return new BitmapCompressor(contentResolver, this.createClient(), this.createCache(), this.createQueue());
    }

    public final UploadQueue createQueue() {
        return new UploadQueue();
    }

    public final DiskCache createCache() {
        return new DiskCache();
    }

    public final ImageLoader createClient() {
        return new ImageLoader();
    }
}
