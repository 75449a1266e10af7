/*
 * A coroutine context element that carries a mutable enabled flag; its single Companion object is
 * its context key, so it is looked up with FlagState.Companion.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.CoroutineContext;

public final class FlagState extends AbstractCoroutineContextElement {
    public static final Companion Companion = new Companion(null);
    /**
     * Starts as false and can still be changed after the element is placed in a context.
     */
    public boolean enabled;

    public static final class Companion implements CoroutineContext.Key<FlagState> {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public FlagState() {
        super(FlagState.Companion);
    }
}
