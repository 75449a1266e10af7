package unnamed;

public final class ContextBoundFactory3 implements v07<ContextBoundService> {
    public final d9g<ContextHolder> contextProvider;

    public ContextBoundFactory3(d9g<ContextHolder> provider) {
        this.contextProvider = provider;
    }

    public static ContextBoundFactory3 create(d9g<ContextHolder> provider) {
        return new ContextBoundFactory3(provider);
    }

    public static ContextBoundService newInstance(ContextHolder contextHolder) {
        return new ContextBoundService(contextHolder);
    }

    @Override
    public ContextBoundService get() {
        return newInstance(this.contextProvider.get());
    }
}
