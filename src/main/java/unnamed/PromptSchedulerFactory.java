/*
 * Dagger factory that builds a PromptScheduler around a PromptTimestampStore taken from the
 * injected provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PromptSchedulerFactory implements Factory<PromptScheduler> {
    public final Provider<PromptTimestampStore> perms;

    public PromptSchedulerFactory(Provider<PromptTimestampStore> perms) {
        this.perms = perms;
    }

    @Override public PromptScheduler get() {
        // Each call resolves the store and constructs a new PromptScheduler; nothing is cached in
        // this class.
        return providePromptScheduler(perms.get());
    }

    public static PromptSchedulerFactory create(Provider<PromptTimestampStore> perms) {
        return new PromptSchedulerFactory(perms);
    }

    public static PromptScheduler providePromptScheduler(PromptTimestampStore perms) {
        return new PromptScheduler(perms);
    }
}
