package unnamed;

import android.location.Location;

public final class LocationFailureListener implements FailureListener2 {
   public final ResumableSink<Location> continuation;

   public LocationFailureListener(ResumableSink<? super Location> continuation) {
      this.continuation = (ResumableSink<Location>) continuation;
   }

   @Override
   public final void onFailure(Exception exception) {
      Log2.logger.error((Throwable)exception);
      if (this.continuation.isActive()) {
         
         final Object res = Resource.wrap(null);
            
         this.continuation.resume(res);
      }
      
   }
}
