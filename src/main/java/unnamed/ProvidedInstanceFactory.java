/*
 * Stateless factory whose get builds a new ProvidedInstance on every call. The single shared
 * factory sits in a nested holder class, which is initialised when getInstance first reads it.
 */
package unnamed;

public final class ProvidedInstanceFactory implements Factory<ProvidedInstance> {

    public static final class SingletonHolder {

        public static final ProvidedInstanceFactory INSTANCE = new ProvidedInstanceFactory();
    }

    public static ProvidedInstanceFactory getInstance() {
        return ProvidedInstanceFactory.SingletonHolder.INSTANCE;
    }

    public static ProvidedInstance newInstance() {
        return new ProvidedInstance();
    }

    @Override
    public ProvidedInstance get() {
        return newInstance();
    }
}
