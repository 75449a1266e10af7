package unnamed;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

/**
 * What the radio service reports back to the presenter bound to it: metadata, the playback state
 * code (1001 stopped, 1002 paused, 1003 playing, 1004 buffering), the error and the station now
 * playing.
 */
public interface PlayerController {
    PlayerListener getListener();

    void setListener(PlayerListener metadata);

    int getRepeatMode();

    void setRepeatMode(int state);

    PlayerError getPlaybackState();

    void setPlaybackState(PlayerError error);

    Track getCurrentTrack();

    void setCurrentTrack(Track track);
}
