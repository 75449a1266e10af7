/*
 * Drives radio playback between a PlayerView and a bound RadioService. Each control call stores an
 * action code in pendingAction and updates the local playlist, track and view. It then posts that
 * code to a main-looper handler if the service is connected, or starts a bind. When the connection
 * arrives, only the most recent pending action is sent. While needsReload is true, the play
 * methods first rebuild the playlist, and stop unbinds, clears state and stops the service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.radioPlayer.model.PlayerError;
import org.zenvevex.belrotro.radioPlayer.service.RadioService;

public class RadioPresenter implements RadioPlayerControls {
    public final Context context;
    public final Handler handler;
    public final PlayerView view;
    public ServiceConnection serviceConnection;
    /**
     * True only between onServiceConnected and a disconnect or unbind.
     */
    public boolean bound;
    public int repeatMode;
    public Track currentTrack;
    public Track pendingRemoveTrack;
    public Track pendingAddTrack;
    public List<Track> playlist;
    public int playlistIndex;
    public PlayerListener listener;
    public RadioService radioService;
    public PlayerError playbackState;
    /**
     * Holds the last requested action code, matching the handler's switch. 0 means none, and the
     * handler's default case ignores it.
     */
    public int pendingAction;
    /**
     * True at start and after stop, so play calls rebuild the playlist. setPlaylistAndPlay clears
     * it.
     */
    public boolean needsReload;

    public RadioPresenter(Context context, PlayerView view) {
        handler = createHandler();
        bound = false;
        repeatMode = 1001;
        currentTrack = null;
        pendingRemoveTrack = null;
        pendingAddTrack = null;
        playlist = new ArrayList<>();
        playlistIndex = 0;
        pendingAction = 0;
        needsReload = true;
        this.context = context;
        this.view = view;
        // Runs last because initialize reads context and the playlist set above.
        initialize();
    }

    /**
     * bound turns true only in onServiceConnected, so a pending bind is recognised by a non-null
     * serviceConnection and calls made before the connection arrives reuse it.
     */
    public final void bindToService() {
        if (!bound && serviceConnection == null) {
            serviceConnection = createServiceConnection();
            Intent intent = new Intent(context, RadioService.class);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public final void requestServiceUpdate() {
        // Code 12 asks the service to sync its listener.
        pendingAction = 12;
        if (radioService == null) {
            bindToService();
        } else {
            handler.sendEmptyMessage(12);
        }
    }

    public final Handler createHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Messages that arrive while radioService is null are dropped.
                if (radioService != null) {
                    // message.what carries the pending action code
                    switch (message.what) {
                        case 1:
                            radioService.setPlaylist(playlist);
                            return;
                        case 2:
                            radioService.playFromList(playlist, currentTrack);
                            return;
                        case 3:
                            radioService.playTrack(currentTrack);
                            return;
                        case 4:
                            radioService.pause();
                            return;
                        case 5:
                            radioService.resume();
                            return;
                        case 6:
                            radioService.skipNext();
                            return;
                        case 7:
                            radioService.skipPrevious();
                            return;
                        case 8:
                            radioService.shuffle();
                            return;
                        case 9:
                            radioService.release();
                            return;
                        case 10:
                            radioService.enqueue(pendingAddTrack);
                            // Only the most recent add survives until the service connects,
                            // because addTrack overwrites pendingAddTrack and pendingAction.
                            pendingAddTrack = null;
                            return;
                        case 11:
                            radioService.removeTrack(pendingRemoveTrack);
                            pendingRemoveTrack = null;
                            return;
                        case 12:
                            radioService.syncListener();
                            return;
                        default:
                            break;
                    }
                }
            }
        };
    }

    @Override
    public PlayerListener getListener() {
        return listener;
    }

    public final String getBaseUrl() {
        return new ServiceUrls().getRadioUrl();
    }

    public final ServiceConnection createServiceConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                radioService = ((RadioService.LocalBinder) iBinder).getService();
                bound = true;
                radioService.setListener(RadioPresenter.this);
                // Several calls made before the connection arrives collapse into the last one,
                // since each call overwrote pendingAction.
                handler.sendEmptyMessage(pendingAction);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                bound = false;
                radioService.clearListener();
                radioService = null;
                // Clearing the connection lets bindToService bind again later.
                serviceConnection = null;
            }
        };
    }

    public final void initialize() {
        reloadPlaylist();
        int size = NavigationController.getInstance(context).getSize();
        // The navigation size is used as the starting index only when it falls inside the
        // playlist.
        if (size < playlist.size()) {
            playlistIndex = size;
        }
        // An already running service is reconnected here; otherwise binding waits for the first
        // control call.
        if (isServiceRunning()) {
            requestServiceUpdate();
        }
    }

    public final boolean isServiceRunning() {
        return DeviceUtils.isServiceRunning(context, RadioService.class);
    }

    public final void setPlaylistAndPlay(List<Track> list, Track track) {
        // The caller's list is stored as the playlist, not copied, so later add and remove calls
        // change that list, and play calls skip the reload.
        needsReload = false;
        pendingAction = 2;
        currentTrack = track;
        playlist = list;
        view.onItemsChanged(list);
        if (radioService == null) {
            bindToService();
        } else {
            handler.sendEmptyMessage(pendingAction);
        }
    }

    public final void reloadPlaylist() {
        playlist.clear();
        playlist.addAll(new RadioRepository().getAudioOptions(getBaseUrl(), BaseApplication.getAppContext()));
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            // When offline, the navigation items are appended after the repository's options.
            playlist.addAll(NavigationController.getInstance(context).getItems());
        }
    }

    public void unbindFromService() {
        // unbindService is called only when a connection object exists, but bound is reset either
        // way.
        if (bound || serviceConnection != null) {
            if (serviceConnection != null) {
                context.unbindService(serviceConnection);
            }
            bound = false;
        }
        serviceConnection = null;
        radioService = null;
    }

    @Override
    public void pause() {
        pendingAction = 4;
        view.onItemCleared();
        if (radioService == null) {
            bindToService();
        } else {
            handler.sendEmptyMessage(pendingAction);
        }
    }

    @Override
    public void playCurrent() {
        if (needsReload) {
            reloadPlaylist();
        }

        int size = playlistIndex;
        // An index outside the playlist falls back to 0. For example, index 5 with 3 tracks plays
        // track 0.
        int size2 = (size <= 0 || size >= playlist.size()) ? 0 : playlistIndex;
        if (playlist.size() > 0) {
            playTrack(playlist.get(size2));
        }
    }

    @Override
    public void setListener(PlayerListener playerListener) {
        listener = playerListener;
        view.onStateChanged(playerListener);
    }

    @Override
    public void setRepeatMode(int i) {
        repeatMode = i;
        view.onProgress(i);
    }

    @Override
    public void setPlaybackState(PlayerError playbackError) {
        playbackState = playbackError;
        view.onEvent(playbackError);
    }

    @Override
    public void setCurrentTrack(Track track) {
        currentTrack = track;
        // indexOf gives -1 for a track not in the playlist, and playCurrent then falls back to
        // index 0.
        playlistIndex = playlist.indexOf(track);
        view.onItemSelected(track);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void playTrack(Track track) {
        // When a reload is needed, the track goes through setPlaylistAndPlay, which sends code 2
        // for playFromList and clears needsReload.
        if (needsReload) {
            reloadPlaylist();
            setPlaylistAndPlay(playlist, track);
            return;
        }
        pendingAction = 3;
        currentTrack = track;
        if (radioService == null) {
            bindToService();
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public PlayerError getPlaybackState() {
        return playbackState;
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void playNext() {
        if (needsReload) {
            reloadPlaylist();
            int size = playlistIndex;
            // Index 2 of 3 tracks plays track 0, while index 0 advances playlistIndex to 1 and
            // plays it.
            if (size >= playlist.size() - 1) {
                size = 0;
            } else {
                size = ++playlistIndex;
            }
            if (playlist.size() > 0) {
                playTrack(playlist.get(size));
            }
            return;
        }
        pendingAction = 6;
        if (radioService == null) {
            bindToService();
        } else {
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void removeTrack(Track track) {
        pendingAction = 11;
        pendingRemoveTrack = track;
        // The local list changes at once, and the service learns of it through code 11.
        playlist.remove(track);
        view.onItemsChanged(playlist);
        if (radioService == null) {
            bindToService();
        } else {
            handler.sendEmptyMessage(pendingAction);
        }
    }

    @Override
    public Track getCurrentTrack() {
        return currentTrack;
    }

    @Override
    public void addTrack(Track track) {
        pendingAction = 10;
        pendingAddTrack = track;
        playlist.add(track);
        view.onItemsChanged(playlist);
        if (radioService == null) {
            bindToService();
        } else {
            handler.sendEmptyMessage(pendingAction);
        }
    }

    @Override
    public List<Track> getPlaylist() {
        return playlist;
    }

    @Override
    public void playPrevious() {
        if (needsReload) {
            reloadPlaylist();
            int size = playlistIndex;
            // Index 0 with 3 tracks wraps to index 2. With an empty playlist the index becomes -1,
            // but the size check skips the get.
            if (size <= 0) {
                size = playlistIndex = playlist.size() - 1;
            } else {
                size = playlistIndex = size - 1;
            }
            if (playlist.size() > 0) {
                playTrack(playlist.get(size));
            }
            return;
        }
        pendingAction = 7;
        if (radioService == null) {
            bindToService();
        } else {
            handler.sendEmptyMessage(7);
        }
    }

    @Override
    public void stop() {
        // The service is unbound before stopService so no connection is left holding it.
        unbindFromService();
        needsReload = true;
        playlist.clear();
        currentTrack = null;
        playbackState = null;
        PlayerView playerView = view;
        // The view may be null here, so it is checked before it is cleared.
        if (playerView != null) {
            playerView.onItemCleared();
            view.onEvent(null);
        }
        context.stopService(new Intent(context, RadioService.class));
    }
}
