package unnamed;

import java.util.List;

/**
 * Passes every History call unchanged to the HistoryStore, adding no caching or checks.
 */
public final class DelegatingHistory implements History {

	/**
	 * The backing history store
	 */
	public final HistoryStore delegate;

	/**
	 * Creates a new instance.
	 * @param delegate The backing history store
	 */
	public DelegatingHistory(HistoryStore delegate) {
		this.delegate = delegate;
	}

	@Override
	public List<String> getNames(long hashCode) {
		// hashCode here is a lookup key passed through, not this object's hash.
		return delegate.getNames(hashCode);
	}

	@Override
	public void add(HistoryEntry entry) {
		delegate.add(entry);
	}

	@Override
	public void remove(HistoryEntry entry) {
		delegate.remove(entry);
	}

	@Override
	public int indexOf(String entry) {
		return delegate.indexOf(entry);
	}
}
