package unnamed;

import android.view.View;

public interface Controller2 {
   void show();

   void hide();

   void bind(ControllerState state);

   public interface Factory {
      /**
       * Creates one controller for the given view.
       */
      Controller2 create(View view);
   }
}
