package unnamed;

import android.content.Context;

/**
 * The app's side of the infobox's route summaries, handed to the infobox module in
 * InfoboxNavigator.setup (implemented by InfoboxRoutingRepository).
 */
public interface InfoboxProvider {
    /**
     * Stops the route requests still running.
     */
    void dispose();

    /**
     * Whether a navigation session is running.
     */
    boolean isNavigating(Context context);
}
