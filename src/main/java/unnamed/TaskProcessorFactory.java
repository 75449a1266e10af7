/*
 * Dagger factory for TaskProcessor that holds five providers. On each get it pulls one value from
 * every provider and passes them to the TaskProcessor constructor. create wraps providers in a new
 * factory, and newInstance builds a processor directly from ready values.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class TaskProcessorFactory implements Factory<TaskProcessor> {
    public final Provider<TaskState> taskStateProvider;
    public final Provider<MessageBuffer> messageBufferProvider;
    public final Provider<TaskStore> taskStoreProvider;
    public final Provider<TaskReporter> taskReporterProvider;
    public final Provider<Clock> clockProvider;

    public TaskProcessorFactory(Provider<TaskState> taskStateProvider, Provider<MessageBuffer> messageBufferProvider, Provider<TaskStore> taskStoreProvider, Provider<TaskReporter> taskReporterProvider, Provider<Clock> clockProvider) {
        this.taskStateProvider = taskStateProvider;
        this.messageBufferProvider = messageBufferProvider;
        this.taskStoreProvider = taskStoreProvider;
        this.taskReporterProvider = taskReporterProvider;
        this.clockProvider = clockProvider;
    }

    public static TaskProcessorFactory create(Provider<TaskState> taskStateProvider, Provider<MessageBuffer> messageBufferProvider, Provider<TaskStore> taskStoreProvider, Provider<TaskReporter> taskReporterProvider, Provider<Clock> clockProvider) {
        return new TaskProcessorFactory(taskStateProvider, messageBufferProvider, taskStoreProvider, taskReporterProvider, clockProvider);
    }

    /**
     * The argument order must match the TaskProcessor constructor: state, message buffer, store,
     * reporter, clock.
     */
    public static TaskProcessor newInstance(TaskState taskState, MessageBuffer messageStorage, TaskStore taskStore, TaskReporter taskReporter, Clock clock) {
        return new TaskProcessor(taskState, messageStorage, taskStore, taskReporter, clock);
    }

    @Override
    public TaskProcessor get() {
        // The providers are queried on every call, so each get builds a new processor. Whether
        // dependencies are shared depends on each provider's scope.
        return newInstance(this.taskStateProvider.get(), this.messageBufferProvider.get(), this.taskStoreProvider.get(), this.taskReporterProvider.get(), this.clockProvider.get());
    }
}
