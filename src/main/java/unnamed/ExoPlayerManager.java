/*
 * Wraps one ExoPlayer instance, built at construction and kept silent: volume 0, no
 * play-when-ready, and noisy-audio handling on. play replaces the media with a source chosen by
 * the URI's detected content type, then prepares and starts it. The player listener reports to the
 * optional PlayerListener. It reports success as soon as loading begins, then stops and releases
 * the player, and it reports each error as it arrives.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

public class ExoPlayerManager {
    /**
     * May be null; both callbacks check it before use.
     */
    public PlayerListener listener;
    public final ExoPlayerInstance player;
    public final DataSource2.Factory mediaSourceFactory;

    public interface PlayerListener {
        void onSuccess();

        void onError();
    }

    public ExoPlayerManager(Context context) {
        this.player = new ExoPlayerInstance.Builder(context).build();
        player.addListener(new Player2.Listener() {
            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                if (isLoading) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    // Runs right after onSuccess, so the listener is told before the player is
                    // stopped and released.
                    ExoPlayerManager.this.release();
                }
            }

            @Override
            public void onPlayerError(RemoteBundleException error) {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
        String userAgent = Util.getUserAgent(context, context.getString(StringIds.app_name));
        // Each data source this factory creates carries the app-name user agent built once above.
        this.mediaSourceFactory = () -> new UserAgentDataSource(context, userAgent, true);
        player.setPlayWhenReady(false);
        player.setSkipSilenceEnabled(false);
        player.setPauseAtEndOfMediaItems(false);
        player.setHandleAudioBecomingNoisy(true);
        player.setVolume(0.f);
    }

    public final MediaSource2 createMediaSource(Uri uri) {
        int type = Util.getContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        switch (type) {
            case 0:
                return new DashMediaSource.Factory(mediaSourceFactory).createMediaSource(mediaItem);
            case 1:
                return new SsMediaSource.Factory(mediaSourceFactory).createMediaSource(mediaItem);
            case 2:
                return new HlsMediaSource.Factory(mediaSourceFactory).createMediaSource(mediaItem);
            case 3:
                // RTSP is the one case built without mediaSourceFactory, so the user-agent data
                // source is not used for it.
                return new RtspMediaSource.Factory().createMediaSource(mediaItem);
            default:
                return new ProgressiveSource.Factory(mediaSourceFactory).createMediaSource(mediaItem);
        }
    }

    public void play(Track track) {
        player.clearMediaItems();
        MediaSource2 mediaSource = createMediaSource(Uri.parse(track.getUri()));
        player.setMediaSource(mediaSource);
        player.setRepeatMode(0);
        player.prepare();
        player.play();
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void release() {
        player.stop();
        player.release();
    }
}
