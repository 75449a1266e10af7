/*
 * Runs a factory with the context and returns what it builds, or null if the factory throws
 * NoClassDefFoundError. Other errors and exceptions propagate to the caller.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function1;

public final class SafeLoader {

    public static final SafeLoader INSTANCE = new SafeLoader();

    public final <T> T createOrNull(Context context, String tag, Function1<? super Context, ? extends T> factory) {
        try {
            return factory.a(context);
        } catch (NoClassDefFoundError e) {
            jb.a_4.b();
            return null;
        }
    }
}
