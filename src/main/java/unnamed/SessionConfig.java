/*
 * Abstract session settings: a context, a name, and primary and secondary TimeSource stores;
 * create builds the SimpleSessionConfig implementation.
 */
package unnamed;

import android.content.Context;

public abstract class SessionConfig {
    public static SessionConfig create(Context context, TimeSource primary, TimeSource secondary, String name) {
        return new SimpleSessionConfig(context, primary, secondary, name);
    }

    public abstract Context getContext();

    public abstract String getName();

    public abstract TimeSource getPrimaryStore();

    public abstract TimeSource getSecondaryStore();
}
