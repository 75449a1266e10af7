package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlinx.coroutines.Job;

/**
 * Keeps the calls a router has started, Rx subscriptions and coroutine jobs alike, so that
 * cancel stops all of them at once.
 */
public abstract class BaseRequest {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<Job> jobs = new ArrayList<>();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void register(Job job) {
        synchronized (jobs) {
            jobs.add(job);
        }
    }

    /**
     * Disposes the subscriptions and cancels the jobs started so far; the router stays usable.
     */
    public void cancel() {
        disposables.clear();
        synchronized (jobs) {
            for (Job job : jobs) {
                job.cancel(null);
            }
            jobs.clear();
        }
    }
}
