/*
 * Passes the result of a Glide bitmap load back to the notification adapter's callback on the main
 * thread. When the load fails, it falls back to ArtworkUtils.loadBitmap with the player's artwork
 * URI.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.DataSource;

public class ArtworkLoadListener implements RequestListener<Bitmap> {
    public final MediaNotificationAdapter adapter;

    public ArtworkLoadListener(MediaNotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target2<Bitmap> target, boolean isFirstResource) {
        adapter.mainHandler.post(() -> adapter.callback.onBitmap(ArtworkUtils.loadBitmap(adapter.context, adapter.player.getArtworkUri())));
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target2<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        adapter.mainHandler.post(() -> adapter.callback.onBitmap(resource));
        return false;
    }
}
