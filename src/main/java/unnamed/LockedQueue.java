/*
 * Queue wrapper that runs each Queue operation it overrides inside a guard from b.a().
 * Try-with-resources closes the guard whether the delegate call returns or throws. equals returns
 * true on identity before taking the guard, and operations not overridden here fall through to
 * h5l.
 */
package unnamed;

import java.util.Queue;

public final class LockedQueue<E> extends h5l<E> implements Queue<E> {
    public LockedQueue(Queue<E> queue) {
        super(queue);
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static <E> LockedQueue<E> wrap(Queue<E> queue) {
        return new LockedQueue<>(queue);
    }

    @Override // java.util.Queue
    public E element() {
        try (e89 guard = b.a()) {
            return delegate().element();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        try (e89 guard = b.a()) {
            return delegate().equals(obj);
        }
    }

    /**
     * Narrows the h5l delegate to Queue; the cast holds because the only constructor takes a
     * Queue.
     */
    @Override
    public Queue<E> delegate() {
        return (Queue) super.delegate();
    }

    @Override
    public int hashCode() {
        try (e89 guard = b.a()) {
            return delegate().hashCode();
        }
    }

    @Override // java.util.Queue
    public boolean offer(E e) {
        try (e89 guard = b.a()) {
            return delegate().offer(e);
        }
    }

    @Override // java.util.Queue
    public E peek() {
        try (e89 guard = b.a()) {
            return delegate().peek();
        }
    }

    @Override // java.util.Queue
    public E poll() {
        try (e89 guard = b.a()) {
            return delegate().poll();
        }
    }

    @Override // java.util.Queue
    public E remove() {
        try (e89 guard = b.a()) {
            return delegate().remove();
        }
    }

    @Override
    public Object[] toArray() {
        try (e89 guard = b.a()) {
            return delegate().toArray();
        }
    }

    @Override
    public <T> T[] toArray(T[] array) {
        try (e89 guard = b.a()) {
            return (T[]) delegate().toArray(array);
        }
    }
}
