package unnamed;

import android.view.View;

public interface PoiSelectionController {
   void show();

   void hide();

   /**
    * Reports each point the user taps on the map to the listener.
    */
   void bind(PoiListener listener);

   public interface PoiListener {
      void onPoiSelected(SelectedPoi poi);
   }

   public interface Factory {
      /**
       * Creates one controller for the given view.
       */
      PoiSelectionController create(View view);
   }
}
