/*
 * Places balloon popups on the map in one of two vector data sources, chosen by each balloon's
 * zoom level, and tracks them by id so they can be removed one at a time or all together.
 * showBalloon builds the popup outside the lock, from the icon bitmap, a titled style and the
 * converted position, then adds and records it under the lock. handleBalloon removes one popup by
 * id, and disposeBalloons removes every tracked popup, clears the map and sets the disposed flag.
 * All three share lock, disposed and balloonsById, and once disposed is set, show and handle calls
 * do nothing.
 */
package unnamed;

import android.content.Context;

import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.BalloonPopupStyle;
import com.rallevia.vectorelements.BalloonPopup;

import java.util.HashMap;
import java.util.Map;
import kotlin.coroutines.Continuation;

public final class BalloonMapManager implements BalloonMapOperations {
   /**
    * Set only by disposeBalloons and never reset in this class; read and written only while
    * holding lock.
    */
   public boolean disposed;
   public final Object lock;
   public final Context context;
   /**
    * Maps balloon id to its info and popup, and is touched only under lock. It is the only way
    * handleBalloon and disposeBalloons find the popup to take off a data source.
    */
   public final HashMap<String, BalloonEntry> balloonsById;
   /**
    * Either data source may be null; each use checks it and logs a warning instead of failing.
    */
   public final LocalVectorDataSource lowZoomDataSource;
   public final LocalVectorDataSource highZoomDataSource;

   public BalloonMapManager(Context context, LocalVectorDataSource lowZoomDataSource, LocalVectorDataSource highZoomDataSource) {
      this.context = context;
      this.lowZoomDataSource = lowZoomDataSource;
      this.highZoomDataSource = highZoomDataSource;
      this.lock = new Object();
      this.balloonsById = new HashMap<>();
   }

   @Override
   public Object showBalloon(BalloonInfo info, Continuation<? super Boolean> continuation) {
      // Stays false if the manager is already disposed or if any step below throws
      // IllegalArgumentException.
      boolean result = false;

      // An IllegalArgumentException from bitmap loading, style creation or popup construction is
      // swallowed, and the caller just gets false.
      try {
         Bitmap bitmap = BitmapCache.INSTANCE.loadBitmap(this.context, info.getIconPath(), -1);
         BalloonPopupStyle style = BalloonStyleFactory.INSTANCE.createStyle(info.getTitle(), 36, 16, bitmap);
         BalloonPopup balloon = new BalloonPopup(LocationConverter.toMapPos(info.getLocation()), style, "", "");
         // The popup is built before taking the lock, so only the data-source change and the map
         // update are serialized against the other methods.
         synchronized(this.lock) {
            if (!this.disposed) {
               switch (info.getZoomLevel()) {
                  case ZOOM_LOW_LEVELS:
                     LocalVectorDataSource lowSource = this.lowZoomDataSource;
                     if (lowSource != null) {
                        lowSource.add(balloon);
                     } else {
                        Log2.INSTANCE.warn("CartoBalloonMapManager null datasource");
                     }
                     break;
                  case ZOOM_HIGH_LEVELS:
                     LocalVectorDataSource highSource = this.highZoomDataSource;
                     if (highSource != null) {
                        highSource.add(balloon);
                     } else {
                        Log2.INSTANCE.warn("CartoBalloonMapManager null datasource");
                     }
                     break;
                  default:
                     throw new uod();
               }

               // The entry is recorded even when the data source was null and the add was skipped.
               // An id already present is overwritten, so only the newest popup for that id stays
               // tracked.
               this.balloonsById.put(info.getId(), new BalloonEntry(info, balloon));
               result = true;
            }
         }
      } catch (IllegalArgumentException ignored) {
      }

      return tw1.a(result);
   }

   @Override
   public void handleBalloon(BalloonInfo info) {
      synchronized(this.lock) {
         if (!this.disposed) {
            // Removing first means a repeated call with the same id finds nothing and returns
            // without touching any data source.
            BalloonEntry entry = this.balloonsById.remove(info.getId());
            if (entry == null) {
               return;
            }

            // The data source is picked from the zoom level of the info passed in, not from the
            // info stored in the entry.
            switch (info.getZoomLevel()) {
               case ZOOM_LOW_LEVELS:
                  LocalVectorDataSource lowSource = this.lowZoomDataSource;
                  if (lowSource != null) {
                     BalloonSourceHelper.INSTANCE.removeBalloon(lowSource, entry.getPopup());
                  } else {
                     Log2.INSTANCE.warn("CartoBalloonMapManager null datasource");
                  }
                  break;
               case ZOOM_HIGH_LEVELS:
                  LocalVectorDataSource highSource = this.highZoomDataSource;
                  if (highSource != null) {
                     BalloonSourceHelper.INSTANCE.removeBalloon(highSource, entry.getPopup());
                  } else {
                     Log2.INSTANCE.warn("CartoBalloonMapManager null datasource");
                  }
                  break;
               default:
                  throw new uod();
            }
         }
      }
   }

   public void disposeBalloons() {
      synchronized(this.lock) {
         // Set before the removals, so show and handle calls waiting on the lock see it afterwards
         // and skip.
         this.disposed = true;

         for (Map.Entry<String, BalloonEntry> element : this.balloonsById.entrySet()) {
            BalloonEntry entry = element.getValue();
            // Unlike handleBalloon, this uses the zoom level stored with each entry.
            switch (entry.getInfo().getZoomLevel()) {
               case ZOOM_LOW_LEVELS:
                  LocalVectorDataSource lowSource = this.lowZoomDataSource;
                  if (lowSource != null) {
                     lowSource.remove(entry.getPopup());
                  } else {
                     Log2.INSTANCE.warn("CartoBalloonMapManager null datasource");
                  }
                  break;
               case ZOOM_HIGH_LEVELS:
                  LocalVectorDataSource highSource = this.highZoomDataSource;
                  if (highSource != null) {
                     highSource.remove(entry.getPopup());
                  } else {
                     Log2.INSTANCE.warn("CartoBalloonMapManager null datasource");
                  }
                  break;
               default:
                  throw new uod();
            }
         }

         // Cleared after the loop, not during it, because removing from the HashMap while
         // iterating its entrySet would throw ConcurrentModificationException.
         this.balloonsById.clear();
      }
   }

}
