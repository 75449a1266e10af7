/*
 * Builds short debug labels: an object's identity hash in hex, its simple class name, and a label
 * for a suspended call, where a DispatchedCall supplies its own toString.
 */
package unnamed;

public final class DebugStrings {
    public static final String identityHash(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static final String getSimpleClassName(Object object) {
        return object.getClass().getSimpleName();
    }

    public static final String safeToString(SuspendedCall<?> continuation) {
        if (continuation instanceof DispatchedCall) {
            return ((DispatchedCall) continuation).toString();
        }
        Object result;
        try {
            LazyHolder.Companion companion = LazyHolder.Companion;
            result = LazyHolder.wrap(continuation + "@" + identityHash(continuation));
        } catch (Throwable e) {
            LazyHolder.Companion companion = LazyHolder.Companion;
            result = LazyHolder.wrap(FailureUtils.failure(e));
        }
        // If building the default label threw, the failure is wrapped instead, and exceptionOrNull
        // then selects the class name plus identity hash form.
        return (String) (LazyHolder.exceptionOrNull(result) != null
                ? continuation.getClass().getName() + '@' + identityHash(continuation) : result);
    }
}
