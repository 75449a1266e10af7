/*
 * Dagger factory for PositionChecker. A single shared InstanceProvider comes from a holder class
 * that is loaded on first use. Each get call builds a new PositionChecker rather than reusing one.
 */
package unnamed;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory<PositionChecker> {
     public static  InstanceProvider getInstance() {
        return ProviderHolder.INSTANCE;
    }

    
    public static  PositionChecker createInstance() {
        return new PositionChecker();
    }

    
    @Override
    public PositionChecker get() {
        return createInstance();
    }

    public static final class ProviderHolder {
         public static final InstanceProvider INSTANCE = new InstanceProvider();
    }
}
