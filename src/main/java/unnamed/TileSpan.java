/*
 * Describes a named span from startIndex to endIndex that links a SpanSource to a SpanTarget under
 * a mapping and a mode. The constructor computes segments once from a GfMatrixSolver over source
 * and target. The shorter constructor first builds the mapping with MappingFactory from the same
 * pair.
 */
package unnamed;

public class TileSpan extends NamedValue2 {
    public int startIndex;
    public int endIndex;

    public SpanSource source;
    public SpanTarget target;

    public SpanMapping mapping;

    public SpanMode mode;

    public SpanTarget[] segments;

    public TileSpan(
            final int startIndex,
            final int endIndex,
            final SpanSource source,
            final SpanTarget target,
            final SpanMapping mapping,
            final SpanMode mode,
            final String name
    ) {
        // The base flag is fixed at true for every span.
        super(true, name);
        this.startIndex = startIndex;
        this.endIndex = endIndex;

        this.source = source;
        this.target = target;

        this.mapping = mapping;
        this.mode = mode;
        // Computed only here, so assigning source or target afterwards leaves segments unchanged.
        this.segments = new GfMatrixSolver(this.source, this.target).getInverse();
    }

    public SpanSource getSource() {
        return this.source;
    }

    public SpanTarget getTarget() {
        return this.target;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public SpanMode getMode() {
        return this.mode;
    }


    public TileSpan(
            final int startIndex,
            final int endIndex,
            final SpanSource source,
            final SpanTarget target,
            final SpanMode mode,
            final String name
    ) {
        this(startIndex, endIndex, source, target, MappingFactory.create(source, target), mode, name);
    }
}
