package unnamed;

public final class ProviderFactory4 {
    /**
     * Returns the argument itself when it already is a Provider2, otherwise wraps it so that each
     * get() forwards to it.
     */
    public static <T> Provider2<T> wrapProvider(final InstanceProvider<T> instanceProvider) {
        Checks.checkNotNull(instanceProvider);
        return instanceProvider instanceof Provider2 ? (Provider2<T>) instanceProvider : new Provider2<T>() {
            @Override
            public T get() {
                return instanceProvider.get();
            }
        };
    }
}
