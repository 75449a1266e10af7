package unnamed;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

/**
 * Playback along a path of coordinates. Locations are exposed both as flows and as holders of a
 * current value.
 */
public interface PlayerControls {
   Flow<Unit> getCompletionFlow();

   Flow<LocationSnapshot> getLocationFlow();

   Flow<LocationSnapshot> getPositionFlow();

   Flow<LocationSnapshot> getRouteFlow();

   ValueHolder<LocationSnapshot> getLastLocation();

   ValueHolder<SpoofResult> getSpoofResult();

   Flow<LocationSnapshot> getSnapshotFlow();

   ValueHolder<LocationSnapshot> getCurrentLocation();

   ValueHolder<LocationSnapshot> getTargetLocation();

   boolean isPlaying();

   void pause();

   void release();

   void resume();

   void seekTo(long timeMillis);

   void setSubtitles(List<Coordinate4326> path);

   void stop();
}
