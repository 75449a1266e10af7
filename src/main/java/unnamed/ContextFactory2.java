/*
 * Dagger factory that builds UsageReporter instances. Each get() call asks both providers for
 * their current values and passes them to newInstance, so every call constructs a new reporter.
 * create only wraps the providers and does not resolve them. newInstance lets callers build a
 * reporter from a Context and recorder they already hold.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory2 implements Factory<UsageReporter> {

    public final Provider<Context> contextProvider;

    public final Provider<UsageReportApi> recorderProvider;

    public ContextFactory2(Provider<Context> contextProvider,
                           Provider<UsageReportApi> recorderProvider) {
        this.contextProvider = contextProvider;
        this.recorderProvider = recorderProvider;
    }

    @Override
    public UsageReporter get() {
        return newInstance(contextProvider.get(), recorderProvider.get());
    }

    public static ContextFactory2 create(Provider<Context> contextProvider,
                                         Provider<UsageReportApi> recorderProvider) {
        return new ContextFactory2(contextProvider, recorderProvider);
    }

    public static UsageReporter newInstance(Context context,
                                            UsageReportApi recorder) {
        return new UsageReporter(context, recorder);
    }
}
