/*
 * Creates ViewportMetrics from an Activity or a Context. SELECTOR.selectFactory() picks the
 * implementation by the running SDK level: API 34 and up, API 30 to 33, or anything older.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public interface VersionedFactory {

    ViewportMetrics createForActivity(Activity activity, MetricsConfig config);

    ViewportMetrics createForContext(Context context, MetricsConfig config);

    SelectorHolder  SELECTOR = SelectorHolder.INSTANCE;

    final class SelectorHolder {
        public static final SelectorHolder INSTANCE = new SelectorHolder();

        public final VersionedFactory selectFactory() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return Api34ViewportMetricsFactory.INSTANCE;
            } else {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? ViewportMetricsFactory.INSTANCE : LegacyViewportMetricsFactory.INSTANCE;
            }
        }

    }
}
