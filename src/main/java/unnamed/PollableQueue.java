/*
 * Redeclares wwj's poll method, returning an element of type T.
 */
package unnamed;

public interface PollableQueue<T> extends wwj<T> {
  @Override
  T poll();
}
