/*
 * Reports the first drawn frame to StartupTracer once per process state. track attaches an
 * OnDrawListener to the decor view of each new activity. The first draw posts work to the main
 * thread that records the event, sets drawn, detaches that listener and empties the set. After
 * drawn is set, track returns at once.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class DrawTracker implements ActivityDrawHook {
   /**
    * Volatile because track reads it and the posted runnable writes it.
    */
   public volatile boolean drawn;
   public final Set<Activity> activities;

   public DrawTracker() {
      // A weak-keyed set keeps activities from being retained and makes add() return false for an
      // activity already tracked.
      this.activities = Collections.newSetFromMap(new WeakHashMap<>());
   }

   @Override
   public void track(final Activity activity) {
      if(this.drawn) {
         return;
      }
      if(this.activities.add(activity)) {
         View rootView = activity.getWindow().getDecorView();

         ViewTreeObserver.OnDrawListener listener = new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
               ViewTreeObserver.OnDrawListener self = this;

               // Removal is posted instead of done inside onDraw, because ViewTreeObserver refuses
               // to remove an OnDrawListener while it dispatches draws.
               ThreadUtil.postToMain(new Runnable() {
                  @Override
                  public void run() {
                     // Listeners on several activities may each post a runnable; this check makes
                     // onFirstDraw fire only for the first one.
                     if(!drawn) {
                        StartupTracer.getInstance().onFirstDraw();
                        drawn = true;
                     }
                     DrawTracker.removeDrawListener(rootView, self);
                     activities.clear();
                  }
               });
            }
         };
         rootView.getViewTreeObserver().addOnDrawListener(listener);
      }
   }

   public static void removeDrawListener(View rootView, ViewTreeObserver.OnDrawListener listener) {
      rootView.getViewTreeObserver().removeOnDrawListener(listener);
   }
}
