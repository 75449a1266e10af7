package unnamed;

/**
 * Each get() builds a new TaskRunner, taking a QueueTask from the wrapped provider on every call.
 */
public final class ProviderFactory implements Provider5<TaskRunner> {
    public final Provider2<QueueTask> provider;

    public static ProviderFactory create(Provider2<QueueTask> provider) {
        return new ProviderFactory(provider);
    }

    public static TaskRunner newInstance(QueueTask queueTask) {
        return new TaskRunner(queueTask);
    }

    @Override
    public TaskRunner get() {
        return newInstance(provider.get());
    }

    public ProviderFactory(final Provider2<QueueTask> aProvider) {
        super();
        this.provider = aProvider;
    }
}
