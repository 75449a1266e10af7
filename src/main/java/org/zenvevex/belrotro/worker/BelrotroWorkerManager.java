/*
 * Keeps a persistent store of pending jobs and runs them, either by queuing WorkManager requests
 * or directly through runTask. Jobs queued through enqueueTask are saved to the shared TaskStore
 * before anything is scheduled. They are removed from the store when a run succeeds and kept after
 * a failed run, so resumeTasks or scheduleWorker meet them again. runningTasks and failedTasks
 * track one batch: runTask adds to the first, the two mark methods move jobs out, and
 * checkAllTasksFinished fires the one-shot finishedListener once nothing is left running. The
 * static network members depend on init having stored the HTTP client first.
 */
package org.zenvevex.belrotro.worker;

import android.content.Context;

import com.google.gson.Gson;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import job.PendingJob;
import store.TaskStore;
import tracker.TaskTracker;

import okhttp3.OkHttpClient;

import org.zenvevex.belrotro.worker.data.network.WorkerWebServices;
import org.zenvevex.belrotro.worker.model.WorkerRequestTask;
import org.zenvevex.belrotro.worker.model.job.SimpleRequestJob;
import org.zenvevex.belrotro.worker.worker.FirstRunTasksWorker;
import org.zenvevex.belrotro.worker.worker.BelrotroWorker;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BelrotroWorkerManager {

    /**
     * Held by executeTask around each job body, so jobs run one at a time unless one waits past
     * the 10-second timeout.
     */
    public static final Lock stateLock = new ReentrantLock();
    /**
     * volatile so that getInstance's double-checked locking never hands another thread a
     * half-built instance.
     */
    public static volatile BelrotroWorkerManager instance;
    public static OkHttpClient httpClient;
    public static Retrofit retrofit;
    public static WorkerWebServices webServices;
    public static ExceptionCapturer exceptionCapturer;
    public final TaskStore taskStore = new TaskStore();
    public WorkersFinishedListener finishedListener;
    /**
     * Jobs passed to runTask and not yet marked completed or failed; while any remain,
     * checkAllTasksFinished reports nothing.
     */
    public ArrayList<PendingJob> runningTasks = new ArrayList<>();
    /**
     * Collects failures until checkAllTasksFinished reports them, and is then cleared even when no
     * listener is set.
     */
    public ArrayList<PendingJob> failedTasks = new ArrayList<>();

    public static BelrotroWorkerManager getInstance() {
        if (instance == null) {
            synchronized (BelrotroWorkerManager.class) {
                if (instance == null) {
                    instance = new BelrotroWorkerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built once from the client stored by init and then cached, so init must run first, and a
     * later init does not change it.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl("https://notused.ir/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static WorkerWebServices getWebServices() {
        if (webServices == null) {
            webServices = getRetrofit().create(WorkerWebServices.class);
        }
        return webServices;
    }

    public static void init(OkHttpClient httpClient, ExceptionCapturer exceptionCapturer) {
        BelrotroWorkerManager.httpClient = httpClient;
        BelrotroWorkerManager.exceptionCapturer = exceptionCapturer;
    }

    public static void captureException(Throwable e) {
        if (exceptionCapturer != null)
            exceptionCapturer.capture(e);
    }

    /**
     * Returns doWork's result and lets its exceptions propagate. The unlock is guarded because
     * unlocking a ReentrantLock the thread does not hold throws IllegalMonitorStateException.
     */
    public static Boolean executeTask(PendingJob job, Context context) throws Exception {
        // Waits up to 10 seconds for the lock, then runs the job anyway
        boolean locked = false;
        try {
            // If the wait is interrupted, the trace is printed, locked stays false and the job
            // still runs.
            locked = stateLock.tryLock(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            return job.getJob().doWork(context);
        } finally {
            if (locked) {
                stateLock.unlock();
            }
        }
    }

    /**
     * result is unboxed by the if, so it must not be null.
     */
    public static void dispatchResult(TaskExecuteResultListener callback, Context context, PendingJob job, Boolean result) throws Exception {
        if (result) {
            callback.onTaskSucceed(context, job);
        } else {
            callback.onTaskFailed(job);
        }
    }

    /**
     * A thrown error is reported to the listener exactly like a false result.
     */
    public static void dispatchError(TaskExecuteResultListener callback, PendingJob job, Throwable e) throws Exception {
        callback.onTaskFailed(job);
        e.printStackTrace();
    }

    public static void handleTaskSucceeded(BelrotroWorkerManager taskManager, Context context, PendingJob job) {
        taskManager.markTaskCompleted(context, job);
    }

    public static void handleTaskFailed(BelrotroWorkerManager taskManager, PendingJob job) {
        taskManager.markTaskFailed(job);
    }

    /**
     * Example: two jobs are running, and one fails before the other succeeds. The first mark still
     * leaves one job running and does nothing. The second finds runningTasks empty with one
     * failure recorded, so failure() fires and the failure list is cleared.
     */
    public final void checkAllTasksFinished() {
        if (runningTasks.isEmpty()) {
            if (failedTasks.isEmpty()) {
                if (finishedListener != null) {
                    finishedListener.success();
                    // Nulling the listener makes each resumeTasks batch report at most once.
                    finishedListener = null;
                }
            } else {
                if (finishedListener != null) {
                    finishedListener.failure();
                    finishedListener = null;
                }
                failedTasks.clear();
            }
        }
    }

    public void enqueueTask(Context context, PendingJob job) {
        enqueueTaskWithDelay(context, job, 0, TimeUnit.SECONDS);
    }

    /**
     * The job is saved under the store's lock before any work is queued, so it is kept even if the
     * request never runs. A fresh UUID ties the TaskTracker entry to the request and reaches
     * FirstRunTasksWorker as the "task_id" input string.
     */
    public void enqueueTaskWithDelay(Context context, PendingJob job, long delay, TimeUnit unit) {
        synchronized (taskStore) {
            taskStore.save(context, job);
        }
        UUID jobId = UUID.randomUUID();
        TaskTracker.getInstance().track(context, job, jobId);
        Data data = new Data
                .Builder()
                .putString("task_id", jobId.toString())
                .build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FirstRunTasksWorker.class)
                .setInputData(data)
                .setInitialDelay(delay, unit)
                .build();
        WorkManager.getInstance(context)
                .enqueue(workRequest);
    }

    public void enqueueRequest(Context context, WorkerRequestTask request) {
        enqueueRequestWithDelay(context, request, 0, TimeUnit.SECONDS);
    }

    /**
     * The request travels as its Gson JSON inside a PendingJob bound to SimpleRequestJob, and it
     * expires when the request does.
     */
    public void enqueueRequestWithDelay(Context context, WorkerRequestTask request, long delay, TimeUnit unit) {
        PendingJob pendingJob = new PendingJob(SimpleRequestJob.class, new Gson().toJson(request), request.getExpireTime());
        enqueueTaskWithDelay(context, pendingJob, delay, unit);
    }

    /**
     * runTask never removes the job from runningTasks itself. The listener must call
     * markTaskCompleted or markTaskFailed, as the listeners in runTaskAndNotify and resumeTasks
     * do, or the batch never finishes.
     */
    public final Disposable runTask(Context context, PendingJob job, TaskExecuteResultListener resultListener) {
        runningTasks.add(job);
        return n9.f_2.J(() -> executeTask(job, context))
                .q0(ja.a_2.c())
                .T(ja.a_2.c())
                .m0(result -> dispatchResult(resultListener, context, job, result), error -> dispatchError(resultListener, job, error));
    }

    /**
     * Bookkeeping runs before logWork is called, so logWork already sees the job moved out of
     * runningTasks.
     */
    public void runTaskAndNotify(Context context, PendingJob job, TaskExecuteResultListener logWork) {
        runTask(context, job, new TaskExecuteResultListener() {
            @Override
            public void onTaskFailed(PendingJob job) {
                BelrotroWorkerManager.handleTaskFailed(BelrotroWorkerManager.this, job);
                logWork.onTaskFailed(job);
            }

            @Override
            public void onTaskSucceed(Context context, PendingJob job) {
                BelrotroWorkerManager.handleTaskSucceeded(BelrotroWorkerManager.this, context, job);
                logWork.onTaskSucceed(context, job);
            }
        });
    }

    /**
     * Blocks on the WorkManager query. The non-short-circuit | visits every entry, and the result
     * is true if any entry is RUNNING, so enqueued or blocked work counts as not running. Errors
     * from the query read as false.
     */
    public final boolean isWorkerRunning(Context context, String workerTag) {
        Future<List<WorkInfo>> workInfo = WorkManager.getInstance(context)
                .getWorkInfosByTag(workerTag);

        try {
            boolean running = false;
            List<WorkInfo> workInfoList = workInfo.get();

            for (WorkInfo info : workInfoList) {
                running = info.getState() == WorkInfo.State.RUNNING | running;
            }
            return running;
        } catch (ExecutionException e1) {
            e1.printStackTrace();
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Converts the saved requests into pending jobs and stores them.
     */
    public void restorePendingTasks(Context context) {
        ArrayList<WorkerRequestTask> requests = taskStore.loadRequests(context);
        // Nothing is committed when no requests were loaded; otherwise a single commit follows all
        // the saves.
        if (requests.size() > 0) {
            for (WorkerRequestTask request : requests) {
                PendingJob pendingJob = new PendingJob(SimpleRequestJob.class, new Gson().toJson(request), request.getExpireTime());
                taskStore.save(context, pendingJob);
            }
            taskStore.commit(context);
        }
    }

    /**
     * The job stays in the TaskStore, so a later resumeTasks or scheduleWorker picks it up again.
     */
    public final synchronized void markTaskFailed(PendingJob job) {
        runningTasks.remove(job);
        failedTasks.add(job);
        checkAllTasksFinished();
    }

    /**
     * Removing the job from the store is what keeps it from being resumed later.
     */
    public final synchronized void markTaskCompleted(Context context, PendingJob job) {
        runningTasks.remove(job);
        synchronized (taskStore) {
            taskStore.remove(context, job);
        }
        checkAllTasksFinished();
    }

    /**
     * Replaces any earlier listener, so only this caller hears the outcome. Jobs already in
     * runningTasks are skipped to avoid a duplicate run. The closing checkAllTasksFinished handles
     * batches where nothing was started, such as an empty store, which then report at once.
     */
    public void resumeTasks(Context context, WorkersFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
        ArrayList<PendingJob> pendingTasks = taskStore.loadJobs(context);
        for (PendingJob job : pendingTasks) {
            if (!runningTasks.contains(job)) {
                // Non-async jobs are not run here. Each is removed from the store and told
                // jobFailed, and any exception is printed and captured so the loop continues.
                if (job.isAsync()) {
                    runTask(context, job, new TaskExecuteResultListener() {
                        @Override
                        public void onTaskFailed(PendingJob job) {
                            BelrotroWorkerManager.handleTaskFailed(BelrotroWorkerManager.this, job);
                        }

                        @Override
                        public void onTaskSucceed(Context context, PendingJob job) {
                            BelrotroWorkerManager.handleTaskSucceeded(BelrotroWorkerManager.this, context, job);
                        }
                    });
                } else {
                    synchronized (taskStore) {
                        taskStore.remove(context, job);
                        try {
                            job.getJob().jobFailed(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                            BelrotroWorkerManager.captureException(e);
                        }
                    }
                }
            }
        }
        checkAllTasksFinished();
    }

    /**
     * Schedules only when jobs are stored and no tagged worker is RUNNING, and REPLACE swaps out
     * any queued work of the same name. The request waits one minute, needs a connected network
     * and retries with linear backoff.
     */
    public void scheduleWorker(Context context) {
        ArrayList<PendingJob> savedTasks = taskStore.loadJobs(context);
        if (!savedTasks.isEmpty()) {
            if (!isWorkerRunning(context, "BELROTRO_WORKER")) {
                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();
                OneTimeWorkRequest linearRequest = new OneTimeWorkRequest.Builder(BelrotroWorker.class)
                        .addTag("BELROTRO_WORKER")
                        .setConstraints(constraints)
                        .setInitialDelay(1, TimeUnit.MINUTES)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 8, TimeUnit.HOURS)
                        .build();
                WorkManager.getInstance(context).enqueueUniqueWork("BELROTRO_WORKER", ExistingWorkPolicy.REPLACE, linearRequest);
            }
        }
    }

    public interface WorkersFinishedListener {
        void success();

        void failure();
    }

    /**
     * runTask sends a true result to onTaskSucceed, and a false result or an error to
     * onTaskFailed.
     */
    public interface TaskExecuteResultListener {
        void onTaskSucceed(Context context, PendingJob job);

        void onTaskFailed(PendingJob job);
    }
}
