/*
 * Generic base that holds a counter, a timeout starting at 300, and a scatter map of listener
 * entries for subclasses to share; nothing here changes the count.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ProcessorBase<T, E extends ValueHolder3<T>> {

	public int count;
	public int timeoutMs = 300;
	public final ObjectScatterMap<E> listeners = ScatterMaps.newMap();

	public ProcessorBase() {
	}

	public final int getCount() {
		return count;
	}

	public final int getTimeoutMs() {
		return timeoutMs;
	}

	public final void setTimeoutMs(int v) {
		this.timeoutMs = v;
	}

	public final ObjectScatterMap<E> getListeners() {
		return listeners;
	}

	/**
	 * Stamps the option onto the given entry and returns that same entry so the call can be
	 * chained.
	 */
	public final E attach(E listener, EntryOption value) {
		listener.setOption(value);
		return listener;
	}

	public ProcessorBase(DefaultConstructorMarker marker) {
		this();
	}
}
