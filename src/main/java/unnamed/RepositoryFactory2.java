package unnamed;

public final class RepositoryFactory2 implements Provider5<Repository> {
    public final Provider2<ServiceLocator3> serviceLocatorProvider;

    public RepositoryFactory2(Provider2<ServiceLocator3> provider2) {
        this.serviceLocatorProvider = provider2;
    }

    public static RepositoryFactory2 create(Provider2<ServiceLocator3> provider2) {
        return new RepositoryFactory2(provider2);
    }

    public static Repository provideRepository(ServiceLocator3 serviceLocator3) {
        return Checks.requireNonNull(RepositoryModule.INSTANCE.getRepository(serviceLocator3));
    }

    @Override
    public Repository get() {
        // Resolves a new lookup on every get(). No caching happens in this class.
        return provideRepository(this.serviceLocatorProvider.get());
    }
}
