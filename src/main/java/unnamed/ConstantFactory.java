/*
 * Provider that hands back the single instance it was built with on every get().
 */
package unnamed;

public final class ConstantFactory<T> implements Provider4<T>, LazyRef<T> {
    public final T instance;
    /**
     * Shared provider whose get() returns null; it uses the constructor directly because create
     * rejects a null instance.
     */
    public static final ConstantFactory<Object> NULL_INSTANCE_FACTORY = new ConstantFactory<>(null);

    public ConstantFactory(T instance) {
        this.instance = instance;
    }

    public static <T> Provider4<T> create(T instance) {
        return new ConstantFactory<T>(Checks.requireNonNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
