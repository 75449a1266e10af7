/*
 * Creates a Resources object with the context's assets, display metrics and configuration, but
 * using the system locale.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class LocaleResourcesFactory {
    public static Resources create(Context context) {
        // Copying keeps the context's own configuration unchanged when the locale is replaced.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.locale = Resources.getSystem().getConfiguration().locale;
        return new Resources(context.getAssets(), context.getResources().getDisplayMetrics(), configuration);
    }
}
