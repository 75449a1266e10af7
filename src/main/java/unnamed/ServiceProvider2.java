/*
 * Declares a lookup of a service keyed by its Class object.
 */
package unnamed;

public interface ServiceProvider2 {
  <T> fmi<T> getService(Class<T> key);
}
