/*
 * Hands the runnable to the executor that the TaskExecutor's getExecutor() returns.
 */
package unnamed;

public final class ExecutorKt {
    public static void executeOn(TaskExecutor taskExecutor, Runnable runnable) {
        taskExecutor.getExecutor().execute(runnable);
    }
}
