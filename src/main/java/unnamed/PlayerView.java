package unnamed;

import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

/**
 * Told by the radio presenter what the player shows: the playback state code, the error, the
 * station, the cleared station, the station list and the now-playing metadata.
 */
public interface PlayerView {
    void onProgress(int state);

    void onEvent(PlayerError error);

    void onItemSelected(Track track);

    void onItemCleared();

    void onItemsChanged(List<? extends Track> list);

    void onStateChanged(PlayerListener metadata);
}
