/*
 * Builds WindowLayoutMetrics from window bounds and display density, through a single shared
 * INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public final class ViewportMetricsFactory implements VersionedFactory {

    public static final ViewportMetricsFactory INSTANCE = new ViewportMetricsFactory();

    @Override
    public WindowLayoutMetrics createForContext(Context context, DensityProvider supplier) {
        // The context path ignores the supplier: bounds come from the WindowManager's current
        // window metrics and density from the context's resources.
        WindowManager wm = context.getSystemService(WindowManager.class);
        float density = context.getResources().getDisplayMetrics().density;
        return new WindowLayoutMetrics(wm.getCurrentWindowMetrics().getBounds(), density);
    }

    @Override
    public WindowLayoutMetrics createForActivity(Activity activity, DensityProvider supplier) {
        // The activity path instead takes bounds from the shared DisplayProvider2 instance and
        // density from the supplier.
        return new WindowLayoutMetrics(new WindowBounds(DisplayProvider2.Companion.getInstance().computeBounds(activity)), supplier.getDensity(activity));
    }
}
