package unnamed;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

/**
 * Callbacks for track updates, playback state changes, metadata changes and playback errors.
 */
public interface RadioPlaybackListener
{
    public void onUpdate(Track track);

    public void onPlaybackStateChanged(int state);

    public void onMetadataChanged(PlayerListener metadata);

    public void onEvent(PlayerError error);
}
