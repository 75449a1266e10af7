/*
 * Callbacks for a node traversal: connect nodes, detach items, resolve a callback pair by
 * direction, and prepare a node.
 */
package unnamed;

import java.util.Set;

public interface TraversalListener {
    void connect(Node from, Node to, CallbackPair callback);
    void detach(Node node, Set<? extends Object> items);
    CallbackPair resolve(Node node, boolean isForward);
    void prepare(Node node);
}
