/*
 * Exposes the host view's context, size, density setter, edit-mode flag and invalidation requests.
 */
package unnamed;

import android.content.Context;

public interface ViewHost
{
    void setDensity(float density);

    boolean isInEditMode();

    void postInvalidateOnAnimation();

    void postInvalidate();

    Context getViewContext();

    int getWidth();

    int getHeight();
}
