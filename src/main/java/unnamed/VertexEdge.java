package unnamed;

/**
 * Represents a vertex edge (paired with a target vertex).<br> Stores a reference to a target
 * vertex.
 */
public class VertexEdge<V, E>
        extends Result3<V, E>
{
    /**
     * Reference to vertex of this vertex edge.
     */
    public V vertex;

    /**
     * Creates a new vertex edge for the given target vertex.
     *
     * @param targetVertex target vertex
     */
    public VertexEdge(V targetVertex)
    {
        // Stores the reference as given, so it may be null. The field is public and can be
        // reassigned.
        this.vertex = targetVertex;
    }
}

// End VertexEdge.java
