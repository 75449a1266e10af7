/*
 * Static helpers for creating a dynamic proxy of one interface and for testing feature flags,
 * where eng and userdebug builds also accept a flag's ":dev" variant.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;

public class DevFlags {

    public static <T> T createProxy(Class<T> type, InvocationHandler handler) {
        // A missing handler yields null rather than a proxy.
        if (handler == null) {
            return null;
        }
        // type must be an interface, or Proxy.newProxyInstance throws IllegalArgumentException.
        Object instance =
                Proxy.newProxyInstance(
                        DevFlags.class.getClassLoader(), new Class<?>[]{type}, handler);
        return type.cast(instance);
    }

    /**
     * A flag with the ":dev" suffix also counts on eng and userdebug builds.
     */
    public static boolean containsFlag(Collection<String> flags, String flag) {
        return flags.contains(flag) || (isDebugBuild() && flags.contains(flag + ":dev"));
    }

    public static boolean isDebugBuild() {
        String type = Build.TYPE;
        return "eng".equals(type) || "userdebug".equals(type);
    }
}
