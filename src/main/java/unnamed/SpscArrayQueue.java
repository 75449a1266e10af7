/*
 * Bounded queue for one producer thread and one consumer thread over an atomic reference array
 * whose length is the capacity rounded up to a power of two. Each index maps to a slot by masking
 * its low bits, and an empty slot holds null. lazySet stores write the element before advancing
 * the index.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements PollableQueue<E> {
    public static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step",
            4096);
    public long spscProducerLookahead;
    public final int lookAheadStep;
    public final int mask;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();


    public SpscArrayQueue(int capacity) {
        super(PowerOfTwo.roundUp(capacity));
        mask = length() - 1;
        // Uses the requested capacity, not the rounded length: capacity 100 gives 128 slots and a
        // step of 25. The step is capped by the system property, which defaults to 4096.
        lookAheadStep = Math.min(capacity / 4, maxLookaheadStep);
    }

    @Override
    public boolean offer(E e) {
        if (e == null) {
            ElementChecks.fail("Null is not a valid element");
            return false;
        }
        int mask = this.mask;
        long producerIndex = this.producerIndex.get();
        int index = calcOffset(producerIndex, mask);
        // Past the cached limit, the producer checks the slot one step ahead; if it is free, the
        // limit moves there. Otherwise the current slot alone decides, and an occupied one means
        // the queue is full.
        if (producerIndex >= spscProducerLookahead) {
            long lookaheadIndex = producerIndex + lookAheadStep;
            if (lvElement(calcOffset(lookaheadIndex, mask)) == null) { // LoadLoad
                spscProducerLookahead = lookaheadIndex;
            } else {
                if (lvElement(index) != null) { // LoadLoad
                    return false;
                }
            }

        }
        soElement(index, e);
        soProducerIndex(producerIndex + 1);
        return true;
    }

    @Override
    public E poll() {
        long consumerIndex = this.consumerIndex.get();
        int index = calcIndex(consumerIndex);
        E e = lvElement(index); // LoadLoad
        if (e == null) {
            return null;
        }
        soConsumerIndex(consumerIndex + 1);
        soElement(index, null);
        return e;
    }


    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) ;
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    public int calcOffset(long index, int mask) {
        return (int) index & mask;
    }

    public int calcIndex(long index) {
        return (int) index & mask;
    }

    public E lvElement(int offset) {
        return get(offset);
    }

    public void soElement(int offset, final E e) {
        lazySet(offset, e);
    }

    public void soProducerIndex(long newIndex) {
        producerIndex.lazySet(newIndex);
    }

    public void soConsumerIndex(long newIndex) {
        consumerIndex.lazySet(newIndex);
    }

}
