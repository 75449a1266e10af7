/*
 * Joins Configurable and Content into one type and adds no members of its own.
 */
package unnamed;

public interface KeyPathElementContent extends Configurable, Content {
}
