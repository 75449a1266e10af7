package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PromptSchedulerFactory implements Factory<PromptScheduler> {
    public final Provider<PermissionChecker> perms;

    public PromptSchedulerFactory(Provider<PermissionChecker> perms) {
        this.perms = perms;
    }

    @Override public PromptScheduler get() {
        // Builds a new PromptScheduler on every call; no instance is cached here.
        return providePromptScheduler(perms.get());
    }

    public static PromptSchedulerFactory create(Provider<PermissionChecker> perms) {
        return new PromptSchedulerFactory(perms);
    }

    public static PromptScheduler providePromptScheduler(PermissionChecker perms) {
        return new PromptScheduler(perms);
    }
}
