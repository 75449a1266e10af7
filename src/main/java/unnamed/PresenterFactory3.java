package unnamed;

public final class PresenterFactory3 implements v07<RepositoryPresenter> {
    public final d9g<PresenterRepository> provider;

    public PresenterFactory3(d9g<PresenterRepository> repositoryProvider) {
        provider = repositoryProvider;
    }

    public static PresenterFactory3 create(d9g<PresenterRepository> repositoryProvider) {
        return new PresenterFactory3(repositoryProvider);
    }

    public static RepositoryPresenter newInstance(PresenterRepository repository) {
        return new RepositoryPresenter(repository);
    }

    @Override
    public RepositoryPresenter get() {
        return newInstance(provider.get());
    }
}
