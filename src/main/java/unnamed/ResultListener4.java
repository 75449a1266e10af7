/*
 * Callback that receives a LoadResult of any element type.
 */
package unnamed;

public interface ResultListener4 {
    void onResult(LoadResult<?> loadResult);
}
