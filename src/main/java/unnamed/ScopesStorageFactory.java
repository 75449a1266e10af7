/*
 * Chooses the scopes storage and returns it after calling init() on it. The class
 * io.sentry.opentelemetry.OtelContextScopesStorage is created by name when the checks pass;
 * otherwise a ThreadContextHolder is used.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ScopesStorageFactory {

    public static ValueHolder createScopesStorage(io.sentry.util.u loadClass, SentryOptions sentryOptions) {
        ValueHolder threadContextHolder = loadScopesStorage(loadClass, sentryOptions);
        threadContextHolder.init();
        return threadContextHolder;
    }

    public static ValueHolder loadScopesStorage(io.sentry.util.u loadClass, SentryOptions sentryOptions) {
        // Skips reflection and falls back to ThreadContextHolder when either the z.c() check or
        // loadClass.c fails for the class name.
        if (!io.sentry.util.z.c() || !loadClass.c("io.sentry.opentelemetry.OtelContextScopesStorage", sentryOptions)) {
            return new ThreadContextHolder();
        }
        Class storageClass = loadClass.g("io.sentry.opentelemetry.OtelContextScopesStorage", sentryOptions);
        if (storageClass != null) {
            // Any of the four caught reflective exceptions, or an instance that is not a
            // ValueHolder, falls through to ThreadContextHolder. Other exceptions propagate.
            try {
                Object newInstance = storageClass.getDeclaredConstructor(null).newInstance(null);
                if (newInstance != null && (newInstance instanceof ValueHolder)) {
                    return (ValueHolder) newInstance;
                }
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            } catch (NoSuchMethodException e4) {
            }
        }
        return new ThreadContextHolder();
    }
}
