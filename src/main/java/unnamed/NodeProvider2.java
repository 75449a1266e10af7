/*
 * Supplies a node of one specific Node subtype through getNode.
 */
package unnamed;

public interface NodeProvider2<T extends Node> {
	public T getNode();
}
