package unnamed;

public final class PromptSchedulerFactory implements v07<PromptScheduler> {
    public final d9g<PermissionChecker> perms;

    public PromptSchedulerFactory(d9g<PermissionChecker> perms) {
        this.perms = perms;
    }

    @Override public PromptScheduler get() {
        // Builds a new PromptScheduler on every call; no instance is cached here.
        return providePromptScheduler(perms.get());
    }

    public static PromptSchedulerFactory create(d9g<PermissionChecker> perms) {
        return new PromptSchedulerFactory(perms);
    }

    public static PromptScheduler providePromptScheduler(PermissionChecker perms) {
        return new PromptScheduler(perms);
    }
}
