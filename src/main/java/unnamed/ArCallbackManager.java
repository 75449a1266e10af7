/*
 * Keeps one lazily created shared manager and a wrapper around an ARCallback. The instance is
 * built under a lock with a second null check on the volatile field. Wrappers compare and hash by
 * the callback they hold.
 */
package unnamed;

import com.huawei.location.base.activity.callback.ARCallback;

public final class ArCallbackManager<ARCallBackInfo> extends BaseManager {

	public static final byte[] LOCK = new byte[0];

	public static volatile ArCallbackManager instance;

	public static ArCallbackManager getInstance() {

		if (instance == null) {
			byte[] lock = LOCK;
			synchronized (lock) {
				// The second check inside the lock stops two threads that both saw null from each
				// building an instance; volatile makes the finished object visible to readers that
				// skip the lock.
				if (instance == null) {
					instance = new ArCallbackManager();
				}
			}
		}
		return instance;
	}

	@Override
	public final String getName() {
		return "ARCallbackManager";
	}

	public static final class CallbackWrapper extends BaseCallbackWrapper {

		public ARCallback callback;

		public final ARCallback getCallback() {
			return this.callback;
		}

		public final void setCallback(ARCallback callback) {
			this.callback = callback;
		}

		@Override
		public final boolean equals(Object o) {
			if (o == null) {
				return false;
			}
			// Wrappers around equal callbacks are equal; with a null callback only identity
			// counts, which matches hashCode falling back to the identity hash.
			if (o instanceof CallbackWrapper && this.callback != null
					&& this.callback.equals(((CallbackWrapper) o).callback)) {
				return true;
			}
			return this == o;
		}

		@Override
		public final int hashCode() {
			return this.callback != null ? this.callback.hashCode() : super.hashCode();
		}
	}
}
