/*
 * Runnable that prepares a store and, on API 30 or later, queues each pending entry whose key has
 * no stored version or an older one in the session's state map, then commits.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;

import java.util.List;

public final class PendingAddRunnable implements Runnable {

	public final Store store;
	public final List pending;

	public PendingAddRunnable(Store store, List pending) {
		this.store = store;
		this.pending = pending;
	}

	@Override
	public final void run() {
		Store store = this.store;
		store.prepare();

		// SparseArray.contains exists only from API 30. Below that level the method returns after
		// prepare, with nothing queued and no commit.
		if (Build.VERSION.SDK_INT < 30) {
			return;
		}

		List pending = this.pending;
		SparseArray states = store.database.getSession().getStates();

		for (Object entry : pending) {
			PendingAdd item = (PendingAdd) entry;
			int key = item.key;
			boolean alreadyStored;
			// An entry counts as stored when the recorded version is at least its own. With stored
			// 5, item version 5 is skipped and item version 6 is queued.
			if (states.contains(key) &&
				(Long) states.get(key) >= item.version) {
				alreadyStored = true;
			} else {
				alreadyStored = false;
			}

			if (!alreadyStored) {
				store.getPending().add(item);
			}
		}

		store.commit();
	}

}
