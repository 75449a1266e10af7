/*
 * Pairs a coroutine context with a channel of E and exposes that channel.
 */
package unnamed;

public interface PersistentCollection<E> extends CoroutineContextHolder, ChannelLike<E> {
    ChannelLike<E> getChannel();
}
