/*
 * Declares no members; its only content is the af2 annotation.
 */
package unnamed;

@af2
public interface Tag3 {
}
