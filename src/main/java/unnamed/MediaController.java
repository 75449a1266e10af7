/*
 * Contract for a player that exposes its playback state as a StateFlow, accepts a playback speed
 * and loads navigator steps as tracks.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.flow.StateFlow;

public interface MediaController extends Clearable, Playable {
    StateFlow<PlaybackState> observeState();

    void setPlaybackSpeed(double speed);

    void loadTracks(
            List<NavigatorStep> steps,
            LocationState locationState,
            String label);
}
