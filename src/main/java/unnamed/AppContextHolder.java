/*
 * Holds the application-level context of whatever context is passed in, and fails fast if the
 * given context or its application context is null.
 */
package unnamed;

import android.content.Context;
import com.google.common.base.Preconditions;

public final class AppContextHolder {

    public final Context appContext;

    public AppContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
    }
}
