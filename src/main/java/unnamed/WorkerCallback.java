/*
 * Callbacks for a work item's lifecycle: enqueue, result with runtime extras, failure with a stop
 * reason, retry count, and cancellation.
 */
package unnamed;

import androidx.work.WorkerParameters;

public interface WorkerCallback {
    void onEnqueued(WorkItem work);
    void onResult(WorkItem work, WorkerParameters.RuntimeExtras result);
    void onFailure(WorkItem work, int stopReason);
    void onRetry(WorkItem work, int retries);
    void onCancel(WorkItem work);
}
