package unnamed;

public interface ChannelLike<E> {
    boolean close(Throwable cause);

    void invokeOnClose(g28<? super Throwable, glm> handler);

    boolean isClosedForSend();

    Object offerInternal(E element);

    Object send(E element, a14<? super glm> continuation);

    public static final class DefaultImpls {
        /**
         * Forwards all four arguments to udj.a unchanged and returns its result.
         */
        public static boolean closeDefault(ChannelLike channelLike, Throwable cause, int mask, Object obj) {
            return udj.a(channelLike, cause, mask, obj);
        }
    }
}
