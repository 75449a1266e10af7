/*
 * Declares a bitmap cache keyed by panorama id, quality level and side, with lookup, store,
 * quality check, trim and clear operations.
 */
package org.zenvevex.belrotro.panorama.utils;

import android.graphics.Bitmap;

public interface CacheProvider {
    Bitmap getBitmap(String level, String panoId, int side);
    boolean hasBetterQuality(String panoId, String level,int side);
    void saveBitmap(String panoId, String level, int side, Bitmap bitmap);
    void trim(int quality);
    void clear();

}
