/*
 * Runs a callback and returns its result, typed by the callback, so callers get back a T without a
 * cast.
 */
package unnamed;

public interface ResultRunner {
   <T> T execute(ResultRunner.Callback<T> callback);

   public interface Callback<T> {
      T invoke();
   }
}
