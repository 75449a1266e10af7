/*
 * A suspending location lookup written in continuation style. fetchLocation creates a cancellable
 * continuation and starts a location-settings check for the stored context. It attaches a success
 * listener and a failure listener, and both resume that same continuation: one with a wrapped
 * result, the other with a wrapped null. An exception thrown while the task is being started is
 * logged and also resumes with a wrapped null.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import com.google.android.gms.tasks.OnFailureListener;

public final class LocationFetcher {
   public final Context context;

   public LocationFetcher(Context context) {
      this.context = context;
   }

   public static final Context getContext(LocationFetcher fetcher) { return fetcher.context; }

   public final Object   fetchLocation(Continuation<? super Location> frame) {
      
      final ResumableContinuation cont = new ResumableContinuation( IntrinsicsJvmKt.intercepted(frame), 1);
      
      cont.initCancellability();
      
      try {
         final Task task = SettingsClient.forContext(getContext(this)).checkLocationSettings();
         
         final Function1 successListener = new LocationSuccessListener(cont);
         final OnFailureListener failureListener = new LocationFailureListener(cont);
               
         // Both listeners hold the same continuation, and each one checks isActive, so it is
         // resumed at most once.
         task.addOnSuccessListener(successListener::invoke).addOnFailureListener(failureListener);
      } catch (Exception e) {
         Log2.logger.error((Throwable)e);
         if (cont.isActive()) {
            final Object res = Resource.wrap( null );
            cont.resume( res );
         }
      }
      
      // If the catch block already resumed, getResult returns that value directly. Otherwise it
      // returns the COROUTINE_SUSPENDED marker, and the caller stays suspended until a listener
      // resumes it.
      final Object res = cont.getResult();
      
      if (res == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended(frame);
      }
      
      return res;
   }
}
