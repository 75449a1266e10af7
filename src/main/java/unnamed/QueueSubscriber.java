/*
 * Abstract SimpleQueue that also carries an AtomicInteger counter. Its offer is final and always
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class QueueSubscriber<T> extends AtomicInteger implements SimpleQueue<T> {
	@Override
	public final boolean offer(T value) {
		throw new UnsupportedOperationException("Should not be called!");
	}
}
