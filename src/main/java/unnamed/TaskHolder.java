/*
 * Owns one TaskImpl and exposes it as a PendingTask, forwarding results and exceptions to it. A
 * CancelToken given at construction makes a cancel request call trySetCanceled on that same task;
 * the no-argument constructor registers nothing.
 */
package unnamed;

public class TaskHolder<TResult> {

    public final TaskImpl<TResult> taskSource = new TaskImpl<TResult>();

    public TaskHolder(CancelToken token) {
        token.onCancelRequested(new Runnable() {
            @Override
            public void run() {
                TaskHolder.getTaskSource(TaskHolder.this).trySetCanceled();
            }
        });
    }

    public PendingTask<TResult> getTask() {
        return taskSource;
    }

    public void setException(Exception exception) {
        taskSource.setException(exception);
    }

    public void setResult(TResult result) {
        taskSource.setResult(result);
    }

    public static TaskImpl getTaskSource(TaskHolder taskHolder) {
        return taskHolder.taskSource;
    }

    public TaskHolder() {}
}
