/*
 * Builds work requests for a ListenableWorker class through a fluent Builder. The Builder's
 * buildInternal refuses a request that has backoff criteria while its constraints require the
 * device to be idle. The static of method and the shared FACTORY give a one-call path: a fresh
 * Builder for the worker class, then build. The request constructor passes the builder's id, work
 * spec and tags to the base request.
 */
package unnamed;

import androidx.work.ListenableWorker;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BackoffWorkRequest extends BaseWorkRequest {
        /**
         * Shared factory behind of, built through the marker constructor with a null marker.
         */
        public static final Factory FACTORY = new Factory(null);

        public BackoffWorkRequest(Builder builder) {
            super(builder.getId(), builder.getWorkSpec(), builder.getTags());
        }

        public static final BackoffWorkRequest of(Class<? extends ListenableWorker> workerClass) {
            return BackoffWorkRequest.FACTORY.create(workerClass);
        }

        public static final class Builder extends BaseWorkRequest.Builder<BackoffWorkRequest.Builder, BackoffWorkRequest> {
            public Builder(Class<? extends ListenableWorker> workerClass) {
                super(workerClass);
            }

            @Override
            public BackoffWorkRequest buildInternal() {
                // This combination is logged and buildInternal throws,
                // so no request object is produced.
                if (isBackoffCriteriaSet() && getWorkSpec().constraints.requiresDeviceIdle()) {
                    Logger7.error("Cannot set backoff criteria on an idle mode job");
                    throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
                } else {
                    return new BackoffWorkRequest(this);
                }
            }

            @Override
            public BackoffWorkRequest.Builder getThis() {
                // Returning this lets chained setters declared on the base builder hand back this
                // concrete Builder type.
                return this;
            }
        }

        public static final class Factory {
            public Factory() {
            }

            /**
             * Marker overload; it ignores the marker and runs the no-argument constructor.
             */
            public Factory(DefaultConstructorMarker constructorMarker) {
                this();
            }

            /**
             * Starts from a fresh Builder, so the request carries only the builder's defaults for
             * the given worker class.
             */
            public final BackoffWorkRequest create(Class<? extends ListenableWorker> workerClass) {
                return new BackoffWorkRequest.Builder(workerClass).build();
            }
        }
    }
