/*
 * Generic marker interface with a type parameter and no members.
 */
package unnamed;

public interface Marker2<T> {}
