package org.zenvevex.belrotro.radioPlayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import unnamed.RadioPlaybackListener;
import unnamed.RadioPlaybackController;
import unnamed.PlayerController;
import unnamed.PlayerListener;
import unnamed.Track;

/**
 * Foreground media service that plays the radio stations through RadioPlaybackController and its
 * media session. RadioPresenter binds to it with a plain intent and gets the LocalBinder; media
 * browsers bind through the MediaBrowserService action. Player events go to the bound
 * presenter, and the notification shows the station playing while the radio plays or buffers.
 */
public class RadioService extends MediaBrowserServiceCompat implements RadioPlaybackListener {
    public static final String NOTIFICATION_CHANNEL_ID = "RADIO_NOTIFICATION_CHANNEL_ID";
    private static final int NOTIFICATION_ID = 778665;

    /**
     * Set from onCreate to onDestroy, so a presenter can tell whether to reattach.
     */
    private static volatile boolean running;

    private final LocalBinder binder = new LocalBinder();
    private RadioPlaybackController player;
    private PlayerController listener;
    private Track currentTrack;
    private boolean foreground;

    /**
     * Binder handed to RadioPresenter, giving it this service.
     */
    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        player = new RadioPlaybackController(this, this);
        setSessionToken(player.getMediaSession().getSessionToken());
        createNotificationChannel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    /**
     * Media button intents from the notification and headsets go to the media session.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.handleMediaButton(intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        stopForeground(true);
        foreground = false;
        player.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot(getString(R.string.radio_belrotro), null);
    }

    /**
     * The radio has no browsable tree; its stations are given by the app itself.
     */
    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<>());
    }

    public void setListener(PlayerController playerController) {
        listener = playerController;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Tells the listener what is playing now, as after it binds again to a running service.
     */
    public void syncListener() {
        if (listener == null) {
            return;
        }
        listener.setRepeatMode(player.getPlaybackState());
        listener.setPlaybackState(player.getPlaybackErrorInfo());
        listener.setCurrentTrack(player.getCurrentTrack());
        listener.setListener(player.getMetadataBuilder());
    }

    public void setPlaylist(List<Track> tracks) {
        player.setPlaylist(tracks);
    }

    public void playFromList(List<Track> tracks, Track track) {
        startSelf();
        player.setPlaylistAndPlay(tracks, track);
    }

    public void playTrack(Track track) {
        startSelf();
        player.playTrack(track);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        startSelf();
        player.resetPositionIfEnded();
    }

    public void skipNext() {
        player.skipToNext();
    }

    public void skipPrevious() {
        player.getPlayerInstance().seekToPrevious();
    }

    public void shuffle() {
        player.getPlayerInstance().setShuffleModeEnabled(true);
    }

    public void enqueue(Track track) {
        startSelf();
        player.addTrack(track);
    }

    public void removeTrack(Track track) {
        player.removeTrack(track);
    }

    /**
     * Stops playback and the service; the player is freed in onDestroy.
     */
    public void release() {
        stopSelf();
    }

    @Override
    public void onUpdate(Track track) {
        currentTrack = track;
        if (listener != null) {
            listener.setCurrentTrack(track);
        }
    }

    /**
     * The service stays in the foreground while the radio plays (1003) or buffers (1004).
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        if (listener != null) {
            listener.setRepeatMode(state);
        }
        if (state == 1003 || state == 1004) {
            startForeground(NOTIFICATION_ID, buildNotification());
            foreground = true;
        } else if (foreground) {
            stopForeground(false);
            foreground = false;
        }
    }

    @Override
    public void onMetadataChanged(PlayerListener metadata) {
        if (listener != null) {
            listener.setListener(metadata);
        }
        if (foreground) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification());
        }
    }

    @Override
    public void onEvent(PlayerError error) {
        if (listener != null) {
            listener.setPlaybackState(error);
        }
    }

    /**
     * Started as well as bound, and put in the foreground at once, so playback goes on when the
     * presenter unbinds. Called on the user's play commands, while the app is in front.
     */
    private void startSelf() {
        startService(new Intent(this, RadioService.class));
        startForeground(NOTIFICATION_ID, buildNotification());
        foreground = true;
    }

    private Notification buildNotification() {
        PlayerListener metadata = player.getMetadataBuilder();
        String title = metadata.getTitle() != null ? metadata.getTitle()
                : currentTrack != null ? currentTrack.getTitle() : getString(R.string.radio_belrotro);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent contentIntent = launch == null ? null
                : PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_belrotro_notification)
                .setContentTitle(title)
                .setContentText(metadata.getArtist())
                .setContentIntent(contentIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(player.getMediaSession().getSessionToken()))
                .build();
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.radio_belrotro), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }
}
