/*
 * Holds two public containers that the constructor creates empty: counts, a SparseIntArray, and
 * refs, a map from Integer keys to sets of WeakReference.
 */
package unnamed;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class ReferenceCounter {
	public SparseIntArray counts;
	public HashMap<Integer, HashSet<WeakReference<Object>>> refs;

	public ReferenceCounter() {
		this.counts = new SparseIntArray();
		this.refs = new HashMap<>();
	}

}
