package unnamed;

/**
 * Represent a collection of elements that has the [length] information
 */
public interface SizedCollection<T> {
  /**
   * Returns `true` if this collection is empty, containing no elements.
   */
  public abstract boolean isEmpty();

  /**
   * Add an element to end of that list
   */
  public abstract  boolean add(T notifyDataChanged);

  /**
   * Represent number of elements in this collection
   */
  public abstract int length();
}
