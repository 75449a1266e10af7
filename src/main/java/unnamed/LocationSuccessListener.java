/*
 * Success callback for a location task. It casts the task result to Location, wraps it and resumes
 * the shared continuation, returning Unit to satisfy Function1.
 */
package unnamed;

import android.location.Location;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LocationSuccessListener implements Function1 {
   public final ResumableSink<Location> continuation;

   public LocationSuccessListener(ResumableSink<? super Location> continuation) {
      this.continuation = (ResumableSink<Location>) continuation;
   }

   @Override
   public Object invoke(Object object) {
      this.resume((Location)object);
      return Unit.INSTANCE;
   }

   public final void resume(Location location) {
      // Only an active continuation is resumed, so a success that arrives after a failure or a
      // cancellation is ignored.
      if (this.continuation.isActive()) {
         final Object res = Resource.wrap(location);
         
         this.continuation.resume(res);
      }
   }
}
