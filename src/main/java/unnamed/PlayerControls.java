package unnamed;

import java.util.List;

import org.belrotro.utils.model.LocationExtra;
import spoofinfo.SpoofInfo;
import kotlinx.coroutines.flow.SharedFlow;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The app's location pipeline: every fix, the fixes judged genuine (verified) or held back
 * (impulse), the raw GPS fixes, the latest raw, network and sensor fixes, the spoof verdict, and
 * reset events. Along a path of coordinates it can also play mock fixes.
 */
public interface PlayerControls {
   SharedFlow<LocationExtra> getLocationFlow();

   SharedFlow<LocationExtra> getVerifiedFlow();

   SharedFlow<LocationExtra> getImpulseFlow();

   StateFlow<SpoofInfo> getGpsStatus();

   SharedFlow<Unit> getEventFlow();

   SharedFlow<LocationExtra> getGpsFlow();

   StateFlow<LocationExtra> getRawLocations();

   StateFlow<LocationExtra> getNetworkFlow();

   StateFlow<LocationExtra> getSensorFlow();

   boolean isPlaying();

   void pauseUpdates();

   void reset();

   void resumeUpdates();

   void seekTo(long timeMillis);

   void setSubtitles(List<Coordinate4326> path);

   void stop();
}
