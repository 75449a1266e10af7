package unnamed;

import android.view.Window;

// Base WindowStyler whose resetWindow does nothing unless a subclass overrides it.
public abstract class WindowCallbackAdapter implements WindowStyler {

    /**
     * Leaves the window unchanged; subclasses override to perform a reset.
     */
    @Override
    public void resetWindow(Window window) {

    }
}
