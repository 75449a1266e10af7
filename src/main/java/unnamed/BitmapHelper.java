package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images of views for sharing: a view drawn into a bitmap, and a bitmap saved in the cache and
 * handed out through the app's file provider.
 */
public final class BitmapHelper {

    private BitmapHelper() {
    }

    /**
     * Draws the view at its laid-out size (at least 1 x 1 pixel).
     */
    public static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap as cache/share/shared_image.png (replacing an earlier one) and returns its
     * content URI.
     */
    public static Uri toUri(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "shared_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("Could not save the shared image", e);
        }
        return FileProvider.getUriForFile(context, context.getPackageName(), file);
    }
}
