package unnamed;

/**
 * Joins the three interfaces into one type without adding members.
 */
public interface CombinedStore<T> extends ReadableSource<T>, FailureListener2, CloseableSource {}
