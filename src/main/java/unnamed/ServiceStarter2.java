/*
 * Passes the scheduler to DelayedRunnable; startInBackground looks up the service held by the
 * wrapped service's owner and starts it on a new thread.
 */
package unnamed;

import java.util.Objects;

public final class ServiceStarter2 extends DelayedRunnable {
    public final StarterService service;

    public ServiceStarter2(StarterService service, TaskScheduler scheduler) {
        super(scheduler);
        this.service = service;
    }

    @Override
    public final void startInBackground() {
        StarterService serviceStarter = this.service;

        PersonShort owner = serviceStarter.owner;

        StarterService service = owner.getService();
        // When the owner has no service, this throws NullPointerException on the calling thread
        // before any thread is created.
        Objects.requireNonNull(service);

        Runnable startRunnable = () -> {
            service.start();
        };

        new Thread(startRunnable).start();
    }
}
