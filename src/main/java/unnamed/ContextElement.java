package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContextElement extends fa4.b {
    /**
     * All implementations share the single Key instance.
     */
    Key KEY = Key.INSTANCE;

    void onError(fa4 context, Throwable exception);

    public static final class DefaultImpls {
        /**
         * Each default forwards to the fa4.b.a helpers, passing this element as the receiver.
         */
        public static <R> R fold(ContextElement $this, R initial, Function2<? super R, ? super fa4.b, ? extends R> operation) {
            return fa4.b.a.a($this, initial, operation);
        }

        public static <E extends fa4.b> E get(ContextElement $this, fa4.c<E> key) {
            return fa4.b.a.b($this, key);
        }

        public static fa4 minusKey(ContextElement $this, fa4.c<?> key) {
            return fa4.b.a.c($this, key);
        }

        public static fa4 plus(ContextElement $this, fa4 context) {
            return fa4.b.a.d($this, context);
        }
    }

    public static final class Key implements fa4.c<ContextElement> {
        public static final Key INSTANCE = new Key();
    }
}
