/*
 * Loads every ContextElement provider through ServiceLoader once, when the class initializes.
 * reportUncaught hands a throwable to the current thread's uncaught-exception handler and silently
 * ignores anything thrown there, including a missing handler.
 */
package unnamed;

import java.util.Collection;
import java.util.ServiceLoader;

public final class NamedServices {
    public static final Collection<ContextElement> serviceProviders = (Collection) CollectionsJVM.toList(SequenceUtils.asSequence(ServiceLoader.load(ContextElement.class, ContextElement.class.getClassLoader()).iterator()));

    public static final Collection<ContextElement> getServiceProviders() {
        return serviceProviders;
    }

    public static final void reportUncaught(Throwable th) {
        Thread threadCurrentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = threadCurrentThread.getUncaughtExceptionHandler();
        try {
            uncaughtExceptionHandler.uncaughtException(threadCurrentThread, th);
        } catch (Throwable th2) {
        }
    }
}
