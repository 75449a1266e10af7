package unnamed;

/**
 * Each get builds a new TaskProcessor, fetching every dependency from its provider at that moment.
 */
public final class TaskProcessorFactory implements v07<TaskProcessor> {
    public final d9g<TaskState> taskStateProvider;
    public final d9g<MessageBuffer> messageBufferProvider;
    public final d9g<TaskStore> taskStoreProvider;
    public final d9g<TaskReporter> taskReporterProvider;
    public final d9g<Clock4> clockProvider;

    public TaskProcessorFactory(d9g<TaskState> taskStateProvider, d9g<MessageBuffer> messageBufferProvider, d9g<TaskStore> taskStoreProvider, d9g<TaskReporter> taskReporterProvider, d9g<Clock4> clockProvider) {
        this.taskStateProvider = taskStateProvider;
        this.messageBufferProvider = messageBufferProvider;
        this.taskStoreProvider = taskStoreProvider;
        this.taskReporterProvider = taskReporterProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Same as the constructor; the argument order must match the fields.
     */
    public static TaskProcessorFactory create(d9g<TaskState> taskStateProvider, d9g<MessageBuffer> messageBufferProvider, d9g<TaskStore> taskStoreProvider, d9g<TaskReporter> taskReporterProvider, d9g<Clock4> clockProvider) {
        return new TaskProcessorFactory(taskStateProvider, messageBufferProvider, taskStoreProvider, taskReporterProvider, clockProvider);
    }

    public static TaskProcessor newInstance(TaskState taskState, MessageBuffer messageStorage, TaskStore taskStore, TaskReporter taskReporter, Clock4 clock) {
        // Arguments are passed in the order TaskProcessor's constructor takes them.
        return new TaskProcessor(taskState, messageStorage, taskStore, taskReporter, clock);
    }

    @Override
    public TaskProcessor get() {
        return newInstance(this.taskStateProvider.get(), this.messageBufferProvider.get(), this.taskStoreProvider.get(), this.taskReporterProvider.get(), this.clockProvider.get());
    }
}
