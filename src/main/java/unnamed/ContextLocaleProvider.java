/*
 * Reports the language code of the context's current configuration. On API 24 and later it uses
 * the first entry of the locale list, and before that the single legacy locale field. It returns
 * null when resources, configuration or the legacy locale are missing, or when any exception is
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public final class ContextLocaleProvider implements UserSettings {
    public final Context context;

    public ContextLocaleProvider (Context context) {
        this.context = context;
    }

    @Override
    public String getLocale() {
        try {
            if (context.getResources() != null && context.getResources().getConfiguration() != null) {
                Configuration config = context.getResources().getConfiguration();

                if (Build.VERSION.SDK_INT >= 24) return config.getLocales().get(0).getLanguage();
                else return config.locale != null ? config.locale.getLanguage() : null;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
