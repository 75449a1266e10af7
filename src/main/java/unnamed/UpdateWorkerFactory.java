/*
 * Dagger factory for UpdateWorker: a single lazily created factory instance, held in a nested
 * class, hands out a fresh worker on each get.
 */
package unnamed;

import dagger.internal.Factory;

public final class UpdateWorkerFactory implements Factory<UpdateWorker> {
    public static UpdateWorkerFactory getInstance() {
        return UpdateWorkerFactory.Holder.INSTANCE;
    }

    public static UpdateWorker create() {
        return new UpdateWorker();
    }

    @Override
    public UpdateWorker get() {
        return create();
    }

    /**
     * Holding the instance in a nested class delays its creation until getInstance first runs.
     */
    public static final class Holder {
        public static final UpdateWorkerFactory INSTANCE = new UpdateWorkerFactory();
    }
}
