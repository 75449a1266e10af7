/*
 * Dagger factory yielding the CoroutineContextHolder returned by
 * AppModule.instance.provideClock(), with Preconditions.checkNotNull rejecting a null result. The
 * one shared factory lives in the nested Holder class and is created when that class is first
 * used.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceProvider2 implements Factory<CoroutineContextHolder> {

    public static final class Holder {
        public static final ApiServiceProvider2 INSTANCE = new ApiServiceProvider2();
    }

    public static ApiServiceProvider2 getInstance() {
        return Holder.INSTANCE;
    }

    public static CoroutineContextHolder provideApiService() {
        return Preconditions.checkNotNull(AppModule.instance.provideClock());
    }

    @Override
    public CoroutineContextHolder get() {
        return provideApiService();
    }
}
