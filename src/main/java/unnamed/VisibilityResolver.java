/*
 * Returns VisibilityStates.hidden only when loading, data and operations are all false; any true
 * flag gives VisibilityStates.shown.
 */
package unnamed;

public final class VisibilityResolver {
    public final int resolveVisibility(final boolean isLoading, final boolean hasData, final boolean operationsEnabled) {
        if (!hasData && !isLoading && !operationsEnabled){
            return VisibilityStates.hidden;
        } else {
            return VisibilityStates.shown;
        }
    }
}
