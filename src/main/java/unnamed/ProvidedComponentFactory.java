/*
 * Dagger Factory for ProvidedComponent, shared as one instance created when getInstance first
 * loads its holder class. Every get call builds a new ProvidedComponent with no arguments and
 * caches nothing.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProvidedComponentFactory implements Factory<ProvidedComponent> {
    public static final class SingletonHolder {
        public static final ProvidedComponentFactory INSTANCE = new ProvidedComponentFactory();
    }

    public static final ProvidedComponentFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final ProvidedComponent createInstance() {
        return new ProvidedComponent();
    }

    @Override
    public ProvidedComponent get() {
        return createInstance();
    }
}
