/*
 * Copies the three components of one triple type into the next, in order: RawTriple to
 * MappedTriple to ResultTriple.
 */
package unnamed;

public final class ShapeConverters {

    public static final ResultTriple convertToResultTriple(MappedTriple mapped) {
        return new ResultTriple(mapped.getFirst(), mapped.getSecond(), mapped.getThird());
    }

    public static final MappedTriple convertToMappedTriple(RawTriple raw) {
        return new MappedTriple(raw.getFirst(), raw.getSecond(), raw.getThird());
    }
}
