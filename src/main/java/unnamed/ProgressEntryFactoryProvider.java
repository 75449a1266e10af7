/*
 * Dagger factory for ProgressEntryFactory. create returns one shared provider from Holder, built
 * when Holder is first used, while get and newInstance make a new ProgressEntryFactory on every
 * call.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProgressEntryFactoryProvider implements Factory<ProgressEntryFactory> {
    public static ProgressEntryFactoryProvider create() {
        return Holder.INSTANCE;
    }
    
    public static ProgressEntryFactory newInstance() {
        return new ProgressEntryFactory();
    }
    
    @Override
    public ProgressEntryFactory get() {
        return newInstance();
    }
    
    public final static class Holder {
        public static final ProgressEntryFactoryProvider INSTANCE = new ProgressEntryFactoryProvider();
    }
}
