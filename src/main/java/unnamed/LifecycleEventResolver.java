/*
 * Turns the current and previous active flags into a lifecycle action: CREATE on an
 * inactive-to-active edge, DESTROY on active-to-inactive, and NONE when disabled or unchanged.
 */
package unnamed;

/**
 * Decides whether a lifecycle action is due from the current and the previous state.
 */
public final class LifecycleEventResolver {

    public static final LifecycleEventResolver INSTANCE = new LifecycleEventResolver();

    /**
     * Example: isActive=false, wasActive=true, isEnabled=true gives DESTROY, while resolveCreate
     * gives NONE for the same flags.
     */
    public final LifecycleAction resolveDestroy(boolean isActive, boolean wasActive, boolean isEnabled) {
        if (!isEnabled) return LifecycleAction.NONE;
        if (!isActive && wasActive) return LifecycleAction.DESTROY;
        return LifecycleAction.NONE;
    }

    public final LifecycleAction resolveCreate(boolean isActive, boolean wasActive, boolean isEnabled) {
        if (!isEnabled) return LifecycleAction.NONE;
        if (isActive && !wasActive) return LifecycleAction.CREATE;
        return LifecycleAction.NONE;
    }
}
