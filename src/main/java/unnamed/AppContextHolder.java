package unnamed;

import android.content.Context;

public final class AppContextHolder {

    public final Context appContext;

    public AppContextHolder(Context context) {
        NullChecks.checkNotNull(context);
        // Keeps the application context rather than the given one, so a short-lived context is not
        // retained.
        Context applicationContext = context.getApplicationContext();
        NullChecks.checkNotNull(applicationContext);
        this.appContext = applicationContext;
    }
}
