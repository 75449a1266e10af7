/*
 * Failure callback for a location task. It logs the exception and resumes the shared continuation
 * with a wrapped null, so the waiting caller receives null instead of an exception.
 */
package unnamed;

import android.location.Location;
import com.google.android.gms.tasks.OnFailureListener;

public final class LocationFailureListener implements OnFailureListener {
   public final ResumableSink<Location> continuation;

   public LocationFailureListener(ResumableSink<? super Location> continuation) {
      this.continuation = (ResumableSink<Location>) continuation;
   }

   @Override
   public final void onFailure(Exception exception) {
      Log2.logger.error((Throwable)exception);
      // Skipped when the continuation is no longer active, for example when it was already resumed
      // or was cancelled.
      if (this.continuation.isActive()) {
         
         final Object res = Resource.wrap(null);
            
         this.continuation.resume(res);
      }
      
   }
}
