/*
 * Interface for placing a view through a WindowManager: add it with layout params, fill a
 * caller-supplied Rect with bounds or offset bounds, and move it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public interface ViewPositioner {

    void addViewToWindow(WindowManager windowManager, View view,
                         ViewGroup.LayoutParams layoutParams);

    void computeBounds(View view, Rect out);

    void computeOffsetBounds(View view, Rect out);

    void moveView(View view, int xPos, int yPos);
}
