/*
 * Single-method source of a ComponentHost through getNode.
 */
package unnamed;

public interface NodeProvider {
	ComponentHost getNode();
}
