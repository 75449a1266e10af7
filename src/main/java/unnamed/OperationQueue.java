/*
 * Declares, without implementing, operations over QueueEntry items: adding, updating, removing,
 * clearing, resetting and releasing. It also declares emptiness and filter checks, an accept step
 * taking an int and an Acceptor, and subscribing to an EventSource.
 */
package unnamed;

public abstract class OperationQueue {

    public abstract void addEntry(QueueEntry entry);

    public abstract void clearAll();

    public abstract boolean isEmpty();

    public abstract boolean matches(EntryFilter filter);

    public abstract void release();

    public abstract void removeEntry(QueueEntry entry);

    public abstract void reset();

    public abstract boolean tryAccept(int pollResult, Acceptor acceptor);

    public abstract void updateEntry(QueueEntry entry, EntryUpdate update);

    public abstract Subscription<EntryKey, EntryUpdate> subscribe(EventSource<?> source, SubscriptionOptions<EntryKey> options);
}
