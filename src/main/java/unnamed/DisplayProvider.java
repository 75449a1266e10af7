/*
 * Wraps an Android Context and looks up displays by id through the platform DisplayManager system
 * service, returning whatever DisplayManager.getDisplay gives for that id.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayProvider {

    public final Context context;

    public DisplayProvider(Context context) {
        this.context = context;
    }

    public static DisplayProvider create(Context context) {
        return new DisplayProvider(context);
    }

    public Display getDisplay2(int displayId) {
        return ((DisplayManager) context.getSystemService("display")).getDisplay(displayId);
    }
}
