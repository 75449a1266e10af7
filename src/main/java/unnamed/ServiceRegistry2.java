/*
 * Fills SERVICES from ServiceLoader with kz3's class loader when the class initializes. scheduleOn
 * wraps a flow in ScheduledObservable with the context from yo5.d().E0(dispatcher).
 */
package unnamed;

import java.util.Collection;
import java.util.ServiceLoader;
import kotlinx.coroutines.flow.Flow;

/**
 * Services found through {@link ServiceLoader}.
 */
public final class ServiceRegistry2 {

    /**
     * All registered services.
     */
    public static final kz3[] SERVICES = (kz3[]) ((Collection) aij.B(xhj.e(ServiceLoader.load(
            kz3.class, kz3.class.getClassLoader()).iterator()))).toArray(new kz3[0]);

    public static final <T> Flow<T> scheduleOn(vn7<? extends T> flow, fa4 dispatcher) {
        return new ScheduledObservable<>(flow, yo5.d().E0(dispatcher));
    }
}
