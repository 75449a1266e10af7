/*
 * Track source contract: converts timestamps, lists stages, reports duration, toggles enabling,
 * transforms playback settings.
 */
package unnamed;

public interface TrackSource {

    long convertTimestamp(long timestamp);

    ProcessorStage[] getTracks();

    long getDurationUs();

    boolean setEnabled(boolean enabled);

    PlaybackSettings transform(PlaybackSettings settings);
}
