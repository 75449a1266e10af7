/*
 * Callbacks for a track's start, progress, stop and pause, each given the ix4 route, the rx4 track
 * and the isReraud flag.
 */
package unnamed;

public interface RouteListener {

    void onTrackStarted(ix4 route, rx4 track, boolean isReraud);

    void onTrackProgress(ix4 route, rx4 track, boolean isReraud, int progress);

    void onTrackStopped(ix4 route, rx4 track, boolean isReraud);

    void onTrackPaused(ix4 route, rx4 track, boolean isReraud);
}
