package unnamed;

/* DataSourceFactory2
 * - Purpose: Holds shared EMPTY and NOOP instances and creates an EmptySource from a GrowableArray.
 * - Major Methods: create(GrowableArray) (returns EMPTY when the array has no elements, otherwise a new EmptySource).
 */
public class DataSourceFactory2 {
    public static final EmptySource EMPTY = new EmptySource();
    public static final NoOpCallback NOOP = new NoOpCallback();

    public static EmptySource create(GrowableArray dataSpec) {
        // Any empty array returns the one shared EMPTY instance. Non-empty arrays get a new
        // EmptySource each time.
        if (dataSpec.size() < 1) {
            return EMPTY;
        }
        return new EmptySource(dataSpec);
    }
}
