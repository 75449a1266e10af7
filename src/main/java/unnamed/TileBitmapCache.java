package unnamed;

import android.graphics.Bitmap;

/**
 * Interface defining caching operations for bitmaps
 */
public interface TileBitmapCache {
    /**
     * Get a bitmap from cache
     */
    Bitmap get(String imageUrl, String context, int screenWidth);
    
    /**
     * Put a bitmap in the cache
     */
    void put(String imageUrl, String context, int initialScreenWidth, Bitmap bitmap);
    
    /**
     * Check if a bitmap exists in the cache
     */
    boolean contains(String imageUrl, String context, int screenWidth);
    
    /**
     * Clear all cached bitmaps
     */
    void clear();
    
    /**
     * Trim the cache to the given level
     */
    void trimToLevel(int level);
}
