/*
 * Callback that reports whether a keyed request produced a response or failed.
 */
package unnamed;

public interface LoadCallback {
  void onLoaded(final Request<?> request, final Digestible key, final Result3<?> response);

  void onFailed(final Request<?> request, final Digestible key);
}
