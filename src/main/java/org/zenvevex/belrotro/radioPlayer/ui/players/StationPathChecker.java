/*
 * Probes whether a station URL can actually be played by loading it into a silent ExoPlayer and
 * reporting the outcome through CallBack. playStation builds a media source whose type is inferred
 * from the URL, then prepares and starts the player. The listener calls onSuccess once playback
 * begins and releases the player, or calls onError when playback fails. Call setCallBack before
 * playStation, because events that arrive while callBack is null are dropped. Since success
 * releases the player, each instance serves one successful check.
 */
package org.zenvevex.belrotro.radioPlayer.ui.players;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.Util;

import org.belrotro.utils.R;

import org.zenvevex.belrotro.radioPlayer.model.Station;

/**
 * Checks whether a station's stream can be played, using a muted player.
 */
public class StationPathChecker {
    /**
     * Muted player owned by this checker; once it has been released after a success it cannot be
     * prepared again.
     */
    public final ExoPlayer player;
    public final DataSource.Factory dataSourceFactory;
    /**
     * Receives the probe result; null until setCallBack is called.
     */
    public CallBack callBack;
    public StationPathChecker(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // isPlaying only becomes true once media is buffered and rendering, which proves
                // the stream works. The player is then released so the probe stops loading.
                if(isPlaying){
                    if(callBack!=null)
                        callBack.onSuccess();
                    releasePlayer();
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // On error only the callback runs; the player stays allocated until releasePlayer
                // is called.
                if(callBack!=null)
                    callBack.onError();
            }
        });
        String applicationName = Util.getUserAgent(context, context.getString(R.string.app_name));
        // Each call creates a fresh DefaultDataSource carrying the app user agent; the true flag
        // allows redirects that switch between HTTP and HTTPS.
        dataSourceFactory = () -> createDataSource(context,applicationName);
        player.setForegroundMode(false);
        // Not reacting to headphones being unplugged keeps the probe from pausing itself
        // mid-check.
        player.setHandleAudioBecomingNoisy(false);
        player.setShuffleModeEnabled(false);
        // With playWhenReady true and volume 0, playback starts silently as soon as prepare() has
        // buffered enough.
        player.setPlayWhenReady(true);
        player.setVolume(0f);

    }
    public static DataSource createDataSource(Context context,String applicationName) {
        return new  DefaultDataSource(context, applicationName, true);
    }

    public final MediaSource createMediaSource2(Uri uri){
        // The type is inferred mostly from the path: a path ending in .m3u8 maps to HLS, .mpd to
        // DASH, .ism to SmoothStreaming and an rtsp scheme to RTSP. Anything unrecognised, such as
        // a plain .mp3 stream, falls to the progressive default.
        int type = Util.inferContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        MediaSource mediaSource;
        switch (type) {
            case C.CONTENT_TYPE_SS:
                mediaSource = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
            case C.CONTENT_TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
            case C.CONTENT_TYPE_RTSP:
                // RTSP brings its own transport, so this factory takes no dataSourceFactory.
                mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                break;
            case C.CONTENT_TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
            case C.CONTENT_TYPE_OTHER:
            default:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
        }
        return  mediaSource;
    }
    public void playStation(Station station) {
        // Drops any earlier station so that the probe always tests exactly one source.
        player.clearMediaItems();
        int i=0;
        MediaSource mediaSource1=createMediaSource2(Uri.parse(station.getUrl()));
        player.addMediaSource(mediaSource1);
        // Index 0 is the only item left after clearMediaItems and addMediaSource.
        player.seekToDefaultPosition(i);
        // prepare() begins loading; success or failure then arrives asynchronously through the
        // listener registered in the constructor.
        player.prepare();
        player.play();
    }
    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    public interface CallBack{
        void onSuccess();
        void onError();
    }
    public void releasePlayer(){
        // After release the player cannot be used again.
        player.stop();
        player.release();
    }


}
