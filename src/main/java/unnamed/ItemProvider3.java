/*
 * Dependency-injection factory that builds a ViewModelFactory9 from a Repository and a HintSource,
 * each taken from its own provider. create only wraps the two providers. On every call, get asks
 * both providers for an instance and passes them to newInstance, so each call yields a new
 * ViewModelFactory9.
 */
package unnamed;

/**
 * Creates {@link ViewModelFactory9} instances from injected providers.
 */
public final class ItemProvider3 implements InjectFactory<ViewModelFactory9> {
    public final InjectProvider<Repository> repositoryProvider;
    public final InjectProvider<HintSource> hintSourceProvider;

    public ItemProvider3(InjectProvider<Repository> repositoryProvider, InjectProvider<HintSource> hintSourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.hintSourceProvider = hintSourceProvider;
    }

    public static ItemProvider3 create(InjectProvider<Repository> repositoryProvider, InjectProvider<HintSource> hintSourceProvider) {
        return new ItemProvider3(repositoryProvider, hintSourceProvider);
    }

    public static ViewModelFactory9 newInstance(Repository a, HintSource b) {
        return new ViewModelFactory9(a, b);
    }

    @Override
    public ViewModelFactory9 get() {
        return newInstance(repositoryProvider.get(), hintSourceProvider.get());
    }
}
