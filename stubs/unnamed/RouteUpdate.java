package unnamed;

import android.graphics.Bitmap;

/**
 * STAND-IN for the panorama viewer's image interface (outside code that no registry serves), which
 * the app's {@code BitmapHolder} implements over one bitmap.
 */
public interface RouteUpdate {
    Bitmap getBitmap();

    int getWidth();

    int getHeight();

    boolean isValid();

    Bitmap getRegion(int x, int y, int w, int h);

    RouteUpdate scale(int w, int h);

    RouteUpdate replace(Bitmap bitmap, boolean doCopy);

    RouteUpdate clone();

    void recycleIfNeeded();
}
