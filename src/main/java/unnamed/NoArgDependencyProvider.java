package unnamed;

public final class NoArgDependencyProvider implements Provider5<NoArgDependency> {

    public static NoArgDependency create() {
        return new NoArgDependency();
    }

    @Override
    public NoArgDependency get() {
        // Every call builds a new instance; only the provider itself is a shared singleton.
        return create();
    }


    public static NoArgDependencyProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static final NoArgDependencyProvider INSTANCE = new NoArgDependencyProvider();
    }
}
