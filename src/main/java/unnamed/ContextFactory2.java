package unnamed;

import android.content.Context;

/**
 * Each get() builds a new UsageReporter, taking the context and the recorder from their providers
 * at call time rather than at construction.
 */
public final class ContextFactory2 implements Provider5<UsageReporter> {

    public final Provider2<Context> contextProvider;

    public final Provider2<UsageReportApi> recorderProvider;

    public ContextFactory2(Provider2<Context> contextProvider,
                           Provider2<UsageReportApi> recorderProvider) {
        this.contextProvider = contextProvider;
        this.recorderProvider = recorderProvider;
    }

    @Override
    public UsageReporter get() {
        return newInstance(contextProvider.get(), recorderProvider.get());
    }

    public static ContextFactory2 create(Provider2<Context> contextProvider,
                                         Provider2<UsageReportApi> recorderProvider) {
        return new ContextFactory2(contextProvider, recorderProvider);
    }

    /**
     * Builds from ready instances without going through the providers.
     */
    public static UsageReporter newInstance(Context context,
                                            UsageReportApi recorder) {
        return new UsageReporter(context, recorder);
    }
}
