/*
 * Plays radio streams through one ExoPlayer whose single ConcatenatingMediaSource holds one source
 * per Track, kept in the same order as playlist so that a player item index is also a playlist
 * index. The constructor runs initPlayer, which builds the media session, the player, the data
 * source factory and the MediaSessionConnector that publishes the player to the session. Player
 * callbacks feed updateState, onTrackChanged and updateSessionMetadata, which fill the shared
 * metadata object, push it to the media session and report to the RadioPlaybackListener. After
 * release the player field is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class RadioPlaybackController {

    public final Context context;
    public final RadioPlaybackListener callback;
    public ExoPlayer player;
    public DataSource.Factory dataSourceFactory;
    public ConcatenatingMediaSource playlistSource;
    /**
     * Connects the player to mediaSession, so session transport controls and queue data come from
     * it.
     */
    public MediaSessionConnector notificationManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared mutable holder for the current item's metadata; updateSessionMetadata overwrites it
     * and hands the same instance to the callback each time.
     */
    public final PlayerListener metadata = new PlayerListener();
    public MediaSessionCompat mediaSession;
    public final List<Track> playlist = new ArrayList<>();
    /**
     * Coded state computed by updateState: 1001 when there is no player or it is idle or ended,
     * 1002 when ready but paused, 1003 when ready and playing, and 1004 while buffering.
     */
    public int playbackState = 1001;
    /**
     * Set by onPlayerError and cleared, with a null event to the callback, by the next
     * onTrackChanged that passes its empty-playlist check.
     */
    public PlayerError playbackError;

    public RadioPlaybackController(Context context, RadioPlaybackListener eventListener) {
        this.context = context;
        this.callback = eventListener;
        initPlayer();
    }


    /**
     * Get the current track playback state.
     */
    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Get the playback error info.
     */
    public PlayerError getPlaybackErrorInfo() {
        return playbackError;
    }

    public void handleMediaButton(Intent intent) {
        // Both checks matter: mediaSession is created in initPlayer, and a null intent is ignored.
        if (mediaSession != null && intent != null) {
            MediaButtonReceiver.handleIntent(mediaSession, intent);
        }
    }

    public final void initPlayer() {
        mediaSession = new MediaSessionCompat(context, context.getString(R.string.mediaSession));
        // The session is activated before the player exists, so it is already active when the
        // connector attaches the player.
        mediaSession.setActive(true);

        // Set attributes
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .setFlags(0)
                .build();

        // Load Control
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(
                        new DefaultAllocator(
                                false,
                                64 * 1024
                        )
                )
                .setTargetBufferBytes(-1)
                .setBackBuffer(0, false)
                .setBufferDurationsMs(300000, 900000, 0, 5000)
                .setPrioritizeTimeOverSizeThresholds(false)
                .build();

        // Set the exoPlayer
        player = new ExoPlayer.Builder(context)
                .setLoadControl(loadControl)
                .setUseLazyPreparation(true)
                .setHandleAudioBecomingNoisy(true)
                .setSkipSilenceEnabled(false)
                .setAudioAttributes(audioAttributes, true)
                .build();

        // User agent for the data sources
        final String userAgentHeader = Util.getUserAgent(
                context,
                context.getString(R.string.app_name)
        );

        // Every source the player opens gets a new DefaultDataSource carrying the app user agent,
        // with cross-protocol redirects allowed.
        dataSourceFactory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return new DefaultDataSource(context, userAgentHeader, true);
            }
        };

        playlistSource = new ConcatenatingMediaSource();
        // The concatenating source is set once here with its position reset; later playlist
        // changes only edit playlistSource, so the player picks them up without a new
        // setMediaSource call.
        player.setMediaSource(playlistSource, true);
        player.setForegroundMode(true);
        player.addListener(createPlayerListener());


        // Notification manager
        notificationManager = new MediaSessionConnector(mediaSession);
        notificationManager.setDispatchUnsupportedActionsEnabled(false);
        notificationManager.setEnabledPlaybackActions(2360143L);
        notificationManager.setMetadataDeduplicationEnabled(true);

        // getMediaDescription looks up playlist by windowIndex, so the queue works only while
        // playlist and playlistSource stay in the same order and length.
        notificationManager.setQueueNavigator(new TimelineQueueNavigator(mediaSession) {
            @Override
            public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                final Track track = playlist.get(windowIndex);
                return buildDescription(player, track);
            }
        });

        notificationManager.setPlayer(player);

        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Together with REPEAT_MODE_ALL, playback stops at the end of each item instead of rolling
        // into the next one on its own.
        player.setPauseAtEndOfMediaItems(true);
        player.setShuffleModeEnabled(false);

    }

    public void playOrPause() {
        final int playbackState = this.player.getPlaybackState();
        // Pauses only when playback is requested and the player is buffering or ready; in the idle
        // or ended state it calls play instead, even if playWhenReady is already set.
        if (player.getPlayWhenReady() && (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY)) {
            player.pause();
        } else {
            player.play();
        }
    }

    public final void resetPositionIfEnded() {
        // The state is read before prepare so that an item that had ended is still
        // detected. In that case it seeks to the current item's default position.
        int playbackState = player.getPlaybackState();
        player.prepare();
        if (playbackState == Player.STATE_ENDED) {
            this.seekTo(player, player.getCurrentMediaItemIndex(), C.TIME_UNSET);
        }

        // Called after prepare and the optional seek, so playback starts from the prepared and
        // possibly reset position.
        player.play();
    }

    public void playTrack(Track track) {
        int index = playlist.indexOf(track);
        // indexOf matches by equals; a track that is not in playlist falls back to the first item.
        player.seekToDefaultPosition(index == -1 ? 0 : index);
        resetPositionIfEnded();
    }

    public void setPlaylistAndPlay(List<Track> tracks, Track selectedTrack) {
        setPlaylist(tracks);
        playTrack(selectedTrack);
    }

    public void removeTrack(Track track) {
        // Removes at the same index from both lists, which keeps playlist and playlistSource
        // aligned.
        int oldIndex = playlist.indexOf(track);
        if (oldIndex != -1) {
            playlist.remove(oldIndex);
            playlistSource.removeMediaSource(oldIndex);
        }
    }

    public final void seekTo(Player player, int windowIndex, long positionMs) {
        player.seekTo(windowIndex, positionMs);
    }

    public void setPlaylist(List<Track> tracks) {
        int size = playlist.size();
        // The rebuild runs only when some incoming track is missing. For example, with playlist
        // [A, B, C], the input [B, A] changes nothing, not even the order, and an empty input
        // never changes anything.
        if (!playlist.containsAll(tracks)) {
            playlist.clear();
            playlistSource.clear();
            playlist.addAll(tracks);
            // Sources are added in playlist order, one per track, keeping index parity with
            // playlistSource.
            for (Track track : playlist) {
                final MediaSource mediaSource = createMediaSource(Uri.parse(track.getStreamUrl()));
                playlistSource.addMediaSource(mediaSource);
            }

            // Only on the first load, when playlist was empty, does it jump to the index from
            // NavigationController.getSize, and only when that index is below the new playlist
            // size.
            if (size == 0) {
                final NavigationController navigationController = NavigationController.getInstance(context);
                int index = navigationController.getSize();
                if (playlist.size() > index) {
                    player.seekToDefaultPosition(index);
                }
            }
        }
    }

    public void pause() {
        player.pause();
    }

    public void fastForward() {
        // Moves 15000 ms ahead within the current item; rewind moves back by the same amount.
        this.player.seekTo(player.getCurrentPosition() + 15000);
    }

    public void skipToNext() {
        player.seekToNext();
    }

    public void rewind() {
        this.player.seekTo(player.getCurrentPosition() - 15000);
    }

    public void release() {
        // The connector is detached and the session released before the player is stopped and
        // released. Of the methods here, only updateState checks for a null player afterwards.
        notificationManager.setPlayer(null);
        mediaSession.release();
        player.stop();
        player.release();
        player = null;
    }


    public void updateNotification() {
        mediaSession.setMetadata(buildMetadata(metadata));
    }

    /**
     * Update session metadata using metadata source
     */
    public final void updateSessionMetadata() {
        // The current item index must be a valid playlist index. The session fields are filled
        // from the stream metadata, falling back to the Track: the artist falls back to the track
        // title, while the title stays null when the stream has none.
        final Track track = playlist.get(player.getCurrentMediaItemIndex());
        final MediaMetadata metadata = player.getMediaMetadata();
        this.metadata.setSlug(track.getSlug());
        this.metadata.setArtworkUri(artworkUri(track));
        this.metadata.setAuthor(track.getTitle());
        this.metadata.setGenre(textOrDefault(metadata.genre, null));
        this.metadata.setImageUri(uriOrDefault(metadata.artworkUri, track.getImageUrl()));

        final CharSequence album = metadata.title;
        final CharSequence title = metadata.artist;

        this.metadata.setTitle(textOrDefault(album, null));
        this.metadata.setArtist(
                textOrDefault(title, this.metadata.getAuthor())
        );

        // A combined "artist - title" text is split into its two parts
        if (album != null && title == null) {
            // The split is on every hyphen. "Band - Song" becomes artist "Band" and title "Song";
            // "A-B-C" keeps only "A" and "B"; text with no hyphen is left as set above.
            final String[] parts = album.toString().split("-");
            if (parts.length >= 2) {
                this.metadata.setArtist(parts[0].trim());
                this.metadata.setTitle(parts[1].trim());
            }
        }

        // Republishes the shared metadata to the media session before telling the callback.
        updateNotification();
        callback.onMetadataChanged(this.metadata);
    }

    public void addTrack(Track track) {
        playlist.add(track);
        final MediaSource mediaSource = createMediaSource(Uri.parse(track.getStreamUrl()));
        // The callback is posted to mainHandler after playlistSource has added the new source, so
        // playTrack finds the track at its new index.
        playlistSource.addMediaSource(mediaSource, mainHandler, () -> playTrack(track));
    }


    /**
     * Create a {@link MediaSource} for the given {@link Uri}
     */
    public final MediaSource createMediaSource(Uri uri) {
        final int type = Util.inferContentType(uri);
        final MediaItem mediaItem = MediaItem.fromUri(uri);
        // Each case builds the matching factory. Any other type goes to the progressive source.
        switch (type) {
            case 0:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case 1:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);
        }
    }


    /**
     * Updates the state of {@link RadioPlaybackController}
     */
    public final void updateState() {
        // isPlaying is set while buffering and while ready and playing, so
        // onTrackChanged runs in both cases.
        boolean isPlaying = false;
        // Checks the null player left by release first, then maps the player state to a code.
        if (player == null) {
            playbackState = 1001;
        } else if (player.getPlaybackState() == Player.STATE_BUFFERING) {
            isPlaying = true;
            playbackState = 1004;
        } else if (player.getPlaybackState() == Player.STATE_READY) {
            if (player.isPlaying()) {
                isPlaying = true;
                playbackState = 1003;
            } else {
                playbackState = 1002;
            }
        } else {
            playbackState = 1001;
        }
        // Buffering counts as playing here, so onTrackChanged runs whenever the player is
        // buffering or actually playing.
        if (isPlaying) {
            onTrackChanged();
        }
        if (callback != null) {
            callback.onPlaybackStateChanged(playbackState);
        }
    }

    /**
     * Update current playing track states
     */
    public final void onTrackChanged() {
        // With no tracks there is nothing to index, so the error and the selection are left
        // untouched.
        if (playlist.size() == 0) {
            return;
        }
        if (playbackError != null) {
            playbackError = null;
            callback.onEvent(null);
        }

        final NavigationController navigationController = NavigationController.getInstance(context);
        // Keeps the NavigationController selection in step with the player's current item before
        // the callback hears about the track.
        navigationController.setSelectedIndex(player.getCurrentMediaItemIndex());

        final Track track = playlist.get(player.getCurrentMediaItemIndex());
        callback.onUpdate(track);
        updateSessionMetadata();
    }

    public final MediaMetadataCompat buildMetadata(PlayerListener metadata) {
        // Only title, artist, author and image URI come from the holder; the album is a fixed
        // literal.
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, metadata.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, metadata.getAuthor())
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, metadata.getImageUri())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "Demo Station")
                .build();
    }

    /**
     * Get current track
     */
    public Track getCurrentTrack() {
        // Bounds-checks the current item index against playlist and returns null instead of
        // throwing.
        return player.getCurrentMediaItemIndex() >= 0 && player.getCurrentMediaItemIndex() < playlist.size()
                ? playlist.get(player.getCurrentMediaItemIndex()) :
                null;
    }

    /**
     * Create notification {@link MediaDescriptionCompat}
     */
    public MediaDescriptionCompat buildDescription(
            Player player,
            Track track
    ) {
        // The stream fields come from the player's current metadata, not from the item at
        // windowIndex. Unlike updateSessionMetadata, the title falls back to the track title, and
        // no hyphen split is done.
        final MediaMetadata metadata = player.getMediaMetadata();
        final PlayerListener builder = new PlayerListener();
        builder.setArtworkUri(artworkUri(track));
        builder.setAuthor(track.getTitle());
        builder.setSlug(track.getSlug());
        builder.setGenre(textOrDefault(metadata.genre, null));
        builder.setImageUri(uriOrDefault(metadata.artworkUri, track.getImageUrl()));

        builder.setTitle(textOrDefault(metadata.title, track.getTitle()));
        builder.setArtist(
                textOrDefault(metadata.artist, builder.getAuthor())
        );

        // Only the slug, title, artist and app name reach the description; the other builder
        // fields are not read here.
        return new MediaDescriptionCompat.Builder()
                .setMediaId(track.getSlug())
                .setTitle(builder.getTitle())
                .setSubtitle(builder.getArtist())
                .setDescription(context.getString(R.string.app_name))
                .build();
    }

    /**
     * Create a {@link Player.Listener} callback
     */
    public final Player.Listener createPlayerListener() {
        return new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When play is off and the state equals 5, it turns play back on and restarts
                // through resetPositionIfEnded; the state is recomputed in every case.
                if (!playWhenReady && playbackState == 5) {
                    player.setPlayWhenReady(true);
                    resetPositionIfEnded();
                }
                updateState();
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                if (isLoading) {
                    // Each time loading starts, the volume goes back to full and the track data is
                    // refreshed.
                    player.setVolume(1.0f);
                    onTrackChanged();
                }
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                // Every transition reason except 3 refreshes the track, and reason 2 also restarts
                // playback.
                if (reason != 3) {
                    onTrackChanged();
                }

                if (reason == 2) {
                    resetPositionIfEnded();
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                updateState();
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (callback != null) {
                    // A network connection failure is reported with code 1004 and its own message,
                    // and any other error with 1001. No error object is built when there is no
                    // callback.
                    if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
                        playbackError = new PlayerError(
                                1004,
                                context.getString(R.string.sorrycannotplayone)
                        );
                    } else {
                        playbackError = new PlayerError(
                                1001,
                                context.getString(R.string.somethingwentwrong)
                        );
                    }

                    callback.onEvent(playbackError);
                }
                // For error code 1002 the current item is re-seeked to its default position and
                // prepared again, whether or not a callback exists.
                if (error.errorCode == 1002) {
                    player.seekToDefaultPosition();
                    resetPositionIfEnded();
                }
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                updateSessionMetadata();
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // For reason 0, playback returns to the default position of the item that was
                // playing before the discontinuity.
                if (reason == 0) {
                    player.seekToDefaultPosition(oldPosition.windowIndex);
                    resetPositionIfEnded();
                }
            }

            @Override
            public void onEvents(Player player, Player.Events events) {}
        };
    }

    /**
     * The station's own drawable as an android.resource URI, or null when it has none.
     */
    public final String artworkUri(Track track) {
        return track.getBitmapResource() == 0 ? null
                : "android.resource://" + context.getPackageName() + "/" + track.getBitmapResource();
    }

    /**
     * Returns the {@link PlayerListener} holding the current metadata.
     */
    public PlayerListener getMetadataBuilder() {
        return metadata;
    }

    /**
     * Returns the trimmed text, or {@code defaultText} if it is null.
     */
    public static String textOrDefault(CharSequence text, String defaultText) {
        // Only null falls back: empty or blank text gives "" after trimming.
        return text != null ? text.toString().trim() : defaultText;
    }

    /**
     * Returns the trimmed {@link Uri} text, or {@code defaultText} if it is null.
     */
    public final String uriOrDefault(Uri uri, String defaultText) {
        // Same rule as textOrDefault, but for a Uri: null gives the default, anything else its
        // trimmed string.
        return uri != null ? uri.toString().trim() : defaultText;
    }

    /**
     * Returns the registered {@link MediaSessionCompat} instance.
     */
    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    /**
     * Returns the {@link ExoPlayer} instance.
     */
    public ExoPlayer getPlayerInstance() {
        return player;
    }
}
