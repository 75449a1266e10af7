/*
 * Type that joins a readable source, a failure listener and closeability.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public interface CombinedStore<T> extends ReadableSource<T>, OnFailureListener, CloseableSource {}
