/*
 * Dagger factory that builds a new TaskRunner on each get, taking a QueueTask from the injected
 * provider each time.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<TaskRunner> {
    public final Provider<QueueTask> provider;

    public static ProviderFactory create(Provider<QueueTask> provider) {
        return new ProviderFactory(provider);
    }

    public static TaskRunner newInstance(QueueTask queueTask) {
        return new TaskRunner(queueTask);
    }

    @Override
    public TaskRunner get() {
        return newInstance(provider.get());
    }

    public ProviderFactory(final Provider<QueueTask> aProvider) {
        super();
        this.provider = aProvider;
    }
}
