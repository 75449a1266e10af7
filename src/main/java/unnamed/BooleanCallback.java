/*
 * Single-method callback that hands one boolean result back to its caller.
 */
package unnamed;

public interface BooleanCallback {
    void onResult(boolean result);
}
