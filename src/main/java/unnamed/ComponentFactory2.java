/*
 * Builds a dependency graph from an Android Context. The Builder takes the context and builds an
 * AppComponent, whose constructor calls initialize to assign every provider field once. Providers
 * are created in dependency order, with each factory given providers that are already assigned.
 * Both overrides read from those fields, so initialize must have run before either is called.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import com.google.android.exoplayer2.util.Assertions;
import javax.inject.Provider;

public final class ComponentFactory2 {

    public static final class AppComponent extends Component {
        public final AppComponent self;
        public Provider<Context> contextProvider;
        public Provider<Executor> executorProvider;
        public InstanceProvider clientProvider;
        public InstanceProvider okHttpProvider;
        public InstanceProvider serviceProvider;
        public Provider<String> baseUrlProvider;
        public Provider<BaseUrl> dispatcherProvider;
        public Provider<Dispatcher> policyProvider;
        public Provider<Repository> repositoryProvider;
        public Provider<Storage> storageProvider;
        public Provider<Worker> workerProvider;
        public Provider<TaskRunner> schedulerProvider;
        public Provider<EventTransportImpl> viewModelProvider;

        /**
         * Order matters here: each assignment reads fields set earlier, so moving a line above its
         * inputs would pass null to a factory. Some providers are wrapped with ScopedProvider.of,
         * and the others are used just as their factory returns them.
         */
        public final void initialize(final Context applicationContextParam) {
            Provider<Executor> executor = ScopedProvider.of(ExecutorFactory.create());
            this.executorProvider = executor;
            this.contextProvider = ContextFactory.create(applicationContextParam);
            // Each use gets a fresh ClockFactory.create(), next to the shared
            // ClockProvider.getInstance().
            ServiceFactory3 clientFactory = ServiceFactory3.create(this.contextProvider, ClockFactory.create(), ClockProvider.getInstance());
            this.clientProvider = clientFactory;
            this.okHttpProvider = ScopedProvider.of(SettingsFactory.create(this.contextProvider, clientFactory));
            this.serviceProvider = ServiceFactory.create(this.contextProvider, HttpClientFactory.create(), ServiceOptionsFactory.create());
            Provider<String> baseUrl = ScopedProvider.of(BaseUrlFactory.create(this.contextProvider));
            this.baseUrlProvider = baseUrl;
            this.dispatcherProvider = ScopedProvider.of(DispatcherFactory.create(ClockFactory.create(), ClockProvider.getInstance(), DispatcherOptionsFactory.create(), this.serviceProvider, baseUrl));
            PolicyFactory policy = PolicyFactory.create(ClockFactory.create());
            this.policyProvider = policy;
            this.repositoryProvider = RepositoryFactory.create(this.contextProvider, this.dispatcherProvider, policy, ClockProvider.getInstance());
            // dispatcherProvider is passed twice here, three times to the worker factory and twice
            // to the task runner factory.
            this.storageProvider = StorageFactory.create(this.executorProvider, this.okHttpProvider, this.repositoryProvider, this.dispatcherProvider, this.dispatcherProvider);
            this.workerProvider = WorkerFactory.create(this.contextProvider, this.okHttpProvider, this.dispatcherProvider, this.repositoryProvider, this.executorProvider, this.dispatcherProvider, ClockFactory.create(), ClockProvider.getInstance(), this.dispatcherProvider);
            this.schedulerProvider = TaskRunnerFactory.create(this.executorProvider, this.dispatcherProvider, this.repositoryProvider, this.dispatcherProvider);
            this.viewModelProvider = ScopedProvider.of(ViewModelFactory.create(ClockFactory.create(), ClockProvider.getInstance(), this.storageProvider, this.workerProvider, this.schedulerProvider));
        }

        @Override
        public Service getService() {
            return this.dispatcherProvider.get();
        }

        @Override
        public EventTransportImpl getInstance() {
            // Reads viewModelProvider, the last provider that initialize assigns.
            return this.viewModelProvider.get();
        }

        /**
         * self is set before initialize, and initialize runs inside the constructor, so a built
         * component already has all its providers.
         */
        public AppComponent(Context applicationContextParam) {
            this.self = this;
            initialize(applicationContextParam);
        }
    }

    public static final class Builder implements Component.Builder {
        public Context context;

        public Builder() {
        }

        @Override
        public Builder context(Context contextParam) {
            // Assertions.checkNotNull throws on null, so a null context is rejected here rather
            // than in build.
            this.context = Assertions.checkNotNull(contextParam);
            return this;
        }

        @Override
        public Component build() {
            // Fails if context was never set; otherwise each call creates a new component.
            Checks.checkBuilderRequirement(this.context, Context.class);
            return new AppComponent(this.context);
        }
    }

    public static Component.Builder builder() {
        return new Builder();
    }
}
