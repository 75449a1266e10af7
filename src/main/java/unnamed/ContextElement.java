/*
 * A coroutine context element that also receives errors through onError, looked up in a context by
 * the single Key instance. DefaultImpls gives Java implementers the standard element behaviour for
 * fold, get, minusKey and plus.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface ContextElement extends CoroutineContext.Element {
    /**
     * All elements of this type share this one key, so a coroutine context holds at most one of
     * them, and adding another replaces the first.
     */
    Key KEY = Key.INSTANCE;

    void onError(CoroutineContext context, Throwable exception);

    public static final class DefaultImpls {
        /**
         * Each default forwards to the CoroutineContext.Element.DefaultImpls helpers, passing this element as the receiver.
         */
        public static <R> R fold(ContextElement $this, R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            // Each default forwards to the platform helper with this element as the receiver, so a
            // ContextElement behaves like any single-element context.
            return CoroutineContext.Element.DefaultImpls.fold($this, initial, operation);
        }

        public static <E extends CoroutineContext.Element> E get(ContextElement $this, CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get($this, key);
        }

        public static CoroutineContext minusKey(ContextElement $this, CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey($this, key);
        }

        public static CoroutineContext plus(ContextElement $this, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus($this, context);
        }
    }

    /**
     * Key has no state, so lookups depend only on the identity of INSTANCE.
     */
    public static final class Key implements CoroutineContext.Key<ContextElement> {
        public static final Key INSTANCE = new Key();
    }
}
