package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Retrofit;

import org.zenvevex.belrotro.logger.Logger;

/**
 * Runs the app's background work on WorkManager. A queued request is kept and sent once the
 * device is online, through the app server's client when start has handed the settings over; a
 * server error or a lost connection retries it later. Jobs (BackgroundJob classes described by a
 * JobInfo) run once within their time window, or repeatedly at an interval.
 */
public final class WorkScheduler {

    /** Told the HTTP status of each request sent. */
    public interface ResultCallback {
        void onResult(int code);
    }

    /** Tells whether the user allows notifications. */
    public interface EnabledCheck {
        boolean isEnabled();
    }

    static final String KEY_METHOD = "method";
    static final String KEY_URL = "url";
    static final String KEY_BODY = "body";
    static final String KEY_CONTENT_TYPE = "content_type";
    static final String KEY_JOB_CLASS = "job_class";
    static final String KEY_JOB_DATA = "job_data";
    static final String KEY_JOB_END = "job_end";

    private static volatile WorkScheduler instance;

    public Settings2 settings;
    public ResultCallback callback;
    public ComponentProvider components;
    public EnabledCheck notificationsEnabled;

    /**
     * Keeps what the application hands over; requests sent from then on use the app server's
     * client and report to the callback.
     */
    public static void start(Settings2 settings, ResultCallback callback, ComponentProvider components,
                             EnabledCheck notificationsEnabled) {
        WorkScheduler scheduler = getInstance();
        scheduler.settings = settings;
        scheduler.callback = callback;
        scheduler.components = components;
        scheduler.notificationsEnabled = notificationsEnabled;
    }

    public static WorkScheduler getInstance() {
        if (instance == null) {
            synchronized (WorkScheduler.class) {
                if (instance == null) {
                    instance = new WorkScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Logs a failure of the background work, such as a job class that no longer loads.
     */
    public static void logError(Throwable throwable) {
        Logger.logException(throwable);
    }

    /**
     * Queues the request. The body is read now, so it must be one that can be written more than
     * once or not yet written.
     */
    public void enqueue(Context context, ShareEvent event) {
        Data.Builder data = new Data.Builder()
                .putString(KEY_METHOD, event.getMethod())
                .putString(KEY_URL, event.getUrl());
        RequestBody body = event.getBody();
        if (body != null) {
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (IOException e) {
                throw new IllegalArgumentException("Request body can't be read", e);
            }
            data.putString(KEY_BODY, buffer.readUtf8());
            MediaType contentType = body.contentType();
            if (contentType != null) {
                data.putString(KEY_CONTENT_TYPE, contentType.toString());
            }
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RequestWorker.class)
                .setInputData(data.build())
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    /**
     * Runs the job once, not before its start time; a run after its end time is dropped.
     */
    public void enqueue(Context context, JobInfo job) {
        long delay = Math.max(0L, job.getStartTimeMs() - System.currentTimeMillis());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(JobWorker.class)
                .setInputData(jobData(job).putLong(KEY_JOB_END, job.getEndTimeMs()).build())
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    /**
     * Runs the job repeatedly at the interval (WorkManager runs none more often than every 15
     * minutes). One schedule is kept per job class: a later call updates its interval.
     */
    public void schedule(Context context, JobInfo job, long interval, TimeUnit unit) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(JobWorker.class, interval, unit)
                .setInputData(jobData(job).build())
                .build();
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(job.getClassName(), ExistingPeriodicWorkPolicy.UPDATE, request);
    }

    static Data.Builder jobData(JobInfo job) {
        return new Data.Builder()
                .putString(KEY_JOB_CLASS, job.getClassName())
                .putString(KEY_JOB_DATA, job.getTag());
    }

    /** The app server's client once start has run, else a plain one. */
    Call.Factory client() {
        Settings2 current = settings;
        if (current != null) {
            return ((Retrofit) current.network().serviceLocator().get()).callFactory();
        }
        return new OkHttpClient();
    }

    /**
     * Sends one queued request. 2xx and 4xx end the work (a client error won't pass on a retry);
     * a server error or an I/O failure retries it.
     */
    public static final class RequestWorker extends Worker {

        public RequestWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            Data input = getInputData();
            String body = input.getString(KEY_BODY);
            String contentType = input.getString(KEY_CONTENT_TYPE);
            RequestBody requestBody = body == null ? null
                    : RequestBody.create(body, contentType == null ? null : MediaType.parse(contentType));
            Request request = new Request.Builder()
                    .url(input.getString(KEY_URL))
                    .method(input.getString(KEY_METHOD), requestBody)
                    .build();
            WorkScheduler scheduler = getInstance();
            try (okhttp3.Response response = scheduler.client().newCall(request).execute()) {
                ResultCallback callback = scheduler.callback;
                if (callback != null) {
                    callback.onResult(response.code());
                }
                return response.code() >= 500 ? Result.retry() : Result.success();
            } catch (IOException e) {
                return Result.retry();
            }
        }
    }

    /**
     * Builds the job of a JobInfo and runs it. A job class that doesn't load fails the work.
     */
    public static final class JobWorker extends Worker {

        public JobWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            Data input = getInputData();
            long end = input.getLong(KEY_JOB_END, Long.MAX_VALUE);
            if (System.currentTimeMillis() > end) {
                return Result.success();
            }
            String className = input.getString(KEY_JOB_CLASS);
            BackgroundJob job;
            try {
                job = Class.forName(className).asSubclass(BackgroundJob.class)
                        .getConstructor(String.class)
                        .newInstance(input.getString(KEY_JOB_DATA));
            } catch (ReflectiveOperationException | ClassCastException e) {
                logError(new Throwable("Job class can't be built: " + className, e));
                return Result.failure();
            }
            return job.doWork(getApplicationContext()) ? Result.success() : Result.retry();
        }
    }
}
