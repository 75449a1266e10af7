package unnamed;

public final class ViewModelFactory6 implements Provider5<Presenter> {
    public final Provider2<Repository> provider2;

    public ViewModelFactory6(Provider2<Repository> provider2) {
        this.provider2 = provider2;
    }

    public static ViewModelFactory6 create(Provider2<Repository> provider2) {
        return new ViewModelFactory6(provider2);
    }

    public static Presenter newInstance(Repository repository) {
        return new Presenter(repository);
    }

    /**
     * Each call builds a new Presenter from whatever provider2 returns at that moment. Nothing is
     * cached here.
     */
    @Override
    public Presenter get() {
        return newInstance(provider2.get());
    }
}
