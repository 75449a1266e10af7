/*
 * Factory for a SharedInstance, with a single provider object held in a nested holder class. Its
 * get asks ServiceModule.provide for the instance and rejects null through Guava's checkNotNull,
 * which throws NullPointerException.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class SharedInstanceProvider
        implements ProvidedFactory<SharedInstance> {
    public static SharedInstanceProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static SharedInstance provideInstance() {
        return Preconditions.checkNotNull(ServiceModule.provide());
    }

    @Override
    public SharedInstance get() {
        return SharedInstanceProvider.provideInstance();
    }

    public static final class SingletonHolder {
        public static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider();

        public static SharedInstanceProvider getInstance() {
            return INSTANCE;
        }
    }

}
