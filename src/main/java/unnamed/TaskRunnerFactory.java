/*
 * Creates a new TaskRunner on every get call, reading each of four providers once in the order
 * executor, settings, repository, analytics. That order matches the TaskRunner constructor. create
 * and newInstance are static paths that bypass a factory instance. Nothing is cached, so whether
 * collaborators are shared depends on the providers.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskRunnerFactory implements DependencyFactory<TaskRunner> {
    public final DependencyProvider<AnalyticsLogger> analyticsProvider;
    public final DependencyProvider<Executor> executor;
    public final DependencyProvider<TaskRepository> repositoryProvider;
    public final DependencyProvider<SettingsStore> settingsProvider;

    /**
     * The executorProvider argument is stored in the field named executor, which holds a provider
     * rather than an Executor.
     */
    public TaskRunnerFactory(DependencyProvider<Executor> executorProvider, DependencyProvider<SettingsStore> settingsProvider, DependencyProvider<TaskRepository> repositoryProvider, DependencyProvider<AnalyticsLogger> analyticsProvider) {
        this.executor = executorProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static TaskRunnerFactory create(DependencyProvider<Executor> executorProvider, DependencyProvider<SettingsStore> settingsProvider, DependencyProvider<TaskRepository> repositoryProvider, DependencyProvider<AnalyticsLogger> analyticsProvider) {
        return new TaskRunnerFactory(executorProvider, settingsProvider, repositoryProvider, analyticsProvider);
    }

    public static TaskRunner newInstance(Executor executor, SettingsStore settings, TaskRepository repository, AnalyticsLogger analytics) {
        return new TaskRunner(executor, settings, repository, analytics);
    }

    @Override
    public TaskRunner get() {
        return newInstance(this.executor.get(), this.settingsProvider.get(), this.repositoryProvider.get(), this.analyticsProvider.get());
    }
}
