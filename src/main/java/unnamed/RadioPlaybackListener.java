package unnamed;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

/**
 * Callbacks for track updates, tab changes, item selection and playback errors.
 */
public interface RadioPlaybackListener
{
    public void onUpdate(Track track);

    public void onTabChanged(int index);

    public void onItemSelected(PlayerListener listener);

    public void onEvent(PlayerError error);
}
