/*
 * Declares a send side of a channel: closing with a cause, a close handler, a closed-for-send
 * test, an immediate offer and a suspending send taking a continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public interface ChannelLike<E> {
    boolean close(Throwable cause);

    void invokeOnClose(Function1<? super Throwable, Unit> handler);

    boolean isClosedForSend();

    Object offerInternal(E element);

    Object send(E element, Continuation<? super Unit> continuation);

    public static final class DefaultImpls {
        /**
         * Forwards the default-argument form of close to udj.a, passing the mask and extra object
         * through unchanged.
         */
        public static boolean closeDefault(ChannelLike channelLike, Throwable cause, int mask, Object obj) {
            return udj.a(channelLike, cause, mask, obj);
        }
    }
}
