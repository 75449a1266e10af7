package unnamed;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The panorama images of the last levels loaded, in memory up to a size in bytes, by image URL,
 * file and level.
 */
public class SizedBitmapCache implements TileBitmapCache {
    public final LruCache<String, Bitmap> bitmaps;

    public SizedBitmapCache(int maxBytes) {
        bitmaps = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    private static String key(String imageUrl, String context, int level) {
        return imageUrl + '|' + context + '|' + level;
    }

    @Override
    public Bitmap get(String imageUrl, String context, int level) {
        return bitmaps.get(key(imageUrl, context, level));
    }

    @Override
    public void put(String imageUrl, String context, int level, Bitmap bitmap) {
        bitmaps.put(key(imageUrl, context, level), bitmap);
    }

    @Override
    public boolean contains(String imageUrl, String context, int level) {
        return get(imageUrl, context, level) != null;
    }

    @Override
    public void clear() {
        bitmaps.evictAll();
    }

    /** Frees memory as the system asks (a trim level of onTrimMemory): all of it when moderate or worse, else half. */
    @Override
    public void trimToLevel(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            bitmaps.evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            bitmaps.trimToSize(bitmaps.maxSize() / 2);
        }
    }
}
