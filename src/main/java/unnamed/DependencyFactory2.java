package unnamed;

public final class DependencyFactory2 implements Provider5<NoiseFilter> {
    public final Provider2<NoiseFilterChecker> checkerProvider;
    public DependencyFactory2(Provider2<NoiseFilterChecker> checkerProvider) {
        this.checkerProvider = checkerProvider;
    }

    public static DependencyFactory2 create(Provider2<NoiseFilterChecker> checkerProvider) {
        return new DependencyFactory2(checkerProvider);
    }

    public static NoiseFilter newInstance(NoiseFilterChecker checker) {
        return new NoiseFilter(checker);
    }

    @Override
    public NoiseFilter get() {
        return newInstance(this.checkerProvider.get());
    }
}
