/*
 * Defines a queue with a current item, a size and clearing, plus listener registration through
 * QueueCursor objects that step from item to item via next().
 */
package unnamed;

public interface PlaybackQueue {

    public interface QueueCursor {
        QueueItem current();

        QueueCursor next();
    }

    void addListener(QueueCursor queueCursor);

    QueueItem current();

    void clear();

    void setCurrent(QueueItem queueItem);

    int size();
}
