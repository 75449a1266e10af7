/*
 * Provider that builds a new ProvidedComponent on each get; its one shared factory object lives in
 * the nested Holder and is created when getInstance first touches it.
 */
package unnamed;

public final class ProvidedComponentFactory implements Provider5<ProvidedComponent> {

    public static ProvidedComponentFactory getInstance() {
        return ProvidedComponentFactory.Holder.INSTANCE;
    }

    public static ProvidedComponent create() {
        return new ProvidedComponent();
    }

    @Override
    public ProvidedComponent get() {
        return create();
    }

    public static final class Holder {
        public static final ProvidedComponentFactory INSTANCE = new ProvidedComponentFactory();
    }
}
