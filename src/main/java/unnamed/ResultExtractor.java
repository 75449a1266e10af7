/*
 * Maps an object to its result; any argument that is not a ResultHolder throws ClassCastException.
 */
package unnamed;

public final class ResultExtractor implements ValueMapper {
    @Override
    public Object extractResult(Object obj) {
        return ((ResultHolder) obj).getResult();
    }
}
