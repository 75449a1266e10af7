/*
 * Dagger factory that resolves a Context and a DataSource from their providers and passes both to
 * the ContextDataHolder constructor on each get.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

// Factory that builds ContextDataHolder instances from their providers.
public final class ContextProviderFactory2 implements Factory<ContextDataHolder> {
    public final Provider<Context> contextProvider;
    public final Provider<DataSource> dataProvider;

    public ContextProviderFactory2(Provider<Context> contextProvider, Provider<DataSource> dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    /**
     * Static entry point for generated wiring, equivalent to calling the constructor.
     */
    public static ContextProviderFactory2 create(Provider<Context> contextProvider, Provider<DataSource> dataProvider) {
        return new ContextProviderFactory2(contextProvider, dataProvider);
    }

    /**
     * Builds directly from ready values without touching the providers; get delegates here.
     */
    public static ContextDataHolder newInstance(Context context, DataSource dataSource) {
        return new ContextDataHolder(context, dataSource);
    }

    // Builds a new instance from the current provider values.
    @Override
    public ContextDataHolder get() {
        return newInstance(contextProvider.get(), dataProvider.get());
    }
}
