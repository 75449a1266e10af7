package unnamed;

import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

/**
 * Listener of NavigationController, the radio controller: station list, playback state code,
 * error, selected station and now-playing metadata.
 */
public interface RouteUpdateListener {
    void onRoutesChanged(List<Track> routes);

    void onProgressChanged(int progress);

    void onTrafficChanged(PlayerError status);

    void onSelectedRouteChanged(Track route);

    void onSummaryChanged(PlayerListener summary);
}
