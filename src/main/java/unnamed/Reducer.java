/*
 * Combines a result into the previous accumulated value and returns the new one.
 */
package unnamed;

public interface Reducer<TInput, TResult> {

  TInput accumulate(TInput previous, TResult result);
}
