/*
 * Receives the Bitmap once it has been obtained.
 */
package org.belrotro.infobox.view.tabs.callback;

import android.graphics.Bitmap;

public interface BitmapFetcherCallback {

    void bitmapReady(Bitmap bitmap);

}
