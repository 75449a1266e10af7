/*
 * Gives a media notification its title, text, subtext, click intent and large icon, taken from the
 * player's metadata. getCurrentLargeIcon stores the player and the bitmap callback. loadArtwork
 * later uses them to fetch artwork by URL through Glide, and its ArtworkLoadListener posts the
 * result to that callback on the main thread. loadArtwork does nothing while the player or the
 * callback is still null.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.bumptech.glide.Glide;

public class MediaNotificationAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
    public final Context context;
    public final PendingIntent contentIntent;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PlayerNotificationManager.BitmapCallback callback;
    public Player2 player;

    public MediaNotificationAdapter(Context context, PendingIntent contentIntent) {
        this.context = context;
        this.contentIntent = contentIntent;
    }

    @Override
    public CharSequence getCurrentContentTitle(Player2 player) {
        CharSequence charSequence = player.getMetadata().title;
        // Falls back to the artist when the title is null or empty.
        if (!TextUtils.isEmpty(charSequence)) {
            return charSequence;
        } else return player.getMetadata().artist;
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player2 player) {
        return contentIntent;
    }

    @Override
    public CharSequence getCurrentSubText(Player2 player) {
        return DescriptionFormatter.format(this, player);
    }

    @Override
    public CharSequence getCurrentContentText(Player2 player) {
        CharSequence description = player.getMetadata().description;
        if (!TextUtils.isEmpty(description)) {
            return description;
        }
        CharSequence subtitle = player.getMetadata().subtitle;
        // Returns an empty string rather than null when the description is empty and the subtitle
        // is null.
        return subtitle != null ? subtitle : "";
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player2 player, PlayerNotificationManager.BitmapCallback callback) {
        this.callback = callback;
        this.player = player;
        // Without artwork no icon is returned, but the callback and player are already stored for
        // a later loadArtwork.
        if (!player.hasArtwork()) {
            return null;
        }
        return ArtworkUtils.loadBitmap(context, player.getArtworkUri());
    }

    public void loadArtwork(String artUrl) {
        if (artUrl != null && player != null && callback != null) {
            Glide.with(context).asBitmap().load(ArtworkUtils.createUrl(artUrl)).listener(new ArtworkLoadListener(this)).submit();
        }
    }
}
