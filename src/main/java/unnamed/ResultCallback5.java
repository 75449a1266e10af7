/*
 * Callback receiving an ItemResult on success or an ItemInput on failure.
 */
package unnamed;

public interface ResultCallback5 {
    void onSuccess(ItemResult result);

    void onFailure(ItemInput input);
}
