package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A directed graph of generic nodes, kept as a map from each node to the list of nodes it points
 * to. Supports cycle detection during the topological sort in {@link #topologicalSort()}.
 */
public final class DirectedGraph<T> {
  /**
   * Pool of cleared edge lists that newList reuses before allocating a new one.
   */
  public final wtf<ArrayList<T>> sortedPool = new ytf<>(10);

  public final tvj<T, ArrayList<T>> adjacency = new tvj<>();
  public final ArrayList<T> sortedNodes = new ArrayList<>();
  public final HashSet<T> visited = new HashSet<>();

  public DirectedGraph() {}

  /**
   * Adds a node to the graph or does nothing if the node is already in the graph.
   *
   * @param node the node to add
   */
  public void addNode(T node) {
      if (!adjacency.containsKey(node)) {
          // A null value marks a node with no outgoing edges. Its list is created on the first
          // addEdge.
          adjacency.put(node, null);
      }
  }

  /** Returns whether the node exists in the graph or not. */
  public boolean hasNode(T node) {
      return adjacency.containsKey(node);
  }

  /**
   * Adds an edge from {@code node} to {@code node2}. Both nodes have to already be a part of
   * the graph.
   *
   * @param node the node the edge starts at
   * @param node2 the node to point at
   */
  public void addEdge(T node, T node2) {
      if (!adjacency.containsKey(node) || !adjacency.containsKey(node2)) {
          // The return makes sure the edge is not added if raise returns.
          ArgumentErrors.raise("All nodes must be present in the graph before being added as an edge");
          return;
      }

      ArrayList<T> edges = adjacency.get(node);
      if (edges == null) {
          edges = newList();
          adjacency.put(node, edges);
      }

      // Duplicate edges are kept, so the same target can appear more than once.
      edges.add(node2);
  }

  /** Clears all outgoing edges and nodes from the graph */
  public void clearGraph() {
      int size = adjacency.size();
      for (int i = 0; i < size; i++) {
          // Lists go back to the pool before clear() drops the map's references to them.
          ArrayList<T> arr = adjacency.k(i);
          if (arr != null) {
              recycleList(arr);
          }
      }
      adjacency.clear();
  }

  /** Returns the list of nodes this node points to or null if it points to no other node */
  public List getEdges(T node) {
      return adjacency.get(node);
  }

  /** Returns the list of nodes that point to this node, or null if there are none */
  public List<T> getParents(T node) {
    List<T> edges = null;
    for (int i = 0, size = adjacency.size(); i < size; i++) {
        ArrayList<T> otherEdges = adjacency.k(i);
        if (otherEdges == null || !otherEdges.contains(node)) {
            continue;
        }
        if (edges == null) {
            edges = new ArrayList<>();
        }
        edges.add(adjacency.f(i));
    }
    return edges;
  }

  /** Whether the node has incoming edges or not. */
  public boolean hasIncoming(T node) {
      for (int i = 0, size = adjacency.size(); i < size; i++) {
          ArrayList<T> outNodes = adjacency.k(i);
          if (outNodes == null || !outNodes.contains(node)) {
              continue;
          }
          // This node has edges incoming from some other node.
          return true;
      }
      return false;
  }

  /**
   * Executes the topological sort on the graph and detects cyclic dependencies between the nodes.
   *
   * <p><b>Note</b>: The returned list is reused internally and is not thread-safe.
   *
   * @return A topologically sorted list of nodes
   */
  public ArrayList<T> topologicalSort() {

      // Both collections are reused fields, so a list returned by an earlier call is emptied and
      // refilled here.
      sortedNodes.clear();
      visited.clear();

      for (int i = 0, size = adjacency.size(); i < size; i++) {
          visit(adjacency.f(i), sortedNodes, visited);
      }

      return sortedNodes;
  }

  public void visit(T node, ArrayList<T> sortedNodes, HashSet<T> visited) {
      // A node already in sortedNodes has all its targets placed, so skipping it keeps every node
      // listed once.
      if (sortedNodes.contains(node)) {
          return;
      }
      // visited holds only the current recursion path, so meeting a node on it means a cycle. For
      // example, with A→B and B→A, visiting A leads to B and then back to A.
      if (visited.contains(node)) {
          StateErrors.raise("This graph contains cyclic dependencies");
          return;
      }
      visited.add(node);

      ArrayList<T> edges = adjacency.get(node);
      if (edges != null) {
          for (int i = 0, size = edges.size(); i < size; i++) {
              final T edge = edges.get(i);
              visit(edge, sortedNodes, visited);
          }
      }

      // Removed on the way out, so a node reached again through another path is not mistaken for a
      // cycle.
      visited.remove(node);
      // Appended after all its targets, so every node comes after the nodes it points to.
      sortedNodes.add(node);
  }

  /**
   * Obtain a list that can be used in the graph. The list may be recycled.
   *
   * @return A list, new or recycled, whose contents should not be assumed.
   */
  public ArrayList<T> newList() {
      ArrayList<T> arr = sortedPool.b();
      return arr != null ? arr : new ArrayList<T>();
  }

  public void recycleList(ArrayList<T> list) {
      // Cleared before pooling, yet newList callers still must not rely on the contents.
      list.clear();
      sortedPool.a(list);
  }
}
